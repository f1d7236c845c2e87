/*
 * Gives tests a minimal screen on the app's base activity, using the splash layout and injecting
 * nothing. It also has no presenter, so dialogs can be shown on `BaseActivity` without a
 * dependency graph.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.activity;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;

/** Test support: a plain screen on the app's base activity. */
@ScreenId(screenId = R.layout.activity_splash)
public class PlainScreen extends BaseActivity {
    @Override
    protected void setupComponent() {
    }

    @Override
    protected BasePresenter<? extends ContentView> getPresenter() {
        return null;
    }
}
