package com.selnobex.eagle_eye.app.presentation.common.tool.media;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.List;
import java.util.Map;

/**
 * Extractors for progressive (non-streaming) video: ExoPlayer's default set, with the MPEG-TS
 * extractor's mode and payload reader flags chosen by the caller.
 */
public class MediaExtractorOptions implements ExtractorsFactory {

    private final DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

    /**
     * MPEG-TS extractor mode: 0 reads every program, 1 only the first program, 2 is for HLS segments.
     */
    public void setMode(int mode) {
        extractorsFactory.setTsExtractorMode(mode);
    }

    /**
     * MPEG-TS payload reader flags; 1 lets video streams without IDR frames start at any keyframe.
     */
    public void setFlags(int flags) {
        extractorsFactory.setTsExtractorFlags(flags);
    }

    @Override
    public Extractor[] createExtractors() {
        return extractorsFactory.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        return extractorsFactory.createExtractors(uri, responseHeaders);
    }
}
