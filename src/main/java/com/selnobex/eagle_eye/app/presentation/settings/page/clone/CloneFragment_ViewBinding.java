/*
 * Binds the clone fragment's views to its fields by id through ButterKnife and wires both
 * getting-started texts to onGettingStartedClick; unbind undoes every step. Each lookup uses a
 * required-view call, so a layout lacking any of these ids makes the constructor fail rather than
 * leave a null field. The target reference doubles as a flag: once unbind clears it, a second
 * unbind throws.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.clone;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class CloneFragment_ViewBinding implements Unbinder {
    private CloneFragment target;

    /**
     * Kept only so unbind can detach the listeners set in the constructor.
     */
    private View gettingStartedClickView;
    private View emptyGettingStartedClickView;

    public CloneFragment_ViewBinding(final CloneFragment target, View source) {
        this.target = target;

        target.gettingStartedContainer = Utils.findRequiredViewAsType(source, R.id.clone_getting_started_container, "field 'gettingStartedContainer'", ViewGroup.class);
        // One lookup serves both the field and the click listener, hence the separate cast to
        // TextView afterwards.
        View view = Utils.findRequiredView(source, R.id.clone_getting_started, "field 'gettingStartedView' and method 'onGettingStartedClick'");
        target.gettingStartedView = Utils.castView(view, R.id.clone_getting_started, "field 'gettingStartedView'", TextView.class);
        gettingStartedClickView = view;
        // DebouncingOnClickListener ignores taps that come before its posted re-enable runs, so a
        // quick double tap triggers a single click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGettingStartedClick();
            }
        });
        // The empty-state text gets the same handler, so the link works whichever container is
        // visible.
        View view2 = Utils.findRequiredView(source, R.id.clone_empty_getting_started, "field 'emptyGettingStartedView' and method 'onGettingStartedClick'");
        target.emptyGettingStartedView = Utils.castView(view2, R.id.clone_empty_getting_started, "field 'emptyGettingStartedView'", TextView.class);
        emptyGettingStartedClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGettingStartedClick();
            }
        });
        target.historyContainer = Utils.findRequiredViewAsType(source, R.id.clone_history_container, "field 'historyContainer'", ViewGroup.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.backup_history_recycler, "field 'recyclerView'", RecyclerView.class);
        target.emptyContainer = Utils.findRequiredViewAsType(source, R.id.clone_empty_container, "field 'emptyContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        CloneFragment target = this.target;
        // Clearing target first makes any second call fail here instead of touching already nulled
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gettingStartedContainer = null;
        target.gettingStartedView = null;
        target.emptyGettingStartedView = null;
        target.historyContainer = null;
        target.recyclerView = null;
        target.emptyContainer = null;

        // Removing the listeners drops the anonymous classes that capture the fragment, so the
        // views no longer hold it.
        gettingStartedClickView.setOnClickListener(null);
        gettingStartedClickView = null;
        emptyGettingStartedClickView.setOnClickListener(null);
        emptyGettingStartedClickView = null;
    }
}
