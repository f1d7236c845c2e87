/*
 * Binds the panel's title, confirm button and cancel button by id and wires the cancel click to
 * onCancelClick; ButterKnife.bind in AcceptDeclinePanel.injectDependencies creates it, and unbind
 * reverses it once.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class AcceptDeclinePanel_ViewBinding implements Unbinder {
    private AcceptDeclinePanel target;

    /**
     * Kept separately so unbind can remove the listener after the target's cancelButton field has
     * been cleared.
     */
    private View cancelButtonView;

    public AcceptDeclinePanel_ViewBinding(final AcceptDeclinePanel target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted description becomes part of that error message.
        target.titleView = Utils.findRequiredViewAsType(
                source, R.id.bottom_panel_accept_decline_title, "field 'titleView'", TextView.class);
        target.confirmButton = Utils.findRequiredViewAsType(
                source, R.id.bottom_panel_accept_decline_button_confirm, "field 'confirmButton'", Button.class);
        view = Utils.findRequiredView(
                source, R.id.bottom_panel_accept_decline_button_cancel, "field 'cancelButton' and method 'onCancelClick'");
        target.cancelButton = view;
        cancelButtonView = view;
        // ButterKnife's debouncing listener ignores rapid repeated clicks, so one tap does not
        // cancel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        AcceptDeclinePanel target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleView = null;
        target.confirmButton = null;
        target.cancelButton = null;

        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
