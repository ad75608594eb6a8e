package unnamed;

import android.view.View;

import com.ellevan.dangcaphd.MainActivity;

public class ShowDialogClickListener implements View.OnClickListener {

	final MainActivity activity;

	public ShowDialogClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDialog(activity);
	}

}
