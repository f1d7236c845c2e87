package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

import java.util.Iterator;
import java.util.List;

/**
 * Uses the same order as the image view state: a.a first, an early return if b is null or empty,
 * then the call on each element of b, and a.b only after that loop.
 */
public class TextViewerViewState extends MvpViewState<TextViewerView> implements TextViewerView {

    @Override
    public void showText(List<String> lines) {
        ShowTextCommand showTextCommand = new ShowTextCommand(lines);
        mViewCommands.beforeApply(showTextCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        Iterator<TextViewerView> iter = mViews.iterator();
        while (iter.hasNext()) {
            iter.next().showText(lines);
        }
        mViewCommands.afterApply(showTextCommand);
    }

    @Override
    public void changeBackground(int backgroundColor) {
        ChangeBackgroundCommand changeBackgroundCommand = new ChangeBackgroundCommand(backgroundColor);
        mViewCommands.beforeApply(changeBackgroundCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        Iterator<TextViewerView> iter = mViews.iterator();
        while (iter.hasNext()) {
            iter.next().changeBackground(backgroundColor);
        }
        mViewCommands.afterApply(changeBackgroundCommand);
    }

    /**
     * showContent is recorded as HideContentCommand and showEmptyContent as ShowContentCommand.
     * Both use the tag "LoadingDelegate :: content" with ReplaceStrategy.
     */
    @Override
    public void showContent() {
        HideContentCommand hideContentCommand = new HideContentCommand();
        mViewCommands.beforeApply(hideContentCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        Iterator<TextViewerView> iter = mViews.iterator();
        while (iter.hasNext()) {
            iter.next().showContent();
        }
        mViewCommands.afterApply(hideContentCommand);
    }

    @Override
    public void showEmptyContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        mViewCommands.beforeApply(showContentCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        Iterator<TextViewerView> iter = mViews.iterator();
        while (iter.hasNext()) {
            iter.next().showEmptyContent();
        }
        mViewCommands.afterApply(showContentCommand);
    }

    @Override
    public void showProgressWithMask() {
        // Showing and hiding the progress mask share the tag "LoadingDelegate :: progress" with
        // ReplaceStrategy.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        mViewCommands.beforeApply(showProgressCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        Iterator<TextViewerView> iter = mViews.iterator();
        while (iter.hasNext()) {
            iter.next().showProgressWithMask();
        }
        mViewCommands.afterApply(showProgressCommand);
    }

    @Override
    public void hideProgressWithMask() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        mViewCommands.beforeApply(hideProgressCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        Iterator<TextViewerView> iter = mViews.iterator();
        while (iter.hasNext()) {
            iter.next().hideProgressWithMask();
        }
        mViewCommands.afterApply(hideProgressCommand);
    }

    public class ShowTextCommand extends ViewCommand<TextViewerView> {

        /**
         * Holds the list reference as passed, and replay hands the same list to showText.
         */
        public final List<String> lines;

        ShowTextCommand(List<String> lines) {
            // showText and changeBackground use strategy a_2, each with its own tag.
            super("showText", AddToEndSingleStrategy.class);
            this.lines = lines;
        }

        @Override
        public void apply(TextViewerView viewInterface) {
            viewInterface.showText(lines);
        }
    }

    public class ChangeBackgroundCommand extends ViewCommand<TextViewerView> {

        public final int backgroundColor;

        ChangeBackgroundCommand(int backgroundColor) {
            super("changeBackground", AddToEndSingleStrategy.class);
            this.backgroundColor = backgroundColor;
        }

        @Override
        public void apply(TextViewerView viewInterface) {
            viewInterface.changeBackground(backgroundColor);
        }
    }

    /**
     * Replaying this command calls showContent.
     */
    public class HideContentCommand extends ViewCommand<TextViewerView> {

        HideContentCommand() {
            super("LoadingDelegate :: content", ReplaceStrategy.class);
        }

        @Override
        public void apply(TextViewerView viewInterface) {
            viewInterface.showContent();
        }
    }

    /**
     * Replaying this command calls showEmptyContent.
     */
    public class ShowContentCommand extends ViewCommand<TextViewerView> {

        ShowContentCommand() {
            super("LoadingDelegate :: content", ReplaceStrategy.class);
        }

        @Override
        public void apply(TextViewerView viewInterface) {
            viewInterface.showEmptyContent();
        }
    }

    public class ShowProgressCommand extends ViewCommand<TextViewerView> {

        ShowProgressCommand() {
            super("LoadingDelegate :: progress", ReplaceStrategy.class);
        }

        @Override
        public void apply(TextViewerView viewInterface) {
            viewInterface.showProgressWithMask();
        }
    }

    public class HideProgressCommand extends ViewCommand<TextViewerView> {

        HideProgressCommand() {
            super("LoadingDelegate :: progress", ReplaceStrategy.class);
        }

        @Override
        public void apply(TextViewerView viewInterface) {
            viewInterface.hideProgressWithMask();
        }
    }
}
