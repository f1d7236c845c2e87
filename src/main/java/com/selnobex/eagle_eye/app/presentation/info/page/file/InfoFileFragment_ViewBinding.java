/*
 * Binds InfoFileFragment's annotated fields to views in its layout and wires the More and Less
 * clicks to the fragment's handlers. The constructor looks up each required view by id, failing
 * with a message that names the field if a view is missing or has the wrong type, and reads the
 * translucent-status boolean resource. unbind clears the same fields and listeners and may run
 * only once per binding.
 */
package com.selnobex.eagle_eye.app.presentation.info.page.file;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;

public class InfoFileFragment_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private InfoFileFragment target;

    public InfoFileFragment_ViewBinding(InfoFileFragment target, View view) {
        this.target = target;

        target.infoMainContainer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.info_file_main_container, "field 'infoMainContainer'", ViewGroup.class);
        target.previewView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.info_file_type_icon, "field 'previewView'", ImageView.class);
        target.imageView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.info_file_preview, "field 'imageView'", ImageView.class);
        target.playContainer = butterknife.internal.Utils.findRequiredView(view, R.id.info_file_play_container, "field 'playContainer'");
        target.playView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.info_file_play_info, "field 'playView'", TextView.class);
        target.thumbnailProgressBar = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.info_file_progress_bar, "field 'thumbnailProgressBar'", ProgressBar.class);
        target.spaceView = butterknife.internal.Utils.findRequiredView(view, R.id.info_file_space_view, "field 'spaceView'");
        target.infoExtraRootContainer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.info_file_extra, "field 'infoExtraRootContainer'", ViewGroup.class);
        target.infoExtraContainer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.info_file_extra_container, "field 'infoExtraContainer'", ViewGroup.class);

        View viewMore;
        // Found as a plain View first so the same instance can be cast into the field and also
        // given the click listener.
        viewMore = butterknife.internal.Utils.findRequiredView(view, R.id.info_file_more, "field 'moreView' and method 'onMoreClick'");
        target.moreView = butterknife.internal.Utils.castView(viewMore, R.id.info_file_more, "field 'moreView'", TextView.class);
        this.viewMore = viewMore;
        // Butter Knife's debouncing listener ignores repeat clicks that arrive before the first
        // has been handled, then forwards to the fragment.
        viewMore.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreClick();
            }
        });

        View viewLess;
        viewLess = butterknife.internal.Utils.findRequiredView(view, R.id.info_file_less, "field 'lessView' and method 'onLessClick'");
        target.lessView = butterknife.internal.Utils.castView(viewLess, R.id.info_file_less, "field 'lessView'", TextView.class);
        this.viewLess = viewLess;
        viewLess.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLessClick();
            }
        });

        // Resolved through the view's context, so the resource qualifiers of that context apply.
        target.translucentStatus = view.getContext().getResources().getBoolean(R.bool.info_translucent_status);
    }

    @Override
    public void unbind() {
        InfoFileFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.infoMainContainer = null;
        target.previewView = null;
        target.imageView = null;
        target.playContainer = null;
        target.playView = null;
        target.thumbnailProgressBar = null;
        target.spaceView = null;
        target.infoExtraRootContainer = null;
        target.infoExtraContainer = null;
        target.moreView = null;
        target.lessView = null;

        // Removing the listeners drops the anonymous classes' reference to the fragment.
        viewMore.setOnClickListener(null);
        viewMore = null;

        viewLess.setOnClickListener(null);
        viewLess = null;
    }

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View viewMore;
    private View viewLess;
}
