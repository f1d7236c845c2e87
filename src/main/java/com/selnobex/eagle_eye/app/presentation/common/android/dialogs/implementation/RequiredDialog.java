/*
 * Shows a rate-the-app prompt with three custom buttons: rate in the store, send feedback by
 * email, or not now. Each button runs its action and then dismisses the fragment itself, because
 * the dialog neither auto-dismisses nor cancels. The store and feedback actions mark the app rated
 * through ratePreferences and log a click, while not now resets the rate data instead. Analytics
 * records the popup as a screen between onResume and onPause. After layout, the button row becomes
 * a reversed row or a column, depending on whether the buttons fit on one line.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.selnobex.eagle_eye.app.R;

import java.util.ArrayList;

public class RequiredDialog extends com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment {

    com.selnobex.eagle_eye.app.domain.cache.RateAppManager ratePreferences;
    com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper analytics;

    public static RequiredDialog newInstance() {
        final Bundle args = new Bundle();
        final RequiredDialog fragment = new RequiredDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInitialize() {
        com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder.getUiComponent().inject(this);
    }

    @Override public Dialog createDialog() {
        final MaterialDialog.Builder builder = com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper.createDialogBuilder(getActivity());
        final View view = View.inflate(getActivity(), R.layout.dialog_rateapp, null);
        builder.customView(view, false);
        // The buttons live in the custom view, not in the builder, so the click handlers call
        // dismiss() themselves.
        builder.autoDismiss(false);
        builder.cancelable(false);

        final MaterialDialog dialog = builder.build();

        final FlexboxLayout buttonsContainer = (FlexboxLayout) view.findViewById(R.id.rate_app_buttons_container);

        final Button positive = (Button) view.findViewById(R.id.rate_app_positive);
        final Button neutral = (Button) view.findViewById(R.id.rate_app_neutral);
        final Button negative = (Button) view.findViewById(R.id.rate_app_negative);

        positive.setText(R.string.dialog_rate_app_positive);
        positive.setOnClickListener(this::onPositiveClick);

        neutral.setText(R.string.dialog_rate_app_neutral);
        neutral.setOnClickListener(this::onNeutralClick);

        negative.setText(R.string.dialog_rate_app_not_now);
        negative.setOnClickListener(this::onNegativeClick);

        setCancelable(false);
        // Deferred with post so it runs after layout, when getFlexLines shows how the buttons
        // actually wrapped.
        buttonsContainer.post(() -> adjustButtons(buttonsContainer));

        return dialog;
    }

    private void onPositiveClick(View view) {
        openPlayStore();
        dismiss();
    }

    private void onNeutralClick(View view) {
        sendFeedbackEmail();
        dismiss();
    }

    private void onNegativeClick(View view) {
        // Unlike the other two actions, this path does not call markRated.
        ratePreferences.resetRateData();
        analytics.trackClick(com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement.RATE_APP_NOT_NOW);
        dismiss();
    }

    private void adjustButtons(FlexboxLayout layout) {
        updateFlexDirection(layout);
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.onScreenOpened(com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName.RATE_APP_POPUP);
    }

    @Override
    public void onPause() {
        super.onPause();
        analytics.onScreenClosed(com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName.RATE_APP_POPUP);
    }

    public void openPlayStore() {
        final String pkgName = getActivity().getPackageName();
        final Uri uri = Uri.parse("market://details?id=" + pkgName);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY drops the store activity once the user leaves it, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            // When no app handles the market scheme, the same details page opens as a web URL
            // instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkgName)));
        }
        // Runs after either branch, so the app counts as rated once the store or web page has been
        // requested.
        ratePreferences.markRated();
        analytics.trackClick(com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement.RATE_APP_STORE);
    }

    public void sendFeedbackEmail() {
        final String email = getString(R.string.report_problem_email);
        final String subject = getString(R.string.rate_app_email_title);
        final String text = getString(R.string.rate_app_email_message);

        try {
            com.selnobex.eagle_eye.app.presentation.common.android.util.MailIntents.sendEmail(getActivity(), email, subject, text, new ArrayList<>());
        }
        catch (ActivityNotFoundException ignored) {
            // No mail app took the intent, so an alert offers another route, and its positive
            // button runs sendFeedbackViaAlternate.
            final AlertFragmentDialog dialog = AlertFragmentDialog
                    .newInstance(AlertFragmentDialog.InitData.builder()
                            .message(getString(R.string.report_problem_not_app))
                            .positiveText(getString(R.string.report_problem_not_app_download))
                            .negativeText(getString(R.string.cancel))
                            .build());
            dialog.setPositiveListener(this::sendFeedbackViaAlternate);
            dialog.showWithTag(getBaseActivity());
        }

        // Reached both after a successful send and after the fallback alert is shown.
        ratePreferences.markRated();
        analytics.trackClick(com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement.RATE_APP_FEEDBACK);
    }

    private void sendFeedbackViaAlternate() {
        com.selnobex.eagle_eye.app.presentation.common.android.util.MailIntents.openGmailStore(getBaseActivity());
    }

    private void updateFlexDirection(FlexboxLayout layout) {
        // One flex line means all three buttons fit side by side, and ROW_REVERSE then orders them
        // right to left; otherwise they stack in a column.
        final boolean singleLine = layout.getFlexLines().size() == 1;
        if (singleLine) {
            layout.setFlexDirection(FlexDirection.ROW_REVERSE);
        }
        else {
            layout.setFlexDirection(FlexDirection.COLUMN);
        }
    }

    @Override public String getDialogTag() {
        return "RateAppDialog";
    }
}
