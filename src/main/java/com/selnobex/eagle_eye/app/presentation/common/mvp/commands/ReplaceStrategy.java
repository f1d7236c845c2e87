/*
 * View-state strategy that, before applying a command, removes the queued command with the same
 * tag and appends the new one, so each tag keeps only its latest command.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.commands;

import com.arellomobile.mvp.viewstate.strategy.StateStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;

import java.util.Iterator;
import java.util.List;

public class ReplaceStrategy implements StateStrategy {
    @Override
    public <View extends MvpView> void beforeApply(final List<ViewCommand<View>> items, final ViewCommand<View> item) {
        final Iterator<ViewCommand<View>> iterator = items.iterator();
        while (iterator.hasNext()) {
            final ViewCommand<View> next = iterator.next();
            // Only the first match is removed. item.getTag() is compared by equals, so next.getTag() must
            // not be null.
            if (next.getTag().equals(item.getTag())) {
                iterator.remove();
                break;
            }
        }
        // The command is appended even without a match. For example, [x:"a", y:"b"] plus z:"a"
        // gives [y, z], which moves that tag to the end.
        items.add(item);
    }

    @Override
    public <View extends MvpView> void afterApply(final List<ViewCommand<View>> items, final ViewCommand<View> item) {
    }
}
