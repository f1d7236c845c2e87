package com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial;

/**
 * Records tutorial view commands and replays them on the attached views.
 */
public class TutorialViewState extends com.arellomobile.mvp.viewstate.MvpViewState<TutorialView> implements TutorialView {
    /**
     * The command goes to a.a even when no view is attached. The views and a.b are reached only
     * when b holds at least one view.
     */
    @Override
    public void showTelemetryPage() {
        final ShowTelemetryPageCommand command = new ShowTelemetryPageCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (final TutorialView view : mViews) {
                view.showTelemetryPage();
            }
            mViewCommands.afterApply(command);
        }
    }
    public class ShowTelemetryPageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TutorialView> {
        ShowTelemetryPageCommand() {
            // The name string must match the TutorialView method. Both commands here use the same
            // com.b.a.b.a.c_2 class.
            super("showTelemetryPage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(final TutorialView mvpView) {
            mvpView.showTelemetryPage();
        }
    }
    @Override
    public void openExplorer() {
        final OpenExplorerCommand command = new OpenExplorerCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (final TutorialView view : mViews) {
                view.openExplorer();
            }
            mViewCommands.afterApply(command);
        }
    }
    /**
     * On a TutorialFragment, openExplorer can finish the activity, so replaying this command may
     * end the screen.
     */
    public class OpenExplorerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TutorialView> {
        OpenExplorerCommand() {
            super("openExplorer", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(final TutorialView mvpView) {
            mvpView.openExplorer();
        }
    }
}
