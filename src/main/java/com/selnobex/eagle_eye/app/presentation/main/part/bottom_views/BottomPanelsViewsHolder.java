/*
 * Shows Panel views at the bottom of an activity's bottom_view_container and reports each step
 * back to a BottomViewsPresenter. The constructor binds the container, attaches its own
 * MvpDelegate under the activity's delegate so the library can fill controller through
 * createController, and then injects dependencies. Each panel method finds the child tagged with
 * an equal Panel. It then either posts an animated change or applies it directly when the
 * controller reports a restore state, and ends with the matching controller onPanel callback. Call
 * destroy to release the bindings and the delegate.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.arellomobile.mvp.MvpDelegate;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.Panel;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.ViewAnimationUtils;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.accept_decline.AcceptDeclinePanel;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.file_actions.FileActionsPanel;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.message.MessageView;
import com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.progress.ProgressPanel;
import com.selnobex.eagle_eye.app.presentation.upload.UploadActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BottomPanelsViewsHolder implements BottomPanelsView {

    /**
     * The activity's delegate serves as parent, so this holder's presenter state is kept under the
     * activity's, keyed by this class's simple name.
     */
    private final MvpDelegate savedState;
    private final boolean retainPanels;
    private final Unbinder unbinder;
    /**
     * Created lazily by getPresenterDelegate. Use that method rather than reading this field.
     */
    private MvpDelegate<? extends BottomPanelsViewsHolder> presenterDelegate;
    private final BaseActivity activity;
    private final Logger logger;

    @BindView(R.id.bottom_view_container)
    ViewGroup bottomViewContainer;

    /**
     * Filled by the binder during delegate onCreate. Every panel method dereferences it, so panel
     * calls need onCreate to have run.
     */
    BottomViewsPresenter controller;


    public BottomPanelsViewsHolder(final BaseActivity activity, boolean retainPanels) {
        this.logger = LoggerFactory.getLogger("BottomPanelsViewsHolder[" + activity.getClass().getSimpleName() + "]");

        this.activity = activity;
        this.retainPanels = retainPanels;

        // Must run before any panel method, because bottomViewContainer is looked up in the
        // activity's view tree here.
        unbinder = ButterKnife.bind(this, activity);

        savedState = activity.getMvpDelegate();
        // The delegate's onCreate runs before injection, so controller is in place before the
        // component injects this object.
        getPresenterDelegate().onCreate();

        // Upload screens inject from the explorer component; every other activity uses the UI
        // component.
        if (activity instanceof UploadActivity) {
            ComponentHolder.getExplorerComponent().inject(this);
        } else {
            ComponentHolder.getUiComponent().inject(this);
        }
    }

    /**
     * Called by the binder when the library needs a presenter. It passes the activity's simple
     * name, retainPanels, and whether this is an upload screen.
     */
    BottomViewsPresenter createController() {
        String activityName = activity.getClass().getSimpleName();
        return new BottomViewsPresenter(activityName, retainPanels, activity instanceof UploadActivity);
    }

    /**
     * Builds the delegate once and registers it under the activity's delegate. Later calls return
     * the same instance.
     */
    private MvpDelegate<? extends BottomPanelsViewsHolder> getPresenterDelegate() {
        if (presenterDelegate == null) {
            presenterDelegate = new MvpDelegate<>(this);
            presenterDelegate.setParentDelegate(savedState, getClass().getSimpleName());
        }
        return presenterDelegate;
    }

    /**
     * Unbinds views first. After this, bottomViewContainer is null and any panel call would fail.
     */
    public void destroy() {
        unbinder.unbind();
        getPresenterDelegate().onDestroy();
    }

    @Override
    public void initializePanelView(final Panel panel) {
        logger.debug("initializePanelView {}", panel);

        View panelView = findPanelView(panel);

        // An existing view is reused only for singleton panels. Non-singleton panels always get a
        // new view, even when an equal one is already in the container.
        if (panelView == null || !panel.isSingleton()) {
            switch (panel.getType()) {
                case FILE_ACTIONS:
                    panelView = new FileActionsPanel(activity);
                    break;

                case CHOOSE_DESTINATION:
                    panelView = new AcceptDeclinePanel(activity, panel);
                    break;

                case MESSAGE:
                case LOW_BATTERY_WARNING:
                    panelView = new MessageView(activity, panel);
                    break;

                case OPERATIONS_PROGRESS:
                    panelView = new ProgressPanel(activity);
                    break;

                // Unknown types are logged and dropped: no view is tagged or added, and the
                // controller is never told the panel was initialized.
                default:
                    logger.error("Unsupported panel type: " + panel.getType().name());
                    return;
            }
            ((FrameLayout.LayoutParams) panelView.getLayoutParams()).gravity = Gravity.BOTTOM;
            panelView.setVisibility(View.INVISIBLE);
            bottomViewContainer.addView(panelView);
        }

        final View panelViewF = panelView;
        // findPanelView matches children by this tag, so it is set on both new and reused views.
        panelView.setTag(panel);

        if (!controller.isInRestoreState(this)) {
            // Posted so the view has been laid out. Translating by its height, e.g. 120 px, places
            // it just below the visible area, ready for the slide-in.
            bottomViewContainer.post(() -> showInitializedPanel(panelViewF, panel));
        } else {
            // While restoring, the panel appears in place with no offset and no post.
            panelView.setVisibility(View.VISIBLE);
            controller.onPanelInitialized(panel);
        }
    }

    private void showInitializedPanel(View panelView, Panel panel) {
        panelView.setTranslationY(panelView.getHeight());
        panelView.setVisibility(View.VISIBLE);
        controller.onPanelInitialized(panel);
    }

    @Override
    public void showPanelView(Panel panel) {
        logger.debug("showPanelView {}", panel);
        final View panelViewToShow = findPanelView(panel);

        if (panelViewToShow == null) {
            // A panel with no matching view is ignored, and the controller gets no onPanelShown.
            return;
        }

        logger.debug("showPanelView for showing is found");

        if (!controller.isInRestoreState(this)) {
            bottomViewContainer.post(() -> animateShowPanel(panelViewToShow, panel));
        } else {
            // Restoring still posts, but snaps the panel to translationY 0 instead of sliding it
            // in.
            bottomViewContainer.post(() -> showPanelWithoutAnimation(panelViewToShow, panel));
        }
    }

    private void animateShowPanel(View panelViewToShow, Panel panel) {
        ViewAnimationUtils.slideIn(panelViewToShow, () -> onShowAnimationEnd(panel));
    }

    private void onShowAnimationEnd(Panel panel) {
        controller.onPanelShown(panel);
    }

    private void showPanelWithoutAnimation(View panelViewToShow, Panel panel) {
        panelViewToShow.setTranslationY(0);
        controller.onPanelShown(panel);
    }


    @Override
    public void hideAndRemovePanelView(Panel panel) {
        logger.debug("hideAndRemovePanelView: {}", panel.getType().name());

        final View panelViewToHideAndRemove = findPanelView(panel);

        // A missing view means no removal and no onPanelRemoved callback.
        if (panelViewToHideAndRemove == null) return;

        logger.debug("found panel for hiding and remove: {}", panel);

        if (!controller.isInRestoreState(this)) {
            bottomViewContainer.post(() -> animateHideAndRemovePanel(panelViewToHideAndRemove, panel));
        } else {
            // Unlike the other restore branches, removal here is done at once rather than posted.
            bottomViewContainer.removeView(panelViewToHideAndRemove);
            controller.onPanelRemoved(panel);
        }
    }

    private void animateHideAndRemovePanel(View panelViewToHideAndRemove, Panel panel) {
         ViewAnimationUtils.slideOutAndRemove(panelViewToHideAndRemove, () -> onHideAndRemoveAnimationEnd(panel));
    }

    private void onHideAndRemoveAnimationEnd(Panel panel) {
        controller.onPanelRemoved(panel);
    }


    @Override
    public void hidePanelView(final Panel panel) {
        logger.debug("hidePanelView " +  panel.getType().name());
        final View panelViewToHide = findPanelView(panel);
        if (panelViewToHide == null) {
            return;
        }

        logger.debug("found panel for hiding: {}", panel);

        if (!controller.isInRestoreState(this)) {
            bottomViewContainer.post(() -> animateHidePanel(panelViewToHide, panel));
        } else {
            // Restoring posts an immediate offset instead of the slide-out animation.
            bottomViewContainer.post(() -> hidePanelImmediately(panelViewToHide, panel));
        }
    }

    private void animateHidePanel(View panelViewToHide, Panel panel) {
        ViewAnimationUtils.slideOut(panelViewToHide, () -> onHideAnimationEnd(panel));
    }

    private void onHideAnimationEnd(Panel panel) {
        controller.onPanelHidden(panel);
    }

    private void hidePanelImmediately(View panelViewToHide, Panel panel) {
        // The measured height pushes the panel exactly its own height down, out of view, while it
        // stays attached.
        panelViewToHide.setTranslationY(panelViewToHide.getMeasuredHeight());
        controller.onPanelHidden(panel);
    }

    /**
     * Linear scan returning the first child whose tag equals the panel, or null. Every child's tag
     * must be a Panel or null, or the cast throws.
     */
    private View findPanelView(Panel panel) {
        for (int i = 0; i < bottomViewContainer.getChildCount(); i++) {
            View child = bottomViewContainer.getChildAt(i);
            Panel childPanel = (Panel) child.getTag();
            if (panel.equals(childPanel)) {
                return child;
            }
        }
        return null;
    }

}
