// Stand-in for the telemetry cloud service (api.telemetry-service.example), which cannot be had here: a small
// HTTP server on 127.0.0.1 (ephemeral port) that takes the events TelemetryUtils posts, checks and keeps them.
package com.selnobex.stubs.telemetry;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves POST /datacollection/rest/v1/noauth/{boss|test_data|structured}. A body with a "header"
 * object and a non-empty "payload" array is kept and answered 204; another body gets 400, another
 * path 404 and another method 405. start() points TelemetryUtils at it through the system property
 * com.selnobex.telemetry.endpoint; stop() removes the property. setOutage(code) makes the server
 * answer every request with that code (503: unreachable, 0: working again).
 */
public final class TelemetryServerStub {
    public static final String ENDPOINT_PROPERTY = "com.selnobex.telemetry.endpoint";
    private static final String PATH = "/datacollection/rest/v1/noauth/";
    private static final List<String> TYPES = Arrays.asList("boss", "test_data", "structured");

    /** One kept request: the endpoint type, the User-Agent header and the parsed body. */
    public static final class Received {
        public final String type;
        public final String userAgent;
        public final JsonNode body;

        Received(String type, String userAgent, JsonNode body) {
            this.type = type;
            this.userAgent = userAgent;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final ObjectMapper mapper = new ObjectMapper();
    private final List<Received> received = new ArrayList<>();
    private final AtomicInteger requests = new AtomicInteger();
    private volatile int outage;

    private TelemetryServerStub() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    public static TelemetryServerStub start() throws IOException {
        TelemetryServerStub stub = new TelemetryServerStub();
        stub.server.start();
        System.setProperty(ENDPOINT_PROPERTY, stub.baseUrl());
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty(ENDPOINT_PROPERTY);
        server.stop(0);
    }

    public void setOutage(int code) {
        outage = code;
    }

    /** Requests of any kind that reached the server, kept or not. */
    public int requestCount() {
        return requests.get();
    }

    public synchronized List<Received> received() {
        return new ArrayList<>(received);
    }

    /** Waits until at least count events are kept or timeoutMs passes; returns whether they were. */
    public synchronized boolean awaitReceived(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (received.size() < count) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        String type = path.startsWith(PATH) ? path.substring(PATH.length()) : null;
        int code;
        if (outage != 0) {
            code = outage;
        } else if (type == null || !TYPES.contains(type)) {
            code = 404;
        } else if (!"POST".equals(exchange.getRequestMethod())) {
            code = 405;
        } else {
            code = keep(type, exchange.getRequestHeaders().getFirst("User-Agent"), body);
        }
        exchange.sendResponseHeaders(code, -1);
        exchange.close();
    }

    private int keep(String type, String userAgent, byte[] body) {
        JsonNode json;
        try {
            json = mapper.readTree(new String(body, StandardCharsets.UTF_8));
        } catch (IOException e) {
            return 400;
        }
        if (json == null || !json.path("header").isObject() || !json.path("payload").isArray()
                || json.path("payload").size() == 0) {
            return 400;
        }
        synchronized (this) {
            received.add(new Received(type, userAgent, json));
            notifyAll();
        }
        return 204;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
