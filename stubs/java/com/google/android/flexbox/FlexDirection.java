// Stand-in for Flexbox 1.0's FlexDirection (not served for this support-library build; see FlexboxLayout).
package com.google.android.flexbox;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Main axis of a FlexboxLayout: rows left to right or right to left, columns top down or bottom up. */
@Retention(RetentionPolicy.SOURCE)
public @interface FlexDirection {

    int ROW = 0;

    int ROW_REVERSE = 1;

    int COLUMN = 2;

    int COLUMN_REVERSE = 3;
}
