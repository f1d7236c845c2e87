// Stand-in for the USB storage device the app talks to: a plain HTTP server on 127.0.0.1 serving the device's
// control API under /api and its files over WebDAV under /dav, all taken from a folder of this machine.
package com.selnobex.stubs.device;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Starts and stops the stand-in device. The layout of the folder makes the device:
 * {@code <root>/internal} is the device's own storage (no such folder: the disk is not formatted),
 * and every sub-folder of {@code <root>/external} is a volume of an attached drive or card
 * (a name starting with "usb" is a USB drive, with "phone" a phone, any other an SD card).
 */
public final class DeviceStandIn {

    static final Gson GSON = new Gson();

    private static volatile DeviceStandIn running;

    /** How long the device is away while it restarts after a reset to defaults. */
    private static final long RESTART_MILLIS = 2000;

    private final HttpServer server;
    private final ExecutorService requests = Executors.newCachedThreadPool(daemon("device-http"));
    private final ScheduledExecutorService watcher = Executors.newSingleThreadScheduledExecutor(daemon("device-watch"));
    private final DeviceState state;
    private final DeviceApi api;
    private final DeviceWebDav webDav;

    private DeviceStandIn(File root, int port) throws IOException {
        if (!root.exists() && !(root.mkdirs() && new File(root, "internal").mkdirs())) {
            throw new IOException("Cannot create device folder " + root);
        }
        state = new DeviceState(root.getCanonicalFile());
        api = new DeviceApi(state, () -> stopLater(false), () -> stopLater(true));
        webDav = new DeviceWebDav(state);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        server.createContext("/", this::handle);
        server.setExecutor(requests);
        server.start();
        watcher.scheduleWithFixedDelay(state::checkFolder, 1, 1, TimeUnit.SECONDS);
    }

    /** Starts the device on an ephemeral port of 127.0.0.1 and returns that port. */
    public static int start(File root) throws IOException {
        return start(root, 0);
    }

    /** Starts the device serving {@code root} on 127.0.0.1:{@code port} (0 = ephemeral) and returns the bound port. */
    public static synchronized int start(File root, int port) throws IOException {
        stop();
        running = new DeviceStandIn(root, port);
        return running.server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    /** Sets how long /api/v1/waitForEvent waits for an event before it answers with none (25 s by default). */
    public static void setLongPollTimeout(long millis) {
        DeviceApi.longPollMillis = millis;
    }

    /** Sets the API versions /api/versions lists ("v1" by default); a list without "v1" is a device the app does not support. */
    public static void setApiVersions(String... versions) {
        DeviceApi.apiVersions = java.util.Arrays.asList(versions);
    }

    /** Sets the features /api/v1/system/features reports (incremental copies and cloning; both on by default). */
    public static void setFeatures(boolean incremental, boolean cloning) {
        DeviceApi.incremental = incremental;
        DeviceApi.cloning = cloning;
    }

    /**
     * Gives the device the job API or not (it has it by default); without it, as on a firmware from before jobs,
     * /api/v1/system/capabilities does not list /api/v1/job and /api/v1/job answers 404: ingests go through /api/v1/ingest.
     */
    public static void setJobCapability(boolean available) {
        DeviceApi.jobCapability = available;
    }

    /**
     * Makes the device refuse a phone date earlier than {@code earliest} (null: any readable date is taken, the default),
     * as a device whose own clock runs ahead of the phone's does.
     */
    public static void refuseDatesBefore(java.time.Instant earliest) {
        DeviceState.earliestDate = earliest;
    }

    /** Sets the update id /api/v1/system/deviceInfo reports ("" by default: a device the firmware server has no line for). */
    public static void setUpdateId(String updateId) {
        DeviceApi.updateId = updateId;
    }

    /** Sets the battery level and charging flag deviceInfo reports (100, not charging, by default) and tells the app. */
    public static void setBattery(int level, boolean charging) {
        DeviceApi.batteryLevel = level;
        DeviceApi.charging = charging;
        postDeviceInfo();
    }

    /** Sets the temperature status deviceInfo reports ("normal" by default; "warning", "critical") and tells the app. */
    public static void setTemperatureStatus(String status) {
        DeviceApi.temperatureStatus = status;
        postDeviceInfo();
    }

    /** Makes a job (ingest, clone) take {@code millis} more over each file it copies (0 by default), as a slower device does. */
    public static void setJobFileDelay(long millis) {
        DeviceJobs.fileMillis = millis;
    }

    private static void postDeviceInfo() {
        DeviceStandIn device = running;
        if (device != null) {
            device.state.post("system/deviceInfo");
        }
    }

    /**
     * Makes the drive or card in {@code <root>/external/<folder>} report {@code size} bytes with {@code used} of them taken,
     * in place of the figures of the disk its folder is on; a negative size goes back to the disk's figures.
     */
    public static void setDriveSize(String folder, long size, long used) {
        if (size < 0) {
            DeviceState.driveSizes.remove(folder);
        } else {
            DeviceState.driveSizes.put(folder, new long[]{size, used});
        }
    }

    /** Makes the device read its files out at {@code bytesPerSecond} (0, the default: as fast as this machine's disk), as a slower disk or link does. */
    public static void setReadRate(long bytesPerSecond) {
        DeviceWebDav.readRate = bytesPerSecond;
    }

    /** Usage: {@code DeviceStandIn <folder> [port]}; runs until killed or until the app asks the device to shut down (a reset restarts it). */
    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("Usage: DeviceStandIn <folder> [port]");
            System.exit(2);
        }
        int port = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Device stand-in serving " + new File(args[0]).getCanonicalPath() + " on http://127.0.0.1:" + port);
        while (running != null) {
            Thread.sleep(500);
        }
    }

    /**
     * Stops the device once the request that asked for it is answered; with {@code restart} (a reset to defaults) it
     * serves again on the same port after a short restart, with the state a new start has.
     */
    private void stopLater(boolean restart) {
        Thread stopper = new Thread(() -> {
            try {
                Thread.sleep(300);
                synchronized (DeviceStandIn.class) {
                    if (running == this) {
                        int port = server.getAddress().getPort();
                        close();
                        if (restart) {
                            Thread.sleep(RESTART_MILLIS);
                            running = new DeviceStandIn(state.root, port);
                        } else {
                            running = null;
                        }
                    }
                }
            } catch (InterruptedException | IOException e) {
                System.err.println("Device stand-in does not restart: " + e);
                synchronized (DeviceStandIn.class) {
                    if (running == this) {
                        running = null;
                    }
                }
            }
        }, "device-shutdown");
        stopper.setDaemon(true);
        stopper.start();
    }

    private void close() {
        watcher.shutdownNow();
        api.close();
        state.close();
        server.stop(0);
        requests.shutdownNow();
    }

    private void handle(HttpExchange exchange) {
        int status = 500;
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (path.equals(DeviceState.DAV) || path.startsWith(DeviceState.DAV + "/")) {
                status = webDav.handle(exchange, decodePath(path.substring(DeviceState.DAV.length())));
            } else if (path.startsWith("/api/")) {
                status = api.handle(exchange, path);
            } else {
                status = sendJson(exchange, 404, error(2, "No such resource: " + path));
            }
        } catch (Failure failure) {
            status = failure.status;
            try {
                sendJson(exchange, failure.status, error(failure.code, failure.getMessage()));
            } catch (IOException ignored) {
            }
        } catch (Exception e) {
            try {
                sendJson(exchange, 500, error(1, String.valueOf(e)));
            } catch (IOException ignored) {
            }
        } finally {
            state.log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
            exchange.close();
        }
    }

    // ---- helpers shared by the handlers ----

    /** An API error: HTTP status plus the device's error code (ApiErrorDto codes). */
    static final class Failure extends Exception {
        final int status;
        final int code;

        Failure(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static Map<String, Object> error(int code, String message) {
        return map("code", String.valueOf(code), "message", message);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static int sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        return sendBytes(exchange, status, bytes);
    }

    static int sendBytes(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        boolean noBody = bytes.length == 0 || status == 204 || status == 304 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, noBody ? -1 : bytes.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        return status;
    }

    static JsonObject readJson(HttpExchange exchange) throws IOException, Failure {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (text.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement element = GSON.fromJson(text, JsonElement.class);
            if (element != null && element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
        }
        throw new Failure(400, 4, "Body is not a JSON object");
    }

    static String string(JsonObject json, String key) {
        JsonElement element = json.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static Boolean bool(JsonObject json, String key) {
        JsonElement element = json.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsBoolean();
    }

    static List<String> strings(JsonObject json, String key) {
        List<String> values = new ArrayList<>();
        JsonElement element = json.get(key);
        if (element != null && element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                if (!item.isJsonNull()) {
                    values.add(item.getAsString());
                }
            }
        }
        return values;
    }

    /** Decodes a raw path segment by segment; a '+' stays a '+'. */
    static String decodePath(String rawPath) {
        return URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** Percent-encodes a path, keeping '/' and the characters Android's Uri.encode keeps. */
    static String encodePath(String path) {
        StringBuilder out = new StringBuilder();
        for (byte b : path.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xff);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "/-_.!~*'()".indexOf(c) >= 0) {
                out.append(c);
            } else {
                out.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xf, 16)))
                        .append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
            }
        }
        return out.toString();
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
