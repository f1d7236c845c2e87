/*
 * Shows a confirmation dialog before disconnecting a named device, listing pending task, ingest
 * and clone operations in three sections of a custom view. newInstance packs the name and copies
 * of the three lists into fragment arguments, and handleArguments reads them back into fields.
 * createDialog then reveals only the non-empty sections and fills each with one inflated row per
 * operation. It also wires the positive button to hide through the presenter and dismiss. The
 * presenter field is set by DisconnectDialogBinder, and dependencies are injected in onInitialize.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class DisconnectDialog extends ActionsDialog {

    /**
     * Argument keys; handleArguments must read with the same keys that newInstance writes.
     */
    private static final String DEVICE_NAME_ARG = "DEVICE_NAME";
    private static final String TASK_OPERATIONS_ARG = "TASK_OPERATIONS";
    private static final String INGEST_OPERATIONS_ARG = "INGEST_OPERATIONS";
    private static final String CLONE_OPERATIONS_ARG = "CLONE_OPERATIONS";

    /**
     * Assigned by DisconnectDialogBinder, not by this class; onPositiveClick relies on it being
     * bound before any click.
     */
    ActionsPresenter presenter;

    private String deviceName;
    private List<String> taskOperations;
    private List<String> ingestOperations;
    private List<String> cloneOperations;

    /**
     * Each list is copied into an ArrayList because a Bundle stores string lists only as
     * ArrayList. A null list makes the copy constructor throw NullPointerException, so callers
     * must pass empty lists instead.
     */
    public static DisconnectDialog newInstance(String deviceName,
            List<String> taskOperations,
            List<String> ingestOperations,
            List<String> cloneOperations) {
        Bundle args = new Bundle();
        args.putString(DEVICE_NAME_ARG, deviceName);
        args.putStringArrayList(TASK_OPERATIONS_ARG, new ArrayList<>(taskOperations));
        args.putStringArrayList(INGEST_OPERATIONS_ARG, new ArrayList<>(ingestOperations));
        args.putStringArrayList(CLONE_OPERATIONS_ARG, new ArrayList<>(cloneOperations));
        DisconnectDialog fragment = new DisconnectDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInitialize() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void handleArguments(Bundle args) {
        deviceName = args.getString(DEVICE_NAME_ARG);
        taskOperations = args.getStringArrayList(TASK_OPERATIONS_ARG);
        ingestOperations = args.getStringArrayList(INGEST_OPERATIONS_ARG);
        cloneOperations = args.getStringArrayList(CLONE_OPERATIONS_ARG);
    }

    @Override
    public Dialog createDialog() {
        MaterialDialog.Builder builder =
                DialogsHelper.createDialogBuilder(getContext());
        View content =
                View.inflate(getContext(), R.layout.dialog_disconnect, null);
        ViewGroup taskItems = content.findViewById(R.id.disconnect_tasks);
        View taskTitle = content.findViewById(R.id.disconnect_tasks_title);
        ViewGroup ingestItems = content.findViewById(R.id.disconnect_ingests);
        View ingestTitle = content.findViewById(R.id.disconnect_ingests_title);
        ViewGroup cloneItems = content.findViewById(R.id.disconnect_clone);
        View cloneTitle = content.findViewById(R.id.disconnect_clone_title);
        // A section's title and container are made visible only when its list has entries, so an
        // empty category shows no heading.
        if (!taskOperations.isEmpty()) {
            AndroidUtils.setVisible(true, taskTitle, taskItems);
        }
        if (!ingestOperations.isEmpty()) {
            AndroidUtils.setVisible(true, ingestTitle, ingestItems);
        }
        if (!cloneOperations.isEmpty()) {
            AndroidUtils.setVisible(true, cloneTitle, cloneItems);
        }
        for (String operation : taskOperations) {
            addOperationItem(taskItems, operation);
        }
        for (String operation : ingestOperations) {
            addOperationItem(ingestItems, operation);
        }
        for (String operation : cloneOperations) {
            addOperationItem(cloneItems, operation);
        }
        // The custom view is attached only when at least one list is non-empty; with all three
        // empty the dialog shows just the title and buttons. The positive button turns red only
        // when task operations exist. For example, no tasks and one ingest gives the list but a
        // default-colored button.
        if (!taskOperations.isEmpty() || !ingestOperations.isEmpty() || !cloneOperations.isEmpty()) {
            builder.customView(content, true);
            if (!taskOperations.isEmpty()) {
                builder.positiveColorRes(R.color.red);
            }
        }

        return builder
                .title(getString(R.string.dialog_disconnect_title, deviceName))
                .positiveText(R.string.dialog_disconnect_positive)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> onPositiveClick(dialog, which))
                .build();
    }


    /**
     * Exposes the inherited dialog tag so DisconnectDialogBinder can use it as the presenter tag.
     */
    public String getDialogTagImpl() {
        return getDialogTag();
    }

    public ActionsPresenter getPresenter() {
        return createPresenter();
    }

    /**
     * Hides through the presenter first, then dismisses the dialog itself.
     */
    private void onPositiveClick(MaterialDialog dialog, DialogAction which) {
        presenter.hide();
        dialog.dismiss();
    }

    /**
     * Inflates a fresh row with no parent and then adds it, so each operation string gets its own
     * TextView, appended in list order.
     */
    private void addOperationItem(ViewGroup parent, String operation) {
        TextView operationView = (TextView) View.inflate(getContext(), R.layout.dialog_disconnect_item, null);
        operationView.setText(operation);
        parent.addView(operationView);
    }
}
