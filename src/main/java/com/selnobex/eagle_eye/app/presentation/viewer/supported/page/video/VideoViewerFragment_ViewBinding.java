/*
 * Looks up the fragment's player, error, progress, position and external-player views in the
 * inflated layout and stores them in its fields. It also wires the open-in button to
 * onOpenInClicked through a debouncing click listener. unbind nulls every field and detaches that
 * listener, and it may run only once; a second call throws.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.selnobex.eagle_eye.app.R;

public class VideoViewerFragment_ViewBinding implements Unbinder {
    private VideoViewerFragment target;

    /**
     * Kept separately so unbind can still reach the button after the fragment's openInButton field
     * has been nulled.
     */
    private View openInView;

    public VideoViewerFragment_ViewBinding(VideoViewerFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, and the message
        // names the field.
        target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.video_viewer_player_view, "field 'simpleExoPlayerView'", PlayerView.class);
        target.errorContainer = Utils.findRequiredViewAsType(source, R.id.video_viewer_error_container, "field 'errorContainer'", ViewGroup.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.video_viewer_player_error, "field 'errorText'", TextView.class);
        target.errorSubtext = Utils.findRequiredViewAsType(source, R.id.video_viewer_player_error_subtext, "field 'errorSubtext'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.video_viewer_open_in, "field 'openInButton' and method 'onOpenInClicked'");
        target.openInButton = Utils.castView(view, R.id.video_viewer_open_in, "field 'openInButton'", Button.class);
        openInView = view;
        // The debouncing listener filters out rapid repeated clicks, so a quick double tap calls
        // onOpenInClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOpenInClicked();
            }
        });
        target.progressBar = Utils.findRequiredView(source, R.id.video_viewer_progress_bar, "field 'progressBar'");
        target.exoPositionLayout = Utils.findRequiredView(source, R.id.exo_position_layout, "field 'exoPositionLayout'");
        target.externalPlayersList = Utils.findRequiredViewAsType(source, R.id.video_viewer_player_list, "field 'externalPlayersList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoViewerFragment t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        t.simpleExoPlayerView = null;
        t.errorContainer = null;
        t.errorText = null;
        t.errorSubtext = null;
        t.openInButton = null;
        t.progressBar = null;
        t.exoPositionLayout = null;
        t.externalPlayersList = null;

        // Uses openInView because t.openInButton was already set to null above.
        this.openInView.setOnClickListener(null);
        this.openInView = null;
    }
}
