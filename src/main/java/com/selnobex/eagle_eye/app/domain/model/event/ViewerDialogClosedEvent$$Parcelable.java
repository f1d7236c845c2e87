/*
 * Moves a ViewerDialogClosedEvent through an Android Parcel with Parceler's identity tracking. The
 * event has no fields of its own, so only an identity int is written. Reading restores a newly
 * constructed instance, or the instance already restored for the same id within the same parcel.
 * writeToParcel and CREATOR each open their own IdentityCollection, which scopes the ids to one
 * parcel.
 */
package com.selnobex.eagle_eye.app.domain.model.event;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ViewerDialogClosedEvent$$Parcelable
    implements Parcelable, ParcelWrapper<ViewerDialogClosedEvent>
{

    /**
     * The instance passed to the constructor, which getParcel hands back.
     */
    private ViewerDialogClosedEvent viewerDialogClosedEvent;

    public static final Parcelable.Creator<ViewerDialogClosedEvent$$Parcelable> CREATOR
            = new Creator<ViewerDialogClosedEvent$$Parcelable>() {
        @Override
        public ViewerDialogClosedEvent$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection per parcel keeps ids from one parcel from resolving
            // against another.
            return new ViewerDialogClosedEvent$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ViewerDialogClosedEvent$$Parcelable[] newArray(int size) {
            return new ViewerDialogClosedEvent$$Parcelable[size];
        }
    };

    public ViewerDialogClosedEvent$$Parcelable(ViewerDialogClosedEvent event) {
        viewerDialogClosedEvent = event;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(viewerDialogClosedEvent, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes only an id: a back-reference when the instance is already in identityMap, otherwise a
     * newly assigned id.
     */
    public static void write(ViewerDialogClosedEvent event, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(event);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(event));
    }

    @Override
    public ViewerDialogClosedEvent getParcel() {
        return viewerDialogClosedEvent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No field data follows the id, so building the event means only constructing it and recording
     * it under the id.
     */
    public static ViewerDialogClosedEvent read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A still-reserved id means the object is referenced while it is being built; reading
            // stops with ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ViewerDialogClosedEvent)identityMap.get(identity);
        }
        int key = identityMap.reserve();
        ViewerDialogClosedEvent viewerDialogClosedEvent;
        viewerDialogClosedEvent = new ViewerDialogClosedEvent();
        // Stored under both the reserved key and the parcel id, so either lookup later finds this
        // instance.
        identityMap.put(key, viewerDialogClosedEvent);
        identityMap.put(identity, viewerDialogClosedEvent);
        return viewerDialogClosedEvent;
    }
}
