/*
 * Binds a TutorialFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it on the fragment, and connects the skip and next views to onSkipClick and
 * onNextClick through debouncing listeners. unbind reverses all of this and may be called only
 * once per binding.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.PageIndicatorWidget;

public class TutorialFragment_ViewBinding implements Unbinder {
    private TutorialFragment target;
    private View skipView;
    private View nextView;
    public TutorialFragment_ViewBinding(final TutorialFragment target, final View source) {
        this.target = target;
        target.imageView = Utils.findRequiredViewAsType(source, R.id.tutorial_image, "field \'imageView\'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tutorial_title, "field \'titleView\'", TextView.class);
        target.messageView = Utils.findRequiredViewAsType(source, R.id.tutorial_message, "field \'messageView\'", TextView.class);
        // The skip view is looked up once and kept in skipView, so unbind later clears the
        // listener on the same view object that gets it here.
        View view = Utils.findRequiredView(source, R.id.tutorial_skip, "field \'skipButton\' and method \'onSkipClick\'");
        target.skipButton = Utils.castView(view, R.id.tutorial_skip, "field \'skipButton\'", TextView.class);
        this.skipView = view;
        // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks, so a quick
        // double tap does not call onSkipClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onSkipClick();
            }
        });
        target.pageIndicatorWidget = Utils.findRequiredViewAsType(source, R.id.tutorial_page_indicator, "field \'pageIndicatorWidget\'", PageIndicatorWidget.class);
        view = Utils.findRequiredView(source, R.id.tutorial_next, "field \'nextButton\' and method \'onNextClick\'");
        target.nextButton = Utils.castView(view, R.id.tutorial_next, "field \'nextButton\'", TextView.class);
        this.nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onNextClick();
            }
        });
    }
    @Override
    public void unbind() {
        final TutorialFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding is released only
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, which marks the binding as released before the fragment's
        // fields are reset.
        this.target = null;
        target.imageView = null;
        target.titleView = null;
        target.messageView = null;
        target.skipButton = null;
        target.pageIndicatorWidget = null;
        target.nextButton = null;
        // Removing the listeners drops the anonymous classes that reference target, so the views
        // no longer keep the fragment reachable.
        this.skipView.setOnClickListener(null);
        this.skipView = null;
        this.nextView.setOnClickListener(null);
        this.nextView = null;
    }
}
