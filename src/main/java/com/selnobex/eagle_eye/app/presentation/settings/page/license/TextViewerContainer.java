/*
 * Navigator that puts a TextViewerFragment for a given item into the container identified by the
 * fragment manager and container id passed in. showTextViewer passes false as the viewer's second
 * argument and uses the FADE animation. The transaction itself is left to
 * FragmentNavigator.showFragment.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.license;

import android.support.v4.app.FragmentManager;

import com.selnobex.eagle_eye.app.domain.model.appearance.AnimationDescriptor;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.navigation.FragmentNavigator;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text.TextViewerFragment;

public class TextViewerContainer extends FragmentNavigator {
  public TextViewerContainer(FragmentManager fragmentManager, int containerId) {
    super(fragmentManager, containerId);
  }

  public void showTextViewer(ExplorerItem item) {
    showFragment(
        TextViewerFragment.newInstance(item, false),
        AnimationDescriptor.Companion.getFADE()
    );
  }
}
