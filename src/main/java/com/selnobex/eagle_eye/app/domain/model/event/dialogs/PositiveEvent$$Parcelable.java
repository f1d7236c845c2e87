/*
 * Wraps a PositiveEvent for Android Parcel transport. write sends only the identity key, and read
 * maps that key back to a single instance per IdentityCollection. writeToParcel and CREATOR start
 * fresh collections, while the static methods let callers share one collection across several
 * objects.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PositiveEvent$$Parcelable
    implements Parcelable, ParcelWrapper<PositiveEvent>
{
  private PositiveEvent positiveEvent;
  
  public final static Creator<PositiveEvent$$Parcelable> CREATOR = new Creator<PositiveEvent$$Parcelable>(){
    @Override public PositiveEvent$$Parcelable createFromParcel(Parcel parcel) {
      return new PositiveEvent$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public PositiveEvent$$Parcelable[] newArray(int size) {
      return new PositiveEvent$$Parcelable[size];
    }

    };

  public PositiveEvent$$Parcelable(PositiveEvent positiveEvent){
    this.positiveEvent = positiveEvent;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Flags are passed along without being used, because this type writes nothing beyond its key.
    write(positiveEvent, parcel, flags, new IdentityCollection());
  }

  public static void write(PositiveEvent positiveEvent, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(positiveEvent);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(positiveEvent));
    }
  }

  @Override
  public PositiveEvent getParcel() {
    return positiveEvent;
  }

  public static PositiveEvent read(Parcel parcel, IdentityCollection identityMap) {
    PositiveEvent positiveEvent;
    int identity = parcel.readInt();
    if(identityMap.containsKey(identity)){
      if(identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (PositiveEvent)identityMap.get(identity);
    }
    int id = identityMap.reserve();
    // read always constructs the base PositiveEvent, so the parcel keeps no record of a subtype.
    // Subtypes such as RemoveViewerEvent have their own wrappers, which also carry their fields.
    positiveEvent = new PositiveEvent();
    identityMap.put(id, positiveEvent);
    identityMap.put(identity, positiveEvent);
    return positiveEvent;
  }

  @Override
  public int describeContents() {
    // 0 declares that the parcel holds no file descriptors; only ints are written.
    return 0;
  }
}
