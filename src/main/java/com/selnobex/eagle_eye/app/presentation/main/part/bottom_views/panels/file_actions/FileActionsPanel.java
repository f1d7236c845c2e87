/*
 * Shows a bottom panel for the current file selection, with move, copy, share, delete and more
 * actions, and hands each tap to a FileActionsPresenter. On construction it inflates its layout,
 * binds the child views and runs component injection, then attaches the presenter. The presenter
 * pushes selection counts and option states back through updateSelection, and calls hideHostPanel
 * and showHostPanel around copy and move. Detaching the view from the window detaches the
 * presenter.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.file_actions;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.LoadingView;
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.BottomSheetOptionState;
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.SheetAction;

import java.util.List;

public class FileActionsPanel extends FrameLayout {

    /**
     * In the code shown, this is set only through FileActionsPanel_MembersInjector, and it must be
     * filled before init reaches presenter.attach.
     */
    FileActionsPresenter presenter;

    @BindView(R.id.file_actions_root)
    View root;

    @BindView(R.id.file_actions_title)
    TextView title;

    @BindView(R.id.file_actions_panel_move)
    View moveView;

    @BindView(R.id.file_actions_panel_copy)
    View copyView;

    @BindView(R.id.file_actions_panel_share)
    View shareView;

    @BindView(R.id.file_actions_panel_delete)
    View deleteView;

    @BindView(R.id.file_actions_panel_more)
    View moreView;

    public FileActionsPanel(Context context) {
        super(context);
        init();
    }

    /**
     * Order matters: injection must run before attach because presenter is null until then. Views
     * are bound before attach so that any selection update the presenter delivers finds title and
     * the action views already set.
     */
    private void init() {
        final Context context = getContext();
        inflate(context, R.layout.panel_file_actions, this);
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
        ComponentHolder.getUiComponent().inject(this);

        presenter.attach(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detach();
    }

    /**
     * Returns early for a count of zero, so an empty selection leaves the previous title and
     * button states unchanged. Otherwise the title uses the plural resource with count as both the
     * quantity and the format argument; for example, count 3 selects the plural form for 3 and
     * inserts 3. Each option state is mapped to its button by viewFor, and states with no matching
     * button are skipped.
     */
    void updateSelection(int count, List<BottomSheetOptionState> moreSheetItems) {
        if (count == 0) {
            return;
        }

        title.setText(getResources().getQuantityString(R.plurals.file_actions_panel_title, count, count));

        for (BottomSheetOptionState state : moreSheetItems) {
            boolean enabled = state.isEnabled();
            View parent = viewFor(state.getOptionName());
            if (parent != null) {
                setActionEnabled(parent, enabled);
            }
        }

        // Touch tracking is registered again on every non-empty update, and the root is tracked as
        // UiElement.NONE.
        analyticsTracker.trackTouches(copyView, UiElement.SELECT_MODE_PANEL_ACTION_COPY);
        analyticsTracker.trackTouches(moveView, UiElement.SELECT_MODE_PANEL_ACTION_MOVE);
        analyticsTracker.trackTouches(shareView, UiElement.SELECT_MODE_PANEL_ACTION_SHARE);
        analyticsTracker.trackTouches(deleteView, UiElement.SELECT_MODE_PANEL_ACTION_DELETE);
        analyticsTracker.trackTouches(root, UiElement.NONE);
    }

    @OnClick(R.id.file_actions_panel_share)
    public void onShareClicked() {
        presenter.shareSelection();
    }

    @OnClick(R.id.file_actions_panel_copy)
    public void onCopyClicked() {
        presenter.startCopy();
    }

    @OnClick(R.id.file_actions_panel_move)
    public void onMoveClicked() {
        presenter.startMove();
    }

    @OnClick(R.id.file_actions_panel_delete)
    public void onDeleteClicked() {
        presenter.requestDelete();
    }

    @OnClick(R.id.file_actions_panel_more)
    public void onMoreClicked() {
        presenter.openMoreSheet();
    }

    /**
     * Despite its name, this shows the host's progress mask, and only when the context is a
     * LoadingView; otherwise it does nothing.
     */
    void hideHostPanel() {
        if (getContext() instanceof LoadingView) {
            ((LoadingView) getContext()).showProgressWithMask();
        }
    }

    /**
     * Mirrors hideHostPanel: it removes the progress mask, and only when the context is a
     * LoadingView.
     */
    void showHostPanel() {
        if (getContext() instanceof LoadingView) {
            ((LoadingView) getContext()).hideProgressWithMask();
        }
    }

    /**
     * Analytics helper used by updateSelection, set through FileActionsPanel_MembersInjector.
     */
    AnalyticsHelper analyticsTracker;

    /**
     * Returns null for any SheetAction other than the five listed, which updateSelection treats as
     * having no button to update.
     */
    private View viewFor(SheetAction action) {
        switch (action) {
            case SHARE:
                return shareView;
            case MOVE:
                return moveView;
            case COPY:
                return copyView;
            case DELETE:
                return deleteView;
            case MORE:
                return moreView;
        }
        return null;
    }

    /**
     * Disabled actions stay visible but are drawn at 30% opacity and no longer accept clicks.
     */
    private void setActionEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.3f);
    }
}
