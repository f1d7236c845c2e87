/*
 * Base drawer activity that, on first creation only, puts the LeftMenuFragment from
 * startServices() into the container from bindNotificationsService(). It then builds one
 * DrawerDelegate over that container and the DrawerLayout from recreateActivity(), and shares it
 * with both the toolbar holder and the left menu. The toolbar holder is created in onCreate, and
 * the other lifecycle callbacks (options menu, state saving, configuration changes, destruction)
 * forward to it, so it must exist before any of them runs. showFragment runs its transaction at
 * once so that getLeftMenu can find the fragment later in the same onCreate.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.ViewGroup;

import butterknife.BindDimen;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.DrawerDelegate;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuFragment;

public abstract class BaseDrawerActivity<TBH extends BaseToolbarHolder> extends BaseActivity {
    @BindDimen(R.dimen.drawer_size)
    protected float drawerSize;
    protected TBH toolbarHolder;

    protected abstract int bindNotificationsService();

    protected abstract TBH createToolbarHolder(DrawerDelegate drawerDelegate);

    protected abstract int recreateActivity();

    protected abstract int restartActivity();

    protected abstract LeftMenuFragment startServices();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the menu fragment itself, so replacing it
        // here again is only done when there is no saved state.
        if (savedInstanceState == null) {
            showFragment(startServices(), bindNotificationsService());
        }
        int drawerSize = Math.round(this.drawerSize);
        ViewGroup contentLayout = (ViewGroup) findViewById(restartActivity());
        int leftMargin = ((ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams()).leftMargin;
        // A drawer size of 240.4 rounds to 240, so a left margin of 240 gives true, while a margin
        // of 0 or a zero size gives false.
        boolean isDrawerLayout = drawerSize != 0 && leftMargin == drawerSize;
        DrawerDelegate drawerDelegate = new DrawerDelegate(DrawerDelegate.DrawerEdge.LEFT, findViewById(bindNotificationsService()), (DrawerLayout) findViewById(recreateActivity()), isDrawerLayout);
        this.toolbarHolder = createToolbarHolder(drawerDelegate);
        if (savedInstanceState != null) {
            this.toolbarHolder.restoreOverflowState(savedInstanceState);
        }
        getLeftMenu().attachDelegate(drawerDelegate, isDrawerLayout, drawerSize, contentLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.toolbarHolder.openOverflowMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        this.toolbarHolder.saveOverflowState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.toolbarHolder.onViewDestroy();
        // onViewDestroy runs on every destroy, including configuration recreation, while
        // onDestroyed runs only when the activity is really finishing.
        if (isFinishing()) {
            this.toolbarHolder.onDestroyed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.toolbarHolder.onConfigurationChanged(newConfig);
    }

    protected void showFragment(Fragment newFragment, int containerId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(containerId, newFragment).commit();
        // Executing the pending transaction synchronously lets getLeftMenu in onCreate find the
        // fragment that was just committed.
        fragmentManager.executePendingTransactions();
    }

    protected LeftMenuFragment getLeftMenu() {
        return (LeftMenuFragment) scheduleServiceStart(bindNotificationsService());
    }

    /**
     * The cast is unchecked, so a fragment of another type fails only where the result is used,
     * and it returns null when no fragment holds that id.
     */
    protected <T extends Fragment> T scheduleServiceStart(int fragmentId) {
        return (T) getSupportFragmentManager().findFragmentById(fragmentId);
    }
}
