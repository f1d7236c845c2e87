/*
 * Shows a list of clone destinations, drives or volumes, in a material dialog and hands the user's
 * pick to a callback on confirm. Factory.create packs the arguments, and handleArguments reads
 * them back before createDialog builds the title and list. Row clicks go through UsbDriveAdapter
 * to CloneDestinationPresenter, which stores the pick and, through CloneDestinationView, enables
 * the positive button. The positive button calls presenter.confirm, which passes the stored pick
 * to the action given to setOnUsbDriveSelect.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.backupusb

import android.app.Dialog
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.MDButton
import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper
import org.parceler.Parcels
import rx.functions.Action1

class CloneChooseDestinationDialog : BaseDialogFragment(), CloneDestinationView {

    private var onUsbDriveSelect: Action1<OpenableSource>? = null
    lateinit var presenter: CloneDestinationPresenter
    private var adapter: UsbDriveAdapter? = null
    private var destinationDevices: List<OpenableSource>? = null
    private var rootDevice: OpenableSource? = null
    private var destinationType: DestinationType? = null
    /**
     * Taken from the built dialog in createDialog and null until then, so setPositiveEnabled does
     * nothing before the dialog exists.
     */
    private var positiveButton: MDButton? = null

    /**
     * Hands the current onUsbDriveSelect to the presenter, so setOnUsbDriveSelect has to be called
     * first; changing the action later does not reach a presenter that already exists.
     */
    fun createPresenter(): CloneDestinationPresenter {
        return CloneDestinationPresenter(onUsbDriveSelect)
    }

    fun setOnUsbDriveSelect(onUsbDriveSelectAction: Action1<OpenableSource>) {
        this.onUsbDriveSelect = onUsbDriveSelectAction
    }

    override fun handleArguments(arguments: Bundle) {
        super.handleArguments(arguments)

        destinationDevices = Parcels.unwrap<List<OpenableSource>>(arguments.getParcelable(DESTINATION_DEVICES_KEY))
        // The type is stored as its ordinal, so reordering DestinationType changes how saved
        // arguments are read; a missing key reads as 0, which is DEVICES.
        destinationType = DestinationType.values()[arguments.getInt(DESTINATION_TYPE_DEVICES_KEY)]
        // Factory.create writes the root device key only for a non-null source, so otherwise
        // rootDevice stays null.
        if (arguments.containsKey(DESTINATION_ROOT_DEVICE_KEY)) {
            rootDevice = Parcels.unwrap<OpenableSource>(arguments.getParcelable(DESTINATION_ROOT_DEVICE_KEY))
        }
    }

    /**
     * Creates the dialog with the list of destination drives
     */
    public override fun createDialog(): Dialog {
        val builder = DialogsHelper.createDialogBuilder(requireContext())
        // The local copy lets the null check in the condition smart-cast the mutable property.
        val rootDevice = rootDevice
        // Only VOLUMES with a known root device gets the volume title naming that device; DEVICES,
        // or VOLUMES without a root, falls back to the USB title.
        val title = if (destinationType == CloneChooseDestinationDialog.DestinationType.VOLUMES && rootDevice != null) {
            getString(R.string.dialog_backup_choose_volume_title, rootDevice.getSourceName())
        } else {
            getString(R.string.dialog_backup_choose_usb_title)
        }
        builder
                .title(title)
                .positiveText(R.string.bottom_panel_clone)
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        presenter.confirm()
                    }
                })
                .negativeText(R.string.cancel)

        val adapter = UsbDriveAdapter()
        adapter.replaceItems(destinationDevices)
        // Row clicks go to the presenter, which records the pick and enables the positive button.
        adapter.setOnUsbDriveSelect(Action1 { presenter.setSelectedSource(it) })

        builder.adapter(adapter, LinearLayoutManager(requireContext()))

        this.adapter = adapter

        val dialog = builder.build()
        // Kept so the presenter can enable or disable the button later through setPositiveEnabled.
        positiveButton = dialog.getActionButton(DialogAction.POSITIVE)
        return dialog
    }

    /**
     * Called by the presenter to mark a row; the adapter compares by identity, so only the very
     * instance passed in is highlighted.
     */
    override fun setSelectedSource(openableSource: OpenableSource) {
        adapter?.setSelected(openableSource)
    }

    override fun setPositiveEnabled(enabled: Boolean) {
        positiveButton?.setEnabled(enabled)
    }

    class UsbDriveAdapter : BaseListAdapter<OpenableSource, UsbDriveAdapter.UsbDriveHolder>() {
        private var onUsbDriveSelect: Action1<OpenableSource>? = null
        private var selected: OpenableSource? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsbDriveHolder {
            return createHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: UsbDriveHolder, position: Int) {
            bindHolder(holder as UsbDriveHolder, position)
        }

        fun setOnUsbDriveSelect(onUsbDriveSelectAction: Action1<OpenableSource>) {
            this.onUsbDriveSelect = onUsbDriveSelectAction
        }

        /**
         * Redraws every row because the row that was selected before must also lose its highlight;
         * null clears the selection.
         */
        fun setSelected(selected: OpenableSource?) {
            this.selected = selected
            notifyDataSetChanged()
        }

        fun createHolder(parent: ViewGroup, viewType: Int): UsbDriveAdapter.UsbDriveHolder {
            val root = inflateView(R.layout.item_sort, parent)
            return UsbDriveAdapter.UsbDriveHolder(root)
        }

        fun bindHolder(holder: UsbDriveAdapter.UsbDriveHolder, position: Int) {
            val item = getItem(position)
            if (item == null) {
                return
            }
            // Uses identity (===), not equals, so an equal but distinct OpenableSource is not
            // shown as selected.
            holder.checkView.isSelected = selected === item
            holder.textView.text = item.getSourceName()
            // The divider is hidden on the first row only, so lines appear only between rows.
            holder.dividerView.visibility = if (position == 0) View.GONE else View.VISIBLE
            holder.itemView.isSelected = selected === item
            // The presenter does not call setSelectedSource back on a click, so this local
            // setSelected is what highlights the row; the callback then records the pick.
            holder.itemView.setOnClickListener { view ->
                setSelected(item)
                onUsbDriveSelect?.call(item)
            }
        }

        class UsbDriveHolder(itemView: View) : BaseViewHolder<OpenableSource>(itemView) {
            @BindView(R.id.sort_item_check)
            lateinit var checkView: ImageView
            @BindView(R.id.sort_item_text)
            lateinit var textView: TextView
            @BindView(R.id.sort_item_divider)
            lateinit var dividerView: View
        }
    }

    companion object Factory {
        val DESTINATION_DEVICES_KEY = "DESTINATION_DEVICES"
        val DESTINATION_TYPE_DEVICES_KEY = "DESTINATION_TYPE_DEVICES"
        val DESTINATION_ROOT_DEVICE_KEY = "DESTINATION_ROOT_DEVICE"

        /**
         * Overload for destinations without a root device; the dialog then shows the USB title.
         */
        fun create(usbDriveTargets: List<OpenableSource>, type: CloneChooseDestinationDialog.DestinationType): CloneChooseDestinationDialog {
            return create(usbDriveTargets, null, type)
        }
        /**
         * Packs what handleArguments reads back: the list wrapped with Parceler, the type as its
         * ordinal, and the source only when it is non-null.
         */
        fun create(usbDriveTargets: List<OpenableSource>,
                           source: OpenableSource?, type: CloneChooseDestinationDialog.DestinationType): CloneChooseDestinationDialog {
            val bundle = Bundle()
            bundle.putParcelable(DESTINATION_DEVICES_KEY, Parcels.wrap(usbDriveTargets))
            bundle.putInt(DESTINATION_TYPE_DEVICES_KEY, type.ordinal)
            if (source != null) {
                bundle.putParcelable(DESTINATION_ROOT_DEVICE_KEY, Parcels.wrap(source))
            }
            val dialog = CloneChooseDestinationDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    enum class DestinationType {
        DEVICES, VOLUMES
    }
}
