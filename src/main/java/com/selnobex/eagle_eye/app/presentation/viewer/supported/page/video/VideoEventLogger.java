package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.util.EventLogger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes the video player's events to the app log: ExoPlayer's EventLogger describes playback
 * states, errors, loads and the tracks the selector mapped; metadata comes in as a MetadataOutput.
 */
class VideoEventLogger extends EventLogger implements MetadataOutput {

    private final Logger logger = LoggerFactory.getLogger(VideoEventLogger.class.getSimpleName());

    VideoEventLogger(MappingTrackSelector trackSelector) {
        super(trackSelector);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        logger.debug("metadata [{}]", metadata);
    }

    /**
     * The player hands metadata to analytics listeners too; it is logged once, by onMetadata(Metadata).
     */
    @Override
    public void onMetadata(EventTime eventTime, Metadata metadata) {
    }

    @Override
    protected void logd(String message) {
        logger.debug(message);
    }

    @Override
    protected void loge(String message) {
        logger.error(message);
    }
}
