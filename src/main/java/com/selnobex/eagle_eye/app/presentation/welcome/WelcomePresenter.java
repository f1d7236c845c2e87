/*
 * Decides when the welcome screen shows its root page. When the base presenter reports no
 * connection, it checks the device connection state. If that state is INITIATED, it waits on the
 * connection-state stream and then loads user info, passing "info incomplete" as the follow-up
 * flag. Otherwise, if the follow-up tutorials are not marked watched, it shows the page at once
 * with no follow-up. Each subscription is keyed by name in the helper, so it is made only once.
 */
package com.selnobex.eagle_eye.app.presentation.welcome;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.files.UserInfoValidator;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter;

public class WelcomePresenter extends BasePresenter<WelcomeView> {

  HummingBirdDeviceStateModel deviceState;
  AppPreferences connectionChecker;
  UserInfoCache registrationRepository;

  @Override protected void injectDependencies() {
    ComponentHolder.getSharedComponent().inject(this);
  }

  /**
   * INITIATED is checked first, so the tutorial flag is not read in that case. A null state, or
   * any other state with watched tutorials, shows nothing.
   */
  @Override protected void showNoConnection() {
    super.showNoConnection();
    HbConnectionStateDto state = deviceState.getConnectionState();
    if (state != null && state.getState() == HbConnectionStateDto.State.INITIATED) {
      trackInstallLater();
    } else if (!connectionChecker.areFollowUpTutorialsWatched()) {
      getView().showRootFragment(false);
    }
  }

  private void trackInstallLater() {
    // Stops a second subscription from stacking up when showNoConnection runs again.
    if (getHelper().isSubscribed("welcome_usb_connection")) {
      return;
    }
    // Only INITIATED updates pass the filter, and an update equal to the last one that passed is
    // dropped. Each update that gets through starts the user-info lookup.
    getHelper().subscribe("welcome_usb_connection",
            deviceState.subscribeToConnectionState()
            .filter(dto -> isInitiated(dto))
            .distinctUntilChanged(),
            dto -> onConnectionStateChanged(dto),
            e -> logAppUpdateError(e)
    );
  }

  private static Boolean isInitiated(HbConnectionStateDto dto) {
    return dto.getState() == HbConnectionStateDto.State.INITIATED;
  }

  private void onConnectionStateChanged(HbConnectionStateDto dto) {
    logger.debug("Handle connection state: {}", dto);
    subscribeConnectionState();
  }

  private void logAppUpdateError(Throwable e) {
    logger.warn("Error while getting connection state", e);
  }

  private void subscribeConnectionState() {
    // This check means repeated INITIATED updates start at most one user-info subscription.
    if (getHelper().isSubscribed("welcome_hb_registration_data")) {
      return;
    }
    logger.debug("Check if registered");
    getHelper().subscribe("welcome_hb_registration_data",
            registrationRepository.getUserInfo(),
            dto -> onUserNotRegistered(dto),
            e -> logUserInfoError(e)
    );
  }

  private void onUserNotRegistered(UserInfoDto dto) {
    logger.debug("User info: {}", dto);
    // Runs for every user info emission, not only for unregistered users. An incomplete record
    // gives showRootFragment(true) and a complete one gives false.
    getView().showRootFragment(UserInfoValidator.isIncomplete(dto));
  }

  private void logUserInfoError(Throwable e) {
    logger.warn("Error while checking registration", e);
  }
}
