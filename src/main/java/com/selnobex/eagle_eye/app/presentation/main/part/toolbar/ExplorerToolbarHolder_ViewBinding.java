/*
 * Binds the holder's view fields: after the base class binds its own fields, the constructor looks
 * up the breadcrumb view, which must exist, and reads the breadcrumb height in pixels. unbind
 * reverses this once.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.toolbar;

import android.view.View;

import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder_ViewBinding;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.BreadCrumbsView;

public class ExplorerToolbarHolder_ViewBinding extends BaseToolbarHolder_ViewBinding {

    private ExplorerToolbarHolder target;

    public ExplorerToolbarHolder_ViewBinding(ExplorerToolbarHolder target, View source) {
        super(target, source);

        this.target = target;

        target.breadCrumbsView = Utils.findRequiredViewAsType(source, R.id.toolbar_bread_crumbs, "field 'breadCrumbsView'", BreadCrumbsView.class);

        target.breadCrumbsHeight = source.getContext()
                .getResources().getDimensionPixelSize(R.dimen.bread_crumbs_height);
    }

    @Override
    public void unbind() {
        ExplorerToolbarHolder target = this.target;
        if (target == null) {
            // A second unbind finds target null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the view reference is cleared; the height stays on the holder.
        target.breadCrumbsView = null;

        super.unbind();
    }
}
