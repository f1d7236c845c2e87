/*
 * Presenter for the info screen; its only own work is injecting its dependencies from the shared
 * UI component.
 */
package com.selnobex.eagle_eye.app.presentation.info;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter;

public class InfoPresenter extends BasePresenter<InfoView> {

    @Override
    protected void injectDependencies() {

        ComponentHolder.getUiComponent().inject(this);
    }
}
