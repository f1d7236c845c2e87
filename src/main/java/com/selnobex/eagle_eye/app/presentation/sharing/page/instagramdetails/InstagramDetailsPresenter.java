/*
 * Drives a details page that checks a batch of explorer items against the size, pixel and duration
 * limits of one social media type and lets the user keep one item for posting. On the first view
 * attach it locks each failing item, turns the failure reasons into one message per reason, shows
 * the items, picks the first media file's item as the default selection and sets the item
 * background colour. Each attachView call re-posts the toolbar and shows or hides the errors
 * section depending on whether an item is selected. The right toolbar event narrows
 * socialMediaInfo to the selected item and goes back, and onDestroy posts socialMediaInfo on the
 * event bus with the type.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileEntityMeta;
import com.selnobex.eagle_eye.app.domain.model.event.SocialMediaDetailsEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.SharingToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarItemSelectedEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarLeftToggleEvent;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarConfig;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class InstagramDetailsPresenter extends BasePresenter2<InstagramDetailsView> {

    /**
     * Package-private like themeManager so InstagramDetailsPresenterInjector can assign both;
     * onFirstViewAttach reads both, and buildErrorMessage also reads this one, so they must be set
     * first.
     */
    ResourceProvider resourceManager;
    AppPreferences themeManager;

    private final List<ExplorerItem> items;
    private final SocialMediaType socialMediaType;
    /**
     * The same object is narrowed by onToolbarRightToggleEvent and posted by onDestroy, so changes
     * made on this page are what leave it.
     */
    private final SocialMediaInfo socialMediaInfo;
    /**
     * Null when socialMediaInfo had no media files at first attach and nothing has been picked
     * since; null makes the right toolbar event show the exit dialog and attachView hide the
     * errors section.
     */
    private ExplorerItem selectedItem;
    /**
     * True from a first attach with no media files until the second selection, which shows the
     * single-file warning once and clears it.
     */
    private boolean missingMediaFiles;

    InstagramDetailsPresenter(List<ExplorerItem> items, SocialMediaType socialMediaType, SocialMediaInfo socialMediaInfo) {
        this.items = items;
        this.socialMediaType = socialMediaType;
        this.socialMediaInfo = socialMediaInfo;
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Each failing item maps to its single reason; items of other file types or within limits
        // are absent.
        Map<ExplorerItem, SocialMediaInfo.ErrorReason> errorItems = collectItemErrors(items);
        // Keyed by reason, so repeats collapse into one message: two over-long videos and one
        // oversized image give two messages, the duration one in multiple wording and the size one
        // in single wording.
        Map<SocialMediaInfo.ErrorReason, String> errorsMessage = new HashMap<>();
        for (Map.Entry<ExplorerItem, SocialMediaInfo.ErrorReason> entry : errorItems.entrySet()) {
            // Locking happens before showItems, so the list handed to the view already carries the
            // flags.
            entry.getKey().setLocked(true);
            // A reason met again switches to the text for several files
            if (errorsMessage.containsKey(entry.getValue())) {
                errorsMessage.put(entry.getValue(), buildErrorMessage(entry.getValue(), false));
            } else {
                errorsMessage.put(entry.getValue(), buildErrorMessage(entry.getValue(), true));
            }
        }

        getView().showItems(items);
        // The first media file's item becomes the default choice; with none, selectedItem stays
        // null and missingMediaFiles arms the one-time warning in selectMediaItem.
        if (!socialMediaInfo.getMediaFileInfos().isEmpty()) {
            selectedItem = socialMediaInfo.getMediaFileInfos().get(0).getItem();
        } else {
            missingMediaFiles = true;
        }
        // Message order follows HashMap iteration, not the order of the items.
        getView().showErrors(new ArrayList<>(errorsMessage.values()));
        // The colour comes from the colour resource id of the stored letterbox mode.
        getView().updateItemBackgroundColor(resourceManager.getColor(themeManager.getLetterBoxMode().getColorId()));
    }

    @Override
    public void attachView(InstagramDetailsView view) {
        super.attachView(view);
        // The toolbar title is the enum constant's name passed through FormatUtils.capitalize.
        String instagramName = FormatUtils.capitalize(socialMediaType.name());
        postToolbarAppearance(buildToolbarAppearance(instagramName));
        // May pass null when nothing is selected; the errors section is shown only when an item is
        // selected.
        getView().showSelectedItem(selectedItem);
        if (selectedItem != null) {
            getView().showErrorsSection();
        } else {
            getView().hideErrorsSection();
        }
    }

    @Override
    public void onDestroy() {
        // Publishes socialMediaInfo, including any narrowing done by onToolbarRightToggleEvent,
        // before the base teardown runs.
        eventBus.post(new SocialMediaDetailsEvent(socialMediaType, socialMediaInfo));
        super.onDestroy();
    }

    @Override
    protected ScreenName getAnalyticsEvent() {
        return ScreenName.SOCIAL_MEDIA_POSTING_DETAILS;
    }

    @Subscribe
    public void onToolbarLeftToggleEvent(ToolbarLeftToggleEvent event) {
        // Only records the click; no navigation is done in this handler.
        analytics.trackClick(UiElement.SOCIAL_MEDIA_DETAILS_BACK);
    }

    @Subscribe
    public void onToolbarRightToggleEvent(ToolbarItemSelectedEvent event) {
        // With no selection the user is asked before leaving; otherwise only the selected item is
        // kept, e.g. three items with the second picked leave socialMediaInfo holding just the
        // second, and the page goes back.
        if (selectedItem == null) {
            getView().showExitDialog();
        } else {
            socialMediaInfo.setMediaFileInfosWithItem(Collections.singletonList(selectedItem));
            getView().performBack();
        }
    }

    void selectMediaItem(ExplorerItem item) {
        // Trace for a page opened with no media files: the first pick finds selectedItem null and
        // shows nothing, the second shows the warning and clears the flag, later picks show
        // nothing; the new item is stored every time.
        if (missingMediaFiles && selectedItem != null) {
            missingMediaFiles = false;
            getView().showSingleFileWarningDialog();
        }
        selectedItem = item;
    }

    void onMissingDetailsExit() {
        // Tracks the exit click, then navigates back.
        analytics.trackClick(UiElement.SOCIAL_MEDIA_DETAILS_MISSING_DETAILS_EXIT);
        getView().performBack();
    }

    /**
     * Each item gets at most one reason, from the first failing check; only IMAGE and VIDEO items
     * are checked at all.
     */
    private Map<ExplorerItem, SocialMediaInfo.ErrorReason> collectItemErrors(List<ExplorerItem> items) {
        Map<ExplorerItem, SocialMediaInfo.ErrorReason> errorItems = new HashMap<>();
        for (ExplorerItem item : items) {
            FileEntity file = item.getFileEntity();
            SocialMediaInfo.ErrorReason error = null;
            if (item.getFileType() == ExplorerItem.FileType.IMAGE) {
                error = checkImageLimits(file);
            } else if (item.getFileType() == ExplorerItem.FileType.VIDEO) {
                error = checkVideoLimits(file);
            }

            if (error != null) {
                errorItems.put(item, error);
            }
        }
        return errorItems;
    }

    /**
     * Both the byte-size check and the pixel-count check report FILE_SIZE, so the message does not
     * tell them apart; each runs only when the type asks for it.
     */
    private SocialMediaInfo.ErrorReason checkImageLimits(FileEntity file) {
        FileEntityMeta fileMeta = file.getFileEntityMeta();
        SocialMediaType.ImageLimits limits = socialMediaType.getImageLimits();
        if (socialMediaType.needCheckImageMaxFileSize() && file.getSize() > limits.getImageMaxFileSize()) {
            return SocialMediaInfo.ErrorReason.FILE_SIZE;
        }
        if (socialMediaType.needCheckImageMaxPixelsSize()) {
            // Pixel count is width times height, e.g. 1080 by 1350 gives 1,458,000, compared
            // against getImageMaxPixels.
            long imageResolution = fileMeta.getImageWidth() * fileMeta.getImageHeight();
            if (imageResolution > limits.getImageMaxPixels()) {
                return SocialMediaInfo.ErrorReason.FILE_SIZE;
            }
        }
        return null;
    }

    /**
     * Checks run as size, maximum duration, minimum duration and the first failure wins, so an
     * oversized short video reports only FILE_SIZE.
     */
    private SocialMediaInfo.ErrorReason checkVideoLimits(FileEntity file) {
        long videoDuration = file.getFileEntityMeta().getVideoDuration();
        SocialMediaType.VideoLimits limits = socialMediaType.getVideoLimits();
        if (socialMediaType.needCheckVideoMaxFileSize() && file.getSize() > limits.getVideoMaxFileSize()) {
            return SocialMediaInfo.ErrorReason.FILE_SIZE;
        }
        // The file's duration is compared directly with the Ms limits: a 75000 ms video against a
        // 60000 ms maximum gives VIDEO_DURATION_MORE.
        if (socialMediaType.needCheckVideoMaxDuration() && videoDuration > limits.getVideoMaxDurationMs()) {
            return SocialMediaInfo.ErrorReason.VIDEO_DURATION_MORE;
        }
        if (socialMediaType.needCheckVideoMinDuration() && videoDuration < limits.getVideoMinDurationMs()) {
            return SocialMediaInfo.ErrorReason.VIDEO_DURATION_LESS;
        }
        return null;
    }

    /**
     * isSingleError picks the wording for one file. The multiple wording replaces it once a reason
     * repeats. A duration limit is formatted into the text.
     */
    private String buildErrorMessage(SocialMediaInfo.ErrorReason reason, boolean isSingleError) {
        // Stays empty for any reason the switch below does not handle.
        String errorText = "";
        String duration;
        int formatId;
        switch (reason) {
            case VIDEO_DURATION_MORE:
                // The text states the limit, not the file's own duration.
                duration = FormatUtils.formatVideoDuration(resourceManager.getResources(),
                        socialMediaType.getVideoLimits().getVideoMaxDurationMs());
                formatId = R.string.social_media_details_video_duration_more_multiple_error;
                if (isSingleError) {
                    formatId = R.string.social_media_details_video_duration_more_single_error;
                }
                errorText = resourceManager.getFormattedString(formatId, duration);
                break;
            case VIDEO_DURATION_LESS:
                duration = FormatUtils.formatVideoDuration(resourceManager.getResources(),
                        socialMediaType.getVideoLimits().getVideoMinDurationMs());
                formatId = R.string.social_media_details_video_duration_less_multiple_error;
                if (isSingleError) {
                    formatId = R.string.social_media_details_video_duration_less_single_error;
                }
                errorText = resourceManager.getFormattedString(formatId, duration);
                break;
            case FILE_SIZE:
                formatId = R.string.dialog_too_big_multiple_files_title;
                if (isSingleError) {
                    formatId = R.string.dialog_too_big_single_file_title;
                }
                // Size messages take no format arguments.
                errorText = resourceManager.getString(formatId);
                break;
        }
        return errorText;
    }

    private void postToolbarAppearance(SharingToolbarAppearance appearance) {
        // Goes out on the same event bus as SocialMediaDetailsEvent, not through the view.
        eventBus.post(appearance);
    }

    private SharingToolbarAppearance buildToolbarAppearance(String title) {
        // Cross toggle, a single SELECT right item and the given title; the cast narrows the type
        // returned by the builder's build.
        return (SharingToolbarAppearance) SharingToolbarAppearance.Companion.builder()
                .toggleState(ToolbarButton.CROSS)
                .rightItems(Collections.singletonList(new ToolbarConfig(ToolbarConfig.MenuItem.SELECT, true)))
                .title(title)
                .build();
    }
}
