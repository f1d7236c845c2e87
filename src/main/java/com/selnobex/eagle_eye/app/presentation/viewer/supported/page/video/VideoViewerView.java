/*
 * Lists the calls the video presenter makes on its screen: preparing and showing the player,
 * showing errors and external player options, toggling the progress bar and background, and
 * closing. It extends MvpView and UriView, whose showImageUri the presenter uses for the video
 * players dialog; VideoViewerViewState implements it to record each call.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video;

import android.net.Uri;

import com.arellomobile.mvp.MvpView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.UriView;

interface VideoViewerView extends MvpView, UriView {
    void tryRestorePlaying(final SimpleExoPlayer player,
                           final ExoPlaybackException mediaSource, final ExplorerItem item, boolean autoPlay);

    void preparePlayer(final SimpleExoPlayer player, final ExplorerItem item);

    void showContent(final SimpleExoPlayer player, boolean playWhenReady, boolean autoPlay);

    void showError(final ExoPlaybackException error);

    void hideContent();

    void showProgressBar();

    void hideProgressBar();

    void closeScreen();

    void showExternalPlayersInfo(final Uri fileUri);

    void changeBackground(final int backgroundId);
}
