/*
 * Checks the two view-command strategies directly on plain lists: ReplaceStrategy.beforeApply, and
 * AppendStrategy.beforeApply followed by afterApply. Commands do nothing when applied, so only the
 * order and membership of the list are compared.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.commands;

import static org.junit.Assert.assertEquals;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.ViewCommand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StrategyTest {

    private static class Command extends ViewCommand<MvpView> {
        Command(String tag) {
            super(tag, ReplaceStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
        }
    }

    /**
     * The subclass shows that afterApply matches commands by exact class and not by instanceof.
     */
    private static class OtherCommand extends Command {
        OtherCommand(String tag) {
            super(tag);
        }
    }

    @Test
    public void replaceRemovesTheFirstCommandWithTheSameTagAndAppends() {
        Command first = new Command("button");
        Command other = new Command("title");
        Command second = new Command("button");
        Command third = new Command("button");
        List<ViewCommand<MvpView>> state = new ArrayList<>(Arrays.asList(first, other, second));

        // Worked case: the state [button, title, button] receives a new button. Only the first
        // button is removed, the later one stays, and the new one is appended, giving [title,
        // button, button].
        new ReplaceStrategy().beforeApply(state, third);

        assertEquals(Arrays.asList(other, second, third), state);
    }

    @Test
    public void appendKeepsEveryCommandAndAfterApplyDropsSameClassUpToTheGivenOne() {
        Command x1 = new Command("x");
        OtherCommand y = new OtherCommand("y");
        Command x2 = new Command("x");
        Command x3 = new Command("x");
        List<ViewCommand<MvpView>> state = new ArrayList<>();
        AppendStrategy strategy = new AppendStrategy();
        for (Command command : Arrays.asList(x1, y, x2, x3)) {
            strategy.beforeApply(state, command);
        }

        // After four appends the list is [x1, y, x2, x3]. afterApply with x2 removes the Command
        // instances up to and including x2, which are x1 and x2. It keeps y, an OtherCommand, and
        // keeps x3, which comes after x2.
        strategy.afterApply(state, x2);

        // Only the exact class counts, so the subclass command stays.
        assertEquals(Arrays.asList(y, x2, x3), state);
    }
}
