package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.b;

import com.registry.g_2;
import com.registry.j;
import com.b.a.a.a_2;
import com.b.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

public class ClonePowerPresenterProvider extends j<ClonePowerDialog> {
    @Override
    public List<a_2<ClonePowerDialog>> a() {
        List<a_2<ClonePowerDialog>> bindings = new ArrayList<>(1);
        bindings.add(new ClonePowerPresenterBinding());
        return bindings;
    }

    public class ClonePowerPresenterBinding extends a_2<ClonePowerDialog> {
        public ClonePowerPresenterBinding() {
            // The "presenter" tag matches the dialog field assigned in the setter below.
            super("presenter", b_2.LOCAL, null, ClonePowerPresenter.class);
        }

        @Override
        public void a(ClonePowerDialog target, g_2 presenter) {
            target.presenter = (ClonePowerPresenter) presenter;
        }

        @Override
        public g_2<?> b(ClonePowerDialog target) {
            // Builds a new presenter on each call instead of asking the dialog for one.
            return new ClonePowerPresenter();
        }
    }
}
