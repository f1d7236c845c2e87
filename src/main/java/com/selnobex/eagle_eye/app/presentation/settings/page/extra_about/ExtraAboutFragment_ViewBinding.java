/*
 * Finds the fragment's client id row and info container in the inflated view, stores them in the
 * fragment, and sets both back to null on unbind.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.extra_about;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.InfoFieldWidget;

public class ExtraAboutFragment_ViewBinding implements Unbinder {
    private ExtraAboutFragment target;

    public ExtraAboutFragment_ViewBinding(ExtraAboutFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
        // quoted field name appears in that error.
        target.clientIdView = Utils.findRequiredViewAsType(source, R.id.info_extra_client_id, "field 'clientIdView'", InfoFieldWidget.class);
        target.infoContainer = Utils.findRequiredViewAsType(source, R.id.about_extra_info_container, "field 'infoContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        ExtraAboutFragment target = this.target;
        // A second unbind throws. The target is cleared first, so the binding keeps no reference
        // to the fragment afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.clientIdView = null;
        target.infoContainer = null;
    }
}
