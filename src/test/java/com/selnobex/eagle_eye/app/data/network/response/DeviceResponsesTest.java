/*
 * Reads JSON bodies, as the device and the update server send them, into the response classes with
 * a plain Gson. It checks key names, how lower-case server strings map onto enums, and the helper
 * methods built on the parsed fields. Every test builds its own JSON string, so the keys written
 * here have to match the ones the device uses.
 */
package com.selnobex.eagle_eye.app.data.network.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.selnobex.eagle_eye.app.data.network.response.control_api.devices.Device;
import com.selnobex.eagle_eye.app.data.network.response.control_api.devices.Volume;
import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestVolumeStatus;
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobOperation;
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobStatus;
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobType;
import com.selnobex.eagle_eye.app.data.network.response.control_api.long_poll.EventInformation;
import com.selnobex.eagle_eye.app.data.network.response.control_api.store.StoreValue;
import com.selnobex.eagle_eye.app.data.network.response.upgrade_api.UpgradeResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bodies as the device and the update server send them, read with Gson. */
@RunWith(RobolectricTestRunner.class)
public class DeviceResponsesTest {

    private final Gson gson = new Gson();

    @Test
    public void jobListEntryReadsStatusTypeAndVolumes() {
        // "running", "clone", "cancelled" with two l's and "verifying" map to RUNNING, CLONE,
        // CANCELED and VERIFYING. The second volume carries only a status, so its other fields
        // stay at their defaults.
        JobOperation job = gson.fromJson("{\"status\":\"running\",\"type\":\"clone\",\"deviceId\":\"d1\","
                + "\"jobId\":\"j1\",\"read\":false,\"incremental\":true,\"volumes\":[{\"status\":\"cancelled\","
                + "\"errorCode\":1004,\"volumeId\":\"v1\",\"update\":true},{\"status\":\"verifying\"}]}", JobOperation.class);

        assertEquals(JobStatus.RUNNING, job.getStatus());
        assertEquals(JobType.CLONE, job.getType());
        assertEquals("j1", job.getJobId());
        assertEquals(Boolean.TRUE, job.getIncremental());
        assertEquals(IngestVolumeStatus.CANCELED, job.getVolumes().get(0).getStatus());
        assertTrue(job.getVolumes().get(0).getUpdate());
        assertEquals(IngestVolumeStatus.VERIFYING, job.getVolumes().get(1).getStatus());
        assertNull(job.getVolumes().get(1).getVolumeId());
    }

    @Test
    public void unknownJobValuesBecomeNull() {
        // Gson sets an enum field to null when the string matches no constant, so "paused" and
        // "backup" give null instead of a parse error. The missing volumes key leaves the list
        // null.
        JobOperation job = gson.fromJson("{\"status\":\"paused\",\"type\":\"backup\"}", JobOperation.class);

        assertNull(job.getStatus());
        assertNull(job.getType());
        assertNull(job.getVolumes());
    }

    @Test
    public void longPollEventsAreRecognisedByServerName() {
        // Events are matched by the names the server uses, and the unknown name "nope" is ignored.
        EventInformation info = gson.fromJson("{\"clientId\":\"c1\",\"events\":[\"system/deviceInfo\",\"ingest\",\"nope\"]}",
                EventInformation.class);

        assertEquals("c1", info.getClientId());
        assertTrue(info.containsDeviceInfo());
        assertTrue(info.containsIngest());
        assertFalse(info.containsDevices());
        // With no events key at all, containsIngest returns false instead of failing.
        assertFalse(gson.fromJson("{}", EventInformation.class).containsIngest());
    }

    @Test
    public void deviceVolumeUsesFriendlyNameAndUsedKey() {
        // The first volume has an empty friendlyName, so its raw name "sda1" is used, while the
        // second one's "Photos" is used as is. The "used" key gives the used space of 30.
        // cloneTarget is read on its own at both levels: absent on the device, which gives false,
        // and true on the volume.
        Device device = gson.fromJson("{\"deviceId\":\"usb-1\",\"type\":\"USB\",\"volumes\":[{\"id\":\"v\",\"name\":\"sda1\","
                + "\"friendlyName\":\"\",\"size\":100,\"used\":30,\"cloneTarget\":true},{\"name\":\"sdb1\",\"friendlyName\":\"Photos\"}]}",
                Device.class);

        Volume first = device.getVolumes().get(0);
        assertEquals(Device.Type.USB, device.getType());
        assertFalse(device.getCloneTarget());
        assertEquals("sda1", first.getVolumeName());
        assertEquals(30, first.getUsedSpace());
        assertTrue(first.getCloneTarget());
        assertEquals("Photos", device.getVolumes().get(1).getVolumeName());
    }

    @Test
    public void storeValueRoundTripsAsKeyAndValue() {
        // The value is itself a JSON string. It is written out as an escaped string and comes back
        // unchanged.
        StoreValue value = gson.fromJson(gson.toJson(new StoreValue("userInfo", "{\"email\":\"a@b.c\"}")), StoreValue.class);

        assertEquals("userInfo", value.getKey());
        assertEquals("{\"email\":\"a@b.c\"}", value.getValue());
        // The serialised keys are exactly "key" and "value", in that order.
        assertEquals("{\"key\":\"k\",\"value\":\"v\"}", gson.toJson(new StoreValue("k", "v")));
    }

    @Test
    public void upgradeIsAvailableOnlyWithDownloadUrl() {
        // isAvailable depends on the download url: the same body without a url is not available.
        // md5 and version are read from the nested download and metaPackage objects.
        UpgradeResponse withUrl = gson.fromJson("{\"data\":{\"download\":{\"url\":\"http://fw/1.bin\",\"md5\":\"ab\"},"
                + "\"metaPackage\":{\"version\":\"2.0\"}}}", UpgradeResponse.class);
        UpgradeResponse withoutUrl = gson.fromJson("{\"data\":{\"download\":{\"md5\":\"ab\"},\"metaPackage\":{\"version\":\"2.0\"}}}",
                UpgradeResponse.class);

        assertTrue(withUrl.isAvailable());
        assertEquals("2.0", withUrl.getMeta().getVersion());
        assertEquals("ab", withUrl.getMd5());
        assertFalse(withoutUrl.isAvailable());
    }
}
