/*
 * Works like TelemetryViewState for the two TutorialView calls. Each call creates a command and
 * passes it to a.a. When b is non-null and non-empty, it forwards the call to every element of b
 * and only then passes the command to a.b. TutorialPresenter reaches these methods through
 * getViewState.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial;

/**
 * Records tutorial view commands and replays them on the attached views.
 */
public class TutorialViewState extends com.b.a.b.a_2<TutorialView> implements TutorialView {
    @Override
    public void showTelemetryPage() {
        final ShowTelemetryPageCommand command = new ShowTelemetryPageCommand();
        a.a(command);
        // With b null or empty, the fragment is not called now and a.b is skipped; the command has
        // only gone to a.a.
        if (b != null && !b.isEmpty()) {
            for (final TutorialView view : b) {
                view.showTelemetryPage();
            }
            a.b(command);
        }
    }
    public class ShowTelemetryPageCommand extends com.b.a.b.b_2<TutorialView> {
        ShowTelemetryPageCommand() {
            super("showTelemetryPage", com.b.a.b.a.c_2.class);
        }
        @Override
        public void a(final TutorialView mvpView) {
            mvpView.showTelemetryPage();
        }
    }
    @Override
    public void openExplorer() {
        final OpenExplorerCommand command = new OpenExplorerCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final TutorialView view : b) {
                view.openExplorer();
            }
            a.b(command);
        }
    }
    /**
     * Carries no arguments, so method a repeats the plain openExplorer call, which in
     * TutorialFragment starts the main screen and finishes the activity.
     */
    public class OpenExplorerCommand extends com.b.a.b.b_2<TutorialView> {
        OpenExplorerCommand() {
            super("openExplorer", com.b.a.b.a.c_2.class);
        }
        @Override
        public void a(final TutorialView mvpView) {
            mvpView.openExplorer();
        }
    }
}
