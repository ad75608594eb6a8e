package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ellevan.libvlc.MainActivity;
import com.ellevan.libvlc.vlc.Util;

import org.videolan.libvlc.LibVlcException;

public class ChromaFormatItemListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(final AdapterView<?> adapterView, View view, final int position,
                            final long id) {
        MainActivity.sharedPreferences = MainActivity.context.getSharedPreferences("KKYAminSharedPreferences", Activity.MODE_PRIVATE);
        MainActivity.editor = MainActivity.sharedPreferences.edit();
        // position indexes chromaFormatValues, so the row order must match that array.
        MainActivity.editor.putString("chroma_format", MainActivity.chromaFormatValues[position]);
        MainActivity.editor.commit();
        try {
            // The stored chroma string goes to LibVLC unchanged, with the clicked value as the
            // read-back default.
            Util.getLibVlcInstance().setChroma(MainActivity.sharedPreferences.getString("chroma_format", MainActivity.chromaFormatValues[position]));
        } catch (LibVlcException e) {
            // On failure only the trace is printed; the saved preference and the selected row
            // still update.
            e.printStackTrace();
        }
        MainActivity.settingsAdapter.setItemState(position);
        MainActivity.settingsAdapter.notifyDataSetChanged();
    }
}
