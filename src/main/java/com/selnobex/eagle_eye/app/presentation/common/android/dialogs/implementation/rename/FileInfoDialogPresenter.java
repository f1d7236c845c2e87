/*
 * Forwards RenameView calls to views while recording each call as a message object. showFileName
 * and showFolderName build a message holding the name and hand it to a.a. They then call the same
 * method on every view in b, and pass the message to a.b only when b is non-null and non-empty. A
 * message's a(view) applies its stored name to whatever view is passed in, so the recorded value
 * can be applied again later.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.rename;

public class FileInfoDialogPresenter extends com.b.a.b.a_2<RenameView> implements RenameView {
    public class FileNameMessage extends com.b.a.b.b_2<RenameView> {
        public final String fileName;

        FileNameMessage(String fileName) {
            super("showFileName", com.b.a.b.a.c_2.class);
            this.fileName = fileName;
        }

        @Override
        public void a(RenameView mvpView) {
            mvpView.showFileName(this.fileName);
        }
    }

    public class FolderNameMessage extends com.b.a.b.b_2<RenameView> {
        public final String folderName;

        FolderNameMessage(String folderName) {
            super("showFolderName", com.b.a.b.a.c_2.class);
            this.folderName = folderName;
        }

        @Override
        public void a(RenameView mvpView) {
            mvpView.showFolderName(this.folderName);
        }
    }


    @Override
    public void showFileName(String name) {
        FileNameMessage cmd = new FileNameMessage(name);
        // When b is null or empty no view is called and a.b is skipped, but a.a has already
        // received the message.
        a.a(cmd);
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                for (RenameView vm : this.b) {
                    vm.showFileName(name);
                }
                a.b(cmd);
            }
        }
    }

    @Override
    public void showFolderName(String name) {
        FolderNameMessage cmd = new FolderNameMessage(name);
        a.a(cmd);
        if (this.b != null) {
            if (!this.b.isEmpty()) {
                for (RenameView vm : this.b) {
                    vm.showFolderName(name);
                }
                a.b(cmd);
            }
        }
    }
}
