/*
 * Shows two checkable lists, notification types and notification statuses, each in its own
 * RecyclerView, and relays every selection change to the presenter. The presenter fills both
 * adapters through showFilterList and shows or hides the two select-all buttons. A row tap or a
 * select-all tap changes the adapter's checked list first; the adapter then calls back into
 * onTypeSelected or onStatusSelected, which pass the changed item and the adapter's current list
 * on. The adapters exist only after onViewCreated, so showFilterList and the select-all handlers
 * need it to have run first.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;

import java.util.List;

@ScreenId(screenId = R.layout.fragment_notifications_filter)
public class NotificationsFilterFragment extends BaseFragment implements NotificationsFilterView {

  public static NotificationsFilterFragment newInstance() {
    return new NotificationsFilterFragment();
  }

  /**
   * Package-private so NotificationsFilterPresenterBinder.bind, in the same package, can assign
   * it.
   */
  NotificationsFilterPresenter presenter;

  @BindView(R.id.notifications_filter_types_select_all)
  View selectAllTypesButton;
  @BindView(R.id.notifications_filter_types_recycler)
  RecyclerView typesRecyclerView;
  @BindView(R.id.notifications_filter_statuses_select_all)
  View selectAllStatusesButton;
  @BindView(R.id.notifications_filter_statuses_recycler)
  RecyclerView statusesRecyclerView;

  private NotificationsFilterTypeAdapter typesAdapter;
  private NotificationsFilterStatusAdapter statusesAdapter;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The method reference makes each real toggle inside the adapter call onTypeSelected with the
    // toggled type.
    typesAdapter = new NotificationsFilterTypeAdapter(this::onTypeSelected);
    typesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    typesRecyclerView.setAdapter(typesAdapter);

    statusesAdapter = new NotificationsFilterStatusAdapter(this::onStatusSelected);
    statusesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    statusesRecyclerView.setAdapter(statusesAdapter);
  }

  private void onTypeSelected(HistoryItem.Type type) {
    // getTypes returns the adapter's own list, not a copy, and the type has already been added or
    // removed when this runs.
    presenter.onTypeSelectionChanged(type, typesAdapter.getTypes());
  }

  private void onStatusSelected(HistoryItem.Status status) {
    presenter.onStatusSelectionChanged(status, statusesAdapter.getStatuses());
  }

  @Override
  protected void initialize() {
    ComponentHolder.getUiComponent().inject(this);
  }

  @Override
  public void showFilterList(List<HistoryItem.Type> selectedTypes, List<HistoryItem.Type> unselectedTypes,
                             List<HistoryItem.Status> selectedStatuses, List<HistoryItem.Status> unselectedStatuses) {
    // replaceItems comes from BaseListAdapter; appendItems, defined in each adapter, copies its
    // argument into that adapter's checked list and refreshes all rows.
    typesAdapter.replaceItems(selectedTypes);
    typesAdapter.appendItems(unselectedTypes);

    statusesAdapter.replaceItems(selectedStatuses);
    statusesAdapter.appendItems(unselectedStatuses);
  }

  @Override
  public void performBack() {
    getHostActivity().onBackPressed();
  }

  @Override
  public void showSelectAllTypes() {
    selectAllTypesButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideSelectAllTypes() {
    // GONE also frees the button's space in the layout, unlike INVISIBLE.
    selectAllTypesButton.setVisibility(View.GONE);
  }

  @Override
  public void showSelectAllStatuses() {
    selectAllStatusesButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideSelectAllStatuses() {
    selectAllStatusesButton.setVisibility(View.GONE);
  }

  @OnClick(R.id.notifications_filter_types_select_all)
  void onSelectAllTypesClicked() {
    // selectAll checks every unchecked row, so onTypeSelected fires once per newly checked type.
    typesAdapter.selectAll();
  }

  @OnClick(R.id.notifications_filter_statuses_select_all)
  void onSelectAllStatusesClicked() {
    statusesAdapter.selectAll();
  }
}
