/*
 * Base class for the app's support-library fragments: it logs each lifecycle callback and calls
 * subclass hooks in a fixed order. In onCreate a subclass first gets its arguments, then any saved
 * state, then a one-time initialize call. onCreateView inflates through AndroidUtils and binds
 * views with ButterKnife. onDestroyView releases that binding and hides the host's keyboard.
 * BaseFragmentInjector fills in navigatorRegistry.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.reflect.Field;

import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseFragment extends com.arellomobile.mvp.MvpAppCompatFragment {

    /**
     * The logger is named after the runtime subclass, so each concrete fragment logs under its own
     * tag, and System.identityHashCode in every message tells two instances of one class apart.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());

    /**
     * Set from outside by BaseFragmentInjector.injectPresenter, and null until that call is made.
     */
    protected NavigatorRegistry navigatorRegistry;

    private Handler handler = new Handler();
    private Unbinder unbinder;
    /**
     * Held only on this instance and not written to the bundle, so a fragment recreated from saved
     * state runs initialize again.
     */
    private boolean initialized;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        logger.debug("[{}] attached", System.identityHashCode(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.info("[{}] created", System.identityHashCode(this));

        // Arguments are handled before saved state, so restoreState can override values that came
        // from arguments.
        handleArguments(getArguments());

        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }

        if (!initialized) {
            initialize();
            initialized = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = AndroidUtils.inflateLayout(inflater, container, this);

        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // restoreState also runs in onCreate for a non-null bundle, so overrides get both calls
        // and must tolerate being repeated.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logger.debug("[{}] view created", System.identityHashCode(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        logger.debug("[{}] stopped", System.identityHashCode(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        logger.debug("[{}] resumed", System.identityHashCode(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        logger.debug("[{}] state saved", System.identityHashCode(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        logger.debug("[{}] paused", System.identityHashCode(this));
    }

    @Override
    public void onDestroyView() {
        logger.debug("[{}] view destroyed", System.identityHashCode(this));

        // Nulling the field after unbind makes a second onDestroyView skip this step.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        BaseActivity activity = getHostActivity();
        // getActivity returns null once the fragment is no longer attached, so the keyboard is
        // hidden only when a host exists.
        if (activity != null) {
            activity.hideKeyboard();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logger.debug("[{}] detached", System.identityHashCode(this));

        // reset the fragment's private field "D" through reflection
        try {
            // The field is looked up by its exact name on the support Fragment class; if it is
            // absent or inaccessible, detaching fails with a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Subclasses override this to report that they handled a back press themselves.
     */
    public boolean isBackPressConsumed() {
        return false;
    }

    protected void handleArguments(Bundle args) {
        logger.debug("[{}] handle arguments bundle {}", System.identityHashCode(this), args);
    }

    protected void restoreState(Bundle savedInstanceState) {
        logger.debug("[{}] state restored", System.identityHashCode(this));
    }

    protected abstract void initialize();

    protected void handleBackPress() {
        BaseActivity activity = getHostActivity();
        activity.onBackPressed();
    }

    protected BaseActivity getHostActivity() {
        // Throws ClassCastException when the host is not a BaseActivity, and returns null when the
        // fragment is detached.
        return (BaseActivity) getActivity();
    }

}
