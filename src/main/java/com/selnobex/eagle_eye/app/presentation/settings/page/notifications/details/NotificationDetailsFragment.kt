/*
 * Shows the details of one history entry. newInstance puts the HistoryItem into the fragment's
 * arguments, and providePresenter reads it back to build a NotificationDetailsPresenter. That
 * presenter then sets the icon, tint, message and date and time through the
 * NotificationDetailsView methods implemented here. Each setter writes straight into a view bound
 * by @BindView, so none of them may run before those views are bound.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details

import android.content.res.ColorStateList
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.ImageViewCompat
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment
import com.selnobex.eagle_eye.app.presentation.common.android.widget.InfoFieldWidget
import java.util.HashMap

@ScreenId(screenId = R.layout.fragment_notification_details)
class NotificationDetailsFragment : BaseFragment(), NotificationDetailsView {

    @BindView(R.id.notification_image)
    lateinit var iconImageView: ImageView

    @BindView(R.id.notification_message)
    lateinit var messageTextView: TextView
    @BindView(R.id.notification_date)
    lateinit var dateField: InfoFieldWidget
    @BindView(R.id.notification_time)
    lateinit var timeField: InfoFieldWidget

    private var viewCache: HashMap<*, *>? = null


    companion object {
        fun newInstance(historyItem: HistoryItem): NotificationDetailsFragment {
            val fragment = NotificationDetailsFragment()
            val args = Bundle()
            // The key "key_notification" must match the one read in providePresenter; the item is
            // stored as Serializable in the arguments, which the fragment keeps when it is
            // recreated.
            args.putSerializable("key_notification", historyItem)
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var presenter: NotificationDetailsPresenter


    fun providePresenter(): NotificationDetailsPresenter {
        // Throws if the fragment was created without newInstance, because arguments is then null,
        // or if the stored value is not a HistoryItem.
        val controllerArgs = arguments!!.getSerializable("key_notification") as HistoryItem
        return NotificationDetailsPresenter(controllerArgs)
    }


    override fun initialize() {
        ComponentHolder.getUiComponent().inject(this)
    }

    override fun setIcon(icon: Int) {
        iconImageView.setImageResource(icon)
    }

    override fun setIconTint(colorRes: Int) {
        // context!! throws when the fragment is not attached; the color resource is resolved to a
        // real color and applied as a single-state tint list, replacing any tint the icon had.
        val color = ContextCompat.getColor(context!!, colorRes)
        ImageViewCompat.setImageTintList(iconImageView, ColorStateList.valueOf(color))
    }

    override fun setMessage(message: String) {
        messageTextView.text = message
    }

    override fun setDateAndTime(date: String, time: String) {
        dateField.setValue(date)
        timeField.setValue(time)
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * The cache is cleared only after the superclass has torn down the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
