/*
 * Passes a ConnectionFailedPositiveEvent through an Android Parcel using Parceler's
 * IdentityCollection. write emits only an identity int and no field data, including nothing
 * inherited from PositiveEvent. On read, an id already seen returns the same instance, a
 * still-reserved id aborts with ParcelerRuntimeException, and any other id yields a newly
 * constructed event recorded in the collection.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ConnectionFailedPositiveEvent$$Parcelable
    implements Parcelable, ParcelWrapper<ConnectionFailedPositiveEvent>
{

    /**
     * The wrapped event, returned as is by getParcel.
     */
    private ConnectionFailedPositiveEvent connectionFailedPositiveEvent;

    public static final Parcelable.Creator<ConnectionFailedPositiveEvent$$Parcelable> CREATOR
            = new Creator<ConnectionFailedPositiveEvent$$Parcelable>() {
        @Override
        public ConnectionFailedPositiveEvent$$Parcelable createFromParcel(Parcel parcel) {
            // Every unparcel starts its own IdentityCollection, so ids resolve only within one
            // parcel.
            return new ConnectionFailedPositiveEvent$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ConnectionFailedPositiveEvent$$Parcelable[] newArray(int size) {
            return new ConnectionFailedPositiveEvent$$Parcelable[size];
        }
    };

    public ConnectionFailedPositiveEvent$$Parcelable(ConnectionFailedPositiveEvent event) {
        connectionFailedPositiveEvent = event;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(connectionFailedPositiveEvent, parcel, flags, new IdentityCollection());
    }

    /**
     * Writing the same instance twice through one identityMap emits its id twice and nothing else,
     * which read maps back to a single object.
     */
    public static void write(ConnectionFailedPositiveEvent event, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(event);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(event));
    }

    @Override
    public ConnectionFailedPositiveEvent getParcel() {
        return connectionFailedPositiveEvent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds through the no-argument constructor, since the parcel carries no field values for
     * this type.
     */
    public static ConnectionFailedPositiveEvent read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved but unfilled id shows the event is needed before its own construction
            // finished.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ConnectionFailedPositiveEvent)identityMap.get(identity);
        }
        int key = identityMap.reserve();
        ConnectionFailedPositiveEvent connectionFailedPositiveEvent;
        connectionFailedPositiveEvent = new ConnectionFailedPositiveEvent();
        // Both the reserved key and the id from the parcel must map to the instance, or later
        // back-references would find nothing.
        identityMap.put(key, connectionFailedPositiveEvent);
        identityMap.put(identity, connectionFailedPositiveEvent);
        return connectionFailedPositiveEvent;
    }
}
