/*
 * Writes a SocialMediaInfo into a Parcel and reads it back as two booleans, a counted list of
 * MediaFileInfo entries, and the error type stored as its enum name. Each MediaFileInfo goes
 * through its own write and read with the same IdentityCollection. An entry or gallery that
 * appears more than once therefore comes back as one shared instance. An instance met again within
 * the same collection is stored as just its key. read must consume values in exactly the order
 * write produces them: enabled, checked, list size, entries, error name.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SocialMediaInfo$$Parcelable implements Parcelable, ParcelWrapper<SocialMediaInfo> {
    private SocialMediaInfo socialMediaInfo;
    public static final Creator<SocialMediaInfo$$Parcelable> CREATOR = new Creator() {
        public SocialMediaInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new SocialMediaInfo$$Parcelable(SocialMediaInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public SocialMediaInfo$$Parcelable[] newArray(int size) {
            return new SocialMediaInfo$$Parcelable[size];
        }
    };

    public SocialMediaInfo$$Parcelable(SocialMediaInfo socialMediaInfo) {
        this.socialMediaInfo = socialMediaInfo;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.socialMediaInfo, parcel, flags, new IdentityCollection());
    }

    public static void write(SocialMediaInfo socialMediaInfo, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // an instance written before is stored as a reference to its identity
        int identity = identityCollection.getKey(socialMediaInfo);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(socialMediaInfo));
            // enabled and checked go out as 1 or 0 ints, in this order, and read pulls them back
            // in the same order.
            parcel.writeInt(((Boolean)InjectionUtil.getField(Boolean.TYPE, SocialMediaInfo.class, socialMediaInfo, "enabled"))?1:0);
            parcel.writeInt(((Boolean)InjectionUtil.getField(Boolean.TYPE, SocialMediaInfo.class, socialMediaInfo, "checked"))?1:0);
            // -1 stands for a null list, while an empty list writes 0 and no entries, so the two
            // cases stay apart after reading.
            if(InjectionUtil.getField(new InjectionUtil.GenericType(), SocialMediaInfo.class, socialMediaInfo, "mediaFileInfos") == null) {
                parcel.writeInt(-1);
            } else {
                // The size is written first so read knows how many entries follow. For example,
                // two entries write 2 and then each entry's key and fields.
                parcel.writeInt(((List)InjectionUtil.getField(new InjectionUtil.GenericType(), SocialMediaInfo.class, socialMediaInfo, "mediaFileInfos")).size());
                Iterator iterator = ((List)InjectionUtil.getField(new InjectionUtil.GenericType(), SocialMediaInfo.class, socialMediaInfo, "mediaFileInfos")).iterator();

                while(iterator.hasNext()) {
                    SocialMediaInfo.MediaFileInfo mediaFileInfo = (SocialMediaInfo.MediaFileInfo)iterator.next();
                    // Passing the shared identityCollection down lets entries and their galleries
                    // be recognised across the whole list.
                    SocialMediaInfo$MediaFileInfo$$Parcelable.write(mediaFileInfo, parcel, flags, identityCollection);
                }
            }

            SocialMediaInfo.ErrorType errorType = (SocialMediaInfo.ErrorType)InjectionUtil.getField(SocialMediaInfo.ErrorType.class, SocialMediaInfo.class, socialMediaInfo, "errorType");
            // The enum is stored by name rather than ordinal; a null errorType is written as a
            // null string and read back as null.
            parcel.writeString(errorType == null?null:errorType.name());
        }
    }

    public SocialMediaInfo getParcel() {
        return this.socialMediaInfo;
    }

    public static SocialMediaInfo read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if(identityCollection.containsKey(identity)) {
            if(identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (SocialMediaInfo)identityCollection.get(identity);
            }
        } else {
            // The key is taken before the entries are read, in the same order write assigned keys.
            // A nested read that meets this key while it is still reserved stops with the loop
            // exception.
            int reservation = identityCollection.reserve();
            boolean enabled = parcel.readInt() == 1;
            boolean checked= parcel.readInt() == 1;

            // a negative size marks a null list
            int size = parcel.readInt();
            ArrayList mediaFileInfos;
            if(size < 0) {
                mediaFileInfos = null;
            } else {
                // Any size of zero or more yields a non-null list, so 0 gives an empty list.
                mediaFileInfos = new ArrayList(size);

                for(int index = 0; index < size; ++index) {
                    SocialMediaInfo.MediaFileInfo mediaFileInfo = SocialMediaInfo$MediaFileInfo$$Parcelable.read(parcel, identityCollection);
                    mediaFileInfos.add(mediaFileInfo);
                }
            }

            final SocialMediaInfo socialMediaInfo = new SocialMediaInfo(enabled, checked, mediaFileInfos);
            // The object is stored under the reserved key right after construction. errorType has
            // no constructor parameter, so it is set afterwards through InjectionUtil before the
            // written key is mapped.
            identityCollection.put(reservation, socialMediaInfo);
            String errorName = parcel.readString();
            // Enum.valueOf throws IllegalArgumentException if the name matches no ErrorType
            // constant, for example after a constant is renamed.
            SocialMediaInfo.ErrorType error = errorName == null?null: Enum.valueOf(SocialMediaInfo.ErrorType.class, errorName);
            InjectionUtil.setField(SocialMediaInfo.class, socialMediaInfo, "errorType", error);
            identityCollection.put(identity, socialMediaInfo);
            return socialMediaInfo;
        }
    }

    public int describeContents() {
        return 0;
    }
}
