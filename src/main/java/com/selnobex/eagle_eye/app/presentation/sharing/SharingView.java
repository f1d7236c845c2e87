/*
 * Lets the sharing presenter ask the screen to open social sharing for given explorer items.
 */
package com.selnobex.eagle_eye.app.presentation.sharing;

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;

import java.util.List;

interface SharingView extends ContentView {
    void openSocialSharing(List<ExplorerItem> items);
}
