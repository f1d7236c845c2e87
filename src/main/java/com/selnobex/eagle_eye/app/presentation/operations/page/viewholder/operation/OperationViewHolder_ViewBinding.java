package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;

/**
 * Clears every field it sets in the constructor. A second unbind throws because target is nulled
 * first.
 */
public final class OperationViewHolder_ViewBinding implements Unbinder {
    private OperationViewHolder target;

    /**
     * Keeps the clicked view apart from target.cancelView, so unbind can detach the listener after
     * the target's field is cleared.
     */
    private View cancelViewSource;

    public OperationViewHolder_ViewBinding(final OperationViewHolder target, View source) {
        this.target = target;

        View view;
        target.operationTitle = butterknife.a.b_2.b(source, R.id.operation_title, "field 'operationTitle'", TextView.class);
        target.operationStatusText = butterknife.a.b_2.b(source, R.id.operation_status, "field 'operationStatusText'", TextView.class);
        target.progressBar = butterknife.a.b_2.b(source, R.id.progress_panel_progress, "field 'progressBar'", ProgressBar.class);
        target.rootView = butterknife.a.b_2.a(source, R.id.operation_item_container, "field 'rootView'");
        // The description string names the field and the click method and only labels errors. It
        // must change if either is renamed.
        view = butterknife.a.b_2.a(source, R.id.operation_cancel, "field 'cancelView' and method 'onCancelClicked$app_real_usbHummingbirdThemeRelease'");
        target.cancelView = view;
        cancelViewSource = view;
        // The listener captures target, so it keeps the view holder reachable until unbind removes
        // it.
        view.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View clickedView) {
                target.onCancelClicked$app_real_usbHummingbirdThemeRelease();
            }
        });
    }

    @Override
    public void unbind() {
        OperationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.operationTitle = null;
        target.operationStatusText = null;
        target.progressBar = null;
        target.rootView = null;
        target.cancelView = null;

        cancelViewSource.setOnClickListener(null);
        cancelViewSource = null;
    }
}
