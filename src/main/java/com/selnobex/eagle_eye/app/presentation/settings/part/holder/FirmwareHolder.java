/*
 * A settings row for a firmware item with an extra version area. The version container has its own
 * click handler, which goes through the same hook-then-listener path as the row but calls a second
 * listener. Accessibility descriptions for the subtext and the version text come from
 * MenuLabelResolver and are set only when it returns a resource. Enabling or disabling the item
 * also covers the subtext and the whole version area, and setUpdateAvailable shows or hides that
 * area.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.holder;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.MenuLabelResolver;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsItem;

import rx.functions.Action1;

public class FirmwareHolder extends BaseSettingHolder {

    @BindView(R.id.settings_item_version_container)
    ViewGroup versionContainer;

    @BindView(R.id.settings_item_image)
    ImageView versionIcon;
    @BindView(R.id.settings_item_version)
    TextView versionView;
    @BindView(R.id.settings_item_version_state)
    TextView versionStateView;

    public FirmwareHolder(SettingsItem settingsItem, View mainView, AnalyticsHelper analyticsHelper, Action1<BaseSettingHolder> listener, Action1<BaseSettingHolder> versionListener) {
        super(settingsItem, mainView, analyticsHelper, listener);
        // The base constructor has already bound versionContainer here. If versionListener is
        // null, a version click only runs onItemClick2.
        versionContainer.setOnClickListener(v -> this.onVersionClick(versionListener, v));
        CallbackUtils.consumeIfNotNull(MenuLabelResolver.getSettingStatusRes(settingsItem), this::setSubtextDescription);
        CallbackUtils.consumeIfNotNull(MenuLabelResolver.getFirmwareVersionRes(settingsItem), this::setVersionDescription);
    }

    /**
     * The listener gets this holder in both cases, so the caller can tell a row click from a
     * version click only by which listener fires.
     */
    private void onVersionClick(Action1<BaseSettingHolder> listener, View view) {
        setClickListener(listener);
    }

    /**
     * stringRes is a string resource id, resolved with the view's own context.
     */
    private void setSubtextDescription(Integer stringRes) {
        subtextView.setContentDescription(subtextView.getContext().getString(stringRes));
    }

    private void setVersionDescription(Integer stringRes) {
        versionView.setContentDescription(versionView.getContext().getString(stringRes));
    }

    @Override
    public void setItemEnabled(boolean enable) {
        // Unlike the base class, this also disables the version area and dims the subtext to 0.3.
        super.setItemEnabled(enable);
        setActionEnabled(enable);
        subtextView.setAlpha(enable ? 1f : 0.3f);
    }

    /**
     * Can be called on its own to disable only the version action while the row stays enabled.
     */
    public void setActionEnabled(boolean enable) {
        versionContainer.setEnabled(enable);
        versionView.setAlpha(enable ? 1f : 0.3f);
        versionIcon.setAlpha(enable ? 1f : 0.3f);
        versionStateView.setAlpha(enable ? 1f : 0.3f);
    }

    public void setUpdateAvailable(boolean visible) {
        AndroidUtils.setVisible(visible, versionContainer);
    }

    public void setImageIcon(int versionIconIcon) {
        versionIcon.setImageResource(versionIconIcon);
    }

    public void setVersionText(String versionText) {
        versionView.setText(versionText);
    }

    /**
     * versionState is a string resource id. An id the resources cannot resolve throws
     * Resources.NotFoundException, which is caught here and leaves the status text empty.
     */
    public void setStatusText(int versionState) {
        try {
            versionStateView.setText(versionState);
        } catch (Resources.NotFoundException ex) {
            versionStateView.setText(null);
        }
    }
}
