/*
 * Turns each step of the sharing flow into a fragment transaction. Every method builds the page
 * fragment through its newInstance factory and passes it to the inherited showFragment along with
 * an entry animation. The social media sharing page and the gallery creation page fade in, while
 * the two details pages slide in from the right. The container id given to the constructor goes
 * straight to FragmentNavigator.
 */
package com.selnobex.eagle_eye.app.presentation.sharing;

import android.support.v4.app.FragmentManager;

import com.selnobex.eagle_eye.app.domain.model.appearance.AnimationDescriptor;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.navigation.FragmentNavigator;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery.CreateGalleryFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.GalleryItem;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo;
import com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails.InstagramSharingDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaSharingFragment;

import java.util.List;

public class SharingNavigator extends FragmentNavigator {

    public SharingNavigator(FragmentManager fragmentManager, int containerId) {
        super(fragmentManager, containerId);
    }

    public void showSocialMediaSharing(List<ExplorerItem> items) {
        showFragment(SocialMediaSharingFragment.newInstance(items), AnimationDescriptor.Companion.getFADE());
    }

    public void showSocialMediaDetails(SocialMediaType type, SocialMediaInfo info, SocialMediaDetailsFragment.OpenMode openMode) {
        // openMode is passed unchanged to SocialMediaDetailsFragment, together with the type and
        // info.
        showFragment(SocialMediaDetailsFragment.newInstance(type, info, openMode), AnimationDescriptor.Companion.getFROM_RIGHT());
    }

    public void showInstagramSharingDetails(List<ExplorerItem> selecteditems, SocialMediaType type, SocialMediaInfo info) {
        showFragment(InstagramSharingDetailsFragment.newInstance(selecteditems, type, info), AnimationDescriptor.Companion.getFROM_RIGHT());
    }

    public void showCreateGallery(SocialMediaType facebook, List<GalleryItem> galleryItemList) {
        showFragment(CreateGalleryFragment.newInstance(facebook, galleryItemList), AnimationDescriptor.Companion.getFADE());
    }

    public void showCreateGalleryWithItem(SocialMediaType facebook, GalleryItem preSelectedGalleryItem, List<GalleryItem> galleryItemList) {
        // Shows the same page with the same animation as showCreateGallery, but the fragment also
        // receives one item to start as selected, alongside the full gallery list.
        showFragment(CreateGalleryFragment.newInstance(facebook, preSelectedGalleryItem, galleryItemList), AnimationDescriptor.Companion.getFADE());
    }


}
