/*
 * Shows the adapter's items in two linked panes: a strip of icons along one side and a large disc
 * whose item labels turn as the strip scrolls. The strip's own scroll position is the only scroll
 * state. updateOffsets turns it into scrollOffset, cycleOffset and selection, and both panes read
 * these when drawing. Touches pass through a GestureDetector: onDown stops the scroller and
 * records the hit item, onScroll and onFling move the strip, and onSingleTapUp either clicks the
 * centred item or scrolls toward the tapped one. Disc hit tests use the angles the disc pane
 * stored in its last draw.
 */
package com.evlalio.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import com.evlalio.android.Resource;
import com.evlalio.android.adapter.DiscAdapter;
import com.evlalio.util.Orientation;
import com.evlalio.util.Rotation;
import com.evlalio.util.Side;
import com.evlalio.util.Utils;

import unnamed.FlingScroller;

import static com.evlalio.util.Orientation.HORIZONTAL;
import static com.evlalio.util.Orientation.VERTICAL;
import static com.evlalio.util.Side.BOTTOM;
import static com.evlalio.util.Side.LEFT;
import static com.evlalio.util.Side.RIGHT;
import static com.evlalio.util.Side.TOP;
import static java.lang.Math.cos;
import static java.lang.Math.sin;

public class DiscView extends FriendAdapterView<DiscAdapter> implements GestureDetector.OnGestureListener {

    /**
     * Item hit by the last onDown, or -1 when nothing was hit; onSingleTapUp acts on it.
     */
    private int pressedIndex;
    /**
     * True when the last press fell outside the icon strip, on the disc side; it decides how
     * onSingleTapUp scrolls.
     */
    private boolean pressedOutside;
    /**
     * When set, a tap on an unselected item only scrolls it toward the centre; otherwise the tap
     * also clicks it at once.
     */
    private boolean clickToCenter;

    /**
     * While null, the disc (and likewise the ring) is drawn as a filled, stroked circle in the
     * colours below; otherwise the bitmap is scaled into its bounds.
     */
    Bitmap discImage;
    Bitmap ringImage;
    
    /**
     * Set last in initView. Any requestLayout call made from the superclass constructor runs
     * before the pane fields are assigned, and this flag makes such calls skip the panes.
     */
    private boolean initialized;
    
    /**
     * Strip scroll along its axis (scrollX when vertical, else scrollY); both panes place their
     * content from it.
     */
    int scrollOffset;
    /**
     * scrollOffset reduced modulo one full pass over all items, that is item count times step.
     */
    int cycleOffset;
    
    /**
     * Index of the item whose cell sits at the strip's centre: 0 to count-1, or -1 with no items.
     */
    int selection;
    
    /**
     * iconSize plus iconSpacing is the step between icon cells; every offset, hit test and disc
     * rotation divides by it.
     */
    int iconSize = Resource.applyDimenSize(TypedValue.COMPLEX_UNIT_DIP, 48);
    
    int discPadding = Resource.applyDimenSize(TypedValue.COMPLEX_UNIT_DIP, 1);
    
    private int iconsPadding = 0;

    /**
     * Added with iconsPadding to the strip's thickness in onLayout, and also shifts each icon
     * inward from the strip edge in IconPane.
     */
    int iconsOffset = 0;
    
    int textPadding = Resource.applyDimenSize(TypedValue.COMPLEX_UNIT_DIP, 10);
    
    int iconSpacing = Resource.applyDimenSize(TypedValue.COMPLEX_UNIT_DIP, 5);
    
    /**
     * Gap kept between the disc's near edge and the pane edge next to the strip; layoutGeometry
     * sizes the radius from it.
     */
    int discMargin = Resource.applyDimenSize(TypedValue.COMPLEX_UNIT_DIP, 19);
    
    Side iconSide = LEFT;
    private boolean pendingScroll;
    
    /**
     * True for TOP and BOTTOM, where icons run left to right and the strip scrolls on x. The
     * initializer reads iconSide, so iconSide must be declared above it.
     */
    private boolean vertical = (iconSide == TOP || iconSide == BOTTOM);
    
    /**
     * Field initializers run after the superclass constructor, so getContext() is already
     * available here.
     */
    private final IconPane iconPane = new IconPane(getContext());
    final DiscPane discPane = new DiscPane(getContext());
    
    int discColor = Color.LTGRAY;
    int discStrokeColor = Color.WHITE;
    int discLineColor = Color.DKGRAY;
    
    int ringColor = Color.WHITE;
    int ringStrokeColor = Color.DKGRAY;
    
    private int highlightColor = 0xFFFFFF00;
    
    Typeface titleTypeface = Typeface.DEFAULT_BOLD;
    Typeface summaryTypeface = Typeface.DEFAULT;
    
    int titleColor = Color.BLACK;
    int summaryColor = Color.DKGRAY;
    
    int titleSize = Resource.applyDimenSize(TypedValue.COMPLEX_UNIT_SP, 14);
    int summarySize = Resource.applyDimenSize(TypedValue.COMPLEX_UNIT_SP, 13);
    
    private final FlingScroller scroller = new FlingScroller(this);
    
    private boolean selectable = true;
    
    /**
     * Receives every touch from onTouchEvent and calls back into this view's OnGestureListener
     * methods.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), this);

    public DiscView(Context context) {
        super(context);
        initView();
    }

    public DiscView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DiscView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    public DiscView(Context context, DiscAdapter adapter) {
        super(context);
        initView();
        setAdapter(adapter);
    }
    
    /**
     * Maps a point to an item index, either on the icon strip or on the disc.
     * Returns -1 when the point hits neither.
     */
    private int computePosition(int x, int y, boolean press) {
        boolean inside;
        switch (iconSide) {
            // The strip is the band on iconSide up to the pane's inner edge; x and y are in this
            // view's coordinates.
            case RIGHT : inside = x > iconPane.getLeft(); break;
            case TOP : inside = y < iconPane.getBottom(); break;
            case BOTTOM : inside = y > iconPane.getTop(); break;
            default : inside = x < iconPane.getRight();
        }
        
        // Only real presses record pressedOutside, so pointToPosition leaves tap handling
        // untouched.
        if (press) {
            pressedOutside = !inside;
        }
        
        // With no items nothing is hit; the modulo below needs at least one.
        if (getCount() == 0) return -1;
        int stepSize = iconSize + iconSpacing;
        int result;
        
        if (inside) {
            // Where the selected item's cell starts along the strip: the centred cell, pulled back
            // by how far the strip is past it.
            final int offset = (((vertical ? iconPane.getWidth() : iconPane.getHeight()) - stepSize) >> 1) - cycleOffset % stepSize;
            
            int loc = vertical ? iconPane.getLeft() + x : iconPane.getTop() + y; 
            
            int maxSize = stepSize * getCount();
            // Points at or after that start count forward from selection and wrap by the cycle
            // length. Example with step 50, 4 items, selection 1, offset 100 and loc 180: 180 + 50
            // - 100 = 130, 130 % 200 = 130, and 130 / 50 gives item 2.
            if (loc >= offset) {
                loc += stepSize * selection - offset;
                int mod = loc % maxSize;
                result = mod / stepSize;
            } else {
                // Points before the start count backward. Example with offset 100, loc 20 and
                // selection 0: mod is 80 and delta 1; because 0 > 1 fails, the index wraps to 0 +
                // 4 - 1 - 1 = 2.
                int mod = (offset - loc) % maxSize;
                int delta = mod / stepSize;
                if (selection > delta) {
                    result = selection - delta - 1;
                } else {
                    result = selection + getCount() - delta - 1;
                }
            }
        } else {
            // Offset from the disc centre; the pane's left and top convert the centre into this
            // view's coordinates.
            int dx = x - discPane.center.x - discPane.getLeft();
            int dy = y - discPane.center.y - discPane.getTop();
            
            if (Math.sqrt(dx*dx + dy*dy) <= discPane.radius) {
                double adj = vertical ? Math.PI / 2 : 0.0;
                // abs folds the point onto one half, so only the other coordinate gives the sign;
                // for TOP and BOTTOM the axes swap and adj removes the quarter turn.
                double angle = vertical
                    ? Math.atan2(Math.abs(y - discPane.getTop() - discPane.center.y), discPane.center.x - x + discPane.getLeft())
                    : Math.atan2(y - discPane.getTop() - discPane.center.y, Math.abs(discPane.center.x - x + discPane.getLeft()));
                angle -= adj; 

                double sign = Math.signum(angle);
                double delta = discPane.angleStep / 2;
                double o = (iconSide == LEFT || iconSide == BOTTOM) ? -1 : 1;

                // gap is how many sectors the point lies from the selected label. It takes the
                // angle less the disc's current rotation (o flips that rotation by side), adds
                // half a sector so truncation rounds to the nearest, then restores the sign.
                // Example with angleStep 0.2, rotation and adj 0, and angle 0.25: (0.25 + 0.1) /
                // 0.2 = 1.75, so gap is 1.
                int gap = (int) (((Math.abs(angle - o*(adj + Math.toRadians(discPane.rotation))) + delta) * sign)
                        / discPane.angleStep);
                
                int cnt = getCount();
                // % keeps gap's sign, so selection + gap stays within -(count-1) to 2·count-2, and
                // one add or subtract below brings it into range. Example with selection 3, gap 2
                // and 4 items: 5 - 4 = 1.
                if (Math.abs(gap) >= cnt) {
                    gap %= cnt;
                }
                
                result = (selection + gap);
                
                if (result < 0) {
                    result += cnt; 
                } else if (result >= cnt) {
                    result -= cnt;
                }
            } else {
                result = -1;
            }
        }
        
        return result;
    }
    
    private boolean canMovePrevious() {
        return false;
    }
    
    private boolean canMoveNext() {
        return false;
    }
    
    private void initView() {
        // discPane becomes child 0 and iconPane child 1, both with default params; onLayout gives
        // them their real bounds.
        addViewInLayout(discPane, 0, generateDefaultLayoutParams());
        addViewInLayout(iconPane, 1, generateDefaultLayoutParams());
        setBackgroundColor(Color.GRAY);
        initialized = true;
    }
    
    /**
     * Derives every scroll-dependent value from the strip's scroll; call it after anything moves
     * the strip or changes the item count.
     */
    private void updateOffsets() {
        scrollOffset = vertical ? iconPane.getScrollX() : iconPane.getScrollY();
        
        int stepSize = iconSize + iconSpacing;
        int cnt = getCount();
        // cycleOffset can be negative because Java's % keeps the dividend's sign. With no items it
        // is 0, and the clamp below gives selection -1.
        cycleOffset = cnt == 0 ? 0 : scrollOffset % (cnt * stepSize);
        
        // Example with step 50 and 4 items (cycle 200): scroll 230 gives cycleOffset 30 and
        // selection 0. Scroll -70 gives cycleOffset -70, which is not above -50, so selection is 4
        // + (-70 / 50) = 3.
        selection = Utils.clamp(0, cnt - 1,
            (cycleOffset > -stepSize) ? cycleOffset / stepSize : cnt + cycleOffset / stepSize); 
    }
    
    @Override
    protected void layoutChildren(int firstPosition, boolean reset, boolean move) {
        
    }
    
    protected void onCancel() {
        // A cancelled gesture clears the pressed state the same way a release does.
        onUp();
    }
    
    @Override
    public boolean onDown(MotionEvent e) {
        // Stopping the scroller first makes a touch halt any running fling.
        scroller.stop();
        // Records the hit (or -1) and whether it fell on the disc side, for use by onSingleTapUp.
        pressedIndex = computePosition((int)e.getX(), (int)e.getY(), true);
        return true;
    }
    
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only velocity along the strip's axis is used, negated because content scroll grows
        // opposite to the finger's motion.
        scroller.fling(vertical ? (int)-velocityX : (int)-velocityY);
        return true;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT : {
                if (canMovePrevious()) {
                    playSoundEffect(SoundEffectConstants.NAVIGATION_LEFT);
                } else {
                    handled = false;
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT : {
                if (canMoveNext()) {
                    playSoundEffect(SoundEffectConstants.NAVIGATION_RIGHT);
                } else {
                    handled = false;
                }
                break;
            }
            
            default: {
                handled = super.onKeyDown(keyCode, event); 
            }
        }
        return handled;
    }
    
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Child bounds are relative to this view, hence right - left and bottom - top, each less
        // padding.
        final int l = getPaddingLeft();
        final int t = getPaddingTop();
        final int r = right - left - getPaddingRight();
        final int b = bottom - top - getPaddingBottom();
        
        // off is the strip's inner edge, iconSize + iconsPadding + iconsOffset in from iconSide,
        // and the disc pane takes the rest. Example for LEFT with no padding and 48 + 0 + 0: the
        // strip spans 0 to 48 and the disc runs from 48 to the right edge.
        int off;
        
        switch (iconSide) {
            case RIGHT : {
                off = r - iconSize - iconsPadding - iconsOffset;
                iconPane.layout(off, t, r, b);
                discPane.layout(l, t, off, b);
                break;
            }
            case TOP : {
                off = t + iconSize + iconsPadding + iconsOffset;
                iconPane.layout(l, t, r, off);
                discPane.layout(l, off, r, b);
                break;
            }
            case BOTTOM : {
                off = b - iconSize - iconsPadding - iconsOffset;
                iconPane.layout(l, off, r, b);
                discPane.layout(l, t, r, off);
                break;
            }
            default: {
                off = l + iconSize + iconsPadding + iconsOffset;
                iconPane.layout(l, t, off, b);
                discPane.layout(off, t, r, b);
            }
        }
        super.onLayout(changed, left, top, right, bottom);
        
        // Brings selection and offsets in line with the current item count once the panes are
        // placed.
        updateOffsets();
    }

    @Override
    public void onLongPress(MotionEvent e) {
        
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Keeps parent containers from taking over the drag once this view scrolls.
        getParent().requestDisallowInterceptTouchEvent(true);
        
        // distance is the old position minus the new, so adding it moves the strip content with
        // the finger; the cross-axis distance is dropped.
        iconPane.scrollBy(vertical ? (int)distanceX : 0, !vertical ? (int)distanceY : 0);
        // Offsets are updated before invalidate so the redraw sees the new selection.
        updateOffsets();
        invalidate();
        return true;
    }
    
    @Override
    public void onShowPress(MotionEvent e) {
        
    }
    
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        boolean result;
        
        if (pressedIndex >= 0) {
            // Tapping the centred item clicks it without scrolling.
            if (pressedIndex == selection) {
                performItemClick(this, pressedIndex, mAdapter.getItemId(pressedIndex));
            } else {
                if (pressedOutside) {
                    // On the disc, which side of the pane's middle the tap falls on gives the
                    // direction; steps is the distance from selection to the tapped item going
                    // that way round the cycle.
                    int delta = (int) Math.signum(vertical
                        ? e.getX() - discPane.getWidth()/2 : e.getY() - discPane.getHeight()/2);
                    
                    int steps;
                    // Example with 6 items, selection 1 and tapped item 4: forward takes 4 - 1 = 3
                    // steps; backward takes 6 - 3 = 3 steps, scrolled as minus three cells.
                    if (delta > 0) {
                        if (pressedIndex > selection) {
                            steps = pressedIndex - selection;
                        } else {
                            steps = getCount() - (selection - pressedIndex);
                        }
                    } else {
                        if (pressedIndex > selection) {
                            steps = getCount() - (pressedIndex - selection);
                        } else {
                            steps = selection - pressedIndex;
                        }
                    }
                    
                    int stepSize = (iconSize + iconSpacing);
                    scroller.scrollBy(steps * (delta * stepSize));
                } else {
                    // On the strip, scrolling by the tap's distance from the strip's middle brings
                    // the tapped cell to the centre.
                    if (vertical) {
                        scroller.scrollBy((int)(e.getX() - iconPane.getWidth()/2));
                    } else {
                        scroller.scrollBy((int)(e.getY() - iconPane.getHeight()/2));
                    }
                }
                if (!clickToCenter) {
                    performItemClick(this, pressedIndex, mAdapter.getItemId(pressedIndex));
                }
            }
            result = true;
        } else {
            // The tap hit no item, so the event is reported as unhandled.
            result = false;
        }
        
        return result;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector sees every event first; release and cancel then clear the pressed state
        // whatever it returned.
        boolean result = gestureDetector.onTouchEvent(ev);
        
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP : onUp(); break;
            case MotionEvent.ACTION_CANCEL : onCancel(); break;
        }

        return result;
    }
    
    protected void onUp() {
        dispatchUnpress();
    }
    
    public int pointToPosition(int x, int y) {
        return computePosition(x, y, false);
    }
    
    @Override
    public void requestLayout() {
        // While mBlockLayoutRequests is set, both the request and the pane refresh below are
        // suppressed.
        if (!mBlockLayoutRequests) {
            super.requestLayout();
            if (initialized) {
                // Both panes redraw with offsets that match the new state.
                updateOffsets();
                iconPane.invalidate();
                discPane.invalidate();
            }
        }
    }
    
    public void setClickToCenter(boolean clickToCenter) {
        this.clickToCenter = clickToCenter;
    }
    
    public void setDiscBackground(int resId) {
        this.discPane.setBackgroundResource(resId);
    }
    
    public void setDiscBackground(Drawable background) {
        this.discPane.setBackgroundDrawable(background);
    }
    
    public void setDiscColor(int discColor) {
        this.discColor = discColor;
    }
    
    public void setDiscImage(int resId) {
        // Resource id 0 clears the image, so the disc falls back to drawn circles.
        this.discImage = (resId == 0) ? null : Resource.getBitmap(resId);
    }
    
    public void setDiscImage(Bitmap discImage) {
        this.discImage = discImage;
    }
    
    public void setDiscLineColor(int discLineColor) {
        this.discLineColor = discLineColor;
    }
    
    public void setDiscMargin(int discMargin) {
        this.discMargin = discMargin;
    }
    
    public void setDiscPadding(int discPadding) {
        this.discPadding = discPadding;
    }
    
    public void setDiscStrokeColor(int discStrokeColor) {
        this.discStrokeColor = discStrokeColor;
    }
    
    public void setIconSide(Side iconSide) {
        boolean vert = this.vertical;
        // Any side other than the four leaves the view unchanged; a null side throws from the
        // switch.
        switch (iconSide) {
            case TOP : case BOTTOM : vertical = true; break;
            case RIGHT : case LEFT : vertical = false; break;
            default : return;
        }
        
        this.iconSide = iconSide;
        
        // When the axis flips, scrollX and scrollY are swapped so the strip keeps its scroll
        // distance along the new axis.
        if (vert != this.vertical) iconPane.scrollTo(iconPane.getScrollY(), iconPane.getScrollX());
        
        requestLayout();
    }
    
    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }
    
    public void setIconSpacing(int iconSpacing) {
        this.iconSpacing = iconSpacing;
    }
    
    public void setIconsBackground(int resId) {
        this.iconPane.setBackgroundResource(resId);
    }
    
    public void setIconsBackground(Drawable background) {
        this.iconPane.setBackgroundDrawable(background);
    }
    
    public void setIconsBackgroundColor(int color) {
        this.iconPane.setBackgroundColor(color);
    }
    
    public void setIconsOffset(int iconsOffset) {
        this.iconsOffset = iconsOffset;
    }
    
    public void setIconsPadding(int iconsPadding) {
        this.iconsPadding = iconsPadding;
        requestLayout();
    }
    
    public void setOrientation(Orientation orientation) {
        // Only setIconSide changes vertical, so it sees the axis change and keeps the strip's place.
        boolean toVertical = orientation == VERTICAL;
        // Horizontal picks LEFT and vertical picks BOTTOM; a side already on the requested axis is
        // kept.
        if (!toVertical) {
            if (iconSide != LEFT && iconSide != RIGHT) setIconSide(LEFT);
        } else {
            // iconSide is assigned before the call, but vertical still holds the old axis, so
            // setIconSide still detects the flip.
            if (iconSide != TOP && iconSide != BOTTOM) setIconSide(iconSide = BOTTOM);
        }
    }
    
    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
    }
    
    public void setRingImage(int resId) {
        this.ringImage = (resId == 0) ? null : Resource.getBitmap(resId);
    }
    
    public void setRingImage(Bitmap ringImage) {
        this.ringImage = ringImage;
    }
    
    public void setRingStrokeColor(int ringStrokeColor) {
        this.ringStrokeColor = ringStrokeColor;
    }
    
    @Override
    public void setSelection(int position) {
    }

    public void setSummaryColor(int summaryColor) {
        this.summaryColor = summaryColor;
    }
    
    public void setSummarySize(int summarySize) {
        this.summarySize = summarySize;
    }
    
    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }
    
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
    
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }
    
    /**
     * Moves the strip by dist along its axis, then refreshes offsets and the selector; with no
     * items it does nothing.
     */
    public void trackMotionScroll(int dist) {
        if (mItemCount != 0) {
            if (vertical) {
                iconPane.scrollBy(dist, 0);
            } else {
                iconPane.scrollBy(0, dist);
            }
            updateOffsets();
            updateSelector();
            // Called directly so the disc pane is invalidated together with the strip.
            iconPane.onScrollChanged(0, 0, 0, 0);
        }
        return;
    }

    public int getSummaryColor() {
        return summaryColor;
    }

    public int getSummarySize() {
        return summarySize;
    }

    public int getTextPadding() {
        return textPadding;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public int getDiscMargin() {
        return discMargin;
    }

    public int getDiscPadding() {
        return discPadding;
    }

    public Side getIconSide() {
        return iconSide;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getIconSpacing() {
        return iconSpacing;
    }

    public int getIconsOffset() {
        return iconsOffset;
    }

    public int getIconsPadding() {
        return iconsPadding;
    }

    public Orientation getOrientation() {
        return vertical ? VERTICAL : HORIZONTAL;
    }

    public int getSelection() {
        return selection;
    }

    public boolean isClickToCenter() {
        return clickToCenter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }
    

    /**
     * Draws the visible icons, starting from the selected one at the strip centre and wrapping
     * around the item list in both directions.
     */
    class IconPane extends View {
        
        private Rect iconBounds = new Rect();

        public IconPane(Context context) {
            super(context);
            setBackgroundColor(Color.LTGRAY);
        }
        
        /**
         * A BitmapDrawable's bitmap is scaled straight into bounds; any other drawable gets the
         * bounds set and draws itself; null is skipped.
         */
        private void drawIcon(Canvas canvas, Drawable icon, Rect bounds) {
            if (icon instanceof BitmapDrawable) {
                canvas.drawBitmap(((BitmapDrawable)icon).getBitmap(), null, bounds, null);
            } else if (icon != null) {
                icon.setBounds(bounds);
                icon.draw(canvas);
            }
        }
        
        @Override
        protected void onDraw(Canvas canvas) {
            // With no items there is nothing to draw, and the index wrapping below needs at least
            // one.
            if (getCount() == 0) return;
            DiscAdapter adapter = getAdapter();
            
            int cnt = adapter.getCount();
            int stepSize = iconSize + iconSpacing;
            
            if (vertical) {
                // Coordinates are in scrolled content space, hence scrollOffset is added; max is
                // the far visible edge.
                int max = scrollOffset + getWidth();
                // off is where the selected icon starts: centred, then pulled back by how far the
                // strip is past that cell. Example with width 300, icon 48, step 53, and
                // scrollOffset and cycleOffset both 130: 130 + 126 - 24 = 232.
                int off = scrollOffset + ((getWidth() - iconSize) >> 1) - cycleOffset % stepSize;
                
                // Runs forward from the selection to the far edge, wrapping the index after
                // count-1.
                for (int x = off, idx = selection; x < max; x += stepSize) {
                    iconBounds.set(x, iconsOffset, x + iconSize, iconsOffset + iconSize);
                    drawIcon(canvas, adapter.getIcon(idx), iconBounds);
                    idx = (idx == cnt-1) ? 0 : idx+1;
                }
                // Fills the cells before the selection back to the near edge; the index steps back
                // before each draw, so the selection is not drawn twice.
                for (int x = off - stepSize, idx = selection; x > scrollOffset - stepSize; x -= stepSize) {
                    idx = (idx <= 0) ? cnt-1 : idx-1;
                    iconBounds.set(x, iconsOffset, x + iconSize, iconsOffset + iconSize);
                    drawIcon(canvas, adapter.getIcon(idx), iconBounds);
                }
            } else {
                // The same layout, along y, for LEFT and RIGHT strips.
                int max = scrollOffset + getHeight();
                int off = scrollOffset + ((getHeight() - iconSize) >> 1) - cycleOffset % stepSize;
                
                for (int y = off, idx = selection; y < max; y += stepSize) {
                    iconBounds.set(iconsOffset, y, iconsOffset + iconSize, y + iconSize);
                    drawIcon(canvas, adapter.getIcon(idx), iconBounds);
                    idx = (idx == cnt-1) ? 0 : idx+1;
                }
                for (int y = off - stepSize, idx = selection; y > scrollOffset - stepSize; y -= stepSize) {
                    idx = (idx <= 0) ? cnt-1 : idx-1;
                    iconBounds.set(iconsOffset, y, iconsOffset + iconSize, y + iconSize);
                    drawIcon(canvas, adapter.getIcon(idx), iconBounds);
                }
            }
        }
        
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            discPane.invalidate();
        }
    }
    
    /**
     * Draws a large circle centred beyond the pane edge away from the strip, with item labels and
     * spokes facing the strip, turned by how far the strip sits between cells.
     */
    class DiscPane extends View {
        
        private int textRotation;
        
        /**
         * radius, angleStep and rotation are set during onDraw and read by computePosition for
         * disc hit tests.
         */
        int radius;
        private int innerRadius;
        private int minSize;
        private int maxSize;
        
        
        double angleStep;
        
        float rotation;
        
        private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint fillPaint = new Paint();
        private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        
        final Point center = new Point();
        
        private PointF labelStart = new PointF();
        private PointF labelEnd = new PointF();
        
        private Align textAlign = Align.LEFT;
        
        private Rect spareBounds = new Rect();
        
        private Rect discBounds = new Rect();
        private Rect ringBounds = new Rect();

        public DiscPane(Context context) {
            super(context);
            
            strokePaint.setStyle(Style.STROKE);
            fillPaint.setStyle(Style.FILL);
        }
        
        private void layoutGeometry(int w, int h) {
            minSize = Math.min(w, h);
            maxSize = Math.max(w, h);
            
            int size = vertical ? h : w;
            
            // When the pane's depth away from the strip is its longer side, the ring is scaled by
            // 0.7.
            float ratio = (size > minSize) ? 0.7f : 1.0f;
            
            int ir = innerRadius = (int)(0.7 * minSize * ratio);
            int rr = (int)(ir * 0.7); 
            
            // With the centre rr past the far edge, the disc's near edge lands discMargin from the
            // strip side. Example for LEFT with w 200, h 400 and margin 19: ring 140, rr 98,
            // radius 200 - 19 + 98 = 279, centre (298, 200), near edge 298 - 279 = 19.
            radius = size - discMargin + rr; 
            
            // radius where the spokes start and radius of the label anchor
            int pR = radius - discPadding;
            int nR = pR - textPadding;

            double angle;
            float ps, pe, ns, ne;
            
            // Each side puts the spoke and label points on the horizontal through the centre, at
            // angle π (left) or 0 (right); TOP and BOTTOM also set textRotation, which is added to
            // the canvas rotation when drawing.
            switch (iconSide) {
                case BOTTOM : {
                    angle = Math.PI;
                    center.set(w >> 1, -rr);
                    ps = (float)(center.x + pR * cos(angle));
                    pe = (float)(center.y + pR * sin(angle));

                    ns = (float)(center.x + nR * cos(angle));
                    ne = (float)(center.y + nR * sin(angle));
                    textAlign = Align.LEFT;
                    textRotation = -Rotation._90.angle;
                    break;
                }
                
                case RIGHT : {
                    angle = 0.0;
                    center.set(-rr, h >> 1);
                    ps = (float)(center.x + pR * cos(angle));
                    pe = (float)(center.y + pR * sin(angle));

                    ns = (float)(center.x + nR * cos(angle));
                    ne = (float)(center.y + nR * sin(angle));
                    textAlign = Align.RIGHT;
                    textRotation = 0;
                    break;
                }
                
                case TOP : {
                    angle = 0.0;
                    center.set(w >> 1, rr + h);
                    ps = (float)(center.x + pR * cos(angle));
                    pe = (float)(center.y + pR * sin(angle));

                    ns = (float)(center.x + nR * cos(angle));
                    ne = (float)(center.y + nR * sin(angle));
                    textAlign = Align.RIGHT;
                    textRotation = -Rotation._90.angle;
                    break;
                }
                
                default : {
                    angle = Math.PI;
                    center.set(rr + w, h >> 1);
                    ps = (float)(center.x + pR * cos(angle));
                    pe = (float)(center.y + pR * sin(angle));

                    ns = (float)(center.x + nR * cos(angle));
                    ne = (float)(center.y + nR * sin(angle));
                    textAlign = Align.LEFT;
                    textRotation = 0;
                }
            }
            // Square bounds around the centre, used to scale the disc and ring bitmaps.
            discBounds.set(center.x-radius, center.y-radius, center.x+radius, center.y+radius);
            ringBounds.set(center.x-innerRadius, center.y-innerRadius, center.x+innerRadius, center.y+innerRadius);
            labelStart.set(ps, pe);
            labelEnd.set(ns, ne);
        }
        
        // the second rotation leaves the canvas turned by one full item step
        private void drawSpoke(Canvas canvas, float rot) {
            canvas.rotate(rot, center.x, center.y);
            strokePaint.setColor(discLineColor);
            // The spoke runs from labelStart, discPadding inside the rim, to the centre.
            canvas.drawLine(labelStart.x, labelStart.y, center.x, center.y, strokePaint);
            canvas.rotate(rot, center.x, center.y);
        }

        /**
         * Draws one item's text at labelEnd, then turns the canvas by rot twice through drawSpoke,
         * which leaves a spoke midway between this label and the next.
         */
        private void drawLabel(Canvas canvas, DiscAdapter adapter, float rot, int idx) {
            // Draw title
            strokePaint.setColor(titleColor);
            strokePaint.setTypeface(titleTypeface);
            strokePaint.setTextSize(titleSize);
            canvas.drawText(adapter.getTitle(idx), labelEnd.x, labelEnd.y, strokePaint);
            
            // Draw summary
            strokePaint.setColor(summaryColor);
            strokePaint.setTypeface(summaryTypeface);
            strokePaint.setTextSize(summarySize);
            // The summary's baseline sits one summary text size below the title's.
            canvas.drawText(adapter.getSummary(idx), labelEnd.x, labelEnd.y + strokePaint.getTextSize(), strokePaint);
            
            drawSpoke(canvas, rot);
        }
        
        @Override
        protected void onDraw (Canvas canvas) {
            // Geometry is recomputed on every draw, so size or side changes need no separate
            // layout step.
            layoutGeometry(getWidth(), getHeight());
            
            if (discImage == null) {
                fillPaint.setColor(discColor);
                canvas.drawCircle(center.x, center.y, radius, fillPaint);
                
                strokePaint.setColor(discStrokeColor);
                canvas.drawCircle(center.x, center.y, radius, strokePaint);
            } else {
                canvas.drawBitmap(discImage, null, discBounds, bitmapPaint);
            }
            // With no items there are no labels, nor spokes for the ring to cover.
            if (getCount() == 0) return;
            
            DiscAdapter adapter = getAdapter();
            
            int items = adapter.getCount();
            
            int stepSize = iconSize + iconSpacing;
            // maxItems sets how many sectors span half a turn, through integer division. Example
            // with maxSize 400, step 50, titleSize 14 and summarySize 13: max(8, 40) = 40 and 400
            // / 40 = 10, so angleStep is π/10 and itemAngle is 9°.
            int maxItems = Math.max(maxSize / stepSize, titleSize + summarySize * 2);
            
            double initAngle = Rotation._90.radians;
            double finalAngle = Math.PI;
            
            angleStep = Math.PI / (maxSize / maxItems);
            
            float itemAngle = (float)Math.toDegrees(angleStep / 2);
            
            // RIGHT and TOP turn the other way, so their half-step angle is negated.
            boolean rt = (iconSide == RIGHT || iconSide == TOP); 
            
            itemAngle *= rt ? -1 : 1;
       
            float offset = cycleOffset % stepSize;
            
            // Turns the disc by the strip's fraction of a step past the selected cell. Example
            // with step 50 and offset 25: 50 / 25 = 2, so rotation is 2 × 9° / 2 = 9°, half a
            // sector.
            rotation = (offset == 0) ? 0 : 2f * itemAngle / (stepSize / offset);
            rotation += textRotation;
            
            strokePaint.setTextAlign(textAlign);
            
            canvas.save();
            canvas.rotate(rotation, center.x, center.y);
            
            int idx = selection;
            // angle only counts iterations, one per angleStep from initAngle up to π; the canvas
            // rotation inside drawLabel places each label. This pass draws the selection and the
            // items after it.
            for (double angle = initAngle; angle < finalAngle; angle += angleStep) {
                drawLabel(canvas, adapter, -itemAngle, idx);
                if (idx == items-1) {
                    idx = 0;
                } else {
                    idx += 1;
                }
            }
            canvas.restore();
            
            // Restarts from the selection's rotation, turns one step the other way while drawing a
            // spoke, then draws the items before the selection, starting one angleStep later.
            canvas.save();
            canvas.rotate(rotation, center.x, center.y);
            drawSpoke(canvas, itemAngle);
            idx = selection;
            for (double angle = initAngle + angleStep; angle < finalAngle; angle += angleStep) {
                if (idx <= 0) {
                    idx = items - 1;
                } else {
                    idx -= 1;
                }
                drawLabel(canvas, adapter, itemAngle, idx);
            }
            canvas.restore();
            
            strokePaint.setTextAlign(Align.LEFT);
            if (ringImage == null) {
                fillPaint.setColor(ringColor);
                canvas.drawCircle(center.x, center.y, innerRadius, fillPaint);
                
                strokePaint.setColor(ringStrokeColor);
                
                canvas.drawCircle(center.x, center.y, innerRadius, strokePaint);
            } else {
                canvas.drawBitmap(ringImage, null, ringBounds, bitmapPaint);
            }
            
        }
    }

}
