package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video;

import android.net.Uri;

import com.registry.i;
import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.h_2;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.UriView;

/**
 * The presenter calls these methods through VideoViewerViewState, which wraps each call in a
 * command before forwarding it.
 */
interface VideoViewerView extends i, UriView {
    /**
     * The presenter passes its playerReady flag as autoPlay.
     */
    void tryRestorePlaying(final af player,
                           final h_2 mediaSource, final ExplorerItem item, boolean autoPlay);

    void preparePlayer(final af player, final ExplorerItem item);

    /**
     * The presenter passes isPlaying as playWhenReady and resumeAfterDialog as autoPlay.
     */
    void showContent(final af player, boolean playWhenReady, boolean autoPlay);

    void showError(final h_2 error);

    void hideContent();

    void showProgressBar();

    void hideProgressBar();

    void closeScreen();

    void showExternalPlayersInfo(final Uri fileUri);

    void changeBackground(final int backgroundId);
}
