/*
 * Shows a full-screen, transparent, non-cancelable hint whose only control is an OK button.
 * onCreateDialog builds the bare transparent window, onCreateView inflates the hint layout and
 * binds views, and onViewCreated wires the button. The button hides through the presenter and then
 * dismisses. The presenter comes from createPresenter via HintPinchDialogBinder and is built from
 * the callback given to setDialogComponent, so that setter must run before the binder creates the
 * presenter.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogView;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HintPinchDialog extends com.arellomobile.mvp.MvpAppCompatDialogFragment implements DialogView {

    private static final Logger log =
            LoggerFactory.getLogger("HintPinchDialog");

    private Unbinder viewUnbinder;
    /**
     * Callback handed to the presenter; it stays null unless setDialogComponent is called.
     */
    private rx.functions.Action0 dialogComponent;

    ActionsPresenter presenter;

    public static HintPinchDialog newInstance() {
        Bundle args = new Bundle();
        HintPinchDialog fragment = new HintPinchDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public ActionsPresenter createPresenter() {
        // The same callback fills the second and fifth constructor slots; the other four are null.
        return new ActionsPresenter(null, dialogComponent, null, null, dialogComponent, null);
    }

    public void setDialogComponent(rx.functions.Action0 dialogComponent) {
        this.dialogComponent = dialogComponent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.info("[{}] created", System.identityHashCode(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pinch_hint, container);
        // The Unbinder is kept so onDestroyView can release these view bindings.
        viewUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button okButton = view.findViewById(R.id.pinch_hint_button);
        okButton.setOnClickListener(this::onPinchHintClick);
    }

    private void onPinchHintClick(View v) {
        presenter.hide();
        // Hiding through the presenter comes first. The dialog from getDialog(), which can be
        // null, is then handed to consumeIfNotNull with Dialog::dismiss.
        CallbackUtils.consumeIfNotNull(getDialog(), (io.reactivex.functions.Consumer<Dialog>) Dialog::dismiss);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content frame and the window background are both transparent and fill the screen.
        // Cancelation is turned off on both the fragment and the Dialog, so back presses and
        // outside touches do not close the hint.
        View contentView = new FrameLayout(getActivity());
        contentView.setBackgroundColor(Color.TRANSPARENT);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog pinchDialog = new Dialog(getActivity());
        pinchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pinchDialog.setContentView(contentView);
        pinchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pinchDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(false);
        pinchDialog.setCancelable(false);
        return pinchDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Saves presenter state after the base class has handled the cancel.
        presenter.save();
    }

    @Override
    public void onDestroyView() {
        log.debug("[{}] view destroyed", System.identityHashCode(this));
        // Unbinds before super.onDestroyView and clears the reference, so a repeated call does
        // nothing.
        if (viewUnbinder != null) {
            viewUnbinder.unbind();
            viewUnbinder = null;
        }
        super.onDestroyView();
    }

    public void show(android.support.v4.app.FragmentManager manager) {
        // Always shows under the fixed tag "HintPinchDialog" in the given manager.
        super.show(manager, "HintPinchDialog");
    }


}
