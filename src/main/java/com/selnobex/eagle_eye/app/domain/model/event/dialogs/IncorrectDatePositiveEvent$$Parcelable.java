/*
 * Lets an IncorrectDatePositiveEvent travel through an Android Parcel by wrapping it.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to the static write
 * and read. Other wrappers can call those two methods with a collection they already share.
 * Because the event has no fields, the parcel holds only one int for it: the instance's identity
 * key.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IncorrectDatePositiveEvent$$Parcelable
    implements Parcelable, ParcelWrapper<IncorrectDatePositiveEvent>
{
  private IncorrectDatePositiveEvent incorrectDatePositiveEvent;
  
  /**
   * Android finds this static field by its name when rebuilding the wrapper from a parcel.
   * createFromParcel must consume values in the same order that write produced them.
   */
  public final static Creator<IncorrectDatePositiveEvent$$Parcelable> CREATOR = new Creator<IncorrectDatePositiveEvent$$Parcelable>(){
    @Override public IncorrectDatePositiveEvent$$Parcelable createFromParcel(Parcel parcel) {
      return new IncorrectDatePositiveEvent$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public IncorrectDatePositiveEvent$$Parcelable[] newArray(int size) {
      return new IncorrectDatePositiveEvent$$Parcelable[size];
    }

    };

  public IncorrectDatePositiveEvent$$Parcelable(IncorrectDatePositiveEvent incorrectDatePositiveEvent){
    this.incorrectDatePositiveEvent = incorrectDatePositiveEvent;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(incorrectDatePositiveEvent, parcel, flags, new IdentityCollection());
  }

  public static void write(IncorrectDatePositiveEvent incorrectDatePositiveEvent, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an instance not yet seen in this collection. An instance that was
    // already seen is written as its existing key alone.
    int identity = identityMap.getKey(incorrectDatePositiveEvent);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(incorrectDatePositiveEvent));
    }
  }

  @Override
  public IncorrectDatePositiveEvent getParcel() {
    return incorrectDatePositiveEvent;
  }

  public static IncorrectDatePositiveEvent read(Parcel parcel, IdentityCollection identityMap) {
    IncorrectDatePositiveEvent incorrectDatePositiveEvent;
    int identity = parcel.readInt();
    // A key already in the map means this instance was read earlier in the same pass, so that same
    // object is returned instead of a copy. A key that is only reserved belongs to an object still
    // under construction, so reading stops with an exception.
    if(identityMap.containsKey(identity)){
      if(identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (IncorrectDatePositiveEvent)identityMap.get(identity);
    }
    int id = identityMap.reserve();
    incorrectDatePositiveEvent = new IncorrectDatePositiveEvent();
    identityMap.put(id, incorrectDatePositiveEvent);
    identityMap.put(identity, incorrectDatePositiveEvent);
    return incorrectDatePositiveEvent;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
