/*
 * Tells the Moxy binder that QrResultFragment has one presenter field, registered under the name
 * "presenter" with LOCAL type and no tag. providePresenter builds a new QrResultPresenter each
 * time. bind writes the presenter it receives into the fragment's package-visible field, which
 * onResume then uses.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.qr_result;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class QrResultPresenterFactory extends PresenterBinder<QrResultFragment> {

    @Override
    public List<PresenterField<QrResultFragment>> getPresenterFields() {
        List<PresenterField<QrResultFragment>> presenters = new ArrayList<>(1);
        presenters.add(new QrResultPresenterField());

        return presenters;
    }

    public class QrResultPresenterField extends PresenterField<QrResultFragment> {

        public QrResultPresenterField() {
            super("presenter", PresenterType.LOCAL, null, QrResultPresenter.class);
        }

        @Override
        public void bind(QrResultFragment target, MvpPresenter presenter) {
            injectPresenter(target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(QrResultFragment target) {
            return createPresenter(target);
        }

        public void injectPresenter(QrResultFragment target, MvpPresenter presenter) {
            // A presenter of any class other than QrResultPresenter makes this cast throw
            // ClassCastException.
            target.presenter = (QrResultPresenter) presenter;
        }

        public MvpPresenter<?> createPresenter(QrResultFragment target) {
            // The target fragment is not used; the presenter gets its dependencies in
            // injectDependencies.
            return new QrResultPresenter();
        }
    }
}
