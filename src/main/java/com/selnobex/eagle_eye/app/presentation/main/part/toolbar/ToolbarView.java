/*
 * Commands the presenter sends to the toolbar screen. It extends the common toolbar view with
 * path, menu, device, operation and dialog updates. showToolbar carries the full menu render, and
 * the setters adjust single controls between renders.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.toolbar;

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.SortMode;
import com.selnobex.eagle_eye.app.domain.model.entities.ViewMode;

import java.util.List;

interface ToolbarView extends com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarView {

    void showFileSource(FileSource fileSource);

    void showSortMode(SortMode.Type sortType);

    void showViewMode(ViewMode viewMode);

    /**
     * Receives setCloneHintShown only while the pinch hint is unshown; running the callback stores
     * the hint as shown.
     */
    void detachToggleListener(rx.functions.Action0 callback);

    void showFileSources(List<FileSource> sources);

    /**
     * Called on every updateMenu with freshly collected device lists; folderSpanCount is 0 before
     * the first span event.
     */
    void showToolbar(
            HomeMenuType menuState,
            boolean uploadMode,
            List<FileSource> sources,
            ListingState listingState,
            boolean isVirtualFolder,
            int folderSpanCount,
            List<FileSource> cloneSources,
            List<FileSource> cloneTargets
    );

    void setOverflowState(boolean enabled);

    void showDisableCloneDevice(FileSource source);

    void showDisableCloneDevices(List<FileSource> targets);

    void setLoadingVisible(boolean visible);

    void showPath(List<ExplorerItem> items);

    void setWritable(boolean writable);

    void setFolderActionsEnabled(boolean actionsEnabled);

    /**
     * The presenter passes false when an operation is pending and true otherwise, so the value
     * acts as enabled despite the parameter name.
     */
    void setCancelEnabled(boolean hasPendingOperations);

    void setProgressVisible(boolean progressVisible);

    void setSelectionMenuEnabled(boolean enabled);

    void setToolbarVisible(boolean visible);

    void showSelectDestination();

    void hideSelectDestination();

    void showCreateFolderDialog();

    void scrollToTop();
}
