/*
 * Contract that the presenter drives and the fragment implements. showItem fills in the basics,
 * the thumbnail methods take a drawable, bitmap or Uri source with an optional rotation, showInfo
 * adds key/value rows, and the expand/collapse pair toggles the extra section.
 */
package com.selnobex.eagle_eye.app.presentation.info.page.file;

import android.net.Uri;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.LoadingView;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideRawImage;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideThumbnail;

import java.util.Map;

interface InfoFileView extends MvpView, LoadingView {

    void showItem(ExplorerItem item);

    void showDrawableThumbnail(GlideThumbnail model);

    void showDrawableThumbnailRotated(GlideThumbnail model, int rotation);

    void showBitmapThumbnail(GlideRawImage image);

    void showBitmapThumbnailRotated(GlideRawImage image, int rotation);

    void showPreviewUri(Uri fileUri);

    void showInfo(ExplorerItem.FileType fileType, Map<String, String> info);

    void showExtraInfo();

    void hideExtraInfo();

}
