// Stand-in for the vendor firmware update server (https://vendor.example, read through UpgradeApi), which can't be had:
// a small HTTP server on 127.0.0.1 that keeps firmware labels and the firmware packages of a folder, answers the
// update check and serves the downloads.
package com.selnobex.stubs.servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The folder holds the packages. A file {@code <name>_<version>[_<architecture>].<extension>} right in it is
 * a release for every device; one in a sub-folder belongs to the label named like the sub-folder and is
 * offered only to a device that sends that label. Every sub-folder is a label (described by its name, not
 * mandatory) unless {@link #setLabel} says otherwise. The folder is read again on each request, and each
 * file's MD5 is kept until the file changes.
 * <ul>
 * <li>GET /api/v1/labels: {"code": 200, "data": [{"id", "description", "mandatory"}, ...]}.</li>
 * <li>GET /api/v1/checkForUpdate/{updateId}{labels}: the device's updateId is read like a package's file name
 * without extension, {@code <name>_<version>[_<architecture>]}; {labels} is "" or "#labels=a,b" (sent as
 * "%23labels=a,b"). The package of that name (and architecture, when both have one) with the highest
 * version above the device's, among the releases and the packages of the labels sent, is answered as
 * {"code": 200, "data": {"download": {"url", "md5"}, "metaPackage": {"version", "name", "architecture"}}},
 * url pointing at the download here; with none, "download" and "metaPackage" are empty objects.</li>
 * <li>GET or HEAD /firmware/[{label}/]{file}: the package file, with its Content-Length.</li>
 * </ul>
 * Another path answers 404, another method 405. While it runs, the system property {@value #URL_PROPERTY}
 * holds its base URL.
 */
public final class FirmwareServerStandIn {
    public static final String URL_PROPERTY = "com.selnobex.stubs.firmware.url";
    static final String LABELS_PATH = "/api/v1/labels";
    static final String CHECK_PATH = "/api/v1/checkForUpdate/";
    static final String DOWNLOAD_PATH = "/firmware/";
    private static final String LABELS_MARK = "#labels=";

    private static FirmwareServerStandIn running;

    private final StandInHttp http;
    private final File folder;
    /** Labels set through setLabel: id to {description, mandatory}. */
    private final Map<String, Object[]> labels = new LinkedHashMap<>();
    /** File path to {length:lastModified, md5}. */
    private final Map<String, String[]> md5s = new ConcurrentHashMap<>();

    /** One firmware file of the folder. */
    private static final class Package {
        final File file;
        final String label;
        final String name;
        final String version;
        final String architecture;

        Package(File file, String label, String[] id) {
            this.file = file;
            this.label = label;
            this.name = id[0];
            this.version = id[1];
            this.architecture = id[2];
        }
    }

    private FirmwareServerStandIn(File folder) throws IOException {
        this.folder = folder;
        this.http = StandInHttp.start("firmware", this::handle);
    }

    /** Starts the server over {@code folder} on an ephemeral port of 127.0.0.1, points {@value #URL_PROPERTY} at it and returns the port. */
    public static synchronized int start(File folder) throws IOException {
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create firmware folder " + folder);
        }
        stop();
        running = new FirmwareServerStandIn(folder.getCanonicalFile());
        System.setProperty(URL_PROPERTY, running.http.baseUrl());
        return running.http.port();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop();
            running = null;
            System.clearProperty(URL_PROPERTY);
        }
    }

    /** Adds a label to the list, or changes the description and mandatory flag of one (a sub-folder's too). */
    public static synchronized void setLabel(String id, String description, boolean mandatory) {
        if (running == null) {
            throw new IllegalStateException("The firmware stand-in is not running");
        }
        synchronized (running.labels) {
            running.labels.put(id, new Object[]{description, mandatory});
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String rawPath = exchange.getRequestURI().getRawPath();
        boolean known = rawPath.equals(LABELS_PATH) || rawPath.startsWith(CHECK_PATH) || rawPath.startsWith(DOWNLOAD_PATH);
        if (!known) {
            StandInHttp.sendStatus(exchange, 404);
        } else if (!StandInHttp.isGetOrHead(exchange)) {
            exchange.getResponseHeaders().set("Allow", "GET, HEAD");
            StandInHttp.sendStatus(exchange, 405);
        } else if (rawPath.equals(LABELS_PATH)) {
            StandInHttp.sendJson(exchange, 200, StandInHttp.map("code", 200, "data", labelList()));
        } else if (rawPath.startsWith(CHECK_PATH)) {
            checkForUpdate(exchange, decodePath(rawPath.substring(CHECK_PATH.length())));
        } else {
            download(exchange, rawPath.substring(DOWNLOAD_PATH.length()));
        }
    }

    private List<Map<String, Object>> labelList() {
        Map<String, Object[]> all = new LinkedHashMap<>();
        for (File dir : listSorted(folder)) {
            if (dir.isDirectory() && !dir.isHidden()) {
                all.put(dir.getName(), new Object[]{dir.getName(), false});
            }
        }
        synchronized (labels) {
            all.putAll(labels);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Object[]> label : all.entrySet()) {
            list.add(StandInHttp.map("id", label.getKey(), "description", label.getValue()[0],
                    "mandatory", label.getValue()[1]));
        }
        return list;
    }

    private void checkForUpdate(HttpExchange exchange, String rest) throws IOException {
        String updateId = rest;
        Set<String> sentLabels = new HashSet<>();
        int mark = rest.indexOf(LABELS_MARK);
        if (mark >= 0) {
            updateId = rest.substring(0, mark);
            for (String label : rest.substring(mark + LABELS_MARK.length()).split(",")) {
                if (!label.trim().isEmpty()) {
                    sentLabels.add(label.trim());
                }
            }
        }
        String[] device = parseId(updateId);
        Package best = null;
        if (device != null) {
            for (Package candidate : scan()) {
                boolean offered = candidate.label == null || sentLabels.contains(candidate.label);
                boolean sameArchitecture = device[2] == null || candidate.architecture == null
                        || device[2].equals(candidate.architecture);
                if (offered && sameArchitecture && candidate.name.equals(device[0])
                        && compareVersions(candidate.version, device[1]) > 0
                        && (best == null || compareVersions(candidate.version, best.version) > 0)) {
                    best = candidate;
                }
            }
        }
        Map<String, Object> data;
        if (best == null) {
            data = StandInHttp.map("download", StandInHttp.map(), "metaPackage", StandInHttp.map());
        } else {
            data = StandInHttp.map(
                    "download", StandInHttp.map("url", downloadUrl(best), "md5", md5(best.file)),
                    "metaPackage", StandInHttp.map("version", best.version, "name", best.name,
                            "architecture", best.architecture));
        }
        StandInHttp.sendJson(exchange, 200, StandInHttp.map("code", 200, "data", data));
    }

    private void download(HttpExchange exchange, String rawRest) throws IOException {
        for (Package candidate : scan()) {
            String path = candidate.label == null ? candidate.file.getName()
                    : candidate.label + "/" + candidate.file.getName();
            if (path.equals(decodePath(rawRest))) {
                StandInHttp.sendFile(exchange, candidate.file, "application/octet-stream");
                return;
            }
        }
        StandInHttp.sendStatus(exchange, 404);
    }

    private String downloadUrl(Package pkg) {
        String label = pkg.label == null ? "" : StandInHttp.encodeSegment(pkg.label) + "/";
        return http.baseUrl() + DOWNLOAD_PATH.substring(1) + label + StandInHttp.encodeSegment(pkg.file.getName());
    }

    /** The packages of the folder and of its label sub-folders, as they are now. */
    private List<Package> scan() {
        List<Package> packages = new ArrayList<>();
        for (File entry : listSorted(folder)) {
            if (entry.isHidden()) {
                continue;
            }
            if (entry.isDirectory()) {
                for (File file : listSorted(entry)) {
                    addPackage(packages, file, entry.getName());
                }
            } else {
                addPackage(packages, entry, null);
            }
        }
        return packages;
    }

    private static void addPackage(List<Package> packages, File file, String label) {
        String fileName = file.getName();
        int dot = fileName.lastIndexOf('.');
        if (!file.isFile() || file.isHidden() || dot <= 0) {
            return;
        }
        String[] id = parseId(fileName.substring(0, dot));
        if (id != null) {
            packages.add(new Package(file, label, id));
        }
    }

    /** {@code <name>_<version>[_<architecture>]} as {name, version, architecture or null}; null when it is not of that form. */
    private static String[] parseId(String id) {
        String[] parts = id.split("_", -1);
        if (parts.length < 2 || parts.length > 3) {
            return null;
        }
        for (String part : parts) {
            if (part.isEmpty()) {
                return null;
            }
        }
        return new String[]{parts[0], parts[1], parts.length == 3 ? parts[2] : null};
    }

    /**
     * Compares versions split at '.' and '-' part by part, numerically where both parts are numbers. A missing
     * part counts as 0 against a number, and as newer than a word, so 1.3.0-rc1 comes before 1.3.0.
     */
    static int compareVersions(String a, String b) {
        String[] left = a.split("[.-]");
        String[] right = b.split("[.-]");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            String l = i < left.length ? left[i] : null;
            String r = i < right.length ? right[i] : null;
            int result;
            if (l == null || r == null) {
                String present = l != null ? l : r;
                int sign = l != null ? 1 : -1;
                result = present.matches("\\d+") ? sign * new BigInteger(present).signum() : -sign;
            } else if (l.matches("\\d+") && r.matches("\\d+")) {
                result = new BigInteger(l).compareTo(new BigInteger(r));
            } else {
                result = l.compareTo(r);
            }
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    private String md5(File file) throws IOException {
        String stamp = file.length() + ":" + file.lastModified();
        String[] known = md5s.get(file.getPath());
        if (known != null && known[0].equals(stamp)) {
            return known[1];
        }
        String md5 = StandInHttp.md5(file);
        md5s.put(file.getPath(), new String[]{stamp, md5});
        return md5;
    }

    private static List<File> listSorted(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return Collections.emptyList();
        }
        Arrays.sort(files);
        return Arrays.asList(files);
    }

    /** Decodes a raw path part; unlike a query, '+' stays '+'. */
    private static String decodePath(String raw) {
        return StandInHttp.decode(raw.replace("+", "%2B"));
    }
}
