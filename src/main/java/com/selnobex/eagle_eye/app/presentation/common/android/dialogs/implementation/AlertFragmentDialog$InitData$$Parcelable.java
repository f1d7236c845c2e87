/*
 * Flattens AlertFragmentDialog.InitData into an Android Parcel and rebuilds it from one, so that
 * dialog settings can travel inside a Bundle. write reads the private InitData fields by
 * reflection through InjectionUtil and emits them in a fixed order. read consumes values in that
 * same order and then calls the twelve-argument InitData constructor. An IdentityCollection shared
 * across one write or read pass maps each instance to an int key, so an instance already seen is
 * written as its key alone and read back as the same object.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for InitData. write and read must keep the same order: identity int, tag, title,
 * message, three button texts, then three colours.
 * After them come the message colour, the details and the details colour.
 */
public class AlertFragmentDialog$InitData$$Parcelable implements Parcelable, ParcelWrapper<AlertFragmentDialog.InitData> {
    /**
     * Value returned by getParcel; it is set once, in the constructor.
     */
    private AlertFragmentDialog.InitData initData;
    /**
     * Android calls this to rebuild the wrapper from a Parcel; each call starts a fresh
     * IdentityCollection, so keys from other parcels never mix into this read.
     */
    public static final Parcelable.Creator<AlertFragmentDialog$InitData$$Parcelable> CREATOR = new Creator<AlertFragmentDialog$InitData$$Parcelable>() {
        public AlertFragmentDialog$InitData$$Parcelable createFromParcel(Parcel parcel) {
            return new AlertFragmentDialog$InitData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public AlertFragmentDialog$InitData$$Parcelable[] newArray(int size) {
            return new AlertFragmentDialog$InitData$$Parcelable[size];
        }
    };

    public AlertFragmentDialog$InitData$$Parcelable(AlertFragmentDialog.InitData initData) {
        this.initData = initData;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Each top-level write gets its own IdentityCollection, which matches the fresh collection
        // createFromParcel uses on the read side.
        write(this.initData, parcel, flags, new IdentityCollection());
    }

    public AlertFragmentDialog.InitData getParcel() {
        return this.initData;
    }

    public int describeContents() {
        return 0;
    }

    public static void write(AlertFragmentDialog.InitData initData, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // getKey returns -1 for an instance not yet recorded in this pass; any other value means
        // the instance was already written, so only its key is repeated.
        int identity = identityCollection.getKey(initData);
        if(identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put records the instance and returns its new key, which is written before the fields
            // so read can look the key up first.
            parcel.writeInt(identityCollection.put(initData));
            parcel.writeString(InjectionUtil.getField(String.class, AlertFragmentDialog.InitData.class, initData, "tag"));
            parcel.writeString(InjectionUtil.getField(String.class, AlertFragmentDialog.InitData.class, initData, "title"));
            (new com.selnobex.eagle_eye.app.presentation.common.android.dialogs.CharSequenceParceler()).writeToParcel(InjectionUtil.getField(CharSequence.class, AlertFragmentDialog.InitData.class, initData, "message"), parcel);
            parcel.writeString(InjectionUtil.getField(String.class, AlertFragmentDialog.InitData.class, initData, "positiveText"));
            parcel.writeString(InjectionUtil.getField(String.class, AlertFragmentDialog.InitData.class, initData, "neutralText"));
            parcel.writeString(InjectionUtil.getField(String.class, AlertFragmentDialog.InitData.class, initData, "negativeText"));
            // A marker of -1 stands for a null colour and 1 for a present one, which is followed
            // by the value. For example, null writes just -1, while 42 writes 1 then 42.
            if(InjectionUtil.getField(Integer.class, AlertFragmentDialog.InitData.class, initData, "titleColor") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(((Integer)InjectionUtil.getField(Integer.class, AlertFragmentDialog.InitData.class, initData, "titleColor")).intValue());
            }

            if(InjectionUtil.getField(Integer.class, AlertFragmentDialog.InitData.class, initData, "positiveColor") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(((Integer)InjectionUtil.getField(Integer.class, AlertFragmentDialog.InitData.class, initData, "positiveColor")).intValue());
            }

            if(InjectionUtil.getField(Integer.class, AlertFragmentDialog.InitData.class, initData, "negativeColor") == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(((Integer)InjectionUtil.getField(Integer.class, AlertFragmentDialog.InitData.class, initData, "negativeColor")).intValue());
            }

            // writeColor produces the same marker-then-value layout as the three inline blocks
            // above.
            writeColor(InjectionUtil.getField(Integer.class, AlertFragmentDialog.InitData.class, initData, "messageColor"), parcel);
            parcel.writeString(InjectionUtil.getField(String.class, AlertFragmentDialog.InitData.class, initData, "details"));
            writeColor(InjectionUtil.getField(Integer.class, AlertFragmentDialog.InitData.class, initData, "detailsColor"), parcel);

        }
    }

    public static AlertFragmentDialog.InitData read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        if(identityCollection.containsKey(identity)) {
            // A reserved key belongs to an instance whose construction has not finished, so no
            // object exists to return and the read stops with an exception.
            if(identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (AlertFragmentDialog.InitData)identityCollection.get(identity);
            }
        } else {
            // A slot is reserved before the fields are read, so nested reads in the same pass can
            // detect the object under construction.
            int reservation = identityCollection.reserve();
            String tag = parcel.readString();
            String title = parcel.readString();
            CharSequence message = (new com.selnobex.eagle_eye.app.presentation.common.android.dialogs.CharSequenceParceler()).readFromParcel(parcel);
            String positiveText = parcel.readString();
            String neutralText = parcel.readString();
            String negativeText = parcel.readString();
            // A negative marker means the color was not set
            Integer titleColor = null;
            // Fields are read strictly in write order; reading one marker out of place would shift
            // every later value.
            if(parcel.readInt() >= 0) {
                titleColor = parcel.readInt();
            }
            Integer positiveColor = null;
            if(parcel.readInt() >= 0) {
                positiveColor = parcel.readInt();
            }
            Integer negativeColor = null;
            if(parcel.readInt() >= 0) {
                negativeColor = parcel.readInt();
            }
            Integer messageColor = null;
            if(parcel.readInt() >= 0) {
                messageColor = parcel.readInt();
            }
            String details = parcel.readString();
            Integer detailsColor = null;
            if(parcel.readInt() >= 0) {
                detailsColor = parcel.readInt();
            }
            // All values are gathered first because InitData has no setters and can only be
            // created once every field is known.
            AlertFragmentDialog.InitData initData = new AlertFragmentDialog.InitData(tag, title, message, positiveText, neutralText, negativeText, titleColor, positiveColor, negativeColor,
                    messageColor, details, detailsColor);
            // Both the reservation and the key from the parcel are bound to the finished object,
            // so later references through either key resolve to it.
            identityCollection.put(reservation, initData);
            identityCollection.put(identity, initData);
            return initData;
        }
    }

    /**
     * Shared encoder for nullable colours: -1 for null, or 1 followed by the value. read treats
     * any marker of 0 or more as present.
     */
    private static void writeColor(Integer color, Parcel parcel) {
        if(color == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(color);
        }
    }
}
