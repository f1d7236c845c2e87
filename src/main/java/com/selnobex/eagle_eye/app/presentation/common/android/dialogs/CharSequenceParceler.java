/*
 * Parceler converter for CharSequence fields that delegates to TextUtils, whose writer keeps
 * supported Spanned styling along with the text. toParcel and fromParcel must stay paired, because
 * the reader expects exactly the layout that TextUtils.writeToParcel produces.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs;

import android.os.Parcel;
import android.text.TextUtils;

import org.parceler.ParcelConverter;

/**
 * Parceler for {@code CharSequence} that can utilize Spannable.
 */

public class CharSequenceParceler implements ParcelConverter<CharSequence> {

    @Override
    public CharSequence fromParcel(Parcel p) {
        return readFromParcel(p);
    }

    @Override
    public void toParcel(CharSequence cs, Parcel p) {
        writeToParcel(cs, p);
    }

    public void writeToParcel(CharSequence cs, Parcel dest) {
        TextUtils.writeToParcel(cs, dest, 0);
    }

    public CharSequence readFromParcel(Parcel source) {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source);
    }
}
