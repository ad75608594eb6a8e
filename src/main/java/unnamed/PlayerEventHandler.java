/*
 * Turns asynchronous player events into calls on the video player activity; each message carries
 * its event code in its data bundle under the key "event". Playing shows the overlay and sets the
 * playing state before handlePlaying runs. End of media, errors and video output each go to their
 * own handler, while paused and stopped are only logged. Whatever the event, updatePlayerState
 * runs afterwards, including for codes that match no case.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import com.ellevan.libvlc.VideoPlayerActivity;
import com.ellevan.libvlc.vlc.WeakHandler;

import org.videolan.libvlc.EventHandler;


/**
 * Handle libvlc asynchronous events
 */
public class PlayerEventHandler extends WeakHandler<VideoPlayerActivity> {

    public PlayerEventHandler(VideoPlayerActivity owner) {
        super(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        VideoPlayerActivity activity =  getOwner();
        if(activity == null) // WeakReference could be GC'ed early
            return;

        // The event code comes from the data bundle, not from msg.what.
        switch (msg.getData().getInt("event")) {
        case EventHandler.MediaPlayerPlaying:
            Log.i("KKPlayer/VideoPlayerActivity", "MediaPlayerPlaying");
            VideoPlayerActivity.showOverlay(activity);
            VideoPlayerActivity.setPlayingState(activity, true);
            // The overlay and playing state are set before handlePlaying runs.
            VideoPlayerActivity.handlePlaying(activity);
            break;
        case EventHandler.MediaPlayerPaused:
            Log.i("KKPlayer/VideoPlayerActivity", "MediaPlayerPaused");
            break;
        case EventHandler.MediaPlayerStopped:
            Log.i("KKPlayer/VideoPlayerActivity", "MediaPlayerStopped");
            break;
        case EventHandler.MediaPlayerEndReached:
            Log.i("KKPlayer/VideoPlayerActivity", "MediaPlayerEndReached");
            VideoPlayerActivity.handleEndReached(activity);
            break;
        case EventHandler.MediaPlayerEncounteredError:
            Log.i("KKPlayer/VideoPlayerActivity", "MediaPlayerEncounteredError");
            VideoPlayerActivity.handleEncounteredError(activity);
            break;
        // Position changes are consumed silently, with no log and no action.
        case EventHandler.MediaPlayerPositionChanged:
            break;
        case EventHandler.MediaPlayerVout:
            // handleVout receives the whole message rather than just the code.
            VideoPlayerActivity.handleVout(activity, msg);
            break;
        default:
            // Unknown codes are logged in hex: an event code of 266 appears as 0x10a.
            Log.e("KKPlayer/VideoPlayerActivity", String.format("Event not handled (0x%x)", msg.getData().getInt("event")));
            break;
        }
        VideoPlayerActivity.updatePlayerState(activity);
    }
}
