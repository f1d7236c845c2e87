/*
 * Horizontal scrolling bar that shows a folder path as a row of names separated by arrow images.
 * At construction, dependencies come from one of two DI components, chosen by the hosting
 * activity. setPath rebuilds the whole row on each call, marks the last entry as current, and
 * scrolls to the end after layout. Tapping a non-current crumb opens that folder through the
 * injected interactor, unless the explorer model is in select mode. Every touch that passes
 * through the bar is recorded for analytics before normal scroll handling.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.presentation.upload.UploadActivity;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class BreadCrumbsView extends HorizontalScrollView {

    /**
     * These fields are filled by injectDependencies during construction and are non-private, as
     * field injection requires.
     */
    @Inject
    AnalyticsHelper analyticsTracker;

    @Inject
    FileExplorerModel explorerModel;

    @Inject
    FileBrowsingInteractor itemSelector;

    public BreadCrumbsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        injectDependencies(context);
    }

    public BreadCrumbsView(Context context) {
        this(context, null);
    }

    public BreadCrumbsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void injectDependencies(Context context) {
        // The cast assumes the context is a ContextThemeWrapper. An UploadActivity base context
        // selects the explorer component; any other context selects the UI component.
        if (((ContextThemeWrapper) context).getBaseContext() instanceof UploadActivity) {
            ComponentHolder.getExplorerComponent()
                           .inject(this);
        } else {
            ComponentHolder.getUiComponent()
                           .inject(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercept sees touches bound for child crumbs too, so taps are recorded. Returning the
        // super result keeps the default scroll behavior.
        analyticsTracker.recordTouch(event, UiElement.TOP_BAR_BREAD_CRUMBS);
        return super.onInterceptTouchEvent(event);
    }

    public void setPath(List<ExplorerItem> items) {
        // With zero or one item no crumbs are shown, so any earlier crumbs are removed.
        if (items.isEmpty() || items.size() == 1) {
            removeAllViews();
            return;
        }

        // Reverses the caller's list in place, so the caller's list changes. The input is current
        // folder first; after reversal, index 0 is the root and the last item is current.
        Collections.reverse(items);

        // A HorizontalScrollView holds a single child, so the old row is dropped before the new
        // one is added.
        removeAllViews();

        ViewGroup rowLayout = createRowLayout();
        addView(rowLayout);

        for (int i = 0; i < items.size(); i++) {
            final ExplorerItem item = items.get(i);

            // The first crumb gets the wider left padding and no separator before it. It is never
            // current, since at least two items reach here. For example, [c, b, a] becomes a › b ›
            // c, with c current.
            if (i == 0) {
                TextView crumb = createCrumb(item, false);
                crumb.setPadding(getResources().getDimensionPixelSize(R.dimen.bread_crumbs_padding_left),
                                 0,
                                 getResources().getDimensionPixelSize(R.dimen.bread_crumbs_padding_inner),
                                 0);
                rowLayout.addView(crumb);
            } else {
                boolean current = i == items.size() - 1;
                View separator = createSeparator(current);
                rowLayout.addView(separator);

                View crumb = createCrumb(item, current);
                rowLayout.addView(crumb);
            }
        }
        // Posting delays the scroll until the new row has been measured; scrolling right away
        // would use the old content width.
        post(this::scrollToEnd);
    }

    private void scrollToEnd() {
        fullScroll(FOCUS_RIGHT);
    }

    private ViewGroup createRowLayout() {
        LinearLayout rowLayout = new LinearLayout(getContext());
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                ViewGroup.LayoutParams.MATCH_PARENT));

        return rowLayout;
    }

    private ImageView createSeparator(boolean current) {
        ImageView separator = new ImageView(getContext());
        separator.setImageResource(R.drawable.ic_bread_crumbs);

        // Only the separator just before the current crumb stays opaque; the others are drawn at
        // half alpha.
        if (!current) {
            separator.setAlpha(0.5f);
        }

        return separator;
    }

    private TextView createCrumb(final ExplorerItem item, boolean current) {
        TextView crumb = new TextView(getContext());
        crumb.setPadding(getResources().getDimensionPixelSize(R.dimen.bread_crumbs_padding_inner),
                         0,
                         getResources().getDimensionPixelSize(R.dimen.bread_crumbs_padding_inner),
                         0);
        crumb.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                          getResources().getDimension(R.dimen.bread_crumbs_text_size));
        crumb.setTextColor(getResources().getColor(current ? R.color.bread_crumbs_normal_text
                                                           : R.color.bread_crumbs_transparent_text));
        crumb.setText(item.getFileEntity()
                          .getName());

        // The current crumb gets no click listener, so tapping it does nothing.
        if (!current) {
            crumb.setOnClickListener(view -> onCrumbClicked(item, view));
        }

        return crumb;
    }

    private void onCrumbClicked(ExplorerItem item, View view) {
        // Crumb taps are ignored while the explorer is in select mode.
        if(!explorerModel.isSelectMode()) {
            itemSelector.openFolder(item);
        }
    }
}
