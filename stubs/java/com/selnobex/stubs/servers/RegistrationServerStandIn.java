// Stand-in for the vendor account service (https://account.vendor.example/) that takes product registrations
// through RegistrationApi, which can't be had: a small HTTP server on 127.0.0.1 that checks and keeps them.
package com.selnobex.stubs.servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Serves POST /consumer-identity/productRegistration, whose fields all come as query parameters
 * (action, language, sn, MODL, firstName, lastName, email, country, place-of-purchase, opt-in-out, zip).
 * It answers 200 with {"result": true|false, "message": ...}: RegistrationInteractor turns result false
 * into an error carrying the message, so a registration that lacks what the service needs is refused
 * that way and not kept. A kept registration replaces the earlier one of the same serial number
 * (the settings page registers again to update the user's details). Another path answers 404, another method 405.
 * While it runs, the system property {@value #URL_PROPERTY} holds its base URL.
 */
public final class RegistrationServerStandIn {
    public static final String URL_PROPERTY = "com.selnobex.stubs.registration.url";
    static final String PATH = "/consumer-identity/productRegistration";
    private static final String SUBMIT_ACTION = "prd-reg-submit";
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+");

    private static RegistrationServerStandIn running;

    private final StandInHttp http;
    /** The latest registration of each serial number, in the order the serials were first registered. */
    private final Map<String, Map<String, String>> registrations = new LinkedHashMap<>();

    private RegistrationServerStandIn() throws IOException {
        http = StandInHttp.start("registration", this::handle);
    }

    /** Starts the server on an ephemeral port of 127.0.0.1, points {@value #URL_PROPERTY} at it and returns the port. */
    public static synchronized int start() throws IOException {
        stop();
        running = new RegistrationServerStandIn();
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

    /** The kept registrations (query parameter name to value), one per serial number; empty when not running. */
    public static synchronized List<Map<String, String>> registrations() {
        if (running == null) {
            return Collections.emptyList();
        }
        synchronized (running.registrations) {
            List<Map<String, String>> copy = new ArrayList<>();
            for (Map<String, String> registration : running.registrations.values()) {
                copy.add(new LinkedHashMap<>(registration));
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
        Map<String, String> fields = StandInHttp.query(exchange);
        String refusal = check(fields);
        if (refusal != null) {
            StandInHttp.sendJson(exchange, 200, StandInHttp.map("message", refusal, "result", false));
            return;
        }
        boolean known;
        synchronized (registrations) {
            known = registrations.put(fields.get("sn"), fields) != null;
        }
        StandInHttp.sendJson(exchange, 200, StandInHttp.map(
                "message", known ? "Registration updated" : "Product registered", "result", true));
    }

    /** Why the registration can't be taken, or null when it can. */
    private static String check(Map<String, String> fields) {
        if (!SUBMIT_ACTION.equals(fields.get("action"))) {
            return "Unknown action: " + fields.get("action");
        }
        for (String required : new String[]{"sn", "MODL", "firstName", "lastName", "email"}) {
            String value = fields.get(required);
            if (value == null || value.trim().isEmpty()) {
                return "Missing " + required;
            }
        }
        if (!EMAIL.matcher(fields.get("email").trim()).matches()) {
            return "Invalid email: " + fields.get("email");
        }
        String optIn = fields.get("opt-in-out");
        if (!"0".equals(optIn) && !"1".equals(optIn)) {
            return "Invalid opt-in-out: " + optIn;
        }
        return null;
    }
}
