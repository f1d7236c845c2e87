/*
 * A PositiveEvent that carries an explorer item and its int position, both fixed at construction.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs;

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;

import org.parceler.Parcel;

@Parcel
public class RemoveViewerEvent extends PositiveEvent {

    /**
     * Because these fields are final, the wrapper must rebuild through the constructor instead of
     * setting fields after creation.
     */
    protected final ExplorerItem item;

    protected final int itemPosition;

    public RemoveViewerEvent(ExplorerItem item, int itemPosition) {
        this.item = item;
        this.itemPosition = itemPosition;
    }

    public ExplorerItem getItem() {
        return item;
    }

    public int getItemPosition() {
        return itemPosition;
    }
}
