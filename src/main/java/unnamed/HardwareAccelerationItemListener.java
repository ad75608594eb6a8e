package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ellevan.libvlc.MainActivity;
import com.ellevan.libvlc.vlc.Util;

import org.videolan.libvlc.LibVlcException;

public class HardwareAccelerationItemListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(final AdapterView<?> adapterView, View view, final int position,
                            final long id) {
        MainActivity.sharedPreferences = MainActivity.context.getSharedPreferences("KKYAminSharedPreferences", Activity.MODE_PRIVATE);
        MainActivity.editor = MainActivity.sharedPreferences.edit();
        // position indexes hardwareAccelerationValues, so the row order must match that array.
        MainActivity.editor.putString("hardware_acceleration", MainActivity.hardwareAccelerationValues[position]);
        MainActivity.editor.commit();
        try {
            // The saved value is read back and parsed with Integer.valueOf, so every entry in
            // hardwareAccelerationValues must be an integer string.
            Util.getLibVlcInstance().setHardwareAcceleration(Integer.valueOf(MainActivity.sharedPreferences.getString("hardware_acceleration",
                    MainActivity.hardwareAccelerationValues[position])));
        } catch (LibVlcException e) {
            // On LibVlcException only the trace is printed; the preference stays saved and the row
            // is still selected.
            e.printStackTrace();
        }
        MainActivity.settingsAdapter.setItemState(position);
        MainActivity.settingsAdapter.notifyDataSetChanged();
    }
}
