/*
 * Sharing toolbar contract: ToolbarView's calls plus changeRightItems, which the presenter drives
 * and SharingToolbarHolder implements.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.toolbar;

import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarConfig;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarView;

import java.util.List;

interface SharingToolbarView extends ToolbarView {

    void changeRightItems(List<ToolbarConfig> configs);

}
