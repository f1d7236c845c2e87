package com.selnobex.eagle_eye.app.presentation.sharing.page.details;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.interactor.ReduceImageInteractor;
import com.selnobex.eagle_eye.app.domain.model.event.SocialMediaDetailsEvent;
import com.selnobex.eagle_eye.app.domain.model.event.SocialMediaGalleryCreatedEvent;
import com.selnobex.eagle_eye.app.domain.model.event.SocialMediaGalleryEditedEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.SharingToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarItemSelectedEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarLeftToggleEvent;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarConfig;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.DetailsItem;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.GalleryItem;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo;
import com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.SocialMediaFileValidator;
import com.selnobex.eagle_eye.app.social.SocialManager;
import com.selnobex.eagle_eye.app.social.module.common.ListResult;
import com.selnobex.eagle_eye.app.social.module.common.SocialModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

/**
 * Edits the title, description and gallery of each file about to be posted to one social network.
 * The edits go to a copy of the given info; Select sends the copy back to the posting page in a
 * SocialMediaDetailsEvent, while Back and the cross leave the posting page's info untouched.
 */
public class SocialMediaDetailsPresenter extends BasePresenter2<SocialMediaDetailsView> {

    /**
     * Written by SocialMediaDetailsPresenterInjector, so these stay package-private.
     */
    ResourceProvider resourceProvider;
    CacheManager cacheManager;
    ReduceImageInteractor reduceImageInteractor;
    LocalDeviceStateModel deviceState;
    AppPreferences appPreferences;

    private final SocialMediaType socialMediaType;
    private final SocialMediaInfo socialMediaInfo;
    private final SocialMediaDetailsFragment.OpenMode openMode;
    private final SocialMediaFileValidator validator = new SocialMediaFileValidator();

    /**
     * The network's galleries followed by those created on this page (local ones).
     */
    private final List<GalleryItem> galleries = new ArrayList<>();
    private GalleryItem editedGallery;
    private int currentPosition;

    SocialMediaDetailsPresenter(SocialMediaType socialMediaType, SocialMediaInfo socialMediaInfo,
                                SocialMediaDetailsFragment.OpenMode openMode) {
        this.socialMediaType = socialMediaType;
        this.socialMediaInfo = new SocialMediaInfo(socialMediaInfo);
        this.openMode = openMode;
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        List<SocialMediaInfo.MediaFileInfo> files = socialMediaInfo.getMediaFileInfos();
        getView().removeImage(appPreferences.getLetterBoxMode().getColorId());
        if (files.isEmpty()) {
            getView().hideSections();
            getView().showEmptyContent();
            return;
        }
        getView().showContent();
        getView().showImages(files);

        // Opened by switching the network on: start at the first file that still needs something.
        int startPosition = 0;
        if (openMode == SocialMediaDetailsFragment.OpenMode.SWITCH) {
            startPosition = Math.max(0, findFirstIncomplete());
        }
        getView().setCurrentImage(startPosition);
        showPage(startPosition);

        if (hasGalleries()) {
            loadGalleries();
        }
    }

    @Override
    public void attachView(SocialMediaDetailsView view) {
        super.attachView(view);
        eventBus.post(SharingToolbarAppearance.Companion.builder()
                .toggleState(ToolbarButton.CROSS)
                .title(FormatUtils.capitalize(socialMediaType.name()))
                .rightItems(Collections.singletonList(new ToolbarConfig(ToolbarConfig.MenuItem.SELECT, true)))
                .build());
    }

    @Override
    protected ScreenName getAnalyticsEvent() {
        return ScreenName.SOCIAL_MEDIA_POSTING_DETAILS;
    }

    @Subscribe
    public void onToolbarLeftToggleEvent(ToolbarLeftToggleEvent event) {
        // A page opened on top (create gallery) posts the same event; only this page's own counts.
        if (getAttachedViews().isEmpty()) return;
        analytics.trackClick(UiElement.SOCIAL_MEDIA_DETAILS_BACK);
    }

    /**
     * Select keeps the details. With a required field still empty the user is asked first.
     */
    @Subscribe
    public void onToolbarItemSelectedEvent(ToolbarItemSelectedEvent event) {
        if (getAttachedViews().isEmpty()) return;

        String missingDetails = buildMissingDetailsMessage();
        if (missingDetails.isEmpty()) {
            saveAndExit();
        } else {
            getView().showExitDialog(missingDetails);
        }
    }

    @Subscribe
    public void onGalleryCreated(SocialMediaGalleryCreatedEvent event) {
        GalleryItem gallery = event.getGalleryItem();
        galleries.add(gallery);
        SocialMediaInfo.MediaFileInfo file = getCurrentFile();
        if (file != null) {
            file.setGallery(gallery);
            file.setCreatedGallery(gallery);
            updateFieldsError(file);
        }
        showPage(currentPosition);
    }

    /**
     * Puts the renamed gallery in place of the one opened for editing, in the list and in every
     * file that used it.
     */
    @Subscribe
    public void onGalleryEdited(SocialMediaGalleryEditedEvent event) {
        if (editedGallery == null) return;
        GalleryItem renamed = event.getGalleryItem();
        int index = galleries.indexOf(editedGallery);
        if (index >= 0) {
            galleries.set(index, renamed);
        }
        for (SocialMediaInfo.MediaFileInfo file : socialMediaInfo.getMediaFileInfos()) {
            if (editedGallery.equals(file.getGallery())) {
                file.setGallery(renamed);
            }
            if (editedGallery.equals(file.getCreatedGallery())) {
                file.setCreatedGallery(renamed);
            }
        }
        editedGallery = null;
        SocialMediaInfo.MediaFileInfo file = getCurrentFile();
        getView().showGalleries(new ArrayList<>(galleries), file != null ? file.getGalleryId() : null);
    }

    void onPageChanged(int position, SocialMediaInfo.MediaFileInfo mediaInfo) {
        showPage(position);
    }

    void onTitleChanged(String title) {
        SocialMediaInfo.MediaFileInfo file = getCurrentFile();
        if (file == null) return;
        file.setTitle(title);
        updateFieldsError(file);
    }

    void onDescriptionChanged(String description) {
        SocialMediaInfo.MediaFileInfo file = getCurrentFile();
        if (file == null) return;
        file.setDescription(description);
        updateFieldsError(file);
    }

    void onGallerySelected(GalleryItem gallery) {
        SocialMediaInfo.MediaFileInfo file = getCurrentFile();
        if (file == null) return;
        file.setGallery(gallery);
        updateFieldsError(file);
    }

    void onAddGalleryClicked() {
        analytics.trackClick(UiElement.SOCIAL_MEDIA_DETAILS_ADD_GALLERY);
        getView().openSharing(socialMediaType, new ArrayList<>(galleries));
    }

    /**
     * Opens a gallery created on this page for renaming. The others are passed along so the new
     * name can be checked against them.
     */
    void onGalleryRemoveRequested(GalleryItem gallery) {
        editedGallery = gallery;
        List<GalleryItem> others = new ArrayList<>(galleries);
        others.remove(gallery);
        getView().shareGallery(socialMediaType, gallery, others);
    }

    void onExitConfirmed() {
        analytics.trackClick(UiElement.SOCIAL_MEDIA_DETAILS_MISSING_DETAILS_EXIT);
        saveAndExit();
    }

    /**
     * Stays on the page and shows the first file that still lacks a required field.
     */
    void onExitCancelled() {
        analytics.trackClick(UiElement.SOCIAL_MEDIA_DETAILS_MISSING_DETAILS_BACK);
        int position = findFirstIncomplete();
        if (position >= 0 && position != currentPosition) {
            getView().setCurrentImage(position);
            showPage(position);
        }
    }

    private void saveAndExit() {
        eventBus.post(new SocialMediaDetailsEvent(socialMediaType, socialMediaInfo));
        getView().goBack();
    }

    private SocialMediaInfo.MediaFileInfo getCurrentFile() {
        List<SocialMediaInfo.MediaFileInfo> files = socialMediaInfo.getMediaFileInfos();
        return currentPosition >= 0 && currentPosition < files.size() ? files.get(currentPosition) : null;
    }

    /**
     * A file the network can't take (type, size, duration) shows why instead of its fields.
     */
    private void showPage(int position) {
        currentPosition = position;
        SocialMediaInfo.MediaFileInfo file = getCurrentFile();
        if (file == null) return;

        SocialMediaInfo.ErrorReason reason = file.getErrorReason();
        if (reason != null && reason != SocialMediaInfo.ErrorReason.EMPTY_FIELDS) {
            SocialMediaInfo.ErrorType warning = SocialMediaInfo.ErrorType.WARNING;
            getView().showError(warning.getIconRes(), warning.getColorRes(), buildFileErrorMessage(file, reason));
            return;
        }
        getView().showFields(socialMediaType, buildFields(file));
        if (hasGalleries()) {
            getView().showGalleries(new ArrayList<>(galleries), file.getGalleryId());
        }
    }

    /**
     * The sections each network posts: Reddit a title and subreddit, Pinterest a description and
     * board, Flickr an optional album. A required field that is empty is flagged.
     */
    private List<DetailsItem> buildFields(SocialMediaInfo.MediaFileInfo file) {
        SocialMediaFileValidator.Restrictions missing = validator.checkRestrictions(socialMediaType, file);
        List<DetailsItem> fields = new ArrayList<>();
        switch (socialMediaType) {
            case REDDIT:
                fields.add(new DetailsItem(DetailsItem.DetailsSection.TITLE, DetailsItem.FieldRequirement.REQUIRED,
                        file.getTitle(), missing.isTitleMissing()));
                fields.add(new DetailsItem(DetailsItem.DetailsSection.GALLERIES, DetailsItem.FieldRequirement.REQUIRED,
                        file.getGalleryId(), missing.isGalleryMissing()));
                break;
            case PINTEREST:
                fields.add(new DetailsItem(DetailsItem.DetailsSection.DESCRIPTION, DetailsItem.FieldRequirement.REQUIRED,
                        file.getDescription(), missing.isDescriptionMissing()));
                fields.add(new DetailsItem(DetailsItem.DetailsSection.GALLERIES, DetailsItem.FieldRequirement.REQUIRED,
                        file.getGalleryId(), missing.isGalleryMissing()));
                break;
            case FLICKR:
                fields.add(new DetailsItem(DetailsItem.DetailsSection.GALLERIES, DetailsItem.FieldRequirement.OPTIONAL,
                        file.getGalleryId(), false));
                break;
            default:
                break;
        }
        return fields;
    }

    private boolean hasGalleries() {
        return socialMediaType == SocialMediaType.REDDIT
                || socialMediaType == SocialMediaType.PINTEREST
                || socialMediaType == SocialMediaType.FLICKR;
    }

    /**
     * Reddit posts only to existing subreddits; Flickr albums and Pinterest boards named here are
     * created when posting.
     */
    private boolean canCreateGallery() {
        return socialMediaType == SocialMediaType.PINTEREST || socialMediaType == SocialMediaType.FLICKR;
    }

    /**
     * Galleries created earlier for these files are listed at once; the network's own follow
     * when loaded, and only then is the new-gallery row offered.
     */
    private void loadGalleries() {
        for (SocialMediaInfo.MediaFileInfo file : socialMediaInfo.getMediaFileInfos()) {
            GalleryItem created = file.getCreatedGallery();
            if (created != null && !galleries.contains(created)) {
                galleries.add(created);
            }
        }
        getView().hideGalleriesLoading();
        getView().showProgressWithMask();

        // Deferred, so a module that fails at once (e.g. Reddit without a stored user) reports
        // through onGalleriesError like a failed request.
        SocialModule module = getSocialModule();
        getHelper().subscribe(Observable.defer(module::getAccounts), this::onGalleriesLoaded, this::onGalleriesError);
    }

    private void onGalleriesLoaded(ListResult result) {
        List<GalleryItem> loaded = new ArrayList<>();
        for (ListResult.Option option : result.getItems()) {
            loaded.add(new GalleryItem(option.getKey(), option.getValue(), false));
        }
        galleries.addAll(0, loaded);
        showLoadedGalleries();
    }

    private void onGalleriesError(Throwable error) {
        logger.warn("Error while loading galleries: ", error);
        showLoadedGalleries();
    }

    private void showLoadedGalleries() {
        getView().hideProgressWithMask();
        SocialMediaInfo.MediaFileInfo file = getCurrentFile();
        getView().showGalleries(new ArrayList<>(galleries), file != null ? file.getGalleryId() : null);
        if (canCreateGallery()) {
            getView().showGalleriesLoading();
        }
    }

    private SocialModule getSocialModule() {
        SocialManager socialManager = SocialManager.getInstance();
        switch (socialMediaType) {
            case FLICKR:
                return socialManager.getFlickr();
            case PINTEREST:
                return socialManager.getPinterest();
            case REDDIT:
                return socialManager.getReddit();
            default:
                return null;
        }
    }

    /**
     * Keeps a file's missing-fields mark in step with its fields; a file rejected for type, size
     * or duration keeps its reason.
     */
    private void updateFieldsError(SocialMediaInfo.MediaFileInfo file) {
        SocialMediaInfo.ErrorReason reason = file.getErrorReason();
        if (reason != null && reason != SocialMediaInfo.ErrorReason.EMPTY_FIELDS) {
            return;
        }
        SocialMediaInfo.ErrorReason newReason = validator.checkRestrictions(socialMediaType, file).hasAnyRestriction()
                ? SocialMediaInfo.ErrorReason.EMPTY_FIELDS
                : null;
        if (newReason != reason) {
            file.setErrorReason(newReason);
            getView().showImageIndicators(socialMediaInfo.getMediaFileInfos());
        }
    }

    /**
     * Index of the first postable file that lacks a required field, or -1 when there is none.
     */
    private int findFirstIncomplete() {
        List<SocialMediaInfo.MediaFileInfo> files = socialMediaInfo.getMediaFileInfos();
        for (int i = 0; i < files.size(); i++) {
            if (isPostable(files.get(i)) && validator.checkRestrictions(socialMediaType, files.get(i)).hasAnyRestriction()) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isPostable(SocialMediaInfo.MediaFileInfo file) {
        return file.getErrorReason() == null || file.getErrorReason() == SocialMediaInfo.ErrorReason.EMPTY_FIELDS;
    }

    /**
     * One line per missing field kind, e.g. "2 items need a title on Reddit."; empty when every
     * postable file is complete.
     */
    private String buildMissingDetailsMessage() {
        int noTitle = 0;
        int noDescription = 0;
        int noGallery = 0;
        for (SocialMediaInfo.MediaFileInfo file : socialMediaInfo.getMediaFileInfos()) {
            if (!isPostable(file)) continue;
            SocialMediaFileValidator.Restrictions missing = validator.checkRestrictions(socialMediaType, file);
            if (missing.isTitleMissing()) noTitle++;
            if (missing.isDescriptionMissing()) noDescription++;
            if (missing.isGalleryMissing()) noGallery++;
        }

        String typeName = FormatUtils.capitalize(socialMediaType.name());
        List<String> lines = new ArrayList<>();
        addMissingLine(lines, noTitle, R.string.social_media_sharing_error_no_title, typeName);
        addMissingLine(lines, noDescription, R.string.social_media_sharing_error_no_description, typeName);
        addMissingLine(lines, noGallery, R.string.social_media_sharing_error_no_gallery, typeName);
        return TextUtils.join("\n", lines);
    }

    private void addMissingLine(List<String> lines, int count, int formatId, String typeName) {
        if (count > 0) {
            String itemText = resourceProvider.getFormattedQuantityString(R.plurals.item, count, count);
            lines.add(resourceProvider.getFormattedString(formatId, itemText, typeName));
        }
    }

    private String buildFileErrorMessage(SocialMediaInfo.MediaFileInfo file, SocialMediaInfo.ErrorReason reason) {
        String typeName = FormatUtils.capitalize(socialMediaType.name());
        switch (reason) {
            case FILE_SIZE: {
                long maxSize = file.getItem().getFileType().isImage()
                        ? socialMediaType.getImageLimits().getImageMaxFileSize()
                        : socialMediaType.getVideoLimits().getVideoMaxFileSize();
                return resourceProvider.getFormattedQuantityString(R.plurals.social_media_sharing_error_too_large, 1,
                        1, typeName, FormatUtils.formatSize(resourceProvider.getResources(), maxSize));
            }
            case VIDEO_DURATION_MORE:
                return resourceProvider.getFormattedString(R.string.social_media_details_video_duration_more_single_error,
                        FormatUtils.formatVideoDuration(resourceProvider.getResources(),
                                socialMediaType.getVideoLimits().getVideoMaxDurationMs()));
            case VIDEO_DURATION_LESS:
                return resourceProvider.getFormattedString(R.string.social_media_details_video_duration_less_single_error,
                        FormatUtils.formatVideoDuration(resourceProvider.getResources(),
                                socialMediaType.getVideoLimits().getVideoMinDurationMs()));
            case FILE_TYPE:
            default:
                return resourceProvider.getFormattedString(R.string.social_media_sharing_error_unsupported,
                        resourceProvider.getFormattedQuantityString(R.plurals.item, 1, 1), typeName);
        }
    }
}
