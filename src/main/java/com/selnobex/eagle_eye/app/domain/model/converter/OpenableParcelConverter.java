/*
 * Lets Parceler store an OpenableSource by wrapping it in a Parceler-generated Parcelable, and
 * reads it back with OpenableSource's class loader. A null source round-trips as null.
 */
package com.selnobex.eagle_eye.app.domain.model.converter;

import android.os.Parcel;

import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

public class OpenableParcelConverter implements ParcelConverter<OpenableSource> {
    @Override
    public void toParcel(OpenableSource input, Parcel parcel) {
        if (input == null) {
            // Same marker as a null parcelable, so fromParcel reads it back as null
            parcel.writeInt(-1);

        } else {
            parcel.writeParcelable(Parcels.wrap(input), 0);
        }
    }

    @Override
    public OpenableSource fromParcel(Parcel parcel) {
        // readParcelable yields null for the -1 marker, and Parcels.unwrap returns null for a null
        // input.
        return Parcels.unwrap(parcel.readParcelable(OpenableSource.class.getClassLoader()));
    }
}
