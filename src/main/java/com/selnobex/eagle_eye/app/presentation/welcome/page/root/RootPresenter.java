/*
 * Drives the welcome pager. When the first view attaches, it may reset the tutorial flags, sends a
 * page list built from the preferences, and subscribes to the policy and registration state
 * streams, turning their events into view commands. The injected fields are set by the shared
 * component in injectDependencies. currentPage is only remembered here and is pushed to the view
 * on every attach. completeWelcome writes the preference flags that close the welcome flow.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.root;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.interactor.PolicyStateHolder;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialPageType;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter that manages the basic page structure.
 */
public class RootPresenter extends BasePresenter2<RootView> {

  AppPreferences settings;

  StoreManager registrationStore;

  PolicyStateHolder policiesUseCase;

  /**
   * Last page index reported by the view. It starts at 0 and is sent again on every attach, so a
   * recreated view gets the same index.
   */
  private int currentPage;

  private final boolean firstRun;

  /**
   * Constructs a new instance with the given data.
   *
   * @param firstRun startup flag
   */
  RootPresenter(boolean firstRun) {
    this.firstRun = firstRun;
  }

  @Override
  protected void injectDependencies() {
    ComponentHolder.getSharedComponent()
            .inject(RootPresenter.this);
  }

  // Called when the first view is attached.
  @Override
  protected void onFirstViewAttach() {
    super.onFirstViewAttach();

    // The resets run before buildTutorialPages, which reads the same preferences object.
    if (firstRun) {
      settings.markTutorialWatched(false);
      settings.setAllTutorialsWatched(false);
    }

    getViewState().showPages(firstRun, settings.isFirstRun(), buildTutorialPages());

    // Each subscription passes a logging error handler to getHelper, so a stream error is logged
    // as a warning.
    getHelper().subscribe(policiesUseCase.getPoliciesState(),
        this::onPoliciesStateChanged,
        this::logPoliciesError);

    getHelper().subscribe(policiesUseCase.getRegistrationState(),
        this::onRegistrationStateChanged,
        this::logRegistrationError);
  }

  private void logPoliciesError(Throwable throwable) {
    logger.warn("Error while observing policies state ", throwable);
  }

  private void logRegistrationError(Throwable throwable) {
    logger.warn("Error while observing registration state ", throwable);
  }

  // Called when a view is attached.
  @Override
  public void attachView(RootView view) {
    super.attachView(view);
    getViewState().updateCurrentPage(currentPage);
  }

  void setCurrentPage(int currentPage) {
    this.currentPage = currentPage;
  }

  void disablePolicies() {
    policiesUseCase.setPolicySwitchesState(PolicyStateHolder.PolicySwitchesState.DISABLED);
  }

  void completeWelcome() {
    settings.setFirstRun(false);
    settings.markTutorialWatched(true);
    settings.setAllTutorialsWatched(true);
  }

  private void onPoliciesStateChanged(PolicyStateHolder.PoliciesState state) {
    logger.debug("Policies state updated: {}", state);
    // Only BLOCKED and UNBLOCKED change the view; any other state is logged and ignored.
    switch (state) {
      case BLOCKED:
        getViewState().blockPolicies();
        break;
      case UNBLOCKED:
        getViewState().unblockPolicies();
        break;
      default:
        break;
    }
  }

  private void onRegistrationStateChanged(PolicyStateHolder.RegistrationState state) {
    logger.debug("Registration state updated: {}", state);
    // Only UNBLOCKED reaches the view; other registration states leave it unchanged.
    if (state == PolicyStateHolder.RegistrationState.UNBLOCKED) {
      getViewState().unblockRegistration();
    }
  }

  /**
   * Lists the tutorial pages still to show, in a fixed order; BASE and INCREMENTAL exclude each
   * other. With nothing watched the result is [BASE, BACKUP, SOCIAL_MEDIA]. With only BASE and
   * BACKUP watched it is [INCREMENTAL, SOCIAL_MEDIA]. With everything watched it is empty.
   */
  private List<TutorialPageType> buildTutorialPages() {
    final List<TutorialPageType> result = new ArrayList<>();

    if (!settings.isTutorialWatched()) {
      result.add(TutorialPageType.BASE);
    } else if (!settings.isTutorialIncrementalWatched()) {
      result.add(TutorialPageType.INCREMENTAL);
    }
    if (!settings.isTutorialBackupWatched()) {
      result.add(TutorialPageType.BACKUP);
    }
    if (!settings.isTutorialSocialMediaWatched()) {
      result.add(TutorialPageType.SOCIAL_MEDIA);
    }
    return result;
  }
}
