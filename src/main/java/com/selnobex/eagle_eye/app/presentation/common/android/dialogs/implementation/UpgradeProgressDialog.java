/*
 * Shows a non-cancelable firmware upgrade progress dialog with a label and a SeekBar scaled 0 to
 * 100 that the user cannot drag. Callers feed progress through updateProgress, which also works
 * before the views exist by storing the value for createDialog to apply. Progress survives
 * recreation through the saved state. setAnimating(true) plays the remaining progress up to 100 on
 * the main thread over about two seconds and then dismisses, while setAnimating(false) dismisses
 * at once. onDestroy cancels a running animation so no update reaches a destroyed fragment.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;

import java.util.concurrent.TimeUnit;

public class UpgradeProgressDialog
        extends com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment{

    private String version;
    private TextView progressLabel;
    private SeekBar progressBar;
    private int progress;
    private rx.Subscription animationSubscription;

    /**
     * Returns the fragment already registered under the dialog tag, so a recreated activity reuses
     * it and its saved progress; otherwise it builds a new one. The version argument is ignored
     * when a fragment already exists.
     */
    public static UpgradeProgressDialog getOrCreate(AppCompatActivity activity, String version) {
        final UpgradeProgressDialog existingDialog = (UpgradeProgressDialog)activity
                .getSupportFragmentManager().findFragmentByTag("upgrade_dialog_tag");
        if (existingDialog != null) {
            return existingDialog;
        }

        final Bundle args = new Bundle();
        args.putString("version", version);
        final UpgradeProgressDialog fragment = new UpgradeProgressDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected void onInitialize() {
        com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder.getUiComponent().inject(this);
    }

    @Override protected void handleArguments(Bundle args) {
        version = args.getString("version");
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        outState.putInt("progress", progress);
        super.onSaveInstanceState(outState);
    }

    @Override protected void restoreState(Bundle savedInstanceState) {
        // Falls back to the current field value when the key is absent.
        progress = savedInstanceState.getInt("progress", progress);
    }

    @Override @SuppressLint("ClickableViewAccessibility")
    public Dialog createDialog() {
        final MaterialDialog.Builder builder = com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper.createDialogBuilder(getActivity());
        final String title = getActivity().getString(R.string.dialog_fw_progress_title, version);
        builder.title(title);
        final View view = View.inflate(getActivity(), R.layout.dialog_upgrade_progress, null);
        progressLabel = (TextView) view.findViewById(R.id.upgrade_progress_label);
        progressLabel.setText(getString(R.string.dialog_fw_progress_label_format, 0));
        progressBar = (SeekBar) view.findViewById(R.id.upgrade_progress_progress);
        progressBar.setMax(100);
        // the user must not move the progress by hand
        progressBar.setOnTouchListener((v,e) -> true);
        updateProgress(progress);
        builder.customView(view, false);
        builder.cancelable(false);
        setCancelable(false);
        return builder.build();
    }

    public void updateProgress(int value) {
        this.progress = value;
        // The views exist only after createDialog; before then only the field is updated.
        if (progressLabel != null && progressBar != null) {
            progressLabel.setText(getString(R.string.dialog_fw_progress_label_format, value));
            progressBar.setProgress(value);
        }
    }

    public void setAnimating(boolean val) {
        if (val) {
            startAnimation();
        }
        else {
            dismiss();
        }
    }

    public void startAnimation() {
        final int time = 2000;
        final int remainings = 100 - progress;
        // Spreads the remaining steps over the two seconds: progress 60 leaves 40 steps of 50 ms
        // each. At progress 100 the divisor is clamped to 1 so it never divides by zero.
        final int tickTime = time / Math.max(1, remainings);
        // range emits progress, progress+1 and so on, each delayed by tickTime in order. takeUntil
        // completes the stream once 100 is emitted, and completion calls dismiss; from progress 60
        // that is 41 updates.
        animationSubscription = rx.Observable.range(progress, 100)
            .concatMap((rx.functions.Func1<Integer, rx.Observable<Integer>>) i -> rx.Observable.just(i).delay(tickTime, TimeUnit.MILLISECONDS))
            .takeUntil(i -> i >= 100)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe((rx.functions.Action1<Integer>) this::updateProgress, this::onAnimationError, this::dismiss);
    }

    @Override
    public void onDestroy() {
        if (animationSubscription != null) {
            animationSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void onAnimationError(Throwable th) {
        logger.warn("Error while animate update progress: ", th);
        dismiss();
    }

    @Override
    public String getDialogTag() {
        return "upgrade_dialog_tag";
    }
}
