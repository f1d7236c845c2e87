package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page;

public class OpenInViewState extends com.arellomobile.mvp.viewstate.MvpViewState<OpenInView> implements OpenInView {
    public class ShowNotSupportedTextCommand extends com.arellomobile.mvp.viewstate.ViewCommand<OpenInView> {
        public final String message;

        ShowNotSupportedTextCommand(String message) {
            // The tag repeats the name of the method this command replays.
            super("showNotSupportedText", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(OpenInView mvpView) {
            mvpView.showNotSupportedText(message);
        }
    }

    @Override
    public void showNotSupportedText(String text) {
        ShowNotSupportedTextCommand command = new ShowNotSupportedTextCommand(text);
        // The command is handed to a before the early return, so this step runs even when b is
        // null or empty.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (OpenInView view : mViews) {
            view.showNotSupportedText(text);
        }

        // Reached only when at least one view in b received the text.
        mViewCommands.afterApply(command);
    }
}
