/*
 * Exercises a DiscView that the DiscViewExample activity builds under Robolectric: selection and
 * hit tests following the icon strip, image placement on every icon side, an empty view, taps,
 * drags and flings, and FramePanel's layout listener. setUp derives every coordinate the tests use
 * from the laid-out view: one item pitch, the middle of the icon column and the view's vertical
 * middle. The tap and idle helpers feed touch events directly and advance the main looper's clock,
 * so animations settle without real waiting.
 */
package com.evlalio.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ellevan.dangcaphd.R;
import com.evlalio.android.event.LayoutListener;
import com.evlalio.android.example.DiscViewExample;
import com.evlalio.util.Side;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The DiscView as the example shows it: six items, icons on the left. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscViewTest {
    private DiscView disc;
    /**
     * step is the pitch from one icon to the next along the strip; x is the middle of the icon
     * column while icons are on the left; cy is the view's vertical middle, where the selected
     * item sits in the hit tests below.
     */
    private int step, x, cy;

    @Before
    public void setUp() {
        disc = Robolectric.buildActivity(DiscViewExample.class).setup().get().findViewById(R.id.evlalio_disc);
        step = disc.getIconSize() + disc.getIconSpacing();
        x = disc.getIconSize() / 2;
        cy = disc.getHeight() / 2;
        // The view must be taller than four pitches, so rows one step above and below cy still
        // fall inside it.
        assertTrue(disc.getHeight() > 4 * step);
    }

    /**
     * Runs every main-looper task that falls due within ms of fake time, so flings and
     * scroll-to-centre animations finish at once.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sends a down and an up at one point, 30 ms apart, straight to onTouchEvent, so the view's
     * gesture handling sees a short tap.
     */
    private void tap(float tx, float ty) {
        long t = SystemClock.uptimeMillis();
        disc.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, tx, ty, 0));
        disc.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, tx, ty, 0));
    }

    /**
     * Measures and lays out at an exact size, so a change such as the icon side takes effect at
     * once.
     */
    private void relayout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * Child 1 is read as the strip: its offset grows by one step per item, as the fling test's
     * selection check relies on.
     */
    private int stripScroll() {
        return disc.getChildAt(1).getScrollY();
    }

    @Test
    public void selectionAndHitsFollowTheStripScroll() {
        // Two pitches plus 10 px lands nearer item 2 than item 3, so item 2 is selected and under
        // the middle, with its neighbours one step away.
        disc.trackMotionScroll(2 * step + 10);
        assertEquals(2, disc.getSelection());
        assertEquals(2, disc.pointToPosition(x, cy));
        assertEquals(3, disc.pointToPosition(x, cy + step));
        assertEquals(1, disc.pointToPosition(x, cy - step));

        // Back past the first item wraps to the last ones.
        disc.trackMotionScroll(-(2 * step + 10) - step - 10);
        // The two moves total -(step + 10), a little past one pitch back from item 0, so the six
        // items wrap round to 5.
        assertEquals(5, disc.getSelection());
        assertEquals(5, disc.pointToPosition(x, cy));
        assertEquals(0, disc.pointToPosition(x, cy + step));
        assertEquals(4, disc.pointToPosition(x, cy - step));

        // Icons on top: the strip keeps its place, and the whole selected icon hits the selection.
        disc.trackMotionScroll(10);
        // The +10 move leaves the strip exactly one pitch back, on item 5, before the side
        // changes; relayout applies the new side.
        disc.setIconSide(Side.TOP);
        relayout(disc, disc.getWidth(), disc.getHeight());
        assertEquals(5, disc.getSelection());
        // With icons on top the strip runs across, so hits are made at the icon row's middle y: a
        // third of an icon either side of centre must both find item 5, and one pitch right wraps
        // to item 0.
        int cx = disc.getWidth() / 2, y = disc.getIconSize() / 2, third = disc.getIconSize() / 3;
        assertEquals(5, disc.pointToPosition(cx - third, y));
        assertEquals(5, disc.pointToPosition(cx + third, y));
        assertEquals(0, disc.pointToPosition(cx + step, y));
    }

    @Test
    public void discAndRingImagesCentreOnTheDiscOnEverySide() {
        // A 4x4 bitmap is enough, since only the destination rects recorded by the overriding
        // Canvas are checked.
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        disc.setDiscImage(image);
        disc.setRingImage(image);
        final List<Rect> drawn = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                drawn.add(new Rect(dst));
            }
        };
        // For each side the disc pane draws alone and must draw exactly both images, centred on
        // its center, the first drawn wider than the second.
        for (Side side : Side.values()) {
            disc.setIconSide(side);
            relayout(disc, disc.getWidth(), disc.getHeight());
            drawn.clear();
            disc.discPane.draw(canvas);
            assertEquals(2, drawn.size());
            for (Rect r : drawn) {
                assertEquals(disc.discPane.center.x, r.centerX());
                assertEquals(disc.discPane.center.y, r.centerY());
            }
            assertTrue(drawn.get(0).width() > drawn.get(1).width());
        }
    }

    @Test
    public void anEmptyDiscLaysOutDrawsAndHitsNothing() {
        // A DiscView with no items must measure, lay out and draw without failing, and answer -1
        // for both the selection and a hit.
        DiscView empty = new DiscView(disc.getContext());
        relayout(empty, 300, 400);
        empty.draw(new Canvas(Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)));
        assertEquals(-1, empty.getSelection());
        assertEquals(-1, empty.pointToPosition(10, 200));
    }

    @Test
    public void tapClicksTheSelectedItemAndMovesToAnother() {
        // A tap at the middle clicks the selected item 0; a tap one pitch lower clicks item 1 at
        // once, as its toast shows, and the idle lets it scroll to the middle.
        tap(x, cy);
        assertEquals("Đã chọn: Phim bộ", ShadowToast.getTextOfLatestToast());

        tap(x, cy + step);
        assertEquals("Đã chọn: Phim lẻ", ShadowToast.getTextOfLatestToast());
        idle(1000);
        assertEquals(1, disc.getSelection());

        // With clickToCenter a tap on another item only brings it to the middle.
        disc.setClickToCenter(true);
        // With clickToCenter, tapping item 2 only moves it to the middle, so the latest toast is
        // still item 1's; the next tap at the middle clicks item 2.
        tap(x, cy + step);
        idle(1000);
        assertEquals(2, disc.getSelection());
        assertEquals("Đã chọn: Phim lẻ", ShadowToast.getTextOfLatestToast());
        tap(x, cy);
        assertEquals("Đã chọn: Phim chiếu rạp", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dragAndFlingMoveTheStripAndATouchStopsIt() {
        // A distanceY of one pitch moves the strip on one item; the handler works here with null
        // events.
        disc.onScroll(null, null, 0, step);
        assertEquals(1, disc.getSelection());

        // A negative velocityY flings towards later items. The selection is the offset within one
        // turn of six pitches, divided by the pitch: an offset of 7.4 pitches gives 1.4, so item
        // 1.
        disc.onFling(null, null, 0, -3000);
        idle(5000);
        int end = stripScroll();
        assertTrue(end > 3 * step);
        assertEquals(end % (6 * step) / step, disc.getSelection());

        // After 50 ms of flinging back, the strip has moved but not settled; onDown must stop it
        // where it is, so its offset stays put through 3 s more of idling.
        disc.onFling(null, null, 0, 3000);
        idle(50);
        long t = SystemClock.uptimeMillis();
        disc.onDown(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, cy, 0));
        int stopped = stripScroll();
        assertTrue(stopped < end);
        idle(3000);
        assertEquals(stopped, stripScroll());
    }

    @Test
    public void framePanelTellsItsListenerOnceAfterLayout() {
        // The listener fires on the first layout after it is set and not on the next one.
        final FramePanel panel = new FramePanel(disc.getContext());
        final int[] calls = new int[2];
        panel.setLayoutListener(new LayoutListener() {
            public void onLaidOut() {
                calls[0]++;
            }
        });
        panel.layout(0, 0, 10, 10);
        panel.layout(0, 0, 20, 20);
        assertEquals(1, calls[0]);

        // A listener may register the next one from its own call.
        panel.setLayoutListener(new LayoutListener() {
            public void onLaidOut() {
                calls[1]++;
                // Setting itself again during its first call arms one more call, so three layouts
                // give two calls.
                if (calls[1] == 1) panel.setLayoutListener(this);
            }
        });
        panel.layout(0, 0, 30, 30);
        panel.layout(0, 0, 40, 40);
        panel.layout(0, 0, 50, 50);
        assertEquals(2, calls[1]);
    }
}
