/*
 * Describes each row of the settings main page as one enum constant. Each constant holds the row's
 * view id, icon, title text, whether tapping it opens another screen, which control it shows at
 * the end and the analytics element reported for it. Most constants use the four-argument
 * secondary constructor, which sets isNavigable to false and ControlType to NONE. Only RENAME,
 * LANGUAGE, LETTER_BOX, FIRMWARE, KEEP_SCREEN_ON and SEND_TELEMETRY set those two fields
 * themselves.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.main

import android.support.annotation.DrawableRes
import android.support.annotation.IdRes
import android.support.annotation.StringRes
import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement

enum class SettingsItem(
        @IdRes  val viewId: Int,
        @DrawableRes val iconRes: Int,
        @StringRes val titleRes: Int,
        val isNavigable: Boolean,
        val controlType: ControlType,
        val analyticsName: UiElement
) {

    /**
     * MAIN has no view or icon of its own: -1 sits in both resource slots, so any code that passes
     * viewId or iconRes to a resource lookup must skip this constant.
     */
    MAIN(-1, -1, R.string.settings_toolbar_title, UiElement.NONE),
    RENAME(R.id.settings_rename, R.drawable.ic_toolbar_rename, R.string.settings_rename_button,
            true, ControlType.NONE, UiElement.SETTINGS_RENAME),
    LANGUAGE(R.id.settings_language, R.drawable.ic_language, R.string.settings_language,
            true, ControlType.NONE, UiElement.SETTINGS_LANGUAGE),
    /**
     * LETTER_BOX and FIRMWARE both show an IMAGE control, but only FIRMWARE is navigable;
     * LETTER_BOX passes false.
     */
    LETTER_BOX(R.id.settings_letter_box, R.drawable.ic_settings_letterbox_color,
            R.string.settings_letter_box, false, ControlType.IMAGE, UiElement.SETTINGS_LETTER_BOX),
    FIRMWARE(R.id.settings_firmware, R.drawable.ic_device_update,
            R.string.settings_device_update, true, ControlType.IMAGE, UiElement.SETTINGS_DEVICE_UPDATE),
    CLONE(R.id.settings_clone, R.drawable.ic_settings_backup,
            R.string.settings_clone, UiElement.SETTINGS_CLONE),
    FACTORY_RESET(R.id.settings_factory_reset, R.drawable.ic_settings_reset,
            R.string.settings_factory_reset, UiElement.SETTINGS_RESET),

    ABOUT(R.id.settings_about, R.drawable.ic_settings_about,
            R.string.settings_about, UiElement.SETTINGS_ABOUT),
    QR_READER(R.id.settings_qr_reader, R.drawable.ic_settings_qr,
            R.string.settings_qr_reader, UiElement.SETTINGS_QR_READER),
    RATE_APP(R.id.settings_rate_app, R.drawable.ic_star,
            R.string.settings_rate_app, UiElement.SETTINGS_RATE_APP),
    NOTIFICATIONS(R.id.settings_notifications, R.drawable.ic_settings_notifications,
            R.string.settings_notifications, UiElement.SETTINGS_NOTIFICATIONS),
    HELP(R.id.settings_help, R.drawable.ic_settings_help,
            R.string.settings_help, UiElement.SETTINGS_HELP),
    REPORT(R.id.settings_report, R.drawable.ic_settings_report_problem,
            R.string.settings_report, UiElement.SETTINGS_REPORT_PROBLEM),
    SOCIAL_MEDIA(R.id.settings_social_media, R.drawable.ic_social_media,
            R.string.settings_social_media, UiElement.SETTINGS_SOCIAL_MEDIA),

    COPIES(R.id.settings_copies, R.drawable.ic_settings_copies,
            R.string.settings_copies, UiElement.SETTINGS_COPIES),
    /**
     * KEEP_SCREEN_ON and SEND_TELEMETRY are the only SWITCH rows, and neither of them is
     * navigable.
     */
    KEEP_SCREEN_ON(R.id.settings_keep_screen_on, R.drawable.ic_settings_sleep,
            R.string.settings_keep_screen_on, false, ControlType.SWITCH,
            UiElement.SETTINGS_KEEP_SCREEN_ON),
    SEND_TELEMETRY(R.id.settings_send_telemetry, R.drawable.ic_settings_send_statistics,
            R.string.settings_send_telemetry, false,
            ControlType.SWITCH, UiElement.SETTINGS_SEND_STATISTICS);


    /**
     * Kind of widget drawn at the end of a row: NONE for a plain row, SWITCH for a toggle, IMAGE
     * for an image.
     */
    enum class ControlType {
        NONE, SWITCH, IMAGE
    }


    /**
     * Shorthand for plain rows: it forwards to the primary constructor with isNavigable false and
     * ControlType.NONE, so CLONE, for example, ends up non-navigable with no control.
     */
    constructor(@IdRes id: Int, @DrawableRes iconRes: Int, @StringRes titleRes: Int, analyticsEvent: UiElement)
            : this(id, iconRes, titleRes, false, ControlType.NONE, analyticsEvent)

}
