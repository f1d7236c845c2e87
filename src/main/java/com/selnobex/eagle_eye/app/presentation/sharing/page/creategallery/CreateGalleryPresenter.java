/*
 * Holds the state of the create or rename gallery screen: the social media type, the gallery being
 * edited, the existing galleries and the trimmed name typed so far. On the first attach it sets
 * the title and the list of existing names, and in edit mode it pre-fills the name. On every
 * attach it posts the default toolbar appearance to the event bus. setGalleryName keeps the name
 * up to date and toggles the toolbar select button. Confirming, from the toolbar or the keyboard
 * done action, checks the name, posts a created or edited event, then closes the view. Each
 * confirm and cancel click is tracked in analytics.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.event.SocialMediaGalleryCreatedEvent;
import com.selnobex.eagle_eye.app.domain.model.event.SocialMediaGalleryEditedEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.SharingToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarItemSelectedEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarLeftToggleEvent;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarConfig;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CollectionUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.GalleryItem;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CreateGalleryPresenter extends BasePresenter2<CreateGalleryView> {

    private final SocialMediaType socialMediaType;
    /**
     * Null in create mode. Whether it is null alone decides between the edited and the created
     * event.
     */
    private final GalleryItem galleryItem;
    private final List<GalleryItem> galleries;

    /**
     * Must be set before the first attach, because both onFirstViewAttach and
     * buildDefaultAppearance read strings from it.
     */
    ResourceProvider resourceProvider;

    /**
     * Null until the first text change, and always stored trimmed, so "  Trips " is stored as
     * "Trips".
     */
    private String galleryName;

    CreateGalleryPresenter(SocialMediaType socialMediaType,
                           GalleryItem galleryItem,
                           List<GalleryItem> galleries) {
        this.socialMediaType = socialMediaType;
        this.galleryItem = galleryItem;
        this.galleries = galleries;
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        String title = resourceProvider.getFormattedString(R.string.social_media_details_galleries,
                FormatUtils.capitalize(socialMediaType.name()));
        getView().setTitle(title);

        // Only the names go to the view. The list must not be null, and entries with a null name
        // are skipped by the adapter and by the duplicate check.
        List<String> galleryNames = CollectionUtils.mapAll(galleries, GalleryItem::getName);
        getView().showGalleries(galleryNames);

        // Edit mode only; through the fragment's text watcher this also sets galleryName.
        if (galleryItem != null) {
            getView().setEditGalleryName(galleryItem.getName());
        }
    }

    @Override
    public void attachView(CreateGalleryView view) {
        super.attachView(view);
        // This runs on every attach, so the toolbar resets to a cross toggle with select shown
        // only when the current name is non-empty.
        postAppearance(buildDefaultAppearance());
    }

    @Override
    protected ScreenName getAnalyticsEvent() {
        return ScreenName.SOCIAL_MEDIA_DETAILS_ADD_GALLERY;
    }

    @Subscribe
    public void onSelectEvent(ToolbarItemSelectedEvent event) {
        // Ignore the event while no view is attached
        if (getAttachedViews().isEmpty()) return;

        // Clears an error left from an earlier try before checking again, because isNameValid
        // shows the error again if the name is still taken.
        getView().hideGalleryExistsError();

        if (isNameValid()) {
            // The event carries a new local gallery built from the typed name, not the gallery
            // held in the galleryItem field.
            GalleryItem galleryItem = GalleryItem.createLocalGallery(galleryName);

            if (this.galleryItem != null) {
                eventBus.post(new SocialMediaGalleryEditedEvent(galleryItem));
            } else {
                eventBus.post(new SocialMediaGalleryCreatedEvent(galleryItem));
            }

            // Closes only on success, so an empty or duplicate name keeps the screen open.
            getView().close();
        }

        // Tracked on every confirm, whether or not the name was valid.
        analytics.trackClick(UiElement.SOCIAL_MEDIA_ADD_GALLERY_DONE);
    }

    @Subscribe
    public void onToolbarLeftToggleEvent(ToolbarLeftToggleEvent event) {
        analytics.trackClick(UiElement.SOCIAL_MEDIA_ADD_GALLERY_CANCEL);
    }

    void setGalleryName(String name) {
        // name must not be null. Trimming means that whitespace-only input such as "   " becomes
        // "" and hides the select button.
        name = name.trim();
        showSelectButton(!TextUtils.isEmpty(name));
        galleryName = name;
    }

    private void postAppearance(SharingToolbarAppearance appearance) {
        eventBus.post(appearance);
    }

    private void showSelectButton(boolean show) {
        // This appearance sets only the right-side items, with the select item shown or hidden
        // according to show.
        eventBus.post(SharingToolbarAppearance.Companion.builder()
                .rightItems(Collections.singletonList(new ToolbarConfig(ToolbarConfig.MenuItem.SELECT, show)))
                .build());
    }

    private SharingToolbarAppearance buildDefaultAppearance() {
        // Select is shown only when the current trimmed name is non-empty, as in setGalleryName.
        return (SharingToolbarAppearance) SharingToolbarAppearance.Companion.builder()
                .toggleState(ToolbarButton.CROSS)
                .title(resourceProvider.getString(R.string.social_media_create_gallery_title))
                .rightItems(Collections.singletonList(new ToolbarConfig(ToolbarConfig.MenuItem.SELECT,
                        !TextUtils.isEmpty(galleryName))))
                .build();
    }

    // A name is valid when it is not empty and no existing gallery has it, ignoring case
    private boolean isNameValid() {
        // An empty name is invalid but shows no error unless some stored name is also empty. With
        // galleryName null, equalsIgnoreCase returns false for every item.
        boolean isValid = !TextUtils.isEmpty(galleryName);
        for (GalleryItem item : galleries) {
            // The match ignores case, so "trips" clashes with "Trips". Edit mode gets no
            // exemption: an unchanged name matches itself if the list contains the edited gallery.
            if (item.getName() != null && item.getName().equalsIgnoreCase(galleryName)) {
                isValid = false;
                getView().showGalleryExistsError();
                // Stops at the first match, so the error is shown once.
                break;
            }
        }

        return isValid;
    }
}
