/*
 * Gives the MVP library a new LicenseViewState each time a view state is requested for the license
 * presenter.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.license;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class LicensePresenterFactory extends ViewStateProvider {
   @Override
   public MvpViewState<? extends MvpView> getViewState() {
      return new LicenseViewState();
   }
}
