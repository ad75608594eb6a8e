/*
 * Starts VideoPlayerActivity from an intent that carries a link as data and a title extra, then
 * drives its overlay controls and checks the shared LibVLC instance from Util. Every test must
 * call start first, because it sets controller, activity and vlc. tearDown takes the same
 * controller through pause, stop and destroy, so no test leaves a live activity behind. Time
 * labels are checked after seeks made while paused, so the position cannot move between the action
 * and the assertion.
 */
package com.ellevan.libvlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ellevan.libvlc.vlc.Util;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.videolan.libvlc.LibVLC;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    private ActivityController<VideoPlayerActivity> controller;
    private VideoPlayerActivity activity;
    private LibVLC vlc;

    /**
     * setup() takes the activity through create, start and resume; idling then runs whatever it
     * posted to the main looper before the LibVLC instance is read.
     */
    private void start(String link) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class);
        intent.setData(Uri.parse(link));
        intent.putExtra("title", "Phim thử");
        controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        activity = controller.get();
        idle();
        vlc = Util.getLibVlcInstance();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void playsTheLinkAndPlayPauseToggles() throws Exception {
        start("http://localhost/phim.mp4");
        assertTrue(vlc.isPlaying());
        assertEquals("Phim thử", text(R.id.player_overlay_title));
        // The play button toggles: one tap pauses, a second resumes.
        activity.findViewById(R.id.player_overlay_play).performClick();
        assertFalse(vlc.isPlaying());
        activity.findViewById(R.id.player_overlay_play).performClick();
        assertTrue(vlc.isPlaying());
    }

    @Test
    public void seeksByButtonsAndBar() throws Exception {
        start("http://localhost/phim.mp4");
        activity.findViewById(R.id.player_overlay_play).performClick(); // paused: the clock stands still
        long t = vlc.getTime();
        // Each forward tap moves 10 s on and each backward tap 10 s back, as the t + 20000 and t +
        // 10000 checks show; after two more backward taps from t + 10000 the position must read 0.
        activity.findViewById(R.id.player_overlay_forward).performClick();
        activity.findViewById(R.id.player_overlay_forward).performClick();
        assertEquals(t + 20000, vlc.getTime());
        activity.findViewById(R.id.player_overlay_backward).performClick();
        assertEquals(t + 10000, vlc.getTime());
        activity.findViewById(R.id.player_overlay_backward).performClick();
        activity.findViewById(R.id.player_overlay_backward).performClick();
        assertEquals(0, vlc.getTime());

        SeekBar bar = (SeekBar) activity.findViewById(R.id.player_overlay_seekbar);
        // 83000 ms is 83 s, that is 1 min 23 s, shown as "1:23" both in the time label and in the
        // info line.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 83000, true);
        assertEquals(83000, vlc.getTime());
        assertEquals("1:23", text(R.id.player_overlay_time));
        assertEquals("1:23", text(R.id.player_overlay_info));
    }

    @Test
    public void lockedControlsUnlockFromTheOverlayShownBySurfaceTap() throws Exception {
        start("http://localhost/phim.mp4");
        View lock = activity.findViewById(R.id.player_overlay_lock);
        // Locking disables the play control and shows the player_locked message in the info line.
        lock.performClick();
        assertEquals(activity.getString(R.string.player_locked), text(R.id.player_overlay_info));
        assertFalse(activity.findViewById(R.id.player_overlay_play).isEnabled());
        View surface = activity.findViewById(R.id.player_surface);
        // A down and up pair at the centre of the surface counts as a tap. It brings the overlay,
        // and with it the lock button, back into view, and the lock still responds to clicks while
        // the other controls are disabled.
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, surface.getWidth() / 2f, surface.getHeight() / 2f, 0));
        assertTrue(lock.isShown());
        lock.performClick();
        assertTrue(activity.findViewById(R.id.player_overlay_play).isEnabled());
        assertEquals(activity.getString(R.string.player_unlocked), text(R.id.player_overlay_info));
    }

    @Test
    public void endReachedClosesThePlayer() throws Exception {
        start("http://localhost/phim.mp4");
        // Letting MEDIA_LENGTH ms pass plays the media to its end, and reaching the end finishes
        // the activity without any tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LibVLC.MEDIA_LENGTH));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorShowsDialogThatClosesThePlayer() throws Exception {
        start("/sdcard/khong-co.mp4");
        // A failed playback shows an alert instead of finishing; the activity finishes only after
        // the positive button is clicked and the looper idled.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aspectRatioCyclesWithItsNames() throws Exception {
        start("http://localhost/phim.mp4");
        String[] names = { activity.getString(R.string.surface_fit_horizontal), activity.getString(R.string.surface_fit_vertical),
                activity.getString(R.string.surface_fill), "16:9", "4:3", activity.getString(R.string.surface_original),
                activity.getString(R.string.surface_best_fit) };
        // Each tap on the size button moves to the next aspect mode and names it in the info line.
        // The first tap gives fit horizontal and the seventh gives best fit, in the order of
        // names.
        for (String name : names) {
            activity.findViewById(R.id.player_overlay_size).performClick();
            assertEquals(name, text(R.id.player_overlay_info));
        }
    }

    @Test
    public void batteryLevelShowsInItsColourBand() throws Exception {
        start("http://localhost/phim.mp4");
        // The level extra of the battery broadcast is shown as a percentage; at 42 the text turns
        // yellow.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42));
        idle();
        TextView battery = (TextView) activity.findViewById(R.id.player_overlay_battery);
        assertEquals("42%", battery.getText().toString());
        assertEquals(android.graphics.Color.YELLOW, battery.getCurrentTextColor());
    }
}
