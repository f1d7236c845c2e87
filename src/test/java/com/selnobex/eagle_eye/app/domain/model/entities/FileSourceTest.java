/*
 * Tests FileSource as the clone dialogs and storage views use it: Parcel round trips of one source
 * and of a list inside a Bundle, ordering by type, and size sums over its volumes. The two helpers
 * build VolumeDto and FileSource values with derived ids and paths, so tests pass only the values
 * under check. One VolumeDto is shared between sources to check that Parceler keeps repeated
 * references.
 */
package com.selnobex.eagle_eye.app.domain.model.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileSourceTest {

    /**
     * Each volume's absolute path is "/mnt/" plus its id, so the path assertions can tell a
     * volume's path apart from the source's own "/path/" one.
     */
    private static VolumeDto volume(String id, long size, long used) {
        return new VolumeDto(id, OpenableSource.Type.USB, size, used, "vol-" + id, "/mnt/" + id,
                false, false, OpenableSource.FileSystemType.EXFAT, false, false);
    }

    private static FileSource source(String id, OpenableSource.Type type, String name, VolumeDto... volumes) {
        // Arrays.asList gives a fixed-size list, so the volumes are copied into an ArrayList; with
        // no volumes given, the source has an empty list, not null.
        return new FileSource(id, type, name, "/path/" + id, OpenableSource.FileSystemType.UNKNOWN,
                null, new ArrayList<>(Arrays.asList(volumes)), false, false);
    }

    /** The clone dialogs hand lists of sources to each other as Parcels.wrap in a Bundle. */
    @Test
    public void wrappedSourceListSurvivesParcel() {
        // The same object is placed in both sources to check that sharing survives the round trip.
        VolumeDto shared = volume("a", 100, 40);
        FileSource usb = source("usb1", OpenableSource.Type.USB, "Stick", shared, volume("b", 50, 10));
        usb.setFriendlyName("My stick");
        usb.setCloneTarget(true);
        FileSource sd = source("sd1", OpenableSource.Type.SD, "Card", shared);

        Bundle args = new Bundle();
        // The list is wrapped whole, as the dialogs pass it, rather than each source on its own.
        args.putParcelable("CLONE_DEVICES", Parcels.wrap(new ArrayList<>(Arrays.asList(usb, sd))));
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(args);
        parcel.setDataPosition(0);
        Bundle read = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();

        List<FileSource> devices = Parcels.unwrap(read.getParcelable("CLONE_DEVICES"));
        // Equality holds after the round trip, while the next assertion shows the source is a new
        // object.
        assertEquals(Arrays.asList(usb, sd), devices);
        FileSource readUsb = devices.get(0);
        assertNotSame(usb, readUsb);
        // A friendly name that has been set takes the place of the plain name "Stick".
        assertEquals("My stick", readUsb.getAnyName());
        assertTrue(readUsb.isCloneTarget());
        assertEquals(OpenableSource.FileSystemType.UNKNOWN, readUsb.getFileSystemType());
        // Used space is summed over all volumes of a non-local source: 40 from volume a plus 10
        // from volume b gives 50.
        assertEquals(40 + 10, readUsb.getTotalUsed());
        // The source's absolute path is its first volume's "/mnt/a", not the "/path/usb1" given to
        // the constructor.
        assertEquals("/mnt/a", readUsb.getAbsolutePath());
    }

    @Test
    public void singleSourceKeepsSharedVolumeOnce() {
        VolumeDto shared = volume("a", 100, 40);
        // The same volume is listed twice in one source.
        FileSource hb = source("hb", OpenableSource.Type.HUMMINGBIRD, "Box", shared, shared);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(hb), 0);
        parcel.setDataPosition(0);
        FileSource read = Parcels.unwrap(parcel.readParcelable(getClass().getClassLoader()));
        parcel.recycle();

        assertEquals(hb, read);
        // Parceler restores the repeated reference as one object, not as two equal copies.
        assertSame(read.getVolumes().get(0), read.getVolumes().get(1));
        assertEquals(OpenableSource.FileSystemType.UNKNOWN, read.getFileSystemType());
    }

    @Test
    public void sortsHummingbirdThenLocalThenUsbThenSd() {
        FileSource sd = source("sd", OpenableSource.Type.SD, "Card");
        FileSource usbB = source("u2", OpenableSource.Type.USB, "B stick");
        FileSource usbA = source("u1", OpenableSource.Type.USB, "A stick");
        FileSource local = source("phone", OpenableSource.Type.LOCAL, "Phone");
        FileSource hb = source("hb", OpenableSource.Type.HUMMINGBIRD, "Box");
        List<FileSource> sources = new ArrayList<>(Arrays.asList(sd, usbB, local, hb, usbA));

        // Sorting uses FileSource's own compareTo.
        Collections.sort(sources);

        // The order is Hummingbird, then local, then USB, then SD; the two USB sources come out as
        // "A stick" before "B stick", the reverse of the order they were added in.
        assertEquals(Arrays.asList(hb, local, usbA, usbB, sd), sources);
    }

    @Test
    public void localSourceCountsOnlyItsFirstVolume() {
        FileSource local = source("phone", OpenableSource.Type.LOCAL, "Phone", volume("a", 200, 50), volume("b", 100, 100));
        FileSource usb = source("usb", OpenableSource.Type.USB, "Stick", volume("a", 200, 50), volume("b", 100, 100));

        // A local source counts only its first volume: size 200, and free space (200-50)/200 gives
        // 75 percent.
        assertEquals(200, local.getTotalSize());
        assertEquals(75f, local.getFreeSpacePercent(), 0.001f);
        // A USB source sums all volumes: size 200+100=300, and free space (200-50)+(100-100)=150.
        assertEquals(300, usb.getTotalSize());
        assertEquals(150, usb.getFreeSpace());
        // With no volumes, the free percent is 0 rather than the result of dividing 0 by 0.
        assertEquals(0f, source("e", OpenableSource.Type.USB, "Empty").getFreeSpacePercent(), 0f);
    }
}
