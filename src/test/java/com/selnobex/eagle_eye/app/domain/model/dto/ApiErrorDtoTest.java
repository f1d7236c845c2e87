/*
 * Checks how ApiErrorDto is read from a device error body and how its Type enum looks up codes. It
 * also checks that a wrapped instance, including its extra Bundle, survives a Parcel round trip
 * through Parceler. Each test runs under Robolectric so that Bundle and Parcel work on the JVM.
 */
package com.selnobex.eagle_eye.app.domain.model.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;
import com.selnobex.eagle_eye.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiErrorDtoTest {

    /** The device reports errors as a numeric code, which names the error type. */
    @Test
    public void deviceErrorBodyGivesTypeAndMessages() {
        // Gson turns the numeric code 1007 into a Type constant rather than keeping the number, as
        // the next assertion requires.
        ApiErrorDto error = new Gson().fromJson("{\"code\":1007,\"message\":\"no space\",\"extra\":\"sda1\"}", ApiErrorDto.class);

        assertEquals(ApiErrorDto.Type.INGEST_NO_SPACE_LEFT, error.getCode());
        assertEquals("no space", error.getMessage());
        assertEquals("sda1", error.getExtra());
        assertEquals(1007, error.getCode().getCodeNumber());
        assertTrue(error.getCode().hasMessage());
        // Each Type carries a string resource for its title, so a device error maps straight to a
        // user-facing title.
        assertEquals(R.string.error_ingest_storage_full_title, error.getCode().getTitleId());
    }

    @Test
    public void codeLookupCoversCodesWithoutMessage() {
        // getTypeByCode finds types by number whether or not they have a message.
        assertEquals(ApiErrorDto.Type.INGEST_TERMINATED, ApiErrorDto.Type.getTypeByCode(1004));
        assertFalse(ApiErrorDto.Type.INGEST_TERMINATED.hasMessage());
        assertEquals(ApiErrorDto.Type.DEVICE_NOT_MTP, ApiErrorDto.Type.getTypeByCode(2016));
        // An unknown code gives null rather than an exception, so callers must check for null.
        assertNull(ApiErrorDto.Type.getTypeByCode(99));
    }

    @Test
    public void wrappedErrorKeepsExtraDataThroughParcel() {
        Bundle extraData = new Bundle();
        extraData.putString("deviceName", "Stick");
        // The extra string is null while extraData holds a Bundle, so the round trip must keep
        // both kinds of extras apart.
        ApiErrorDto error = new ApiErrorDto(ApiErrorDto.Type.TIME_INCORRECT, "bad time", null, extraData);

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(error), 0);
        // The read position is rewound to the start; without this, reading would begin after the
        // written data and fail.
        parcel.setDataPosition(0);
        ApiErrorDto read = Parcels.unwrap(parcel.readParcelable(getClass().getClassLoader()));
        // The Parcel is recycled only after the value has been fully read out of it.
        parcel.recycle();

        assertEquals(ApiErrorDto.Type.TIME_INCORRECT, read.getCode());
        assertEquals("bad time", read.getMessage());
        assertNull(read.getExtra());
        assertEquals("Stick", read.getExtraData().getString("deviceName"));
    }
}
