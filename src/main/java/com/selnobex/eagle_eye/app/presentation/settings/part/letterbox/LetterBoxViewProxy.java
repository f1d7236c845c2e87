package com.selnobex.eagle_eye.app.presentation.settings.part.letterbox;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

public class LetterBoxViewProxy extends com.arellomobile.mvp.viewstate.MvpViewState<LetterBoxView> implements LetterBoxView {
    @Override
    public void showWhite() {
        ShowWhiteAction action = new ShowWhiteAction();
        // The action goes to a before the loop, even when no view is attached.
        mViewCommands.beforeApply(action);

        if (mViews != null && !mViews.isEmpty()) {
            for (LetterBoxView view : mViews) {
                view.showWhite();
            }

            // Reached only when at least one view received the call.
            mViewCommands.afterApply(action);
        }
    }

    @Override
    public void showBlack() {
        ShowBlackAction action = new ShowBlackAction();
        mViewCommands.beforeApply(action);

        if (mViews != null && !mViews.isEmpty()) {
            for (LetterBoxView view : mViews) {
                view.showBlack();
            }

            mViewCommands.afterApply(action);
        }
    }

    public class ShowBlackAction extends ViewCommand<LetterBoxView> {
        ShowBlackAction() {
            // Shares its tag and strategy with ShowWhiteAction; change both together.
            super("LetterBoxView::letter_box_mode", ReplaceStrategy.class);
        }

        @Override
        public void apply(LetterBoxView mvpView) {
            mvpView.showBlack();
        }
    }

    public class ShowWhiteAction extends ViewCommand<LetterBoxView> {
        ShowWhiteAction() {
            // Same tag as ShowBlackAction; keep the two equal.
            super("LetterBoxView::letter_box_mode", ReplaceStrategy.class);
        }

        @Override
        public void apply(LetterBoxView mvpView) {
            mvpView.showWhite();
        }
    }
}
