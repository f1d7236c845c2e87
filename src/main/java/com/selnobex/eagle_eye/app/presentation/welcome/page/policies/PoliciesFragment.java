/*
 * Shows three policy switches whose toggles are reported to PoliciesPresenter, three underlined
 * text links that open URLs, and a Next button that is enabled only when the presenter says so.
 * The page count arrives in the arguments bundle and is shown on a page indicator with page 1
 * selected. Switch changes flow through merged RxBinding streams into the presenter, which calls
 * back through the PoliciesView methods to check or enable switches, enable Next, or ask the
 * welcome pager navigator for the next page. The Rx subscription lives from onViewCreated to
 * onDestroyView, and the links are set up again on every resume.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.policies;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.PageIndicatorWidget;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.WelcomePageNavigator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@ScreenId(screenId = R.layout.fragment_terms)
public class PoliciesFragment extends BaseFragment implements PoliciesView{

    /**
     * Bundle key that newInstance writes and handleArguments reads back.
     */
    private final static String NUMBER_OF_PAGES_KEY="NUMBER_OF_PAGES_KEY";

    /**
     * Filled in initialize by the shared component; showNextPage looks up the welcome pager
     * navigator in it.
     */
    @Inject NavigatorRegistry router;

    @BindView(R.id.terms_conditions) SwitchCompat conditionsSwitch;
    @BindView(R.id.terms_license) SwitchCompat licenseSwitch;
    @BindView(R.id.terms_statement) SwitchCompat statementSwitch;

    @BindView(R.id.terms_conditions_link) TextView conditionsLinkView;
    @BindView(R.id.terms_license_link) TextView licenseLinkView;
    @BindView(R.id.terms_statement_link) TextView statementLinkView;

    @BindView(R.id.terms_next) View nextButton;

    @BindView(R.id.terms_page_indicator)
    PageIndicatorWidget pageIndicatorWidget;

    /**
     * Stays 0 when there are no arguments or the key is absent, because Bundle.getInt defaults to
     * 0; the indicator is then left unconfigured.
     */
    private int pageCount;

    /**
     * Package-private so PoliciesPresenterBinder can assign it; the switch handlers and
     * onNextClick depend on it being set.
     */
    PoliciesPresenter presenter;

    /**
     * Holds the merged switch subscription from onViewCreated so onDestroyView can dispose it; it
     * is cleared there so the next view starts with an empty list.
     */
    private List<io.reactivex.disposables.Disposable> subscriptions = new ArrayList<>();

    /**
     * Puts pageCount into the arguments bundle instead of a field, so it is read back through
     * handleArguments.
     */
    public static PoliciesFragment newInstance(int pageCount) {
        Bundle b = new Bundle();
        b.putInt(NUMBER_OF_PAGES_KEY, pageCount);
        PoliciesFragment fragment = new PoliciesFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        if(arguments != null) {
            pageCount = arguments.getInt(NUMBER_OF_PAGES_KEY);
        }
    }

    @Override
    protected void initialize() {
        ComponentHolder.getSharedComponent().inject(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // checkedChanges emits the switch's current state as soon as it is subscribed, so skip(1)
        // drops that value and only real changes reach the presenter; programmatic setChecked
        // calls that change a switch pass through as well.
        io.reactivex.Observable<Boolean> conditionsSwitchStream = com.jakewharton.rxbinding2.widget.RxCompoundButton.checkedChanges(conditionsSwitch)
                .skip(1L)
                .doOnNext(this::onConditionsToggled);

        io.reactivex.Observable<Boolean> licenseSwitchStream = com.jakewharton.rxbinding2.widget.RxCompoundButton.checkedChanges(licenseSwitch)
                .skip(1L)
                .doOnNext(this::onLicenseToggled);

        io.reactivex.Observable<Boolean> statementSwitchStream = com.jakewharton.rxbinding2.widget.RxCompoundButton.checkedChanges(statementSwitch)
                .skip(1L)
                .doOnNext(this::onStatementToggled);

        // Merging lets a single subscribe drive all three doOnNext handlers; without a
        // subscription none of them would run.
        subscriptions.add(io.reactivex.Observable.merge(conditionsSwitchStream, licenseSwitchStream, statementSwitchStream).subscribe());
        // With pageCount 3 the indicator gets three pages and page 1 selected; a count of 0 skips
        // this step.
        if(pageIndicatorWidget != null && pageCount > 0) {
            pageIndicatorWidget.setNumberPages(pageCount);
            pageIndicatorWidget.selectPage(1);
        }

    }

    private void onConditionsToggled(Boolean aBoolean) {
        presenter.setConditionsAccepted(aBoolean);
    }

    private void onLicenseToggled(Boolean aBoolean) {
        presenter.setLicenseAccepted(aBoolean);
    }

    private void onStatementToggled(Boolean aBoolean) {
        presenter.setStatementAccepted(aBoolean);
    }

    @Override
    public void onResume() {
        super.onResume();
        bindLinkViews();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops the three switch streams tied to the destroyed view, so toggles on old
        // switches no longer reach the presenter.
        for(io.reactivex.disposables.Disposable subscription : subscriptions){
            subscription.dispose();
        }
        subscriptions.clear();
    }

    @Override public void setConditionsChecked(boolean checked) {
        conditionsSwitch.setChecked(checked);
    }

    @Override public void setLicenseChecked(boolean checked) {
        licenseSwitch.setChecked(checked);
    }

    @Override public void setStatementChecked(boolean checked) {
        statementSwitch.setChecked(checked);
    }

    /**
     * All three switches change together; the presenter passes false after Next is pressed and
     * maps the holder's switch state here.
     */
    @Override public void setSwitchesEnabled(boolean enabled) {
        conditionsSwitch.setEnabled(enabled);
        licenseSwitch.setEnabled(enabled);
        statementSwitch.setEnabled(enabled);
    }

    /**
     * The cast assumes the navigator registered for WELCOME_PAGER is a WelcomePageNavigator; any
     * other type throws ClassCastException.
     */
    @Override
    public void showNextPage() {
        ((WelcomePageNavigator) router.getNavigator(NavigatorRegistry.Screen.WELCOME_PAGER)).showNextPage();
    }

    @Override public void setNextButtonEnabled(boolean enabled) {
        updateNextButton(enabled);
    }

    /**
     * PoliciesFragment_ViewBinding wires this to the terms_next view; the presenter decides what
     * happens next.
     */
    @OnClick void onNextClick() {
        presenter.onNextClicked();
    }

    private void bindLinkViews() {
        // The underline bit is added to each link view's existing paint flags.
        conditionsLinkView.setPaintFlags(conditionsLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        licenseLinkView.setPaintFlags(licenseLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        statementLinkView.setPaintFlags(statementLinkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        makeLinkClickable(conditionsLinkView, R.string.terms_conditions_url);
        makeLinkClickable(licenseLinkView, R.string.terms_eula_url);
        makeLinkClickable(statementLinkView, R.string.terms_statement_url);
    }

    /**
     * The URL string is resolved only at click time. The span covers the whole current text, from
     * 0 to its length, with exclusive ends, so text added at either edge falls outside it.
     * LinkMovementMethod routes touches on the text to the ClickableSpan; without it the click
     * never fires.
     */
    private void makeLinkClickable(TextView textView, int urlRes) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override public void onClick(View widget) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(urlRes))));
            }
        };
        SpannableStringBuilder linkSpannable = new SpannableStringBuilder(textView.getText());
        linkSpannable.setSpan(clickableSpan, 0, linkSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(linkSpannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A disabled Next button is dimmed to 30 percent opacity and returns to full opacity when
     * enabled.
     */
    private void updateNextButton(boolean enabled) {
        nextButton.setEnabled(enabled);
        nextButton.setAlpha(enabled ? 1f : 0.3f);
    }
}
