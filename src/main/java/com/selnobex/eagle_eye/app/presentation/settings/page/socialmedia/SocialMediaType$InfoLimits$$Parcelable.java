/*
 * Carries a SocialMediaType.InfoLimits through an Android Parcel as an identity key plus its two
 * int length limits. The static write and read take a shared IdentityCollection, so within one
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

public class SocialMediaType$InfoLimits$$Parcelable implements Parcelable, ParcelWrapper<SocialMediaType.InfoLimits> {
    private SocialMediaType.InfoLimits infoLimits;
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SocialMediaType$InfoLimits$$Parcelable> CREATOR = new Parcelable.Creator<SocialMediaType$InfoLimits$$Parcelable>() {
        public SocialMediaType$InfoLimits$$Parcelable createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        public SocialMediaType$InfoLimits$$Parcelable readFromParcel(Parcel parcel) {
            return new SocialMediaType$InfoLimits$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SocialMediaType$InfoLimits$$Parcelable[] newArray(int size) {
            return newArrayOf(size);
        }

        public SocialMediaType$InfoLimits$$Parcelable[] newArrayOf(int size) {
            return new SocialMediaType$InfoLimits$$Parcelable[size];
        }
    };

    public SocialMediaType$InfoLimits$$Parcelable(SocialMediaType.InfoLimits limits) {
        this.infoLimits = limits;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(infoLimits, parcel, flags, new IdentityCollection());
    }

    public static void write(SocialMediaType.InfoLimits limits, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(limits);
        // Within one collection an object seen before is written only as its key, which read maps
        // back to the instance it already built.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(limits));
            // InjectionUtil reads the private fields by name, so renaming titleLength or
            // descriptionLength breaks writing; the write order must match the constructor
            // argument order used in read.
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, SocialMediaType.InfoLimits.class, limits, "titleLength").intValue());
            parcel.writeInt(InjectionUtil.getField(Integer.TYPE, SocialMediaType.InfoLimits.class, limits, "descriptionLength").intValue());
        }
    }

    public SocialMediaType.InfoLimits getParcel() {
        return infoLimits;
    }

    public static SocialMediaType.InfoLimits read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key belongs to an object still being built, so meeting it again means a
            // reference loop.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((SocialMediaType.InfoLimits) identityMap.get(identity));
            }
        } else {
            // Reserving the slot first lets a nested read detect a loop; construction here only
            // reads ints, so nothing nests.
            int reservation = identityMap.reserve();
            // The first int read becomes titleLength and the second descriptionLength; PINTEREST's
            // limits, for example, travel as -2 then 500.
            SocialMediaType.InfoLimits limits = new SocialMediaType.InfoLimits(parcel.readInt(), parcel.readInt());
            identityMap.put(reservation, limits);
            // Both keys point at the finished object so later references through either of them
            // return this same instance.
            identityMap.put(identity, limits);
            return limits;
        }
    }
}
