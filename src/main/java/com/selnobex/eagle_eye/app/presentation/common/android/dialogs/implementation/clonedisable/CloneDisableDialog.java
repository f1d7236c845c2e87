/*
 * Shows a dialog listing devices, each with a checkbox, and hands the checked ones to a callback
 * supplied by the caller. newInstance parcels the list into the arguments, handleArguments
 * restores it, and createDialog fills a DevicesAdapter and starts with the positive button
 * disabled. A row click flips the adapter's own selection and reports it to
 * presenter.toggleSource, which answers with enablePositiveButton or disablePositiveButton. The
 * positive button calls presenter.confirmSelection. setDevicesAction must run before
 * createPresenter, because the presenter keeps the action in a final field.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.clonedisable;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class CloneDisableDialog extends BaseDialogFragment implements CloneDisableView {
    /**
     * Assigned by CloneDisableDialogPresenterBinder.bind, which is why the field is
     * package-visible.
     */
    CloneDisableDialogPresenter presenter;
    /**
     * Read only when the presenter is created, so a later setDevicesAction call never reaches an
     * existing presenter.
     */
    private rx.functions.Action1<List<FileSource>> devicesAction;
    private List<FileSource> devices;
    private DevicesAdapter devicesAdapter;
    /**
     * Stays null until createDialog runs, which is why the enable and disable methods go through
     * consumeIfNotNull.
     */
    private MDButton positiveButton;

    public static CloneDisableDialog newInstance(List<FileSource> sources) {
        Bundle args = new Bundle();
        // The key must match the one handleArguments reads.
        args.putParcelable("CLONE_DEVICES", Parcels.wrap(sources));

        CloneDisableDialog dialog = new CloneDisableDialog();
        dialog.setArguments(args);

        return dialog;
    }

    public CloneDisableDialogPresenter createPresenter() {
        return new CloneDisableDialogPresenter(devicesAction);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // createDialog builds its rows from this list, and only this method sets it.
        devices = Parcels.unwrap(arguments.getParcelable("CLONE_DEVICES"));
    }

    public void setDevicesAction(rx.functions.Action1<List<FileSource>> devicesAction) {
        this.devicesAction = devicesAction;
    }

    @Override
    public Dialog createDialog() {
        MaterialDialog.Builder dialogBuilder = DialogsHelper.createDialogBuilder(getContext());

        dialogBuilder
                .title(R.string.dialog_clone_disable_multiple_title)
                .positiveText(R.string.dialog_clone_disable_positive)
                .onPositive((dialog, which) -> onPositiveClick(dialog, which))
                .negativeText(R.string.cancel);

        devicesAdapter = new DevicesAdapter();
        // The full row list is set here. appendItems later changes only the selection, never these
        // items.
        devicesAdapter.replaceItems(devices);
        dialogBuilder.adapter(devicesAdapter, new LinearLayoutManager(getContext()));

        MaterialDialog dialog = dialogBuilder.build();
        positiveButton = dialog.getActionButton(DialogAction.POSITIVE);
        // The button starts disabled because nothing is checked yet. It turns on only through
        // enablePositiveButton, once the presenter holds at least one device.
        positiveButton.setEnabled(false);
        // The adapter reads its callback at click time, so setting it after build still routes
        // every later click to onDeviceToggled.
        devicesAdapter.setSelectionCallback((source, checked) -> onDeviceToggled(source, checked));

        return dialog;
    }

    private void onPositiveClick(MaterialDialog dialog, DialogAction which) {
        presenter.confirmSelection();
    }

    private void onDeviceToggled(FileSource source, Boolean checked) {
        presenter.toggleSource(source, checked);
    }

    @Override
    public void showDevices(List<FileSource> devices) {
        // Marks the devices as checked instead of adding rows. The presenter calls this from
        // attachView to restore its selection into a newly attached dialog.
        devicesAdapter.appendItems(devices);
    }

    @Override
    public void enablePositiveButton() {
        CallbackUtils.consumeIfNotNull(positiveButton, button -> enableButton(button));
    }

    private static void enableButton(MDButton button) {
        button.setEnabled(true);
    }

    @Override
    public void disablePositiveButton() {
        CallbackUtils.consumeIfNotNull(positiveButton, button -> disableButton(button));
    }

    private static void disableButton(MDButton button) {
        button.setEnabled(false);
    }

    static class DevicesAdapter extends BaseListAdapter {
        /**
         * This is a list, not a set. Adding a device twice keeps two entries, and remove drops
         * only one of them.
         */
        private final List<FileSource> selected = new ArrayList<>();
        private rx.functions.Action2<FileSource, Boolean> selectionCallback;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createDeviceHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindDeviceHolder((DeviceHolder) holder, position);
        }

        /**
         * notifyDataSetChanged rebinds every row, so each checkbox again matches the selected
         * list.
         */
        void toggleSource(FileSource source, boolean checked) {
            if (checked) {
                selected.add(source);
            } else {
                selected.remove(source);
            }

            notifyDataSetChanged();
        }

        public void setSelectionCallback(rx.functions.Action2<FileSource, Boolean> callback) {
            this.selectionCallback = callback;
        }

        public DeviceHolder createDeviceHolder(ViewGroup parent, int viewType) {
            return new DeviceHolder(inflateView(R.layout.item_clone_disable, parent));
        }

        public void bindDeviceHolder(DeviceHolder holder, int position) {
            FileSource device = (FileSource) getItem(position);
            // A null item returns early and leaves the holder untouched, including any click
            // listener from an earlier bind.
            if (device == null) {
                return;
            }

            boolean checked = selected.contains(device);
            // setChecked runs only on a mismatch. For example, a recycled holder that is still
            // checked from another device gets unchecked here.
            if (holder.checkView.isChecked() != checked) {
                holder.checkView.setChecked(checked);
            }

            holder.textView.setText(device.getSourceName());
            // The first row has no divider, and every later row shows one.
            holder.dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            // The listener is reset on each bind because a recycled holder would otherwise keep
            // the listener for an older device.
            holder.itemView.setOnClickListener((view) -> onItemClick(holder, device, view));
        }

        private void onItemClick(DeviceHolder holder, FileSource device, View view) {
            // The new state is the opposite of the checkbox. An unchecked box gives true, so the
            // device is added, and the rebind in toggleSource then checks the box.
            boolean checked = !holder.checkView.isChecked();
            toggleSource(device, checked);

            CallbackUtils.consumeIfNotNull(selectionCallback, (callback) -> notifySelection(device, checked, callback));
        }

        private static void notifySelection(FileSource device, boolean checked, rx.functions.Action2 callback) {
            callback.call(device, checked);
        }

        void appendItems(List<FileSource> devices) {
            // Adds to selected rather than to the items, so the given devices are drawn checked.
            selected.addAll(devices);
            notifyDataSetChanged();
        }

        static class DeviceHolder extends BaseViewHolder<FileSource> {

            @BindView(R.id.clone_disable_item_text)
            TextView textView;
            @BindView(R.id.clone_disable_item_check)
            CheckBox checkView;
            @BindView(R.id.clone_disable_item_divider)
            View dividerView;

            DeviceHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
