/*
 * Drives the audio player fragment through its own views and checks the effect on the shared
 * LibVLC instance. setUp sends the ShowPlayer broadcast with an artist and two locations to main.
 * It idles the main looper, then keeps the root view of the fragment tagged "audioplayer" and the
 * instance from Util, so every test starts with the first track playing. tap and text reach views
 * only through that root, so they depend on setUp having found the fragment.
 */
package com.ellevan.libvlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ellevan.dangcaphd.AppRun;
import com.ellevan.dangcaphd.MainActivity;
import com.ellevan.libvlc.vlc.Util;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.videolan.libvlc.LibVLC;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The audio player as the show-player broadcast opens it over MainActivity. */
public class AudioPlayerFragmentTest extends AppRun {
    private View player;
    private LibVLC vlc;

    @Before
    public void setUp() throws Exception {
        MainActivity activity = main;
        Intent show = new Intent("org.videolan.vlc.gui.ShowPlayer").putExtra("artist", "Mỹ Tâm")
                .putStringArrayListExtra("locations", new ArrayList<String>(Arrays.asList("http://localhost/a.mp3", "http://localhost/b.mp3")));
        activity.sendBroadcast(show);
        // The broadcast is handled on the main looper, so the fragment is looked up only after
        // this idle has run it.
        shadowOf(Looper.getMainLooper()).idle();
        player = activity.getSupportFragmentManager().findFragmentByTag("audioplayer").getView();
        vlc = Util.getLibVlcInstance();
    }

    private void tap(int id) {
        player.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    @Test
    public void showPlayerBroadcastOpensItPlayingTheFirstTrack() {
        assertTrue(vlc.isPlaying());
        assertEquals("a.mp3", text(R.id.audio_title));
        assertEquals("Mỹ Tâm", text(R.id.audio_artist));
    }

    @Test
    public void controlsDriveLibVlc() {
        tap(R.id.audio_play_pause);
        assertFalse(vlc.isPlaying());
        tap(R.id.audio_play_pause);
        assertTrue(vlc.isPlaying());
        // With two tracks, next from the second wraps round to the first, and previous from the
        // first wraps to the second.
        tap(R.id.audio_next);
        assertEquals("b.mp3", text(R.id.audio_title));
        tap(R.id.audio_next);
        assertEquals("a.mp3", text(R.id.audio_title));
        tap(R.id.audio_previous); // within the first 2 s: the previous track
        assertEquals("b.mp3", text(R.id.audio_title));
        tap(R.id.audio_stop);
        assertFalse(vlc.isPlaying());
        // Stop both halts playback and rewinds to 0, unlike the pause tapped at the start of this
        // test.
        assertEquals(0, vlc.getTime());
    }

    @Test
    public void seekBarSeeksAndTimeLabelTogglesRemainingTime() {
        tap(R.id.audio_play_pause); // paused: the clock stands still
        SeekBar bar = (SeekBar) player.findViewById(R.id.audio_seekbar);
        // Calling the listener directly with fromUser true acts as a user drag; 30000 ms is 30 s,
        // shown as "0:30".
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 30000, true);
        assertEquals(30000, vlc.getTime());
        assertEquals("0:30", text(R.id.audio_time));
        // Each tap on the time label switches between elapsed time and remaining time, which is
        // length minus position, written with a leading minus sign and hours once it reaches an
        // hour.
        tap(R.id.audio_time);
        assertEquals("-1:29:30", text(R.id.audio_time)); // the stand-in's track lasts 90 min
        tap(R.id.audio_time);
        assertEquals("0:30", text(R.id.audio_time));
        tap(R.id.audio_previous); // past 2 s: back to the start of the same track
        assertEquals(0, vlc.getTime());
        assertEquals("a.mp3", text(R.id.audio_title));
    }

    @Test
    public void trackEndGoesToTheNextOrRepeats() {
        // Idling for MEDIA_LENGTH ms lets the first track reach its end, which moves on to the
        // next one. Once repeat is tapped, the same span ends b.mp3 and it plays again instead of
        // advancing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LibVLC.MEDIA_LENGTH));
        assertEquals("b.mp3", text(R.id.audio_title));
        tap(R.id.audio_repeat);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LibVLC.MEDIA_LENGTH));
        assertEquals("b.mp3", text(R.id.audio_title));
        assertTrue(vlc.isPlaying());
    }

    @Test
    public void advancedOptionsOpenTheSettingsSheets() {
        // Item 1 of the advanced options dialog opens the sheet that holds the hardware codec
        // list.
        tap(R.id.audio_advanced);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        options.getListView().performItemClick(null, 1, 1);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.hard_codec_listview));
    }
}
