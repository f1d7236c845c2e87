/*
 * Flattens a GalleryItem into an Android Parcel and rebuilds it, keeping shared instances shared.
 * write and read use an IdentityCollection as a table between instances and integer keys. The
 * first time an instance is seen, its key and then its fields are written. Later occurrences write
 * only the key. read consumes the same layout, so both methods must agree on field order. The
 * Creator and writeToParcel each start a fresh collection, while the static methods accept one
 * passed in by enclosing types such as MediaFileInfo.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GalleryItem$$Parcelable implements Parcelable, ParcelWrapper<GalleryItem> {
    private GalleryItem galleryItem;
    public static final Creator<GalleryItem$$Parcelable> CREATOR = new Creator() {
        public GalleryItem$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per top-level read means keys are resolved only within the
            // one parcel being read.
            return new GalleryItem$$Parcelable(GalleryItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public GalleryItem$$Parcelable[] newArray(int size) {
            return new GalleryItem$$Parcelable[size];
        }
    };

    public GalleryItem$$Parcelable(GalleryItem galleryItem) {
        this.galleryItem = galleryItem;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.galleryItem, parcel, flags, new IdentityCollection());
    }

    public static void write(GalleryItem galleryItem, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // an instance written before is stored as a reference to its identity
        int identity = identityCollection.getKey(galleryItem);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(galleryItem));
            // Private fields are read by name through InjectionUtil, so renaming id, name or
            // editable in GalleryItem breaks these lines without a compile error.
            parcel.writeString((String)InjectionUtil.getField(String.class, GalleryItem.class, galleryItem, "id"));
            parcel.writeString((String)InjectionUtil.getField(String.class, GalleryItem.class, galleryItem, "name"));
            // The boolean is stored as an int, true as 1 and false as 0; read treats only 1 as
            // true.
            parcel.writeInt(((Boolean)InjectionUtil.getField(Boolean.TYPE, GalleryItem.class, galleryItem, "editable"))?1:0);
        }
    }

    public GalleryItem getParcel() {
        return this.galleryItem;
    }

    public static GalleryItem read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if(identityCollection.containsKey(identity)) {
            // A key that is reserved but not yet filled belongs to an instance whose fields are
            // still being read, so the data refers back into itself.
            if(identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (GalleryItem)identityCollection.get(identity);
            }
        } else {
            // The key is taken before the fields are read, matching the point where write
            // registered the instance, and is filled once the object exists.
            int reservation = identityCollection.reserve();
            String id = parcel.readString();
            String name = parcel.readString();
            boolean editable = parcel.readInt() == 1;

            final GalleryItem galleryItem = new GalleryItem(id, name, editable);
            identityCollection.put(reservation, galleryItem);
            identityCollection.put(identity, galleryItem);
            return galleryItem;
        }
    }

    public int describeContents() {
        return 0;
    }
}
