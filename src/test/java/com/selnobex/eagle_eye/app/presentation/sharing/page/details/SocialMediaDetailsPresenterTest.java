/*
 * Drives a SocialMediaDetailsPresenter for Reddit through one edit cycle, using a view that
 * records what it is shown and the presenter's own event bus. The test builds one media file and
 * pulls the presenter's bus out by reflection so a receiver can subscribe to it. It then attaches
 * the view so the presenter pushes its fields. A toolbar event sent while the title and gallery
 * are empty must open the exit dialog, and must neither go back nor post details. After both
 * fields are filled, the same event must go back once and post a SocialMediaDetailsEvent carrying
 * the edits, while the caller's file object keeps its empty title.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details;

import com.selnobex.eagle_eye.app.StartedApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.event.SocialMediaDetailsEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarItemSelectedEvent;
import com.selnobex.eagle_eye.app.presentation.HummingbirdApplicationTest;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.DetailsItem;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.GalleryItem;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The details page of a Reddit post, with the app's own component graph injecting the presenter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SocialMediaDetailsPresenterTest {

    @Test
    public void selectAsksWhileRequiredFieldsAreEmptyThenSendsTheEditedDetailsBack() throws Exception {
        // Only a path under the app's files directory; the test never writes the file.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "trip.jpg");
        // Kept in a local so the final assertion can check that this instance's title is still
        // empty after the page's edits.
        SocialMediaInfo.MediaFileInfo file =
                new SocialMediaInfo.MediaFileInfo(new ExplorerItem(ExplorerItem.Type.FILE, new FileEntity(photo), null));
        List<SocialMediaInfo.MediaFileInfo> files = new ArrayList<>();
        files.add(file);
        SocialMediaInfo given = new SocialMediaInfo(true, true, files);

        SocialMediaDetailsPresenter presenter =
                new SocialMediaDetailsPresenter(SocialMediaType.REDDIT, given, SocialMediaDetailsFragment.OpenMode.SWITCH);
        // getDeclaredField only sees fields declared on the class it is called on, so it is asked
        // of BasePresenter2 and not of the presenter's own class. setAccessible lifts the
        // non-public access check, so the test posts to and listens on the very bus the presenter
        // uses.
        Field busField = BasePresenter2.class.getDeclaredField("eventBus");
        busField.setAccessible(true);
        EventBus bus = (EventBus) busField.get(presenter);
        DetailsReceiver receiver = new DetailsReceiver();
        // Registered before attachView, so no event the presenter posts afterwards is missed.
        // EventBus.register throws if the class has no @Subscribe method, and onDetails is that
        // method here.
        bus.register(receiver);
        RecordingView view = new RecordingView();
        // The field assertions below only pass if the presenter has called showFields on this view
        // by the time attachView returns.
        presenter.attachView(view);

        // Reddit asks for a title and a subreddit, both flagged while empty
        assertEquals(2, view.fields.size());
        assertEquals(DetailsItem.DetailsSection.TITLE, view.fields.get(0).getType());
        assertTrue(view.fields.get(0).isEnabled());
        assertEquals(DetailsItem.DetailsSection.GALLERIES, view.fields.get(1).getType());

        // Posting ToolbarItemSelectedEvent on the presenter's bus stands in for the toolbar
        // action. With title and gallery both empty, the presenter answers with showExitDialog and
        // a message of one line per missing field, joined by a newline.
        bus.post(new ToolbarItemSelectedEvent());
        assertEquals("1 item need a title on Reddit.\n1 item need a gallery on Reddit.", view.exitMessage);
        // Cancelling must leave the page open and post nothing, so backCount stays 0 and the
        // receiver's event stays null.
        presenter.onExitCancelled();
        assertEquals(0, view.backCount);
        assertNull(receiver.event);

        presenter.onTitleChanged("Trip");
        // The first GalleryItem argument, "pics", is what later comes back from getGalleryId on
        // the posted file.
        presenter.onGallerySelected(new GalleryItem("pics", "Pics", false));
        // Same toolbar event as before, now with nothing missing, so the presenter goes back and
        // posts the details instead of asking.
        bus.post(new ToolbarItemSelectedEvent());

        assertEquals(1, view.backCount);
        // Only one file was given, so index 0 is the edited copy of it.
        SocialMediaInfo.MediaFileInfo sent = receiver.event.getSocialMediaInfo().getMediaFileInfos().get(0);
        assertSame(SocialMediaType.REDDIT, receiver.event.getSocialMediaType());
        assertEquals("Trip", sent.getTitle());
        assertEquals("pics", sent.getGalleryId());
        // The page edited a copy; the posting page's own info changes only through the event
        assertEquals("", file.getTitle());
        bus.unregister(receiver);
        presenter.detachView(view);
        presenter.onDestroy();
    }

    /**
     * Holds only the last SocialMediaDetailsEvent it received; null means none was posted, which
     * is how the test proves the cancelled exit sent nothing.
     */
    public static class DetailsReceiver {
        SocialMediaDetailsEvent event;

        @Subscribe
        public void onDetails(SocialMediaDetailsEvent event) {
            this.event = event;
        }
    }

    /**
     * Records just what the test checks: the latest field list, the exit dialog's message and how
     * many times goBack ran. Every other view call is ignored.
     */
    private static class RecordingView implements SocialMediaDetailsView {
        List<DetailsItem> fields = new ArrayList<>();
        String exitMessage;
        int backCount;

        @Override public void showImages(List<SocialMediaInfo.MediaFileInfo> images) { }
        @Override public void setCurrentImage(int imageIndex) { }
        @Override public void showImageIndicators(List<SocialMediaInfo.MediaFileInfo> images) { }
        @Override public void removeImage(int position) { }
        /**
         * Replaces the list rather than appending to it, so only the newest showFields call
         * counts.
         */
        @Override public void showFields(SocialMediaType socialMedia, List<DetailsItem> data) { fields = data; }
        @Override public void showError(int icon, int tint, String message) { }
        @Override public void hideSections() { }
        @Override public void showGalleries(List<GalleryItem> galleries, String selectedId) { }
        @Override public void showGalleriesLoading() { }
        @Override public void hideGalleriesLoading() { }
        @Override public void goBack() { backCount++; }
        /**
         * The argument is the whole missing-fields message, so it is stored as exitMessage.
         */
        @Override public void showExitDialog(String socialName) { exitMessage = socialName; }
        @Override public void openSharing(SocialMediaType socialMedia, List<GalleryItem> images) { }
        @Override public void shareGallery(SocialMediaType socialMedia, GalleryItem selected, List<GalleryItem> images) { }
        @Override public void showEmptyContent() { }
        @Override public void showContent() { }
        @Override public void showProgressWithMask() { }
        @Override public void hideProgressWithMask() { }
    }
}
