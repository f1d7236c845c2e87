package com.selnobex.eagle_eye.app.resources;

import com.selnobex.eagle_eye.app.R;

/**
 * Attribute arrays of the app's custom widgets (res/values/attrs.xml), read by index in the widgets.
 */
public final class StyleableAttributes {

    public static final int[] InfoFieldWidget = R.styleable.InfoFieldWidget;

    public static final int[] BottomSheetItemWidget = R.styleable.BottomSheetItemWidget;

    public static final int[] RenameEditText = R.styleable.RenameEditText;

    public static final int[] PageIndicatorWidget = R.styleable.PageIndicatorWidget;

    private StyleableAttributes() {
    }
}
