/*
 * Saves the hardware acceleration value chosen at a list position, passes it to the shared LibVLC
 * instance and marks that row in the shared adapter. Like the chroma listener, it relies on
 * BaseVLCActivity's static context, values array and adapter being set before any click.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ellevan.libvlc.BaseVLCActivity;
import com.ellevan.libvlc.vlc.Util;

import org.videolan.libvlc.LibVlcException;

public class HardwareAccelerationItemListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(final AdapterView<?> adapterView, View view, final int position,
                            final long id) {
        BaseVLCActivity.sharedPrefs = BaseVLCActivity.currentContext.getSharedPreferences("KKYAminSharedPreferences", Activity.MODE_PRIVATE);
        BaseVLCActivity.prefsEditor = BaseVLCActivity.sharedPrefs.edit();
        BaseVLCActivity.prefsEditor.putString("hardware_acceleration", BaseVLCActivity.hardwareAccelerationValues[position]);
        BaseVLCActivity.prefsEditor.commit();
        try {
            // The stored value is a string, so it is parsed into an integer before LibVLC receives
            // it.
            Util.getLibVlcInstance().setHardwareAcceleration(Integer.valueOf(BaseVLCActivity.sharedPrefs.getString("hardware_acceleration",
                    BaseVLCActivity.hardwareAccelerationValues[position])));
        } catch (LibVlcException e) {
            // Failure is only printed; the preference and the row mark are kept anyway.
            e.printStackTrace();
        }
        BaseVLCActivity.preferenceAdapter.setItemState(position);
        BaseVLCActivity.preferenceAdapter.notifyDataSetChanged();
    }
}
