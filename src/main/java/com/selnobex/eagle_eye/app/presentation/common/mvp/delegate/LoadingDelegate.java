/*
 * Switches a screen wrapper's frames between content, empty-state and progress states, with its
 * view fields bound by ButterKnife from either an Activity or a View. The show methods keep the
 * content and empty frames mutually exclusive and also hide the error frame. The progress bar and
 * mask appear through a delayed main-thread timer held in an RxHelper, and hideProgressWithMask
 * unsubscribes through that same helper before hiding them. Only the View constructor keeps an
 * Unbinder, so only release on such a delegate clears the bindings.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.delegate;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.LoadingView;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadingDelegate implements LoadingView {

    @BindView(R.id.wrapper_content_frame) public FrameLayout contentFrame;
    @BindView(R.id.wrapper_no_content_frame) public FrameLayout noContentFrame;
    @BindView(R.id.wrapper_error_frame) public FrameLayout errorFrame;

    @BindView(R.id.wrapper_mask_frame) public FrameLayout maskFrame;
    @BindView(R.id.wrapper_progress) public CircularProgressBar progressView;

    @BindView(R.id.wrapper_root_frame) public FrameLayout rootFrame;

    protected final Logger logger = LoggerFactory.getLogger("LoadingDelegate");

    private Unbinder unbinder;
    private final RxHelper subscriptions = new RxHelper();

    /**
     * Discards the Unbinder that bind returns, so release does nothing for a delegate built this
     * way.
     */
    public LoadingDelegate(Activity activity) {
        ButterKnife.bind(this, activity);
    }

    /**
     * Keeps the Unbinder so that release can later null out the bound view fields.
     */
    public LoadingDelegate(View contentView) {
        unbinder = ButterKnife.bind(this, contentView);
    }

    @Override
    public void showContent() {
        logger.info("showRegularContent");
        AndroidUtils.setVisibility(View.VISIBLE, contentFrame);
        AndroidUtils.setVisibility(
                View.GONE,
                noContentFrame,
                errorFrame);
    }

    @Override
    public void showEmptyContent() {
        logger.info("showEmptyContent");
        AndroidUtils.setVisibility(View.VISIBLE, noContentFrame);
        AndroidUtils.setVisibility(
                View.GONE,
                contentFrame,
                errorFrame);
    }

    /**
     * Hides all three state frames at once; this method is not part of LoadingView.
     */
    public void hideContent() {
        logger.info("hideContent");
        AndroidUtils.setVisibility(
                View.GONE,
                contentFrame,
                noContentFrame,
                errorFrame);
    }

    @Override
    public void showProgressWithMask() {
        logger.info("showProgressWithMask");
        // the progress and mask appear only after a 400 ms delay
        subscriptions.subscribe(rx.Observable
                .timer(400L, TimeUnit.MILLISECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                , (l) -> this.showProgressViews(l));
    }

    private void showProgressViews(Long l) {
        AndroidUtils.setVisibility(View.VISIBLE, progressView, maskFrame);
    }

    @Override
    public void hideProgressWithMask() {
        logger.info("hideProgressWithMask");
        // Unsubscribes through the same RxHelper that holds the timer from showProgressWithMask,
        // then hides the views.
        subscriptions.unsubscribe();
        AndroidUtils.setVisibility(
                View.GONE,
                progressView,
                maskFrame);
    }

    /**
     * Sets unbinder to null after unbinding because a second unbind on the binding throws
     * IllegalStateException; this makes repeated release calls no-ops.
     */
    public void release() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
