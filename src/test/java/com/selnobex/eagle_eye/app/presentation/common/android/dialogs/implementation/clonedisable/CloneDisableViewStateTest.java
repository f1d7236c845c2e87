/*
 * Checks that the view state built by CloneDisableDialogComponent passes commands sent through it
 * on to the attached CloneDisableView and keeps them for later views. When a fresh view is
 * attached, it replays only the last button command. RecordingView logs each call as a label so
 * the test can compare exactly what each view received.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.clonedisable;

import static org.junit.Assert.assertEquals;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CloneDisableViewStateTest {

    /**
     * Adds one label per call, in the order the calls arrive, so a list comparison shows both
     * which commands came and how many times.
     */
    private static class RecordingView implements CloneDisableView {
        final List<String> calls = new ArrayList<>();

        @Override
        public void enablePositiveButton() {
            calls.add("enable");
        }

        @Override
        public void disablePositiveButton() {
            calls.add("disable");
        }

        @Override
        public void showDevices(List<FileSource> devices) {
            calls.add("devices");
        }
    }

    @Test
    public void onlyTheLastButtonStateIsReplayedToANewView() {
        @SuppressWarnings("unchecked")
        MvpViewState<CloneDisableView> viewState =
                (MvpViewState<CloneDisableView>) new CloneDisableDialogComponent().getViewState();
        RecordingView first = new RecordingView();
        viewState.attachView(first);

        // Calls made through this cast reach the view that is attached now and are also stored for
        // any view attached later.
        CloneDisableView proxy = (CloneDisableView) viewState;
        proxy.enablePositiveButton();
        proxy.disablePositiveButton();
        proxy.enablePositiveButton();
        viewState.detachView(first);

        RecordingView second = new RecordingView();
        viewState.attachView(second);

        // The first view was attached during all three calls, so it saw every one. The second view
        // gets only what was stored.
        assertEquals(3, first.calls.size());
        // Both button commands share one tag, so ReplaceStrategy keeps only the latest.
        List<String> expected = new ArrayList<>();
        expected.add("enable");
        assertEquals(expected, second.calls);
    }
}
