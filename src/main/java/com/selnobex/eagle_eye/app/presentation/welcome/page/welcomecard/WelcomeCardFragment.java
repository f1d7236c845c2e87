/*
 * Shows one card of the welcome pager, picking a layout by whether the device is online.
 * newInstance stores the flag and the page count in the arguments, and handleArguments copies them
 * into fields. onCreateView inflates the chosen layout and binds views through ButterKnife.
 * onViewCreated then sets up the page indicator and underlines the link. The "router" field is
 * filled by the shared DI component in initialize, and "presenter" is filled by
 * WelcomeCardPresenterFactory. The two click handlers either move the pager forward or open a web
 * page. onDestroyView releases the bindings exactly once.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.PageIndicatorWidget;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.WelcomePageNavigator;

public class WelcomeCardFragment extends BaseFragment implements WelcomeCardView {

    /**
     * Bundle keys that newInstance and handleArguments must agree on.
     */
    private static final String HAS_CONNECTION_KEY = "HAS_CONNECTION_KEY";
    private static final String NUMBER_OF_PAGES_KEY = "NUMBER_OF_PAGES_KEY";

    /**
     * Injected in initialize; onNextClicked looks up the pager navigator here.
     */
    NavigatorRegistry router;

    /**
     * Held between onCreateView and onDestroyView, and null otherwise.
     */
    private Unbinder unbinder;

    WelcomeCardPresenter presenter;

    @BindView(R.id.welcome_card_more)
    TextView moreView;

    @BindView(R.id.welcome_card_indicators)
    PageIndicatorWidget pageIndicatorWidget;

    /**
     * Defaults to false and 0 when no arguments were set, which selects the offline layout and
     * skips the indicator setup.
     */
    private boolean hasConnection;
    private int numberOfPages;

    /**
     * Passes the values through the arguments Bundle rather than the constructor, so they survive
     * when the system recreates the fragment.
     */
    public static WelcomeCardFragment newInstance(boolean hasConnection, int pageCount){
        Bundle args = new Bundle();
        args.putBoolean(HAS_CONNECTION_KEY, hasConnection);
        args.putInt(NUMBER_OF_PAGES_KEY, pageCount);
        WelcomeCardFragment welcomeCardFragment = new WelcomeCardFragment();
        welcomeCardFragment.setArguments(args);
        return welcomeCardFragment;
    }

    @Override protected void handleArguments(Bundle args) {
        if (args != null) {
            hasConnection = args.getBoolean(HAS_CONNECTION_KEY);
            numberOfPages = args.getInt(NUMBER_OF_PAGES_KEY);
        }
    }

    @Override
    protected void initialize(){
        // Fills "router" from the shared component; it must run before any click can reach
        // onNextClicked.
        com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder.getSharedComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Offline users get a separate card layout
        View view = inflater.inflate(hasConnection?R.layout.fragment_welcome_card:R.layout.fragment_no_connection_welcome_card, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A zero count leaves the indicator untouched; for example, a count of 3 draws three dots
        // with the first one selected.
        if(pageIndicatorWidget !=null && numberOfPages >0){
            pageIndicatorWidget.setNumberPages(numberOfPages);
            pageIndicatorWidget.selectPage(0);
        }

        if(moreView !=null) {
            // OR-ing the flag adds an underline while keeping any paint flags already set on the
            // view.
            moreView.setPaintFlags(moreView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    @Override
    public void onDestroyView() {
        // Nulling after unbind stops a second call from reaching unbind, which throws "Bindings
        // already cleared" when repeated.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @OnClick @Optional
    public void onNextClicked(){
        ((WelcomePageNavigator)router.get(NavigatorRegistry.Screen.WELCOME_PAGER)).showNextPage();

    }

    @OnClick @Optional
    public void onMoreClicked(){
        // Opens the URL from the welcome_card_learn_url string in whatever app handles
        // ACTION_VIEW; startActivity throws if no app can handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.welcome_card_learn_url)));
        startActivity(intent);
    }

}
