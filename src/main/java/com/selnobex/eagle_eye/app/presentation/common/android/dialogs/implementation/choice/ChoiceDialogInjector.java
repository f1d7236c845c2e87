package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.choice;

import com.registry.g_2;
import com.registry.j;
import com.b.a.a.a_2;
import com.b.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes the dialog's single presenter field so it can be created, tagged and assigned from
 * outside the class.
 */
public class ChoiceDialogInjector extends j<ChoiceDialog> {

    @Override
    public List<a_2<ChoiceDialog>> a() {
        List<a_2<ChoiceDialog>> fields =
                new ArrayList<a_2<ChoiceDialog>>(1);
        fields.add(new PresenterField());

        return fields;
    }

    /**
     * The casts assume the target is a ChoiceDialog and the presenter a ChoicePresenter. Any other
     * type throws ClassCastException.
     */
    public class PresenterField
            extends a_2 {
        // Untyped entry points of the field contract, forwarding to the typed methods below
        @Override
        public String a(Object target) {
            return getTag((ChoiceDialog) target);
        }

        @Override
        public void a(Object target, g_2 presenter) {
            setPresenter((ChoiceDialog) target, presenter);
        }

        @Override
        public g_2 b(Object target) {
            return createPresenter((ChoiceDialog) target);
        }

        public PresenterField() {
            super("presenter", b_2.LOCAL, null, ChoicePresenter.class);
        }

        public void setPresenter(ChoiceDialog target,
                                 g_2 presenter) {
            target.presenter = (ChoicePresenter) presenter;
        }

        public g_2<?> createPresenter(ChoiceDialog target) {
            return target.newPresenter();
        }

        /**
         * String.valueOf turns a null dialog tag into the text "null" instead of passing null on.
         */
        public String getTag(ChoiceDialog target) {
            return String.valueOf(target.getPresenterTag());
        }
    }
}
