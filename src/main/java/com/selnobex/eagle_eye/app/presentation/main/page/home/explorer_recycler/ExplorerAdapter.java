/*
 * Drives the explorer RecyclerView. It turns each ExplorerItem's type id into a holder built from
 * a list or grid layout, binds items either fully or through Bundle payloads, and decides per row
 * whether a swipe is allowed. The RecyclerView callbacks only forward to the public createHolder,
 * bindHolder, partialBindViewHolder, rebindOnAttach and detachHolder methods. updateItem swaps in
 * a new item and posts a Bundle, which partialBindViewHolder later decodes key by key. Listeners
 * are handed to holders when the holders are created, while the mode flags and explorerModel are
 * read again on every swipe check.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home.explorer_recycler;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.ViewGroup;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.cache.ThumbnailManager;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.entities.ViewMode;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.presentation.main.page.home.listener.DismissListener;
import com.selnobex.eagle_eye.app.presentation.main.page.home.listener.ItemActionListener;
import com.selnobex.eagle_eye.app.presentation.main.page.home.listener.ScrollSpeedTracker;
import com.selnobex.eagle_eye.app.presentation.main.page.home.listener.SwipeListener;

import java.util.List;

public class ExplorerAdapter extends SwipeSelectAdapter<ExplorerItem, ExplorerViewHolder<ExplorerItem>> {

    private final FileExplorerModel explorerModel;
    private final FileOperationsModel operationsModel;
    private final ThumbnailManager useCase;
    private DismissListener headerListener;
    private ItemActionListener itemListener;
    private SwipeListener<ExplorerItem> swipeListener;
    private boolean headersVisible;
    /**
     * Swiping is only offered while this equals 1; any other value makes getSwipeFlags return 0.
     */
    private int mode;
    private final AnalyticsHelper analytics;
    /**
     * Extra switch read by getSwipeFlags and set through setSwipeEnabled, apart from the
     * superclass's enableSwipe and disableSwipe. It starts true, so swiping is allowed until it is
     * turned off.
     */
    private boolean swipeEnabled2 = true;
    /**
     * One scroll tracker for the whole list: it is registered on the RecyclerView in the
     * constructor and passed to every file holder, so all of them see the same scroll state.
     */
    private final ScrollSpeedTracker swipeHelper;

    @Override
    public ExplorerViewHolder<ExplorerItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewDetachedFromWindow(ExplorerViewHolder<ExplorerItem> holder) {
        detachHolder(holder);
    }

    @Override
    public void onBindViewHolder(ExplorerViewHolder<ExplorerItem> holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(ExplorerViewHolder<ExplorerItem> holder, int position, List<Object> payloads) {
        partialBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onViewAttachedToWindow(ExplorerViewHolder<ExplorerItem> holder) {
        rebindOnAttach(holder);
    }

    @Override
    public void enableSwipe() {
        super.enableSwipe();
    }

    @Override
    public void disableSwipe() {
        super.disableSwipe();
    }

    public ExplorerAdapter(RecyclerView recyclerView,
                           FileExplorerModel explorerModel,
                           FileOperationsModel operationsModel,
                           ThumbnailManager useCase,
                           int spanRatioFolders,
                           int spanRatioFiles,
                           AnalyticsHelper analytics) {
        super(recyclerView, spanRatioFolders, spanRatioFiles);

        logger.debug("new instance created");
        this.explorerModel = explorerModel;
        this.operationsModel = operationsModel;
        this.useCase = useCase;
        this.analytics = analytics;
        swipeHelper = new ScrollSpeedTracker();

        recyclerView.addOnScrollListener(swipeHelper);
    }

    public void setHeaderListener(@Nullable DismissListener headerListener) {
        this.headerListener = headerListener;
    }

    public void setItemListener(@Nullable ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setSwipeListener(@Nullable SwipeListener<ExplorerItem> swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled2 = swipeEnabled;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        ExplorerItem item = getItem(position);
        // A null item gets type 0, and createHolder has no case for 0, so it throws a
        // RuntimeException.
        return item != null ? item.getType().getId() : 0;
    }

    /**
     * layoutId is the view type from getItemViewType: 1 file, 2 folder, 3 file header, 4 folder
     * header, 5 bottom row, 6 loading row. The list or grid layout is chosen from the view mode at
     * creation, so a holder keeps its layout after the mode changes and keeps the listeners that
     * were set at that moment.
     */
    public ExplorerViewHolder<ExplorerItem> createHolder(ViewGroup container, int layoutId) {
        ExplorerViewHolder viewHolder = null;
        boolean listMode = explorerModel.getViewMode() == ViewMode.LIST;
        switch (layoutId) {
            case 2:
                viewHolder = new FoldersViewHolder(
                        inflateView(
                                listMode
                                        ? R.layout.item_explorer_folder_preview_list
                                        : R.layout.item_explorer_folder_preview_grid,
                                container
                        ),
                        analytics,
                        itemListener
                );
                break;
            case 1:
                // File rows also get a Glide request manager for the parent's context, the
                // thumbnail manager and the shared scroll tracker.
                viewHolder = new FilesViewHolder(
                        inflateView(
                                listMode
                                        ? R.layout.item_explorer_file_preview_list
                                        : R.layout.item_explorer_file_preview_grid,
                                container
                        ),
                        itemListener,
                        com.bumptech.glide.Glide.with(container.getContext()),
                        useCase,
                        analytics,
                        swipeHelper
                );
                break;
            case 3:
                // Both header types share one layout and one header listener and differ only in
                // the HeaderType passed in.
                viewHolder = new HeaderViewHolder(
                        inflateView(R.layout.item_explorer_header, container),
                        HeaderViewHolder.HeaderType.FILE,
                        headerListener
                );
                break;
            case 4:
                viewHolder = new HeaderViewHolder(
                        inflateView(R.layout.item_explorer_header, container),
                        HeaderViewHolder.HeaderType.FOLDER,
                        headerListener
                );
                break;
            case 5:
                viewHolder = new ExplorerItemViewHolder(
                        inflateView(R.layout.item_explorer_bottom, container)
                );
                break;
            case 6:
                viewHolder = new ExplorerItemViewHolder(
                        inflateView(R.layout.item_explorer_loading, container)
                );
                break;
        }
        if (viewHolder == null) {
            throw new RuntimeException("Unexpected view type");
        }
        return viewHolder;
    }

    /**
     * Runs when a holder reattaches after detachHolder has unbound it. Only holders that report
     * isSwipeable and whose item has a file entity are bound again; the base holder returns false
     * here.
     */
    public void rebindOnAttach(ExplorerViewHolder<ExplorerItem> holder) {
        int position = holder.getAdapterPosition();
        ExplorerItem item = getItem(position);
        if (item != null &&
                item.getFileEntity() != null &&
                holder.isSwipeable()
                ) {
            holder.bind(getItem(position));
        }
    }

    /**
     * Every holder is unbound when its view leaves the window, and rebindOnAttach restores the
     * swipeable ones.
     */
    public void detachHolder(ExplorerViewHolder<ExplorerItem> holder) {
        holder.unbind();
    }

    public void bindHolder(ExplorerViewHolder<ExplorerItem> holder, int position) {
        if (getItems().isEmpty()) {
            return;
        }

        holder.bind(getItem(position));
        // Header visibility is pushed on every full bind, which is how refreshHeaders reaches the
        // header rows.
        holder.setHeadersVisible(headersVisible);
    }

    @SuppressWarnings("unchecked")
    public void partialBindViewHolder(ExplorerViewHolder<ExplorerItem> holder, int position, List<Object> payloads) {
        // No payload means a full rebind, so the call goes back through the superclass's
        // three-argument onBindViewHolder instead of a partial update.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        // Several payloads can arrive for one bind, and each must be a Bundle. Every key in each
        // Bundle is applied in order, so a later Bundle can override an earlier one.
        ExplorerItem item = getItem(position);
        for (Object payload : payloads) {
            Bundle bundle = (Bundle) payload;
            for (String key : bundle.keySet()) {
                switch (key) {
                    case "SELECT_AND_DESTINATION_MODE":
                        // The array holds the select, destination and upload flags in that order
                        // and needs at least three entries.
                        holder.setSelectAndDestinationMode(
                                bundle.getBooleanArray("SELECT_AND_DESTINATION_MODE")[0],
                                bundle.getBooleanArray("SELECT_AND_DESTINATION_MODE")[1],
                                bundle.getBooleanArray("SELECT_AND_DESTINATION_MODE")[2]
                        );
                        break;
                    case "selected":
                        holder.setSelected(bundle.getBoolean("selected"));
                        break;
                    case "highlighted":
                        holder.setHighlighted(bundle.getBoolean("highlighted"));
                        break;
                    case "locked":
                        holder.setLocked(bundle.getBoolean("locked"));
                        break;
                    case "used_reason":
                        // The int is an index into FileOperation.Type.values() and a negative
                        // value means no operation: -1 passes null, while 0 passes the first type.
                        int usedReasonIndex = bundle.getInt("used_reason");
                        FileOperation.Type usedReason = usedReasonIndex >= 0
                                ? FileOperation.Type.values()[usedReasonIndex]
                                : null;
                        holder.onUsedReasonChanged(usedReason);
                        break;
                    // Reload and rename pass the item now at this position, which updateItem has
                    // already replaced with the new one.
                    case "reload":
                        holder.onReload(item);
                        break;
                    case "new_name":
                        holder.onNewName(item);
                }
            }
        }
        clearItemState(holder.itemView);
    }

    @Override
    protected int getSwipeFlags(int position) {
        ExplorerItem item = getItem(position);
        return explorerModel.isSelectMode() || explorerModel.isUploadMode() || explorerModel.isSelectDestinationMode()
                || mode != 1 || (item != null && item.isLocked()) || explorerModel.getViewMode() == ViewMode.GRID
                || (item != null && item.getUsedReason() != null)
                || (item != null && item.getSource() != null
                && item.getSource().getType() == OpenableSource.Type.VIRTUAL
                && item.getFileType() == ExplorerItem.FileType.FOLDER)
                || !swipeEnabled2
                ? 0
                : getItemViewType(position) == 2 || getItemViewType(position) == 1
                ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : 0;
    }

    @Override
    protected boolean isMoveAllowed(int source, int target) {
        // Together with getDragFlags returning 0, this turns off drag-to-reorder entirely.
        return false;
    }

    @Override
    protected int getDragFlags(int position) {
        return 0;
    }

    @Override
    protected void onItemSwiped(int position, int direction) {
        if (swipeListener != null) {
            if (direction == ItemTouchHelper.LEFT) {
                logger.debug("On swiped LEFT: {}", position);
                swipeListener.onSwipe(getItem(position));
            } else if (direction == ItemTouchHelper.RIGHT) {
                logger.debug("On swiped RIGHT: {}", position);
                swipeListener.onSwipe(getItem(position));
            }
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void updateItem(ExplorerItem oldItem, ExplorerItem newItem, Bundle bundle) {
        // indexOf matches by equals, so if oldItem is not in the list nothing changes. The bundle
        // becomes the payload that partialBindViewHolder decodes.
        int index = getItems().indexOf(oldItem);
        if (index != -1 && index < getItemCount()) {
            setItem(index, newItem);
            notifyItemChanged(index, bundle);
        }
    }

    public void refreshHeaders(boolean headersVisible) {
        // The flag is stored first, then header rows are notified without a payload, so they take
        // the full-bind path where bindHolder applies it.
        this.headersVisible = headersVisible;
        for (int i = 0; i < getItemCount(); i++) {
            ExplorerItem item = getItem(i);
            if (item != null && (item.getType() == ExplorerItem.Type.FILES_HEADER || item.getType() == ExplorerItem.Type.FOLDERS_HEADER)) {
                notifyItemChanged(i);
            }
        }
    }
}
