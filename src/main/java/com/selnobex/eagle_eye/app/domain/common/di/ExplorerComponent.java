package com.selnobex.eagle_eye.app.domain.common.di;

import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.BreadCrumbsView;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuFragment;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuPresenter;
import com.selnobex.eagle_eye.app.presentation.main.page.home.FileExplorerPresenter;
import com.selnobex.eagle_eye.app.presentation.main.page.home.HomeFragment;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomPanelsViewsHolder;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomViewsPresenter;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePanel;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ExplorerToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.main.part.toolbar.ToolbarPresenter;
import com.selnobex.eagle_eye.app.presentation.upload.UploadActivity;
import com.selnobex.eagle_eye.app.presentation.upload.UploadPresenter;

/**
 * The Dagger Component which can offer dependencies with lifetime till File Explorer models life.
 * Contains dependencies related to the File Explorer part of UI.
 *
 * @see com.selnobex.eagle_eye.app.domain.common.di.component.WelcomeComponent
 * @see com.selnobex.eagle_eye.app.domain.common.di.module.ApplicationModule
 * @see com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder
 * @see ApplicationComponent UiComponent
 */
public interface ExplorerComponent {

    /**
     * Every type here except UploadActivity and UploadPresenter also has an overload on
     * UiComponent. A dependency added to one of the shared types therefore has to be satisfiable
     * by both components.
     */
    void inject(FileOperationPresenter fileOperationPresenter);

    void inject(BreadCrumbsView breadCrumbsView);

    void inject(LeftMenuFragment leftMenuFragment);

    void inject(LeftMenuPresenter leftMenuPresenter);

    void inject(HomeFragment homeFragment);

    void inject(FileExplorerPresenter fileExplorerPresenter);

    void inject(BottomPanelsViewsHolder bottomPanelsViewsHolder);

    void inject(BottomViewsPresenter bottomViewsPresenter);

    void inject(AcceptDeclinePanel acceptDeclinePanel);

    void inject(ExplorerToolbarHolder explorerToolbarHolder);

    void inject(ToolbarPresenter mainActivityToolbarPresenter);

    /**
     * The upload screen can only be injected through here, so ComponentHolder.initExplorer must
     * have run. ComponentHolder.getExplorerComponent returns null before that call and after
     * releaseExplorer.
     */
    void inject(UploadActivity uploadActivity);

    void inject(UploadPresenter uploadPresenter);

    /**
     * Provides FileExplorerModel for presenters injection
     *
     * @return FileExplorerModel
     */
    FileExplorerModel fileExplorerModel();

    /**
     * Provides FileOperationsModel for presenters injection
     *
     * @return FileOperationsModel
     */
    FileOperationsModel fileOperationsModel();

    /**
     * Provides AlertsDelegate so it can be disposed when the explorer is released.
     *
     * @return AlertsDelegate
     */
    AlertsDelegate alertsDelegate();

    /**
     * Provides CacheManager so it can be disposed when the explorer is released.
     *
     * @return CacheManager
     */
    CacheManager cacheManager();
}
