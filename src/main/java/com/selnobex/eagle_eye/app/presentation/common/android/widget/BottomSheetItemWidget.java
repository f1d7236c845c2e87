/*
 * Builds a horizontal, clickable row with an icon and a label, inflated from a layout into the
 * LinearLayout itself. Every constructor chains to the three-argument one, which calls init. init
 * inflates and binds the child views, sets the row's layout, click, focus and theme background,
 * then reads the icon and text from XML attributes and pushes them into the views. setEnabled and
 * setText write to the bound views, so they rely on init having run ButterKnife.bind first.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.resources.StyleableAttributes;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;

public class BottomSheetItemWidget extends LinearLayout {
    @BindView(R.id.bottom_sheet_item_image) ImageView imageView;
    @BindView(R.id.bottom_sheet_item_text) TextView textView;
    /**
     * Both colors are filled in by the binding and only tint the icon in setEnabled.
     */
    @BindColor(R.color.sheet_item_tint) int itemEnabledColor;
    @BindColor(R.color.explorer_disabled_text) int itemDisabledColor;

    private Drawable icon;
    private String text;

    public BottomSheetItemWidget(Context context) {
        this(context, null);
    }

    public BottomSheetItemWidget(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BottomSheetItemWidget(Context context, AttributeSet attributeSet, int defType) {

        super(context, attributeSet, defType);

        init(context, attributeSet);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The icon tint comes from the bound color fields, while the text color is looked up from
        // resources on each call. The disabled case uses explorer_disabled_text for both.
        imageView.setColorFilter(enabled ? itemEnabledColor : itemDisabledColor);
        textView.setTextColor(getResources().getColor(enabled ? R.color.explorer_enabled_text
                : R.color.explorer_disabled_text));
    }

    public void setText(String text) {
        textView.setText(text);
        // The content description follows the label so accessibility services read the same text.
        setContentDescription(text);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Inflating with this as the parent attaches the layout's children to the widget itself,
        // so binding against root fills this widget's fields.
        View root = inflate(context, R.layout.widget_bottom_sheet_item, this);
        // This must come before any access to imageView, textView or the color fields below.
        ButterKnife.bind(this, root);

        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                         ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);
        setClickable(true);
        setFocusable(true);
        setBackground(AndroidUtils.getThemeDrawable(R.attr.selectableItemBackground,
                                                    context));
        // Without XML attributes, icon and text stay null, so the image and the text are set to
        // null below.
        if (attributeSet != null) {
            readAttributes(attributeSet);
        }

        imageView.setImageDrawable(icon);
        textView.setText(text);
        setContentDescription(text);
    }

    private void readAttributes(AttributeSet attributeSet) {
        Context context = getContext();
        TypedArray typedAttributes = context.obtainStyledAttributes(attributeSet,
                                                                    StyleableAttributes.BottomSheetItemWidget);
        // Indexes 0 and 1 are positions in the StyleableAttributes.BottomSheetItemWidget array.
        // The array is recycled right after reading because TypedArrays are pooled.
        icon = typedAttributes.getDrawable(0);
        text = typedAttributes.getString(1);
        typedAttributes.recycle();
    }
}
