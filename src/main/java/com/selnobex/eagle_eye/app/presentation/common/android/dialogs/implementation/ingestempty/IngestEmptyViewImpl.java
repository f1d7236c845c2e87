package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ingestempty;

import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * It is empty because IngestEmptyView declares nothing to implement.
 */
public class IngestEmptyViewImpl extends MvpViewState<IngestEmptyView>
    implements IngestEmptyView {

}
