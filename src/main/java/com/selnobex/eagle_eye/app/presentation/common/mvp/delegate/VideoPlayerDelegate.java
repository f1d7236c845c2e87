/*
 * Opens a video Uri in an external viewer app. If none is found, it falls back to a dialog of
 * ExternalVideoApp entries whose links open via ACTION_VIEW. It works from an activity or a
 * fragment, and when a fragment is set, activities are started through it so results come back to
 * the fragment. The viewer launch uses REQUEST_CODE_FALLBACK. The owner must route its activity
 * results to handleActivityResult for fallbackAction to run after the viewer returns.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.delegate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.Toast;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.model.entities.ExternalVideoApp;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.choice.ChoiceDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.UriView;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Delegate for UriView.
 */
public class VideoPlayerDelegate implements UriView {

    private static final Logger logger = LoggerFactory.getLogger("VideoPlayerDelegate");

    /**
     * handleActivityResult claims any result carrying this code, so no other request made by the
     * owning screen should use it.
     */
    private static final int REQUEST_CODE_FALLBACK = 7598;

    /**
     * Null when the activity constructor is used, which is why it is not final.
     */
    private BaseFragment fragment;
    private final BaseActivity activity;
    private final Runnable fallbackAction;

    public VideoPlayerDelegate(BaseActivity activity, Runnable fallbackAction) {
        this.activity = activity;
        this.fallbackAction = fallbackAction;
    }

    public VideoPlayerDelegate(BaseFragment fragment, Runnable fallbackAction) {
        this.fragment = fragment;
        // The activity is read only once, here, so the fragment should already be attached.
        // getString falls back to the fragment when this is null.
        this.activity = (BaseActivity)fragment.getActivity();
        this.fallbackAction = fallbackAction;
    }

    @Override
    public void showImageUri(Uri uri) {
        List<Intent> videoPlayerApps = AndroidUtils.getVideoViewerApps(activity, uri);
        logger.debug("showVideoPlayersDialog: {}", videoPlayerApps);

        Intent chooser = null;

        if (!videoPlayerApps.isEmpty()) {
            // With several apps, remove(0) takes the first intent out of the list as the chooser
            // target, and the rest become initial intents. With three apps, for example, the
            // chooser wraps app 0 and lists apps 1 and 2. A single app is launched directly.
            if (videoPlayerApps.size() != 1) {
                chooser = Intent.createChooser(videoPlayerApps.remove(0), getString(R.string.open_in_title));

                // Add the rest of the applications to the chooser
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, videoPlayerApps.toArray(new Parcelable[0]));
            } else {
                chooser = videoPlayerApps.get(0);
            }

            try {
                logger.debug("start activity: {}", chooser);
                // Started for a result so that the return reaches handleActivityResult.
                startActivityForResult(chooser, REQUEST_CODE_FALLBACK);

            } catch (ActivityNotFoundException ex) {
                // fallbackAction is not run here, unlike the empty-list case below.
                showPlayerChooser();
            }
        } else {
            showPlayerChooser();
            // Runs right away, while the dialog is still open, not after a player is picked.
            CallbackUtils.consumeIfNotNull(fallbackAction, Runnable::run);
        }
    }

    /**
     * Handles activity result.
     * @param requestCode request code from activity result
     * @return true if the request code belongs to this delegate
     */
    public boolean handleActivityResult(int requestCode) {
        // The result code is ignored and only the request code matters.
        if (requestCode == REQUEST_CODE_FALLBACK) {
            CallbackUtils.consumeIfNotNull(fallbackAction, Runnable::run);
            return true;
        }
        return false;
    }

    /**
     * Shows dialog to select external video player.
     */
    private void showPlayerChooser() {
        List<String> players = new ArrayList<>();
        // Labels follow the enum's declaration order, and onPlayerSelected maps the chosen index
        // back through values(), so both lists must stay in the same order.
        for (ExternalVideoApp app : ExternalVideoApp.values()) {
            players.add(getString(app.getLabelId()));
        }

        // show players list dialog
        ChoiceDialog dialog = ChoiceDialog.newInstance(R.string.dialog_unknown_video, players);
        dialog.setSelectionSubject((index) -> onPlayerSelected((int) index));
        dialog.show(activity);
    }

    /**
     * Opens the video player selected in the dialog.
     * @param index index of the selected video player
     */
    private void onPlayerSelected(int index) {
        openWithApp(ExternalVideoApp.values()[index]);
    }

    public void openWithApp(ExternalVideoApp app) {
        Uri uri = Uri.parse(getString(app.getLinkId()));
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, R.string.viewer_error_not_app, Toast.LENGTH_SHORT).show();
        }
    }

    private String getString(int resId) {
        // Prefers the activity and uses the fragment only when the activity is null.
        return (activity != null) ? activity.getString(resId) : fragment.getString(resId);
    }

    private void startActivity(Intent intent) {
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    private void startActivityForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

}
