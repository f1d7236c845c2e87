/*
 * Base holder for every explorer row. It supplies empty hooks that the adapter calls for full
 * binds, single-field payload updates, header visibility and detachment, so each row type
 * overrides only what it shows. It also gives subclasses two helpers: one shows the icon for the
 * operation using an item, the other sets or animates a view's left margin. isSwipeable returns
 * false here, so the adapter rebinds on attach only holders that override it.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home.explorer_recycler;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder;

class ExplorerViewHolder<T> extends BaseViewHolder<T> {

    ExplorerViewHolder(View itemView) {
        super(itemView);
    }

    public void onReload(ExplorerItem newItem) {}

    public void onUsedReasonChanged(FileOperation.Type usedReason) {}

    public void setSelectAndDestinationMode(boolean isSelectMode, boolean isSelectDestinationMode, boolean isUploadMode) {}

    public void onNewName(ExplorerItem newItem) {}

    public void bind(T item) {}

    public void setSelected(boolean selected) {}

    public void setHighlighted(boolean highlighted) {}

    public void setLocked(boolean locked) {}

    /**
     * A null reason hides the icon and drops its drawable. COPY, INGEST, CLONE and SAVE share the
     * copy icon.
     */
    protected void setUsedReasonIcon(ImageView usedReasonIcon, FileOperation.Type usedReason) {
        if (usedReason != null) {
            usedReasonIcon.setVisibility(View.VISIBLE);
            switch (usedReason) {
                case COPY:
                case INGEST:
                case CLONE:
                case SAVE:
                    usedReasonIcon.setImageResource(R.drawable.ic_used_copy);
                    break;
                case MOVE:
                    usedReasonIcon.setImageResource(R.drawable.ic_used_move);
                    break;
                case DELETE:
                    usedReasonIcon.setImageResource(R.drawable.ic_used_delete);
                    break;
            }
        } else {
            usedReasonIcon.setVisibility(View.GONE);
            usedReasonIcon.setImageDrawable(null);
        }
    }

    public boolean isSwipeable() {
        return false;
    }

    public void setHeadersVisible(boolean headersVisible) { }

    public void unbind() { }

    protected void setLeftMarginAnimated(@NonNull View view, final int leftMargin, boolean animated) {
        if (animated) {
            // The animation starts from the margin the view has now, so a restart partway through
            // continues from the partial value.
            final int startMargin = ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin;
            Animation anim = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // Example: going from 0 to 48 at interpolated time 0.5 gives 24. The fraction
                    // comes from the animation's interpolator.
                    final int nextMargin = startMargin + (int) ((leftMargin - startMargin) * interpolatedTime);
                    setLeftMargin(view, nextMargin);
                }
            };
            anim.setDuration(200);
            view.startAnimation(anim);
        } else {
            setLeftMargin(view, leftMargin);
        }
    }

    /**
     * The view's layout params must be MarginLayoutParams; setting them back makes the view lay
     * itself out again.
     */
    protected void setLeftMargin(@NonNull View view, int leftMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        params.leftMargin = leftMargin;
        view.setLayoutParams(params);
    }
}
