/*
 * Carries a RemoveViewerEvent through a Parcel together with its ExplorerItem and position. For a
 * first-seen event, write emits a new identity key, then the item through ExplorerItem$$Parcelable
 * with the same IdentityCollection, then the position int. read consumes those values in that
 * order and builds the event with its two-argument constructor. Passing the one collection down
 * means an item shared with other objects is restored as one instance.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RemoveViewerEvent$$Parcelable
    implements Parcelable, ParcelWrapper<RemoveViewerEvent>
{
  private RemoveViewerEvent removeViewerEvent;
  
  public final static Creator<RemoveViewerEvent$$Parcelable> CREATOR = new Creator<RemoveViewerEvent$$Parcelable>(){
    @Override public RemoveViewerEvent$$Parcelable createFromParcel(Parcel parcel) {
      return new RemoveViewerEvent$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override public RemoveViewerEvent$$Parcelable[] newArray(int size) {
      return new RemoveViewerEvent$$Parcelable[size];
    }

    };

  public RemoveViewerEvent$$Parcelable(RemoveViewerEvent removeViewerEvent){
    this.removeViewerEvent = removeViewerEvent;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(removeViewerEvent, parcel, flags, new IdentityCollection());
  }

  public static void write(RemoveViewerEvent removeViewerEvent, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap.getKey(removeViewerEvent);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(removeViewerEvent));
      // The fields are read directly, since they are protected and this class is in the same
      // package. Writing the position before the item would misalign read.
      ExplorerItem$$Parcelable.write(removeViewerEvent.item, parcel, flags, identityMap);
      parcel.writeInt(removeViewerEvent.itemPosition);
    }
  }

  @Override
  public RemoveViewerEvent getParcel() {
    return removeViewerEvent;
  }

  public static RemoveViewerEvent read(Parcel parcel, IdentityCollection identityMap) {
    RemoveViewerEvent removeViewerEvent;
    int identity = parcel.readInt();
    if(identityMap.containsKey(identity)){
      if(identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (RemoveViewerEvent)identityMap.get(identity);
    }
    // The id is reserved before the nested item is read, because the final-field constructor needs
    // the item first. A reference back to an event that is still being built then hits the
    // isReserved check instead of getting a half-made object.
    int id = identityMap.reserve();
    ExplorerItem explorerItem = ExplorerItem$$Parcelable.read(parcel, identityMap);
    int itemPosition = parcel.readInt();
    removeViewerEvent = new RemoveViewerEvent(explorerItem, itemPosition);
    identityMap.put(id, removeViewerEvent);
    identityMap.put(identity, removeViewerEvent);
    return removeViewerEvent;
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
