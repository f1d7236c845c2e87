/*
 * Telemetry event holding a header map and a list of payload maps, filled through constructors or
 * add methods and converted to and from JSON with Jackson. Both conversions configure a fresh
 * ObjectMapper to use fields only, ignoring getters, setters and creators. toJson stamps the
 * header with a timestamp, request type and client id before writing, so the header changes on
 * every call. fromJson reads header and payload back from JSON text.
 */
package com.selnobex.telemetry.event;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * NON_NULL omits null fields when the event object itself is serialized.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"header", "payload"})

public class TelemetryEvent {
  // Simple class name, used as the Android log tag in toJson.
  private final String logTag = this.getClass().getSimpleName();

  public TelemetryEvent() {
  }

  @JsonProperty("header")
  private final Map<String, Object> header = new HashMap();
  @JsonProperty("payload")
  private final List<Map<String, Object>> payload = new ArrayList();

  public TelemetryEvent(List<Map<String, Object>> payload) {
    this();
    this.addPayloads(payload);
  }

  public TelemetryEvent(Map<String, Object> payload) {
    this();
    this.addPayload(payload);
  }

  // Returns the live list, so changes made by callers alter what toJson writes.
  public final List<Map<String, Object>> getPayload() {
    return this.payload;
  }

  // Appends all maps in order; a null list throws, but null elements inside the list are accepted.
  public final void addPayloads(List<Map<String, Object>> payloads) {
    if(payloads == null) {
      throw new IllegalArgumentException("payload cannot be null");
    } else {
      this.payload.addAll(payloads);
    }
  }

  public final void addPayload(Map<String, Object> payload) {
    if(payload == null) {
      throw new IllegalArgumentException("payload cannot be null");
    } else {
      List list = new ArrayList();
      list.add(payload);
      this.payload.add(payload);
    }
  }

  // Returns null instead of throwing when Jackson cannot parse the text, logging the cause first.
  public static final TelemetryEvent fromJson(String json) {
    ObjectMapper objectMapper = new ObjectMapper();
    // Field-only visibility makes Jackson match JSON keys to fields rather than to getters,
    // setters or constructors.
    objectMapper.setVisibilityChecker(objectMapper.getSerializationConfig().getDefaultVisibilityChecker().withFieldVisibility(JsonAutoDetect.Visibility.ANY).withGetterVisibility(JsonAutoDetect.Visibility.NONE).withSetterVisibility(JsonAutoDetect.Visibility.NONE).withCreatorVisibility(JsonAutoDetect.Visibility.NONE));
    objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
    objectMapper.configure(SerializationFeature.WRITE_ENUMS_USING_TO_STRING, true);
    objectMapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, true);
    TelemetryEvent event = null;

    try {
      event = (TelemetryEvent)objectMapper.readValue(json, TelemetryEvent.class);
    } catch (IOException e) {
      android.util.Log.e("TelemetryEvent", e.getMessage());
      android.util.Log.e("TelemetryEvent", "Unable to convert JSON to TelemetryEvent, returning null instead.");
    }

    return event;
  }

  // Each call overwrites the three header entries, so request_ts reflects the latest
  // serialization; two calls a second apart yield timestamps about 1000 ms apart.
  public final String toJson(UUID clientId, String requestType) {
    this.header.put("request_ts", new Date().getTime());
    this.header.put("request_type", requestType);
    this.header.put("client_id", clientId);
    // Wraps header and payload in a plain map, producing a JSON object with exactly these two
    // top-level keys.
    final Map<String, Object> originalEvent = new HashMap();
    originalEvent.put("header", this.header);
    originalEvent.put("payload", this.payload);

    ObjectMapper objectMapper = new ObjectMapper();
    objectMapper.setVisibilityChecker(objectMapper.getSerializationConfig().getDefaultVisibilityChecker().withFieldVisibility(JsonAutoDetect.Visibility.ANY).withGetterVisibility(JsonAutoDetect.Visibility.NONE)
        .withSetterVisibility(JsonAutoDetect.Visibility.NONE).withCreatorVisibility(JsonAutoDetect.Visibility.NONE));
    objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
    objectMapper.configure(SerializationFeature.WRITE_ENUMS_USING_TO_STRING, true);
    // Keeps null map values, so a payload entry like {"k": null} is written out as "k":null.
    objectMapper.configure(SerializationFeature.WRITE_NULL_MAP_VALUES, true);
    try {
      return objectMapper.writeValueAsString(originalEvent);
    } catch (JsonProcessingException ex) {
      android.util.Log.e(this.logTag, ex.getMessage());
      android.util.Log.e(this.logTag, "Unable to convert TelemetryEvent to JSON, returning empty string instead.");
      // On failure callers get an empty string, not an exception.
      return "";
    }
  }
}
