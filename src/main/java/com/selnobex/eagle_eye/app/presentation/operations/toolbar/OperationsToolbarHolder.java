/*
 * Sets up the operations screen toolbar with its title and a cross on the left toggle; any left
 * toggle change, whatever the new state, is handled as a back press on the owning activity.
 */
package com.selnobex.eagle_eye.app.presentation.operations.toolbar;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarView;

public class OperationsToolbarHolder extends BaseToolbarHolder implements ToolbarView {

    public OperationsToolbarHolder(final BaseActivity activity) {
        super(activity);

        setTitle(activity.getString(R.string.operations_list_title));
        setLeftToggleState(ToolbarButton.CROSS);
    }

    @Override
    protected void onLeftToggleChanged(final ToolbarButton state) {
        getActivity().onBackPressed();
    }
}
