/*
 * Shows the notification list screen and passes user actions to NotificationsPresenter. The
 * presenter drives the screen through the NotificationsView methods. showEmpty and
 * showNotifications swap the recycler and the empty view, the loading methods hand off to a
 * LoadingDelegate, and showClearAllDialog builds the confirmation dialog. A row tap goes from the
 * adapter through onItemClicked to presenter.openItem. The adapter and the delegate are created in
 * onViewCreated, so every view method depends on that having run first.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenLayout;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.LoadingDelegate;

import java.util.List;

@ScreenLayout(screenId = R.layout.fragment_notifications)
public class NotificationsFragment extends BaseFragment implements NotificationsView {

    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }

    /**
     * Assigned by NotificationsPresenterInjector.setPresenter.
     */
    NotificationsPresenter presenter;

    @BindView(R.id.notifications_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.notifications_empty_view)
    View emptyView;

    @BindView(R.id.explorer_empty_title)
    TextView emptyTitleView;

    /**
     * Rebuilt on each onViewCreated, so a recreated view starts with a fresh, empty adapter until
     * showNotifications runs again.
     */
    private NotificationsAdapter adapter;
    private LoadingDelegate loadingDelegate;

    @Override
    protected void initialize() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new NotificationsAdapter(this::onItemClicked);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The title view is found through the explorer_empty_title id and given the notifications
        // text here, each time the view is created.
        emptyTitleView.setText(R.string.notifications_empty);
        // The delegate is built on the root view. The four loading methods below work only after
        // this line has run.
        loadingDelegate = new LoadingDelegate(view);
    }

    private void onItemClicked(HistoryItem item) {
        presenter.openItem(item);
    }

    /**
     * showEmpty and showNotifications are exact opposites: each makes one of the empty view and
     * the recycler visible and the other gone.
     */
    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showNotifications(List<HistoryItem> notifications) {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The given list replaces the adapter's items. The presenter calls this only for a
        // non-empty list and uses showEmpty otherwise.
        adapter.replaceItems(notifications);
    }

    @Override
    public void showClearAllDialog(rx.functions.Action0 confirmAction, rx.functions.Action0 cancelAction) {
        // Only the positive button gets a custom color, dialogs_warn_button, read from the host
        // activity.
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(getString(R.string.dialog_notifications_clear_title))
                .message(getString(R.string.dialog_notifications_clear_message))
                .positiveColor(getHostActivity().getColor(R.color.dialogs_warn_button))
                .positiveText(getString(R.string.dialog_notifications_clear_positive))
                .negativeText(getString(R.string.cancel))
                .build()
        );

        // The confirm action goes to the positive button, and the cancel action goes to the
        // negative listener.
        dialog.setPositiveListener(confirmAction);
        dialog.setNegativeListener(cancelAction);
        // The dialog is shown on the host activity, not on this fragment.
        dialog.showWithTag(getHostActivity());
    }

    /**
     * This method and the three after it pass straight to loadingDelegate, so they need
     * onViewCreated to have set it.
     */
    @Override
    public void showContent() {
        loadingDelegate.showContent();
    }

    @Override
    public void showEmptyContent() {
        loadingDelegate.showEmptyContent();
    }

    @Override
    public void showProgressWithMask() {
        loadingDelegate.showProgressWithMask();
    }

    @Override
    public void hideProgressWithMask() {
        loadingDelegate.hideProgressWithMask();
    }
}
