// Stand-in for Flexbox 1.0's FlexboxLayout: com.google.android:flexbox 1.0 is not served, and 3.0.0 needs androidx.core,
// whose resources do not link beside the support library 28. Lays children out in rows or columns as FlexDirection says,
// starting a new line when the next child does not fit; no grow, shrink, alignment options or dividers.
package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayout extends ViewGroup {

    private int flexDirection = FlexDirection.ROW;

    private final List<FlexLine> flexLines = new ArrayList<>();

    public FlexboxLayout(Context context) {
        super(context);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFlexDirection(@FlexDirection int flexDirection) {
        if (this.flexDirection != flexDirection) {
            this.flexDirection = flexDirection;
            requestLayout();
        }
    }

    /**
     * The lines of the last measure pass; empty before the first one.
     */
    public List<FlexLine> getFlexLines() {
        return new ArrayList<>(flexLines);
    }

    private boolean isRow() {
        return flexDirection == FlexDirection.ROW || flexDirection == FlexDirection.ROW_REVERSE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final boolean row = isRow();
        final int mainSpec = row ? widthMeasureSpec : heightMeasureSpec;
        final int mainPadding = row ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        final int available = MeasureSpec.getMode(mainSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(mainSpec) - mainPadding;

        flexLines.clear();
        FlexLine line = new FlexLine();
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            final int width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            final int height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            final int main = row ? width : height;
            // This stub always starts a new line when the child would overflow the main axis; the
            // library's FlexboxLayout wraps only when flexWrap is wrap, and its default, nowrap,
            // keeps all children on one line.
            if (!line.views.isEmpty() && (long) line.mainSize + main > available) {
                flexLines.add(line);
                line = new FlexLine();
            }
            line.views.add(child);
            line.mainSize += main;
            line.crossSize = Math.max(line.crossSize, row ? height : width);
        }
        if (!line.views.isEmpty()) {
            flexLines.add(line);
        }

        int mainSize = 0;
        int crossSize = 0;
        for (FlexLine flexLine : flexLines) {
            mainSize = Math.max(mainSize, flexLine.mainSize);
            crossSize += flexLine.crossSize;
        }
        final int width = (row ? mainSize : crossSize) + getPaddingLeft() + getPaddingRight();
        final int height = (row ? crossSize : mainSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final boolean row = isRow();
        final boolean reverse = flexDirection == FlexDirection.ROW_REVERSE
                || flexDirection == FlexDirection.COLUMN_REVERSE;
        final int width = right - left;
        final int height = bottom - top;
        // Lines follow each other across the main axis: rows top down, columns left to right.
        int lineStart = row ? getPaddingTop() : getPaddingLeft();
        for (FlexLine line : flexLines) {
            // The main axis starts at the left or top edge, or at the right or bottom edge when reversed.
            int position = reverse
                    ? (row ? width - getPaddingRight() : height - getPaddingBottom())
                    : (row ? getPaddingLeft() : getPaddingTop());
            for (View child : line.views) {
                final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();
                final int childLeft;
                final int childTop;
                if (row) {
                    childTop = lineStart + lp.topMargin;
                    if (reverse) {
                        childLeft = position - lp.rightMargin - childWidth;
                        position = childLeft - lp.leftMargin;
                    } else {
                        childLeft = position + lp.leftMargin;
                        position = childLeft + childWidth + lp.rightMargin;
                    }
                } else {
                    childLeft = lineStart + lp.leftMargin;
                    if (reverse) {
                        childTop = position - lp.bottomMargin - childHeight;
                        position = childTop - lp.topMargin;
                    } else {
                        childTop = position + lp.topMargin;
                        position = childTop + childHeight + lp.bottomMargin;
                    }
                }
                // Children keep their measured cross size here, whereas the library's default
                // alignItems, stretch, stretches them to the line's cross size.
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            }
            lineStart += line.crossSize;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // This stub accepts any MarginLayoutParams; the library's FlexboxLayout requires its own
        // FlexboxLayout.LayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Attributes such as layout_flexGrow or layout_order are not read here, unlike the
        // library, whose LayoutParams parse them.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
