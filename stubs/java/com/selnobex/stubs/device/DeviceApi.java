// Stand-in for the USB storage device: its REST control API under /api (system, devices, jobs and ingests, media,
// telemetry, update, hardware monitoring, key-value store, licences, and the /api/v1/waitForEvent long-poll).
package com.selnobex.stubs.device;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

import static com.selnobex.stubs.device.DeviceStandIn.Failure;
import static com.selnobex.stubs.device.DeviceStandIn.map;
import static com.selnobex.stubs.device.DeviceStandIn.sendJson;

final class DeviceApi {

    /** How long /api/v1/waitForEvent holds a request with no event; below the app's 55 s read timeout. */
    static volatile long longPollMillis = 25_000;

    /** The update id deviceInfo reports. */
    static volatile String updateId = "";

    /** The battery level, charging flag and temperature status deviceInfo reports. */
    static volatile int batteryLevel = 100;
    static volatile boolean charging;
    static volatile String temperatureStatus = "normal";

    /** What /api/versions answers. */
    static volatile List<String> apiVersions = Arrays.asList("v1");

    /** What /system/features reports, and whether the device has the job API (/system/capabilities, /api/v1/job). */
    static volatile boolean incremental = true;
    static volatile boolean cloning = true;
    static volatile boolean jobCapability = true;

    private final DeviceState state;
    private final DeviceJobs jobs;
    private final DeviceMedia media;
    private final Runnable shutdown;
    private final Runnable restart;
    private final Map<String, byte[]> diagnostics = new ConcurrentHashMap<>();
    private final AtomicInteger lastDiagnostic = new AtomicInteger();
    private volatile Map<String, Object> update = map("location", "/api/update/status", "progress", 0, "status", "none", "errorCode", 0);
    private volatile String formatError;

    DeviceApi(DeviceState state, Runnable shutdown, Runnable restart) {
        this.state = state;
        this.jobs = new DeviceJobs(state);
        this.media = new DeviceMedia(state);
        this.shutdown = shutdown;
        this.restart = restart;
    }

    void close() {
        jobs.close();
    }

    int handle(HttpExchange exchange, String rawPath) throws Exception {
        String method = exchange.getRequestMethod();
        String[] parts = rawPath.substring(1).split("/");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = DeviceStandIn.decodePath(parts[i]);
        }
        String path = "/" + String.join("/", Arrays.copyOfRange(parts, 0, Math.min(parts.length, 3)));
        // versionless paths ("/api/system/..") and v1 paths ("/api/v1/system/..") reach the same handlers
        List<String> rest = parts.length > 1 && parts[1].equals("v1")
                ? Arrays.asList(parts).subList(2, parts.length) : Arrays.asList(parts).subList(1, parts.length);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String area = rest.isEmpty() ? "" : rest.get(0);
        String sub = rest.size() > 1 ? rest.get(1) : null;
        String third = rest.size() > 2 ? rest.get(2) : null;

        switch (area) {
            case "versions":
                return sendJson(exchange, 200, apiVersions);
            case "licenses":
                return DeviceStandIn.sendBytes(exchange, 200, licenses());
            case "waitForEvent":
                return waitForEvent(exchange, query.get("clientId"));
            case "system":
                return system(exchange, method, sub, third);
            case "devices":
                return devices(exchange, method, sub, third);
            case "job":
                if (!jobCapability) {
                    throw notFound(path);
                }
                // fall through
            case "ingest":
                return jobs(exchange, method, area.equals("ingest"), sub, third, query);
            case "media":
                return media(exchange, method, sub, third);
            case "telemetry":
                return telemetry(exchange, method, sub);
            case "update":
                return update(exchange, method, sub);
            case "hwMonitoring":
                return hwMonitoring(exchange, sub);
            case "store":
                return store(exchange, method, rest);
            default:
                throw new Failure(404, 2, "No such resource: " + path);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(DeviceStandIn.decodePath(pair.substring(0, eq)), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static Failure notFound(String what) {
        return new Failure(404, 2, "No such resource: " + what);
    }

    // ---- long-poll ----

    private int waitForEvent(HttpExchange exchange, String clientId) throws IOException, InterruptedException {
        String client = clientId == null || clientId.isEmpty() ? "default" : clientId;
        List<String> events = state.awaitEvents(client, longPollMillis);
        return sendJson(exchange, 200, map("clientId", client, "events", events));
    }

    // ---- system ----

    private int system(HttpExchange exchange, String method, String sub, String id) throws Exception {
        if (sub == null) {
            throw notFound("system");
        }
        switch (method + " " + sub) {
            case "POST date": {
                JsonObject body = DeviceStandIn.readJson(exchange);
                boolean valid = state.setDate(DeviceStandIn.string(body, "date"), DeviceStandIn.string(body, "timezone"));
                return sendJson(exchange, 200, map("isValid", valid));
            }
            case "GET features":
                return sendJson(exchange, 200, map("incremental", incremental, "cloning", cloning));
            case "GET capabilities": {
                List<String> apis = new java.util.ArrayList<>(Arrays.asList("/api/v1/job", "/api/v1/ingest", "/api/v1/devices",
                        "/api/v1/media/metadata", "/api/v1/telemetry", "/api/v1/update", "/api/v1/hwMonitoring", "/api/store"));
                if (!jobCapability) {
                    apis.remove("/api/v1/job");
                }
                return sendJson(exchange, 200, map("apis", apis));
            }
            case "GET deviceInfo":
                return sendJson(exchange, 200, deviceInfo());
            case "GET deviceName":
                return sendJson(exchange, 200, map("deviceName", state.deviceName()));
            case "POST deviceName": {
                String name = DeviceStandIn.string(DeviceStandIn.readJson(exchange), "newDeviceName");
                if (name == null || name.trim().isEmpty() || name.length() > 64 || name.contains("/")) {
                    throw new Failure(400, 4, "Invalid device name");
                }
                state.rename(name.trim());
                return sendJson(exchange, 200, map("deviceName", state.deviceName()));
            }
            case "POST format":
                return format(exchange);
            case "GET format":
                if (state.formatting) {
                    return DeviceStandIn.sendBytes(exchange, 202, new byte[0]);
                }
                return formatError == null ? DeviceStandIn.sendBytes(exchange, 200, new byte[0])
                        : sendJson(exchange, 500, DeviceStandIn.error(2501, formatError));
            case "POST diagnostic": {
                String diagnosticId = String.valueOf(lastDiagnostic.incrementAndGet());
                diagnostics.put(diagnosticId, diagnosticBundle());
                return sendJson(exchange, 200, map("location", "/api/system/diagnostic/" + diagnosticId));
            }
            case "GET diagnostic": {
                byte[] bundle = id == null ? null : diagnostics.get(id);
                if (bundle == null) {
                    throw notFound("diagnostic " + id);
                }
                exchange.getResponseHeaders().set("Content-Type", "application/gzip");
                exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"hummingbird.tar.gz\"");
                return DeviceStandIn.sendBytes(exchange, 200, bundle);
            }
            case "POST resetToDefault":
            case "POST shutdown":
                // The device answers, then restarts with its settings at their defaults, or turns off
                int status = sendJson(exchange, 200, map());
                (sub.equals("shutdown") ? shutdown : restart).run();
                return status;
            default:
                throw notFound("system/" + sub);
        }
    }

    private Map<String, Object> deviceInfo() {
        Runtime runtime = Runtime.getRuntime();
        return map("deviceName", state.deviceName(), "productName", "Storage device stand-in", "productId", "stand-in",
                "vendorName", "stand-in", "firmwareVersion", "1.0.0", "batteryLevel", batteryLevel, "charging", charging,
                "deviceBootDuration", (int) ((System.currentTimeMillis() - state.bootMillis) / 1000), "externalPower", true,
                "mcuFirmwareVersion", "", "mcuAgentVersion", "", "mcuPlatform", "", "architecture", System.getProperty("os.arch"),
                "installId", state.installId, "biosVersion", "", "metaPackage", "", "updateId", updateId, "serialNumber", state.serialNumber,
                "hardwareId", state.serialNumber, "hardwareRevision", "", "ccg4ApplicationVersion", "", "ccg4ApplicationName", "",
                "ccg4BaseVersion", "", "fuelGaugeFwVersion", "", "fuelGaugeFwBuild", "", "goldenFileVersion", "",
                "locale", java.util.Locale.getDefault().toString(), "marketingName", "Storage device stand-in (" + runtime.availableProcessors() + " cpu)",
                "temperatureStatus", temperatureStatus,
                "fileAccessRootPath", Arrays.asList(map("fileAccessProtocol", "webdav", "rootPath", DeviceState.DAV)),
                "status", state.isDateSet() ? Arrays.asList() : Arrays.asList("incorrectDate"));
    }

    /** Formats the internal storage: its folder is emptied (or made, for a disk not formatted yet). */
    private int format(HttpExchange exchange) throws Exception {
        JsonObject body = DeviceStandIn.readJson(exchange);
        if (state.formatting) {
            throw new Failure(409, 5, "Format already running");
        }
        if (!state.busyVolumes.isEmpty()) {
            throw new Failure(409, 5, "A job is running");
        }
        String fileSystem = DeviceStandIn.string(body, "fileSystem");
        File internal = state.internalDir();
        long size = internal.getParentFile().getTotalSpace();
        state.formatting = true;
        formatError = null;
        state.telemetry("formatEvents", map("filesystemType", fileSystem == null ? "exfat" : fileSystem, "filesystemSize", size));
        state.post("devices");
        Thread worker = new Thread(() -> {
            try {
                DeviceWebDav.deleteTree(internal.toPath());
                Files.createDirectories(internal.toPath().resolve("Backups"));
                Files.createDirectories(internal.toPath().resolve("Help"));
                state.telemetry("formatFinishedEvents", map("filesystemSize", size));
            } catch (IOException e) {
                formatError = e.toString();
            } finally {
                state.formatting = false;
                state.post("devices");
                state.post("system/deviceInfo");
            }
        }, "device-format");
        worker.setDaemon(true);
        worker.start();
        return DeviceStandIn.sendBytes(exchange, 202, new byte[0]);
    }

    private byte[] diagnosticBundle() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            tarEntry(gzip, "device.log", state.logText().getBytes(StandardCharsets.UTF_8));
            tarEntry(gzip, "deviceInfo.json", DeviceStandIn.GSON.toJson(deviceInfo()).getBytes(StandardCharsets.UTF_8));
            tarEntry(gzip, "devices.json", DeviceStandIn.GSON.toJson(state.devicesJson()).getBytes(StandardCharsets.UTF_8));
            gzip.write(new byte[1024]); // end of archive
        }
        return bytes.toByteArray();
    }

    /** Writes one file of a ustar archive. */
    private void tarEntry(java.io.OutputStream out, String name, byte[] data) throws IOException {
        byte[] header = new byte[512];
        put(header, 0, name, 100);
        put(header, 100, "0000644", 8);
        put(header, 108, "0000000", 8);
        put(header, 116, "0000000", 8);
        put(header, 124, String.format("%011o", data.length), 12);
        put(header, 136, String.format("%011o", state.now() / 1000), 12);
        Arrays.fill(header, 148, 156, (byte) ' ');
        header[156] = '0';
        put(header, 257, "ustar", 6);
        put(header, 263, "00", 2);
        long sum = 0;
        for (byte b : header) {
            sum += b & 0xff;
        }
        put(header, 148, String.format("%06o", sum), 7);
        out.write(header);
        out.write(data);
        out.write(new byte[(512 - data.length % 512) % 512]);
    }

    private static void put(byte[] header, int offset, String text, int length) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, header, offset, Math.min(bytes.length, length));
    }

    private static byte[] licenses() {
        return ("Storage device stand-in\n\n"
                + "This stand-in runs on the Java runtime of this machine (" + System.getProperty("java.vendor") + " "
                + System.getProperty("java.version") + "), licensed under the GNU General Public License, version 2, with the"
                + " Classpath Exception.\nIt uses Gson (Apache License 2.0) and metadata-extractor (Apache License 2.0).\n")
                .getBytes(StandardCharsets.UTF_8);
    }

    // ---- devices ----

    private int devices(HttpExchange exchange, String method, String deviceId, String action) throws Exception {
        if (deviceId == null) {
            if (!method.equals("GET")) {
                throw notFound("devices");
            }
            // A drive come or gone since the watcher's last look is posted now, so one undone before its next look is posted too
            state.checkFolder();
            return sendJson(exchange, 200, state.devicesJson());
        }
        DeviceState.Dev device = state.findDevice(deviceId);
        if (device == null) {
            throw new Failure(404, 2019, "No such device: " + deviceId);
        }
        if (action == null && method.equals("GET")) {
            for (Map<String, Object> json : state.devicesJson()) {
                if (device.id.equals(json.get("deviceId"))) {
                    return sendJson(exchange, 200, json);
                }
            }
        }
        if (!method.equals("POST") || action == null) {
            throw notFound("devices/" + deviceId);
        }
        switch (action) {
            case "eject":
                if ("INTERNAL".equals(device.type)) {
                    throw new Failure(400, 2022, "The internal storage cannot be ejected");
                }
                for (DeviceState.Vol vol : device.volumes) {
                    if (state.busyVolumes.contains(vol.id)) {
                        throw new Failure(409, 2025, "Device is in use");
                    }
                }
                state.ejected.add(device.name);
                state.checkFolder();
                return DeviceStandIn.sendBytes(exchange, 200, new byte[0]);
            case "disableCloneTarget":
                state.cloneDisabled.add(device.id);
                state.checkFolder();
                return DeviceStandIn.sendBytes(exchange, 200, new byte[0]);
            default:
                throw notFound("devices/" + deviceId + "/" + action);
        }
    }

    // ---- jobs and legacy ingests ----

    private int jobs(HttpExchange exchange, String method, boolean legacy, String sub, String id, Map<String, String> query) throws Exception {
        if (method.equals("GET") && sub == null) {
            String status = query.get("status");
            String type = legacy ? null : query.get("jobType");
            Integer offset = query.containsKey("offset") ? Integer.valueOf(query.get("offset")) : null;
            Integer limit = query.containsKey("limit") ? Integer.valueOf(query.get("limit")) : null;
            Boolean read = query.containsKey("read") ? Boolean.valueOf(query.get("read")) : null;
            return sendJson(exchange, 200, jobs.list(status, type, offset, limit, read, legacy));
        }
        if (method.equals("GET") && "config".equals(sub) && legacy) {
            return sendJson(exchange, 200, state.ingestConfig());
        }
        if (method.equals("GET") && sub != null && id == null) {
            DeviceJobs.Job job = jobs.find(sub);
            if (job == null) {
                throw new Failure(404, 1005, "No such job: " + sub);
            }
            return sendJson(exchange, 200, jobs.json(job, legacy));
        }
        if (!method.equals("POST") || sub == null) {
            throw notFound(legacy ? "ingest" : "job");
        }
        switch (sub) {
            case "config": {
                if (!legacy) {
                    throw notFound("job/config");
                }
                Map<String, Object> values = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> entry : DeviceStandIn.readJson(exchange).entrySet()) {
                    JsonElement value = entry.getValue();
                    values.put(entry.getKey(), value.isJsonNull() ? null : value.getAsJsonPrimitive().isBoolean()
                            ? (Object) value.getAsBoolean() : value.getAsString());
                }
                state.updateIngestConfig(values);
                return sendJson(exchange, 200, state.ingestConfig());
            }
            case "start": {
                JsonObject body = DeviceStandIn.readJson(exchange);
                String type = legacy ? "ingest" : DeviceStandIn.string(body, "type");
                if (!"ingest".equals(type) && !"clone".equals(type)) {
                    throw new Failure(400, 1003, "Unknown job type: " + type);
                }
                DeviceJobs.Job job = jobs.start(type, body);
                exchange.getResponseHeaders().set("Location", (legacy ? "/api/v1/ingest/" : "/api/v1/job/") + job.id);
                return sendJson(exchange, 201, map("location", (legacy ? "/api/v1/ingest/" : "/api/v1/job/") + job.id));
            }
            case "stop":
                if (id == null || !jobs.stop(id)) {
                    throw new Failure(404, 1005, "No such job: " + id);
                }
                return DeviceStandIn.sendBytes(exchange, 200, new byte[0]);
            case "read":
                if (id == null || !jobs.markRead(id)) {
                    throw new Failure(404, 1005, "No such job: " + id);
                }
                return DeviceStandIn.sendBytes(exchange, 200, new byte[0]);
            case "clear":
                jobs.clear();
                return DeviceStandIn.sendBytes(exchange, 200, new byte[0]);
            default:
                throw notFound(sub);
        }
    }

    // ---- media ----

    private int media(HttpExchange exchange, String method, String sub, String id) throws Exception {
        if ("metadata".equals(sub) && method.equals("POST") && id == null) {
            return sendJson(exchange, 200, media.metadata(DeviceStandIn.string(DeviceStandIn.readJson(exchange), "filePath")));
        }
        if ("metadata".equals(sub) && method.equals("GET") && id != null) {
            Map<String, Object> json = media.byId(id);
            if (json == null) {
                // the app may pass a file path where a generation id is expected
                json = media.metadata(id);
            }
            return sendJson(exchange, 200, json);
        }
        if ("thumbnails".equals(sub) && method.equals("GET") && id != null) {
            // thumbnails are made while the metadata is read, so nothing is left to cancel
            return sendJson(exchange, 200, map("location", "/api/v1/media/thumbnails/" + id, "status", "done"));
        }
        throw notFound("media/" + sub);
    }

    // ---- telemetry ----

    private int telemetry(HttpExchange exchange, String method, String sub) throws Exception {
        if (sub == null && method.equals("GET")) {
            return sendJson(exchange, 200, state.telemetryReport());
        }
        if ("status".equals(sub) && method.equals("POST")) {
            Boolean enabled = DeviceStandIn.bool(DeviceStandIn.readJson(exchange), "newTelemetryStatus");
            if (enabled == null) {
                throw new Failure(400, 4, "newTelemetryStatus is missing");
            }
            state.setTelemetryEnabled(enabled);
            return sendJson(exchange, 200, map("telemetryStatus", enabled));
        }
        if ("status".equals(sub) && method.equals("GET")) {
            return sendJson(exchange, 200, map("telemetryStatus", state.isTelemetryEnabled()));
        }
        if ("clear".equals(sub) && method.equals("POST")) {
            state.clearTelemetry();
            return sendJson(exchange, 200, map());
        }
        throw notFound("telemetry/" + sub);
    }

    // ---- firmware update ----

    /** Checks the uploaded package (it must be a non-empty file below /dav) and reports it applied; the stand-in has no firmware to replace. */
    private int update(HttpExchange exchange, String method, String sub) throws Exception {
        if ("status".equals(sub) && method.equals("GET")) {
            return sendJson(exchange, 200, update);
        }
        if (!"start".equals(sub) || !method.equals("POST")) {
            throw notFound("update/" + sub);
        }
        String path = DeviceStandIn.string(DeviceStandIn.readJson(exchange), "path");
        File capsule = path == null ? null : state.resolve(path);
        if (capsule == null || !capsule.isFile() || capsule.length() == 0) {
            update = map("location", "/api/update/status", "progress", 0, "status", "error", "errorCode", 3002);
            return sendJson(exchange, 200, update);
        }
        if ("running".equals(update.get("status"))) {
            return sendJson(exchange, 200, update);
        }
        Map<String, Object> running = map("location", "/api/update/status", "progress", 0, "status", "running", "errorCode", 0);
        update = running;
        Thread worker = new Thread(() -> {
            CRC32 crc = new CRC32();
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = new FileInputStream(capsule)) {
                int read;
                while ((read = in.read(buffer)) >= 0) {
                    crc.update(buffer, 0, read);
                }
                state.log("update package " + capsule.getName() + " read, crc32 " + Long.toHexString(crc.getValue()));
                update = map("location", "/api/update/status", "progress", 100, "status", "done", "errorCode", 0);
            } catch (IOException e) {
                update = map("location", "/api/update/status", "progress", 0, "status", "error", "errorCode", 3001);
            }
            state.post("system/deviceInfo");
        }, "device-update");
        worker.setDaemon(true);
        worker.start();
        // The start answers the state it set: the worker may have finished before this answer is sent.
        return sendJson(exchange, 200, running);
    }

    // ---- hardware monitoring ----

    private int hwMonitoring(HttpExchange exchange, String sub) throws Exception {
        String date = state.iso(state.now());
        java.lang.management.OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
        if ("cpu".equals(sub)) {
            int system = -1;
            int process = -1;
            if (os instanceof com.sun.management.OperatingSystemMXBean) {
                com.sun.management.OperatingSystemMXBean bean = (com.sun.management.OperatingSystemMXBean) os;
                system = (int) Math.round(Math.max(0, bean.getCpuLoad()) * 100);
                process = (int) Math.round(Math.max(0, bean.getProcessCpuLoad()) * 100);
            }
            return sendJson(exchange, 200, map("cpuAverage", system, "cpuUser", process, "cpuSystem", Math.max(0, system - process), "date", date));
        }
        if ("ram".equals(sub)) {
            long total = 0;
            long free = 0;
            if (os instanceof com.sun.management.OperatingSystemMXBean) {
                com.sun.management.OperatingSystemMXBean bean = (com.sun.management.OperatingSystemMXBean) os;
                total = bean.getTotalMemorySize();
                free = bean.getFreeMemorySize();
            }
            return sendJson(exchange, 200, map("total", (int) (total >> 20), "used", (int) ((total - free) >> 20), "buffers", 0, "date", date));
        }
        throw notFound("hwMonitoring/" + sub);
    }

    // ---- key-value store ----

    private int store(HttpExchange exchange, String method, List<String> rest) throws Exception {
        String key = rest.size() > 1 ? String.join("/", rest.subList(1, rest.size())) : null;
        if (key == null) {
            if (!method.equals("POST")) {
                throw notFound("store");
            }
            JsonObject body = DeviceStandIn.readJson(exchange);
            String bodyKey = DeviceStandIn.string(body, "key");
            if (bodyKey == null || bodyKey.isEmpty()) {
                throw new Failure(400, 4, "key is missing");
            }
            String value = DeviceStandIn.string(body, "value");
            state.store.put(bodyKey, value == null ? "" : value);
            return sendJson(exchange, 200, map("key", bodyKey, "value", state.store.get(bodyKey)));
        }
        String value = state.store.get(key);
        if (value == null) {
            throw new Failure(404, 2, "No value for " + key);
        }
        if (method.equals("DELETE")) {
            state.store.remove(key);
            return sendJson(exchange, 200, map("key", key, "value", value));
        }
        if (method.equals("GET")) {
            return sendJson(exchange, 200, map("key", key, "value", value));
        }
        throw notFound("store/" + key);
    }
}
