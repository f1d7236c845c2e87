/*
 * Checks IngestJobOperationConverter, which turns device ingest operations into the JobOperation
 * entries of the job list. The ingest helper fills every field with fixed values and varies only
 * the status and the volumes. This lets the tests check which fields carry over, how null statuses
 * and volumes are handled, and how the list overload treats a null list and null entries.
 * Converting back is expected to throw.
 */
package com.selnobex.eagle_eye.app.data.network.model.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selnobex.eagle_eye.app.data.network.response.control_api.devices.Device;
import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestOperation;
import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestStatus;
import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestVolume;
import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestVolumeStatus;
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobOperation;
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobStatus;
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobType;
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobVolume;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IngestJobOperationConverterTest {

    private final IngestJobOperationConverter converter = new IngestJobOperationConverter();

    /**
     * Positional constructor. The values "dev-1", "ingest-7" and the two trailing flags true and
     * false are expected to reappear as deviceId, jobId, read and incremental.
     */
    private static IngestOperation ingest(IngestStatus status, List<IngestVolume> volumes) {
        return new IngestOperation("ref", status, "dev-1", 2, 1, "/internal", 40, "ingest-7", "Card",
                Device.Type.SDCARD, 1234L, volumes, null, null, true, false);
    }

    /** Ingest history and the job list show ingests as jobs of type INGEST. */
    @Test
    public void ingestBecomesIngestJobWithItsIdsAndFlags() {
        // Volume with status CANCELED, error code 1004, id "vol-1", destination
        // "/internal/ingest/vol-1", element count 4 and update true; each of these is expected to
        // show up on the JobVolume.
        IngestVolume volume = new IngestVolume(IngestVolumeStatus.CANCELED, 1004, "vol-1", 10L, 20L, 50,
                4, 2, "ingest-7", "/internal", "DCIM", "/internal/ingest/vol-1", true);

        JobOperation job = converter.fromDto(ingest(IngestStatus.RUNNING, Collections.singletonList(volume)));

        assertEquals(JobType.INGEST, job.getType());
        assertEquals(JobStatus.RUNNING, job.getStatus());
        assertEquals("ingest-7", job.getJobId());
        assertEquals("dev-1", job.getDeviceId());
        assertEquals(Boolean.TRUE, job.getRead());
        assertEquals(Boolean.FALSE, job.getIncremental());
        JobVolume jobVolume = job.getVolumes().get(0);
        assertEquals(IngestVolumeStatus.CANCELED, jobVolume.getStatus());
        assertEquals(1004, jobVolume.getErrorCode());
        assertEquals("vol-1", jobVolume.getVolumeId());
        assertEquals("/internal/ingest/vol-1", jobVolume.getDestinationPath());
        assertEquals(4, jobVolume.getTotalNbElements());
        assertTrue(jobVolume.getUpdate());
    }

    @Test
    public void statusAndVolumesFallBackWithoutFailing() {
        // A null ingest status becomes JobStatus.UNKNOWN rather than null or an exception.
        assertEquals(JobStatus.UNKNOWN, converter.fromDto(ingest(null, null)).getStatus());
        // Null volumes stay null in the result instead of becoming an empty list.
        assertNull(converter.fromDto(ingest(IngestStatus.DONE, null)).getVolumes());
        assertEquals(JobStatus.DONE, converter.fromDto(ingest(IngestStatus.DONE, null)).getStatus());
        // A volume with every field null or zero still converts, and its null status stays null.
        IngestVolume bare = new IngestVolume(null, 0, null, 0L, 0L, 0, 0, 0, null, null, null, null, false);
        assertNull(converter.fromDto(ingest(IngestStatus.PENDING, Collections.singletonList(bare))).getVolumes().get(0).getStatus());
    }

    @Test
    public void nullsAndCollectionsGoThroughTheBaseConverter() {
        // A null single operation gives null and a null list gives an empty list. In a list, a
        // null entry stays null at the same position.
        assertNull(converter.fromDto((IngestOperation) null));
        assertTrue(converter.fromDto((List<IngestOperation>) null).isEmpty());
        List<JobOperation> jobs = converter.fromDto(Arrays.asList(ingest(IngestStatus.PENDING, null), null));
        assertEquals(JobStatus.PENDING, jobs.get(0).getStatus());
        assertNull(jobs.get(1));
    }

    /**
     * Any exception is accepted, as long as fromBusiness refuses to convert a job back into an
     * ingest.
     */
    @Test(expected = Exception.class)
    public void convertingBackIsRefused() {
        converter.fromBusiness(converter.fromDto(ingest(IngestStatus.DONE, null)));
    }
}
