/*
 * Wraps one settings row inside a larger screen view. The constructor finds the row by the item's
 * view id, binds its child views, and registers touch tracking and a click handler. It then fills
 * the icon, title and subtext visibility from the item. A row click runs the onItemClick2 hook and
 * then, if a listener was given, calls that listener with this holder. Subclasses override bind
 * and onItemClick2 to drive their own controls. Because bind runs inside this constructor after
 * view binding, overrides can use bound views but not state a subclass constructor sets later.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsItem;

import rx.functions.Action1;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseSettingHolder implements View.OnAttachStateChangeListener {

    /**
     * One logger serves every holder subclass, and it is named by this class's simple name.
     */
    protected static final Logger logger = LoggerFactory.getLogger(BaseSettingHolder.class.getSimpleName());

    protected View rootView;

    @BindView(R.id.settings_item_icon)
    ImageView iconView;
    @BindView(R.id.settings_item_text)
    TextView textView;
    @BindView(R.id.settings_item_subtext)
    TextView subtextView;
    @BindView(R.id.settings_foreground)
    View foregroundView;

    BaseSettingHolder(SettingsItem settingsItem, View mainView, AnalyticsHelper analyticsHelper, Action1<BaseSettingHolder> listener) {
        rootView = mainView.findViewById(settingsItem.getViewId());
        logger.debug("Create BaseSettingHolder {} for {}. Root view: {}",
                System.identityHashCode(this),
                settingsItem.name(),
                System.identityHashCode(rootView));
        ButterKnife.bind(this, rootView);
        analyticsHelper.trackTouches(rootView, settingsItem.getAnalyticsName());
        rootView.addOnAttachStateChangeListener(this);
        // The listener is captured even when null, so the row stays clickable; a click then only
        // runs onItemClick2.
        rootView.setOnClickListener(v -> onRootClick(settingsItem, listener, v));
        bind(settingsItem);
    }

    /**
     * Delegates to setClickListener so that row clicks and FirmwareHolder's version clicks share
     * the same hook-then-listener order.
     */
    private void onRootClick(SettingsItem settingsItem, Action1<BaseSettingHolder> listener, View rootView) {
        logger.debug("rootView clicked at {}", settingsItem.name());
        setClickListener(listener);
    }

    public String getSubtext() {
        return subtextView.getText().toString();
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a null or empty subtext hides the view instead of
     * leaving a blank line. This can override the visibility that bind chose.
     */
    public void setSubtext(String subtext) {
        subtextView.setText(subtext);
        AndroidUtils.setVisible(!TextUtils.isEmpty(subtext), subtextView);
    }

    /**
     * A disabled row dims its icon and title to 30% opacity, but the subtext keeps its alpha here.
     */
    public void setItemEnabled(boolean enable) {
        rootView.setEnabled(enable);
        foregroundView.setEnabled(enable);
        iconView.setAlpha(enable ? 1f : 0.3f);
        textView.setAlpha(enable ? 1f : 0.3f);
    }

    public void setItemVisible(boolean visible) {
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    /**
     * The listener removes itself, so this runs only once. Afterwards the row ignores clicks until
     * something sets a new handler.
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        v.setOnClickListener(null);
        v.removeOnAttachStateChangeListener(this);
        logger.debug("Clear listeners for root view: {}", System.identityHashCode(v));
    }

    /**
     * The subtext is shown only for navigable items; a later setSubtext call decides visibility
     * from the text instead.
     */
    protected void bind(SettingsItem settingsItem) {
        iconView.setImageResource(settingsItem.getIconRes());
        textView.setText(settingsItem.getTitleRes());
        AndroidUtils.setVisible(settingsItem.isNavigable(), subtextView);
    }

    /**
     * The hook runs first. For a switch row, this means the switch toggles before the listener
     * reads isChecked.
     */
    protected void setClickListener(Action1<BaseSettingHolder> listener) {
        onItemClick2();
        CallbackUtils.consumeIfNotNull(listener, consumedListener
                -> this.invokeClick(consumedListener));
    }

    private void invokeClick(Action1<BaseSettingHolder> listener) {
        logger.debug("onItemClick(onClick) at {}", System.identityHashCode(this));
        listener.call(this);
    }

    // Hook run before the click listener is invoked.
    protected void onItemClick2() {

    }
}
