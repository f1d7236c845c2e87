/*
 * Serialises a MediaFileInfo into a Parcel and rebuilds it through its six-argument constructor.
 * The ExplorerItem and both GalleryItem fields are delegated to their own write and read methods
 * with the shared IdentityCollection. So when gallery and createdGallery are the same object, the
 * second is written as a key only, and both fields refer to one instance after reading. The order
 * must be identical in write and read: item, title, description, gallery, error reason name,
 * createdGallery.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SocialMediaInfo$MediaFileInfo$$Parcelable implements Parcelable, ParcelWrapper<SocialMediaInfo.MediaFileInfo> {
    private SocialMediaInfo.MediaFileInfo mediaFileInfo;
    public static final Creator<SocialMediaInfo$MediaFileInfo$$Parcelable> CREATOR = new Creator() {
        public SocialMediaInfo$MediaFileInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new SocialMediaInfo$MediaFileInfo$$Parcelable(SocialMediaInfo$MediaFileInfo$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public SocialMediaInfo$MediaFileInfo$$Parcelable[] newArray(int size) {
            return new SocialMediaInfo$MediaFileInfo$$Parcelable[size];
        }
    };

    public SocialMediaInfo$MediaFileInfo$$Parcelable(SocialMediaInfo.MediaFileInfo mediaFileInfo) {
        this.mediaFileInfo = mediaFileInfo;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.mediaFileInfo, parcel, flags, new IdentityCollection());
    }

    public static void write(SocialMediaInfo.MediaFileInfo mediaFileInfo, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // an instance written before is stored as a reference to its identity
        int identity = identityCollection.getKey(mediaFileInfo);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityCollection.put(mediaFileInfo));
            // The nested ExplorerItem is written in place, between this entry's key and its title,
            // so read must call ExplorerItem$$Parcelable.read at the same point.
            ExplorerItem$$Parcelable.write((ExplorerItem)InjectionUtil.getField(ExplorerItem.class, SocialMediaInfo.MediaFileInfo.class, mediaFileInfo, "item"), parcel, flags, identityCollection);
            // Parcel.writeString accepts null, so a null title or description comes back as null.
            parcel.writeString((String)InjectionUtil.getField(String.class, SocialMediaInfo.MediaFileInfo.class, mediaFileInfo, "title"));
            parcel.writeString((String)InjectionUtil.getField(String.class, SocialMediaInfo.MediaFileInfo.class, mediaFileInfo, "description"));
            GalleryItem$$Parcelable.write((GalleryItem)InjectionUtil.getField(GalleryItem.class, SocialMediaInfo.MediaFileInfo.class, mediaFileInfo, "gallery"), parcel, flags, identityCollection);
            SocialMediaInfo.ErrorReason errorReason = (SocialMediaInfo.ErrorReason)InjectionUtil.getField(SocialMediaInfo.ErrorReason.class, SocialMediaInfo.MediaFileInfo.class, mediaFileInfo, "errorReason");
            // errorReason is written by name between the two galleries; moving it requires the
            // same move in read.
            parcel.writeString(errorReason == null?null:errorReason.name());
            GalleryItem$$Parcelable.write((GalleryItem)InjectionUtil.getField(GalleryItem.class, SocialMediaInfo.MediaFileInfo.class, mediaFileInfo, "createdGallery"), parcel, flags, identityCollection);
        }
    }

    public SocialMediaInfo.MediaFileInfo getParcel() {
        return this.mediaFileInfo;
    }

    public static SocialMediaInfo.MediaFileInfo read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if(identityCollection.containsKey(identity)) {
            if(identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (SocialMediaInfo.MediaFileInfo)identityCollection.get(identity);
            }
        } else {
            // A key is reserved before the nested item and galleries are read, matching the point
            // where write registered this instance.
            int reservation = identityCollection.reserve();
            ExplorerItem item = ExplorerItem$$Parcelable.read(parcel, identityCollection);
            String title = parcel.readString();
            String description = parcel.readString();
            GalleryItem gallery = GalleryItem$$Parcelable.read(parcel, identityCollection);
            String s = parcel.readString();
            // A null string means no reason; an unknown name makes Enum.valueOf throw
            // IllegalArgumentException.
            SocialMediaInfo.ErrorReason reason = s == null?null: Enum.valueOf(SocialMediaInfo.ErrorReason.class, s);
            GalleryItem createdGallery = GalleryItem$$Parcelable.read(parcel, identityCollection);

            // Every field is read before construction because item is final and set only through a
            // constructor. The reserved key and the written key then both map to the new object.
            final SocialMediaInfo.MediaFileInfo mediaFileInfo = new SocialMediaInfo.MediaFileInfo(item, title, description, gallery, reason, createdGallery);
            identityCollection.put(reservation, mediaFileInfo);
            identityCollection.put(identity, mediaFileInfo);
            return mediaFileInfo;
        }
    }

    public int describeContents() {
        return 0;
    }
}
