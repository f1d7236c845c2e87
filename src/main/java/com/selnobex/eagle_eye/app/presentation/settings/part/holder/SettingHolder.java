/*
 * A settings row whose trailing control is either a switch or an image, chosen in bind by the
 * item's control type. A row click toggles a visible switch in onItemClick2 before the listener
 * runs, so the listener can read the new state through isChecked. A direct tap on the switch goes
 * to the same listener but skips the hook, because the switch has already toggled itself. Touches
 * on the switch are tracked under the row's analytics name.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.holder;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.MenuLabelResolver;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsItem;

import rx.functions.Action1;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SettingHolder extends BaseSettingHolder {
    /**
     * A separate logger, so switch taps are logged under this class's name.
     */
    protected static final Logger switchLogger = LoggerFactory.getLogger(SettingHolder.class.getSimpleName());

    @BindView(R.id.settings_item_switch)
    SwitchCompat itemSwitch;

    @BindView(R.id.settings_item_image)
    ImageView imageView;

    public SettingHolder(SettingsItem settingsItem, View mainView, AnalyticsHelper analyticsHelper, Action1<BaseSettingHolder> listener) {
        super(settingsItem, mainView, analyticsHelper, listener);
        analyticsHelper.trackTouches(itemSwitch, settingsItem.getAnalyticsName());
        // The switch handler is installed only when a listener exists; otherwise a tap still
        // toggles the widget, but nothing is notified.
        CallbackUtils.consumeIfNotNull(listener, consumedListener
                -> this.bindSwitchClick(settingsItem, consumedListener));
        CallbackUtils.consumeIfNotNull(MenuLabelResolver.getSettingTitleRes(settingsItem), this::setTextDescription);
        CallbackUtils.consumeIfNotNull(MenuLabelResolver.getSettingSummaryRes(settingsItem), this::setSwitchDescription);
    }

    private void bindSwitchClick(SettingsItem settingsItem, Action1<BaseSettingHolder> listener) {
        this.itemSwitch.setOnClickListener(v -> this.onRootClick(settingsItem, listener, v));
    }

    /**
     * This is private and distinct from the base onRootClick. It calls the listener directly
     * without onItemClick2, which would toggle the switch a second time and undo the tap.
     */
    private void onRootClick(SettingsItem settingsItem, Action1<BaseSettingHolder> listener, View view) {
        switchLogger.debug("itemSwitch clicked at {}", settingsItem.name());
        listener.call(this);
    }

    private void setTextDescription(Integer stringRes) {
        textView.setContentDescription(textView.getContext().getString(stringRes));
    }

    private void setSwitchDescription(Integer stringRes) {
        itemSwitch.setContentDescription(itemSwitch.getContext().getString(stringRes));
    }

    @Override
    protected void onItemClick2() {
        if (this.itemSwitch.getVisibility() == View.VISIBLE) {
            this.itemSwitch.toggle();
        }
    }

    public void setChecked(boolean checked) {
        this.itemSwitch.setChecked(checked);
    }

    @Override
    public void setItemEnabled(boolean enable) {
        // The base class disables only the root and foreground, so the switch is disabled here to
        // ignore direct taps.
        super.setItemEnabled(enable);
        itemSwitch.setEnabled(enable);
    }

    public boolean isChecked() {
        return this.itemSwitch.isChecked();
    }

    public void setImageIcon(int imageRes)
    {
        imageView.setImageResource(imageRes);
    }

    @Override
    protected void bind(SettingsItem settingsItem) {
        super.bind(settingsItem);
        AndroidUtils.setVisible(settingsItem.getControlType() == SettingsItem.ControlType.SWITCH, itemSwitch);
        AndroidUtils.setVisible(settingsItem.getControlType() == SettingsItem.ControlType.IMAGE, imageView);
    }
}
