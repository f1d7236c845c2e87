/*
 * Wraps each showNotSupportedText call in a command and passes it to a.a. Unless b is null or
 * empty, it then calls the method on every view in b and passes the command to a.b.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page;

public class OpenInViewState extends com.b.a.b.a_2<OpenInView> implements OpenInView {
    public class ShowNotSupportedTextCommand extends com.b.a.b.b_2<OpenInView> {
        public final String message;

        ShowNotSupportedTextCommand(String message) {
            super("showNotSupportedText", com.b.a.b.a.a_2.class);
            this.message = message;
        }

        /**
         * Replays the stored message onto the given view.
         */
        @Override
        public void a(OpenInView mvpView) {
            mvpView.showNotSupportedText(message);
        }
    }

    @Override
    public void showNotSupportedText(String text) {
        ShowNotSupportedTextCommand command = new ShowNotSupportedTextCommand(text);
        a.a(command);
        if (b == null || b.isEmpty()) {
            return;
        }

        for (OpenInView view : b) {
            view.showNotSupportedText(text);
        }

        a.b(command);
    }
}
