// Stand-in for org.videolan.libvlc.EventHandler: LibVLC's event dispatch to the app's handlers.
// Each event goes out as a Message whose data bundle holds its number under "event".
package org.videolan.libvlc;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class EventHandler {
    public static final int MediaPlayerPlaying = 0x104;        // 260
    public static final int MediaPlayerPaused = 0x105;         // 261
    public static final int MediaPlayerStopped = 0x106;        // 262
    public static final int MediaPlayerEndReached = 0x109;     // 265
    public static final int MediaPlayerEncounteredError = 0x10a; // 266
    public static final int MediaPlayerPositionChanged = 0x10c;  // 268
    public static final int MediaPlayerVout = 0x112;           // 274

    private static final EventHandler instance = new EventHandler();
    private final ArrayList<Handler> handlers = new ArrayList<Handler>();

    public static EventHandler getInstance() {
        return instance;
    }

    public void addHandler(Handler handler) {
        if (!handlers.contains(handler))
            handlers.add(handler);
    }

    public void removeHandler(Handler handler) {
        handlers.remove(handler);
    }

    /** Called by LibVLC when something happens to the player. */
    public void callback(int event, Bundle b) {
        b.putInt("event", event);
        for (Handler h : new ArrayList<Handler>(handlers)) {
            Message msg = Message.obtain();
            msg.setData(b);
            h.sendMessage(msg);
        }
    }
}
