/*
 * Binds the views of an operation item to an OperationViewHolder with ButterKnife. The constructor
 * looks up four required views plus the cancel view, and it routes debounced cancel clicks to
 * onCancelClicked. unbind undoes all of it. The cancel view is also kept in cancelViewSource, so
 * unbind can still remove its listener after the holder's fields are nulled.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public final class OperationViewHolder_ViewBinding implements Unbinder {
    private OperationViewHolder target;

    private View cancelViewSource;

    public OperationViewHolder_ViewBinding(final OperationViewHolder target, View source) {
        this.target = target;

        View view;
        // The findRequiredView lookups throw if source lacks the id or the view has the wrong
        // type, so the layout must contain all five ids.
        target.operationTitle = Utils.findRequiredViewAsType(source, R.id.operation_title, "field 'operationTitle'", TextView.class);
        target.operationStatusText = Utils.findRequiredViewAsType(source, R.id.operation_status, "field 'operationStatusText'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_panel_progress, "field 'progressBar'", ProgressBar.class);
        target.rootView = Utils.findRequiredView(source, R.id.operation_item_container, "field 'rootView'");
        view = Utils.findRequiredView(source, R.id.operation_cancel, "field 'cancelView' and method 'onCancelClicked'");
        target.cancelView = view;
        cancelViewSource = view;
        // The debouncing listener drops repeated taps that arrive together, so onCancelClicked is
        // not fired twice by one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OperationViewHolder target = this.target;
        // A second unbind throws instead of doing nothing, because the first call already set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.operationTitle = null;
        target.operationStatusText = null;
        target.progressBar = null;
        target.rootView = null;
        target.cancelView = null;

        // Removing the listener drops the anonymous listener's reference to the holder, which the
        // cleared fields alone would not do.
        cancelViewSource.setOnClickListener(null);
        cancelViewSource = null;
    }
}
