/*
 * String-based URL helpers that pull scheme, host and port out of loosely written addresses and
 * rebuild them with OkHttp HttpUrl into a normalized scheme-and-host form. normalizeUrl calls
 * extractScheme, extractDomain and extractPort in turn and falls back to http when no scheme is
 * found.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.domain;

import android.text.TextUtils;
import android.util.Patterns;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

public final class UrlUtils {
    private static final String DEFAULT_SCHEME = "http";

    /**
     * Connects and reads the content-length header; any failure, including a missing header,
     * leaves the result at -1. HTTP connections are disconnected whatever the outcome.
     */
    public static long getContentLength(String url) {
        long size = -1;
        URLConnection urlCon = null;

        try {
            URL vidUrl = new URL(url);

            urlCon = vidUrl.openConnection();
            urlCon.connect();
            size = Long.parseLong(urlCon.getHeaderField("content-length"));
        } catch (Exception e) {
        } finally {
            if (urlCon instanceof HttpURLConnection) {
                ((HttpURLConnection) urlCon).disconnect();
            }
        }

        return size;
    }

    /**
     * Finds the first http, https or rtsp followed by "://" anywhere in the text,
     * case-insensitively, and returns it as written, e.g. "HTTPS"; null when none matches.
     */
    public static String extractScheme(String url) {
        String scheme = null;
        String regex = "(?i:http|https|rtsp)://";
        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            scheme = matcher.group();
            scheme = scheme.replaceAll("://", "");
        }

        return scheme;
    }

    public static String extractDomain(final String url) {
        Matcher matcher = Patterns.DOMAIN_NAME.matcher(url);
        if (matcher.find()) {
            return matcher.group();
        }

        return null;
    }

    public static String extractPort(String url) {
        String port;
        String portRegEx = ":([0-9]+)";
        Pattern pattern = Pattern.compile(portRegEx);
        Matcher matcher = pattern.matcher(url);

        // Takes the first colon followed by digits anywhere in the string: "example.com:8080/x"
        // gives "8080".
        if (matcher.find()) {
            port = matcher.group();
            port = port.replace(":", "");
        } else {
            // Without an explicit port, HttpUrl.defaultPort gives 80 for http and 443 for https.
            String scheme = extractScheme(url);

            if (scheme == null) {
                scheme = DEFAULT_SCHEME;
            }
            port = "" + HttpUrl.defaultPort(scheme.toLowerCase());
        }

        return port;
    }

    public static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("Domain is empty");
        }

        String urlScheme = extractScheme(url);
        String urlHost = extractDomain(url);
        String urlPort = extractPort(url);

        if (TextUtils.isEmpty(urlHost)) {
            throw new IllegalArgumentException("Host of domain '" + url + "' in not defined");
        }

        HttpUrl.Builder uBuilder = new HttpUrl.Builder();
        uBuilder.scheme(TextUtils.isEmpty(urlScheme) ? DEFAULT_SCHEME : urlScheme);
        uBuilder.host(urlHost);

        if (!TextUtils.isEmpty(urlPort)) {
            try {
                uBuilder.port(Integer.parseInt(urlPort));
            } catch (NumberFormatException ignored) {
            }
        }

        String result = uBuilder.build().toString();

        return result.substring(0, result.length() - 1);
    }

}
