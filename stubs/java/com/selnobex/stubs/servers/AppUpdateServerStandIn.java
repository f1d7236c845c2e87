// Stand-in for the vendor web server's app update file (https://www.vendor.example/support/software/app/app_update.json)
// that AppUpdateService reads, which can't be had: a small HTTP server on 127.0.0.1 that answers the app version it was
// started with and serves that version's APK.
package com.selnobex.stubs.servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Serves GET /support/software/app/app_update.json: {applicationId, versionCode, versionName, url, md5,
 * releaseDate, minSdk} as AppVersionUpdateResponse reads it. When started with an APK file, url points at
 * GET /support/software/app/{file name} here, which serves that file, md5 is its MD5 and releaseDate
 * (yyyy-MM-dd) its date; with none, url and md5 are left out and releaseDate is the start day.
 * Another path answers 404, another method 405. While it runs, the system property {@value #URL_PROPERTY}
 * holds the full URL of the JSON file (the app passes that URL to AppUpdateService as it is).
 */
public final class AppUpdateServerStandIn {
    public static final String URL_PROPERTY = "com.selnobex.stubs.appupdate.url";
    public static final String DEFAULT_APPLICATION_ID = "com.selnobex.eagle_eye.app";
    public static final int DEFAULT_MIN_SDK = 21;
    static final String FOLDER = "/support/software/app/";
    static final String JSON_PATH = FOLDER + "app_update.json";

    private static AppUpdateServerStandIn running;

    private final StandInHttp http;
    private final String applicationId;
    private final int versionCode;
    private final String versionName;
    private final int minSdk;
    private final File apk;
    private final String md5;
    private final String releaseDate;

    private AppUpdateServerStandIn(String applicationId, int versionCode, String versionName, int minSdk, File apk)
            throws IOException {
        this.applicationId = applicationId;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.minSdk = minSdk;
        this.apk = apk;
        this.md5 = apk != null ? StandInHttp.md5(apk) : null;
        Date date = apk != null ? new Date(apk.lastModified()) : new Date();
        this.releaseDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        this.http = StandInHttp.start("app-update", this::handle);
    }

    /**
     * Starts the server answering {@code versionCode}/{@code versionName} of the app's own application id and
     * min SDK, with {@code apk} (may be null) as the download. Returns the port.
     */
    public static int start(int versionCode, String versionName, File apk) throws IOException {
        return start(DEFAULT_APPLICATION_ID, versionCode, versionName, DEFAULT_MIN_SDK, apk);
    }

    /** Starts the server on an ephemeral port of 127.0.0.1, points {@value #URL_PROPERTY} at it and returns the port. */
    public static synchronized int start(String applicationId, int versionCode, String versionName, int minSdk, File apk)
            throws IOException {
        if (apk != null && !apk.isFile()) {
            throw new IOException("No such APK file: " + apk);
        }
        stop();
        running = new AppUpdateServerStandIn(applicationId, versionCode, versionName, minSdk, apk);
        System.setProperty(URL_PROPERTY, "http://127.0.0.1:" + running.http.port() + JSON_PATH);
        return running.http.port();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop();
            running = null;
            System.clearProperty(URL_PROPERTY);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean isJson = JSON_PATH.equals(path);
        boolean isApk = apk != null && (FOLDER + apk.getName()).equals(path);
        if (!isJson && !isApk) {
            StandInHttp.sendStatus(exchange, 404);
        } else if (!StandInHttp.isGetOrHead(exchange)) {
            exchange.getResponseHeaders().set("Allow", "GET, HEAD");
            StandInHttp.sendStatus(exchange, 405);
        } else if (isJson) {
            StandInHttp.sendJson(exchange, 200, versionJson());
        } else {
            StandInHttp.sendFile(exchange, apk, "application/vnd.android.package-archive");
        }
    }

    private Map<String, Object> versionJson() {
        String url = apk != null ? http.baseUrl() + FOLDER.substring(1) + StandInHttp.encodeSegment(apk.getName()) : null;
        return StandInHttp.map(
                "applicationId", applicationId,
                "versionCode", versionCode,
                "versionName", versionName,
                "url", url,
                "md5", md5,
                "releaseDate", releaseDate,
                "minSdk", minSdk);
    }
}
