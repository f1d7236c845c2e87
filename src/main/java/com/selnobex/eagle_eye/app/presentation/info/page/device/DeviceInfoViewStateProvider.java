/*
 * Returns a new DeviceInfoViewState on each getViewState call, so no two callers share one
 * instance.
 */
package com.selnobex.eagle_eye.app.presentation.info.page.device;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class DeviceInfoViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new DeviceInfoViewState();
    }
}
