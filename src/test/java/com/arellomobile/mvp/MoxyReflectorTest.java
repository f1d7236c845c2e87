/*
 * The tests check how MoxyReflector answers lookups. View states are built fresh for each
 * presenter class, presenter binders are keyed by the class that holds the presenter, strategies
 * are shared single instances, and unknown keys return null.
 */
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogViewImpl;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialogBinder;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.DialogHelper;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.WaitReportDialogPresenters;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.AppendStrategy;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuPresenter;
import com.selnobex.eagle_eye.app.presentation.common.part.menu.LeftMenuViewBroadcaster;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Moxy's MvpProcessor, ViewCommands and MvpPresenter look the registry up under these names.
 */
public class MoxyReflectorTest {

    @Test
    public void viewStateIsBuiltFreshForEachLookup() {
        Object first = MoxyReflector.getViewState(ActionsPresenter.class);
        Object second = MoxyReflector.getViewState(ActionsPresenter.class);

        assertTrue(first instanceof DialogViewImpl);
        // Two lookups of the same presenter class must give distinct objects, so each presenter
        // has its own view state.
        assertNotSame(first, second);
    }

    @Test
    public void renamedEntriesPointAtTheClassesThatExist() {
        // The key is the presenter class; the value is LeftMenuViewBroadcaster rather than a class
        // named after the view.
        assertTrue(MoxyReflector.getViewState(LeftMenuPresenter.class) instanceof LeftMenuViewBroadcaster);

        List<Object> binders = MoxyReflector.getPresenterBinders(DialogHelper.class);
        // DialogHelper holds one presenter field, so its list has exactly one binder,
        // WaitReportDialogPresenters.
        assertEquals(1, binders.size());
        assertTrue(binders.get(0) instanceof WaitReportDialogPresenters);
    }

    @Test
    public void bindersAreListedByTheirHolder() {
        List<Object> binders = MoxyReflector.getPresenterBinders(AlertFragmentDialog.class);

        assertEquals(1, binders.size());
        assertTrue(binders.get(0) instanceof AlertFragmentDialogBinder);
        // The holder's presenter class is not a holder key.
        assertNull(MoxyReflector.getPresenterBinders(ActionsPresenter.class));
    }

    @Test
    public void strategiesAreSharedInstancesOfTheirOwnClass() {
        // The same strategy object is returned on each lookup, so no state may be kept in it per
        // view.
        assertSame(MoxyReflector.getStrategy(AddToEndSingleStrategy.class),
                MoxyReflector.getStrategy(AddToEndSingleStrategy.class));
        assertTrue(MoxyReflector.getStrategy(OneExecutionStateStrategy.class) instanceof OneExecutionStateStrategy);
        // Includes the app's own AppendStrategy beside Moxy's built-in strategies.
        assertTrue(MoxyReflector.getStrategy(AppendStrategy.class) instanceof AppendStrategy);
    }

    @Test
    public void unknownKeysGiveNull() {
        // An unregistered class gives null rather than throwing, for both view states and
        // strategies.
        assertNull(MoxyReflector.getViewState(String.class));
        assertNull(MoxyReflector.getStrategy(String.class));
    }
}
