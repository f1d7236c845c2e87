/*
 * Carries a FwUpdateReadyPositiveEvent through an Android Parcel with Parceler's identity-based
 * scheme. write stores only an identity int, with no values from this class or from PositiveEvent.
 * read either returns the instance already restored for that id in the same IdentityCollection or
 * constructs a new event and records it. writeToParcel and CREATOR each begin a fresh collection,
 * so ids never cross parcels.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FwUpdateReadyPositiveEvent$$Parcelable
    implements Parcelable, ParcelWrapper<FwUpdateReadyPositiveEvent>
{

    /**
     * Holds the event passed to the constructor for getParcel to return.
     */
    private FwUpdateReadyPositiveEvent fwUpdateReadyPositiveEvent;

    public static final Parcelable.Creator<FwUpdateReadyPositiveEvent$$Parcelable> CREATOR
            = new Creator<FwUpdateReadyPositiveEvent$$Parcelable>() {
        @Override
        public FwUpdateReadyPositiveEvent$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection per unparcel keeps ids scoped to this one parcel.
            return new FwUpdateReadyPositiveEvent$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public FwUpdateReadyPositiveEvent$$Parcelable[] newArray(int size) {
            return new FwUpdateReadyPositiveEvent$$Parcelable[size];
        }
    };

    public FwUpdateReadyPositiveEvent$$Parcelable(FwUpdateReadyPositiveEvent event) {
        fwUpdateReadyPositiveEvent = event;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(fwUpdateReadyPositiveEvent, parcel, flags, new IdentityCollection());
    }

    /**
     * When getKey finds the instance, only its earlier id is written as a back-reference;
     * otherwise put assigns and returns a new id.
     */
    public static void write(FwUpdateReadyPositiveEvent event, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(event);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(event));
    }

    @Override
    public FwUpdateReadyPositiveEvent getParcel() {
        return fwUpdateReadyPositiveEvent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel holds nothing beyond the id, so a new event is built with its no-argument
     * constructor.
     */
    public static FwUpdateReadyPositiveEvent read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved id means the object is referenced inside its own construction, which
            // cannot be resolved.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (FwUpdateReadyPositiveEvent)identityMap.get(identity);
        }
        int key = identityMap.reserve();
        FwUpdateReadyPositiveEvent fwUpdateReadyPositiveEvent;
        fwUpdateReadyPositiveEvent = new FwUpdateReadyPositiveEvent();
        // Registered under both the reserved key and the parcel id so later references return this
        // instance.
        identityMap.put(key, fwUpdateReadyPositiveEvent);
        identityMap.put(identity, fwUpdateReadyPositiveEvent);
        return fwUpdateReadyPositiveEvent;
    }
}
