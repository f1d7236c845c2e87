/*
 * Base dialog fragment that adds lifecycle logging keyed by the instance's identity hash, hooks
 * for arguments and saved state, a one-shot onInitialize call, and tag-based showing and
 * dismissing. Subclasses supply the Dialog through createDialog and may override handleArguments,
 * restoreState and onInitialize. The dismissing flag, set in dismiss, lets showWithTag skip a
 * same-tagged dialog that is already closing. The default tag is the class's simple name, so
 * showing a second dialog of the same class replaces the first.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import com.arellomobile.mvp.MvpAppCompatDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lombok.Getter;

/**
 * This is base class of fragment implementation for displaying dialog boxes using Android fragments.
 */
public abstract class BaseDialogFragment extends MvpAppCompatDialogFragment {
    /** {@code true} if fragment was initialized. */
    private boolean initialized;
    /** {@code true} if fragment is being dismissed. */
    @Getter
    private boolean dismissing;
    /**
     * Built during field initialization from getLoggerName, so by default the logger name is the
     * runtime subclass's simple name.
     */
    protected final Logger logger = LoggerFactory.getLogger(getLoggerName());

    public static void dismissTag(AppCompatActivity activity, String tag) {
        // Always cancels before dismissing, so the fragment's onCancel runs as if the user had
        // backed out of the dialog.
        dismissTagWithCancel(activity, tag, true);
    }

    private static void dismissTagWithCancel(AppCompatActivity activity, String tag, boolean cancel) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A tag with no fragment does nothing, so this can be called for a dialog that is not
        // currently shown.
        if (fragment != null) {
            if (cancel) {
                // onCancel is invoked directly before dismiss, so cancel handling runs even though
                // dismiss alone does not cancel.
                fragment.onCancel(fragment.getDialog());
            }
            fragment.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.info("[{}] created", System.identityHashCode(this));
        // Arguments are handled before saved state is restored, so values restored from the bundle
        // come last and can override those taken from arguments.
        Bundle args = getArguments();
        if (args != null) {
            handleArguments(args);
        }
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        // initialized is kept only in this object and never written to the bundle, so onInitialize
        // runs once per fragment object, including a new object recreated from saved state.
        if (!initialized) {
            onInitialize();
            initialized = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.debug("[{}] [task id: {}] resumed", System.identityHashCode(this), getTag());
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.debug("[{}] [task id: {}] paused", System.identityHashCode(this), getTag());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logger.info("[{}] [task id: {}] destroyed", System.identityHashCode(this), getTag());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The super implementation is not called, so the dialog comes only from createDialog.
        return createDialog();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logger.debug("[{}] state saved", System.identityHashCode(this));
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard before super.onDestroyView so an input field in the dialog does not
        // leave it open; this is skipped when no activity is attached.
        logger.debug("[{}] view destroyed", System.identityHashCode(this));
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.hideKeyboard();
        }
        super.onDestroyView();
    }

    /**
     * Creates the dialog instance.
     *
     * @return dialog instance
     */
    public abstract Dialog createDialog();

    /**
     * Do some work after initialization is successful. May do some UI work (avoid long calculations or
     * disk / network operations, use background thread for it).
     * <p>
     * Called once per fragment instance.
     */
    protected void onInitialize() {
    }

    public void showWithTag(AppCompatActivity activity) {
        String tag = getDialogTag();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Replaces an existing fragment with the same tag: any DialogFragment found is cancelled
        // and dismissed, except a BaseDialogFragment whose dismiss has already run, which would
        // otherwise be dismissed a second time.
        if (fragment != null && (!(fragment instanceof BaseDialogFragment) || !((BaseDialogFragment) fragment).isDismissing())) {
            fragment.onCancel(fragment.getDialog());
            fragment.dismiss();
            logger.debug("Hide previously shown {} with tag: {}", fragment, tag);
        }
        logger.debug("Show {} with tag: {}", this, tag);
        show(activity.getSupportFragmentManager(), tag);
    }

    public void show(AppCompatActivity activity) {
        showWithTag(activity);
    }

    @Override
    public void dismiss() {
        // Without a fragment manager the call returns before dismissing is set, so the flag stays
        // false.
        if (getFragmentManager() == null) {
            logger.warn("Fragment manager is null, so dismiss() call is ignored!");
            return;
        }
        // Set before super.dismiss, so a later showWithTag that finds this fragment under its tag
        // treats it as already closing.
        dismissing = true;
        super.dismiss();
    }

    public String getDialogTag() {
        return tagOf(getClass());
    }

    protected String getLoggerName() {
        return this.getClass().getSimpleName();
    }

    protected void handleArguments(Bundle bundle) {
        logger.debug("[{}] handle arguments bundle {}", System.identityHashCode(this), bundle);
    }

    protected void restoreState(Bundle savedInstanceState) {
        logger.debug("[{}] state restored", System.identityHashCode(this));
    }

    protected BaseActivity getBaseActivity() {
        // The cast requires the host to be a BaseActivity, and any other activity throws
        // ClassCastException; a detached fragment gives null.
        return (BaseActivity) getActivity();
    }

    protected static String tagOf(Class clazz) {
        // Simple names ignore the package, so two dialog classes with the same simple name in
        // different packages share a tag and replace each other in showWithTag.
        return clazz.getSimpleName();
    }
}
