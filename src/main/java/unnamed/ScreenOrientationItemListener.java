package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ellevan.libvlc.MainActivity;

public class ScreenOrientationItemListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(final AdapterView<?> adapterView, View view, final int position,
                            final long id) {
        // Preferences and editor go into MainActivity's static fields, replacing whatever they
        // held before.
        MainActivity.sharedPreferences = MainActivity.context.getSharedPreferences("KKYAminSharedPreferences", Activity.MODE_PRIVATE);
        MainActivity.editor = MainActivity.sharedPreferences.edit();
        // position indexes screenOrientationValues directly, so the row order must match that
        // array.
        MainActivity.editor.putString("screen_orientation_value", MainActivity.screenOrientationValues[position]);
        MainActivity.editor.commit();
        MainActivity.settingsAdapter.setItemState(position);
        MainActivity.settingsAdapter.notifyDataSetChanged();
    }
}
