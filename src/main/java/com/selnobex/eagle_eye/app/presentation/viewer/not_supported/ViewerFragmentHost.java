/*
 * Fragment navigator bound to the activity's viewer container. Its one entry point shows an
 * OpenInViewerFragment for the item with the empty animation. NotSupportedFileActivity registers
 * it as the VIEWER navigator and forwards back presses to it.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported;

import android.support.v4.app.FragmentManager;

import com.selnobex.eagle_eye.app.domain.model.appearance.AnimationDescriptor;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.navigation.FragmentNavigator;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page.OpenInViewerFragment;

class ViewerFragmentHost extends FragmentNavigator {
  ViewerFragmentHost(FragmentManager fragmentManager, int containerId) {
    super(fragmentManager, containerId);
  }

  void showOpenInFragment(ExplorerItem item) {
    showFragment(OpenInViewerFragment.newInstance(item), AnimationDescriptor.Companion.getEMPTY());
  }
}
