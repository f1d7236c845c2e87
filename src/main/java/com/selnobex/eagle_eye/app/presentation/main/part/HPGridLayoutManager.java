/*
 * Chooses a grid span count from a fixed column width and the space across the scrolling axis,
 * recomputing it during layout only when the view's size has changed. The column-width
 * constructors turn a non-positive width into 48dp, while the attribute constructor leaves
 * columnWidth at 0, so that path never recomputes the span count. An optional callback receives
 * each new count before it is applied.
 */
package com.selnobex.eagle_eye.app.presentation.main.part;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;

import rx.functions.Action1;

public class HPGridLayoutManager extends GridLayoutManager {

    /**
     * Size seen at the last recompute. Both start at 0, and layout requires positive sizes, so the
     * first real layout always recomputes.
     */
    private int lastWidth, lastHeight;

    private int columnWidth;

    /**
     * Optional; given the new span count just before setSpanCount, and only when the count
     * changes.
     */
    private Action1<Integer> spanCountCallback;

    public HPGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public HPGridLayoutManager(Context context, int columnWidth) {
        super(context, 1);
        setColumnWidth(resolveColumnWidth(context, columnWidth));
    }

    public HPGridLayoutManager(Context context, int columnWidth, int orientation, boolean reverseLayout) {
        super(context, 1, orientation, reverseLayout);
        setColumnWidth(resolveColumnWidth(context, columnWidth));
    }

    public void setSpanCountCallback(Action1<Integer> c) {
        spanCountCallback = c;
    }

    /**
     * Positive widths pass through. Zero or negative widths become 48dp converted to pixels and
     * truncated, e.g. 96 px at density 2.0.
     */
    private int resolveColumnWidth(Context context, int columnWidth) {
        if (columnWidth > 0) {
            return columnWidth;
        }

        // Default column width: 48dp
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                48, r.getDisplayMetrics());

        return (int) px;
    }

    /**
     * Non-positive widths are ignored, so columnWidth keeps its previous value.
     */
    private void setColumnWidth(int newColumnWidth) {
        if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
            columnWidth = newColumnWidth;
        }
    }

    // Recomputes the span count from the column width whenever the layout size changes
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth();
        int height = getHeight();

        if (columnWidth > 0 &&
                width > 0 && height > 0) {

            if (width != lastWidth || height != lastHeight) {
                lastWidth = width;
                lastHeight = height;

                // Vertical grids divide the width minus horizontal padding; horizontal grids
                // divide the height minus vertical padding.
                int availableSpace = getOrientation() == GridLayoutManager.VERTICAL
                        ? width - getPaddingRight() - getPaddingLeft()
                        : height - getPaddingTop() - getPaddingBottom();

                // Integer division floors, e.g. 1000 px / 96 px = 10 spans, which stays because it
                // is even. 700 / 96 = 7 drops to 6, and 1100 / 96 = 11 drops to 10.
                int spanCount = Math.max(1, availableSpace / columnWidth);

                // Prefer span counts divisible by 2 or 3
                if  ((spanCount % 2) != 0 && (spanCount % 3) != 0) {
                    spanCount--;
                }

                // Only hit when the raw count was 1: it is odd and not divisible by 3, so it was
                // decremented to 0.
                if (spanCount <= 0) spanCount = 1;

                if (spanCount != getSpanCount()) {
                    if (spanCountCallback != null) {
                        spanCountCallback.call(spanCount);
                    }
                    setSpanCount(spanCount);
                }
            }
        }

        // Runs on every pass, so children are laid out with the span count just set.
        super.onLayoutChildren(recycler, state);
    }


    /**
     * Predictive item animations are turned off for this grid.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
