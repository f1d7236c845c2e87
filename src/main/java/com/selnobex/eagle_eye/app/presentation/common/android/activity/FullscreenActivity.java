/*
 * Adds a fullscreen mode that hides or shows the system bars, the app bar and an optional footer
 * together. A listener on the decor view records whether the fullscreen flag is set and forwards
 * each change to listeners registered by other code. isSystemUiHidden and toggleSystemUi therefore
 * follow what the system reports, not what was last requested. Hiding applies the immersive flags
 * at once, while showing starts the bar and footer animations and restores the layout flags 200 ms
 * later.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnSystemUiVisibilityChangeListener;
import android.view.Window;

import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.ViewAnimationUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class FullscreenActivity<TBH extends BaseToolbarHolder> extends ToolbarActivity<TBH> {

    private boolean systemUiHidden;

    @SuppressWarnings("FieldCanBeLocal")
    private final OnSystemUiVisibilityChangeListener systemUiListener = visibility -> handleSystemUiVisibility(visibility);

    private int smallPadding;
    private int largePadding;
    private Handler handler;
    private List<OnSystemUiVisibilityChangeListener> systemUiListeners;
    private View footerView;

    private void handleSystemUiVisibility(int visibility) {
        // Only the FULLSCREEN bit decides the hidden state; the other visibility flags are
        // ignored.
        systemUiHidden = (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0;
        for (OnSystemUiVisibilityChangeListener listener : systemUiListeners) {
            listener.onSystemUiVisibilityChange(visibility);
        }
    }

    public boolean isSystemUiHidden() {
        return systemUiHidden;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        window.getDecorView().setOnSystemUiVisibilityChangeListener(systemUiListener);

        handler = new Handler();
        footerView = createFooterView();

        // Converts 8 dp and 18 dp to pixels for the current density and truncates them. At density
        // 2.0 this gives 16 px and 36 px.
        smallPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f,
                getResources().getDisplayMetrics());
        largePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f,
                getResources().getDisplayMetrics());

        // The listener list only exists once this onCreate has run, so adding or removing
        // listeners needs onCreate to have finished.
        systemUiListeners = new ArrayList<>();
    }

    public void toggleSystemUi() {
        if (systemUiHidden) {
            showSystemUi();
        } else {
            hideSystemUi();
        }
    }

    public void showSystemUi() {
        // The visible layout flags are applied 200 ms later, the same length as the bar animation,
        // while the bars and footer start animating right away.
        handler.postDelayed(this::setVisibleFlags, 200);
        showBars();
        showFooter();
    }

    public void hideSystemUi() {
        setImmersiveFlags();
        hideBars();
        hideFooter();
    }

    public void addSystemUiListener(OnSystemUiVisibilityChangeListener listener) {
        systemUiListeners.add(listener);
    }

    public void removeSystemUiListener(OnSystemUiVisibilityChangeListener listener) {
        systemUiListeners.remove(listener);
    }

    public void setImmersiveFlags() {
        // IMMERSIVE_STICKY keeps the bars hidden; a swipe shows them for a moment without clearing
        // these flags.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public void setVisibleFlags() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public void hideBars() {
        // Hiding passes the small padding and showing passes the large one, both with a 200 ms
        // duration.
        toolbarHolder.hideAppBar(200L, smallPadding);
    }

    public void showBars() {
        toolbarHolder.showAppBar(200L, largePadding);
    }

    public void hideFooter() {
        hideFooterView(true);
    }

    public void hideFooterView(boolean animated) {
        // Does nothing when there is no footer view or its alpha is already 0.
        if (footerView != null && footerView.getAlpha() != 0f) {
            if (animated) {
                ViewAnimationUtils.fadeOut(footerView);
            } else {
                AndroidUtils.setVisible(false, footerView);
            }
        }
    }

    public void showFooter() {
        showFooterView(true);
    }

    public void showFooterView(boolean animated) {
        // Does nothing when there is no footer view or its alpha is already 1.
        if (footerView != null && footerView.getAlpha() != 1f) {
            if (animated) {
                ViewAnimationUtils.fadeIn(footerView);
            } else {
                AndroidUtils.setVisible(true, footerView);
            }
        }
    }

    /**
     * The default has no footer, so the footer calls do nothing unless a subclass returns a view.
     * Called once, in onCreate.
     */
    protected View createFooterView() {
        return null;
    }
}
