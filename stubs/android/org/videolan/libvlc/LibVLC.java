// Stand-in for org.videolan.libvlc.LibVLC, the native media player (a renderer: not rebuilt here).
// It decodes nothing: every media plays as a blank track of MEDIA_LENGTH ms whose clock runs
// while playing. It keeps the player's real state (media, playing, time, length, chroma,
// hardware acceleration, surface, subtitle) and sends LibVLC's events through EventHandler.
package org.videolan.libvlc;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.File;

public class LibVLC {
    public static final long MEDIA_LENGTH = 90 * 60 * 1000;

    private static LibVLC instance;

    private Context context;
    private int hardwareAcceleration = -1;
    private String chroma = "";
    private String mrl;
    private boolean playing;
    private long time;       // position when the clock last stopped or was set
    private long startedAt;  // uptime when playing began
    private long length;
    private Surface surface;
    private String subtitle;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endReached = new Runnable() {
        @Override
        public void run() {
            playing = false;
            time = length;
            event(EventHandler.MediaPlayerEndReached);
        }
    };

    public static LibVLC getInstance() throws LibVlcException {
        if (instance == null)
            instance = new LibVLC();
        return instance;
    }

    public static LibVLC getExistingInstance() {
        return instance;
    }

    /**
     * Only stores the context; LibVLC's init loads and starts its native library here and throws
     * LibVlcException when that fails.
     */
    public void init(Context context) throws LibVlcException {
        this.context = context;
    }

    public void setHardwareAcceleration(int hardwareAcceleration) {
        this.hardwareAcceleration = hardwareAcceleration;
    }

    public int getHardwareAcceleration() {
        return hardwareAcceleration;
    }

    public void setChroma(String chroma) {
        this.chroma = chroma;
    }

    public String getChroma() {
        return chroma;
    }

    /** Opens the media and plays it; a local file that is not there gives the error event. */
    public void playMRL(String mrl) {
        stop();
        this.mrl = mrl;
        Uri uri = Uri.parse(mrl);
        String path = uri.getScheme() == null ? mrl : "file".equals(uri.getScheme()) ? uri.getPath() : null;
        if (path != null && !new File(path).exists()) {
            length = 0;
            event(EventHandler.MediaPlayerEncounteredError);
            return;
        }
        length = MEDIA_LENGTH;
        time = 0;
        play();
    }

    public void play() {
        if (playing || mrl == null || length == 0)
            return;
        if (time >= length)
            time = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(endReached, length - time);
        event(EventHandler.MediaPlayerPlaying);
        if (surface != null)
            vout(1);
    }

    public void pause() {
        if (!playing)
            return;
        time = getTime();
        playing = false;
        handler.removeCallbacks(endReached);
        event(EventHandler.MediaPlayerPaused);
    }

    public void stop() {
        if (mrl == null)
            return;
        handler.removeCallbacks(endReached);
        playing = false;
        time = 0;
        event(EventHandler.MediaPlayerStopped);
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getTime() {
        if (!playing)
            return time;
        return Math.min(length, time + SystemClock.uptimeMillis() - startedAt);
    }

    public long setTime(long newTime) {
        time = Math.max(0, Math.min(length, newTime));
        if (playing) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(endReached);
            handler.postDelayed(endReached, length - time);
        }
        event(EventHandler.MediaPlayerPositionChanged);
        return time;
    }

    /** Adds a subtitle file to the playing media; false if there is no such file. */
    public boolean addSubtitleTrack(String path) {
        if (!new File(path).exists())
            return false;
        subtitle = path;
        return true;
    }

    public long getLength() {
        return length;
    }

    /**
     * The player argument is ignored, so setSurfaceSize is never called; in LibVLC the video
     * output reports its size to this player.
     */
    public void attachSurface(Surface surface, IVideoPlayer player) {
        this.surface = surface;
        if (playing)
            vout(1);
    }

    public void detachSurface() {
        surface = null;
    }

    private void vout(int count) {
        Bundle b = new Bundle();
        b.putInt("data", count);
        EventHandler.getInstance().callback(EventHandler.MediaPlayerVout, b);
    }

    private void event(int event) {
        EventHandler.getInstance().callback(event, new Bundle());
    }
}
