package com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.selnobex.eagle_eye.app.domain.model.entities.SortMode;

import java.util.List;

/**
 * Each call is wrapped in a command object and also forwarded directly to the views currently
 * held.
 */
public class SortViewState extends MvpViewState<SortView> implements SortView {

  @Override
  public void showSortTypes(List<SortMode.Type> sortTypes) {
    SortViewState.ShowSortTypesCommand command = new SortViewState.ShowSortTypesCommand(sortTypes);
    mViewCommands.beforeApply(command);
    // Views are called directly only when that collection is non-null and non-empty.
    if (mViews != null && !mViews.isEmpty()) {
      for (SortView view : mViews) {
        view.showSortTypes(sortTypes);
      }

      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void disableSortTypes(List<SortMode.Type> disabledTypes) {
    SortViewState.DisableSortTypesCommand command = new SortViewState.DisableSortTypesCommand(disabledTypes);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (SortView view : mViews) {
        view.disableSortTypes(disabledTypes);
      }

      mViewCommands.afterApply(command);
    }
  }

  public class DisableSortTypesCommand extends ViewCommand<SortView> {
    public final List<SortMode.Type> sortTypes;

    DisableSortTypesCommand(List<SortMode.Type> disabledTypes) {
      super("disableSortTypes", AddToEndSingleStrategy.class);
      // Keeps the list given, not a copy, so later changes to it show up on replay.
      this.sortTypes = disabledTypes;
    }

    @Override
    public void apply(SortView view) {
      view.disableSortTypes(this.sortTypes);
    }
  }

  public class ShowSortTypesCommand extends ViewCommand<SortView> {
    public final List<SortMode.Type> sortTypes;

    ShowSortTypesCommand(List<SortMode.Type> sortTypes) {
      super("showSortTypes", AddToEndSingleStrategy.class);
      // Stores the list given, not a copy.
      this.sortTypes = sortTypes;
    }

    @Override
    public void apply(SortView view) {
      view.showSortTypes(this.sortTypes);
    }
  }
}
