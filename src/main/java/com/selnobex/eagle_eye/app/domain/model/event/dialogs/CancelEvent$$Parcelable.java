/*
 * Carries a CancelEvent through an Android Parcel using Parceler's identity-based writing.
 * CancelEvent has no fields, so the stream holds only an identity int. read resolves a repeated id
 * to the instance already built, and otherwise constructs a new CancelEvent.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CancelEvent$$Parcelable
    implements Parcelable, ParcelWrapper<CancelEvent>
{

    /**
     * The event handed to the constructor, and the value getParcel returns.
     */
    private CancelEvent cancelEvent;

    public static final Parcelable.Creator<CancelEvent$$Parcelable> CREATOR
            = new Creator<CancelEvent$$Parcelable>() {
        @Override
        public CancelEvent$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per parcel, so ids cannot collide across parcels.
            return new CancelEvent$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public CancelEvent$$Parcelable[] newArray(int size) {
            return new CancelEvent$$Parcelable[size];
        }
    };

    public CancelEvent$$Parcelable(CancelEvent event) {
        cancelEvent = event;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(cancelEvent, parcel, flags, new IdentityCollection());
    }

    /**
     * Emits the existing id when this instance was already written through identityMap; otherwise
     * it registers the instance and emits the new id.
     */
    public static void write(CancelEvent event, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(event);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(event));
    }

    @Override
    public CancelEvent getParcel() {
        return cancelEvent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the single id, then returns either the cached instance or a new one.
     */
    public static CancelEvent read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // Thrown when the id is only reserved, meaning the instance refers to itself
                // before it is finished.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (CancelEvent)identityMap.get(identity);
        }
        int key = identityMap.reserve();
        CancelEvent cancelEvent;
        cancelEvent = new CancelEvent();
        // Recorded under both keys so that later back-references in the same parcel return this
        // object.
        identityMap.put(key, cancelEvent);
        identityMap.put(identity, cancelEvent);
        return cancelEvent;
    }
}
