/*
 * Fragment that shows one license text file, given as an ExplorerItem, inside a nested text
 * viewer. newInstance stores the item in the arguments, and providePresenter reads it back to
 * build a LicensePresenter. The presenter later calls showLicense, which passes the item to the
 * TextViewerContainer created in onViewCreated.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.license;

import android.os.Bundle;
import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;

import org.parceler.Parcels;

@ScreenId(screenId = R.layout.fragment_license)
public class LicenseFragment extends BaseFragment implements LicenseView {

  LicensePresenter presenter6;

  private TextViewerContainer textViewer;

  public static LicenseFragment newInstance(ExplorerItem item) {
    Bundle args = new Bundle();
    // Parcels.wrap lets the item go into a Bundle. The key must match the one providePresenter
    // reads.
    args.putParcelable("TEXT_FILE_KEY", Parcels.wrap(item));
    LicenseFragment fragment = new LicenseFragment();
    fragment.setArguments(args);
    return fragment;
  }

  public LicensePresenter providePresenter() {
    Bundle bundle = getArguments();
    // Requires the fragment to have been made by newInstance; otherwise getArguments returns null
    // here.
    ExplorerItem item = Parcels.unwrap(bundle.getParcelable("TEXT_FILE_KEY"));
    return new LicensePresenter(item);
  }

  @Override
  protected void initialize() {
    ComponentHolder.getUiComponent().inject(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Uses the child fragment manager so the viewer sits inside this fragment's license_container.
    // It must exist before showLicense runs.
    textViewer = new TextViewerContainer(getChildFragmentManager(), R.id.license_container);
  }

  @Override
  public void showLicense(ExplorerItem item) {
    textViewer.showTextViewer(item);
  }
}
