/*
 * Gives a screen a toolbar holder created by the subclass. It forwards to the holder the overflow
 * menu state across save and restore, menu creation, configuration changes and destruction.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;

import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder;

public abstract class ToolbarActivity<TBH extends BaseToolbarHolder> extends BaseActivity {

    protected TBH toolbarHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created only after BaseActivity.onCreate returns, so it is still null inside
        // setupComponent, handleExtras and restoreState.
        toolbarHolder = createToolbarHolder();

        if (savedInstanceState != null) {
            toolbarHolder.restoreOverflowState(savedInstanceState);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        toolbarHolder.openOverflowMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Overflow state is written before the base class saves its own state.
        toolbarHolder.saveOverflowState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The holder's view part is released on every destroy, including a rotation. onDestroyed
        // runs only when the activity is really finishing.
        toolbarHolder.onViewDestroy();
        if (isFinishing()) {
            toolbarHolder.onDestroyed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        toolbarHolder.onConfigurationChanged(newConfig);
    }

    public abstract TBH createToolbarHolder();
}
