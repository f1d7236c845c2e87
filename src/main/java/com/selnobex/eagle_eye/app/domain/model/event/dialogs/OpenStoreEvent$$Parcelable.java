/*
 * Wraps an OpenStoreEvent for transport in an Android Parcel. Since the event has no fields, write
 * emits only the instance's identity key, and read turns that key back into an instance. The
 * IdentityCollection passed to both methods makes repeated references within one pass resolve to
 * one object. The Parcelable entry points each start their own collection.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OpenStoreEvent$$Parcelable
    implements Parcelable, ParcelWrapper<OpenStoreEvent>
{
  private OpenStoreEvent openStoreEvent;
  
  public final static Creator<OpenStoreEvent$$Parcelable> CREATOR = new Creator<OpenStoreEvent$$Parcelable>(){
    @Override public OpenStoreEvent$$Parcelable createFromParcel(Parcel parcel) {
      return new OpenStoreEvent$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public OpenStoreEvent$$Parcelable[] newArray(int size) {
      return new OpenStoreEvent$$Parcelable[size];
    }

    };

  public OpenStoreEvent$$Parcelable(OpenStoreEvent openStoreEvent){
    this.openStoreEvent = openStoreEvent;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(openStoreEvent, parcel, flags, new IdentityCollection());
  }

  public static void write(OpenStoreEvent openStoreEvent, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(openStoreEvent);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put records the instance and returns its new key. A later write of the same object in this
      // pass reuses that key.
      parcel.writeInt(identityMap.put(openStoreEvent));
    }
  }

  @Override
  public OpenStoreEvent getParcel() {
    return openStoreEvent;
  }

  public static OpenStoreEvent read(Parcel parcel, IdentityCollection identityMap) {
    OpenStoreEvent openStoreEvent;
    int identity = parcel.readInt();
    if(identityMap.containsKey(identity)){
      if(identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (OpenStoreEvent)identityMap.get(identity);
    }
    // The reserved id is filled right after construction. The object is then mapped under both
    // that id and the parcel's identity, so a later read of either key returns this same object.
    int id = identityMap.reserve();
    openStoreEvent = new OpenStoreEvent();
    identityMap.put(id, openStoreEvent);
    identityMap.put(identity, openStoreEvent);
    return openStoreEvent;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
