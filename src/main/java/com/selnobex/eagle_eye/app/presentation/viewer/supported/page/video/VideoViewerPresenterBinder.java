/*
 * Moxy asks this binder for VideoViewerFragment's presenter fields and gets one. Moxy calls that
 * field's providePresenter to have the fragment build its presenter, then calls bind to write the
 * presenter back into the fragment's presenter field.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds VideoViewerFragment.presenter; the presenter comes from the fragment's createPresenter().
 */
public class VideoViewerPresenterBinder extends PresenterBinder<VideoViewerFragment> {

    public class PresenterFieldBinding extends PresenterField<VideoViewerFragment> {

        public PresenterFieldBinding() {
            // Describes the field to Moxy: its name, a LOCAL presenter, no tag and
            // VideoViewerPresenter as the presenter class.
            super("presenter", PresenterType.LOCAL, null, VideoViewerPresenter.class);
        }

        @Override
        public void bind(VideoViewerFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter is what supplies presenters of this field;
            // another presenter class would throw ClassCastException here.
            target.presenter = (VideoViewerPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(VideoViewerFragment target) {
            return target.createPresenter();
        }
    }

    @Override
    public List<PresenterField<VideoViewerFragment>> getPresenterFields() {
        // A new list is built on each call, sized for its single entry.
        List<PresenterField<VideoViewerFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new PresenterFieldBinding());
        return presenterFields;
    }
}
