/*
 * A HorizontalScrollView holding one horizontal LinearLayout that mirrors an adapter. Every data
 * change rebinds all positions through fillRow, which offers the child already at each index as
 * the convertView. A click is mapped to a position by the child's index in the row, and each
 * scroll is compared with the row width to tell the listener when the end has been reached. A view
 * exists for every item, and none is recycled off-screen.
 */
package com.ellevan.dangcaphd.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A horizontal list backed by an adapter: the adapter's views sit side by side in a row that
 * scrolls sideways and follows the adapter's changes. A tap on an item reaches the item click
 * listener with its position; scrolling tells the scroll-to-end listener when the row's end comes
 * into view, and of every other scroll.
 */
public class MyHorizontalListView extends HorizontalScrollView {

    /**
     * Told when the end of the row comes into view and when the row scrolls otherwise.
     */
    public interface OnScrollToEndListener {
        void onScrollToEndChanged();

        void onScrollChanged();
    }

    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    private OnScrollToEndListener onScrollToEndListener;
    /**
     * Remembers whether the last scroll ended at the end, so onScrollToEndChanged fires once per
     * arrival instead of on every scroll while there.
     */
    private boolean atEnd = false;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }

        @Override
        public void onInvalidated() {
            fillRow();
        }
    };

    private final OnClickListener itemClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The child index equals the adapter position, because fillRow keeps child i bound to
            // item i.
            int position = row.indexOfChild(v);
            if (onItemClickListener != null && position >= 0) {
                onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
            }
        }
    };

    public MyHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The row wraps its content, so its width is the sum of the item widths and can exceed the
        // visible width.
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // Unregistering keeps a replaced adapter from rebuilding this row.
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        // Old children are dropped so the previous adapter's views are never offered as
        // convertView to the new one.
        row.removeAllViews();
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        fillRow();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnScrollToEndListener(OnScrollToEndListener listener) {
        onScrollToEndListener = listener;
    }

    /** Binds every position, handing the view already at that place back to the adapter. */
    private void fillRow() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < row.getChildCount() ? row.getChildAt(i) : null;
            View item = adapter.getView(i, old, row);
            // A new view from the adapter replaces the old child at the same index, which keeps
            // indexes aligned with positions.
            if (item != old) {
                if (old != null) {
                    row.removeViewAt(i);
                }
                row.addView(item, i);
            }
            item.setOnClickListener(itemClick);
        }
        // Children left over from a longer list are trimmed from the end, e.g. 5 children with
        // count 3 removes index 4, then index 3.
        while (row.getChildCount() > count) {
            row.removeViewAt(row.getChildCount() - 1);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The end is reached when the right edge of the visible area meets the row width, e.g.
        // scroll 700 plus width 300 against a row 1000 wide.
        boolean end = l + getWidth() >= row.getWidth();
        if (onScrollToEndListener != null) {
            if (end && !atEnd) {
                onScrollToEndListener.onScrollToEndChanged();
            } else if (!end) {
                onScrollToEndListener.onScrollChanged();
            }
        }
        atEnd = end;
    }
}
