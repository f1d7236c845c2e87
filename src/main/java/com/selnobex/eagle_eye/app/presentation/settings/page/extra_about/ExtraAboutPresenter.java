/*
 * Loads the device info once, when the first view attaches. It turns each instance String field
 * that is non-null and non-empty into a label-to-value entry and passes the label-sorted map to
 * the view. Besides that, it only relays: a toolbar appearance is posted on the event bus, a
 * ToolbarFirmwareSettingsEvent becomes a dialog request, and a submitted code is passed back to
 * the view for navigation.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.extra_about;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarFirmwareSettingsEvent;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;

public class ExtraAboutPresenter extends BasePresenter2<ExtraAboutView> {

    /**
     * ExtraAboutPresenterInjector sets this field, and it must be set before onFirstViewAttach
     * subscribes to it.
     */
    HummingBirdDeviceStateModel deviceState;

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        // This runs only on the first attach, not on each attach.
        loadDeviceInfo();
    }

    /**
     * EventBus calls this for each posted ToolbarFirmwareSettingsEvent, because of the Subscribe
     * annotation.
     */
    @Subscribe
    public void onFirmwareSettingsClick(ToolbarFirmwareSettingsEvent event) {
        getView().showFirmwareSettingsDialog();
    }

    void applyToolbar(ToolbarAppearance appearance) {
        eventBus.post(appearance);
    }

    void openFirmwareSettings(String code) {
        getView().openFirmwareSettings(code);
    }

    private void loadDeviceInfo() {
        // On an error, a warning is logged and showDeviceInfo is not called, so the view gets
        // neither the fields nor the client id.
        getHelper().subscribe(deviceState.subscribeToDeviceInfo(), this::onDeviceInfoLoaded, this::onDeviceInfoError);
    }

    private void onDeviceInfoLoaded(DeviceInfo deviceInfo) {
        getView().showDeviceInfo(buildFieldMap(deviceInfo));
    }

    private void onDeviceInfoError(Throwable error) {
        logger.warn("Error while loading device info: ", error);
    }

    private Map<String, String> buildFieldMap(DeviceInfo deviceInfo) {
        // A TreeMap sorts the labels in String order, which is case-sensitive. If two fields
        // produce the same label, the last one read wins.
        Map<String, String> fieldMap = new TreeMap<>();

        // A null DeviceInfo still reaches the view, as an empty map.
        if (deviceInfo == null) {
            return fieldMap;
        }

        // getDeclaredFields returns only the runtime class's own fields, not inherited ones, and
        // in no set order. The TreeMap gives the result its order.
        Field[] fields = deviceInfo.getClass().getDeclaredFields();

        for (Field field : fields) {
            try {
                // This makes private fields readable. Without it, field.get would throw
                // IllegalAccessException and the field would be skipped.
                field.setAccessible(true);

                Object value = field.get(deviceInfo);

                if (value == null) {
                    continue;
                }

                // Values that are not Strings are dropped. Static fields are read but also
                // dropped. The label is the field name run through splitCamelCase.
                if ((value instanceof String) && !Modifier.isStatic(field.getModifiers())) {
                    String title = FormatUtils.splitCamelCase(field.getName());

                    String formattedValue = String.valueOf(value);
                    if (!TextUtils.isEmpty(formattedValue)) {
                        fieldMap.put(title, formattedValue);
                    }
                }
            } catch (IllegalAccessException ignored) {
                // ignored
            }
        }

        return fieldMap;
    }
}
