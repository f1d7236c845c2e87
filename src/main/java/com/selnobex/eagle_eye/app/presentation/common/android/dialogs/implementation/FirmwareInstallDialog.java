/*
 * Asks the user whether to download a firmware update, showing the version and a formatted file
 * size taken from the fragment arguments. newInstance packs both values into a Bundle,
 * handleArguments reads them back into fields, and createDialog builds the subtitle from them. The
 * two buttons each log a click through analytics, call hide() or show() on the ActionsPresenter
 * that UpgradeDialogPresenters binds into listener, and dismiss. onInitialize injects the
 * dependencies, and neither back press nor an outside touch can cancel the dialog.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;

public class FirmwareInstallDialog
        extends com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsDialog
        implements com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogView {

    private String version;
    private long fileSize;

    /**
     * The values travel in the arguments Bundle rather than in fields, so they are still there
     * after the system recreates the fragment.
     */
    public static FirmwareInstallDialog newInstance(String version, long fileSize) {
        final Bundle args = new Bundle();
        args.putString("VERSION_TAG", version);
        args.putLong("FILE_SIZE_TAG", fileSize);
        final FirmwareInstallDialog fragment = new FirmwareInstallDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assigned by UpgradeDialogPresenterBinding.setPresenter, not by injection.
     */
    com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter listener;
    com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper analytics;

    @Override protected void onInitialize() {
        com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder.getUiComponent().inject(this);
    }

    public String getPresenterId() {
        return getDialogTag();
    }

    public com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter getPresenter() {
        return createPresenter();
    }

    /**
     * The keys must match those written in newInstance; a missing size reads back as 0.
     */
    @Override protected void handleArguments(Bundle args) {
        version = args.getString("VERSION_TAG");
        fileSize = args.getLong("FILE_SIZE_TAG");
    }

    @Override
    public Dialog createDialog() {
        final MaterialDialog.Builder builder = com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper.createDialogBuilder(getActivity());
        builder.positiveText(R.string.dialog_fw_update_positive);
        builder.negativeText(R.string.dialog_fw_update_negative);

        final String size = com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils.formatSize(getResources(), fileSize);
        final String subTitleText = getString(R.string.dialog_fw_update_subtitle, version, size);
        final View view = View.inflate(getActivity(), R.layout.dialog_upgrade, null);
        ((TextView) view.findViewById(R.id.dialog_upgrade_subtitle)).setText(subTitleText);
        ((TextView) view.findViewById(R.id.dialog_upgrade_message)).setText(R.string.dialog_fw_update_message);
        builder.customView(view, false);

        builder.onPositive(this::onDownloadNowClicked);
        builder.onNegative(this::onDownloadLaterClicked);
        // Both flags are set: the fragment flag covers the DialogFragment's own cancel handling,
        // and the builder flag covers the MaterialDialog's.
        setCancelable(false);
        builder.cancelable(false);
        return builder.build();
    }

    private void onDownloadNowClicked(MaterialDialog materialDialog, DialogAction dialogAction) {
        analytics.trackClick(com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement.UPDATE_DOWNLOAD_NOW);
        listener.hide();
        materialDialog.dismiss();
    }

    private void onDownloadLaterClicked(MaterialDialog materialDialog, DialogAction dialogAction) {
        analytics.trackClick(com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement.UPDATE_DOWNLOAD_LATER);
        listener.show();
        materialDialog.dismiss();
    }

    @Override
    public void show(AppCompatActivity activity) {
        super.show(activity.getSupportFragmentManager(), "Upgrade_dialog");
    }
}
