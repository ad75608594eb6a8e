/*
 * Base ViewGroup for adapter-backed lists. It watches the current adapter through one
 * DataSetObserver and caches its count in mItemCount. Any data change, or a new adapter, triggers
 * a layout and a redraw. onLayout then calls the subclass's layoutChildren with
 * mBlockLayoutRequests set. Item clicks go through performItemClick to one optional listener.
 * Subclasses provide the selection and the placement of children.
 */
package com.evlalio.android.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * An AdapterView whose state its subclasses may reach: the adapter, the item count and the
 * layout-request block. Subclasses place their own children in layoutChildren.
 */
public abstract class FriendAdapterView<T extends Adapter> extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(FriendAdapterView<?> parent, View view, int position, long id);
    }

    protected T mAdapter;
    protected int mItemCount;
    /** True while layoutChildren runs, so the requests it causes are dropped. */
    protected boolean mBlockLayoutRequests;

    private OnItemClickListener mOnItemClickListener;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The count is read again on every change, so getCount stays in step with the adapter
            // between layouts.
            mItemCount = mAdapter.getCount();
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public FriendAdapterView(Context context) {
        super(context);
    }

    public FriendAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FriendAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getAdapter() {
        return mAdapter;
    }

    public void setAdapter(T adapter) {
        // The observer is moved off the old adapter first, so later changes in that adapter no
        // longer touch this view's count.
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mDataSetObserver);
        mAdapter = adapter;
        // A null adapter gives a count of 0 and registers no observer.
        mItemCount = adapter == null ? 0 : adapter.getCount();
        if (adapter != null) adapter.registerDataSetObserver(mDataSetObserver);
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return mItemCount;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Calls the item click listener, if any, with the click sound. Returns whether one was called.
     */
    public boolean performItemClick(View view, int position, long id) {
        if (mOnItemClickListener == null) return false;
        playSoundEffect(SoundEffectConstants.CLICK);
        mOnItemClickListener.onItemClick(this, view, position, id);
        return true;
    }

    public abstract View getSelectedView();

    public abstract void setSelection(int position);

    protected abstract void layoutChildren(int firstPosition, boolean reset, boolean move);

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // layoutChildren always starts at position 0 here, with reset following the changed flag
        // and move false. The finally block clears the flag even if layoutChildren throws, so
        // later requests are not blocked for good.
        mBlockLayoutRequests = true;
        try {
            layoutChildren(0, changed, false);
        } finally {
            mBlockLayoutRequests = false;
        }
    }

    /** Redraws after the selection moved. */
    protected void updateSelector() {
        invalidate();
    }

    /** Clears the pressed state of this view and its children, e.g. when a touch ends. */
    protected void dispatchUnpress() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPressed(false);
        }
        // The children are unpressed before the view itself.
        setPressed(false);
    }
}
