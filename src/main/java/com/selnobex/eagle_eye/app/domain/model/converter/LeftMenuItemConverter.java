/*
 * Builds the flat list of left menu rows from the available file sources. LOCAL and HUMMINGBIRD
 * sources become top rows in input order, each followed by its volume rows. SD and USB sources are
 * collected and, only when the device is connected, appended after them: an SD header with the
 * first SD source's volumes, then a USB header followed by each USB source and its volumes. Row
 * flags come from volume counts and from ejection state read from deviceStateModel. Building the
 * SD header also renames the first SD source.
 */
package com.selnobex.eagle_eye.app.domain.model.converter;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.LeftMenuItem;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

import java.util.ArrayList;
import java.util.List;

public class LeftMenuItemConverter {

    private final ResourceProvider resourceManager;
    private final HummingBirdDeviceStateModel deviceStateModel;
    /**
     * When false, SD and USB sources are dropped entirely, headers included.
     */
    private final boolean hbDeviceConnected;

    public LeftMenuItemConverter(ResourceProvider resourceManager,
                                 HummingBirdDeviceStateModel deviceStateModel,
                                 boolean hbDeviceConnected) {

        this.resourceManager = resourceManager;
        this.deviceStateModel = deviceStateModel;
        this.hbDeviceConnected = hbDeviceConnected;
    }

    public List<LeftMenuItem> convertToLeftMenuItems(List<FileSource> fileSources) {
        List<LeftMenuItem> leftMenuItems = new ArrayList<>();
        List<FileSource> ssdsList = new ArrayList<>();
        List<FileSource> usbList = new ArrayList<>();

        // Source types other than these four produce no row.
        for (FileSource fileSource : fileSources) {
            switch (fileSource.getType()) {
                case LOCAL:
                case HUMMINGBIRD:
                    addMainFileSourceTypeItem(fileSource, leftMenuItems);
                    break;
                case SD:
                    ssdsList.add(fileSource);
                    break;
                case USB:
                    usbList.add(fileSource);
                    break;
            }
        }

        if (hbDeviceConnected) {
            // Both headers are added even when their lists are empty; buildHeaderItem then marks
            // them disabled.
            leftMenuItems.add(buildHeaderItem(OpenableSource.Type.SD, ssdsList));
            leftMenuItems.addAll(buildSdVolumes(ssdsList)); // Add volumes to left menu
            leftMenuItems.add(buildHeaderItem(OpenableSource.Type.USB, usbList));
            addFileSourceTypeItems(usbList, leftMenuItems);
        }

        return leftMenuItems;
    }

    /**
     * Expands only the first SD source. It returns nothing when there is no SD source or that
     * source has exactly one volume; otherwise it adds one child row per volume, including volumes
     * with an empty path.
     */
    private List<LeftMenuItem> buildSdVolumes(List<FileSource> ssdsList) {
        List<LeftMenuItem> items = new ArrayList<>();

        if (ssdsList.size() == 0) {
            return items;
        }

        // Size greater than one --> several volumes
        if (ssdsList.get(0).getVolumes().size() == 1) {
            return items;
        }

        // Add volumes to left menu
        for (VolumeDto volume : ssdsList.get(0).getVolumes()) {
            // Same row shape as buildVolumeItem(volume, true).
            items.add(LeftMenuItem.Companion.builder()
                    .source(volume)
                    .name(volume.getSourceName())
                    .isEjectable(false)
                    .isClickable(true)
                    .filePath(volume.getAbsolutePath())
                    .isChild(true)
                    .isSecondChild(false)
                    .withChildren(false)
                    .type(1)
                    .disabled(false)
                    .build());
        }

        return items;
    }

    private void addFileSourceTypeItems(List<FileSource> fileSources, List<LeftMenuItem> items) {
        if (fileSources.size() == 0) {
            return;
        }

        for (FileSource fileSource : fileSources) {
            addFileSourceTypeItem(items, fileSource);
        }
    }

    /**
     * Example: a LOCAL source with volumes A, B, C keeps B and C, and since two remain both get
     * rows; with only A and B, just B remains, which is not more than one, so no volume rows are
     * added.
     */
    private void addMainFileSourceTypeItem(FileSource fileSource, List<LeftMenuItem> items) {
        items.add(buildFileSourceItem(fileSource));
        List<VolumeDto> volumes = fileSource.getVolumes();

        if (fileSource.getType() == OpenableSource.Type.LOCAL) {
            // the first volume is skipped
            volumes = volumes.subList(1, volumes.size());
        }

        if (volumes.size() > 1) {
            for (VolumeDto volume : volumes) {
                // Volume rows with an empty path are skipped. Rows added here are children but not
                // second-level children.
                if (!TextUtils.isEmpty(volume.getAbsolutePath())) {
                    items.add(buildVolumeItem(volume, true));
                }
            }
        }
    }

    /**
     * Unlike the main variant, all volumes count toward the more-than-one check, and volume rows
     * are marked as second-level children.
     */
    private void addFileSourceTypeItem(List<LeftMenuItem> items, FileSource fileSource) {
        items.add(buildFileSourceItem(fileSource));
        if (fileSource.getVolumes().size() > 1) {
            for (VolumeDto volume : fileSource.getVolumes()) {
                if (!TextUtils.isEmpty(volume.getAbsolutePath())) {
                    items.add(buildVolumeItem(volume, false));
                }
            }
        }
    }

    /**
     * The path is the first volume's path. The row can be ejected when the source is removable and
     * not already safely ejected. It is clickable with exactly one volume, and LOCAL sources are
     * always clickable. It is long-clickable for USB, HUMMINGBIRD and LOCAL, and shows children
     * when there are two or more volumes.
     */
    private LeftMenuItem buildFileSourceItem(FileSource fileSource) {

        boolean isEjected = deviceStateModel.isSafelyEjected(fileSource);
        OpenableSource.Type fileSourceType = fileSource.getType();

        return LeftMenuItem.Companion.builder()
                .type(1)
                .source(fileSource)
                .filePath(fileSource.getVolumes() != null
                        && !fileSource.getVolumes().isEmpty() ?
                        fileSource.getVolumes().get(0).getAbsolutePath() : null)
                .name(fileSource.getAnyName())
                .disabled(false)
                .isEjectable(fileSource.isRemovable() && !isEjected)
                .isClickable(fileSource.getVolumes().size() == 1
                        || fileSource.getType() == OpenableSource.Type.LOCAL)
                .isLongClickable(fileSourceType == OpenableSource.Type.USB
                        || fileSourceType == OpenableSource.Type.HUMMINGBIRD
                        || fileSourceType == OpenableSource.Type.LOCAL)
                .isChild(fileSource.isChild())
                .withChildren(fileSource.getVolumes().size() > 1)
                .build();
    }

    private LeftMenuItem buildVolumeItem(VolumeDto volume, boolean isInternalStorage) {
        return LeftMenuItem.Companion.builder()
                .source(volume)
                .name(volume.getSourceName())
                .isEjectable(false)
                .isClickable(true)
                .filePath(volume.getAbsolutePath())
                .isChild(true)
                .isSecondChild(!isInternalStorage)
                .withChildren(false)
                .type(1)
                .disabled(false)
                .build();
    }

    /**
     * Example: a USB header over two sources gets the USB label formatted with 2, type 3, shows
     * children, and is neither clickable nor ejectable. An SD header is type 2 and is clickable
     * only when the first SD source has exactly one volume. It shows children only with two or
     * more volumes. Either header is disabled when its list is empty.
     */
    private LeftMenuItem buildHeaderItem(OpenableSource.Type type, List<FileSource> fileSources) {
        String name;
        int fileSourceCount = fileSources.size();
        FileSource fileSource = fileSourceCount > 0
                ? fileSources.get(0)
                : null;


        if (type == OpenableSource.Type.SD) {
            name = resourceManager.getString(R.string.left_menu_item_sd);
        } else {
            name = resourceManager.getFormattedString(R.string.left_menu_item_usb,
                    fileSourceCount);
        }

        boolean isEjectable = false;
        if (fileSource != null
                && !deviceStateModel.isSafelyEjected(fileSource)) {
            isEjectable = true;
        }

        boolean isClickable = false;
        int volumeSize = 0;
        if (fileSource != null) {
            if (type == OpenableSource.Type.SD) {
                // Side effect: the first SD source's friendly name is overwritten with the SD
                // label on the source object itself.
                fileSource.setFriendlyName(resourceManager.getString(R.string.left_menu_item_sd));
            }
            isClickable = fileSource.getVolumes() != null && fileSource.getVolumes().size() == 1;
            volumeSize = fileSource.getVolumes() == null ? 0 : fileSource.getVolumes().size();
        }


        return LeftMenuItem.Companion.builder()
                .name(name)
                .source(fileSource)
                .filePath(fileSource != null && volumeSize > 0
                        ? fileSource.getVolumes().iterator().next().getAbsolutePath()
                        : null)
                .isEjectable(type == OpenableSource.Type.SD && isEjectable)
                .isClickable(type == OpenableSource.Type.SD && isClickable)
                .isLongClickable(type == OpenableSource.Type.HUMMINGBIRD
                        || type == OpenableSource.Type.LOCAL
                        || type == OpenableSource.Type.SD)
                .withChildren(false
                        || ((type != OpenableSource.Type.SD) && fileSourceCount >= 1)
                        || ((type == OpenableSource.Type.SD) && volumeSize >= 2))
                .isChild(false)
                .type(type == OpenableSource.Type.SD ? 2 : 3)
                .disabled(((type == OpenableSource.Type.SD) || (type == OpenableSource.Type.USB))
                        && (fileSources.size() == 0))
                .build();
    }
}
