/*
 * Configures one lenient Gson instance with custom adapters for Joda DateTime, Device.Type,
 * IngestStatus and Uri. createDateTimeAdapter has to be called first, because createGson takes its
 * result and registers it for DateTime. The date adapter reads a fixed UTC pattern and falls back
 * to an ISO parser. The two enum adapters map empty or unrecognised strings to UNKNOWN instead of
 * failing.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.SerializedName;
import com.selnobex.eagle_eye.app.data.network.response.control_api.devices.Device;
import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestStatus;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Helper class for GSON-related instances
 */
public class GsonModule {

    /**
     * The 'T' and 'Z' are quoted literals, so this pattern parses no offset. The formatter built
     * from it is set to UTC so that the printed 'Z' is accurate.
     */
    private static final String DEFAULT_DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"; //ISO8601

    Gson createGson(DateTimeTypeAdapter dateTimeTypeAdapter) {
        // registerTypeAdapter binds each adapter to that exact type. setLenient lets the reader
        // accept JSON that strict mode would reject.
        return new GsonBuilder()
                     .setLenient()
                     .registerTypeAdapter(DateTime.class, dateTimeTypeAdapter)
                     .registerTypeAdapter(Device.Type.class, new DeviceTypeAdapter())
                     .registerTypeAdapter(IngestStatus.class, new IngestStatusTypeAdapter())
                     .registerTypeAdapter(Uri.class, new UriTypeAdapter())
                     .create();
    }

    DateTimeTypeAdapter createDateTimeAdapter() {
        return new DateTimeTypeAdapter(DEFAULT_DATE_TIME_PATTERN);
    }

    /**
     * A value equal to 1 from getAsInt() reads as true and any other value from getAsInt() reads as
     * false. getAsBoolean() decides only when getAsInt() throws.
     */
    public static final class BooleanDeserializer implements JsonDeserializer<Boolean>, JsonSerializer<Boolean> {

        public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // A JSON string 1 also parses here and reads true. JSON true makes getAsInt throw
            // NumberFormatException, so getAsBoolean decides that case.
            try {
                return json.getAsInt() == 1;
            } catch (Exception e) {
                return json.getAsBoolean();
            }
        }

        public JsonElement serialize(final Boolean src,
                                     final Type typeOfSrc,
                                     final JsonSerializationContext context) {
            // Writes a JSON boolean rather than 1 or 0, so a value read from 1 is written back as
            // true.
            return new JsonPrimitive(src);
        }

    }

    static final class DateTimeTypeAdapter implements JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

        private final DateTimeFormatter formatter;

        public DateTimeTypeAdapter(String pattern) {
            formatter = DateTimeFormat.forPattern(pattern).withLocale(Locale.ENGLISH).withZoneUTC();
        }

        @Override
        public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // An absent element and an empty string both come back as null instead of throwing.
            if (json == null || TextUtils.isEmpty(json.getAsString())) {
                return null;
            }
            try {
                // A timestamp without the millisecond part fails this strict pattern at the
                // literal dot. It is then retried with Joda's general ISO parser, which accepts
                // that form and numeric offsets and returns the result in UTC.
                return formatter.parseDateTime(json.getAsString());
            } catch (IllegalArgumentException e) {
                try {
                    return ISODateTimeFormat.dateTimeParser().withZoneUTC().parseDateTime(json.getAsString());
                } catch (IllegalArgumentException e2) {
                    // A string that neither parser accepts leaves the field null instead of
                    // aborting deserialization with an exception.
                    return null;
                }
            }
        }

        @Override
        public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
            // A null src is written as an empty string, which deserialize turns back into null.
            String dateFormatAsString = "";
            if (src != null) {
                dateFormatAsString = formatter.print(src);
            }
            return new JsonPrimitive(dateFormatAsString);
        }
    }

    static final class DeviceTypeAdapter implements JsonDeserializer<Device.Type> {

        @Override
        public Device.Type deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            if (json == null || TextUtils.isEmpty(json.getAsString())) {
                return Device.Type.UNKNOWN;
            }
            try {
                // Upper-casing with the English locale makes the match case-insensitive and
                // independent of the device locale. For example, abc becomes ABC and matches only
                // a constant of exactly that name; otherwise valueOf throws and UNKNOWN is
                // returned.
                return Device.Type.valueOf(json.getAsString().toUpperCase(Locale.ENGLISH));
            } catch (Exception e) {
                return Device.Type.UNKNOWN;
            }
        }

    }

    static final class IngestStatusTypeAdapter implements JsonDeserializer<IngestStatus> {

        @Override
        public IngestStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            if (json == null || TextUtils.isEmpty(json.getAsString())) {
                return IngestStatus.UNKNOWN;
            }
            final String jsonValue = json.getAsString();
            // getFields returns the public fields, which include the enum constants. Each constant
            // is matched by its @SerializedName value, compared case-sensitively, not by its Java
            // name, so a constant without that annotation is never matched.
            final Field[] fields = IngestStatus.class.getFields();
            for (Field field : fields) {
                SerializedName annotation = field.getAnnotation(SerializedName.class);
                if (annotation != null && TextUtils.equals(jsonValue, annotation.value())) {
                    return IngestStatus.valueOf(field.getName());
                }
            }
            return IngestStatus.UNKNOWN;
        }
    }

    static final class UriTypeAdapter implements JsonDeserializer<Uri>, JsonSerializer<Uri> {
        public Uri deserialize(JsonElement paramJsonElement, Type paramType, JsonDeserializationContext paramJsonDeserializationContext) {
            return Uri.parse(paramJsonElement.getAsString());
        }

        public JsonElement serialize(Uri uri, Type paramType, JsonSerializationContext paramJsonSerializationContext) {
            return new JsonPrimitive(uri.toString());
        }
    }
}
