/*
 * Tints each page-indicator dot by the validation state of its media file: no error reason gives
 * gray, EMPTY_FIELDS gives red, the size, type and both video-duration reasons give yellow, and
 * any other reason falls back to gray.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details.adapter;

import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.widget.ImageView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.PageIndicatorWidget;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo;

public class ErrorTintAdapter extends PageIndicatorWidget.PageIndicatorAdapter<SocialMediaInfo.MediaFileInfo> {

    @Override
    public void bindView(ImageView view, SocialMediaInfo.MediaFileInfo item) {
        final int color;

        // Checked first because switching on a null enum value throws a NullPointerException.
        if (item.getErrorReason() != null) {
            switch (item.getErrorReason()) {
                case EMPTY_FIELDS:
                    color = ContextCompat.getColor(view.getContext(), R.color.red);
                    break;
                case FILE_SIZE:
                case FILE_TYPE:
                case VIDEO_DURATION_MORE:
                case VIDEO_DURATION_LESS:
                    color = ContextCompat.getColor(view.getContext(), R.color.yellow);
                    break;
                default:
                    color = ContextCompat.getColor(view.getContext(), R.color.registration_gray);
                    break;
            }
        } else {
            color = ContextCompat.getColor(view.getContext(), R.color.registration_gray);
        }

        // ColorStateList.valueOf builds a single-color list, so the dot keeps the same tint in
        // every view state.
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color));
    }
}
