/*
 * Receives messages for BaseVLCActivity through a weak owner reference and returns early once the
 * activity has been collected, so it does not keep the activity alive.
 */
package unnamed;

import android.os.Message;

import com.ellevan.libvlc.BaseVLCActivity;
import com.ellevan.libvlc.vlc.WeakHandler;

public class MainActivityHandler extends WeakHandler<BaseVLCActivity> {

    public MainActivityHandler(BaseVLCActivity owner) {
        super(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        BaseVLCActivity activity =  getOwner();
        if(activity == null) // WeakReference could be GC'ed early
            return;

        switch (msg.what) {
        }
    }
}
