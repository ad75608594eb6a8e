package unnamed;

import android.os.Message;

import com.ellevan.libvlc.MainActivity;
import com.ellevan.libvlc.vlc.WeakHandler;

public class MainActivityHandler extends WeakHandler<MainActivity> {

    public MainActivityHandler(MainActivity owner) {
        super(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        MainActivity activity =  getOwner();
        if(activity == null) // WeakReference could be GC'ed early
            return;

        // No cases are listed, so every message is ignored once the owner is found.
        switch (msg.what) {
        }
    }
}
