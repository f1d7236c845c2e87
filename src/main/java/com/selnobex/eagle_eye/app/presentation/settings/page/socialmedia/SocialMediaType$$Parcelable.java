/*
 * Wraps a SocialMediaType so it can travel in an Android Parcel, storing the constant by its name.
 * writeToParcel and CREATOR each start a new IdentityCollection and hand off to the static write
 * and read, which other wrappers can call with a shared collection. Each value goes out as an
 * identity key, followed by its name only the first time that value is seen, and read consumes the
 * same sequence in the same order.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SocialMediaType$$Parcelable implements Parcelable, ParcelWrapper<SocialMediaType> {
    private SocialMediaType socialMediaType;
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SocialMediaType$$Parcelable> CREATOR = new Parcelable.Creator<SocialMediaType$$Parcelable>() {
        public SocialMediaType$$Parcelable createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        public SocialMediaType$$Parcelable readFromParcel(Parcel parcel) {
            return new SocialMediaType$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SocialMediaType$$Parcelable[] newArray(int size) {
            return newArrayOf(size);
        }

        public SocialMediaType$$Parcelable[] newArrayOf(int size) {
            return new SocialMediaType$$Parcelable[size];
        }
    };

    public SocialMediaType$$Parcelable(SocialMediaType type) {
        this.socialMediaType = type;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(socialMediaType, parcel, flags, new IdentityCollection());
    }

    public static void write(SocialMediaType type, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for a value not yet written; otherwise only the earlier key goes out, so
        // read finds the value in its map instead of reading a name.
        int identity = identityMap.getKey(type);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(type));
            // A null type is written as a null string, and read turns that back into null.
            parcel.writeString(type == null ? (String) null : type.name());
        }
    }

    public SocialMediaType getParcel() {
        return socialMediaType;
    }

    public static SocialMediaType read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key belongs to an object that is still being built, so meeting it again
            // means a reference loop and reading stops.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return ((SocialMediaType) identityMap.get(identity));
            }
        } else {
            String name = parcel.readString();
            // Enum.valueOf throws if the stored name matches no constant of SocialMediaType.
            SocialMediaType value = name == null ? (SocialMediaType) null : (SocialMediaType) Enum.valueOf(SocialMediaType.class, name);
            // Stored under the key from the stream so a later reference to the same key returns
            // this constant without reading a name.
            identityMap.put(identity, value);
            return value;
        }
    }
}
