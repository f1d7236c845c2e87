/*
 * Returns a new IngestEmptyViewImpl on every getViewState call, which supplies the view state
 * object for the ingest-empty dialog's view.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ingestempty;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

// Supplies the view state for IngestEmptyView
public class IngestEmptyDelegate extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new IngestEmptyViewImpl();
  }

}
