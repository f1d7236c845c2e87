/*
 * Declares the four Panel operations that BottomPanelsPresenter forwards to views and
 * BottomPanelsViewsHolder carries out on screen.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.model.entities.Panel;

interface BottomPanelsView extends MvpView {

    void initializePanelView(Panel panel);

    void showPanelView(Panel panel);

    void hideAndRemovePanelView(Panel panel);

    void hidePanelView(Panel panel);

}
