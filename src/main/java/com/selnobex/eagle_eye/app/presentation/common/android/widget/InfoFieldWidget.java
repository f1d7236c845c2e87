/*
 * Label-and-value row in a ConstraintLayout, inflated from the layout that getLayoutId returns, so
 * subclasses can supply a layout with the same ids. init runs from the constructor: it inflates
 * and binds, applies the label, value and label width percent from XML attributes, then sets full
 * width and uniform padding. The label width can later be set as a percent or in pixels through
 * ConstraintSet. getWidthOfLongLabelWord measures words to pick such a width.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.resources.StyleableAttributes;

public class InfoFieldWidget extends ConstraintLayout {

    @BindView(R.id.info_field_label) protected TextView labelView;

    @BindView(R.id.info_field_value) protected TextView valueView;

    @BindDimen(R.dimen.indent_large) int padding;

    private String label;
    private String value;
    /**
     * -1 marks the percent as unset; only positive values are applied.
     */
    private float labelPercent = -1;

    public InfoFieldWidget(Context context) {
        this(context, null);
    }

    public InfoFieldWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoFieldWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    /**
     * Called from this class's constructor, so an override runs before the subclass's own field
     * initializers.
     */
    protected void init(Context context, AttributeSet attrs) {
        View root = inflate(context, getLayoutId(), this);
        ButterKnife.bind(this, root);

        if (attrs != null) {
            readAttributes(attrs);
        }

        // An empty attribute leaves the layout's own text in place.
        if (!TextUtils.isEmpty(label)) {
            labelView.setText(label);
        }

        if (!TextUtils.isEmpty(value)) {
            valueView.setText(value);
        }

        if (labelPercent > 0) {
            setLabelPercentageWidth(labelPercent);
        }

        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                         ViewGroup.LayoutParams.WRAP_CONTENT));

        // padding is filled by ButterKnife.bind above, so this call must come after binding.
        setPadding(padding, padding, padding, padding);
    }

    private void readAttributes(AttributeSet attributeSet) {
        TypedArray attr = getContext().obtainStyledAttributes(attributeSet,
                                                              StyleableAttributes.InfoFieldWidget);
        label = attr.getString(0);
        // Indexes are 0 for label, 1 for percent and 2 for value; the percent falls back to -1
        // when absent.
        value = attr.getString(2);
        labelPercent = attr.getFloat(1, labelPercent);
        attr.recycle();
    }

    public void setLabel(String text) {
        labelView.setText(text);
    }

    public void setValue(String text) {
        valueView.setText(text);
    }

    /**
     * Copies the current constraints, changes only the label's percent width, and applies the set
     * back.
     */
    public void setLabelPercentageWidth(float percent) {
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        set.constrainPercentWidth(labelView.getId(), percent);
        set.applyTo(this);
    }

    /**
     * Starts from the label's measured width, so the result is never below it. Words come from the
     * XML label, which setLabel does not change. For example, a measured width of 80, a longest
     * word of 120 and right padding of 8 return 128.
     */
    public int getWidthOfLongLabelWord() {
        Paint labelPaint = labelView.getPaint();

        float maxWidth = labelView.getMeasuredWidth();
        String[] words = this.label != null ? this.label.split(" ") : new String[0];

        for (String word : words) {
            float width = labelPaint.measureText(word);
            if (width > maxWidth) {
                maxWidth = width;
            }
        }

        return (int) Math.round(maxWidth + labelView.getPaddingRight());
    }

    public void setLabelWidth(int width) {
        ConstraintSet set = new ConstraintSet();
        set.clone(this);
        set.constrainWidth(labelView.getId(), width);
        set.applyTo(this);
    }

    protected int getLayoutId() {
        return R.layout.widget_info_field;
    }
}
