/*
 * UpgradeDialogFragment builds a dialog announcing a ready update, with a subtitle formatted from
 * a version string and a byte size that newInstance stores in the arguments. The positive button
 * calls presenter.hide, and the negative button calls presenter.show. presenter is lateinit and is
 * never assigned here, so it must be set from outside before either button is pressed. Neither the
 * builder nor the fragment can be cancelled, so the dialog closes only through its buttons.
 * createPresenter simply defers to the parent.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsDialog
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils

class UpgradeDialogFragment : ActionsDialog() {
    lateinit var presenter: ActionsPresenter

    /**
     * Exposes the base class's dialogTag.
     */
    fun providePresenterTag(): String = dialogTag

    override fun createPresenter(): ActionsPresenter = super.createPresenter()

    override fun createDialog(): Dialog {
        val builder = DialogsHelper.createDialogBuilder(requireContext())
        val version = arguments?.getString(VERSION_TAG)
        // With no arguments, version is null and size falls back to 0. Bundle.getLong also gives 0
        // for a missing key.
        val size = arguments?.getLong(FILE_SIZE_TAG) ?: 0L
        val subtitle = getString(
                R.string.dialog_fw_update_subtitle,
                version,
                FormatUtils.formatSize(resources, size)
        )
        val view = View.inflate(requireContext(), R.layout.dialog_upgrade, null)
        val title = view.findViewById<TextView>(R.id.dialog_upgrade_title)!!
        val subTitle = view.findViewById<TextView>(R.id.dialog_upgrade_subtitle)!!
        val message = view.findViewById<TextView>(R.id.dialog_upgrade_message)!!
        title.setText(R.string.dialog_fw_ready_title)
        subTitle.text = subtitle
        message.setText(R.string.dialog_app_update_ready)
        // The custom view is not wrapped in a scroll view.
        builder.customView(view, false)
        builder.positiveText(R.string.dialog_fw_ready_positive)
        builder.positiveColorRes(R.color.red)
        builder.onPositive(object : MaterialDialog.SingleButtonCallback {
            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                presenter.hide()
            }
        })
        builder.negativeText(R.string.dialog_fw_ready_negative)
        builder.onNegative(object : MaterialDialog.SingleButtonCallback {
            override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                presenter.show()
            }
        })
        // The builder flag and the fragment's isCancelable are both cleared, so back presses and
        // outside taps do not dismiss it.
        builder.cancelable(false)
        isCancelable = false
        return builder.build()
    }

    companion object {
        private const val VERSION_TAG = "VERSION_TAG"
        private const val FILE_SIZE_TAG = "FILE_SIZE_TAG"

        /**
         * Stores the version and size under the keys that createDialog reads.
         */
        fun newInstance(version: String, fileSize: Long): UpgradeDialogFragment {
            val fragment = UpgradeDialogFragment()
            val args = Bundle()

            args.putString(VERSION_TAG, version)
            args.putLong(FILE_SIZE_TAG, fileSize)
            fragment.arguments = args

            return fragment
        }
    }
}
