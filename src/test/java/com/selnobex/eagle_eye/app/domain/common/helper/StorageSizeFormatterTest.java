/*
 * Checks how StorageSizeFormatter turns byte counts into a value and unit and then into text,
 * including a cap on the unit, a base of 1000 and the rounding mode.
 */
package com.selnobex.eagle_eye.app.domain.common.helper;

import static org.junit.Assert.assertEquals;

import com.selnobex.eagle_eye.app.domain.common.helper.StorageSizeFormatter.Rounding;
import com.selnobex.eagle_eye.app.domain.model.entities.StorageUnit;

import org.junit.Test;

public class StorageSizeFormatterTest {

    private final StorageSizeFormatter formatter = new StorageSizeFormatter();

    @Test
    public void formatsWholeBinaryUnits() {
        assertEquals("1023 B", formatter.formatSize(1023));
        // 1536 bytes is 1.5 KB, which the default formatting rounds to "2 KB".
        assertEquals("2 KB", formatter.formatSize(1536));
        assertEquals("1 MB", formatter.formatSize(1024 * 1024));
        assertEquals("5 GB", formatter.formatSize(5L * 1024 * 1024 * 1024));
    }

    @Test
    public void limitUnitStopsTheDivision() {
        StorageUnit unit = formatter.toLimitedStorageUnit(5L * 1024 * 1024 * 1024, StorageUnit.Unit.MB, false);
        assertEquals(StorageUnit.Unit.MB, unit.getUnit());
        // 5 GB stopped at MB stays 5 × 1024 = 5120 MB.
        assertEquals("5120", unit.getValue().toString());
    }

    @Test
    public void siBasePrecisionAndRoundingModeApply() {
        // With the flag set, 1500 / 1000 = 1.5 KB, shown as "2 KB"; without it the same bytes give
        // 1.46 below.
        assertEquals("2 KB", formatter.formatStorageUnit(formatter.toLimitedStorageUnit(1500, StorageUnit.Unit.YB, true)));
        // 2560 / 1024 = 2.5 KB, an exact tie where HALF_DOWN gives 2 and HALF_UP gives 3.
        assertEquals("2", formatter.convertStorageUnit(2560, StorageUnit.Unit.YB, false, 0, Rounding.HALF_DOWN).getValue().toString());
        assertEquals("3", formatter.convertStorageUnit(2560, StorageUnit.Unit.YB, false, 0, Rounding.HALF_UP).getValue().toString());
        // 1500 / 1024 = 1.4648..., kept to two places.
        assertEquals("1.46", formatter.convertStorageUnit(1500, StorageUnit.Unit.YB, false, 2, Rounding.HALF_UP).getValue().toString());
    }
}
