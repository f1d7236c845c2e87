/*
 * Implements CreateGalleryView by wrapping each call in a command object. Each method builds its
 * command and passes it to a.a. Only when b is non-null and non-empty does it call the same method
 * on each element of b, cast to CreateGalleryView, and then pass the command to a.b. Each command
 * holds a tag, a strategy class and any arguments, and its a(view) method repeats the original
 * call on the given view. Showing and hiding the duplicate-name error share one tag and use
 * ReplaceStrategy.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

import java.util.Iterator;
import java.util.List;

public class CreateGalleryViewState extends com.b.a.b.a_2<CreateGalleryView> implements CreateGalleryView {
    @Override
    public void setTitle(String title) {
        // The command is built and passed to a.a even when there are no views to call.
        CreateGalleryViewState.ShowTitleCommand command = new CreateGalleryViewState.ShowTitleCommand(title);
        this.a.a(command);
        // When b is empty, only a.a receives the command; a.b is reached only after the loop over
        // b has run.
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                ((CreateGalleryView) iterator.next()).setTitle(title);
            }

            this.a.b(command);
        }

    }

    @Override
    public void setEditGalleryName(String galleryName) {
        ShowEditGalleryCommand command = new ShowEditGalleryCommand(galleryName);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                ((CreateGalleryView) iterator.next()).setEditGalleryName(galleryName);
            }

            this.a.b(command);
        }

    }

    @Override
    public void showGalleries(List<String> galleries) {
        // The command keeps the list reference it is given, so later changes to that same list are
        // seen when a(view) runs.
        ShowGalleriesCommand command = new ShowGalleriesCommand(galleries);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                ((CreateGalleryView) iterator.next()).showGalleries(galleries);
            }

            this.a.b(command);
        }

    }

    @Override
    public void showGalleryExistsError() {
        ShowGalleryExistsErrorCommand command = new ShowGalleryExistsErrorCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                ((CreateGalleryView) iterator.next()).showGalleryExistsError();
            }

            this.a.b(command);
        }

    }

    @Override
    public void hideGalleryExistsError() {
        // Hiding the error uses ShowErrorCommand, whose a(view) calls hideGalleryExistsError.
        CreateGalleryViewState.ShowErrorCommand command = new CreateGalleryViewState.ShowErrorCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                ((CreateGalleryView) iterator.next()).hideGalleryExistsError();
            }

            this.a.b(command);
        }

    }

    @Override
    public void close() {
        // close is wrapped in a command tagged "performBack" rather than with the method's own
        // name.
        CreateGalleryViewState.PerformBackCommand command = new CreateGalleryViewState.PerformBackCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            Iterator iterator = this.b.iterator();

            while (iterator.hasNext()) {
                ((CreateGalleryView) iterator.next()).close();
            }

            this.a.b(command);
        }

    }

    public class PerformBackCommand extends com.b.a.b.b_2<CreateGalleryView> {
        PerformBackCommand() {
            super("performBack", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(CreateGalleryView view) {
            view.close();
        }
    }

    /**
     * Despite its name, a(view) hides the error. It shares the "CreateGalleryView::error" tag with
     * ShowGalleryExistsErrorCommand.
     */
    public class ShowErrorCommand extends com.b.a.b.b_2<CreateGalleryView> {
        ShowErrorCommand() {
            super("CreateGalleryView::error", ReplaceStrategy.class);
        }

        @Override
        public void a(CreateGalleryView view) {
            view.hideGalleryExistsError();
        }
    }

    public class ShowGalleryExistsErrorCommand extends com.b.a.b.b_2<CreateGalleryView> {
        ShowGalleryExistsErrorCommand() {
            super("CreateGalleryView::error", ReplaceStrategy.class);
        }

        @Override
        public void a(CreateGalleryView view) {
            view.showGalleryExistsError();
        }
    }

    public class ShowGalleriesCommand extends com.b.a.b.b_2<CreateGalleryView> {
        public final List<String> galleries;

        ShowGalleriesCommand(List<String> galleries) {
            // Uses the same strategy class as the title and edit-name commands.
            super("showGalleries", com.b.a.b.a.a_2.class);
            this.galleries = galleries;
        }

        @Override
        public void a(CreateGalleryView view) {
            view.showGalleries(this.galleries);
        }
    }

    public class ShowEditGalleryCommand extends com.b.a.b.b_2<CreateGalleryView> {
        public final String name;

        ShowEditGalleryCommand(String name) {
            // Keeps the name passed to setEditGalleryName so that a(view) can set it again.
            super("showEditGallery", com.b.a.b.a.a_2.class);
            this.name = name;
        }

        @Override
        public void a(CreateGalleryView view) {
            view.setEditGalleryName(this.name);
        }
    }

    public class ShowTitleCommand extends com.b.a.b.b_2<CreateGalleryView> {
        public final String title;

        ShowTitleCommand(String title) {
            // Keeps the title passed to setTitle so that a(view) can set it again.
            super("showTitle", com.b.a.b.a.a_2.class);
            this.title = title;
        }

        @Override
        public void a(CreateGalleryView view) {
            view.setTitle(this.title);
        }
    }
}
