package com.selnobex.eagle_eye.app.presentation.main;

import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.CropView;

/**
 * The main screen: the explorer home page, the way back to the splash screen when the device goes,
 * the cancel prompt for an operation opened from its notification, and the loading frames.
 * Its view state is LeftMenuFragmentPresenter.
 */
public interface MainView extends ContentView, CropView {

    void openHomeScreen();

    void openSplashScreen();

    void showCancelOperationDialog(FileOperation operation);

    void showLoadingContent();

    void hideLoadingContent();

    void showLoadingProgress();

    void hideLoadingProgress();
}
