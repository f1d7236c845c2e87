/*
 * Implements RootView by turning each call into a command object and sending it on to the views
 * held in b. Every method follows the same order: build the command, pass it to a.a, return early
 * when b is null or empty, call the same method on each view in b, then pass the command to a.b.
 * Because of the early return, a.b is skipped whenever b has no views. Each nested command keeps
 * the call's arguments and replays them on a given view through its a method.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.root;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialPageType;

import java.util.List;

/**
 * View state of {@link RootView}: stores every command and forwards it to the attached views.
 */
public class RootViewBroadcaster
    extends com.b.a.b.a_2<com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootView>
    implements com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootView {

  @Override
  public void showPages(boolean firstFlag, boolean secondFlag,
      java.util.List<com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialPageType> pages) {
    // The same pages list reference is stored in the command and handed to every view, so later
    // changes to that list show up when the command is replayed.
    ShowPagesCommand command = new ShowPagesCommand(firstFlag, secondFlag, pages);
    a.a(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootView view : b) {
      view.showPages(firstFlag, secondFlag, pages);
    }
    a.b(command);
  }

  @Override
  public void blockPolicies() {
    BlockPoliciesCommand command = new BlockPoliciesCommand();
    a.a(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootView view : b) {
      view.blockPolicies();
    }
    a.b(command);
  }

  @Override
  public void unblockPolicies() {
    UnblockPoliciesCommand command = new UnblockPoliciesCommand();
    a.a(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootView view : b) {
      view.unblockPolicies();
    }
    a.b(command);
  }

  @Override
  public void unblockRegistration() {
    UnblockRegistrationCommand command = new UnblockRegistrationCommand();
    a.a(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootView view : b) {
      view.unblockRegistration();
    }
    a.b(command);
  }

  @Override
  public void updateCurrentPage(int pagePosition) {
    UpdateCurrentPageCommand command = new UpdateCurrentPageCommand(pagePosition);
    a.a(command);
    if (b == null || b.isEmpty()) {
      return;
    }
    for (com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootView view : b) {
      view.updateCurrentPage(pagePosition);
    }
    a.b(command);
  }

  /**
   * Holds the three showPages arguments; the list is kept as the reference it was given.
   */
  public class ShowPagesCommand
      extends com.b.a.b.b_2<com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootView> {

    public final boolean firstFlag;

    public final boolean secondFlag;

    public final java.util.List<com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialPageType> pages;

    ShowPagesCommand(boolean firstFlag, boolean secondFlag,
        java.util.List<com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialPageType> pages) {
      // Passes the method name and the a_2 class to b_2. Both policy commands pass a_2 too, while
      // UnblockRegistrationCommand and UpdateCurrentPageCommand pass c_2.
      super("showPages", com.b.a.b.a.a_2.class);
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.pages = pages;
    }

    /**
     * Replays the stored call on one view. For example, a command built from showPages(true,
     * false, pages) calls target.showPages(true, false, pages).
     */
    @Override
    public void a(
        com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootView target) {
      target.showPages(firstFlag, secondFlag, pages);
    }
  }

  /**
   * The policy and registration commands carry no arguments; they differ only in the method name
   * and the class passed to b_2.
   */
  public class BlockPoliciesCommand
      extends com.b.a.b.b_2<com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootView> {

    BlockPoliciesCommand() {
      super("blockPolicies", com.b.a.b.a.a_2.class);
    }

    @Override
    public void a(
        com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootView target) {
      target.blockPolicies();
    }
  }

  public class UnblockPoliciesCommand
      extends com.b.a.b.b_2<com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootView> {

    UnblockPoliciesCommand() {
      super("unblockPolicies", com.b.a.b.a.a_2.class);
    }

    @Override
    public void a(
        com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootView target) {
      target.unblockPolicies();
    }
  }

  public class UnblockRegistrationCommand
      extends com.b.a.b.b_2<com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootView> {

    UnblockRegistrationCommand() {
      super("unblockRegistration", com.b.a.b.a.c_2.class);
    }

    @Override
    public void a(
        com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootView target) {
      target.unblockRegistration();
    }
  }

  /**
   * Carries a page index. RootPresenter sends its saved currentPage through this command on every
   * attach, and replaying it calls updateCurrentPage with that index.
   */
  public class UpdateCurrentPageCommand
      extends com.b.a.b.b_2<com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootView> {

    public final int pagePosition;

    UpdateCurrentPageCommand(int pagePosition) {
      super("updateCurrentPage", com.b.a.b.a.c_2.class);
      this.pagePosition = pagePosition;
    }

    @Override
    public void a(
        com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootView target) {
      target.updateCurrentPage(pagePosition);
    }
  }
}
