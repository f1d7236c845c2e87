package com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

import java.util.Iterator;
import java.util.List;

/**
 * Every method follows the same order. mViewCommands.beforeApply(command) runs first, then each view in b gets the call,
 * then mViewCommands.afterApply(command) runs. When b is null or empty, only mViewCommands.beforeApply(command) runs.
 */
public class CreateGalleryViewState extends MvpViewState<CreateGalleryView> implements CreateGalleryView {
    @Override
    public void setTitle(String title) {
        CreateGalleryViewState.ShowTitleCommand command = new CreateGalleryViewState.ShowTitleCommand(title);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            Iterator iterator = mViews.iterator();

            while (iterator.hasNext()) {
                ((CreateGalleryView) iterator.next()).setTitle(title);
            }

            // This runs only after every view in b has received the call.
            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void setEditGalleryName(String galleryName) {
        ShowEditGalleryCommand command = new ShowEditGalleryCommand(galleryName);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            Iterator iterator = mViews.iterator();

            while (iterator.hasNext()) {
                ((CreateGalleryView) iterator.next()).setEditGalleryName(galleryName);
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showGalleries(List<String> galleries) {
        ShowGalleriesCommand command = new ShowGalleriesCommand(galleries);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            Iterator iterator = mViews.iterator();

            while (iterator.hasNext()) {
                ((CreateGalleryView) iterator.next()).showGalleries(galleries);
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void showGalleryExistsError() {
        ShowGalleryExistsErrorCommand command = new ShowGalleryExistsErrorCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            Iterator iterator = mViews.iterator();

            while (iterator.hasNext()) {
                ((CreateGalleryView) iterator.next()).showGalleryExistsError();
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void hideGalleryExistsError() {
        // Hiding the error uses ShowErrorCommand. That class shares its tag and strategy with
        // ShowGalleryExistsErrorCommand.
        CreateGalleryViewState.ShowErrorCommand command = new CreateGalleryViewState.ShowErrorCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            Iterator iterator = mViews.iterator();

            while (iterator.hasNext()) {
                ((CreateGalleryView) iterator.next()).hideGalleryExistsError();
            }

            mViewCommands.afterApply(command);
        }

    }

    @Override
    public void close() {
        CreateGalleryViewState.PerformBackCommand command = new CreateGalleryViewState.PerformBackCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            Iterator iterator = mViews.iterator();

            while (iterator.hasNext()) {
                ((CreateGalleryView) iterator.next()).close();
            }

            mViewCommands.afterApply(command);
        }

    }

    public class PerformBackCommand extends ViewCommand<CreateGalleryView> {
        PerformBackCommand() {
            super("performBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CreateGalleryView view) {
            view.close();
        }
    }

    /**
     * Its tag and strategy match ShowGalleryExistsErrorCommand. Keep the two identical so hide and
     * show are treated as one error state.
     */
    public class ShowErrorCommand extends ViewCommand<CreateGalleryView> {
        ShowErrorCommand() {
            super("CreateGalleryView::error", ReplaceStrategy.class);
        }

        @Override
        public void apply(CreateGalleryView view) {
            view.hideGalleryExistsError();
        }
    }

    public class ShowGalleryExistsErrorCommand extends ViewCommand<CreateGalleryView> {
        ShowGalleryExistsErrorCommand() {
            super("CreateGalleryView::error", ReplaceStrategy.class);
        }

        @Override
        public void apply(CreateGalleryView view) {
            view.showGalleryExistsError();
        }
    }

    public class ShowGalleriesCommand extends ViewCommand<CreateGalleryView> {
        /**
         * This holds the list reference it was given. Later changes to that list show up if the
         * command is applied again.
         */
        public final List<String> galleries;

        ShowGalleriesCommand(List<String> galleries) {
            super("showGalleries", AddToEndSingleStrategy.class);
            this.galleries = galleries;
        }

        @Override
        public void apply(CreateGalleryView view) {
            view.showGalleries(this.galleries);
        }
    }

    public class ShowEditGalleryCommand extends ViewCommand<CreateGalleryView> {
        public final String name;

        ShowEditGalleryCommand(String name) {
            super("showEditGallery", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(CreateGalleryView view) {
            view.setEditGalleryName(this.name);
        }
    }

    public class ShowTitleCommand extends ViewCommand<CreateGalleryView> {
        public final String title;

        ShowTitleCommand(String title) {
            super("showTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(CreateGalleryView view) {
            view.setTitle(this.title);
        }
    }
}
