/*
 * Wraps a NegativeEvent so it can be sent through an Android Parcel. The static write and read
 * share one IdentityCollection, so an instance written twice in one pass comes back as a single
 * object. writeToParcel and CREATOR each open a new collection. Only the identity int is stored,
 * because the class has no fields.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NegativeEvent$$Parcelable
    implements Parcelable, ParcelWrapper<NegativeEvent>
{
  private NegativeEvent negativeEvent;
  
  public final static Creator<NegativeEvent$$Parcelable> CREATOR = new Creator<NegativeEvent$$Parcelable>(){
    @Override public NegativeEvent$$Parcelable createFromParcel(Parcel parcel) {
      return new NegativeEvent$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public NegativeEvent$$Parcelable[] newArray(int size) {
      return new NegativeEvent$$Parcelable[size];
    }

    };

  public NegativeEvent$$Parcelable(NegativeEvent negativeEvent){
    this.negativeEvent = negativeEvent;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A new collection is made on each call, so shared-instance tracking covers only a single
    // top-level write.
    write(negativeEvent, parcel, flags, new IdentityCollection());
  }

  public static void write(NegativeEvent negativeEvent, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(negativeEvent);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(negativeEvent));
    }
  }

  @Override
  public NegativeEvent getParcel() {
    return negativeEvent;
  }

  public static NegativeEvent read(Parcel parcel, IdentityCollection identityMap) {
    NegativeEvent negativeEvent;
    int identity = parcel.readInt();
    if(identityMap.containsKey(identity)){
      if(identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (NegativeEvent)identityMap.get(identity);
    }
    int id = identityMap.reserve();
    // read always builds a plain NegativeEvent and reads nothing after the key. A subclass such as
    // UsbAccessoryNegativeEvent written through this wrapper would therefore return as the base
    // type without its flag. Subtypes go through their own wrappers.
    negativeEvent = new NegativeEvent();
    identityMap.put(id, negativeEvent);
    identityMap.put(identity, negativeEvent);
    return negativeEvent;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
