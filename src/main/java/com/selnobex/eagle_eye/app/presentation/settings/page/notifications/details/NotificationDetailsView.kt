package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details

import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import com.arellomobile.mvp.MvpView

/**
 * Display contract driven by the notification details presenter; each method sets one part of the
 * screen from a resource id or an already formatted string.
 */
interface NotificationDetailsView : MvpView {

    fun setIcon(@DrawableRes icon: Int)

    /**
     * Expects a color resource id, not a resolved color value.
     */
    fun setIconTint(@ColorRes colorRes: Int)

    fun setMessage(message: String)

    fun setDateAndTime(date: String, time:String)
}
