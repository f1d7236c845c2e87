/*
 * Maps side-menu items and settings entries to string resource ids, returning null when an item
 * has no matching label.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.domain;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.model.entities.LeftMenuItem;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsItem;

public final class MenuLabelResolver {
    public static Integer getMenuItemLabelRes(LeftMenuItem item) {
        OpenableSource openableSource = item.getSource();
        // Type 1 with a clickable source picks a label from the source type, and other source
        // types break out to the USB/SD check below. Type 4 always gets the settings label,
        // whatever its source.
        switch (item.getType()) {
            case 1:
                if (openableSource != null && item.isClickable()) {
                    switch (openableSource.getType()) {
                        case LOCAL:
                            // A LOCAL source whose id starts with "local-" gets the saved-files
                            // label; a null id or any other prefix gets the plain local-device
                            // label.
                            if (openableSource.getId() != null && openableSource.getId().startsWith("local-")) {
                                return R.string.side_menu_item_local_device_saved_files;
                            }
                            return R.string.side_menu_item_local_device;
                        case HUMMINGBIRD:
                            return R.string.side_menu_item_device;
                        case VIRTUAL:
                            return R.string.side_menu_item_local_device_photo;
                        default:
                            // Do nothing
                    }
                }
                break;
            case 4:
                return R.string.side_menu_item_settings;
            default:
                // Do nothing
        }
        // Reached by every type except 4 and by type-1 items not resolved above. Example: a
        // clickable SD source on a type-1 item returns the SD container label, while a
        // non-clickable or null source returns null.
        if (openableSource != null && item.isClickable()) {
            switch (openableSource.getType()) {
                case USB:
                    return R.string.side_menu_item_container_usb;
                case SD:
                    return R.string.side_menu_item_container_sd;
                default:
                    // Do nothing
            }
        }
        return null;
    }

    public static Integer getEjectLabelRes(LeftMenuItem item) {
        OpenableSource openableSource = item.getSource();
        // Unlike the menu label, clickability is not checked: any USB or SD source gets an eject
        // label and everything else gets null.
        if (openableSource != null) {
            switch (openableSource.getType()) {
                case USB:
                    return R.string.side_menu_item_eject_usb;
                case SD:
                    return R.string.side_menu_item_eject_sd;
                default:
                    // Do nothing
            }
        }
        return null;
    }

    public static Integer getSettingTitleRes(SettingsItem settingsItem) {
        // Only KEEP_SCREEN_ON and SEND_TELEMETRY have titles and summaries; other entries return
        // null.
        switch (settingsItem) {
            case KEEP_SCREEN_ON:
                return R.string.appium_settings_sleep_name;
            case SEND_TELEMETRY:
                return R.string.appium_settings_send_data_name;
            default:
                return null;
        }
    }

    public static Integer getSettingSummaryRes(SettingsItem settingsItem) {
        switch (settingsItem) {
            case KEEP_SCREEN_ON:
                return R.string.appium_settings_sleep_switch;
            case SEND_TELEMETRY:
                return R.string.appium_settings_send_data_switch;
            default:
                return null;
        }
    }

    public static Integer getSettingStatusRes(SettingsItem settingsItem) {
        // Status text exists only for ABOUT and FIRMWARE.
        switch (settingsItem) {
            case ABOUT:
                return R.string.appium_settings_about_status;
            case FIRMWARE:
                return R.string.appium_settings_firmware_status;
            default:
                return null;
        }
    }

    public static Integer getFirmwareVersionRes(SettingsItem settingsItem) {
        // Only FIRMWARE has a version label.
        switch (settingsItem) {
            case FIRMWARE:
                return R.string.appium_settings_firmware_version;
            default:
                return null;
        }
    }
}
