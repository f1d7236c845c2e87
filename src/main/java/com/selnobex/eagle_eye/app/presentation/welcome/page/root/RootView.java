package com.selnobex.eagle_eye.app.presentation.welcome.page.root;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialPageType;

import java.util.List;

/**
 * Commands the root presenter sends to the welcome screen: set up the pages, block or unblock
 * policies, unblock registration, and restore the current page index.
 */
interface RootView extends MvpView {
  void showPages(boolean firstRun, boolean showHelp, List<TutorialPageType> pageTypes);

  void blockPolicies();

  void unblockPolicies();

  void unblockRegistration();

  void updateCurrentPage(int page);
}
