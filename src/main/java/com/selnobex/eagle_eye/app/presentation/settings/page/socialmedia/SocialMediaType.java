/*
 * Lists the social networks offered on the settings page, each with a title string, an icon, an
 * auth flag and three limit objects for text, images and video. The needCheck methods turn the
 * sentinel values -1 and -2 into yes/no answers, so callers only compare media against limits that
 * are real. Types without video or text limits share the Defaults instances, and isVideoSupported
 * relies on that sharing by comparing references. The enum and its three limit classes carry
 * Parceler's annotation so they can be passed in Android Parcels.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia;

import com.selnobex.eagle_eye.app.R;

import org.parceler.Parcel;

@Parcel
public enum SocialMediaType {

    /**
     * Here -1 leaves image file size, image pixels and video file size unchecked, while video
     * duration must fall between 3000 and 600000.
     */
    INSTAGRAM(R.string.social_media_instagram, R.drawable.ic_instagram,
            false,
            Defaults.NO_INFO_LIMITS,
            new ImageLimits(-1, -1),
            new VideoLimits(-1, 3000, 600000)),

    /**
     * Images are capped at 15 * 1024 * 1024 in file size and videos at 4294967296 in file size and
     * 7200000 in maximum duration, with no minimum duration check.
     */
    FACEBOOK(R.string.social_media_facebook, R.drawable.ic_facebook,
            false,
            Defaults.NO_INFO_LIMITS,
            new ImageLimits(15 * 1024 * 1024, -1),
            new VideoLimits(4294967296L, -1, 7200000)),

    /**
     * The shared NO_VIDEO_LIMITS makes isVideoSupported return false; the -2 title limit is not
     * checked while the description is held to 500.
     */
    PINTEREST(R.string.social_media_pinterest, R.drawable.ic_pinterest,
            true,
            new InfoLimits(-2, 500),
            new ImageLimits(10 * 1024 * 1024, 89478485),
            Defaults.NO_VIDEO_LIMITS),

    FLICKR(R.string.social_media_flickr, R.drawable.ic_flickr,
            true,
            Defaults.NO_INFO_LIMITS,
            new ImageLimits(200 * 1024 * 1024, -1),
            new VideoLimits(1024 * 1024 * 1024, -1, -1)),

    /**
     * The reverse of PINTEREST for text: the title is held to 300 and the -2 leaves the
     * description unchecked.
     */
    REDDIT(R.string.social_media_reddit, R.drawable.ic_reddit,
            true,
            new InfoLimits(300, -2),
            new ImageLimits(10 * 1024 * 1024, -1),
            Defaults.NO_VIDEO_LIMITS);

    // Limit values of -1 and -2 both mean that the value is not checked.
    private static final long NO_IMAGE_SIZE_LIMIT = -1;
    private static final long NO_IMAGE_PIXELS_LIMIT = -1;
    /**
     * The ANY_ constants are the -2 form, which the image and video needCheck methods treat the
     * same as -1.
     */
    private static final long ANY_IMAGE_SIZE_LIMIT = -2;
    private static final long ANY_IMAGE_PIXELS_LIMIT = -2;

    private static final long NO_VIDEO_FILE_SIZE_LIMIT = -1;
    private static final long NO_VIDEO_MIN_DURATION_LIMIT = -1;
    private static final long NO_VIDEO_MAX_DURATION_LIMIT = -1;
    private static final long ANY_VIDEO_file_SIZE_LIMIT = -2;
    private static final long ANY_VIDEO_MIN_DURATION_LIMIT = -2;
    private static final long ANY_VIDEO_MAX_DURATION_LIMIT = -2;

    /**
     * Text limits have only the -2 sentinel, and the two text needCheck methods compare against -2
     * alone.
     */
    private static final int ANY_TITLE_LIMIT = -2;
    private static final int ANY_DESCRIPTION_LIMIT = -2;

    private int titleId;
    private int iconId;
    private boolean needAuth;

    private InfoLimits infoLimits;

    private ImageLimits imageLimits;
    private VideoLimits videoLimits;

    SocialMediaType(int titleId, int iconId, boolean needAuth, InfoLimits infoLimits, ImageLimits imageLimits, VideoLimits videoLimits) {
        this.titleId = titleId;
        this.iconId = iconId;
        this.needAuth = needAuth;

        this.infoLimits = infoLimits;
        this.imageLimits = imageLimits;
        this.videoLimits = videoLimits;
    }


    /**
     * FACEBOOK's 15728640 passes both sentinel tests and returns true; INSTAGRAM's -1 returns
     * false.
     */
    public boolean needCheckImageMaxFileSize() {
        return imageLimits.imageMaxFileSize != NO_IMAGE_SIZE_LIMIT &&
                imageLimits.imageMaxFileSize != ANY_IMAGE_SIZE_LIMIT;
    }

    public boolean needCheckImageMaxPixelsSize() {
        return imageLimits.imageMaxPixels != NO_IMAGE_PIXELS_LIMIT &&
                imageLimits.imageMaxPixels != ANY_IMAGE_PIXELS_LIMIT;
    }

    public boolean needCheckVideoMaxFileSize() {
        return videoLimits.videoMaxFileSize != NO_VIDEO_FILE_SIZE_LIMIT &&
                videoLimits.videoMaxFileSize != ANY_VIDEO_file_SIZE_LIMIT;
    }

    /**
     * True when either bound is real; for FACEBOOK the maximum of 7200000 alone makes it true even
     * though the minimum is -1.
     */
    public boolean needCheckVideoDuration() {
        return needCheckVideoMinDuration() || needCheckVideoMaxDuration();
    }

    public boolean needCheckVideoMinDuration() {
        return videoLimits.videoMinDurationMs != NO_VIDEO_MIN_DURATION_LIMIT &&
                videoLimits.videoMinDurationMs != ANY_VIDEO_MIN_DURATION_LIMIT;
    }

    public boolean needCheckVideoMaxDuration() {
        return videoLimits.videoMaxDurationMs != NO_VIDEO_MAX_DURATION_LIMIT &&
                videoLimits.videoMaxDurationMs != ANY_VIDEO_MAX_DURATION_LIMIT;
    }

    /**
     * Only -2 counts as unchecked here, so PINTEREST returns false and REDDIT, with 300, returns
     * true.
     */
    public boolean needCheckTitleLength() {
        return infoLimits.titleLength != ANY_TITLE_LIMIT;
    }

    public boolean needCheckDescriptionLength() {
        return infoLimits.descriptionLength != ANY_DESCRIPTION_LIMIT;
    }

    /**
     * Compares by reference with the shared Defaults instance, so PINTEREST and REDDIT return
     * false, while the three types that build their own VideoLimits return true, including FLICKR,
     * whose two durations are both unchecked.
     */
    public boolean isVideoSupported() {
        return videoLimits != Defaults.NO_VIDEO_LIMITS;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getIconId() {
        return iconId;
    }

    public boolean isNeedAuth() {
        return needAuth;
    }

    public InfoLimits getInfoLimits() {
        return infoLimits;
    }

    public ImageLimits getImageLimits() {
        return imageLimits;
    }

    public VideoLimits getVideoLimits() {
        return videoLimits;
    }

    // Shared limits for platforms without video support or without text limits.
    private static class Defaults {
        /**
         * Every value in these two objects is -2, so each video and text needCheck method returns
         * false for a type that uses them.
         */
        private static final VideoLimits NO_VIDEO_LIMITS = new VideoLimits(
                ANY_VIDEO_file_SIZE_LIMIT,
                ANY_VIDEO_MIN_DURATION_LIMIT,
                ANY_VIDEO_MAX_DURATION_LIMIT);

        private static final InfoLimits NO_INFO_LIMITS = new InfoLimits(
                ANY_TITLE_LIMIT,
                ANY_DESCRIPTION_LIMIT);
    }

    /**
     * Holds the title and description length limits, with -2 meaning unchecked; the fields are
     * final and set only by the constructor, which the Parcel wrapper calls with title first.
     */
    @Parcel
    public static class InfoLimits {
        private final int titleLength;
        private final int descriptionLength;

        InfoLimits(int titleLength, int descriptionLength) {
            this.titleLength = titleLength;
            this.descriptionLength = descriptionLength;
        }

        public int getTitleLength() {
            return titleLength;
        }

        public int getDescriptionLength() {
            return descriptionLength;
        }
    }

    /**
     * Holds the image file size and pixel limits; the Parcel wrapper reads these fields by name
     * and rebuilds them through the constructor in this order.
     */
    @Parcel
    public static class ImageLimits {
        private final long imageMaxFileSize;
        private final long imageMaxPixels;

        ImageLimits(long imageMaxFileSize, long imageMaxPixels) {
            this.imageMaxFileSize = imageMaxFileSize;
            this.imageMaxPixels = imageMaxPixels;
        }

        public long getImageMaxFileSize() {
            return imageMaxFileSize;
        }

        public long getImageMaxPixels() {
            return imageMaxPixels;
        }
    }

    /**
     * Holds the video file size and the minimum and maximum durations, restored by the Parcel
     * wrapper through the constructor in the order file size, minimum, maximum.
     */
    @Parcel
    public static class VideoLimits {
        private final long videoMaxFileSize;
        private final long videoMinDurationMs;
        private final long videoMaxDurationMs;

        VideoLimits(long videoMaxFileSize, long videoMinDurationMs, long videoMaxDurationMs) {
            this.videoMaxFileSize = videoMaxFileSize;
            this.videoMinDurationMs = videoMinDurationMs;
            this.videoMaxDurationMs = videoMaxDurationMs;
        }

        public long getVideoMaxFileSize() {
            return videoMaxFileSize;
        }

        public long getVideoMinDurationMs() {
            return videoMinDurationMs;
        }

        public long getVideoMaxDurationMs() {
            return videoMaxDurationMs;
        }
    }

}
