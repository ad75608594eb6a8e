package unnamed;

import android.os.Message;
import android.util.Log;

import com.ellevan.libvlc.VideoPlayerActivity;
import com.ellevan.libvlc.vlc.WeakHandler;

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

        // The code is read from the data bundle under "event", not from msg.what. A missing key
        // reads as 0 and falls to default.
        switch (msg.getData().getInt("event")) {
        case 260:
            Log.i("KKPlayer/VideoPlayerActivity", "MediaPlayerPlaying");
            VideoPlayerActivity.showOverlay(activity);
            // Playing state is set before handlePlaying runs.
            VideoPlayerActivity.setPlayingState(activity, true);
            VideoPlayerActivity.handlePlaying(activity);
            break;
        case 261:
            Log.i("KKPlayer/VideoPlayerActivity", "MediaPlayerPaused");
            break;
        case 262:
            Log.i("KKPlayer/VideoPlayerActivity", "MediaPlayerStopped");
            break;
        case 265:
            Log.i("KKPlayer/VideoPlayerActivity", "MediaPlayerEndReached");
            VideoPlayerActivity.handleEndReached(activity);
            break;
        case 266:
            Log.i("KKPlayer/VideoPlayerActivity", "MediaPlayerEncounteredError");
            VideoPlayerActivity.handleEncounteredError(activity);
            break;
        // 268 is consumed silently, with no log and no action.
        case 268:
            break;
        case 274:
            VideoPlayerActivity.handleVout(activity, msg);
            break;
        default:
            // Unknown codes are logged in hex; 300 shows as 0x12c.
            Log.e("KKPlayer/VideoPlayerActivity", String.format("Event not handled (0x%x)", msg.getData().getInt("event")));
            break;
        }
        // The player state is refreshed after every event, including ignored and unknown ones.
        VideoPlayerActivity.updatePlayerState(activity);
    }
}
