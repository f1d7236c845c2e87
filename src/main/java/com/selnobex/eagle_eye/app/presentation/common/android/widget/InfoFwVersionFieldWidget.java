/*
 * Firmware-version variant of the info field whose own layout adds a sub-value text, an icon and a
 * next-version text. showFirmwareVersion fills these from the version, SKU, next version,
 * sub-value string resource and icon resource, then posts a relayout of the label and value.
 * setFirmwareEnabled dims the icon and next-version text. The label width helpers measure the
 * label's displayed text.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.constraint.ConstraintSet;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;

public class InfoFwVersionFieldWidget extends InfoFieldWidget {

    /**
     * These are bound by InfoFwVersionFieldWidget_ViewBinding when the superclass init binds this
     * widget.
     */
    @BindView(R.id.about_firmware_subvalue)
    TextView firmwareSubValueView;
    @BindView(R.id.about_firmware_icon)
    ImageView firmwareIconView;
    @BindView(R.id.about_firmware_next_version)
    TextView firmwareNextVersionView;

    public InfoFwVersionFieldWidget(Context context) {
        super(context);
    }

    public InfoFwVersionFieldWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InfoFwVersionFieldWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        // The superclass init inflates and binds first, so the background is set after the views
        // exist.
        super.init(context, attrs);

        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectable background to a resource id.
        getContext().getTheme()
                    .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setBackgroundResource(outValue.resourceId);
    }

    public int getWidthOfLongFirmwareLabelWord() {
        Paint labelPaint = labelView.getPaint();

        // Unlike the superclass method, measuring starts at 0 and uses the label's current text.
        // For example, words of 40 and 90 pixels with padding 8 return 98.
        float maxWidth = 0;
        String[] words = labelView.getText()
                                  .toString()
                                  .split(" ");

        for (String word : words) {
            float width = labelPaint.measureText(word);
            if (width > maxWidth) {
                maxWidth = width;
            }
        }

        return (int) Math.round(maxWidth + labelView.getPaddingRight());
    }

    public void setFirmwareLabelWidth(int width) {
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        set.constrainWidth(labelView.getId(), width);
        set.applyTo(this);
    }

    public void setFirmwareEnabled(boolean enabled) {
        setEnabled(enabled);
        // When disabled, the icon and next-version text drop to 0.3 alpha; the label and value are
        // left to setEnabled.
        firmwareIconView.setAlpha(enabled ? 1 : 0.3f);
        firmwareNextVersionView.setAlpha(enabled ? 1 : 0.3f);
    }

    public void showFirmwareVersion(String sku, String version, String nextVersion,
                                    int subvalueText, int iconId) {
        setVisibility(VISIBLE);

        // A subvalueText of 0 shows the bare version and leaves the sub-value view untouched.
        // Otherwise the value is formatted with the SKU, using info_version_checked_format when
        // there is no next version.
        if (subvalueText != 0) {
            String value;
            if (nextVersion == null) {
                value = getContext().getString(R.string.info_version_checked_format,
                                               version,
                                               sku);
            } else {
                value = getContext().getString(R.string.info_version_format, version, sku);
            }

            valueView.setText(value);
            firmwareSubValueView.setText(subvalueText);
        } else {
            valueView.setText(version);
        }
        // A null nextVersion clears the text.
        firmwareNextVersionView.setText(nextVersion);
        // An iconId of 0 hides the icon, and setImageResource(0) clears it.
        AndroidUtils.setVisible(iconId != 0, firmwareIconView);
        firmwareIconView.setImageResource(iconId);
        firmwareIconView.setColorFilter(
                ContextCompat.getColor(getContext(), R.color.button_link));

        // Posting runs the layout requests after the current pass, once the new texts are set.
        post(this::relayoutLabels);
    }

    private void relayoutLabels() {
        labelView.requestLayout();
        valueView.requestLayout();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.widget_info_fw_version_field;
    }
}
