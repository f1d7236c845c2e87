// Stand-in for the USB storage device: the state the device keeps (name, clock, key-value store, ingest settings,
// telemetry, pending long-poll events, log) and the devices and volumes it sees, read from the served folder.
package com.selnobex.stubs.device;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static com.selnobex.stubs.device.DeviceStandIn.map;

final class DeviceState {

    static final String DAV = "/dav";
    static final String INTERNAL = "internal";
    static final String EXTERNAL = "external";
    static final String[] TELEMETRY_LISTS = {"startIngestEvents", "startIngestVolumeEvents", "finishedIngestEvents",
            "completedVolumeIngestEvents", "failedVolumeIngestEvents", "cancelledVolumeIngestEvents", "formatEvents",
            "formatFinishedEvents", "dateChangedEvents", "logTooBigEvents"};
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).withZone(ZoneOffset.UTC);

    final File root;
    final String serialNumber;
    final String installId;
    final long bootMillis = System.currentTimeMillis();
    final Map<String, String> store = new ConcurrentHashMap<>();
    final Set<String> busyVolumes = ConcurrentHashMap.newKeySet();
    final Set<String> ejected = ConcurrentHashMap.newKeySet();
    final Set<String> cloneDisabled = ConcurrentHashMap.newKeySet();
    volatile boolean formatting;
    /** {size, used} bytes a drive folder reports in place of its disk's figures, by folder name. */
    static final Map<String, long[]> driveSizes = new ConcurrentHashMap<>();
    /** A phone date before this is refused (null: none is). */
    static volatile Instant earliestDate;

    private volatile String deviceName;
    private volatile long clockOffsetMillis;
    private volatile boolean dateSet;
    private volatile String timezone = "UTC";
    private final Map<String, Object> ingestConfig = new LinkedHashMap<>();
    private boolean telemetryEnabled = true;
    private final Map<String, List<Map<String, Object>>> telemetry = new LinkedHashMap<>();
    private final Map<String, Set<String>> pendingEvents = new HashMap<>();
    private boolean closed;
    private String folderSignature;
    private final Deque<String> logLines = new ArrayDeque<>();

    /** One device as /api/v1/devices reports it. */
    static final class Dev {
        final String id;
        final String name;
        final String type;
        final List<Vol> volumes = new ArrayList<>();

        Dev(String id, String name, String type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }
    }

    /** One volume: a folder of the served tree, mounted at mountPath under /dav. */
    static final class Vol {
        final String id;
        final File dir;
        final String mountPath;

        Vol(String id, File dir, String mountPath) {
            this.id = id;
            this.dir = dir;
            this.mountPath = mountPath;
        }
    }

    DeviceState(File root) {
        this.root = root;
        UUID serial = UUID.nameUUIDFromBytes(root.getPath().getBytes(StandardCharsets.UTF_8));
        serialNumber = serial.toString().replace("-", "").substring(0, 16).toUpperCase(Locale.ROOT);
        installId = UUID.nameUUIDFromBytes(("install:" + root.getPath()).getBytes(StandardCharsets.UTF_8)).toString();
        resetToDefault();
        folderSignature = signature();
    }

    synchronized void resetToDefault() {
        deviceName = root.getName().isEmpty() ? "Device" : root.getName();
        store.clear();
        ingestConfig.clear();
        ingestConfig.putAll(map("folderTemplate", "{volumeName}_{date}", "forceVerification", false,
                "logFolderTemplate", "{date}", "logRootFolderName", "Logs", "rootFolderName", "Ingest",
                "activateUserLog", false, "incremental", false, "thumbnailsGeneration", "all"));
        telemetryEnabled = true;
        cloneDisabled.clear();
    }

    // ---- identity, clock ----

    String deviceName() {
        return deviceName;
    }

    void rename(String name) {
        deviceName = name;
        post("system/deviceInfo");
        post("devices");
    }

    long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    String iso(long millis) {
        return ISO.format(Instant.ofEpochMilli(millis));
    }

    /** Sets the device clock; returns false when the date cannot be read or is earlier than the device takes. */
    boolean setDate(String date, String zone) {
        long millis;
        try {
            millis = Instant.parse(date).toEpochMilli();
        } catch (RuntimeException e) {
            return false;
        }
        Instant earliest = earliestDate;
        if (earliest != null && millis < earliest.toEpochMilli()) {
            return false;
        }
        boolean changed = Math.abs(millis - now()) > 60_000;
        clockOffsetMillis = millis - System.currentTimeMillis();
        dateSet = true;
        if (zone != null && !zone.isEmpty()) {
            timezone = zone;
        }
        if (changed) {
            telemetry("dateChangedEvents", map());
        }
        post("system/deviceInfo");
        return true;
    }

    boolean isDateSet() {
        return dateSet;
    }

    String timezone() {
        return timezone;
    }

    // ---- ingest settings ----

    synchronized Map<String, Object> ingestConfig() {
        return new LinkedHashMap<>(ingestConfig);
    }

    synchronized void updateIngestConfig(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (entry.getValue() != null && ingestConfig.containsKey(entry.getKey())) {
                ingestConfig.put(entry.getKey(), entry.getValue());
            }
        }
    }

    // ---- telemetry ----

    synchronized void telemetry(String list, Map<String, Object> event) {
        if (!telemetryEnabled) {
            return;
        }
        Map<String, Object> stamped = new LinkedHashMap<>();
        stamped.put("timestamp", iso(now()));
        stamped.put("installID", installId);
        stamped.putAll(event);
        telemetry.computeIfAbsent(list, k -> new ArrayList<>()).add(stamped);
    }

    synchronized Map<String, Object> telemetryReport() {
        Map<String, Object> report = new LinkedHashMap<>();
        int count = 0;
        for (String list : TELEMETRY_LISTS) {
            List<Map<String, Object>> events = telemetry.getOrDefault(list, new ArrayList<>());
            report.put(list, new ArrayList<>(events));
            count += events.size();
        }
        report.put("eventsCount", count);
        return report;
    }

    synchronized void clearTelemetry() {
        telemetry.clear();
    }

    synchronized void setTelemetryEnabled(boolean enabled) {
        telemetryEnabled = enabled;
    }

    synchronized boolean isTelemetryEnabled() {
        return telemetryEnabled;
    }

    // ---- long-poll events ----

    synchronized void post(String event) {
        for (Set<String> events : pendingEvents.values()) {
            events.add(event);
        }
        notifyAll();
    }

    /** Waits until an event is pending for the client or the timeout passes; returns the events (empty on timeout). */
    synchronized List<String> awaitEvents(String clientId, long timeoutMillis) throws InterruptedException {
        Set<String> events = pendingEvents.computeIfAbsent(clientId, k -> new LinkedHashSet<>());
        long end = System.currentTimeMillis() + timeoutMillis;
        long left;
        while (events.isEmpty() && !closed && (left = end - System.currentTimeMillis()) > 0) {
            wait(left);
        }
        List<String> result = new ArrayList<>(events);
        events.clear();
        return result;
    }

    synchronized void close() {
        closed = true;
        notifyAll();
    }

    // ---- log ----

    synchronized void log(String line) {
        logLines.addLast(iso(now()) + " " + line);
        while (logLines.size() > 5000) {
            logLines.removeFirst();
        }
    }

    synchronized String logText() {
        return String.join("\n", logLines) + "\n";
    }

    // ---- the folder: devices and volumes ----

    /** Called every second and before the devices are listed: posts "devices" when a drive or card came or went, or the internal disk appeared. */
    void checkFolder() {
        String current = signature();
        boolean changed;
        synchronized (this) {
            changed = !current.equals(folderSignature);
            folderSignature = current;
        }
        if (changed) {
            post("devices");
        }
    }

    private String signature() {
        StringBuilder sb = new StringBuilder();
        for (Dev dev : devices()) {
            sb.append(dev.id).append(dev.name).append(cloneTarget(dev)).append('[');
            for (Vol vol : dev.volumes) {
                sb.append(vol.id).append(vol.dir.canWrite()).append(busyVolumes.contains(vol.id)).append(',');
            }
            sb.append(']');
        }
        return sb.toString() + formatting;
    }

    File internalDir() {
        return new File(root, INTERNAL);
    }

    List<Dev> devices() {
        List<Dev> devices = new ArrayList<>();
        Dev internal = new Dev(id(INTERNAL), deviceName, "INTERNAL");
        if (internalDir().isDirectory() && !formatting) {
            internal.volumes.add(new Vol(INTERNAL, internalDir(), "/" + INTERNAL));
        }
        devices.add(internal);
        File[] drives = new File(root, EXTERNAL).listFiles(file -> file.isDirectory() && !file.isHidden());
        Set<String> present = new LinkedHashSet<>();
        if (drives != null) {
            Arrays.sort(drives);
            for (File drive : drives) {
                present.add(drive.getName());
                if (ejected.contains(drive.getName())) {
                    continue;
                }
                Dev dev = new Dev(id(drive.getName()), drive.getName(), typeOf(drive.getName()));
                dev.volumes.add(new Vol(drive.getName(), drive, "/" + EXTERNAL + "/" + drive.getName()));
                devices.add(dev);
            }
        }
        // A drive taken away and brought back is no longer ejected.
        ejected.retainAll(present);
        return devices;
    }

    Dev findDevice(String deviceId) {
        for (Dev dev : devices()) {
            if (dev.id.equals(deviceId) || dev.name.equals(deviceId)) {
                return dev;
            }
        }
        return null;
    }

    Vol internalVolume() {
        Dev internal = devices().get(0);
        return internal.volumes.isEmpty() ? null : internal.volumes.get(0);
    }

    boolean cloneTarget(Dev dev) {
        return "USB".equals(dev.type) && !cloneDisabled.contains(dev.id)
                && !dev.volumes.isEmpty() && dev.volumes.get(0).dir.canWrite();
    }

    List<Map<String, Object>> devicesJson() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Dev dev : devices()) {
            boolean cloneTarget = cloneTarget(dev);
            List<Map<String, Object>> volumes = new ArrayList<>();
            for (Vol vol : dev.volumes) {
                long[] space = driveSizes.getOrDefault(vol.dir.getName(), space(vol.dir));
                volumes.add(map("id", vol.id, "name", vol.dir.getName(), "friendlyName", vol.dir.getName(),
                        "mountPath", vol.mountPath, "fileSystem", fileSystem(vol.dir), "size", space[0], "used", space[1],
                        "isUsed", busyVolumes.contains(vol.id), "isReadOnly", !vol.dir.canWrite(), "cloneTarget", cloneTarget));
            }
            list.add(map("name", dev.name, "friendlyName", dev.name, "deviceId", dev.id, "type", dev.type,
                    "volumes", volumes, "cloneTarget", cloneTarget));
        }
        return list;
    }

    /** {total, used} bytes of the file system the folder is on. */
    static long[] space(File dir) {
        long total = dir.getTotalSpace();
        return new long[]{total, Math.max(0, total - dir.getUsableSpace())};
    }

    static String fileSystem(File dir) {
        try {
            FileStore store = Files.getFileStore(dir.toPath());
            return store.type();
        } catch (IOException e) {
            return "unknown";
        }
    }

    private String id(String name) {
        return UUID.nameUUIDFromBytes((serialNumber + "/" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static String typeOf(String folderName) {
        String name = folderName.toLowerCase(Locale.ROOT);
        return name.startsWith("usb") ? "USB" : name.startsWith("phone") ? "PHONE" : "SDCARD";
    }

    /** Maps a path below /dav (decoded, "/internal/a.jpg") to a file inside the root; null if it leaves the root. */
    File resolve(String relativePath) {
        String rel = relativePath == null ? "" : relativePath;
        if (rel.startsWith(DAV + "/")) {
            rel = rel.substring(DAV.length());
        }
        while (rel.startsWith("/")) {
            rel = rel.substring(1);
        }
        Path path = root.toPath().resolve(rel).normalize();
        return path.startsWith(root.toPath()) ? path.toFile() : null;
    }

    /** The path of a file below /dav, "/" for the root. */
    String davPath(File file) {
        String rel = root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
        return "/" + rel;
    }
}
