/*
 * Robolectric test on SharingScreenHarness that makes a Pinterest board named Trips from the
 * details page. It then taps the edit icon on that board's row and expects CreateGalleryFragment
 * to open with the name filled in and the toolbar's select item enabled.
 */
package com.selnobex.eagle_eye.app.presentation.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery.CreateGalleryFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsFragment;

import org.junit.Test;

public class SharingEditGalleryTest extends SharingScreenHarness {

    /**
     * A board made from the details page is listed after the Pinterest boards with an edit icon;
     * the icon opens that board with its name, and select is offered for it.
     */
    @Test
    public void aNewBoardOpensForEditWithItsName() throws Exception {
        signInToPinterest();
        SharingActivity activity = open(photo("sunset", 10));
        ((SwitchCompat) row(activity, "PINTEREST").findViewById(R.id.item_social_media_sharing_switch)).setChecked(true);
        SocialMediaDetailsFragment details = (SocialMediaDetailsFragment) waitForPage(activity, SocialMediaDetailsFragment.class);
        details = newGallery(activity, details, "Trips");
        RecyclerView boards = details.getView().findViewById(R.id.social_media_details_galleries_recycler);
        // The new-board row, Holidays, Food and Trips
        waitUntil(() -> boards.getAdapter().getItemCount() == 4);
        // A RecyclerView hands out view holders only after layout; without this,
        // findViewHolderForAdapterPosition returns null.
        layout(boards);
        // Position 3 is Trips: the new-board row takes 0, then Holidays and Food.
        boards.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_social_media_gallery_edit).performClick();
        idle();

        Fragment edit = waitForPage(activity, CreateGalleryFragment.class);
        assertEquals("Trips", ((EditText) edit.getView().findViewById(R.id.social_create_gallery_edit_text)).getText().toString());
        android.support.v7.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Select is enabled as soon as the board opens, with its name already in the field.
        assertTrue(toolbar.getMenu().findItem(R.id.menu_select).isEnabled());
    }
}
