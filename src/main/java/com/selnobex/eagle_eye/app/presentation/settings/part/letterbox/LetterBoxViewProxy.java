/*
 * Sits between the letterbox presenter and its views. Each show call wraps itself in an action
 * object and hands it to a.a. It then replays the call on every view in b, and passes the action
 * to a.b only when at least one view was there.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.letterbox;

import com.b.a.b.b_2;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

public class LetterBoxViewProxy extends com.b.a.b.a_2<LetterBoxView> implements LetterBoxView {
    @Override
    public void showWhite() {
        ShowWhiteAction action = new ShowWhiteAction();
        a.a(action);

        // With no views in b, the action only goes to a.a; it is neither replayed nor handed to
        // a.b.
        if (b != null && !b.isEmpty()) {
            for (LetterBoxView view : b) {
                view.showWhite();
            }

            a.b(action);
        }
    }

    @Override
    public void showBlack() {
        ShowBlackAction action = new ShowBlackAction();
        a.a(action);

        if (b != null && !b.isEmpty()) {
            for (LetterBoxView view : b) {
                view.showBlack();
            }

            a.b(action);
        }
    }

    public class ShowBlackAction extends b_2<LetterBoxView> {
        ShowBlackAction() {
            // Both actions share this tag and this strategy class, so the strategy handles white
            // and black under the same tag.
            super("LetterBoxView::letter_box_mode", ReplaceStrategy.class);
        }

        @Override
        public void a(LetterBoxView mvpView) {
            mvpView.showBlack();
        }
    }

    public class ShowWhiteAction extends b_2<LetterBoxView> {
        ShowWhiteAction() {
            super("LetterBoxView::letter_box_mode", ReplaceStrategy.class);
        }

        @Override
        public void a(LetterBoxView mvpView) {
            mvpView.showWhite();
        }
    }
}
