/*
 * Shows a centered horizontal row of dot ImageViews, one per page, with the selected dot at full
 * alpha and the others at alpha 77 (about 30%). The page count, selected page and colors come from
 * XML attributes or from setters. setNumberPages removes every dot and inflates new ones.
 * selectPage restyles only the old and the new dot. An optional PageIndicatorAdapter supplies the
 * count and can customise each dot. Its items must be set before setIndicatorAdapter, because the
 * count is read only at that moment.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.resources.StyleableAttributes;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays page indicator dots in a row.
 */
public class PageIndicatorWidget extends LinearLayout {
    private int pageCount;
    private int selectedPage;
    /**
     * Color resource ids; 0 means unset. With selectedColorRes at 0, selection changes alpha only
     * and leaves the tint alone.
     */
    private int dotColorRes;
    private int selectedColorRes;
    private PageIndicatorAdapter adapter;

    public PageIndicatorWidget(final Context context) {
        this(context, null);
    }

    public PageIndicatorWidget(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorWidget(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void setIndicatorAdapter(final PageIndicatorAdapter adapter) {
        this.adapter = adapter;
        // Rebuilds the dots from the adapter's current count; later setItems calls do not refresh
        // the row by themselves.
        setNumberPages(adapter.getCount());
    }

    public void setNumberPages(final int pages) {
        pageCount = pages;
        removeAllViews();
        createIndicators();
    }

    public void selectPage(final int page) {
        // getChildAt returns null for an index outside the current children, so an out-of-range
        // page skips that step, yet selectedPage is still stored.
        final View currSelectedView = getChildAt(selectedPage);
        final View newView = getChildAt(page);
        if (currSelectedView != null) {
            ((ImageView) currSelectedView).getDrawable().setAlpha(77); // 30%
            if (selectedColorRes != 0) {
                // Restores the normal dot tint, or clears it when no dot color is set. The adapter
                // then rebinds the dot so its own styling is applied again after the reset.
                ImageViewCompat.setImageTintList((ImageView) currSelectedView, dotColorRes != 0
                        ? ColorStateList.valueOf(ContextCompat.getColor(getContext(), dotColorRes)) : null);
                if (adapter != null) {
                    adapter.bindViewAt((ImageView) currSelectedView, selectedPage);
                }
            }
        }
        if (newView != null) {
            final ImageView indicator = (ImageView) newView;
            indicator.getDrawable().setAlpha(0xFF); //100%
            if (selectedColorRes != 0) {
                ImageViewCompat.setImageTintList(indicator,
                        ColorStateList.valueOf(ContextCompat.getColor(getContext(), selectedColorRes)));
            }
        }
        selectedPage = page;
    }

    private void init(final AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        if (attrs != null) {
            readAttributes(attrs);
        }
        // Builds the dots and applies the selected styling, using values from attributes when
        // present and 0 otherwise, which gives an empty row.
        setNumberPages(pageCount);
        selectPage(selectedPage);
    }

    private void readAttributes(final AttributeSet attrs) {
        final TypedArray arr = getContext().obtainStyledAttributes(attrs, StyleableAttributes.PageIndicatorWidget);
        // Reads by index into StyleableAttributes.PageIndicatorWidget. Index 2 is the page count,
        // 3 the selected page, 1 the dot color and 0 the selected color. Each falls back to the
        // current field value.
        pageCount = arr.getInt(2, pageCount);
        selectedPage = arr.getInt(3, selectedPage);
        dotColorRes = arr.getResourceId(1, dotColorRes);
        selectedColorRes = arr.getResourceId(0, selectedColorRes);
        arr.recycle();
    }

    private void createIndicators() {
        // The color is resolved once for all dots; null means the dots keep the drawable's own
        // color.
        final Integer color = dotColorRes != 0 ? ContextCompat.getColor(getContext(), dotColorRes) : null;
        for (int i = 0; i < pageCount; i++) {
            final ImageView indicator = (ImageView) LayoutInflater.from(getContext()).
                    inflate(R.layout.include_indicator, this, false);
            indicator.getDrawable().setAlpha(77); // 30%
            if (color != null) {
                ImageViewCompat.setImageTintList(indicator, ColorStateList.valueOf(color));
            }
            if (adapter != null) {
                adapter.bindViewAt(indicator, i);
            }
            if (i == selectedPage) {
                indicator.getDrawable().setAlpha(0xFF); //100%
            }
            addView(indicator);
        }
    }

    /**
     * Holds its own copy of the items. getItem returns null for positions out of range, and
     * bindViewAt skips null items, so bindView only ever receives a non-null item.
     */
    public static abstract class PageIndicatorAdapter<T> {
        private final List<T> items = new ArrayList<>();

        public void setItems(final List<T> items) {
            // Copies into the internal list, so later changes to the caller's list do not reach
            // the adapter.
            this.items.clear();
            this.items.addAll(items);
        }

        public T getItem(final int position) {
            if (position < 0 || position >= items.size()) {
                return null;
            } else {
                return items.get(position);
            }
        }

        public int getCount() {
            return items.size();
        }

        public void bindViewAt(final ImageView indicator, final int position) {
            final T item = getItem(position);
            if (item != null) {
                bindView(indicator, item);
            }
        }

        public abstract void bindView(ImageView indicator, T item);
    }
}
