/*
 * Carries a SocialMediaType.ImageLimits through an Android Parcel as an identity key plus its two
 * long limits. The static write and read take a shared IdentityCollection, so within one
 * collection an object met twice is written once and read back as the same instance. writeToParcel
 * and CREATOR start a fresh collection for a single top-level value.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SocialMediaType$ImageLimits$$Parcelable implements Parcelable, ParcelWrapper<SocialMediaType.ImageLimits> {
    private SocialMediaType.ImageLimits imageLimits;
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SocialMediaType$ImageLimits$$Parcelable> CREATOR = new Parcelable.Creator<SocialMediaType$ImageLimits$$Parcelable>() {
        public SocialMediaType$ImageLimits$$Parcelable createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        public SocialMediaType$ImageLimits$$Parcelable readFromParcel(Parcel parcel) {
            return new SocialMediaType$ImageLimits$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SocialMediaType$ImageLimits$$Parcelable[] newArray(int size) {
            return newArrayOf(size);
        }

        public SocialMediaType$ImageLimits$$Parcelable[] newArrayOf(int size) {
            return new SocialMediaType$ImageLimits$$Parcelable[size];
        }
    };

    public SocialMediaType$ImageLimits$$Parcelable(SocialMediaType.ImageLimits limits) {
        this.imageLimits = limits;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(imageLimits, parcel, flags, new IdentityCollection());
    }

    public static void write(SocialMediaType.ImageLimits limits, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(limits);
        // An object already written in this collection goes out only as its key, and read then
        // returns the instance it already built.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(limits));
            // InjectionUtil reads the private fields by their names, so renaming imageMaxFileSize
            // or imageMaxPixels breaks writing, and the order of these two writes must match the
            // constructor arguments in read.
            parcel.writeLong(InjectionUtil.getField(Long.TYPE, SocialMediaType.ImageLimits.class, limits, "imageMaxFileSize").longValue());
            parcel.writeLong(InjectionUtil.getField(Long.TYPE, SocialMediaType.ImageLimits.class, limits, "imageMaxPixels").longValue());
        }
    }

    public SocialMediaType.ImageLimits getParcel() {
        return imageLimits;
    }

    public static SocialMediaType.ImageLimits read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key marks an object still under construction, so seeing it here means a
            // reference loop.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((SocialMediaType.ImageLimits) identityMap.get(identity));
            }
        } else {
            // The slot is reserved before the object exists so that a nested read reaching it can
            // detect a loop; this constructor only reads longs, so nothing nests here.
            int reservation = identityMap.reserve();
            // Arguments are evaluated left to right, so the first long becomes imageMaxFileSize
            // and the second imageMaxPixels; FACEBOOK's limits, for example, go out and come back
            // as 15728640 and -1.
            SocialMediaType.ImageLimits limits = new SocialMediaType.ImageLimits(parcel.readLong(), parcel.readLong());
            identityMap.put(reservation, limits);
            // Both the reserved slot and the key from the stream now point at the finished object,
            // so later references through either resolve to it.
            identityMap.put(identity, limits);
            return limits;
        }
    }
}
