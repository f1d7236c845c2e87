/*
 * Wraps a DrawerLayout and one drawer view so that a screen's ToggleView calls open, close, lock
 * or unlock that drawer. Open and close requests are posted to the layout's message queue, while
 * lock-mode changes apply at once. Static factories build drawer listeners that each run one
 * callback through CallbackUtils.runSafely; addListener and removeListener attach them to the same
 * layout.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.delegate;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ToggleView;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class DrawerDelegate implements ToggleView {

    protected final Logger log = LoggerFactory.getLogger("DrawerDelegate");
    private final DrawerLayout drawer;
    private final View drawerView;
    private final DrawerEdge edge;

    public DrawerDelegate(final DrawerEdge edge, final View drawerView,
                          final DrawerLayout drawer, final boolean transparentScrim) {
        this.edge = edge;
        this.drawerView = drawerView;
        this.drawer = drawer;
        // Turns off view-state saving for the layout, so the framework does not restore its open
        // state.
        this.drawer.setSaveEnabled(false);
        if (transparentScrim) {
            // A scrim color of 0 is fully transparent, so content behind the open drawer is not
            // dimmed.
            this.drawer.setScrimColor(0);
        }
    }

    public static DrawerLayout.DrawerListener openedListener(final Action onOpen) {
        // Each factory sets one callback and leaves the others null; the listener skips null
        // callbacks.
        return createListener(null, onOpen, null, null);
    }

    public static DrawerLayout.DrawerListener closedListener(final Action onClose) {
        return createListener(null, null, onClose, null);
    }

    public static DrawerLayout.DrawerListener slideListener(final Consumer<Float> onSlide) {
        return createListener(onSlide, null, null, null);
    }

    private static DrawerLayout.DrawerListener createListener(final Consumer<Float> onSlide, final Action onOpen,
                                                   final Action onClose, final Consumer<Integer> onStateChanged) {
        // Callbacks run through CallbackUtils.runSafely, and the slide offset and new state are
        // passed on unchanged.
        return new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(final View drawerView, final float slideOffset) {
                if (onSlide != null) {
                    CallbackUtils.runSafely(() -> onSlide.accept(slideOffset));
                }
            }

            @Override
            public void onDrawerOpened(final View drawerView) {
                if (onOpen != null) {
                    CallbackUtils.runSafely(onOpen);
                }
            }

            @Override
            public void onDrawerClosed(final View drawerView) {
                if (onClose != null) {
                    CallbackUtils.runSafely(onClose);
                }
            }

            @Override
            public void onDrawerStateChanged(final int newState) {
                if (onStateChanged != null) {
                    CallbackUtils.runSafely(() -> onStateChanged.accept(newState));
                }
            }
        };
    }

    @Override
    public void showRefreshIndicator() {
        // Showing the refresh indicator opens the drawer.
        setActive(true);
    }

    @Override
    public void setActive(final boolean active) {
        log.info("opened");
        // Posting runs the open or close later on the view's message queue rather than during this
        // call.
        drawer.post(() -> {
            if (active) {
                drawer.openDrawer(drawerView);
            } else {
                drawer.closeDrawer(drawerView);
            }
        });
    }

    @Override
    public void showProgress() {
        log.info("close");
        // Closing is posted, like the changes made by setActive.
        drawer.post(() -> drawer.closeDrawer(drawerView));
    }

    @Override
    public void hideProgress() {
        log.info("lock");
        // hideProgress locks the drawer closed, hideRefreshIndicator freezes it in its current
        // state, and onRetry unlocks it.
        applyLockMode(true);
    }

    @Override
    public void hideRefreshIndicator() {
        log.info("lock");
        applyLockMode(null);
    }

    @Override
    public void onRetry() {
        log.info("unlock");
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void addListener(final DrawerLayout.DrawerListener listener) {
        drawer.addDrawerListener(listener);
    }

    public void removeListener(final DrawerLayout.DrawerListener listener) {
        drawer.removeDrawerListener(listener);
    }

    public boolean isDrawerOpen() {
        // This check uses the edge gravity, while opening and closing act on the drawer view
        // itself.
        return drawer.isDrawerOpen(edge.gravity);
    }

    public ActionBarDrawerToggle createToggle(final Activity activity, final Toolbar toolbar) {
        return new ActionBarDrawerToggle(activity, drawer, toolbar, 0, 0);
    }

    private void applyLockMode(final Boolean lockMode) {
        if (lockMode != null) {
            // true locks the drawer closed and false locks it open.
            drawer.setDrawerLockMode(lockMode ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED :
                    DrawerLayout.LOCK_MODE_LOCKED_OPEN);
        } else {
            // Keep the drawer in its current visible state
            if (drawer.isDrawerOpen(drawerView)) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
            } else {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        }
    }

    /**
     * Each side maps to the Gravity constant that isDrawerOpen uses.
     */
    public enum DrawerEdge {
        LEFT(Gravity.LEFT),
        RIGHT(Gravity.RIGHT);

        final int gravity;

        DrawerEdge(final int gravity) {
            this.gravity = gravity;
        }
    }
}
