/*
 * Carries a SocialMediaType.VideoLimits through an Android Parcel as an identity key plus three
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

public class SocialMediaType$VideoLimits$$Parcelable implements Parcelable, ParcelWrapper<SocialMediaType.VideoLimits> {
    private SocialMediaType.VideoLimits videoLimits;
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SocialMediaType$VideoLimits$$Parcelable> CREATOR = new Parcelable.Creator<SocialMediaType$VideoLimits$$Parcelable>() {
        public SocialMediaType$VideoLimits$$Parcelable createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        public SocialMediaType$VideoLimits$$Parcelable readFromParcel(Parcel parcel) {
            return new SocialMediaType$VideoLimits$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SocialMediaType$VideoLimits$$Parcelable[] newArray(int size) {
            return newArrayOf(size);
        }

        public SocialMediaType$VideoLimits$$Parcelable[] newArrayOf(int size) {
            return new SocialMediaType$VideoLimits$$Parcelable[size];
        }
    };

    public SocialMediaType$VideoLimits$$Parcelable(SocialMediaType.VideoLimits limits) {
        this.videoLimits = limits;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(videoLimits, parcel, flags, new IdentityCollection());
    }

    public static void write(SocialMediaType.VideoLimits limits, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(limits);
        // An object already written in this collection goes out only as its key, and read returns
        // the instance it built earlier.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(limits));
            // InjectionUtil reads the private fields by name, so renaming any of the three breaks
            // writing; they are written as file size, minimum duration, maximum duration, the same
            // order the constructor in read expects.
            parcel.writeLong(InjectionUtil.getField(Long.TYPE, SocialMediaType.VideoLimits.class, limits, "videoMaxFileSize").longValue());
            parcel.writeLong(InjectionUtil.getField(Long.TYPE, SocialMediaType.VideoLimits.class, limits, "videoMinDurationMs").longValue());
            parcel.writeLong(InjectionUtil.getField(Long.TYPE, SocialMediaType.VideoLimits.class, limits, "videoMaxDurationMs").longValue());
        }
    }

    public SocialMediaType.VideoLimits getParcel() {
        return videoLimits;
    }

    public static SocialMediaType.VideoLimits read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key marks an object still under construction, so meeting it again signals
            // a reference loop.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((SocialMediaType.VideoLimits) identityMap.get(identity));
            }
        } else {
            // The slot is reserved before construction so a nested read reaching it can detect a
            // loop; only longs are read here, so nothing nests.
            int reservation = identityMap.reserve();
            // Arguments are evaluated left to right into file size, minimum duration and maximum
            // duration; INSTAGRAM's limits, for example, come back as -1, 3000 and 600000.
            SocialMediaType.VideoLimits limits = new SocialMediaType.VideoLimits(parcel.readLong(), parcel.readLong(), parcel.readLong());
            identityMap.put(reservation, limits);
            // Both the reserved slot and the stream's key point at the finished object, so either
            // resolves to it later.
            identityMap.put(identity, limits);
            return limits;
        }
    }
}
