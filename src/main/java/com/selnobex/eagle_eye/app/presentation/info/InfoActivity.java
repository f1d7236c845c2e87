/*
 * Hosts an info screen for either one explorer item or one file source, depending on which extra
 * the launching Intent carries. createFileIntent and createDeviceIntent wrap the model with
 * Parceler under separate keys, and handleExtras unwraps both. onCreate reads those fields,
 * configures the fragment container's scroll behavior and the status bar, and, on first creation
 * only, asks InfoActivityNavigator to show the matching fragment. The AlertsDelegate is registered
 * between onStart and onStop, and back presses go to the navigator.
 */
package com.selnobex.eagle_eye.app.presentation.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindBool;
import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;
import com.selnobex.eagle_eye.app.presentation.info.screen.toolbar.InfoToolbarView;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomPanelsViewsHolder;

import org.parceler.Parcels;

@ScreenId(screenId = R.layout.activity_info)
public class InfoActivity extends BaseActivity implements InfoView  {

    private final static String ACTIVITY_FILE = "activity.info.file";
    private final static String ACTIVITY_DEVICE = "activity.info.device";

    /**
     * Assigned by InfoActivityPresenterFactory's field binder, which is why the field is not
     * private.
     */
    InfoPresenter presenter;

    @BindView(R.id.info_fragment_container)
    View fragmentContainer;

    @BindBool(R.bool.info_translucent_status)
    boolean translucentStatus;

    private InfoActivityNavigator navigator;
    private ExplorerItem explorerItem;
    private FileSource fileSource;
    /**
     * Set by InfoActivityInjector.injectDelegate and must be set before onStart, which registers
     * it.
     */
    AlertsDelegate delegate;
    private InfoToolbarView helper;
    private BottomPanelsViewsHolder bottomPanels;

    /**
     * Parcels.wrap lets the item travel in the Intent without implementing Parcelable itself.
     */
    public static Intent createFileIntent(Context context, ExplorerItem explorerItem) {
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra(ACTIVITY_FILE, Parcels.wrap(explorerItem));
        return intent;
    }

    public static Intent createDeviceIntent(Context context, FileSource fileSource) {
        Intent intent = new Intent(context, InfoActivity.class);
        intent.putExtra(ACTIVITY_DEVICE, Parcels.wrap(fileSource));
        return intent;
    }

    @Override
    protected void setupComponent() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected BasePresenter<? extends ContentView> getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When startServices is true, the container gets no scrolling behavior and the status bar
        // is made translucent. Otherwise the container scrolls under the app bar.
        if (startServices()) {

            setScrollBehavior(fragmentContainer, false);

            Window window = getWindow();
            // translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            setScrollBehavior(fragmentContainer, true);
        }

        helper = new InfoToolbarView(this);

        // Setup bottom panels
        bottomPanels = new BottomPanelsViewsHolder(this, false);

        FragmentManager fm = getSupportFragmentManager();
        navigator = new InfoActivityNavigator(fm, R.id.info_fragment_container);

        // After recreation the FragmentManager restores the existing fragment, so showing one
        // again would add a duplicate.
        if (savedInstanceState == null) {
            // If both extras were present, the file item wins over the file source.
            if (explorerItem != null) {
                navigator.showFileInfo(explorerItem);
            } else if (fileSource != null) {
                navigator.showDeviceInfo(fileSource);
            }
        }
    }


    @Override
    protected void handleExtras(Bundle extras) {

        super.handleExtras(extras);
        explorerItem = (ExplorerItem) Parcels.unwrap(extras.getParcelable(ACTIVITY_FILE));
        fileSource = (FileSource) Parcels.unwrap(extras.getParcelable(ACTIVITY_DEVICE));
    }


    @Override
    protected void onStart() {
        super.onStart();

        // Registered after super.onStart and unregistered before super.onStop, so the delegate is
        // active only while the activity is started.
        delegate.register(this);
    }

    @Override
    protected void onStop() {
        delegate.unregister(this);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back handling is left entirely to the navigator; super.onBackPressed is not called here.
        navigator.handleBack(this);
    }

    @Override
    protected void onDestroy() {
        helper.onDestroyed();
        if (bottomPanels != null) bottomPanels.destroy();
        super.onDestroy();
    }

    private boolean startServices() {

        ExplorerItem.FileType type = explorerItem != null ? explorerItem.getFileType() : null;

        // True only when the translucent-status resource is set and the explorer item exists, has
        // a file type and has a preview. A device screen, with no explorer item, always gets
        // false.
        return translucentStatus
                && type != null && explorerItem.hasPreview();
    }

    private void setScrollBehavior(View contentView, boolean showTabs) {

        CoordinatorLayout.LayoutParams topLayoutParams = (CoordinatorLayout.LayoutParams) contentView.getLayoutParams();
        // ScrollingViewBehavior lays the container out below the AppBarLayout; null removes it so
        // the container is no longer offset by the app bar.
        topLayoutParams.setBehavior(showTabs ? new AppBarLayout.ScrollingViewBehavior() : null);
        // The new behavior takes effect on the next layout pass, which this requests.
        contentView.requestLayout();
    }
}
