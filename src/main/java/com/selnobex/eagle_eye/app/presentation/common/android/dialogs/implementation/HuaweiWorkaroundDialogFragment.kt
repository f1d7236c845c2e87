/*
 * HuaweiWorkaroundDialogFragment shows a dialog that names a device and embeds a tappable link
 * opening a URL taken from string resources. When OK is pressed, it saves the state of a "don't
 * show" checkbox. newInstance puts the device name into the arguments, and handleArguments copies
 * it into deviceName, which createDialog reads. onInitialize injects preferences through the UI
 * component, and the OK callback uses them.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.widget.AppCompatCheckBox
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper
import javax.inject.Inject

class HuaweiWorkaroundDialogFragment : BaseDialogFragment() {
    @Inject
    lateinit var preferences: AppPreferences

    /**
     * Declared lateinit, so reading it before handleArguments has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deviceName: String

    override fun onInitialize() {
        super.onInitialize()
        ComponentHolder.getUiComponent().inject(this)
    }

    override fun createDialog(): Dialog {
        val builder = DialogsHelper.createDialogBuilder(requireContext())
        builder.title(R.string.dialog_huawei_workaround_title)
        val customView = View.inflate(requireContext(), R.layout.dialog_huawei, null)
        val linkText = getString(R.string.dialog_huawei_workaround_link_text)
        val textView = customView.findViewById<TextView>(R.id.dialog_huawei_message)!!
        // The formatted message contains linkText, which buildLinkText searches for to place the
        // clickable span.
        val messageText = getString(R.string.dialog_huawei_workaround_message, deviceName, linkText)
        textView.text = buildLinkText(messageText, linkText, R.string.dialog_huawei_url)
        // Looks up the same view id as textView. LinkMovementMethod is what lets the ClickableSpan
        // receive taps.
        val message = customView.findViewById<TextView>(R.id.dialog_huawei_message)!!
        message.movementMethod = LinkMovementMethod.getInstance()
        builder.customView(customView, true)
        builder.positiveText(R.string.ok)
        builder.onPositive(object : MaterialDialog.SingleButtonCallback {
            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                // The checkbox is read at click time, and only the OK path saves it; checked
                // stores true.
                preferences.setHuaweiBatteryDialogDismissed(
                    customView.findViewById<AppCompatCheckBox>(R.id.dialog_huawei_dont_show)!!.isChecked
                )
            }
        })

        return builder.build()
    }

    override fun handleArguments(arguments: Bundle) {
        super.handleArguments(arguments)
        // A missing key gives an empty device name rather than leaving the lateinit unset.
        deviceName = arguments.getString(deviceNameKey, "")
    }

    private fun buildLinkText(
        contentText: String,
        linkText: String,
        @StringRes urlRes: Int
    ): SpannableStringBuilder {
        val linkSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The URL is resolved when tapped. ACTION_VIEW lets the system choose the app that
                // opens it.
                val link = getString(urlRes)
                val tutorialIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                startActivity(tutorialIntent)
            }
        }
        val spannableString = SpannableStringBuilder(contentText)
        // The span covers the first occurrence of linkText, for example "Open Settings now" with
        // "Settings" gives 5 to 13. If linkText is absent, indexOf returns -1, and setSpan rejects
        // the negative start with an exception.
        spannableString.setSpan(
            linkSpan,
            contentText.indexOf(linkText),
            contentText.indexOf(linkText) + linkText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    companion object {
        /**
         * Shared key that ties newInstance to handleArguments.
         */
        private val deviceNameKey = "device_name"

        fun newInstance(deviceName: String): HuaweiWorkaroundDialogFragment {
            val args = Bundle()
            args.putString(deviceNameKey, deviceName)
            val fragment = HuaweiWorkaroundDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
