/*
 * View-state strategy that keeps every command and, once one is applied, drops earlier commands of
 * exactly the same class.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.commands;

import com.arellomobile.mvp.viewstate.strategy.StateStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;

import java.util.Iterator;
import java.util.List;

public class AppendStrategy implements StateStrategy {
    @Override
    public <View extends MvpView> void beforeApply(final List<ViewCommand<View>> items, final ViewCommand<View> item) {
        items.add(item);
    }

    @Override
    public <View extends MvpView> void afterApply(final List<ViewCommand<View>> items,
        final ViewCommand<View> commandToBeRemoved) {
        final Iterator<ViewCommand<View>> iterator = items.iterator();
        while (iterator.hasNext()) {
            final ViewCommand<View> registryItem = iterator.next();
            // Classes are compared with ==, so subclasses count as different. For example, [A1,
            // B1, A2] with A2 applied leaves [B1, A2]; if the applied command is absent from the
            // list, every command of its class is removed.
            if (registryItem.getClass() == commandToBeRemoved.getClass()) {
                if (registryItem == commandToBeRemoved) {
                    break;
                }
                iterator.remove();
            }
        }
    }
}
