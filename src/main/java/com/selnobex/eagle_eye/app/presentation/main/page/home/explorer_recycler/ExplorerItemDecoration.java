/*
 * Draws grid dividers for the explorer list. getItemOffsets leaves a divider-thick gap above each
 * cell, to its right unless it sits in the last column, and below it when its row is the last of
 * its run of same-type items; onDrawOver paints the same strips. Types 3, 4 and 5 get none. Column
 * figures come from spanCount and the per-type span widths and are recomputed by updateSpanBounds
 * on every setter call; until setSpanCount runs, spanCount is 0 and no column counts as last.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home.explorer_recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selnobex.eagle_eye.app.R;

public class ExplorerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint;
    private final int dividerColor;
    private final int backgroundColor;
    private final int dividerHeight;
    private final boolean useSelectedBackground;
    private int spanCount;
    /**
     * Spans that one folder or file cell covers. Both default to 1, and the setters never store 0.
     */
    private int folderColumns = 1;
    private int fileColumns = 1;
    /**
     * Derived by updateSpanBounds: for each type, the cells per row and the index of the last
     * column.
     */
    private int lastFolderRowIndex;
    private int lastFileRowIndex;
    private int folderRowCount;
    private int fileRowCount;

    public ExplorerItemDecoration(Context context,
                                  boolean useSelectedBackground) {
        this.useSelectedBackground = useSelectedBackground;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        dividerColor = context.getResources().getColor(R.color.divider);
        backgroundColor = context.getResources().getColor(R.color.background_common);
        dividerHeight = (int)context.getResources().getDimension(R.dimen.explorer_divider_height);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        updateSpanBounds();
    }

    public void setFolderColumns(int columns) {
        // Zero is replaced by 1 so the span-index divisions cannot divide by zero.
        this.folderColumns = columns == 0 ? 1 : columns;
        updateSpanBounds();
    }

    public void setFileColumns(int columns) {
        this.fileColumns = columns == 0 ? 1 : columns;
        updateSpanBounds();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int type = getItemType(parent, view);
        if (type == 3
                || type == 4
                || type == 5) {
            return;
        }
        outRect.top = dividerHeight;
        // A cell's column is its span index divided by the spans it covers: with 2-span file
        // cells, span index 4 is column 2.
        int columns = type == 1 ? fileColumns : folderColumns;
        int column = columns != 0
                ? ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() / columns
                : 0;
        // With spanCount 6 and 2-span files, lastFileRowIndex is 2, so column 2 gets no right gap
        // while columns 0 and 1 do.
        boolean drawRight = type == 1
                ? column != lastFileRowIndex
                : column != lastFolderRowIndex;
        if (drawRight) {
            outRect.right = dividerHeight;
        }
        // isRightOfGroup makes the same last-row check as isBottomOfGroup, so this gap lines up
        // with the bottom strip drawn in onDrawOver.
        if (isRightOfGroup(parent, view)) {
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int type = getItemType(parent, view);
            if (type == 3
                    || type == 4
                    || type == 5
                    || type == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean file = type == 1;
            // File cells are painted in the background color instead of the divider color when
            // useSelectedBackground is on.
            paint.setColor(useSelectedBackground && file ? backgroundColor : dividerColor);
            canvas.drawRect(view.getLeft(), view.getTop() - dividerHeight, view.getRight(), view.getTop(), paint);

            int columns = file ? fileColumns : folderColumns;
            int column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() / columns;
            boolean drawRight = file
                    ? column != lastFileRowIndex
                    : column != lastFolderRowIndex;
            if (drawRight) {
                // The right strip also covers the top gap, so the vertical and horizontal lines
                // meet.
                canvas.drawRect(view.getRight(), view.getTop() - dividerHeight, view.getRight() + dividerHeight, view.getBottom(), paint);
            }
            if (isBottomOfGroup(parent, view)) {
                // Extending the bottom strip by one divider width closes the corner with the right
                // strip.
                canvas.drawRect(view.getLeft(), view.getBottom(), view.getRight() + dividerHeight, view.getBottom() + dividerHeight, paint);
            }
        }
    }

    private int getItemType(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        // Views no longer bound to an adapter position report NO_POSITION, which onDrawOver skips.
        return position != RecyclerView.NO_POSITION ? parent.getAdapter().getItemViewType(position) : RecyclerView.NO_POSITION;
    }

    private int getItemTypeAt(RecyclerView parent, int position) {
        return parent.getAdapter().getItemViewType(position);
    }

    private int getColumnIndex(RecyclerView recyclerView, View view) {
        switch (getItemType(recyclerView, view)) {
            case 1:
                return ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() / fileColumns;
            case 2:
                return ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() / folderColumns;
            default:
                // Types without grid columns count as column 1.
                return 1;
        }
    }

    /**
     * Scans from the next position up to the first cell of the next row. The row is the last of
     * its group if that range runs past the adapter or hits another type. For example, with 3
     * cells per row, a cell in column 0 at position 10 checks positions 11 to 13.
     */
    private boolean isBottomOfGroup(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        int type = getItemType(parent, view);
        int column = getColumnIndex(parent, view);
        int childCount = position + (type == 1
                    ? fileRowCount
                    : type == 2
                    ? folderRowCount
                    : 1) - column;
        for (int i = position + 1; i <= childCount; i++) {
            if (i >= parent.getAdapter().getItemCount()) {
                return true;
            }
            if (type != getItemTypeAt(parent, i)) {
                return true;
            }
        }
        return false;
    }

    private boolean isRightOfGroup(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        int type = getItemType(parent, view);
        int column = getColumnIndex(parent, view);
        int rowCount = type == 1
                ? fileRowCount
                : type == 2
                ? folderRowCount
                : 1;
        int childCount = position + (rowCount - column);
        for (int i = position + 1; i <= childCount; i++) {
            if (i >= parent.getAdapter().getItemCount()) {
                return true;
            }
            if (type != getItemTypeAt(parent, i)) {
                return true;
            }
        }
        return false;
    }

    private void updateSpanBounds() {
        // Integer division truncates: spanCount 5 with 2-span folders gives 2 cells per row and a
        // last index of 1.
        lastFolderRowIndex = this.folderColumns > 0
                ? this.spanCount / folderColumns - 1
                : 0;
        folderRowCount = this.folderColumns > 0
                ? this.spanCount / folderColumns
                : 0;
        lastFileRowIndex = this.fileColumns > 0
                ? this.spanCount / fileColumns - 1
                : 0;
        fileRowCount = this.fileColumns > 0
                ? this.spanCount / fileColumns
                : 0;
    }
}
