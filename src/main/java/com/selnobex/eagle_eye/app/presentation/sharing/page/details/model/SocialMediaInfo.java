/*
 * Holds an enabled flag, a checked flag, a list of MediaFileInfo entries and an optional ErrorType
 * whose constants carry a colour and an icon resource. Each MediaFileInfo binds one ExplorerItem
 * to a title, a description, a chosen gallery, an error reason and a created gallery. Instances
 * start empty, are filled from ExplorerItems through setMediaFileInfosWithItem, or are copied
 * through the copy constructor. Both classes carry @Parcel, and the matching $$Parcelable classes
 * read and write their private fields by name.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details.model;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SocialMediaInfo {
    /**
     * enabled defaults to true and mediaFileInfos to an empty list for the no-argument
     * constructor. The three-argument constructor replaces both and may store a null list.
     */
    private boolean enabled = true;
    private boolean checked;
    private List<MediaFileInfo> mediaFileInfos = new ArrayList<>();
    private ErrorType errorType;

    public SocialMediaInfo() {
    }

    /**
     * The list is stored as given, not copied, so later changes made through the caller's
     * reference show up here.
     */
    public SocialMediaInfo(boolean enabled, boolean checked, List<MediaFileInfo> mediaFileInfos) {
        this.enabled = enabled;
        this.checked = checked;
        this.mediaFileInfos = mediaFileInfos;
    }

    public SocialMediaInfo(SocialMediaInfo socialMediaInfo) {
        // Copies enabled, checked and each MediaFileInfo into a new list but not errorType, so the
        // copy starts with no error. The source list must not be null, or copyMediaFileInfo throws
        // NullPointerException.
        this(socialMediaInfo.enabled, socialMediaInfo.checked, copyMediaFileInfo(socialMediaInfo.mediaFileInfos));
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<MediaFileInfo> getMediaFileInfos() {
        return mediaFileInfos;
    }

    public void setMediaFileInfos(List<MediaFileInfo> mediaFileInfos) {
        this.mediaFileInfos = mediaFileInfos;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public void setErrorType(ErrorType errorType) {
        this.errorType = errorType;
    }

    public int getItemCount() {
        // A null list, possible through the three-argument constructor, the setter or a parcel,
        // counts as zero items.
        return mediaFileInfos != null ? mediaFileInfos.size() : 0;
    }

    /**
     * Replaces the whole list, dropping any titles, descriptions or galleries set before. Each new
     * entry starts with an empty title and description and no gallery.
     */
    public void setMediaFileInfosWithItem(List<ExplorerItem> items) {
        List<MediaFileInfo> mediaFileInfoList = new ArrayList<>();
        for (ExplorerItem item : items) {
            mediaFileInfoList.add(new MediaFileInfo(item));
        }

        mediaFileInfos = mediaFileInfoList;
    }

    public boolean hasError() {
        return errorType != null;
    }

    /**
     * Each entry goes through MediaFileInfo's copy constructor, which is shallow: the ExplorerItem
     * and GalleryItem objects stay shared with the source.
     */
    private static List<MediaFileInfo> copyMediaFileInfo(List<MediaFileInfo> mediaFileInfos) {
        List<MediaFileInfo> newMediaFileInfos = new ArrayList<>();
        for (MediaFileInfo mediaFileInfo : mediaFileInfos) {
            newMediaFileInfos.add(new MediaFileInfo(mediaFileInfo));
        }
        return newMediaFileInfos;
    }

    /**
     * Each constant pairs a colour resource id with an icon resource id; for example, ERROR uses
     * R.color.red and R.drawable.ic_error.
     */
    public enum ErrorType {
        WARNING(R.color.yellow, R.drawable.ic_status_warning),
        ERROR(R.color.red, R.drawable.ic_error);

        private int colorRes;
        private int iconRes;

        ErrorType(int colorRes, int iconRes) {
            this.colorRes = colorRes;
            this.iconRes = iconRes;
        }

        public int getColorRes() {
            return colorRes;
        }

        public int getIconRes() {
            return iconRes;
        }
    }

    public enum ErrorReason {
        EMPTY_FIELDS,
        FILE_SIZE,
        FILE_TYPE,
        VIDEO_DURATION_MORE,
        VIDEO_DURATION_LESS
    }

    @Parcel
    public static class MediaFileInfo {
        /**
         * item is final and set only by constructors, so an entry stays bound to the ExplorerItem
         * it was made with.
         */
        private final ExplorerItem item;
        /**
         * title and description start as empty strings for the single-argument constructor; the
         * six-argument constructor can store null.
         */
        private String title = "";
        private String description = "";
        private GalleryItem gallery;
        private ErrorReason errorReason;
        private GalleryItem createdGallery;

        public MediaFileInfo(ExplorerItem item) {
            this.item = item;
        }

        /**
         * Builds an entry for another ExplorerItem that takes over the given entry's text,
         * galleries and error reason; the galleries are shared, not copied.
         */
        public MediaFileInfo(ExplorerItem item, MediaFileInfo mediaFileInfo) {
            this.item = item;
            this.title = mediaFileInfo.getTitle();
            this.description = mediaFileInfo.getDescription();
            this.gallery = mediaFileInfo.getGallery();
            this.errorReason = mediaFileInfo.getErrorReason();
            this.createdGallery = mediaFileInfo.getCreatedGallery();
        }

        public MediaFileInfo(ExplorerItem item, String title, String description, GalleryItem gallery, ErrorReason errorReason, GalleryItem createdGallery) {
            this.item = item;
            this.title = title;
            this.description = description;
            this.gallery = gallery;
            this.errorReason = errorReason;
            this.createdGallery = createdGallery;
        }

        public MediaFileInfo(MediaFileInfo mediaFileInfo) {
            this(mediaFileInfo.item, mediaFileInfo.title, mediaFileInfo.description, mediaFileInfo.gallery, mediaFileInfo.errorReason, mediaFileInfo.createdGallery);
        }

        public String getGalleryId() {
            // Returns null when no gallery is chosen, otherwise that gallery's id.
            return gallery != null ? gallery.getId() : null;
        }

        public ExplorerItem getItem() {
            return item;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public GalleryItem getGallery() {
            return gallery;
        }

        public void setGallery(GalleryItem gallery) {
            this.gallery = gallery;
        }

        public ErrorReason getErrorReason() {
            return errorReason;
        }

        public void setErrorReason(ErrorReason errorReason) {
            this.errorReason = errorReason;
        }

        public GalleryItem getCreatedGallery() {
            return createdGallery;
        }

        public void setCreatedGallery(GalleryItem createdGallery) {
            this.createdGallery = createdGallery;
        }

        /**
         * All six fields take part, so two entries for the same item differ once any title,
         * gallery, error reason or created gallery differs.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            MediaFileInfo that = (MediaFileInfo) o;

            if (item != null ? !item.equals(that.item) : that.item != null) {
                return false;
            }
            if (title != null ? !title.equals(that.title) : that.title != null) {
                return false;
            }
            if (description != null ? !description.equals(that.description) : that.description != null) {
                return false;
            }
            if (gallery != null ? !gallery.equals(that.gallery) : that.gallery != null) {
                return false;
            }
            if (errorReason != that.errorReason) {
                return false;
            }
            return createdGallery != null ? createdGallery.equals(that.createdGallery) : that.createdGallery == null;

        }

        /**
         * Combines the same six fields as equals with the multiplier 31, so equal entries hash
         * alike; the result depends on ExplorerItem's and GalleryItem's hashCode.
         */
        @Override
        public int hashCode() {
            int result = item != null ? item.hashCode() : 0;
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (description != null ? description.hashCode() : 0);
            result = 31 * result + (gallery != null ? gallery.hashCode() : 0);
            result = 31 * result + (errorReason != null ? errorReason.hashCode() : 0);
            result = 31 * result + (createdGallery != null ? createdGallery.hashCode() : 0);
            return result;
        }
    }
}
