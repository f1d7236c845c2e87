/*
 * Adds spacing and dividers to the operations list: each row gets a small top gap, the first row
 * and every header row get an extra larger gap, and a divider drawable is painted above the first
 * visible child and below every child. Pixel sizes are derived once from display density in the
 * constructor.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.OperationsHeaderViewHolder;

public class OperationsListItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable dividerDrawable;
    private final int headerSpacing;
    private final int dividerSpacing;

    public OperationsListItemDecoration(final Context context) {
        dividerDrawable = context.getResources()
            .getDrawable(R.drawable.operations_deivider);
        // 16dp converted to pixels and truncated by the cast; at a density of 2.0 this is 32px,
        // and the 2dp divider spacing below is 4px.
        headerSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            16, context.getResources()
            .getDisplayMetrics());
        dividerSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            2, context.getResources()
            .getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent,
        final RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        final boolean isHeader =
            (parent.getChildViewHolder(view) instanceof OperationsHeaderViewHolder);
        // Position 0 gets the header gap even when it is not a header, for example when job rows
        // come first. At density 2.0 a header row gets 4 + 32 = 36px of top offset and an ordinary
        // row 4px.
        final boolean addOffset = ((position == 0) || isHeader);
        final int offset = dividerSpacing + (addOffset ? headerSpacing : 0);
        outRect.top = offset;
    }

    @Override
    public void onDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {

        // Dividers span the recycler's width inside its horizontal padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            // Only the first visible child also gets a divider above it, filling the strip just
            // over its top edge.
            if (i == 0) {
                final int top = child.getTop();
                final int bottom = top - dividerDrawable.getIntrinsicHeight();
                dividerDrawable.setBounds(left, bottom, right, top);
                dividerDrawable.draw(c);
            }

            // Below each child the divider runs from its bottom edge down by the drawable's
            // intrinsic height, into the top offset of the next row.
            final int bottom = child.getBottom();
            final int top = bottom + dividerDrawable.getIntrinsicHeight();
            dividerDrawable.setBounds(left, bottom, right, top);
            dividerDrawable.draw(c);
        }
    }
}
