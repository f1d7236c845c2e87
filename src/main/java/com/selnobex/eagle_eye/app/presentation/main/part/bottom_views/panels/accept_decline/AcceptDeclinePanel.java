/*
 * A bottom-bar view that asks the user to confirm or cancel pending file operations and forwards
 * each choice to AcceptDeclinePresenter. The constructor inflates the layout, injects the
 * presenter and helpers, binds the views, then gives the presenter the panel's operations before
 * attaching it, so the callbacks started by attach can read that list. The presenter calls back
 * into the package-private methods to enable the confirm button, set the title, show or hide
 * loading, open the operations screen or show dialogs. Detaching from the window detaches the
 * presenter and ends its subscriptions.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.Panel;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.LoadingView;
import com.selnobex.eagle_eye.app.presentation.common.navigation.ActivityNavigator;
import com.selnobex.eagle_eye.app.presentation.upload.UploadActivity;

public class AcceptDeclinePanel extends RelativeLayout {
    /**
     * Written by AcceptDeclinePanel_MembersInjector during injectDependencies, so it is null until
     * init has run.
     */
    AcceptDeclinePresenter presenter;
    @BindView(R.id.bottom_panel_accept_decline_title)
    TextView titleView;
    @BindView(R.id.bottom_panel_accept_decline_button_confirm)
    Button confirmButton;
    /**
     * Declared as a plain View because only its click matters, and AcceptDeclinePanel_ViewBinding
     * routes that click to onCancelClick.
     */
    @BindView(R.id.bottom_panel_accept_decline_button_cancel)
    View cancelButton;
    /**
     * Used only to colour the positive button of the slow-operation dialog.
     */
    ResourceProvider resourceProvider;
    AnalyticsHelper analyticsHelper;

    public AcceptDeclinePanel(Context context, Panel info) {
        super(context);
        init(info);
    }

    /**
     * The order matters: ButterKnife can only find views once the layout is inflated, and the
     * presenter and analyticsHelper are null until injection has run.
     */
    private void init(Panel panel) {
        // inflate UI
        inflateLayout();
        // inject dependencies and bind views
        injectDependencies();
        // initialize UI components
        confirmButton.setText(getConfirmText(panel));
        // This is the first click handler; setAgreeButtonEnabled later replaces it with
        // onAgreeClick or removes it, and both handlers end in presenter.approve.
        confirmButton.setOnClickListener(this::onConfirmClick);
        presenter.setOperations(panel.getOperations());
        presenter.attach(this);
        // track click events
        analyticsHelper.trackTouches(confirmButton, UiElement.CONFIRMATION_PANEL_CONFIRM);
        analyticsHelper.trackTouches(cancelButton, UiElement.CONFIRMATION_PANEL_CANCEL);
        analyticsHelper.trackTouches(this, UiElement.NONE);
        // getOperation may return null, which updateContentDescription turns into the default
        // description.
        updateContentDescription(panel.getOperation());
    }

    private void onConfirmClick(View confirmButton) {
        presenter.approve();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the presenter's subscriptions, so path or loading changes no longer reach a view
        // that has left the screen.
        presenter.detach();
    }

    /**
     * The annotation names no id; AcceptDeclinePanel_ViewBinding attaches this method to the
     * cancel button.
     */
    @OnClick
    public void onCancelClick() {
        presenter.cancelOperations();
    }

    /**
     * A disabled button is drawn at half alpha and loses its listener, so a click that still
     * reaches it does nothing.
     */
    void setAgreeButtonEnabled(boolean enabled) {
        this.confirmButton.setEnabled(enabled);
        this.confirmButton.setClickable(enabled);
        this.confirmButton.setAlpha(enabled ? 1f : 0.5f);
        this.confirmButton.setOnClickListener(enabled ? this::onAgreeClick : null);
    }

    private void onAgreeClick(View v) {
        presenter.approve();
    }

    void updateSelectedTitle(int count) {
        // The count is passed twice, once to pick the plural form and once as the format argument,
        // so 3 selects the plural text and prints 3.
        titleView.setText(getResources().getQuantityString(R.plurals.bottom_sheet_selected_title, count, count));
    }

    /**
     * Shown when approve finds that a move's source is read-only, and offers a copy instead: the
     * positive button calls cancelAndCopy and the negative button calls cancelAll.
     */
    void showReadOnlyMoveDialog(FileOperation operation) {
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getContext().getString(R.string.dialog_read_only_move_title))
                        .message(getContext().getString(R.string.dialog_read_only_move_message))
                        .positiveText(getContext().getString(R.string.bottom_panel_copy))
                        .negativeText(getContext().getString(R.string.cancel))
                        .build());

        dialog.setPositiveListener(() -> copyOperation(operation));
        dialog.setNegativeListener(() -> cancelOperation());
        // The context must be an AppCompatActivity, or this cast throws.
        dialog.showWithTag(((AppCompatActivity) getContext()));
    }

    private void copyOperation(FileOperation operation) {
        presenter.cancelAndCopy(operation);
    }

    private void cancelOperation() {
        presenter.cancelAll();
    }

    void hideLoading() {
        // The mask appears only when the host activity implements LoadingView; for any other host
        // this call and hideLoading do nothing.
        if (getContext() instanceof LoadingView) {
            ((LoadingView) getContext()).hideProgressWithMask();
        }
    }

    void showLoading() {
        if (getContext() instanceof LoadingView) {
            ((LoadingView) getContext()).showProgressWithMask();
        }
    }

    void showDetails() {
        ActivityNavigator.startOperations(getContext());
    }

    void showSlowOperationDialog(FileOperation operation, String sourceName) {
        // Only MOVE selects the move strings; every other type gets the copy wording.
        boolean isMove = operation.getOperationType() == FileOperation.Type.MOVE;
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getContext().getString(isMove ? R.string.dialog_slow_moves_title : R.string.dialog_slow_copies_title))
                        .message(getContext().getString(isMove ? R.string.dialog_slow_moves_message : R.string.dialog_slow_copies_message, sourceName))
                        .positiveText(getContext().getString(isMove ? R.string.operation_move : R.string.operation_copy))
                        .negativeText(getContext().getString(isMove ? R.string.sidemenu_item_cancel_move : R.string.sidemenu_item_cancel_copy))
                        .positiveColor(resourceProvider.getColor(R.color.red))
                        .build());

        dialog.setPositiveListener(() -> queueOperation(operation));
        dialog.setNegativeListener(() -> cancelSlowOperation());
        // The dialog cannot be dismissed by back or by an outside tap, so the user has to either
        // queue the operation or cancel it.
        dialog.setCancelable(false);
        dialog.showWithTag(((AppCompatActivity) getContext()));
    }

    private void queueOperation(FileOperation operation) {
        presenter.propagateOperation(operation);
    }

    private void cancelSlowOperation() {
        presenter.cancelOperations();
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.panel_accept_decline, this);
        // A clickable panel consumes touches, so they do not fall through to the views underneath
        // it.
        setClickable(true);
        int height = getResources().getDimensionPixelSize(R.dimen.bottom_panel_height);
        // FrameLayout parameters with full width and a fixed height taken from a dimension
        // resource.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setBackgroundResource(R.color.panel_background);
    }

    private void injectDependencies() {
        // UploadActivity uses the explorer component and every other host uses the UI component,
        // and both have to supply the presenter, analyticsHelper and resourceProvider.
        boolean isUploadActivity = getContext() instanceof UploadActivity;
        if (isUploadActivity) {
            ComponentHolder.getExplorerComponent().inject(this);
        } else {
            ComponentHolder.getUiComponent().inject(this);
        }
        // Runs after injection, and needs the layout that inflateLayout has already added.
        ButterKnife.bind(this);
    }

    private String getConfirmText(Panel info) {
        String text = getResources().getString(android.R.string.ok);
        // Several operations get the details label, which matches approve opening the operations
        // screen when the list does not hold exactly one entry.
        if (!info.isSingleOperation()) {
            text = getResources().getString(R.string.bottom_panel_details);
        } else {
            FileOperation operation = info.getOperation();
            // Types without a case here, such as CLONE, keep the OK text.
            switch (operation.getOperationType()) {
                case COPY:
                    text = getResources().getString(R.string.bottom_panel_copy);
                    break;
                case SAVE:
                    text = getResources().getString(R.string.bottom_panel_save);
                    break;
                case MOVE:
                    text = getResources().getString(R.string.bottom_panel_move);
                    break;
                case INGEST:
                    text = getResources().getString(R.string.bottom_panel_ingest);
                    break;
                case UPLOAD:
                    text = getResources().getString(R.string.bottom_panel_upload);
                    break;
            }
        }
        return text;
    }

    /**
     * Only COPY, MOVE and INGEST have their own accessibility text; a null operation or any other
     * type falls back to panel_default.
     */
    private void updateContentDescription(FileOperation operation) {
        int res = R.string.panel_default;
        if (operation != null) {
            switch (operation.getOperationType()) {
                case COPY:
                    res = R.string.panel_request_copy;
                    break;
                case MOVE:
                    res = R.string.panel_request_move;
                    break;
                case INGEST:
                    res = R.string.panel_request_ingest;
                    break;
            }
        }
        setContentDescription(getContext().getString(res));
    }
}
