/*
 * Hosts the operations list screen. In onCreate it builds a fragment navigator for the content
 * container, registers it in the inherited registry, and shows the list on first creation only.
 * While started, the activity is registered with the alerts delegate. A back press goes to the
 * presenter, which answers through OperationsView. It either shows a dialog whose OK button asks
 * the presenter to call back, or it calls bindNotificationsService, which passes the back action
 * to the list navigator. The slide animations in onCreate and finish form a matched pair.
 */
package com.selnobex.eagle_eye.app.presentation.operations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.ToolbarActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.BottomPanelsViewsHolder;
import com.selnobex.eagle_eye.app.presentation.operations.toolbar.OperationsToolbarHolder;

@ScreenId(screenId = R.layout.activity_operations)
public class OperationsActivity extends ToolbarActivity implements OperationsView {

    /**
     * Package-private so that ActivityDelegateInjector, in the same package, can assign it. It
     * must be set before onStart runs.
     */
    AlertsDelegate presenterDelegate;
    /**
     * Assigned by OperationsActivityPresenterBinder and returned from getPresenter. Back presses
     * and the dialog's OK button call into it.
     */
    OperationsPresenter presenter;

    private BottomPanelsViewsHolder bottomPanelsHolder;
    private OperationsListNavigator listNavigator;

    @Override
    public BaseToolbarHolder createToolbarHolder() {
        // Each call builds a new OperationsToolbarHolder bound to this activity.
        return startServices();
    }

    public static Intent createIntent(Context context) {
        // The extras bundle is empty, so the screen needs no launch arguments.
        Bundle b = new Bundle();
        Intent intent = new Intent(context, OperationsActivity.class);
        intent.putExtras(b);
        return intent;
    }

    @Override
    protected void setupComponent() {
        // Asks the UI component to inject this activity's dependencies.
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected BasePresenter<? extends ContentView> getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter animation that pairs with the exit animation set in finish.
        overridePendingTransition(R.anim.enter_from_bottom, R.anim.fade_out);

        listNavigator = new OperationsListNavigator(getSupportFragmentManager(), R.id.operations_content);
        // Registered under the OPERATIONS key so the list navigator can be looked up through the
        // inherited registry.
        navigatorRegistry.register(NavigatorRegistry.Screen.OPERATIONS, listNavigator);
        bottomPanelsHolder = new BottomPanelsViewsHolder(this, true);

        // After recreation the fragment manager restores the list fragment by itself, so the list
        // is shown explicitly only when there is no saved state.
        if (savedInstanceState == null) {
            listNavigator.hasBackStack();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here is paired with unregistering in onStop, so alerts reach the activity
        // only while it is started.
        presenterDelegate.register(this);
    }

    @Override
    protected void onStop() {
        presenterDelegate.unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Guards against onDestroy running without onCreate having assigned the holder.
        if (bottomPanelsHolder != null) {
            bottomPanelsHolder.destroy();
        }
        super.onDestroy();
    }

    public OperationsToolbarHolder startServices() {
        return new OperationsToolbarHolder(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity does not close here. The presenter either shows the
        // error dialog or calls bindNotificationsService, which hands back handling to the list
        // navigator.
        presenter.trackInstallLater();
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the exit animation replaces the default close transition.
        overridePendingTransition(R.anim.fade_in, R.anim.exit_to_top);
    }

    @Override
    public void showErrorDialog(int titleId, int messageId) {
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(getString(titleId))
                .message(getString(messageId))
                .positiveText(getString(R.string.ok))
                .build()
        );
        // Pressing OK runs recreateActivity. That calls presenter.subscribeConnectionState, which
        // calls back bindNotificationsService, so the pending back action continues.
        dialog.setPositiveListener(this::recreateActivity);
        dialog.show(this);
    }

    private void recreateActivity() {
        presenter.subscribeConnectionState();
    }

    @Override
    public void bindNotificationsService() {
        // Reached by two paths: a back press with no SHOW-state jobs, and the OK button of the
        // error dialog.
        listNavigator.handleBack(this);
    }
}
