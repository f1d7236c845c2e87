/*
 * Moves a UsbAccessoryNegativeEvent through a Parcel together with its rejection flag. write emits
 * the identity key and, for an instance seen for the first time, the flag as an int. read takes
 * the key, then the flag, and builds the event through its boolean constructor. As in the other
 * event wrappers, the static methods accept a shared IdentityCollection, while the Parcelable
 * entry points start a fresh one.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UsbAccessoryNegativeEvent$$Parcelable
    implements Parcelable, ParcelWrapper<UsbAccessoryNegativeEvent>
{
  private UsbAccessoryNegativeEvent usbAccessoryNegativeEvent;
  
  public final static Creator<UsbAccessoryNegativeEvent$$Parcelable> CREATOR = new Creator<UsbAccessoryNegativeEvent$$Parcelable>(){
    @Override public UsbAccessoryNegativeEvent$$Parcelable createFromParcel(Parcel parcel) {
      return new UsbAccessoryNegativeEvent$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public UsbAccessoryNegativeEvent$$Parcelable[] newArray(int size) {
      return new UsbAccessoryNegativeEvent$$Parcelable[size];
    }

    };

  public UsbAccessoryNegativeEvent$$Parcelable(UsbAccessoryNegativeEvent usbAccessoryNegativeEvent){
    this.usbAccessoryNegativeEvent = usbAccessoryNegativeEvent;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(usbAccessoryNegativeEvent, parcel, flags, new IdentityCollection());
  }

  public static void write(UsbAccessoryNegativeEvent usbAccessoryNegativeEvent, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(usbAccessoryNegativeEvent);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(usbAccessoryNegativeEvent));
      // The field is private, so it is fetched reflectively by the name "isRejected". Renaming the
      // field without changing this string breaks writing. true is sent as 1 and false as 0.
      parcel.writeInt(InjectionUtil.getField(boolean.class, UsbAccessoryNegativeEvent.class, usbAccessoryNegativeEvent, "isRejected").booleanValue()?1:0);
    }
  }

  @Override
  public UsbAccessoryNegativeEvent getParcel() {
    return usbAccessoryNegativeEvent;
  }

  public static UsbAccessoryNegativeEvent read(Parcel parcel, IdentityCollection identityMap) {
    UsbAccessoryNegativeEvent usbAccessoryNegativeEvent;
    int identity = parcel.readInt();
    if(identityMap.containsKey(identity)){
      if(identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (UsbAccessoryNegativeEvent)identityMap.get(identity);
    }
    int id = identityMap.reserve();
    // Only exactly 1 becomes true; any other int, for example 2, becomes false.
    boolean isRejected = parcel.readInt() == 1;
    usbAccessoryNegativeEvent = new UsbAccessoryNegativeEvent(isRejected);
    identityMap.put(id, usbAccessoryNegativeEvent);
    identityMap.put(identity, usbAccessoryNegativeEvent);
    return usbAccessoryNegativeEvent;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
