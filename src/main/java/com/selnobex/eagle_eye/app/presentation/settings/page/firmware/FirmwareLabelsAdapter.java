/*
 * Shows firmware labels as rows, each with HTML text and a switch. A switch is on when the label
 * is selected or its id is in selectedIds, a set that setSelectedIds replaces in full before
 * redrawing every row. Mandatory labels get a required suffix, and both their text and switch are
 * disabled. Switch changes go only to the check listener, and the adapter never changes
 * selectedIds itself.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.firmware;

import android.content.res.Resources;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.model.dto.FirmwareLabelDto;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import java.util.HashSet;
import java.util.Set;

public class FirmwareLabelsAdapter extends BaseListAdapter<FirmwareLabelDto, FirmwareLabelsAdapter.FirmwareLabelViewHolder> {

    private final Resources resources;
    /**
     * The adapter owns this set. setSelectedIds copies entries into it, so later changes to the
     * caller's set do not affect it.
     */
    private final Set<String> selectedIds;
    private FirmwareLabelCheckListener checkListener;

    FirmwareLabelsAdapter(Resources resources) {
        this.resources = resources;
        selectedIds = new HashSet<>();
    }

    public void setCheckListener(FirmwareLabelCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * The old ids are cleared before the new ones are added. A null argument throws
     * NullPointerException in addAll, leaving the set empty.
     */
    public void setSelectedIds(Set<String> selectedIds) {
        this.selectedIds.clear();
        this.selectedIds.addAll(selectedIds);

        // Every row is redrawn, because any row's switch may change.
        notifyDataSetChanged();
    }

    @Override
    public FirmwareLabelViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        return new FirmwareLabelViewHolder(inflateView(R.layout.item_firmware_label, parent));
    }

    @Override
    public void onBindViewHolder(FirmwareLabelViewHolder viewHolder, int position) {
        FirmwareLabelDto labelDto = getItem(position);

        // A null item returns early, so the holder keeps whatever it showed before.
        if (labelDto == null) {
            return;
        }

        // For example, a mandatory label with id A and description Debug becomes "<b>A:</b> Debug
        // (required-text)", where the bracketed text comes from the string resource. An optional
        // label ends with a trailing space instead.
        String requiredPart = "";
        if (labelDto.getMandatory()) {
            requiredPart = "(" + resources.getString(R.string.firmware_settings_label_required) + ")";
        }

        String text = String.format("<b>%s:</b> %s %s", labelDto.getId(), labelDto.getDescription(), requiredPart);
        viewHolder.textView.setText(Html.fromHtml(text));
        viewHolder.textView.setEnabled(!labelDto.getMandatory());

        // The old listener is removed before setChecked. Otherwise, setting the state of a
        // recycled row would fire the previous row's listener and report a change the user never
        // made.
        viewHolder.switchView.setOnCheckedChangeListener(null);
        viewHolder.switchView.setChecked(labelDto.isSelected() || selectedIds.contains(labelDto.getId()));
        viewHolder.switchView.setEnabled(!labelDto.getMandatory());
        // The lambda captures this row's label, so a change reports the label currently shown in
        // the row.
        viewHolder.switchView.setOnCheckedChangeListener((button, isSelected) -> onCheckChanged(labelDto, button, isSelected));
    }

    private void onCheckChanged(FirmwareLabelDto labelDto, CompoundButton button, boolean isSelected) {
        // With no listener set, the change is dropped.
        CallbackUtils.consumeIfNotNull(checkListener, listener -> notifyCheckChanged(labelDto, isSelected, listener));
    }

    private static void notifyCheckChanged(FirmwareLabelDto labelDto, boolean isSelected, FirmwareLabelCheckListener listener) {
        listener.onCheckedChanged(labelDto, isSelected);
    }

    static class FirmwareLabelViewHolder extends BaseViewHolder<FirmwareLabelDto> {

        @BindView(R.id.firmware_label_text) TextView textView;
        @BindView(R.id.firmware_label_switch) SwitchCompat switchView;

        FirmwareLabelViewHolder(View itemView) {
            super(itemView);
        }
    }
}
