/*
 * Checks the SourceUtils rules on volumes built by one helper that varies only the type, path and
 * read-only flag. The first test covers the read-only check, which throws code 1013 for a
 * read-only SD volume but passes a read-only local volume. The others cover same-source matching
 * by type and path, and how the device type and the virtual type are classed.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SourceUtilsTest {

    /**
     * Every other constructor argument is fixed, so each result below depends only on the type,
     * the path and the read-only flag.
     */
    private static VolumeDto volume(OpenableSource.Type type, String path, boolean readOnly) {
        return new VolumeDto("id", type, 0, 0, "name", path, false, readOnly,
                OpenableSource.FileSystemType.EXFAT, false, false);
    }

    @Test
    public void readOnlyRemovableVolumeIsRefusedWithCode1013() throws Exception {
        try {
            SourceUtils.checkNotReadOnly(volume(OpenableSource.Type.SD, "/sd", true));
            // Reached only if no exception was thrown, which fails the test.
            fail();
        } catch (FileOperationException e) {
            assertEquals(1013, e.getErrorCode());
        }
        // Only SD and USB are checked.
        SourceUtils.checkNotReadOnly(volume(OpenableSource.Type.LOCAL, "/local", true));
        // A USB volume that is not read-only passes the check.
        SourceUtils.checkNotReadOnly(volume(OpenableSource.Type.USB, "/usb", false));
    }

    @Test
    public void sameSourceNeedsSameTypeAndPath() {
        // Same type and path are the same source even when the read-only flags differ.
        assertTrue(SourceUtils.isSameSource(volume(OpenableSource.Type.USB, "/usb", false),
                volume(OpenableSource.Type.USB, "/usb", true)));
        assertFalse(SourceUtils.isSameSource(volume(OpenableSource.Type.USB, "/usb", false),
                volume(OpenableSource.Type.SD, "/usb", false)));
        // Two nulls are not the same source.
        assertFalse(SourceUtils.isSameSource(null, null));
    }

    @Test
    public void deviceCountsAsExternalButNotRemovable() {
        // The device volume sits at the path "/" and is not read-only.
        VolumeDto device = volume(OpenableSource.Type.HUMMINGBIRD, "/", false);
        assertTrue(SourceUtils.isExternalSource(device));
        assertFalse(SourceUtils.isRemovableSource(device));
        // The virtual type counts as a local type.
        assertTrue(SourceUtils.isLocalType(OpenableSource.Type.VIRTUAL));
    }
}
