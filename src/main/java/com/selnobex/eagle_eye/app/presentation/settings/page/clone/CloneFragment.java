/*
 * Settings screen that lists recent clone jobs or, when there are none, an empty placeholder. The
 * presenter decides which through showHistory or showEmpty, and the fragment only toggles three
 * containers and feeds the list adapter. Taps on either underlined getting-started text reach the
 * presenter, which calls back openGettingStarted to open the clone info page through the settings
 * navigator. onViewCreated must run before showHistory, since it creates the adapter that call
 * fills.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.clone;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsNavigator;

import java.util.List;

@ScreenId(screenId = R.layout.fragment_settings_clone)
public class CloneFragment extends BaseFragment implements CloneView {

    @BindView(R.id.clone_getting_started_container)
    ViewGroup gettingStartedContainer;
    @BindView(R.id.clone_getting_started)
    TextView gettingStartedView;
    @BindView(R.id.clone_empty_getting_started)
    TextView emptyGettingStartedView;
    @BindView(R.id.clone_history_container)
    ViewGroup historyContainer;
    @BindView(R.id.backup_history_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.clone_empty_container)
    ViewGroup emptyContainer;

    /**
     * Written by ClonePresenterBinder when the presenter is bound, so it stays package-private
     * rather than private.
     */
    ClonePresenter presenter;

    private CloneHistoryAdapter adapter;

    /**
     * The Bundle is empty; the screen needs no arguments.
     */
    public static CloneFragment newInstance() {
        Bundle args = new Bundle();
        CloneFragment fragment = new CloneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialize() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows are stacked vertically by the default LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Row taps go to the presenter, which only logs the item.
        adapter = new CloneHistoryAdapter(this::onHistoryItemClicked);
        recyclerView.setAdapter(adapter);
        // Both getting-started links are drawn underlined; the underline bit is added to the
        // existing flags.
        gettingStartedView.setPaintFlags(gettingStartedView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        emptyGettingStartedView.setPaintFlags(emptyGettingStartedView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    private void onHistoryItemClicked(HistoryItem historyItem) {
        presenter.onHistoryItemClicked(historyItem);
    }

    /**
     * No ids are given here; the binding class attaches this handler to both the list and the
     * empty-state getting-started texts.
     */
    @OnClick
    public void onGettingStartedClick() {
        presenter.onGettingStartedClicked();
    }

    /**
     * navigatorRegistry comes from the base class; the SETTINGS entry is cast to
     * SettingsNavigator, so a navigator of another type there fails with ClassCastException.
     */
    @Override
    public void openGettingStarted() {
        ((SettingsNavigator) navigatorRegistry.getNavigator(NavigatorRegistry.Screen.SETTINGS)).showCloneInfo();
    }

    @Override
    public void showHistory(List<HistoryItem> historyItems) {
        emptyContainer.setVisibility(View.GONE);
        gettingStartedContainer.setVisibility(View.VISIBLE);
        historyContainer.setVisibility(View.VISIBLE);

        adapter.replaceItems(historyItems);
    }

    /**
     * The adapter keeps its last items; they are only hidden along with the history container.
     */
    @Override
    public void showEmpty() {
        emptyContainer.setVisibility(View.VISIBLE);
        gettingStartedContainer.setVisibility(View.GONE);
        historyContainer.setVisibility(View.GONE);
    }
}
