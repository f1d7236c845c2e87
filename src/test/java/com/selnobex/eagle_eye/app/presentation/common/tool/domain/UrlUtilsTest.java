/*
 * Checks UrlUtils on host strings. normalizeUrl adds http when no scheme is given, lower-cases an
 * upper-case scheme, drops a trailing slash and rejects empty input. extractPort returns an
 * explicit port, otherwise the default for https (443), otherwise 80. extractScheme finds a web
 * scheme anywhere in the text and returns null for ftp.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {

    @Test
    public void normalizeUrlAddsDefaultSchemeAndDropsTrailingSlash() {
        assertEquals("http://device.example.com:8080", UrlUtils.normalizeUrl("device.example.com:8080"));
        // "HTTPS" becomes "https" and the trailing slash is removed.
        assertEquals("https://device.example.com", UrlUtils.normalizeUrl("HTTPS://device.example.com/"));
    }

    @Test
    public void portFallsBackToTheSchemeDefault() {
        // An explicit port wins over the scheme default, even with a path after it.
        assertEquals("8443", UrlUtils.extractPort("https://device.example.com:8443/path"));
        assertEquals("443", UrlUtils.extractPort("https://device.example.com"));
        // The scheme may be in upper case; its default port is still found.
        assertEquals("443", UrlUtils.extractPort("HTTPS://device.example.com"));
        // No known scheme: http's port.
        assertEquals("80", UrlUtils.extractPort("ftp://device.example.com"));
    }

    @Test
    public void schemeIsFoundAnywhereButOnlyForWebSchemes() {
        // The scheme is found after other text and returned in the case it was written.
        assertEquals("RTSP", UrlUtils.extractScheme("stream at RTSP://cam.example.com"));
        assertNull(UrlUtils.extractScheme("ftp://device.example.com"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void normalizeUrlRejectsEmptyInput() {
        // An empty string throws IllegalArgumentException.
        UrlUtils.normalizeUrl("");
    }
}
