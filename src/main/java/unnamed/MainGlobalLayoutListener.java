/*
 * Sizes ScreenMain's slide pager once layout has run, making it the full screen width and a 16:9
 * height, with the height reduced in landscape.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ellevan.dangcaphd.MyApplication;
import com.ellevan.dangcaphd.fragment.ScreenMain;
import com.ellevan.dangcaphd.utils.Utils;

public class MainGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ScreenMain fragment;

	public MainGlobalLayoutListener(ScreenMain fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		// The listener removes itself first, so the sizing happens on the first layout pass only.
		// The removal method changed name at Jelly Bean, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			ScreenMain.getFeatureList(fragment).getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			ScreenMain.getFeatureList(fragment).getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
		// Multiplying before dividing keeps integer precision: a 1080 px width gives 9720 / 16 =
		// 607.
		int height = MyApplication.getInstance().getScreenWitdh() * 9 / 16;
		if (Utils.isScreenLandscape(fragment.getActivity())) {
			// In landscape, the feature container's measured height and 50 dp converted to pixels
			// are subtracted. That measured height is only known once layout has run.
			height = height - ScreenMain.getFeatureContainer(fragment).getMeasuredHeight() - Utils.caculateDptoPx(fragment.getActivity(), 50);
		}
		ViewGroup.LayoutParams params = ScreenMain.getSlidePager(fragment).getLayoutParams();
		params.height = height;
		params.width = MyApplication.getInstance().getScreenWitdh();
		ScreenMain.getSlidePager(fragment).setLayoutParams(params);
	}
}
