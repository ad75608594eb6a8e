/*
 * Saves the chroma format chosen at a list position, applies it to the shared LibVLC instance and
 * marks that row in the shared adapter. Everything goes through static fields of BaseVLCActivity,
 * so currentContext, chromaFormatValues and preferenceAdapter must be set before any click.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.ellevan.libvlc.BaseVLCActivity;
import com.ellevan.libvlc.vlc.Util;

import org.videolan.libvlc.LibVlcException;

public class ChromaFormatItemListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(final AdapterView<?> adapterView, View view, final int position,
                            final long id) {
        BaseVLCActivity.sharedPrefs = BaseVLCActivity.currentContext.getSharedPreferences("KKYAminSharedPreferences", Activity.MODE_PRIVATE);
        BaseVLCActivity.prefsEditor = BaseVLCActivity.sharedPrefs.edit();
        BaseVLCActivity.prefsEditor.putString("chroma_format", BaseVLCActivity.chromaFormatValues[position]);
        // commit writes synchronously, so the read below already sees the new value.
        BaseVLCActivity.prefsEditor.commit();
        try {
            // A LibVlcException is only printed; the saved preference and the marked row still
            // change.
            Util.getLibVlcInstance().setChroma(BaseVLCActivity.sharedPrefs.getString("chroma_format", BaseVLCActivity.chromaFormatValues[position]));
        } catch (LibVlcException e) {
            e.printStackTrace();
        }
        BaseVLCActivity.preferenceAdapter.setItemState(position);
        BaseVLCActivity.preferenceAdapter.notifyDataSetChanged();
    }
}
