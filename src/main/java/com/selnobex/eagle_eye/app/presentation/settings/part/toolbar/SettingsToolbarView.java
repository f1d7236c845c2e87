/*
 * The settings toolbar's view contract: everything in ToolbarView plus setToolbarItems, which
 * receives the right-hand items to show.
 */
package com.selnobex.eagle_eye.app.presentation.settings.part.toolbar;

import java.util.List;

import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarConfig;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarView;

interface SettingsToolbarView extends ToolbarView {

    void setToolbarItems(List<ToolbarConfig> items);
}
