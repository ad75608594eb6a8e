/*
 * Handles broadcasts for the video player: a battery change recolours and rewrites the activity's
 * battery label, and the sleep action finishes the activity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.ellevan.libvlc.VideoPlayerActivity;

public class BatteryReceiver extends BroadcastReceiver {

    final VideoPlayerActivity activity;

    public BatteryReceiver(final VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Actions are compared without regard to case; any other action is ignored.
        if (action.equalsIgnoreCase(Intent.ACTION_BATTERY_CHANGED)) {
            int batteryLevel = intent.getIntExtra("level", 0);
            // Levels of 50 and above are green, 30 to 49 yellow and below 30 red; a missing level
            // extra reads as 0, so it shows red.
            if (batteryLevel >= 50)
                VideoPlayerActivity.getBatteryText(activity).setTextColor(Color.GREEN);
            else if (batteryLevel >= 30)
                VideoPlayerActivity.getBatteryText(activity).setTextColor(Color.YELLOW);
            else
                VideoPlayerActivity.getBatteryText(activity).setTextColor(Color.RED);
            // The doubled percent sign prints a literal percent, so level 75 displays as 75%.
            VideoPlayerActivity.getBatteryText(activity).setText(String.format("%d%%", batteryLevel));
        } else if (action.equalsIgnoreCase("org.videolan.vlc.SleepIntent")) {
            activity.finish();
        }
    }
}
