/*
 * Navigator for InfoActivity's fragment container. Each show method builds the matching info
 * fragment from its model and hands it to FragmentNavigator.showFragmentClearingBackStack with the
 * FADE animation descriptor. showFileInfo builds an InfoFileFragment from an explorer item, and
 * showDeviceInfo builds an InfoDeviceFragment from a file source.
 */
package com.selnobex.eagle_eye.app.presentation.info;

import android.support.v4.app.FragmentManager;

import com.selnobex.eagle_eye.app.domain.model.appearance.AnimationDescriptor;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.presentation.common.navigation.FragmentNavigator;
import com.selnobex.eagle_eye.app.presentation.info.page.device.InfoDeviceFragment;
import com.selnobex.eagle_eye.app.presentation.info.page.file.InfoFileFragment;

class InfoActivityNavigator extends FragmentNavigator {

    /**
     * The container id must name a view in the hosting layout; InfoActivity passes
     * R.id.info_fragment_container.
     */
    InfoActivityNavigator(FragmentManager _fragmentManager, int _containerId) {

        super(_fragmentManager, _containerId);
    }


    void showFileInfo(ExplorerItem explorerItem) {

        InfoFileFragment fragment = InfoFileFragment.newInstance(explorerItem);
        showFragmentClearingBackStack(fragment, AnimationDescriptor.Companion.getFADE(), true);
    }


    void showDeviceInfo(FileSource fileSource) {

        InfoDeviceFragment fragment = InfoDeviceFragment.newInstance(fileSource);
        showFragmentClearingBackStack(fragment, AnimationDescriptor.Companion.getFADE(), true);
    }
}
