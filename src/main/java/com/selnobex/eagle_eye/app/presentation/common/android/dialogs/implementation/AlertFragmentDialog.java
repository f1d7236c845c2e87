/*
 * Shows an alert with a title, a message, optional details and up to three buttons, all configured
 * from an InitData stored in the fragment arguments. newInstance wraps the InitData under the key
 * "builder", handleArguments unpacks it into fields, and createDialog builds the view from those
 * fields. Button clicks and cancel or dismiss events go to an ActionsPresenter.
 * AlertFragmentDialogBinder places that presenter in the package-private presenter field after
 * building it with createPresenter and keying it by resolveTitle. InitData and its builder hold
 * the settings, and the generated wrapper parcels them.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogView;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper;

import rx.functions.Action0;

import org.parceler.Parcel;
import org.parceler.Parcels;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlertFragmentDialog extends BaseDialogFragment implements DialogView {

    private static final Logger LOG = LoggerFactory.getLogger("AlertFragmentDialog");
    /**
     * Package-private because the binder in this package assigns it directly. The click, cancel
     * and dismiss handlers dereference it, so it must be bound before they run.
     */
    ActionsPresenter presenter;
    private String title;
    private CharSequence message;
    private String positiveText;
    private String neutralText;
    private String negativeText;
    private Integer titleColor;
    private Integer positiveColor;
    private Integer negativeColor;
    private Integer messageColor;
    private String details;
    private Integer detailsColor;
    private Action0 positiveListener;
    private Action0 neutralListener;
    private Action0 negativeListener;
    private Action0 backListener;
    private Action0 dismissListener;
    private Action0 cancelListener;

    /**
     * Only the InitData travels in the arguments; listeners set on the instance are plain fields
     * and are not part of the Bundle.
     */
    public static AlertFragmentDialog newInstance(InitData initData) {
        Bundle args = new Bundle();
        // Parcels.wrap uses the generated AlertFragmentDialog$InitData$$Parcelable wrapper; the
        // key "builder" must match every unwrap call in this class.
        args.putParcelable("builder", Parcels.wrap(initData));
        AlertFragmentDialog dialog = new AlertFragmentDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Presenter key made by concatenating the title and the message. For example, title "Sync"
     * with message "Failed" gives "SyncFailed", and dialogs with equal title and message get equal
     * keys. With no arguments, the simple class name is used instead.
     */
    String resolveTitle() {
        if (getArguments() != null) {
            AlertFragmentDialog.InitData parcelable =
                    Parcels.unwrap(getArguments().getParcelable("builder"));
            return parcelable.title + parcelable.message;
        }
        return getClass().getSimpleName();
    }

    /**
     * Reads the listener fields at call time, so listeners set after this call are not passed on.
     * The argument order is back, positive, negative, neutral, dismiss, cancel.
     */
    public ActionsPresenter createPresenter() {
        return new ActionsPresenter(backListener, positiveListener, negativeListener, neutralListener,
                dismissListener, cancelListener);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // Expects arguments made by newInstance, because the field reads below dereference the
        // unwrapped object.
        AlertFragmentDialog.InitData parcelable =
                Parcels.unwrap(arguments.getParcelable("builder"));
        title = parcelable.title;
        message = parcelable.message;
        positiveText = parcelable.positiveText;
        neutralText = parcelable.neutralText;
        negativeText = parcelable.negativeText;

        // Colours that are not given stay null; createDialog then skips setTextColor and the
        // layout's own colour remains.
        if (parcelable.titleColor != null) {
            titleColor = parcelable.titleColor;
        }
        if (parcelable.positiveColor != null) {
            positiveColor = parcelable.positiveColor;
        }
        if (parcelable.negativeColor != null) {
            negativeColor = parcelable.negativeColor;
        }
        messageColor = parcelable.messageColor;
        details = parcelable.details;
        detailsColor = parcelable.detailsColor;
    }

    @Override
    public Dialog createDialog() {
        // The dialog is built around a custom view inflated from dialog_alert, and the three
        // buttons come from that layout rather than from the builder.
        MaterialDialog.Builder builder = DialogsHelper.createDialogBuilder(getContext());
        View content = View.inflate(getContext(), R.layout.dialog_alert, null);
        builder.title(title);
        if (titleColor != null) {
            builder.titleColor(titleColor);
        }
        builder.customView(content, false);
        // Because the dialog is not cancelable, back press and outside touch do not close it; it
        // closes only through the dismiss calls in the button handlers.
        builder.cancelable(false);
        MaterialDialog dialog = builder.build();

        TextView message = content.findViewById(R.id.alert_message);
        FlexboxLayout buttonsContainer = content.findViewById(R.id.alert_buttons_container);
        Button positive = content.findViewById(R.id.alert_positive);
        Button neutral = content.findViewById(R.id.alert_neutral);
        Button negative = content.findViewById(R.id.alert_negative);
        message.setText(this.message);
        if (messageColor != null) {
            message.setTextColor(messageColor);
        }
        TextView detailsView = content.findViewById(R.id.alert_details);
        detailsView.setText(details);
        // Details are hidden when null or empty, leaving the message to stand alone.
        detailsView.setVisibility(TextUtils.isEmpty(details) ? View.GONE : View.VISIBLE);
        if (detailsColor != null) {
            detailsView.setTextColor(detailsColor);
        }
        // bindButton hides any button whose text is null or empty. For example, an InitData with
        // only positiveText shows a single button.
        bindButton(positive, positiveText);
        bindButton(neutral, neutralText);
        bindButton(negative, negativeText);
        positive.setOnClickListener((view) -> onPositiveClicked(view));
        neutral.setOnClickListener((view) -> onNeutralClicked(view));
        // The negative handler receives the dialog so it can pass it to onCancel.
        negative.setOnClickListener((view) -> onNegativeClicked(dialog, view));
        if (positiveColor != null) {
            positive.setTextColor(positiveColor);
        }
        if (negativeColor != null) {
            negative.setTextColor(negativeColor);
        }
        LOG.debug("Dialog created: {}:{}", title, this.message);
        // post defers the callback until after the pending layout pass; the flexbox knows how many
        // lines it needs only once the buttons have been measured.
        buttonsContainer.post(() -> onButtonsLaidOut(buttonsContainer));
        return dialog;
    }

    private void onPositiveClicked(@SuppressWarnings("unused") View view) {
        // Each handler acts on the presenter and then calls dismiss, which reaches onDismiss and
        // so presenter.clear().
        presenter.hide();
        dismiss();
    }

    private void onNeutralClicked(@SuppressWarnings("unused") View view) {
        presenter.refresh();
        dismiss();
    }

    /**
     * The order is show, dismiss, then onCancel, which runs presenter.save(). onCancel is called
     * by hand because dismiss alone does not trigger a cancel.
     */
    private void onNegativeClicked(MaterialDialog dialog, @SuppressWarnings("unused") View view) {
        presenter.show();
        dismiss();
        onCancel(dialog);
    }

    private void onButtonsLaidOut(FlexboxLayout container) {
        updateFlexDirection(container);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        presenter.save();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every close through dismiss passes here, so presenter.clear() follows the action of each
        // button.
        super.onDismiss(dialog);
        presenter.clear();
    }

    @Override
    public String getDialogTag() {
        Bundle args = getArguments();

        if (args != null) {
            AlertFragmentDialog.InitData parcelable =
                    Parcels.unwrap(args.getParcelable("builder"));
            if (parcelable != null && !TextUtils.isEmpty(parcelable.tag)) {
                return parcelable.tag;
            }
        }

        return super.getDialogTag();
    }

    /**
     * Setters must be called before the presenter is created, because createPresenter copies the
     * values current at that moment.
     */
    public void setPositiveListener(Action0 positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNeutralListener(Action0 neutralListener) {
        this.neutralListener = neutralListener;
    }

    public void setNegativeListener(Action0 negativeListener) {
        this.negativeListener = negativeListener;
    }


    public void setDismissListener(Action0 dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setCancelListener(Action0 cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button takes no space and does not count toward the
     * flexbox lines.
     */
    private void bindButton(Button button, String text) {
        if (!TextUtils.isEmpty(text)) {
            button.setVisibility(View.VISIBLE);
            button.setText(text);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    // Buttons that fit on one line are shown in reversed row order, otherwise they are stacked.
    private void updateFlexDirection(FlexboxLayout flexboxLayout) {
        // getFlexLines reflects the last layout pass, which is why this method runs from the
        // posted callback.
        boolean fitInOneRow = flexboxLayout.getFlexLines().size() == 1;
        if (fitInOneRow) {
            flexboxLayout.setFlexDirection(FlexDirection.ROW_REVERSE);
        } else {
            flexboxLayout.setFlexDirection(FlexDirection.COLUMN);
        }
    }

    /**
     * Parceler serializes this class through the generated wrapper, which reads the private fields
     * by their string names; a renamed field must be renamed in the wrapper too.
     */
    @Parcel
    public static class InitData {
        private String tag;
        private String title;
        private CharSequence message;
        private String positiveText;
        private String neutralText;
        private String negativeText;
        private Integer titleColor;
        private Integer positiveColor;
        private Integer negativeColor;
        private Integer messageColor;
        private String details;
        private Integer detailsColor;

        /**
         * Full constructor, used by the parcel wrapper and by the builder. It delegates the first
         * nine values and then sets the last three.
         */
        InitData(String t, String title, CharSequence message, String positiveText,
                 String neutralText, String negativeText, Integer tc, Integer pc, Integer nc,
                 Integer mc, String details, Integer dc) {
            this(t, title, message, positiveText, neutralText, negativeText, tc, pc, nc);
            this.messageColor = mc;
            this.details = details;
            this.detailsColor = dc;
        }

        /**
         * This shorter form leaves messageColor, details and detailsColor null.
         */
        InitData(String t, String title, CharSequence message, String positiveText,
                 String neutralText, String negativeText, Integer tc, Integer pc, Integer nc) {
            this.tag = t;
            this.title = title;
            this.message = message;
            this.positiveText = positiveText;
            this.neutralText = neutralText;
            this.negativeText = negativeText;
            this.titleColor = tc;
            this.positiveColor = pc;
            this.negativeColor = nc;
        }

        public static InitDataBuilder builder() {
            return new InitDataBuilder();
        }

        /**
         * Returns a builder preloaded with every field, so a caller can change a few values and
         * build a new InitData while this one stays unchanged.
         */
        public InitDataBuilder copy() {
            return builder()
                    .tag(tag)
                    .title(title)
                    .message(message)
                    .positiveText(positiveText)
                    .neutralText(neutralText)
                    .negativeText(negativeText)
                    .titleColor(titleColor)
                    .positiveColor(positiveColor)
                    .negativeColor(negativeColor)
                    .messageColor(messageColor)
                    .details(details)
                    .detailsColor(detailsColor);
        }

        /**
         * Fluent builder in which each setter returns this and unset values stay null; build
         * passes all twelve values to the full constructor.
         */
        public static final class InitDataBuilder {
            private String tag;
            private String title;
            private CharSequence message;
            private String positiveText;
            private String neutralText;
            private String negativeText;
            private Integer titleColor;
            private Integer positiveColor;
            private Integer negativeColor;
            private Integer messageColor;
            private String details;
            private Integer detailsColor;

            private InitDataBuilder() {
            }

            public InitDataBuilder tag(String tag) {
                this.tag = tag;
                return this;
            }

            public InitDataBuilder title(String title) {
                this.title = title;
                return this;
            }

            public InitDataBuilder message(CharSequence message) {
                this.message = message;
                return this;
            }

            public InitDataBuilder positiveText(String positiveText) {
                this.positiveText = positiveText;
                return this;
            }

            public InitDataBuilder neutralText(String neutralText) {
                this.neutralText = neutralText;
                return this;
            }

            public InitDataBuilder negativeText(String negativeText) {
                this.negativeText = negativeText;
                return this;
            }

            public InitDataBuilder titleColor(Integer titleColor) {
                this.titleColor = titleColor;
                return this;
            }

            public InitDataBuilder positiveColor(Integer positiveColor) {
                this.positiveColor = positiveColor;
                return this;
            }

            public InitDataBuilder negativeColor(Integer negativeColor) {
                this.negativeColor = negativeColor;
                return this;
            }

            public InitDataBuilder messageColor(Integer messageColor) {
                this.messageColor = messageColor;
                return this;
            }

            public InitDataBuilder details(String details) {
                this.details = details;
                return this;
            }

            public InitDataBuilder detailsColor(Integer detailsColor) {
                this.detailsColor = detailsColor;
                return this;
            }

            public InitData build() {
                return new InitData(tag, title, message, positiveText, neutralText, negativeText,
                        titleColor, positiveColor, negativeColor, messageColor, details, detailsColor);
            }
        }
    }
}
