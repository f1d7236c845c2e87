package com.selnobex.eagle_eye.app.presentation.common.tool.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MimeSupportTest {

    @Test
    public void knowsRawAndContainerTypesInAnyCase() {
        // The upper-case "CR2" is recognised, so the lookup ignores case.
        assertTrue(MimeSupport.isSupported("CR2"));
        assertEquals("image/x-canon-cr2", MimeSupport.getMimeType("CR2"));
        assertEquals("video/x-matroska", MimeSupport.getMimeType("mkv"));
    }

    @Test
    public void unknownOrMissingExtensionIsNotSupportedAndGetsWildcard() {
        assertFalse(MimeSupport.isSupported("qqq"));
        // A null extension gives false rather than an exception.
        assertFalse(MimeSupport.isSupported(null));
        assertEquals("*/*", MimeSupport.getMimeType("qqq"));
        // An empty extension gets the same wildcard as an unknown one.
        assertEquals("*/*", MimeSupport.getMimeType(""));
    }
}
