/*
 * Saves the screen orientation value chosen at a list position and marks that row in the shared
 * preference adapter. Unlike the chroma and hardware listeners, it sends nothing to LibVLC.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ellevan.libvlc.BaseVLCActivity;

public class ScreenOrientationItemListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(final AdapterView<?> adapterView, View view, final int position,
                            final long id) {
        // Preferences and editor go into BaseVLCActivity's static fields, replacing whatever they
        // held before.
        BaseVLCActivity.sharedPrefs = BaseVLCActivity.currentContext.getSharedPreferences("KKYAminSharedPreferences", Activity.MODE_PRIVATE);
        BaseVLCActivity.prefsEditor = BaseVLCActivity.sharedPrefs.edit();
        // position indexes screenOrientationValues directly, so the list rows must line up with
        // that array.
        BaseVLCActivity.prefsEditor.putString("screen_orientation_value", BaseVLCActivity.screenOrientationValues[position]);
        BaseVLCActivity.prefsEditor.commit();
        // notifyDataSetChanged makes the list redraw so the newly marked row shows.
        BaseVLCActivity.preferenceAdapter.setItemState(position);
        BaseVLCActivity.preferenceAdapter.notifyDataSetChanged();
    }
}
