/*
 * Shows one page of an onboarding tutorial. newInstance packs an image, title and message resource
 * id, a zero-based page position, the page count and a skip flag into the fragment's arguments;
 * handleArguments reads them back, and onViewCreated applies them to the bound views. The skip
 * button goes to the presenter, which answers through showTelemetryPage or openExplorer, while the
 * next button goes straight to the WelcomePageNavigator kept in the navigator registry. The
 * presenter field is assigned by TutorialPresenterBinders, and TutorialFragmentMembersInjector
 * holds setters for navigator and analyticsHelper.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.PageIndicatorWidget;
import com.selnobex.eagle_eye.app.presentation.common.navigation.ActivityNavigator;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.WelcomePageNavigator;

@ScreenId(screenId = R.layout.fragment_tutorial)
public class TutorialFragment extends BaseFragment implements TutorialView {
    @BindView(R.id.tutorial_image)
    ImageView imageView;
    @BindView(R.id.tutorial_title)
    TextView titleView;
    @BindView(R.id.tutorial_message)
    TextView messageView;
    @BindView(R.id.tutorial_skip)
    TextView skipButton;
    @BindView(R.id.tutorial_page_indicator)
    PageIndicatorWidget pageIndicatorWidget;
    @BindView(R.id.tutorial_next)
    TextView nextButton;
    TutorialPresenter presenter;
    NavigatorRegistry navigator;
    AnalyticsHelper analyticsHelper;
    private int imageResId;
    private int titleResId;
    private int messageResId;
    private int position;
    private int numberOfPages;
    private boolean canSkip;
    /**
     * The keys written here must match the ones handleArguments reads: with a mismatched key,
     * Bundle.getInt returns 0 and getBoolean returns false instead of failing.
     */
    public static TutorialFragment newInstance(final int imageResId, final int titleResId, final int messageResId,
                                               final int position, final int numberOfPages, final boolean canSkip) {
        final Bundle args = new Bundle();
        args.putInt("IMAGE_ID_KEY", imageResId);
        args.putInt("TITLE_ID_KEY", titleResId);
        args.putInt("MESSAGE_ID_KEY", messageResId);
        args.putInt("POSITION_KEY", position);
        args.putInt("NUMBER_PAGES_KEY", numberOfPages);
        args.putBoolean("CAN_SKIP_KEY", canSkip);
        final TutorialFragment fragment = new TutorialFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void handleArguments(final Bundle arguments) {
        // With null arguments every field keeps its Java default: resource ids 0, position 0, page
        // count 0 and canSkip false.
        if (arguments != null) {
            this.imageResId = arguments.getInt("IMAGE_ID_KEY");
            this.titleResId = arguments.getInt("TITLE_ID_KEY");
            this.messageResId = arguments.getInt("MESSAGE_ID_KEY");
            this.position = arguments.getInt("POSITION_KEY");
            this.numberOfPages = arguments.getInt("NUMBER_PAGES_KEY");
            this.canSkip = arguments.getBoolean("CAN_SKIP_KEY");
        }
    }
    @Override
    protected void initialize() {
        ComponentHolder.getSharedComponent().inject(this);
    }
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.imageView.setImageResource(this.imageResId);
        this.titleView.setText(this.titleResId);
        this.messageView.setText(this.messageResId);
        this.pageIndicatorWidget.setNumberPages(this.numberOfPages);
        this.pageIndicatorWidget.selectPage(this.position);
        // INVISIBLE rather than GONE keeps the skip button's space in the layout when skipping is
        // not allowed.
        this.skipButton.setVisibility(this.canSkip ? View.VISIBLE : View.INVISIBLE);
        // Positions start at 0, so the last page is numberOfPages - 1: with 4 pages, position 3
        // shows tutorial_last_next and positions 0 to 2 show welcome_next.
        this.nextButton.setText(this.position == this.numberOfPages - 1 ? R.string.tutorial_last_next : R.string.welcome_next);
    }
    /**
     * Skip does not navigate by itself; the presenter's skip picks between showTelemetryPage and
     * openExplorer.
     */
    @OnClick({ R.id.tutorial_skip })
    public void onSkipClick() {
        this.presenter.skip();
    }
    /**
     * The WELCOME_PAGER registry entry is cast to WelcomePageNavigator, so any other type stored
     * there raises ClassCastException on click.
     */
    @OnClick({ R.id.tutorial_next })
    public void onNextClick() {
        ((WelcomePageNavigator) this.navigator.get(NavigatorRegistry.Screen.WELCOME_PAGER)).showNextPage();
    }
    /**
     * Reached through the view state when the presenter finds the tutorial not yet watched; it
     * uses the same WELCOME_PAGER navigator as the next button.
     */
    @Override
    public void showTelemetryPage() {
        ((WelcomePageNavigator) this.navigator.get(NavigatorRegistry.Screen.WELCOME_PAGER)).showTelemetryPage();
    }
    /**
     * getActivity can return null once the fragment is detached, so the activity is handed to
     * CallbackUtils.consumeIfNotNull instead of being used directly.
     */
    @Override
    public void openExplorer() {
        CallbackUtils.consumeIfNotNull(getActivity(), TutorialFragment::finishActivity);
    }
    /**
     * The main screen is started before finish, while this activity is still alive to launch it.
     */
    private static void finishActivity(final FragmentActivity activity) {
        ActivityNavigator.startMain(activity);
        activity.finish();
    }
}
