/*
 * Round-trips a local GalleryItem through its generated Parcelable writer and reader and checks
 * Parceler's identity handling. The same instance is written twice with one IdentityCollection,
 * then read back twice with a fresh one. The first read must equal the original and keep its local
 * and editable flags, and the second read must return the very same instance as the first.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.IdentityCollection;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryItemParcelableTest {

    @Test
    public void readsBackFieldsAndKeepsOneInstanceForRepeatedReferences() {
        GalleryItem item = GalleryItem.createLocalGallery("Trip");
        Parcel parcel = Parcel.obtain();
        IdentityCollection written = new IdentityCollection();
        GalleryItem$$Parcelable.write(item, parcel, 0, written);
        // The second write of the same instance stores only its identity.
        GalleryItem$$Parcelable.write(item, parcel, 0, written);

        // Reading starts where writing stopped unless the position is reset to 0.
        parcel.setDataPosition(0);
        IdentityCollection read = new IdentityCollection();
        GalleryItem first = GalleryItem$$Parcelable.read(parcel, read);
        GalleryItem second = GalleryItem$$Parcelable.read(parcel, read);
        parcel.recycle();

        assertEquals(item, first);
        assertTrue(first.isLocal());
        assertTrue(first.isEditable());
        assertSame(first, second);
    }
}
