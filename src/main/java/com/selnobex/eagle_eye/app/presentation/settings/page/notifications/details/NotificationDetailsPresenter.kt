/*
 * Turns one HistoryItem into what the details screen shows. When a view attaches, it posts a
 * toolbar appearance (a close cross plus the item's title) on the event bus. On start, it sends
 * the icon, an optional tint, the message and the formatted date and time to the view through
 * viewState. The item is fixed at construction and only read.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details

import android.support.annotation.DrawableRes
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils
import com.selnobex.eagle_eye.app.R

class NotificationDetailsPresenter(private val historyItem: HistoryItem) : BasePresenter2<NotificationDetailsView>() {

    override fun injectDependencies() {
        ComponentHolder.getUiComponent().inject(this)
    }

    override fun getAnalyticsEvent(): ScreenName? {
        return ScreenName.NOTIFICATIONS_DETAILS
    }

    /**
     * Example: a SUCCESS item of type CLONE gets ic_status_clone_big and no tint; a non-SUCCESS
     * item gets its status icon, tinted with its status color. The message comes from subTitle,
     * while title goes to the toolbar.
     */
    override fun onStart() {
        super.onStart()
        viewState.setIcon(resolveIconRes(historyItem))
        if (historyItem.status != HistoryItem.Status.SUCCESS) {
            viewState.setIconTint(historyItem.status.colorId)
        }
        viewState.setMessage(historyItem.subTitle)
        val date = FormatUtils.formatDate(historyItem.dateTime)
        val time = FormatUtils.formatTime(historyItem.dateTime)
        // Date and time are formatted separately from the same dateTime value so the view can show
        // them in two fields.
        viewState.setDateAndTime(date,time)

    }

    /**
     * The toolbar is posted again on every attach, so it is restored each time a view returns.
     */
    override fun attachView(view: NotificationDetailsView) {
        super.attachView(view)
        applyToolbar(buildToolbarAppearance())
    }

    private fun buildToolbarAppearance(): ToolbarAppearance
    {
        return ToolbarAppearance.builder()
                .toggleState(ToolbarButton.CROSS)
                .title(historyItem.title)
                .build()
    }

    @DrawableRes
    private fun resolveIconRes(item: HistoryItem): Int {
        // Success items take the icon of their type, except CLONE, which has a large drawable of
        // its own; any other status replaces the type icon with the status icon.
        return if (item.status == HistoryItem.Status.SUCCESS) {
            if (item.type === HistoryItem.Type.CLONE) R.drawable.ic_status_clone_big else item.type.iconId
        } else item.status.iconId

    }

    private fun applyToolbar(appearance: ToolbarAppearance) {
        eventBus.post(appearance)
    }

}
