/*
 * Wraps a ShowAppSettingsPositiveEvent so it can cross an Android Parcel. The event has no fields,
 * so the parcel contains only its identity key. write registers the instance in the
 * IdentityCollection, and read uses the same collection to return one object for a key that
 * repeats. writeToParcel and CREATOR each begin a new collection.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ShowAppSettingsPositiveEvent$$Parcelable
    implements Parcelable, ParcelWrapper<ShowAppSettingsPositiveEvent>
{
  private ShowAppSettingsPositiveEvent showAppSettingsPositiveEvent;
  
  public final static Creator<ShowAppSettingsPositiveEvent$$Parcelable> CREATOR = new Creator<ShowAppSettingsPositiveEvent$$Parcelable>(){
    @Override public ShowAppSettingsPositiveEvent$$Parcelable createFromParcel(Parcel parcel) {
      return new ShowAppSettingsPositiveEvent$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public ShowAppSettingsPositiveEvent$$Parcelable[] newArray(int size) {
      return new ShowAppSettingsPositiveEvent$$Parcelable[size];
    }

    };

  public ShowAppSettingsPositiveEvent$$Parcelable(ShowAppSettingsPositiveEvent showAppSettingsPositiveEvent){
    this.showAppSettingsPositiveEvent = showAppSettingsPositiveEvent;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(showAppSettingsPositiveEvent, parcel, flags, new IdentityCollection());
  }

  public static void write(ShowAppSettingsPositiveEvent showAppSettingsPositiveEvent, Parcel parcel, int flags, IdentityCollection identityMap) {
    // Suppose the same event is written twice in one pass. The first write puts it and emits the
    // returned key, say k, and the second write emits k again. read builds the object when it
    // meets the first k and returns that same object for the second.
    int identity = identityMap.getKey(showAppSettingsPositiveEvent);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(showAppSettingsPositiveEvent));
    }
  }

  @Override
  public ShowAppSettingsPositiveEvent getParcel() {
    return showAppSettingsPositiveEvent;
  }

  public static ShowAppSettingsPositiveEvent read(Parcel parcel, IdentityCollection identityMap) {
    ShowAppSettingsPositiveEvent showAppSettingsPositiveEvent;
    int identity = parcel.readInt();
    if(identityMap.containsKey(identity)){
      if(identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (ShowAppSettingsPositiveEvent)identityMap.get(identity);
    }
    int id = identityMap.reserve();
    // The plain constructor suffices, because there is no state to restore.
    showAppSettingsPositiveEvent = new ShowAppSettingsPositiveEvent();
    identityMap.put(id, showAppSettingsPositiveEvent);
    identityMap.put(identity, showAppSettingsPositiveEvent);
    return showAppSettingsPositiveEvent;
  }

  @Override
  public int describeContents() {
    // 0 means the parcel holds no file descriptors.
    return 0;
  }
}
