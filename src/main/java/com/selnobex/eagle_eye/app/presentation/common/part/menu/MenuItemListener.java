/*
 * Receives row taps, long taps and eject taps from MenuAdapter, each with the tapped item.
 */
package com.selnobex.eagle_eye.app.presentation.common.part.menu;

import com.selnobex.eagle_eye.app.domain.model.entities.LeftMenuItem;

public interface MenuItemListener {

    void onItemClicked(LeftMenuItem item);
    void onItemLongClicked(LeftMenuItem item);
    void onEjectClicked(LeftMenuItem item);
}
