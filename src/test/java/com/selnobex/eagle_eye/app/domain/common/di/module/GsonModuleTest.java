/*
 * Checks the Gson instance that GsonModule assembles with its DateTime adapter. Dates are written
 * as UTC ISO strings, the device type is parsed leniently, the ingest status must match exactly,
 * and booleans are read from numbers or from the boolean form. One Gson is built per test instance
 * from the module's two factory methods, and the boolean deserializer is also called directly.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.selnobex.eagle_eye.app.data.network.response.control_api.devices.Device;
import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestStatus;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GsonModuleTest {

    private final GsonModule module = new GsonModule();
    /**
     * createGson takes the adapter as an argument, so the adapter has to be created first.
     */
    private final Gson gson = module.createGson(module.createDateTimeAdapter());

    @Test
    public void dateTimeIsWrittenAsUtcIsoAndReadBack() {
        DateTime time = new DateTime(2020, 5, 6, 7, 8, 9, 10, DateTimeZone.forOffsetHours(2));
        String json = gson.toJson(time);
        // 07:08:09.010 at +02:00 becomes 05:08:09.010Z; reading it back keeps the instant but not
        // the zone, so the millis are compared.
        assertEquals("\"2020-05-06T05:08:09.010Z\"", json);
        assertEquals(time.getMillis(), gson.fromJson(json, DateTime.class).getMillis());
    }

    @Test
    public void emptyDateIsNullAndUnparsableDateIsNull() {
        assertNull(gson.fromJson("\"\"", DateTime.class));
        // Neither an empty string nor text that is no date throws; both read as null.
        assertNull(gson.fromJson("\"yesterday\"", DateTime.class));
    }

    @Test
    public void deviceTypeIgnoresCaseAndFallsBackToUnknown() {
        assertEquals(Device.Type.SDCARD, gson.fromJson("\"sdCard\"", Device.Type.class));
        assertEquals(Device.Type.UNKNOWN, gson.fromJson("\"floppy\"", Device.Type.class));
        assertEquals(Device.Type.UNKNOWN, gson.fromJson("\"\"", Device.Type.class));
    }

    @Test
    public void ingestStatusMatchesTheSerializedNameExactly() {
        assertEquals(IngestStatus.RUNNING, gson.fromJson("\"running\"", IngestStatus.class));
        // "Running" differs from "running" only by case and still falls to UNKNOWN, unlike the
        // device type above.
        assertEquals(IngestStatus.UNKNOWN, gson.fromJson("\"Running\"", IngestStatus.class));
        assertEquals(IngestStatus.UNKNOWN, gson.fromJson("\"UNKNOWN\"", IngestStatus.class));
    }

    @Test
    public void booleanReadsOneAsTrueAndFallsBackToTheBooleanForm() {
        GsonModule.BooleanDeserializer deserializer = new GsonModule.BooleanDeserializer();
        // Only the number 1 counts as true: 2 reads as false, while a string goes through the
        // boolean form.
        assertTrue(deserializer.deserialize(new JsonPrimitive(1), Boolean.class, null));
        assertFalse(deserializer.deserialize(new JsonPrimitive(2), Boolean.class, null));
        assertTrue(deserializer.deserialize(new JsonPrimitive("true"), Boolean.class, null));
        assertEquals(new JsonPrimitive(true), deserializer.serialize(true, Boolean.class, null));
    }
}
