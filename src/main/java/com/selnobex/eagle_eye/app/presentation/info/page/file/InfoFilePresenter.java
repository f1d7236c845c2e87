/*
 * Drives the file info page. loadItem stores the item and shows it, and for items with a preview
 * starts a thumbnail chain and an info chain. Local files are read directly, and raw images first
 * ask the settings interactor for a rotation. For other sources, device metadata is fetched once
 * and cached in the metadata field, and its arrival drives both the drawable thumbnail and the
 * info map. Info maps from a metadata object are built by reflecting over its declared fields.
 */
package com.selnobex.eagle_eye.app.presentation.info.page.file;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.interactor.AppSettings;
import com.selnobex.eagle_eye.app.domain.model.converter.ExifConverter;
import com.selnobex.eagle_eye.app.domain.model.converter.MediaMetadataConverter;
import com.selnobex.eagle_eye.app.domain.model.dto.MetadataDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileEntityMeta;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideModelMapper;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideRawImage;
import com.selnobex.eagle_eye.app.presentation.common.tool.glide.model.GlideThumbnail;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class InfoFilePresenter extends BasePresenter2<InfoFileView> {

    /**
     * Reflection skips this field name; its value is merged into the item by onMetadataLoaded
     * instead of being shown as a row.
     */
    private static final List<String> excludedFields = Arrays.asList("fileEntityMeta");

    ResourceProvider systemInfo;

    AppSettings orientationUseCase;

    HummingBirdDeviceStateModel deviceState;

    /**
     * Set by loadItem before any loader runs; every loader and callback reads it.
     */
    private ExplorerItem currentItem;
    /**
     * Null until onMetadataLoaded; nothing in this class clears it.
     */
    private MetadataDto metadata;

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // The open event fires on the first attach only and is paired with the close event in
        // onDestroy.
        analytics.onScreenOpened(ScreenName.INFO_SCREEN_FILE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        analytics.onScreenClosed(ScreenName.INFO_SCREEN_FILE);
    }

    void showToolbar(ToolbarAppearance model) {
        // The toolbar model goes to the event bus, not to this presenter's view.
        eventBus.post(model);
    }

    void loadItem(ExplorerItem item) {
        // A null item is ignored entirely; an item without a preview only gets showItem.
        if (item != null) {
            currentItem = item;
            getViewState().showItem(currentItem);
            if (item.hasPreview()) {
                // For a remote item on first load the metadata is still null, so loadFileInfo
                // shows nothing and the info arrives through onMetadataLoaded.
                loadBitmapThumbnail();
                loadFileInfo();
            }
        }
    }

    void expandExtraInfo() {
        analytics.trackClick(UiElement.FILE_INFO_MORE);
        getViewState().showExtraInfo();
    }

    void collapseExtraInfo() {
        analytics.trackClick(UiElement.FILE_INFO_LESS);
        getViewState().hideExtraInfo();
    }

    ////////////////////////
    ////// thumbnails //////
    ////////////////////////

    private void loadBitmapThumbnail() {
        FileEntity entity = currentItem.getFileEntity();
        GlideRawImage image = new GlideModelMapper(currentItem).toRawImage(true);
        // Local raw images go through a rotation lookup, other local files load by full path, and
        // remote items need metadata first, which is fetched only once.
        if (SourceUtils.isLocalSource(currentItem.getSource())) {
            if (currentItem.getFileType().isRawImage()) {
                // On a lookup error the image is still shown, only unrotated.
                helper.subscribe(orientationUseCase.loadRotation(currentItem),
                    integer -> deliverBitmapRotation(image, integer),                 //success
                    error -> onBitmapError(image, error));                              //error
            } else {
                getViewState().showPreviewUri(currentItem.getFileEntity().getFullPath());
            }
        } else if (metadata == null) {
            loadMetadata(entity);
        } else {
            loadDrawableThumbnail();
        }
    }

    private void deliverBitmapRotation(GlideRawImage image, Integer rotation) {
        getViewState().showBitmapThumbnailRotated(image, rotation);
    }

    private void onBitmapError(GlideRawImage image, Throwable error) {
        getViewState().showBitmapThumbnail(image);
    }

    private void loadDrawableThumbnail() {
        GlideModelMapper mapper = new GlideModelMapper(currentItem);
        final GlideThumbnail model = mapper.toThumbnail();
        // Same rotation handling as the bitmap path: an error falls back to the unrotated
        // thumbnail.
        if (currentItem.getFileType().isRawImage()) {
            helper.subscribe(orientationUseCase.loadRotation(currentItem),
                integer -> deliverDrawableRotation(model, integer),                //success
                error -> onDrawableError(model, error));                            //error
        } else {
            getViewState().showDrawableThumbnail(model);
        }
    }

    private void deliverDrawableRotation(GlideThumbnail model, Integer rotation) {
        getViewState().showDrawableThumbnailRotated(model, rotation);
    }

    private void onDrawableError(GlideThumbnail model, Throwable error) {
        getViewState().showDrawableThumbnail(model);
    }

    ////////////////////////
    ////// file info ///////
    ////////////////////////

    private void loadFileInfo() {
        FileEntity entity = currentItem.getFileEntity();
        if (SourceUtils.isLocalSource(currentItem.getSource())) {
            loadInfoForType(entity, currentItem.getFileType());
        } else if (metadata != null) {
            getViewState().showInfo(currentItem.getFileType(), toDisplayMap(metadata));
        }
    }

    private void loadInfoForType(FileEntity entity, ExplorerItem.FileType fileType) {
        // Types other than image, raw image or video get no showInfo call, so the masked progress
        // from showItem stays up.
        if (fileType == ExplorerItem.FileType.IMAGE || fileType.isRawImage()) {
            loadExifInfo(entity);
        } else if (fileType == ExplorerItem.FileType.VIDEO) {
            loadMediaInfo(entity);
        }
    }

    private void loadMetadata(FileEntity entity) {
        // Requests the big thumbnail size; success goes to onMetadataLoaded, which handles both
        // thumbnail and info, and failure goes to onMetadataError.
        getHelper().subscribe(deviceState.loadMetadata(entity, FileEntityMeta.ThumbnailSize.BIG),
                dto -> onMetadataLoaded(dto),
                error -> onMetadataError(error));
    }

    private void onMetadataLoaded(MetadataDto metadata) {
        this.metadata = metadata;
        // A file the device has no thumbnail for comes without one.
        if (metadata.getFileEntityMeta() != null) {
            // Merged before loadDrawableThumbnail, whose mapper reads the item's meta.
            currentItem.getFileEntity().getFileEntityMeta().replace(metadata.getFileEntityMeta());
        }
        loadDrawableThumbnail();
        getViewState().showInfo(currentItem.getFileType(), toDisplayMap(metadata));
    }

    private void onMetadataError(Throwable error) {
        // The view still gets a thumbnail call, with a null model, and an info map built from a
        // fresh MetadataDto, so showInfo ends the loading mask.
        logger.warn("Error occurred while loading thumbnail: ", error);
        getViewState().showDrawableThumbnail((GlideThumbnail) null);
        MetadataDto dto = new MetadataDto();
        getViewState().showInfo(currentItem.getFileType(), toDisplayMap(dto));
    }

    private void loadExifInfo(FileEntity entity) {
        // The converter's result is cast to a string map; a null result shows nothing, which
        // leaves the masked progress in place.
        Map<String, String> info = (Map<String, String>) new ExifConverter().fromBusiness(new File(entity.getAbsolutePath()));
        if (info != null) {
            getViewState().showInfo(currentItem.getFileType(), info);
        }
    }

    private void loadMediaInfo(FileEntity entity) {
        MetadataDto dto = new MediaMetadataConverter(systemInfo.getResources(), systemInfo.is24HourFormat()).fromBusiness(new File(entity.getAbsolutePath()));
        if (dto != null) {
            getViewState().showInfo(currentItem.getFileType(), toDisplayMap(dto));
        }
    }

    /**
     * Builds display rows from the dto's own declared fields, not inherited ones. Each non-null,
     * non-empty value, except the excluded names, becomes an entry keyed by splitCamelCase of the
     * field name. The TreeMap sorts the keys, so rows appear alphabetically. A null dto gives an
     * empty map, and unreadable fields are skipped.
     */
    private Map<String, String> toDisplayMap(MetadataDto dto) {
        Map<String, String> map = new TreeMap<>();
        if (dto == null) {
            return map;
        }
        for (Field field : dto.getClass().getDeclaredFields()) {
            try {
                field.setAccessible(true);
                Object object = field.get(dto);
                if (object != null && !TextUtils.isEmpty(String.valueOf(object))
                        && !excludedFields.contains(field.getName())) {
                    map.put(FormatUtils.splitCamelCase(field.getName()), String.valueOf(object));
                }
            } catch (IllegalAccessException ignore) {}
        }
        return map;
    }
}
