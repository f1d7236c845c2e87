/*
 * Sends a DisconnectEvent through an Android Parcel using Parceler's identity tracking. Only an
 * identity int is stored, because the type has no fields. read turns a repeated id into the
 * instance it already built, and otherwise constructs a new DisconnectEvent and caches it under
 * that id.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DisconnectEvent$$Parcelable
    implements Parcelable, ParcelWrapper<DisconnectEvent>
{

    /**
     * The event given to the constructor, and the value getParcel returns.
     */
    private DisconnectEvent disconnectEvent;

    public static final Parcelable.Creator<DisconnectEvent$$Parcelable> CREATOR
            = new Creator<DisconnectEvent$$Parcelable>() {
        @Override
        public DisconnectEvent$$Parcelable createFromParcel(Parcel parcel) {
            // A new IdentityCollection per parcel limits ids to that parcel.
            return new DisconnectEvent$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public DisconnectEvent$$Parcelable[] newArray(int size) {
            return new DisconnectEvent$$Parcelable[size];
        }
    };

    public DisconnectEvent$$Parcelable(DisconnectEvent event) {
        disconnectEvent = event;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(disconnectEvent, parcel, flags, new IdentityCollection());
    }

    /**
     * identityMap must be the one shared by the whole parcel, so repeated instances collapse to
     * one id.
     */
    public static void write(DisconnectEvent event, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(event);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(event));
    }

    @Override
    public DisconnectEvent getParcel() {
        return disconnectEvent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The single id decides everything: cached instance, loop error, or new instance.
     */
    public static DisconnectEvent read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // Stops reading when the id is reserved, meaning the object is still under
                // construction and refers to itself.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DisconnectEvent)identityMap.get(identity);
        }
        int key = identityMap.reserve();
        DisconnectEvent disconnectEvent;
        disconnectEvent = new DisconnectEvent();
        // Cached under both keys so either lookup returns the same event.
        identityMap.put(key, disconnectEvent);
        identityMap.put(identity, disconnectEvent);
        return disconnectEvent;
    }
}
