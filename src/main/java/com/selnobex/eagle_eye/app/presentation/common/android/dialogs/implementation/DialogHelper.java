/*
 * Shows a non-cancelable waiting dialog with a loading layout and one cancel button, under the
 * fixed tag "wait_report_dialog". WaitReportDialogPresenters binds an ActionsPresenter into
 * listener, keyed by getPresenterId, which returns that same tag. The cancel button calls
 * listener.show() and then dismisses. The static isShowing and dismissIfShowing find the fragment
 * by that tag, so they only see it when it was added under the tag getDialogTag returns.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;

public class DialogHelper
        extends com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsDialog {

    public static DialogHelper newInstance() {
        return new DialogHelper();
    }

    /**
     * Set by WaitReportDialogPresenters when the presenter is bound, and null until then.
     */
    com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter listener;

    public String getPresenterId() {
        return getDialogTag();
    }

    public com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter getPresenter() {
        return createPresenter();
    }

    public static boolean isShowing(FragmentManager fm) {
        // Only checks that a fragment with this tag is in the FragmentManager, not whether its
        // window is visible.
        return (fm.findFragmentByTag("wait_report_dialog") != null);
    }

    public static void dismissIfShowing(FragmentManager fm) {
        final DialogFragment dialogFragment = (DialogFragment) fm.findFragmentByTag("wait_report_dialog");
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    @Override public Dialog createDialog() {
        return com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper.createDialogBuilder(getActivity())
                .cancelable(false)
                .title(R.string.report_problem_load_title)
                .negativeText(R.string.cancel)
                .customView(View.inflate(getActivity(), R.layout.include_load_logs, null), false)
                .onNegative(this::onDismissClicked)
                .build();
    }

    private void onDismissClicked(MaterialDialog materialDialog, DialogAction dialogAction) {
        listener.show();
        materialDialog.dismiss();
    }

    @Override
    public String getDialogTag() {
        return "wait_report_dialog";
    }
}
