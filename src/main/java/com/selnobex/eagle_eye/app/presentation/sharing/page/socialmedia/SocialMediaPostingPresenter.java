/*
 * Drives the screen that posts a fixed list of explorer items to social networks. It keeps one
 * SocialMediaInfo per shown network in shareInfoMap and the checked networks in selectedTypes;
 * view callbacks, EventBus events and Rx callbacks all change these two collections.
 * collectErrorMessages writes an errorReason onto each MediaFileInfo, and later filtering and
 * posting read it, so validation must run before those steps. Pressing Select runs attemptSharing,
 * which either posts the clean files or sends oversized images through reduceImages; that path
 * swaps the reduced copies into the map and then runs attemptSharing again.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia;

import android.net.Uri;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.AppEnabledChecker;
import com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.interactor.ReduceImageInteractor;
import com.selnobex.eagle_eye.app.domain.model.dto.MetadataDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileEntityMeta;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.event.SocialMediaDetailsEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.SharingToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarItemSelectedEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarLeftToggleEvent;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarConfig;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.SocialMediaErrorDialog;
import com.selnobex.eagle_eye.app.social.SocialManager;
import com.selnobex.eagle_eye.app.social.module.common.SocialModule;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/**
 * Presenter for SocialMediaSharingView. Its event handlers are EventBus subscribers, and its
 * package-private methods are the entry points for view actions.
 */
public class SocialMediaPostingPresenter extends BasePresenter2<SocialMediaSharingView> {

    /**
     * The items being shared, fixed at construction. The list size decides whether INSTAGRAM gets
     * files up front and whether a multi-item selection list is shown.
     */
    private final List<ExplorerItem> explorerItems;
    /**
     * Source of the SocialModule for each network, looked up in getSocialAccount.
     */
    private final SocialManager socialAccountManager;
    /**
     * The checked networks, always a subset of the shareInfoMap keys. attemptSharing,
     * postSharingItems and updateErrorsAndStatus iterate only these.
     */
    private final Set<SocialMediaType> selectedTypes;
    /**
     * One entry per network currently listed. registerAccount adds an entry only when it is
     * absent, so checked state and edited file lists survive repeated updateView calls.
     */
    private final Map<SocialMediaType, SocialMediaInfo> shareInfoMap;
    /**
     * Holds the per-network limit checks: type, duration, size, pixels and required fields.
     */
    private final SocialMediaFileValidator mediaValidator;

    /**
     * True when every item is a VIDEO, and also when the list is empty. isAccountEnabled uses it
     * to enable only the networks whose module supports share.
     */
    private final boolean allVideos;
    /**
     * The injected fields stay null until injectDependencies runs.
     */
    @Inject
    AppEnabledChecker packageChecker;
    /**
     * Supplies the formatted strings, plurals and Resources for every message built here.
     */
    @Inject
    ResourceProvider deviceFileHelper;
    /**
     * attemptSharing reads isConnected to decide between hideErrorState and
     * updateSocialMediaInfos.
     */
    @Inject
    ConnectivityChecker localStorageChecker;
    /**
     * Gives a local Uri for a file on an external source before that file is reduced.
     */
    @Inject
    CacheManager fileRepository;
    /**
     * Supplies the local FileSource assigned to copied items in createItemFromUri.
     */
    @Inject
    LocalDeviceStateModel localDeviceState;
    /**
     * Loads metadata for external files whose meta is still empty.
     */
    @Inject
    HummingBirdDeviceStateModel hummingBirdDeviceState;
    /**
     * Shrinks one image to a byte limit. reduceItemSize returns its Observable unchanged.
     */
    @Inject
    ReduceImageInteractor imageReducer;

    SocialMediaPostingPresenter(List<ExplorerItem> explorerItems) {
        this.explorerItems = explorerItems;
        socialAccountManager = SocialManager.getInstance();

        // TreeSet and TreeMap keep the types sorted in the enum's declaration order
        selectedTypes = new TreeSet<>();
        shareInfoMap = new TreeMap<>();
        mediaValidator = new SocialMediaFileValidator();

        // Stops at the first non-VIDEO item. For [VIDEO, IMAGE] the flag turns false on the second
        // item; for [] it stays true.
        boolean onlyVideos = true;
        for (ExplorerItem item : explorerItems) {
            if (item.getFileType() != ExplorerItem.FileType.VIDEO) {
                onlyVideos = false;
                break;
            }
        }
        allVideos = onlyVideos;

        // Metadata loading starts here, before attachView, so that the durations used by
        // collectErrorMessages can arrive while the user is still choosing networks.
        loadItemsMetadata(explorerItems);
    }

    @Override
    protected void injectDependencies() {
        // Fills the @Inject fields above; every other method depends on them.
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void attachView(SocialMediaSharingView view) {
        // super.attachView runs first so that getView works in the calls below.
        super.attachView(view);
        // Posts the initial toolbar with Select disabled; updateToolbar enables it once a network
        // is checked.
        showToolbar(buildToolbarAppearance());
        updateView();
        // Runs after updateView because resolveConflict needs both entries in shareInfoMap. If
        // either entry is absent it posts nothing.
        checkTypeConflicts();
    }

    @Override
    protected ScreenName getAnalyticsEvent() {
        return ScreenName.SOCIAL_MEDIA_POSTING;
    }

    @Subscribe
    public void onSelectEvent(ToolbarItemSelectedEvent event) {
        // Select on a page opened on top (details, create gallery) is that page's own.
        if (getAttachedViews().isEmpty()) return;
        // With nothing checked, Select does nothing and records no click.
        if (!hasSelectedTypes()) {
            return;
        }
        attemptSharing();
        analytics.trackClick(UiElement.SOCIAL_MEDIA_POST);
    }

    @Subscribe
    public void onToolbarLeftToggleEvent(ToolbarLeftToggleEvent event) {
        analytics.trackClick(UiElement.SOCIAL_MEDIA_BACK);
    }

    @Subscribe
    public void onSocialMediaDetails(SocialMediaDetailsEvent event) {
        // Replaces the stored info object with the edited one from the details page. Later calls
        // to shareInfoMap.get(type) see this new object.
        shareInfoMap.put(event.getSocialMediaType(), event.getSocialMediaInfo());
        // Recomputes errorReason on the new object's files. filterValidFiles below reads that
        // field, so this call must come first.
        collectErrorMessages(event.getSocialMediaType());
        SocialMediaInfo socialMediaInfo = event.getSocialMediaInfo();

        boolean hasValidFiles = !filterValidFiles(socialMediaInfo.getMediaFileInfos()).isEmpty();

        // Checked but nothing postable: opens login and unchecks. Unchecked but postable and
        // enabled: opens settings and checks without reopening details. Any other unchecked case
        // clears file errors. A checked network with valid files only gets the refresh below.
        if (!hasValidFiles && socialMediaInfo.isChecked()) {
            getView().openSocialMediaLogin(event.getSocialMediaType());
            updateShareState(event.getSocialMediaType(), false, false);
        } else if (hasValidFiles && !socialMediaInfo.isChecked() && socialMediaInfo.isEnabled()) {
            getView().openSocialMediaSettings(event.getSocialMediaType());
            updateShareState(event.getSocialMediaType(), true, false);
        } else if (!socialMediaInfo.isChecked()) {
            clearErrors(socialMediaInfo);
        }
        updateErrorsAndStatus();
    }

    /**
     * type must already be in shareInfoMap, because setChecked is called on the looked-up value.
     * showDetails is false when the caller only wants to change the checked state.
     */
    void updateShareState(SocialMediaType type, boolean isChecked, boolean showDetails) {
        SocialMediaInfo socialMediaInfo = shareInfoMap.get(type);

        // isAppInstalled returns false only for INSTAGRAM or FACEBOOK, so a missing app forces the
        // network unchecked and shows login.
        if (!isAppInstalled(type)) {
            isChecked = false;
            getView().disconnectSocialMedia(type);
            getView().openSocialMediaLogin(type);
        }

        if (isChecked) {
            selectedTypes.add(type);
        } else {
            selectedTypes.remove(type);
        }

        // Called after selectedTypes changes, so Select is enabled exactly when at least one
        // network remains checked.
        updateToolbar(hasSelectedTypes());
        // setChecked must come before checkTypeConflicts, which reads isChecked on both
        // conflicting entries.
        socialMediaInfo.setChecked(isChecked);
        checkTypeConflicts();

        // shouldShowDetails is evaluated before showDetails, so its validation side effect runs on
        // every check, even when showDetails is false.
        if (isChecked && shouldShowDetails(type, socialMediaInfo) && showDetails) {
            showPostingDetails(explorerItems, type, shareInfoMap.get(type), SocialMediaDetailsFragment.OpenMode.SWITCH);
        } else if (!isChecked) {
            getView().connectSocialMedia(type);
            updateErrorsAndStatus();
            clearErrors(socialMediaInfo);
        }
    }

    /**
     * An installed app opens the details page in ITEM mode. Otherwise the network is shown
     * disconnected and login opens.
     */
    void onSocialMediaSelected(SocialMediaType type) {
        if (isAppInstalled(type)) {
            showPostingDetails(explorerItems, type, shareInfoMap.get(type), SocialMediaDetailsFragment.OpenMode.ITEM);
        } else {
            getView().disconnectSocialMedia(type);
            getView().openSocialMediaLogin(type);
        }
    }

    /**
     * true retries reduction with the share dialog shown on failure; false skips reduction and
     * posts only the other files.
     */
    void handleReduceResult(Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> reduceMap, boolean showDialog) {
        if (showDialog) {
            reduceImages(reduceMap, true);
        } else {
            postSharingItems();
        }
    }

    /**
     * Retries reduction. A second failure goes to showExplorerItems instead of showShareDialog.
     */
    void showUnableToReduce(Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> reduceTypesMap) {
        reduceImages(reduceTypesMap, false);
        analytics.trackClick(UiElement.SOCIAL_MEDIA_UNABLE_TO_REDUCE_TRY_AGAIN);
    }

    void onReducePostOtherFiles() {
        postSharingItems();
        analytics.trackClick(UiElement.SOCIAL_MEDIA_UNABLE_TO_REDUCE_POST_OTHER_FILES);
    }

    void onReduceCancel() {
        analytics.trackClick(UiElement.SOCIAL_MEDIA_UNABLE_TO_REDUCE_CANCEL);
    }

    /**
     * Removes items not applicable to selected SocialMediaTypes and updates UI state
     */
    void postSharingItems() {
        // Builds new SocialMediaInfo objects and does not touch shareInfoMap. A file is dropped if
        // it has an errorReason or fails the size or pixel limit; for example, an image that
        // passed validation but is oversized is still dropped here.
        Map<SocialMediaType, SocialMediaInfo> infoMap = new HashMap<>();
        for (SocialMediaType type : selectedTypes) {
            SocialMediaInfo mediaInfo = shareInfoMap.get(type);

            List<SocialMediaInfo.MediaFileInfo> validFiles = new ArrayList<>();
            for (SocialMediaInfo.MediaFileInfo fileInfo : mediaInfo.getMediaFileInfos()) {
                if (fileInfo.getErrorReason() != null) {
                    continue;
                }
                if (!mediaValidator.isWithinFileSizeLimit(type, fileInfo)) {
                    continue;
                }
                if (!mediaValidator.isWithinPixelLimit(type, fileInfo)) {
                    continue;
                }
                validFiles.add(fileInfo);
            }
            infoMap.put(type, new SocialMediaInfo(mediaInfo.isEnabled(), mediaInfo.isChecked(), validFiles));
        }
        getView().updateSocialMediaInfos(infoMap);
    }

    void openSocialMediaApp(SocialMediaType type) {
        // Only INSTAGRAM and FACEBOOK trigger a view call; every type records the store click.
        switch (type) {
            case INSTAGRAM:
                getView().showMessage("com.instagram.android");
                break;

            case FACEBOOK:
                getView().showMessage("com.facebook.katana");
                break;
        }
        analytics.trackClick(UiElement.SOCIAL_MEDIA_APP_REQUIRED_STORE);
    }

    void onAppRequiredCancel() {
        analytics.trackClick(UiElement.SOCIAL_MEDIA_APP_REQUIRED_CANCEL);
    }

    void startSharing() {
        // Follows the same path as Select but skips the attached-view and empty-selection guards.
        attemptSharing();
    }

    void showPostOptions(Map<SocialMediaType, SocialMediaInfo> map) {
        // Only a map whose single key is INSTAGRAM navigates back. An empty map, or any map with
        // another key, just hides progress.
        boolean shareOnlyToInstagram = map.size() == 1 && map.containsKey(SocialMediaType.INSTAGRAM);
        if (shareOnlyToInstagram) {
            getView().navigateBack();
        } else {
            getView().hideProgress();
        }
    }

    void showExitDialog() {
        getView().hideProgress();
    }

    void onExitConfirm() {
        getView().hideProgress();
        analytics.trackClick(UiElement.SOCIAL_MEDIA_EXIT_ONLINE_POSTING_CONFIRM);
    }

    void onExitContinue() {
        analytics.trackClick(UiElement.SOCIAL_MEDIA_EXIT_ONLINE_POSTING_CONTINUE);
    }

    void onSettingsClicked() {
        getView().showSharingList();
        analytics.trackClick(UiElement.SOCIAL_MEDIA_SETTINGS);
    }

    private void updateView() {
        // Runs first so that the map and selection reflect the current logins before anything is
        // shown.
        refreshSocialAccounts();
        updateToolbar(hasSelectedTypes());

        getView().showSocialMediaInfos(shareInfoMap);

        // The empty state appears whenever some enum value has no entry. This happens, for
        // example, when a network that needs auth is logged out or has no module.
        boolean allTypesEnabled = SocialMediaType.values().length == shareInfoMap.size();
        if (!allTypesEnabled) {
            getView().showEmptyState();
        } else {
            getView().hideEmptyState();
        }

        // Disabled entries come from isAccountEnabled; each one gets a message built from the
        // capitalized enum name.
        for (Map.Entry<SocialMediaType, SocialMediaInfo> entry : shareInfoMap.entrySet()) {
            if (!entry.getValue().isEnabled()) {
                String type = FormatUtils.capitalize(entry.getKey().name());
                String message = deviceFileHelper.getFormattedString(R.string.social_media_sharing_no_video_available, type);
                getView().showSocialMediaAccount(entry.getKey(), message);
            }
        }
    }

    private void refreshSocialAccounts() {
        // INSTAGRAM and FACEBOOK are registered without a login check. The loop below handles only
        // the types that need auth.
        registerAccount(SocialMediaType.INSTAGRAM, getSocialAccount(SocialMediaType.INSTAGRAM));
        registerAccount(SocialMediaType.FACEBOOK, getSocialAccount(SocialMediaType.FACEBOOK));
        for (SocialMediaType type : SocialMediaType.values()) {
            if (type.isNeedAuth()) {
                SocialModule module = getSocialAccount(type);
                // Logged-in networks are added if absent. A logged-out network is removed from
                // both the map and the selection. A null module changes nothing.
                if (module != null && module.isLoggedIn()) {
                    registerAccount(type, module);
                } else if (module != null) {
                    shareInfoMap.remove(type);
                    selectedTypes.remove(type);
                }
            }
        }
    }

    private void registerAccount(SocialMediaType type, SocialModule module) {
        // Creating an entry only when absent keeps an earlier SocialMediaInfo and its checked flag
        // intact.
        if (!shareInfoMap.containsKey(type)) {
            createMediaInfo(type, module);
        }
    }

    private void createMediaInfo(SocialMediaType type, SocialModule module) {
        SocialMediaInfo socialMediaInfo = new SocialMediaInfo();
        socialMediaInfo.setEnabled(isAccountEnabled(module));
        // With more than one item, INSTAGRAM starts with no files, and the user picks them through
        // the selection list. Example: with 3 items, FACEBOOK gets 3 MediaFileInfos and INSTAGRAM
        // gets 0.
        if (type != SocialMediaType.INSTAGRAM || explorerItems.size() == 1) {
            socialMediaInfo.setMediaFileInfosWithItem(explorerItems);
        }
        shareInfoMap.put(type, socialMediaInfo);
    }

    private void attemptSharing() {
        // Runs only over the checked networks and builds fresh result maps each time.
        logger.debug("Sharing stared for: {}", selectedTypes);
        Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> reduceMap = new HashMap<>();
        Map<SocialMediaType, SocialMediaInfo> postInfo = new HashMap<>();
        boolean hasValidFiles = false;

        for (SocialMediaType type : selectedTypes) {
            SocialMediaInfo mediaInfo = shareInfoMap.get(type);
            List<SocialMediaInfo.MediaFileInfo> items = new ArrayList<>();
            List<SocialMediaInfo.MediaFileInfo> reduceItems = new ArrayList<>();

            for (SocialMediaInfo.MediaFileInfo fileInfo : mediaInfo.getMediaFileInfos()) {
                // The first branch covers non-images and images without a limit violation. Those
                // files are skipped if they carry an errorReason. A violating image goes to
                // reduction whatever its errorReason.
                if (!isImageFile(fileInfo) || !mediaValidator.hasFileLimitViolation(type, fileInfo)) {
                    if (fileInfo.getErrorReason() != null) {
                        continue;
                    }
                } else {
                    reduceItems.add(fileInfo);
                    continue;
                }
                items.add(fileInfo);
            }
            if (!reduceItems.isEmpty()) {
                reduceMap.put(type, reduceItems);
            }
            // Becomes true if any checked network has at least one postable file. The view gets
            // this flag together with the reduce list.
            hasValidFiles |= !items.isEmpty();
            postInfo.put(type, new SocialMediaInfo(mediaInfo.isEnabled(), mediaInfo.isChecked(), items));
        }

        // Pending reductions come first, then the offline check. Posting infos are sent only when
        // online and nothing needs shrinking. Example: FACEBOOK with an oversized image and a
        // clean video gives reduceMap {FACEBOOK:[image]}, hasValidFiles true, and showMediaFiles.
        if (!reduceMap.isEmpty()) {
            getView().showMediaFiles(reduceMap, hasValidFiles);
        } else if (!localStorageChecker.isConnected()) {
            getView().hideErrorState();
        } else {
            getView().updateSocialMediaInfos(postInfo);
        }
    }

    private void checkTypeConflicts() {
        // FACEBOOK and INSTAGRAM form the only pair checked for conflicts.
        resolveConflict(SocialMediaType.FACEBOOK, SocialMediaType.INSTAGRAM);
    }

    private void resolveConflict(SocialMediaType type1, SocialMediaType type2) {
        SocialMediaInfo socialMediaInfo1 = shareInfoMap.get(type1);
        SocialMediaInfo socialMediaInfo2 = shareInfoMap.get(type2);
        boolean removeValue = false;

        Map<SocialMediaType, SocialMediaInfo> postInfo = new HashMap<>();

        // Both unchecked: both entries are queued with removeValue set. Exactly one checked: only
        // the other entry is queued. Both checked, or either entry missing: nothing is queued.
        if (null != socialMediaInfo1 && null != socialMediaInfo2) {
            if (!socialMediaInfo1.isChecked() && !socialMediaInfo2.isChecked()) {
                removeValue = true;
                postInfo.put(type1, socialMediaInfo1);
                postInfo.put(type2, socialMediaInfo2);
            } else if (socialMediaInfo1.isChecked() && !socialMediaInfo2.isChecked()) {
                postInfo.put(type2, socialMediaInfo2);
            } else if (!socialMediaInfo1.isChecked() && socialMediaInfo2.isChecked()) {
                postInfo.put(type1, socialMediaInfo1);
            }
        }

        // postInfo is a HashMap, so when both entries are queued the view calls for the two types
        // can arrive in either order.
        for (Map.Entry<SocialMediaType, SocialMediaInfo> socialMediaTypeSocialMediaInfoEntry : postInfo.entrySet()) {
            SocialMediaType type = socialMediaTypeSocialMediaInfoEntry.getKey();
            // Only the both-unchecked case can re-enable an entry, and only when its account is
            // enabled. Every other queued entry is disabled.
            if (removeValue && isAccountEnabled(getSocialAccount(type))) {
                socialMediaTypeSocialMediaInfoEntry.getValue().setEnabled(true);
                getView().setSocialMediaType(type);
                getView().showUnlinkDialog(type);
            } else {
                socialMediaTypeSocialMediaInfoEntry.getValue().setEnabled(false);
                SocialMediaType typeWithVideo;
                // Names the checked network in the message. Example: FACEBOOK checked and
                // INSTAGRAM unchecked disables INSTAGRAM with text naming Facebook. In the
                // both-unchecked fallback it names type2.
                if (null != socialMediaInfo1 && socialMediaInfo1.isChecked()) {
                    typeWithVideo = type1;
                } else {
                    typeWithVideo = type2;
                }

                String text = deviceFileHelper.getFormattedString(R.string.social_media_sharing_unavailable, FormatUtils.capitalize(typeWithVideo.name()));
                getView().removeSocialMedia(type);
                getView().showSocialMediaAccount(type, text);
            }
        }
    }

    private boolean isAccountEnabled(SocialModule account) {
        // Mixed or non-video selections enable every network. All-video selections enable only
        // networks whose module supports share, and the module is dereferenced only in that case.
        return !allVideos || account.supportsShare();
    }

    private boolean hasSelectedTypes() {
        return !selectedTypes.isEmpty();
    }

    /**
     * Every listed network is shown as connected first. Errors are then collected only for the
     * checked ones, which also rewrites their file errorReasons and icons.
     */
    private boolean updateErrorsAndStatus() {
        List<String> errorMessages = new ArrayList<>();

        for (Map.Entry<SocialMediaType, SocialMediaInfo> infoEntry : shareInfoMap.entrySet()) {
            getView().connectSocialMedia(infoEntry.getKey());
        }

        boolean isValid = true;
        for (SocialMediaType type : selectedTypes) {
            List<String> messages = collectErrorMessages(type);
            isValid &= messages.isEmpty();

            errorMessages.addAll(messages);
        }

        // Any message sends the whole list to removeMediaItems; no messages shows progress. No
        // call in this class uses the returned flag.
        if (!errorMessages.isEmpty()) {
            getView().removeMediaItems(errorMessages);
        } else {
            getView().showProgress();
        }
        return isValid;
    }

    /**
     * type must be in shareInfoMap. Checks run in a fixed order: type, duration, size, then
     * fields. The first failing check sets the errorReason and skips the rest, so a file falls in
     * one group, except that field problems can count a file once each for title, description and
     * gallery.
     */
    private List<String> collectErrorMessages(SocialMediaType type) {
        List<String> messages = new ArrayList<>();

        SocialMediaInfo mediaInfo = shareInfoMap.get(type);
        String capitalizeTypeName = FormatUtils.capitalize(type.name());

        // A fresh counter for each call, so the counts cover only this network's files in this
        // pass.
        ErrorCounter errorCounter = new ErrorCounter();

        for (SocialMediaInfo.MediaFileInfo fileInfo : mediaInfo.getMediaFileInfos()) {

            if (!mediaValidator.isFileTypeSupported(type, fileInfo)) {
                errorCounter.countUnsupported();
                fileInfo.setErrorReason(SocialMediaInfo.ErrorReason.FILE_TYPE);
                continue;
            }

            if (!mediaValidator.isWithinVideoDuration(type, fileInfo)) {
                SocialMediaInfo.ErrorReason videoDurationErrorReason;

                // Below the minimum gives LESS; any other duration failure gives MORE. Example:
                // with a 3000 ms minimum, a 1500 ms video counts as too short.
                if (fileInfo.getItem().getFileEntity().getFileEntityMeta().getVideoDuration() < type.getVideoLimits().getVideoMinDurationMs()) {
                    videoDurationErrorReason = SocialMediaInfo.ErrorReason.VIDEO_DURATION_LESS;
                    errorCounter.countVideoTooShort();
                } else {
                    videoDurationErrorReason = SocialMediaInfo.ErrorReason.VIDEO_DURATION_MORE;
                    errorCounter.countVideoTooLong();
                }

                fileInfo.setErrorReason(videoDurationErrorReason);
                continue;
            }

            // Oversized images pass this check, so attemptSharing can offer to reduce them. Only
            // non-image files get FILE_SIZE.
            if (!mediaValidator.isWithinFileSizeLimit(type, fileInfo)
                    && !fileInfo.getItem().getFileType().isImage()) {
                if (fileInfo.getItem().getFileType().isImage()) {
                    errorCounter.countImageTooLarge();
                } else if (fileInfo.getItem().getFileType() == ExplorerItem.FileType.VIDEO) {
                    errorCounter.countVideoTooLarge();
                }

                fileInfo.setErrorReason(SocialMediaInfo.ErrorReason.FILE_SIZE);
                continue;
            }

            SocialMediaFileValidator.Restrictions controlFlags = mediaValidator.checkRestrictions(type, fileInfo);
            if (controlFlags.hasAnyRestriction()) {
                fileInfo.setErrorReason(SocialMediaInfo.ErrorReason.EMPTY_FIELDS);

                if (controlFlags.isTitleMissing()) {
                    errorCounter.countNoTitle();
                }
                if (controlFlags.isDescriptionMissing()) {
                    errorCounter.countNoDescription();
                }
                if (controlFlags.isGalleryMissing()) {
                    errorCounter.countNoGallery();
                }
                continue;
            }

            // Clears a reason left by an earlier pass once the file passes every check.
            fileInfo.setErrorReason(null);
        }

        // Messages are added in a fixed order: title, description, gallery, image size, video
        // size, unsupported, too long, too short. Each uses the count as the plural quantity.
        // Example: 2 files without a title produce a plural item string for 2.
        if (errorCounter.noTitleCount > 0) {
            String itemText = deviceFileHelper.getFormattedQuantityString(R.plurals.item, errorCounter.noTitleCount, errorCounter.noTitleCount);
            String formattedString = deviceFileHelper.getFormattedString(R.string.social_media_sharing_error_no_title, itemText, capitalizeTypeName);
            messages.add(formattedString);
        }
        if (errorCounter.noDescriptionCount > 0) {
            String itemText = deviceFileHelper.getFormattedQuantityString(R.plurals.item, errorCounter.noDescriptionCount, errorCounter.noDescriptionCount);
            String formattedString = deviceFileHelper.getFormattedString(R.string.social_media_sharing_error_no_description, itemText, capitalizeTypeName);
            messages.add(formattedString);
        }
        if (errorCounter.noGalleryCount > 0) {
            String itemText = deviceFileHelper.getFormattedQuantityString(R.plurals.item, errorCounter.noGalleryCount, errorCounter.noGalleryCount);
            String formattedString = deviceFileHelper.getFormattedString(R.string.social_media_sharing_error_no_gallery, itemText, capitalizeTypeName);
            messages.add(formattedString);
        }
        if (errorCounter.imageTooLargeCount > 0) {
            // The image size limit in bytes is formatted with FormatUtils.formatSize for the
            // message.
            String maxFileSize = FormatUtils.formatSize(deviceFileHelper.getResources(), type.getImageLimits().getImageMaxFileSize());
            String formattedString = deviceFileHelper.getFormattedQuantityString(R.plurals.social_media_sharing_error_too_large, errorCounter.imageTooLargeCount, errorCounter.imageTooLargeCount, capitalizeTypeName, maxFileSize);
            messages.add(formattedString);
        }
        if (errorCounter.videoTooLargeCount > 0) {
            String maxFileSize = FormatUtils.formatSize(deviceFileHelper.getResources(), type.getVideoLimits().getVideoMaxFileSize());
            String formattedString = deviceFileHelper.getFormattedQuantityString(R.plurals.social_media_sharing_error_too_large, errorCounter.videoTooLargeCount, errorCounter.videoTooLargeCount, capitalizeTypeName, maxFileSize);
            messages.add(formattedString);
        }
        if (errorCounter.unsupportedCount > 0) {
            String itemText = deviceFileHelper.getFormattedQuantityString(R.plurals.item, errorCounter.unsupportedCount, errorCounter.unsupportedCount);
            String formattedString = deviceFileHelper.getFormattedString(R.string.social_media_sharing_error_unsupported, itemText, capitalizeTypeName);
            messages.add(formattedString);
        }
        if (errorCounter.videoTooLongCount > 0) {
            // Despite its name, maxFileSize here holds the formatted maximum video duration.
            long millis = type.getVideoLimits().getVideoMaxDurationMs();
            String maxFileSize = FormatUtils.formatVideoDuration(deviceFileHelper.getResources(), millis);
            String formattedString = deviceFileHelper.getFormattedQuantityString(R.plurals.social_media_video_duration_more_error, errorCounter.videoTooLongCount, errorCounter.videoTooLongCount, capitalizeTypeName, maxFileSize);
            messages.add(formattedString);
        }
        if (errorCounter.videoTooShortCount > 0) {
            long millis = type.getVideoLimits().getVideoMinDurationMs();
            String maxFileSize = FormatUtils.formatVideoDuration(deviceFileHelper.getResources(), millis);
            String formattedString = deviceFileHelper.getFormattedQuantityString(R.plurals.social_media_video_duration_less_error, errorCounter.videoTooShortCount, errorCounter.videoTooShortCount, capitalizeTypeName, maxFileSize);
            messages.add(formattedString);
        }

        // Only one icon is shown: an error takes precedence over a warning
        boolean isOptionalWarning = false;
        boolean isRequiredWarning = false;
        // Missing required fields make the type an ERROR. Limit problems alone make it a WARNING.
        // Example: one missing title plus one long video gives ERROR.
        if (errorCounter.noTitleCount > 0 || errorCounter.noDescriptionCount > 0 || errorCounter.noGalleryCount > 0) {
            isRequiredWarning = true;
        }
        if (errorCounter.imageTooLargeCount > 0 || errorCounter.videoTooLargeCount > 0 || errorCounter.unsupportedCount > 0
                || errorCounter.videoTooLongCount > 0 || errorCounter.videoTooShortCount > 0) {
            isOptionalWarning = true;
        }

        SocialMediaInfo.ErrorType errorType = null;
        if (isRequiredWarning) {
            errorType = SocialMediaInfo.ErrorType.ERROR;
        } else if (isOptionalWarning) {
            errorType = SocialMediaInfo.ErrorType.WARNING;
        }
        mediaInfo.setErrorType(errorType);

        // A null error type sends no view call, so this method never removes an icon shown
        // earlier.
        if (mediaInfo.getErrorType() != null) {
            getView().showSocialMediaInfo(type, mediaInfo.getErrorType());
        }

        return messages;
    }

    private boolean shouldShowDetails(SocialMediaType type, SocialMediaInfo mediaInfo) {
        // if instagram and have more than 1 item selected - need to show selection list
        // social media types other than instagram and facebook always show media info
        boolean shouldShowDetails = type == SocialMediaType.INSTAGRAM && explorerItems.size() > 1 || type != SocialMediaType.INSTAGRAM && type != SocialMediaType.FACEBOOK;

        if (!shouldShowDetails) { // need to check errors for each social network selected and for single item share
            // Validation runs as a side effect here, updating errorReason and the error icon
            // before the check below.
            collectErrorMessages(type);

            for (SocialMediaInfo.MediaFileInfo fileInfo : mediaInfo.getMediaFileInfos()) {
                if (fileInfo.getErrorReason() != null) {
                    shouldShowDetails = true;
                    break;
                }
            }
        }
        return shouldShowDetails;
    }

    /**
     * Keeps files whose errorReason is null, in their original order. An empty list gives an empty
     * list.
     */
    private List<SocialMediaInfo.MediaFileInfo> filterValidFiles(List<SocialMediaInfo.MediaFileInfo> infos) {
        List<SocialMediaInfo.MediaFileInfo> filteredInfos = new ArrayList<>();
        for (SocialMediaInfo.MediaFileInfo info : infos) {
            if (info.getErrorReason() == null) {
                filteredInfos.add(info);
            }
        }
        return filteredInfos;
    }

    private void updateToolbar(boolean hasAnySelected) {
        // The Select button's enabled flag follows hasAnySelected. The appearance is delivered as
        // an EventBus post.
        SharingToolbarAppearance appearance = (SharingToolbarAppearance) SharingToolbarAppearance.Companion.builder()
                .rightItems(Collections.singletonList(new ToolbarConfig(ToolbarConfig.MenuItem.SELECT, hasAnySelected)))
                .build();
        eventBus.post(appearance);
    }

    private SocialModule getSocialAccount(SocialMediaType type) {
        // Types outside these five return null. refreshSocialAccounts skips a null module, and
        // resolveConflict asks only for FACEBOOK or INSTAGRAM.
        switch (type) {
            case INSTAGRAM:
                return socialAccountManager.getInstagram();

            case FACEBOOK:
                return socialAccountManager.getFacebook();

            case PINTEREST:
                return socialAccountManager.getPinterest();

            case FLICKR:
                return socialAccountManager.getFlickr();

            case REDDIT:
                return socialAccountManager.getReddit();

            default:
                return null;
        }
    }

    private void showPostingDetails(List<ExplorerItem> items, SocialMediaType type, SocialMediaInfo mediaInfo, SocialMediaDetailsFragment.OpenMode openMode) {
        analytics.trackClick(UiElement.SOCIAL_MEDIA_POSTING_DETAILS);
        // Uses the explorerItems size, not the items argument. For a multi-item INSTAGRAM share,
        // openMode is ignored and the selection list opens.
        if (type == SocialMediaType.INSTAGRAM && explorerItems.size() > 1) {
            getView().showSelectedMedia(items, type, mediaInfo);
        } else {
            getView().openSocialMediaDetails(type, mediaInfo, openMode);
        }
    }

    private void reduceImages(Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> reduceMap, boolean showOnAccessError) {
        // The progress count is the largest list for one network, not the total. Example: FACEBOOK
        // 2 and INSTAGRAM 3 give 3.
        int items = 0;
        for (List<SocialMediaInfo.MediaFileInfo> mediaFileInfos : reduceMap.values()) {
            items = Math.max(items, mediaFileInfos.size());
        }
        getView().showErrorMessage(items);

        // Networks and their files are reduced through nested flatMap. Success arrives once, after
        // all lists complete; the first error ends the stream and goes to onReduceError.
        getHelper().subscribe(rx.Observable.from(reduceMap.keySet())
                        .flatMap(type -> reduceTypeImages(reduceMap, type))
                        .toList(),
                reducedFiles -> onReduceSuccess(reducedFiles),
                error -> onReduceError(reduceMap, showOnAccessError, error));
    }

    private rx.Observable<List<ReducedFilePair>> reduceTypeImages(Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> reduceMap, SocialMediaType type) {
        // Each reduced copy replaces its original in shareInfoMap as soon as it is emitted. Files
        // reduced before a later failure therefore stay swapped.
        return rx.Observable.from(reduceMap.get(type))
                .flatMap(mediaFileInfo -> reduceImage(type, mediaFileInfo))
                .doOnNext((rx.functions.Action1<SocialMediaPostingPresenter.ReducedFilePair>) pair -> {
                    replaceMediaFileInfo(type, pair);
                })
                .toList();
    }

    private rx.Observable<ReducedFilePair> reduceImage(SocialMediaType type, SocialMediaInfo.MediaFileInfo fileInfo) {
        // Every image uses the network's image byte limit as its target size.
        return reduceFile(fileInfo, type.getImageLimits().getImageMaxFileSize());
    }

    private void replaceMediaFileInfo(SocialMediaType type, SocialMediaPostingPresenter.ReducedFilePair pair) {
        SocialMediaInfo mediaInfo = shareInfoMap.get(type);
        // indexOf returns -1 if the original is no longer in the list, for example after
        // onSocialMediaDetails replaced the info. The reduced copy is then dropped.
        int oldFileIndex = mediaInfo.getMediaFileInfos().indexOf(pair.original);
        if (oldFileIndex >= 0) {
            mediaInfo.getMediaFileInfos().set(oldFileIndex, pair.reduced);
        }
    }

    /**
     * The result list is not read; the swapped-in files are picked up by running attemptSharing
     * again. updateErrorsAndStatus then re-validates the checked networks.
     */
    private void onReduceSuccess(List reducedFiles) {
        getView().showErrorState();
        attemptSharing();
        updateErrorsAndStatus();
    }

    private void onReduceError(Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> reduceMap, boolean showOnAccessError, Throwable error) {
        logger.warn("Error while reducing image: ", error);
        getView().showErrorState();
        SocialMediaErrorDialog.ErrorType errorType = SocialMediaErrorDialog.ErrorType.NO_ACCESS;
        // NOT_ENOUGH_SPACE is the only error code mapped separately; every other failure is
        // reported as NO_ACCESS.
        if (error instanceof FileOperationException && ((FileOperationException) error).getErrorCode() == FileOperationException.NOT_ENOUGH_SPACE) {
            errorType = SocialMediaErrorDialog.ErrorType.NOT_ENOUGH_SPACE;
        }

        Set<ExplorerItem> invalidItems = new HashSet<>();
        Set<ExplorerItem> validItems = new HashSet<>();
        // Scans every file of each affected network, not only the queued ones. Sets remove
        // duplicates when one item appears for both networks.
        for (SocialMediaType type : reduceMap.keySet()) {

            SocialMediaInfo mediaInfo = shareInfoMap.get(type);
            for (SocialMediaInfo.MediaFileInfo mediaFileInfo : mediaInfo.getMediaFileInfos()) {
                if (mediaValidator.hasFileLimitViolation(type, mediaFileInfo)) {
                    invalidItems.add(mediaFileInfo.getItem());
                } else if (mediaFileInfo.getErrorReason() == null) {
                    validItems.add(mediaFileInfo.getItem());
                }

            }
        }

        // Built from a HashSet, so the order of items passed to the view is not defined.
        List<ExplorerItem> selectedItems = new ArrayList<>(invalidItems);
        if (showOnAccessError) {
            getView().showShareDialog(selectedItems, errorType, reduceMap, !validItems.isEmpty());
        } else {
            getView().showExplorerItems(selectedItems, !validItems.isEmpty());
        }
    }

    private rx.Observable<ReducedFilePair> reduceFile(SocialMediaInfo.MediaFileInfo fileInfo, long maxFileSizeBytes) {
        // Each file is prepared (copied locally if external), reduced to the byte limit, and then
        // paired with its original for replacement.
        return rx.Observable.just(fileInfo)
                .flatMap(this::prepareItem)
                .flatMap(item -> reduceItemSize(maxFileSizeBytes, item))
                .map(item -> wrapReducedFile(fileInfo, item));
    }

    private rx.Observable<ExplorerItem> prepareItem(SocialMediaInfo.MediaFileInfo fileInfo) {
        ExplorerItem item = fileInfo.getItem();
        OpenableSource inputSource = item.getSource();
        // External items are first loaded through fileRepository and rebuilt from the returned
        // Uri. Other items are reduced in place.
        if (SourceUtils.isExternalSource(inputSource)) {
            FileEntity fileEntity = item.getFileEntity();

            return fileRepository.loadFile(inputSource, fileEntity)
                    .map(uri -> createItemFromUri(item, uri));
        }

        return rx.Observable.just(item);
    }

    private ExplorerItem createItemFromUri(ExplorerItem item, Uri uri) {
        // The copy keeps the item's type, takes its path from the Uri and is assigned to local
        // storage.
        FileEntity destinationFileEntity = new FileEntity(new File(uri.getPath()));
        FileSource destinationSource = localDeviceState.getLocalFileStorage();

        return new ExplorerItem(item.getType(), destinationFileEntity, destinationSource);
    }

    private rx.Observable<ExplorerItem> reduceItemSize(long maxFileSizeBytes, ExplorerItem item) {
        return imageReducer.reduceImage(item, maxFileSizeBytes);
    }

    private static SocialMediaPostingPresenter.ReducedFilePair wrapReducedFile(SocialMediaInfo.MediaFileInfo original, ExplorerItem reducedItem) {
        // The errorReason is cleared so that the reduced file passes the null-reason filters in
        // posting.
        SocialMediaInfo.MediaFileInfo result = new SocialMediaInfo.MediaFileInfo(reducedItem, original);
        result.setErrorReason(null);
        return new SocialMediaPostingPresenter.ReducedFilePair(original, result);
    }

    private boolean isAppInstalled(SocialMediaType type) {
        // Returns true for every type except INSTAGRAM and FACEBOOK, which require their app to be
        // enabled.
        return (type != SocialMediaType.INSTAGRAM || packageChecker.isAppEnabled("com.instagram.android"))
                && (type != SocialMediaType.FACEBOOK || packageChecker.isAppEnabled("com.facebook.katana"));
    }

    private boolean isImageFile(SocialMediaInfo.MediaFileInfo fileInfo) {
        return fileInfo.getItem().getFileType().isImage();
    }

    private void clearErrors(SocialMediaInfo socialMediaInfo) {
        // Resets every file's errorReason in place. Posting and filtering then treat these files
        // as clean until the next validation.
        for (SocialMediaInfo.MediaFileInfo mediaFileInfo : socialMediaInfo.getMediaFileInfos()) {
            mediaFileInfo.setErrorReason(null);
        }
    }

    private void loadItemsMetadata(List<ExplorerItem> explorerItems) {
        getView().hideSharingList();
        // Only items that need metadata are loaded. toList waits for all of them, and loadMetadata
        // turns a per-file failure into empty metadata, so one bad file does not fail the batch.
        getHelper().subscribe(rx.Observable.from(explorerItems)
                        .filter(SocialMediaPostingPresenter::needsMetadata)
                        .map(ExplorerItem::getFileEntity)
                        .flatMap(this::loadMetadata)
                        .toList(),
                fileEntityMetas -> onMetadataLoaded(fileEntityMetas),
                error -> onMetadataError(error));
    }

    private static Boolean needsMetadata(ExplorerItem explorerItem) {
        // Needs a non-null entity on an external source whose meta is still empty; items already
        // carrying meta are skipped. Returns a boxed Boolean as RxJava's filter requires.
        return explorerItem.getFileEntity() != null
                && SourceUtils.isExternalSource(explorerItem.getSource())
                && explorerItem.getFileEntity().getFileEntityMeta().isEmpty();
    }

    /**
     * The emitted list is not read, and success and failure make the same view call.
     */
    private void onMetadataLoaded(List fileEntityMetas) {
        logger.debug("Loading metadata is done");
        getView().showNoNetwork();
    }

    private void onMetadataError(Throwable error) {
        logger.warn("Error while loading metadata: ", error);
        getView().showNoNetwork();
    }

    private rx.Observable<FileEntityMeta> loadMetadata(FileEntity externalFileEntity) {
        // onErrorReturn comes before doOnNext, so the empty fallback meta is also written onto the
        // entity.
        return hummingBirdDeviceState.loadMetadata(externalFileEntity, FileEntityMeta.ThumbnailSize.BIG)
                .map(MetadataDto::getFileEntityMeta)
                .onErrorReturn(error -> fallbackMetadata(externalFileEntity, error))
                .doOnNext((rx.functions.Action1<FileEntityMeta>) meta -> {
                    applyMetadata(externalFileEntity, meta);
                });
    }

    private FileEntityMeta fallbackMetadata(FileEntity externalFileEntity, Throwable error) {
        logger.warn("Error while loading metadata for '{}': {}",
                externalFileEntity.getAbsolutePath(), error.toString());
        // Logs the path and error, then returns empty metadata so the stream continues.
        return new FileEntityMeta();
    }

    private static void applyMetadata(FileEntity externalFileEntity, FileEntityMeta meta) {
        // Updates the entity's existing meta object, so the ExplorerItems holding this entity see
        // the loaded values.
        externalFileEntity.getFileEntityMeta().replace(meta);
    }

    private void showToolbar(SharingToolbarAppearance appearance) {
        // Toolbar changes are delivered as EventBus posts.
        eventBus.post(appearance);
    }

    private SharingToolbarAppearance buildToolbarAppearance() {
        // Initial toolbar: cross toggle, screen title, and Select disabled until a network is
        // checked.
        return (SharingToolbarAppearance) SharingToolbarAppearance.Companion
                .builder()
                .toggleState(ToolbarButton.CROSS)
                .title(deviceFileHelper.getString(R.string.social_media_sharing_title))
                .rightItems(Collections.singletonList(new ToolbarConfig(ToolbarConfig.MenuItem.SELECT, false)))
                .build();
    }

    /**
     * Keeps the original MediaFileInfo so replaceMediaFileInfo can find the index to overwrite.
     */
    private static class ReducedFilePair {

        private final SocialMediaInfo.MediaFileInfo original;
        private final SocialMediaInfo.MediaFileInfo reduced;

        public ReducedFilePair(SocialMediaInfo.MediaFileInfo originalFile, SocialMediaInfo.MediaFileInfo reducedFile) {
            this.original = originalFile;
            this.reduced = reducedFile;
        }
    }

    /**
     * Per-pass tallies for collectErrorMessages. That method reads the private fields directly,
     * which is allowed for a nested class.
     */
    private static class ErrorCounter {
        private int noTitleCount = 0;
        private int noDescriptionCount = 0;
        private int noGalleryCount = 0;
        private int imageTooLargeCount = 0;
        private int videoTooLargeCount = 0;
        private int unsupportedCount = 0;
        private int videoTooLongCount = 0;
        private int videoTooShortCount = 0;

        void countNoTitle() {
            noTitleCount++;
        }

        void countNoDescription() {
            noDescriptionCount++;
        }

        void countNoGallery() {
            noGalleryCount++;
        }

        void countImageTooLarge() {
            imageTooLargeCount++;
        }

        void countVideoTooLarge() {
            videoTooLargeCount++;
        }

        void countUnsupported() {
            unsupportedCount++;
        }

        void countVideoTooLong() {
            videoTooLongCount++;
        }

        void countVideoTooShort() {
            videoTooShortCount++;
        }
    }

}
