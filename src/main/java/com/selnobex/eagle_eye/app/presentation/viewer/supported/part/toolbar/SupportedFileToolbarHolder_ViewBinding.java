/*
 * Binds the holder's fields from the view it is attached to: the base toolbar binding runs first,
 * then tabletModeEnabled is read from the is_tablet boolean resource of the view's context.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder_ViewBinding;

public class SupportedFileToolbarHolder_ViewBinding extends BaseToolbarHolder_ViewBinding {

    public SupportedFileToolbarHolder_ViewBinding(final SupportedFileToolbarHolder target, final View view) {
        super(target, view);

        final Context context = view.getContext();
        final Resources resources = context.getResources();
        target.tabletModeEnabled = resources.getBoolean(R.bool.is_tablet);
    }
}
