/*
 * A Scroller drives motion along x only. Both fling and scrollBy stop any running motion and
 * restart from zero, and run turns the Scroller's absolute position into per-frame steps for the
 * DiscView.
 */
package unnamed;

import android.widget.Scroller;

import com.evlalio.android.view.DiscView;

/**
 * Moves a DiscView's strip over time, for a fling or a scroll to a place: each frame hands the
 * distance moved since the last to trackMotionScroll.
 */
public class FlingScroller implements Runnable {
    /**
     * Delay between frames, roughly sixty frames per second.
     */
    private static final int FRAME_MS = 16;

    private final DiscView view;
    private final Scroller scroller;
    /**
     * Last x already passed to the view; run subtracts it to get the step, e.g. currX 40 after
     * last 25 moves the strip by 15.
     */
    private int last;

    public FlingScroller(DiscView view) {
        this.view = view;
        this.scroller = new Scroller(view.getContext());
    }

    public void fling(int velocity) {
        stop();
        last = 0;
        scroller.fling(0, 0, velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        view.post(this);
    }

    public void scrollBy(int distance) {
        stop();
        last = 0;
        scroller.startScroll(0, 0, distance, 0);
        view.post(this);
    }

    public void stop() {
        view.removeCallbacks(this);
        scroller.forceFinished(true);
    }

    @Override
    public void run() {
        boolean more = scroller.computeScrollOffset();
        int x = scroller.getCurrX();
        if (x != last) {
            view.trackMotionScroll(x - last);
            last = x;
        }
        if (more) view.postDelayed(this, FRAME_MS);
    }
}
