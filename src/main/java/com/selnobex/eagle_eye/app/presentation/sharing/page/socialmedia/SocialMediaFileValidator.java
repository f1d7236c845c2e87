/*
 * Checks whether a media file chosen for posting meets a social network's rules, with every limit
 * read from the SocialMediaType: required text fields and gallery, video support, file size, image
 * pixel count and video duration. The checks are independent and judge one file at a time.
 * checkRestrictions packs the missing text and gallery fields into a Restrictions value. The limit
 * checks return booleans and pass whenever the type does not ask for that check.
 * hasFileLimitViolation is the only method that combines checks.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia;

import android.graphics.BitmapFactory;

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo;

public final class SocialMediaFileValidator {

    /**
     * Pinterest flags a missing description and gallery, and Reddit a missing title and gallery;
     * every other type gets Restrictions.empty(), so hasAnyRestriction() is false for it.
     */
    public Restrictions checkRestrictions(SocialMediaType type, SocialMediaInfo.MediaFileInfo item) {
        switch (type) {
            case PINTEREST:
                return new Restrictions(false, !hasDescription(item), !hasGallery(item));

            case REDDIT:
                return new Restrictions(!hasTitle(item), false, !hasGallery(item));

            default:
                return Restrictions.empty();
        }
    }

    /**
     * Each flag is true when the item lacks that field; the flags are set once in the constructor
     * and never changed afterwards.
     */
    public static class Restrictions {
        private boolean titleMissing;
        private boolean descriptionMissing;
        private boolean galleryMissing;

        public Restrictions(boolean titleMissing, boolean descriptionMissing, boolean galleryMissing) {
            this.titleMissing = titleMissing;
            this.descriptionMissing = descriptionMissing;
            this.galleryMissing = galleryMissing;
        }

        public static Restrictions empty() {
            return new Restrictions(false, false, false);
        }

        public boolean hasAnyRestriction() {
            return titleMissing || descriptionMissing || galleryMissing;
        }

        public boolean isTitleMissing() {
            return titleMissing;
        }

        public boolean isDescriptionMissing() {
            return descriptionMissing;
        }

        public boolean isGalleryMissing() {
            return galleryMissing;
        }
    }

    public boolean hasFileLimitViolation(SocialMediaType type, SocialMediaInfo.MediaFileInfo info) {
        // Short-circuits, so a file already over the size limit is reported without its image
        // header being read for the pixel check.
        return !isWithinFileSizeLimit(type, info) || !isWithinPixelLimit(type, info);
    }

    public boolean isWithinFileSizeLimit(SocialMediaType type, SocialMediaInfo.MediaFileInfo info) {
        ExplorerItem explorerItem = info.getItem();

        // Image branch: a 6,000,000-byte image against a 5,000,000-byte limit gives false, and a
        // file exactly at the limit passes.
        if (explorerItem.getFileType().isImage() && type.needCheckImageMaxFileSize()) {
            return explorerItem.getFileEntity().getSize() <= type.getImageLimits().getImageMaxFileSize();
        }

        // Reached by images whose type skips the image size check and by all other files; only a
        // VIDEO whose type turns on the video check can fail here.
        return explorerItem.getFileType() != ExplorerItem.FileType.VIDEO ||
                !type.needCheckVideoMaxFileSize() ||
                explorerItem.getFileEntity().getSize() <= type.getVideoLimits().getVideoMaxFileSize();
    }

    public boolean isWithinPixelLimit(SocialMediaType type, SocialMediaInfo.MediaFileInfo info) {
        ExplorerItem explorerItem = info.getItem();

        boolean isWithinLimit = true;

        if (explorerItem.getFileType().isImage() && type.needCheckImageMaxPixelsSize()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the image dimensions are needed, not the decoded pixels
            options.inJustDecodeBounds = true;
            // Stops density scaling from being applied, so the bounds are the file's own pixel
            // size.
            options.inScaled = false;

            BitmapFactory.decodeFile(explorerItem.getFileEntity().getAbsolutePath(), options);

            // A 4000 by 3000 image counts as 12,000,000 pixels. If the file cannot be decoded,
            // both bounds are -1 and the product is 1.
            isWithinLimit = (options.outWidth * options.outHeight) <= type.getImageLimits().getImageMaxPixels();
        }

        return isWithinLimit;
    }

    public boolean isFileTypeSupported(SocialMediaType type, SocialMediaInfo.MediaFileInfo info) {
        // Only videos can be rejected, and only by types that do not support video.
        return info.getItem().getFileType() != ExplorerItem.FileType.VIDEO || type.isVideoSupported();
    }

    public boolean isWithinVideoDuration(SocialMediaType type, SocialMediaInfo.MediaFileInfo info) {
        ExplorerItem item = info.getItem();
        boolean isWithinLimit = true;

        // Non-videos, types without a duration check and items with no file entity all pass. The
        // range is in milliseconds and includes both ends.
        if (item.getFileType() == ExplorerItem.FileType.VIDEO && type.needCheckVideoDuration() && item.getFileEntity() != null) {
            long videoDuration = item.getFileEntity().getFileEntityMeta().getVideoDuration();
            isWithinLimit = videoDuration >= type.getVideoLimits().getVideoMinDurationMs() && videoDuration <= type.getVideoLimits().getVideoMaxDurationMs();
        }

        return isWithinLimit;
    }

    private boolean hasTitle(SocialMediaInfo.MediaFileInfo info) {
        // An empty string counts as missing, while whitespace-only text counts as present.
        return info.getTitle() != null && info.getTitle().length() > 0;
    }

    private boolean hasDescription(SocialMediaInfo.MediaFileInfo info) {
        return info.getDescription() != null && info.getDescription().length() > 0;
    }

    private boolean hasGallery(SocialMediaInfo.MediaFileInfo info) {
        // Only null counts as missing; any gallery object counts as present.
        return info.getGallery() != null;
    }
}
