/*
 * Binds the fragment's two recycler views by id and reads the two grid size dimensions from the
 * source view's resources. Unbind clears only the view fields; the float sizes keep their values,
 * and a second unbind throws.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;

public class InstagramSharingDetailsFragment_ViewBinding implements Unbinder {
    private InstagramSharingDetailsFragment target;

    public InstagramSharingDetailsFragment_ViewBinding(InstagramSharingDetailsFragment target, View source) {
        this.target = target;

        target.recyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.instagram_sharing_recycler, "field 'recyclerView'", RecyclerView.class);
        target.errorRecycler = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.instagram_sharing_errors_recycler, "field 'errorRecycler'", RecyclerView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // getDimension applies the display density and returns pixels as a float.
        target.itemGridSize = res.getDimension(R.dimen.explorer_item_grid_size);
        target.folderGridSize = res.getDimension(R.dimen.explorer_folder_grid_size);
    }

    @Override
    public void unbind() {
        InstagramSharingDetailsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.errorRecycler = null;
    }
}
