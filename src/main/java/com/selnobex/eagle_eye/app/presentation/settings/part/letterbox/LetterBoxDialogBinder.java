package com.selnobex.eagle_eye.app.presentation.settings.part.letterbox;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Creation goes through createPresenter so the stored mode and listener reach the presenter.
 */
public class LetterBoxDialogBinder extends j<LetterBoxDialog> {

    @Override
    public List<a_2<LetterBoxDialog>> a() {
        List<a_2<LetterBoxDialog>> fields = new ArrayList<a_2<LetterBoxDialog>>(1);
        fields.add(new LetterBoxPresenterBinding());
        return fields;
    }

    public class LetterBoxPresenterBinding extends a_2<LetterBoxDialog> {

        public LetterBoxPresenterBinding() {
            super("presenter", b_2.LOCAL, null, LetterBoxPresenter.class);
        }

        @Override
        public void a(LetterBoxDialog component, g_2 presenter) {
            // The cast assumes the registry passes back the presenter that b() created.
            component.presenter = (LetterBoxPresenter) presenter;
        }

        @Override
        public g_2<?> b(LetterBoxDialog component) {
            return component.createPresenter();
        }
    }
}
