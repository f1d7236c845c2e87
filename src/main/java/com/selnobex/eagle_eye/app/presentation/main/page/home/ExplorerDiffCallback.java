/*
 * Compares an old and a new list of explorer items for DiffUtil, so a RecyclerView adapter applies
 * only the changes between them. DiffUtil asks for both sizes, pairs rows with areItemsTheSame and
 * checks each pair with areContentsTheSame. For pairs whose contents differ it asks
 * getChangePayload for a Bundle of just the changed flags, so the row can be updated in place
 * instead of fully rebound.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home;

import android.os.Bundle;
import android.support.v7.util.DiffUtil;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ExplorerDiffCallback extends DiffUtil.Callback {
    private final List<ExplorerItem> oldItems;
    private final List<ExplorerItem> newItems;

    /**
     * A null list is replaced by an empty one, so a missing list diffs as all insertions or all
     * removals instead of throwing.
     */
    public ExplorerDiffCallback(List<ExplorerItem> oldItems, List<ExplorerItem> newItems) {
        if (oldItems == null) {
            oldItems = new ArrayList<>();
        }
        if (newItems == null) {
            newItems = new ArrayList<>();
        }
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ExplorerItem oldItem = oldItems.get(oldItemPosition);
        ExplorerItem newItem = newItems.get(newItemPosition);
        FileEntity oldEntity = oldItem.getFileEntity();
        FileEntity newEntity = newItem.getFileEntity();
        if (oldEntity != null && newEntity != null) {
            return Objects.equals(oldEntity.getAbsolutePath(), newEntity.getAbsolutePath());
        }
        return oldItem.getType() == newItem.getType();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ExplorerItem oldItem = oldItems.get(oldItemPosition);
        if (oldItem.getFileEntity() != null ||
                oldItem.getType() == ExplorerItem.Type.FOLDERS_HEADER ||
                oldItem.getType() == ExplorerItem.Type.FILES_HEADER) {
            return ExplorerItem.Companion.areContentsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
        }
        return true;
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        ExplorerItem oldItem = oldItems.get(oldItemPosition);
        ExplorerItem newItem = newItems.get(newItemPosition);
        Bundle payload = new Bundle();

        // The array holds select, select-destination and upload flags in that order. It is sent
        // only when select or select-destination mode changed, so a change in upload mode alone
        // adds nothing.
        boolean isSelectModeDiffer = (newItem.isInSelectMode() != oldItem.isInSelectMode());
        boolean isSelectDestinationModeDiffer = newItem.isInSelectDestinationMode() != oldItem.isInSelectDestinationMode();
        boolean selectAndDestinationDiffer = isSelectModeDiffer || isSelectDestinationModeDiffer;
        if (selectAndDestinationDiffer) {
            payload.putBooleanArray("SELECT_AND_DESTINATION_MODE",
                    new boolean[] { newItem.isInSelectMode(), newItem.isInSelectDestinationMode(), newItem.isInUploadMode() });
        }

        if (newItem.isSelected() != oldItem.isSelected()) {
            payload.putBoolean("selected", newItem.isSelected());
        }
        if (newItem.isLocked() != oldItem.isLocked()) {
            payload.putBoolean("locked", newItem.isLocked());
        }
        if (newItem.getUsedReason() != oldItem.getUsedReason()) {
            // The reason is compared by reference and stored as its ordinal, with -1 standing for
            // null.
            payload.putInt("used_reason", newItem.getUsedReason() != null ? newItem.getUsedReason().ordinal() : -1);
        }
        if (newItem.isHighlighted() != oldItem.isHighlighted()) {
            payload.putBoolean("highlighted", newItem.isHighlighted());
        }

        // An empty Bundle becomes null, which gives DiffUtil no partial payload, so the row is
        // rebound in full.
        return payload.size() == 0 ? null : payload;
    }
}
