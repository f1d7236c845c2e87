/*
 * Records each TextViewerView call as a command and forwards the call to every view obtained from
 * b. Each public method builds a command with the call's arguments and passes it to a.a. It
 * returns if b is null or empty; otherwise it calls the same method on each view and then passes
 * the command to a.b. The four loading commands form two pairs that share a tag and
 * ReplaceStrategy: "LoadingDelegate :: content" for showContent and showEmptyContent, and
 * "LoadingDelegate :: progress" for showing and hiding the mask.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

import java.util.Iterator;
import java.util.List;

public class TextViewerViewState extends com.b.a.b.a_2<TextViewerView> implements TextViewerView {

    @Override
    public void showText(List<String> lines) {
        // The command stores the list reference itself, not a copy, so later changes to that list
        // are also seen when the command replays.
        ShowTextCommand showTextCommand = new ShowTextCommand(lines);
        a.a(showTextCommand);
        // Returning here means a.b runs only after at least one view has received the call; all
        // five methods keep this order.
        if (b == null || b.isEmpty()) {
            return;
        }
        Iterator<TextViewerView> iter = b.iterator();
        while (iter.hasNext()) {
            iter.next().showText(lines);
        }
        a.b(showTextCommand);
    }

    @Override
    public void changeBackground(int backgroundColor) {
        // The color resource id is passed through unchanged, and each view resolves it itself.
        ChangeBackgroundCommand changeBackgroundCommand = new ChangeBackgroundCommand(backgroundColor);
        a.a(changeBackgroundCommand);
        if (b == null || b.isEmpty()) {
            return;
        }
        Iterator<TextViewerView> iter = b.iterator();
        while (iter.hasNext()) {
            iter.next().changeBackground(backgroundColor);
        }
        a.b(changeBackgroundCommand);
    }

    @Override
    public void showContent() {
        // HideContentCommand is the command that replays showContent, while ShowContentCommand
        // replays showEmptyContent; match them by their a methods, not by their names.
        HideContentCommand hideContentCommand = new HideContentCommand();
        a.a(hideContentCommand);
        if (b == null || b.isEmpty()) {
            return;
        }
        Iterator<TextViewerView> iter = b.iterator();
        while (iter.hasNext()) {
            iter.next().showContent();
        }
        a.b(hideContentCommand);
    }

    @Override
    public void showEmptyContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        a.a(showContentCommand);
        if (b == null || b.isEmpty()) {
            return;
        }
        Iterator<TextViewerView> iter = b.iterator();
        while (iter.hasNext()) {
            iter.next().showEmptyContent();
        }
        a.b(showContentCommand);
    }

    @Override
    public void showProgressWithMask() {
        // This command shares its tag and strategy with HideProgressCommand, which
        // hideProgressWithMask builds.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        a.a(showProgressCommand);
        if (b == null || b.isEmpty()) {
            return;
        }
        Iterator<TextViewerView> iter = b.iterator();
        while (iter.hasNext()) {
            iter.next().showProgressWithMask();
        }
        a.b(showProgressCommand);
    }

    @Override
    public void hideProgressWithMask() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        a.a(hideProgressCommand);
        if (b == null || b.isEmpty()) {
            return;
        }
        Iterator<TextViewerView> iter = b.iterator();
        while (iter.hasNext()) {
            iter.next().hideProgressWithMask();
        }
        a.b(hideProgressCommand);
    }

    public class ShowTextCommand extends com.b.a.b.b_2<TextViewerView> {

        public final List<String> lines;

        ShowTextCommand(List<String> lines) {
            // The command is tagged "showText" with strategy com.b.a.b.a.a_2, unlike the four
            // loading commands, which use ReplaceStrategy.
            super("showText", com.b.a.b.a.a_2.class);
            this.lines = lines;
        }

        @Override
        public void a(TextViewerView viewInterface) {
            viewInterface.showText(lines);
        }
    }

    public class ChangeBackgroundCommand extends com.b.a.b.b_2<TextViewerView> {

        public final int backgroundColor;

        ChangeBackgroundCommand(int backgroundColor) {
            // This command has the same tag string and strategy as the image viewer's
            // ChangeBackgroundCommand, but it replays changeBackground with the stored color id.
            super("changeBackground", com.b.a.b.a.a_2.class);
            this.backgroundColor = backgroundColor;
        }

        @Override
        public void a(TextViewerView viewInterface) {
            viewInterface.changeBackground(backgroundColor);
        }
    }

    /**
     * This command replays showContent under the shared content tag.
     */
    public class HideContentCommand extends com.b.a.b.b_2<TextViewerView> {

        HideContentCommand() {
            super("LoadingDelegate :: content", ReplaceStrategy.class);
        }

        @Override
        public void a(TextViewerView viewInterface) {
            viewInterface.showContent();
        }
    }

    /**
     * This command replays showEmptyContent and has the same tag and strategy as
     * HideContentCommand.
     */
    public class ShowContentCommand extends com.b.a.b.b_2<TextViewerView> {

        ShowContentCommand() {
            super("LoadingDelegate :: content", ReplaceStrategy.class);
        }

        @Override
        public void a(TextViewerView viewInterface) {
            viewInterface.showEmptyContent();
        }
    }

    /**
     * This command replays showProgressWithMask under the shared progress tag.
     */
    public class ShowProgressCommand extends com.b.a.b.b_2<TextViewerView> {

        ShowProgressCommand() {
            super("LoadingDelegate :: progress", ReplaceStrategy.class);
        }

        @Override
        public void a(TextViewerView viewInterface) {
            viewInterface.showProgressWithMask();
        }
    }

    /**
     * This command replays hideProgressWithMask and has the same tag and strategy as
     * ShowProgressCommand.
     */
    public class HideProgressCommand extends com.b.a.b.b_2<TextViewerView> {

        HideProgressCommand() {
            super("LoadingDelegate :: progress", ReplaceStrategy.class);
        }

        @Override
        public void a(TextViewerView viewInterface) {
            viewInterface.hideProgressWithMask();
        }
    }
}
