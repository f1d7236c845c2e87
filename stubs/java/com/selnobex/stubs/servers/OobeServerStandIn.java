// Stand-in for the vendor cloud service (https://cloud.vendor.example/) that takes the OOBE offer submission
// through OobeApi, which can't be had: a small HTTP server on 127.0.0.1 that keeps each submission.
package com.selnobex.stubs.servers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves POST /m/offer with a JSON body (serial, eid, product, offer, email, as OobeRequest writes them).
 * Each submission is kept and answered 200 with {"status": "success", "r_code": reference}, the reference
 * naming the kept submission; the same serial number and offer submitted again keep the newer fields and
 * get the same reference. A body that is not a JSON object answers 400 {"status": "error"}, another path
 * 404, another method 405. While it runs, the system property {@value #URL_PROPERTY} holds its base URL.
 */
public final class OobeServerStandIn {
    public static final String URL_PROPERTY = "com.selnobex.stubs.oobe.url";
    static final String PATH = "/m/offer";
    private static final String[] FIELDS = {"serial", "eid", "product", "offer", "email"};

    private static OobeServerStandIn running;

    private final StandInHttp http;
    /** Submissions by serial number and offer; the value holds the fields and the reference ("r_code"). */
    private final Map<String, Map<String, String>> submissions = new LinkedHashMap<>();

    private OobeServerStandIn() throws IOException {
        http = StandInHttp.start("oobe", this::handle);
    }

    /** Starts the server on an ephemeral port of 127.0.0.1, points {@value #URL_PROPERTY} at it and returns the port. */
    public static synchronized int start() throws IOException {
        stop();
        running = new OobeServerStandIn();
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

    /** The kept submissions (the five fields and "r_code"); empty when not running. */
    public static synchronized List<Map<String, String>> submissions() {
        if (running == null) {
            return Collections.emptyList();
        }
        synchronized (running.submissions) {
            List<Map<String, String>> copy = new ArrayList<>();
            for (Map<String, String> submission : running.submissions.values()) {
                copy.add(new LinkedHashMap<>(submission));
            }
            return copy;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!PATH.equals(exchange.getRequestURI().getPath())) {
            StandInHttp.sendStatus(exchange, 404);
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Allow", "POST");
            StandInHttp.sendStatus(exchange, 405);
            return;
        }
        JsonObject body = parse(StandInHttp.readBody(exchange));
        if (body == null) {
            StandInHttp.sendJson(exchange, 400, StandInHttp.map("status", "error"));
            return;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (String name : FIELDS) {
            JsonElement value = body.get(name);
            fields.put(name, value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        String reference;
        synchronized (submissions) {
            String key = fields.get("serial") + "\n" + fields.get("offer");
            Map<String, String> earlier = submissions.get(key);
            reference = earlier != null ? earlier.get("r_code") : String.format("OOBE-%06d", submissions.size() + 1);
            fields.put("r_code", reference);
            submissions.put(key, fields);
        }
        StandInHttp.sendJson(exchange, 200, StandInHttp.map("status", "success", "r_code", reference));
    }

    private static JsonObject parse(String text) {
        try {
            JsonElement element = StandInHttp.GSON.fromJson(text, JsonElement.class);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
