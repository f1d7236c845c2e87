/*
 * Sits between SortPresenter and its views. Each SortView call is wrapped in a command object that
 * can replay itself on a view through its a method. The command is passed to a.a, and the call is
 * forwarded to every SortView in b when b holds any. Only after that forwarding is the command
 * passed to a.b.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.selnobex.eagle_eye.app.domain.model.entities.SortMode;

import java.util.List;

public class SortViewState extends com.b.a.b.a_2<SortView> implements SortView {

  @Override
  public void showSortTypes(List<SortMode.Type> sortTypes) {
    SortViewState.ShowSortTypesCommand command = new SortViewState.ShowSortTypesCommand(sortTypes);
    this.a.a(command);
    // When b is null or empty, the call reaches no view now, and only the call on a.a has
    // happened.
    if (this.b != null && !this.b.isEmpty()) {
      for (SortView view : this.b) {
        view.showSortTypes(sortTypes);
      }

      this.a.b(command);
    }
  }

  @Override
  public void disableSortTypes(List<SortMode.Type> disabledTypes) {
    SortViewState.DisableSortTypesCommand command = new SortViewState.DisableSortTypesCommand(disabledTypes);
    this.a.a(command);
    if (this.b != null && !this.b.isEmpty()) {
      for (SortView view : this.b) {
        view.disableSortTypes(disabledTypes);
      }

      this.a.b(command);
    }
  }

  public class DisableSortTypesCommand extends com.b.a.b.b_2<SortView> {
    public final List<SortMode.Type> sortTypes;

    DisableSortTypesCommand(List<SortMode.Type> disabledTypes) {
      // The name string is the same as the SortView method that this command replays.
      super("disableSortTypes", com.b.a.b.a.a_2.class);
      this.sortTypes = disabledTypes;
    }

    @Override
    public void a(SortView view) {
      view.disableSortTypes(this.sortTypes);
    }
  }

  public class ShowSortTypesCommand extends com.b.a.b.b_2<SortView> {
    public final List<SortMode.Type> sortTypes;

    ShowSortTypesCommand(List<SortMode.Type> sortTypes) {
      super("showSortTypes", com.b.a.b.a.a_2.class);
      this.sortTypes = sortTypes;
    }

    @Override
    public void a(SortView view) {
      view.showSortTypes(this.sortTypes);
    }
  }
}
