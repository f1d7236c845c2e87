/*
 * Records each OperationView call as a command object and forwards the call to the elements of b.
 * Every view method follows the same order: build the command from its arguments, pass it to a.a,
 * then, only if b is non-null and has at least one element, call the same method on each element
 * of b and finally pass the command to a.b. Each nested command class keeps its arguments in final
 * fields. Its a(OperationView) method replays the original call, with those stored arguments, on
 * whichever view it is given.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;

public class OperationPresenter2 extends com.b.a.b.a_2<OperationView> implements OperationView {
    @Override
    public void updateProgress(FileOperation operation, String statusText, int progress) {
        // The command keeps the same FileOperation reference that was passed in, not a copy.
        // Changes made to that object later are therefore visible whenever the command is
        // replayed.
        ShowOperationStatusCommand command = new ShowOperationStatusCommand(operation, statusText, progress);
        a.a(command);
        // When b is null or empty the method stops after a.a, so a.b never sees this command and
        // no view is called.
        if (b != null && !b.isEmpty()) {
            for (OperationView listener : b) {
                listener.updateProgress(operation, statusText, progress);
            }
            // a.b runs only after every element of b has received the call, and it receives the
            // same command object that was passed to a.a.
            a.b(command);
        }
    }

    @Override
    public void showDownloadCancelDialog(FileOperation operation) {
        ShowCancelFirmwareDownloadDialogCommand command = new ShowCancelFirmwareDownloadDialogCommand(operation);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (OperationView listener : b) {
                listener.showDownloadCancelDialog(operation);
            }
            a.b(command);
        }
    }

    @Override
    public void showAppDownloadCancelDialog(FileOperation operation) {
        ShowCancelAppDownloadDialogCommand command = new ShowCancelAppDownloadDialogCommand(operation);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (OperationView listener : b) {
                listener.showAppDownloadCancelDialog(operation);
            }
            a.b(command);
        }
    }

    @Override
    public void showOperationDialog(FileOperation operation) {
        ShowCancelOperationDialogCommand command = new ShowCancelOperationDialogCommand(operation);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (OperationView listener : b) {
                listener.showOperationDialog(operation);
            }
            a.b(command);
        }
    }


    public class ShowOperationStatusCommand extends com.b.a.b.b_2<OperationView> {
        public final FileOperation operation;
        public final String statusText;
        public final int progress;

        ShowOperationStatusCommand(FileOperation operation, String statusText, int progress) {
            // The tag string and the class passed to super are the only configuration differences
            // between the four commands. The three dialog commands share c_2, while this status
            // command uses a_2.
            super("showOperationStatus", com.b.a.b.a.a_2.class);
            this.operation = operation;
            this.statusText = statusText;
            this.progress = progress;
        }

        @Override
        public void a(OperationView mvpView) {
            // Replays the progress update with the operation, text and progress captured at
            // construction, whatever the current state of the operation is.
            mvpView.updateProgress(operation, statusText, progress);
        }
    }

    public class ShowCancelFirmwareDownloadDialogCommand extends com.b.a.b.b_2<OperationView> {
        public final FileOperation operation;

        ShowCancelFirmwareDownloadDialogCommand(FileOperation operation) {
            // The tag differs from the name of the view method it replays
            // (showDownloadCancelDialog), so searches by tag will not find the method.
            super("showCancelFirmwareDownloadOperationDialog", com.b.a.b.a.c_2.class);
            this.operation = operation;
        }

        @Override
        public void a(OperationView mvpView) {
            mvpView.showDownloadCancelDialog(operation);
        }
    }

    public class ShowCancelAppDownloadDialogCommand extends com.b.a.b.b_2<OperationView> {
        public final FileOperation operation;

        ShowCancelAppDownloadDialogCommand(FileOperation operation) {
            super("showCancelAppDownloadOperationDialog", com.b.a.b.a.c_2.class);
            this.operation = operation;
        }

        @Override
        public void a(OperationView mvpView) {
            mvpView.showAppDownloadCancelDialog(operation);
        }
    }

    public class ShowCancelOperationDialogCommand extends com.b.a.b.b_2<OperationView> {
        public final FileOperation operation;

        ShowCancelOperationDialogCommand(FileOperation operation) {
            // The tag says cancel-operation dialog, while the replayed view method is
            // showOperationDialog.
            super("showCancelOperationDialog", com.b.a.b.a.c_2.class);
            this.operation = operation;
        }

        @Override
        public void a(OperationView mvpView) {
            mvpView.showOperationDialog(operation);
        }
    }
}
