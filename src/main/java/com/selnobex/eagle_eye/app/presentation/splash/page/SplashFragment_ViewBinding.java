/*
 * Wires SplashFragment to its layout: the constructor looks up each widget by id, stores it in the
 * fragment's package-visible fields, and attaches click listeners to the browse and need-help
 * views that call the fragment's handlers. unbind reverses this by clearing every field and
 * listener, and the cleared target marks the binding as spent.
 */
package com.selnobex.eagle_eye.app.presentation.splash.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class SplashFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    private SplashFragment target;

    /**
     * Kept, like needHelpClickView, only so that unbind can detach the listener set in the
     * constructor.
     */
    private View browseFilesClickView;

    private View needHelpClickView;

    public SplashFragment_ViewBinding(final SplashFragment target, final View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if a view with this id is missing or is not of the
        // requested type; the quoted text names the field in that error.
        target.spinner = Utils.findRequiredViewAsType(source, R.id.splash_spin, "field 'spinner'", ImageView.class);
        target.readyImage = Utils.findRequiredViewAsType(source, R.id.splash_ready, "field 'readyImage'", ImageView.class);
        target.hintText = Utils.findRequiredViewAsType(source, R.id.splash_connection_hint, "field 'hintText'",
                TextView.class);
        target.connectingText = Utils.findRequiredViewAsType(source, R.id.splash_loading_text, "field 'connectingText'",
                TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.splash_progress, "field 'progressBar'",
                SeekBar.class);
        // A single lookup serves both the field and the click listener, which is why the error
        // description names both.
        view = Utils.findRequiredView(source, R.id.splash_browse_files, "field 'browseFilesView' and " +
                "method 'onBrowseFilesClick'");
        target.browseFilesView = Utils.castView(view, R.id.splash_browse_files, "field 'browseFilesView'",
                TextView.class);
        browseFilesClickView = view;
        // The debouncing base class ignores taps that arrive too soon after one it has just
        // handled, so a double tap does not call finishSplash twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onBrowseFilesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.splash_need_help, "field 'needHelpView' and method " +
                "'onNeedHelpClicked'");
        target.needHelpView = Utils.castView(view, R.id.splash_need_help, "field 'needHelpView'",
                TextView.class);
        needHelpClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onNeedHelpClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SplashFragment target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.spinner = null;
        target.readyImage = null;
        target.hintText = null;
        target.connectingText = null;
        target.progressBar = null;
        target.browseFilesView = null;
        target.needHelpView = null;

        // Removing the listeners stops the views from holding references to the fragment after
        // unbinding.
        browseFilesClickView.setOnClickListener(null);
        browseFilesClickView = null;
        needHelpClickView.setOnClickListener(null);
        needHelpClickView = null;
    }
}
