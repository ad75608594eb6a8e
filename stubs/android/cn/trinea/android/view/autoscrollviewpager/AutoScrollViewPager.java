package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Stand-in for cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager (Trinea's
 * android-auto-scroll-view-pager, not served): a ViewPager that turns one page at a time, by a
 * call or every interval once auto scroll starts, going round from the last page to the first and
 * back. Only the members the app calls.
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 1500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            scrollOnce(false);
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Time between two automatic turns, in milliseconds. */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * Nothing here stops it, and a touch does not pause it, unlike Trinea's pager, which by
     * default stops while a finger is down and restarts on release.
     */
    public void startAutoScroll() {
        handler.removeCallbacks(autoScroll);
        handler.postDelayed(autoScroll, interval);
    }

    /** Turns to the previous page when toLeft, else to the next one. */
    public void scrollOnce(boolean toLeft) {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int count = adapter.getCount();
        setCurrentItem((getCurrentItem() + (toLeft ? count - 1 : 1)) % count, true);
    }
}
