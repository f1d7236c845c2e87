package com.selnobex.telemetry.processor;

import com.selnobex.telemetry.config.TelemetryClient;

import java.util.Properties;
import java.util.UUID;

/**
 * The abstract base class for message processors.
 *
 * Base ensures that processors are initialized with a copy of the client
 * config's properties and client id, allowing for fast access.
 */
public abstract class BaseProcessor implements EventProcessor {

    /**
     * A copy of the client's properties for fast access of client specific
     * settings.
     */
    protected Properties properties = TelemetryClient.getInstance().getProperties();

    /**
     * Field initializers run top to bottom, so properties must stay declared above requestType and
     * clientId, which both read from it.
     */
    protected String requestType = properties.getProperty("com.selnobex.telemetry.client.request_type");

    /**
     * The client's UUID.
     */
    protected UUID clientId = UUID.fromString(properties.getProperty("com.selnobex.telemetry.client.client_id"));

}
