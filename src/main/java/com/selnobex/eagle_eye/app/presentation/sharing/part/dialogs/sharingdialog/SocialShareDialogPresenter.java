/*
 * Drives a dialog that posts media to several social networks at once and tracks an upload state
 * for each network. On start every network is marked PROGRESS, and remote files are copied into
 * the local cache through fileCache. Each network's requests are then built and run through
 * taskRunner, except Instagram and Facebook, which are handed to the view and report back through
 * executeShare. SuccessCallback and FailureCallback write each outcome into the shared statuses
 * map via updateStatus. Once no network is still in progress, it shows either success or the
 * failure message with a retry or failed-items follow-up.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog;

import android.net.Uri;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.files.FileTypes;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CollectionUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo;
import com.selnobex.eagle_eye.app.social.SocialManager;
import com.selnobex.eagle_eye.app.social.module.common.BaseResult;
import com.selnobex.eagle_eye.app.social.module.common.SharingRequest;
import com.selnobex.eagle_eye.app.social.module.common.SocialModule;
import com.selnobex.eagle_eye.app.social.module.flickr.FlickrModule;
import com.selnobex.eagle_eye.app.social.module.flickr.entity.FlickrSharingRequest;
import com.selnobex.eagle_eye.app.social.module.flickr.entity.FlickrUploadException;
import com.selnobex.eagle_eye.app.social.module.instagram.InstagramShareModule;
import com.selnobex.eagle_eye.app.social.module.pinterest.PinterestModule;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.PinterestSharingRequest;
import com.selnobex.eagle_eye.app.social.module.reddit.RedditModule;
import com.selnobex.eagle_eye.app.social.module.reddit.entity.RedditSharingRequest;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

public class SocialShareDialogPresenter extends BasePresenter2<SharingDialogView> {

    /**
     * Per-network content to post. Its keys fix which networks the dialog handles, and its items
     * are changed in place when remote files are cached.
     */
    private final Map<SocialMediaType, SocialMediaInfo> mediaInfos;
    /**
     * One module per key of mediaInfos, resolved once in the constructor; it holds null for any
     * type getModule does not list.
     */
    private final Map<SocialMediaType, SocialModule> modules;
    private final SocialManager socialFactory;
    /**
     * Current outcome per network, read by refreshProgress and passed whole to the view on each
     * change.
     */
    private final Map<SocialMediaType, UploadState> statuses;
    private final RxHelper taskRunner;
    /**
     * May be null, which notifyCompletion tolerates.
     */
    private final Action0 completionAction;

    /**
     * Package-private so SharingDialogInjector can assign it; it is null until injection and is
     * used by refreshProgress to build messages.
     */
    ResourceProvider resourceHelper;

    /**
     * Set the same way as resourceHelper; used to fetch remote files and to cancel pending cache
     * work in releaseFiles.
     */
    CacheManager fileCache;

    SocialShareDialogPresenter(Map<SocialMediaType, SocialMediaInfo> mediaInfos, Action0 onFinish) {
        this.mediaInfos = mediaInfos;

        socialFactory = SocialManager.getInstance();
        statuses = new HashMap<>();
        modules = new HashMap<>();

        taskRunner = new RxHelper();
        completionAction = onFinish;

        // Every network starts as PROGRESS, so refreshProgress reports nothing until all of them
        // have left that state.
        for (SocialMediaType type : mediaInfos.keySet()) {
            statuses.put(type, UploadState.PROGRESS);
            modules.put(type, getModule(type));
        }
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        getViewState().showStatuses(statuses);
        // true marks the first attempt, so a failure later offers the retry prompt rather than a
        // failed-item count.
        cacheFiles(modules, true);
    }

    @Override
    public void attachView(SharingDialogView view) {
        super.attachView(view);
        // On each attach the Instagram module, if present and of the expected class, is told to
        // finish its share; instanceof is false for null, so a dialog without Instagram skips
        // this.
        SocialModule module = modules.get(SocialMediaType.INSTAGRAM);
        if (module instanceof InstagramShareModule) {
            ((InstagramShareModule) module).finishShare();
        }
    }

    /**
     * Entry point for the networks the view shares itself (Instagram and Facebook via
     * showSharing); the outcome goes through the same callbacks as the other networks.
     */
    void executeShare(SocialMediaType type, Observable<BaseResult> request, boolean firstTry) {
        taskRunner.execute(request, new SuccessCallback(type, firstTry),
                new FailureCallback(type, firstTry));
    }

    /**
     * Re-runs only the networks that are currently FAILED, with isInit false, so a renewed failure
     * shows the failed-item count instead of another retry prompt.
     */
    void retryFailed() {
        List<SocialMediaType> failedModules = new ArrayList<>();
        Map<SocialMediaType, SocialModule> modulesToRetry = new HashMap<>();

        // Failed types are collected first and reset afterwards, so the scan sees the states as
        // they were when retry was pressed.
        for (Map.Entry<SocialMediaType, UploadState> statusEntry : statuses.entrySet()) {
            if (statusEntry.getValue() == UploadState.FAILED) {
                failedModules.add(statusEntry.getKey());
            }
        }

        for (SocialMediaType failedModuleType : failedModules) {
            statuses.put(failedModuleType, UploadState.PROGRESS);
            modulesToRetry.put(failedModuleType, modules.get(failedModuleType));
        }

        getViewState().showStatuses(statuses);
        getViewState().showProgress();
        // Files for every network are cached again, but only the networks in modulesToRetry are
        // shared once caching succeeds.
        cacheFiles(modulesToRetry, false);

        analytics.trackClick(UiElement.SOCIAL_MEDIA_FAILED_POSTING_TRY_AGAIN);
    }

    void onCloseClicked() {
        getViewState().showCancelPrompt();
    }

    void onCancelPosting() {
        analytics.trackClick(UiElement.SOCIAL_MEDIA_FAILED_POSTING_CANCEL);
        getViewState().closeDialog();
    }

    void notifyCompletion() {
        // Skips the call when no completion action was given.
        CallbackUtils.consumeIfNotNull(completionAction, Action0::call);
    }

    void onStopPosting() {
        // Pending cache loads are cancelled before the running share tasks, and only then does the
        // dialog close.
        releaseFiles();
        taskRunner.cancelAll();

        analytics.trackClick(UiElement.SOCIAL_MEDIA_STOP_POSTING_STOP);
        getViewState().closeDialog();
    }

    void onContinuePosting() {
        analytics.trackClick(UiElement.SOCIAL_MEDIA_STOP_POSTING_CONTINUE);
    }

    /**
     * Caches the files of every network, not only those in newStatuses. toList makes sharing start
     * only after every file is ready, and a single error fails the whole batch through
     * onCacheError.
     */
    private void cacheFiles(final Map<SocialMediaType, SocialModule> newStatuses,
            final boolean isInit) {
        taskRunner.subscribe(Observable.from(mediaInfos.values())
                .flatMap(this::cacheMediaFiles)
                .toList(),
                cacheResult -> onCacheSuccess(newStatuses, isInit, cacheResult),
                error -> onCacheError(isInit, error));
    }

    private Observable<List<SocialMediaInfo.MediaFileInfo>> cacheMediaFiles(
            SocialMediaInfo socialMediaInfo) {
        // flatMap does not keep input order, but this list only signals completion; sharing later
        // reads getMediaFileInfos, whose items were updated in place.
        return Observable.from(socialMediaInfo.getMediaFileInfos())
                .flatMap(this::cacheMediaFile)
                .toList();
    }

    private Observable<SocialMediaInfo.MediaFileInfo> cacheMediaFile(
            SocialMediaInfo.MediaFileInfo mediaFileInfo) {
        ExplorerItem explorerItem = mediaFileInfo.getItem();

        // Items from a local source need no caching and pass through unchanged.
        if (SourceUtils.isLocalSource(explorerItem.getSource())) {
            return Observable.just(mediaFileInfo);
        }

        // The cached copy's Uri replaces the item's file entity, so later path lookups in
        // shareToModule, toSharingFile and releaseFiles refer to the cached file.
        return fileCache.loadFile(
                explorerItem.getSource(), explorerItem.getFileEntity())
                .map(uri -> attachCachedFile(mediaFileInfo, uri));
    }

    private static SocialMediaInfo.MediaFileInfo attachCachedFile(
            SocialMediaInfo.MediaFileInfo mediaFileInfo, Uri uri) {
        // Builds the entity from the Uri's path component and writes it into the shared item,
        // changing the contents of mediaInfos in place.
        FileEntity fileEntity = new FileEntity(new File(uri.getPath()));
        mediaFileInfo.getItem().setFileEntity(fileEntity);
        return mediaFileInfo;
    }

    /**
     * The parameter shadows the statuses field and holds the modules to share. The cache result is
     * ignored because the items were already updated in place.
     */
    private void onCacheSuccess(Map<SocialMediaType, SocialModule> statuses, boolean isInit,
            List<List<SocialMediaInfo.MediaFileInfo>> result) {
        startSharing(statuses, isInit);
    }

    private void onCacheError(boolean isInit, Throwable error) {
        // The error is not matched to any one network, so every network in mediaInfos is marked
        // FAILED, including ones that were not part of a retry.
        logger.warn("Error while caching sharing file: ", error);
        for (SocialMediaType type : mediaInfos.keySet()) {
            updateStatus(type, UploadState.FAILED, isInit);
        }
    }

    private void startSharing(Map<SocialMediaType, SocialModule> statuses, boolean isInit) {
        for (Map.Entry<SocialMediaType, SocialModule> statusEntry : statuses.entrySet()) {
            // Each module key also exists in mediaInfos, because both maps are keyed from
            // mediaInfos in the constructor.
            SocialMediaInfo mediaInfo = mediaInfos.get(statusEntry.getKey());
            List<SocialMediaInfo.MediaFileInfo> files = mediaInfo.getMediaFileInfos();

            shareToModule(statusEntry.getKey(), statusEntry.getValue(), files, isInit);
        }
    }

    private void shareToModule(SocialMediaType type, SocialModule module,
            List<SocialMediaInfo.MediaFileInfo> files, boolean isInit) {
        // Instagram and Facebook are shared by the view, which later calls executeShare; the other
        // networks build their requests here. A type not listed does nothing and stays PROGRESS.
        switch (type) {
            case INSTAGRAM:
            case FACEBOOK:

                // Paths are read after caching, so remote items already point at their cached
                // copies.
                List<Uri> filePath = CollectionUtils.mapAll(files, SocialShareDialogPresenter::getFullPath);
                getViewState().showSharing(type, module, toSharingFiles(filePath), isInit);

                break;

            case FLICKR:
                shareViaFlickr((FlickrModule) module, files, isInit);
                break;

            case REDDIT:
                shareViaReddit((RedditModule) module, files, isInit);
                break;

            case PINTEREST:
                shareViaPinterest((PinterestModule) module, files, isInit);
                break;
        }
    }

    private static Uri getFullPath(SocialMediaInfo.MediaFileInfo mediaFileInfo) {

        return mediaFileInfo.getItem().getFileEntity().getFullPath();
    }

    private void shareViaFlickr(FlickrModule module, List<SocialMediaInfo.MediaFileInfo> files, boolean isFirstTry) {
        List<FlickrSharingRequest> sharingRequests = new ArrayList<>();

        // An empty list is reported as a failure at once instead of starting an upload, so the
        // status still leaves PROGRESS.
        if (files.isEmpty()) {
            new FailureCallback(SocialMediaType.FLICKR, isFirstTry)
                    .handleError(new IllegalArgumentException("File list is empty"));
            return;
        }

        for (SocialMediaInfo.MediaFileInfo mediaFile : files) {
            SharingRequest fileInfo = toSharingFile(mediaFile.getItem());

            FlickrSharingRequest request = new FlickrSharingRequest(fileInfo);

            // The gallery is optional; without it the request is sent with no gallery set.
            if (mediaFile.getGallery() != null) {
                request.setGallery(new FlickrSharingRequest.Gallery(
                    mediaFile.getGallery().getId(),
                    mediaFile.getGallery().getName(),
                    mediaFile.getGallery().isLocal()));
            }

            sharingRequests.add(request);
        }

        logger.debug("Start sharing through Flickr");
        taskRunner.execute(module.uploadAll(sharingRequests),
                new SuccessCallback(SocialMediaType.FLICKR, isFirstTry),
                new FailureCallback(SocialMediaType.FLICKR, isFirstTry));
    }

    private void shareViaReddit(RedditModule module, List<SocialMediaInfo.MediaFileInfo> files, boolean isFirstTry) {
        List<RedditSharingRequest> sharingRequests = new ArrayList<>();

        if (files.isEmpty()) {
            new FailureCallback(SocialMediaType.REDDIT, isFirstTry)
                    .handleError(new IllegalArgumentException("File list is empty"));
            return;
        }

        for (SocialMediaInfo.MediaFileInfo mediaFile : files) {
            SharingRequest fileInfo = toSharingFile(mediaFile.getItem());

            // The subreddit is taken from the item's gallery id, and the title comes from the item
            // itself.
            RedditSharingRequest request = new RedditSharingRequest(fileInfo.getFilePath(), fileInfo.getType());
            request.setSubreddit(mediaFile.getGalleryId());
            request.setTitle(mediaFile.getTitle());

            sharingRequests.add(request);
        }

        logger.debug("Start sharing through Reddit");
        taskRunner.execute(module.submitRequests(sharingRequests),
                new SuccessCallback(SocialMediaType.REDDIT, isFirstTry),
                new FailureCallback(SocialMediaType.REDDIT, isFirstTry));
    }

    private void shareViaPinterest(PinterestModule module, List<SocialMediaInfo.MediaFileInfo> files, boolean isFirstTry) {
        List<PinterestSharingRequest> sharingRequests = new ArrayList<>();

        if (files.isEmpty()) {
            new FailureCallback(SocialMediaType.PINTEREST, isFirstTry)
                    .handleError(new IllegalArgumentException("File list is empty"));
            return;
        }

        for (SocialMediaInfo.MediaFileInfo mediaFile : files) {
            SharingRequest fileInfo = toSharingFile(mediaFile.getItem());

            PinterestSharingRequest request = new PinterestSharingRequest(fileInfo);

            // The board is optional; its id, name and local flag are copied from the item's
            // gallery.
            if (mediaFile.getGallery() != null) {
                PinterestSharingRequest.Board board = new PinterestSharingRequest.Board();
                board.setBoardId(mediaFile.getGallery().getId());
                board.setBoardName(mediaFile.getGallery().getName());
                board.setLocalBoard(mediaFile.getGallery().isLocal());
                request.setBoard(board);
            }

            request.setDescription(mediaFile.getDescription());
            sharingRequests.add(request);
        }

        logger.debug("Start sharing through Pinterest");
        taskRunner.execute(module.shareRequests(sharingRequests),
                new SuccessCallback(SocialMediaType.PINTEREST, isFirstTry),
                new FailureCallback(SocialMediaType.PINTEREST, isFirstTry));
    }

    private SocialModule getModule(SocialMediaType type) {
        switch (type) {
            case FACEBOOK:
                return socialFactory.getFacebook();
            case INSTAGRAM:
                return socialFactory.getInstagram();
            case FLICKR:
                return socialFactory.getFlickr();
            case REDDIT:
                return socialFactory.getReddit();
            case PINTEREST:
                return socialFactory.getPinterest();
        }

        // Reached for any type the switch does not list, so the stored module is then null.
        return null;
    }

    /**
     * Every status change goes through here, so the view, the summary and the statuses map stay in
     * step.
     */
    private void updateStatus(SocialMediaType type, UploadState state, boolean isInit) {
        statuses.put(type, state);
        getViewState().showStatuses(statuses);
        refreshProgress(isInit);

        // When Instagram is the only network, the dialog closes and completion is signalled on any
        // outcome, success or failure.
        if (type == SocialMediaType.INSTAGRAM && mediaInfos.size() == 1) {
            getViewState().closeDialog();
            notifyCompletion();
        }
    }

    /**
     * Summarises only when no network is still PROGRESS. For example, Flickr FAILED with 2 items,
     * Reddit FAILED with 1 and Pinterest SUCCESS give totalFailed 2 and failedItems 3. The error
     * message is then formatted with 2, and after a retry showFailedItems(3) follows.
     */
    private void refreshProgress(boolean isInit) {
        boolean isInProgress = false;
        int totalFailed = 0;
        int failedItems = 0;

        for (Map.Entry<SocialMediaType, UploadState> statusEntry : statuses.entrySet()) {
            UploadState value = statusEntry.getValue();
            if (value == UploadState.PROGRESS) {
                isInProgress = true;
                // Stopping at the first PROGRESS entry leaves the counts partial, but they are
                // used only when no PROGRESS was found and the loop ran to the end.
                break;
            } else if (value == UploadState.FAILED) {
                totalFailed++;
                // Counts items rather than networks, adding each failed network's item count.
                failedItems += mediaInfos.get(statusEntry.getKey()).getItemCount();
            }
        }

        if (!isInProgress) {
            if (totalFailed > 0) {
                getViewState().showErrorMessage(
                        resourceHelper.getFormattedString(R.string.social_media_sharing_failed, totalFailed));

                // The retry prompt appears only after the first attempt; failures after a retry
                // show the failed-item count instead.
                if (isInit) {
                    getViewState().showRetryPrompt();
                } else {
                    getViewState().showFailedItems(failedItems);
                }
            } else {
                getViewState().showSuccessMessage(resourceHelper.getString(R.string.social_media_sharing_success));
                getViewState().showSharingSuccess();
            }
        }
    }

    /**
     * Used for Instagram and Facebook. The type comes from the file extension lowercased with
     * Locale.ROOT, so an upper-case extension resolves the same as a lower-case one regardless of
     * device locale. Files whose media type ends up null are dropped.
     */
    private List<SharingRequest> toSharingFiles(List<Uri> files) {
        List<SharingRequest> newFiles = new ArrayList<>();

        for (Uri file : files) {
            SharingRequest newFile = buildSharingFile(file,
                    FileTypes.resolveExtensionType(FileUtils.getFileExtension(file.getPath()).toLowerCase(Locale.ROOT)));
            if (newFile.getType() != null) {
                newFiles.add(newFile);
            }
        }

        return newFiles;
    }

    private SharingRequest toSharingFile(ExplorerItem item) {
        return buildSharingFile(item.getFileEntity().getFullPath(), item.getFileType());
    }

    /**
     * Maps IMAGE and VIDEO to the matching media type and leaves any other file type as null. The
     * result is a FlickrSharingRequest, which every network uses as a plain SharingRequest.
     */
    private SharingRequest buildSharingFile(Uri file, ExplorerItem.FileType type) {
        SharingRequest.MediaType mediaType = null;
        switch (type) {
            case IMAGE:
                mediaType = SharingRequest.MediaType.IMAGE;
                break;
            case VIDEO:
                mediaType = SharingRequest.MediaType.VIDEO;
                break;
        }
        return new FlickrSharingRequest(file, mediaType);
    }

    /**
     * Cancels cache work keyed by each item's current full path, which for items already cached is
     * the path of the cached copy.
     */
    private void releaseFiles() {
        for (SocialMediaInfo mediaInfo : mediaInfos.values()) {
            for (SocialMediaInfo.MediaFileInfo fileInfo : mediaInfo.getMediaFileInfos()) {
                fileCache.cancelOperation(fileInfo.getItem().getFileEntity().getFullPath());
            }
        }
    }

    /**
     * Raw Action1 used as the task runner's error path; each instance is bound to one network and
     * one attempt.
     */
    private class FailureCallback implements Action1 {
        private final SocialMediaType type;
        private final Boolean isInit;

        FailureCallback(SocialMediaType type, Boolean isInit) {
            this.type = type;
            this.isInit = isInit;
        }

        @Override
        public void call(Object o) {
            // The raw interface hands over an Object, so it is cast to the Throwable it carries.
            handleError((Throwable) o);
        }

        public void handleError(Throwable error) {
            logger.warn("Error while sharing to " + type, error);

            // The status is updated before the extra error notice, so the summary reflects the
            // failure first.
            updateStatus(type, UploadState.FAILED, isInit);
            notifyQuotaExceeded(error);
        }

        private void notifyQuotaExceeded(Throwable error) {
            if (error instanceof FlickrUploadException) {
                FlickrUploadException uploadError = (FlickrUploadException) error;

                // Only a FlickrUploadException with code 6 triggers the extra notice, which names
                // the network from its enum name passed through FormatUtils.capitalize.
                if (uploadError.getCode() == 6) {
                    String moduleName = FormatUtils.capitalize(type.name());
                    getViewState().showSharingError(moduleName);
                }
            }
        }
    }

    /**
     * Bound to one network and one attempt, like FailureCallback, and marks that network SUCCESS
     * when the share emits a result.
     */
    private class SuccessCallback implements Action1 {
        private final SocialMediaType type;
        private final Boolean isInit;

        SuccessCallback(SocialMediaType type, Boolean isInit) {
            this.type = type;
            this.isInit = isInit;
        }

        @Override
        public void call(Object o) {
            // The raw interface hands over an Object, so it is cast to BaseResult before handling.
            handleSuccess((BaseResult) o);
        }

        public void handleSuccess(BaseResult result) {
            logger.debug("Sharing to {} succeed", type);
            updateStatus(type, UploadState.SUCCESS, isInit);
        }
    }
}
