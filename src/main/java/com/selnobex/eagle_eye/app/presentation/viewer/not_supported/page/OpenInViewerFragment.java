/*
 * Fragment for a file the viewer cannot show. It displays a message naming the file, has a button
 * that asks the presenter to post an open-in event, and records touch analytics. The file travels
 * as a Parceler-wrapped argument under "file": newInstance writes it, and createPresenter, called
 * by the presenter factory, reads it back. Views are bound by OpenInViewerFragment_ViewBinding.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenLayout;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;

import org.parceler.Parcels;

@ScreenLayout(screenId = R.layout.fragment_file_not_supported)
public class OpenInViewerFragment extends BaseFragment implements OpenInView {

    @BindView(R.id.file_not_supported_container)
    View rootView;
    @BindView(R.id.file_not_supported_text)
    TextView notSupportedText;
    @BindView(R.id.file_not_supported_open_in)
    Button openIn;

    /**
     * Set by OpenInPresenterFactory.PresenterFactory.setPresenter and used when the open-in button
     * is clicked.
     */
    OpenInPresenter presenter;

    /**
     * Assigned by OpenInViewerInjector.injectAnalytics. onViewCreated and onDestroyView
     * dereference it, so it must be set before either runs.
     */
    AnalyticsHelper analyticsTracker;

    public static OpenInViewerFragment newInstance(ExplorerItem item) {
        final Bundle bundle = new Bundle();
        bundle.putParcelable("file", Parcels.wrap(item));

        final OpenInViewerFragment fragment = new OpenInViewerFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Requires the "file" argument that newInstance sets. Without arguments, getArguments returns
     * null and the unwrap line throws.
     */
    public OpenInPresenter createPresenter() {
        final Bundle b = getArguments();
        final ExplorerItem item = Parcels.unwrap(b.getParcelable("file"));
        return new OpenInPresenter(item);
    }

    @Override
    protected void initialize() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analyticsTracker.onScreenOpened(ScreenName.UNABLE_TO_OPEN);
        // Returning true from a touch listener consumes the event, so the button's click handling
        // and the root's own handling run only when recordTouch returns false.
        openIn.setOnTouchListener((v, event) -> onOpenInTouch(v, event));
        rootView.setOnTouchListener((v, event) -> onRootTouch(v, event));
    }

    private boolean onOpenInTouch(View v, MotionEvent event) {
        return analyticsTracker.recordTouch(event, UiElement.NOT_SUPPORTED_FILE_OPEN_IN);
    }

    private boolean onRootTouch(View v, MotionEvent event) {
        return analyticsTracker.recordTouch(event, UiElement.NONE);
    }

    @Override
    public void onDestroyView() {
        // Pairs with onScreenOpened in onViewCreated, so each created view reports one open and
        // one close.
        analyticsTracker.onScreenClosed(ScreenName.UNABLE_TO_OPEN);
        super.onDestroyView();
    }

    @OnClick(R.id.file_not_supported_open_in)
    public void onOpenClicked() {
        presenter.postOpenInEvent();
    }

    @Override
    public void showNotSupportedText(String text) {
        // The file name fills the format placeholder in the file_not_supported string resource.
        notSupportedText.setText(String.format(getString(R.string.file_not_supported), text));
    }
}
