/*
 * Fragment screen that shows the items to share in a grid, lets the user pick one, and lists error
 * strings below the grid. newInstance stores the items, media type and info in the arguments
 * bundle. createPresenter reads them back to build the presenter, which then drives the view
 * through the show and dialog methods. Image clicks go from the adapter's listener to the
 * presenter as the chosen item. The grid's layout manager reports span count changes, and each
 * change recomputes how many columns the item decoration gives to folders.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindDimen;
import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.main.page.home.explorer_recycler.ExplorerItemDecoration;
import com.selnobex.eagle_eye.app.presentation.main.part.HPGridLayoutManager;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo;

import java.util.List;

import org.parceler.Parcels;

@ScreenId(screenId = R.layout.fragment_instagram_sharing_details)
public class InstagramSharingDetailsFragment extends BaseFragment implements InstagramDetailsView {

    /**
     * These keys are shared by newInstance and createPresenter, which must use the same key for
     * each value.
     */
    private static final String EXPLORER_ITEMS_KEY = "EXPLORER_ITEMS_KEY";
    private static final String SOCIAL_MEDIA_KEY = "SOCIAL_MEDIA_KEY";
    private static final String SOCIAL_MEDIA_INFO_KEY = "SOCIAL_MEDIA_INFO_KEY";

    /**
     * Not private, because the presenter binder assigns it directly.
     */
    InstagramDetailsPresenter presenter;

    public static InstagramSharingDetailsFragment newInstance(List<ExplorerItem> explorerItems, SocialMediaType socialMediaType, SocialMediaInfo info) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXPLORER_ITEMS_KEY, Parcels.wrap(explorerItems));
        // Stored by ordinal and read back through values(), so it depends on the enum's constant
        // order staying the same.
        bundle.putInt(SOCIAL_MEDIA_KEY, socialMediaType.ordinal());
        bundle.putParcelable(SOCIAL_MEDIA_INFO_KEY, Parcels.wrap(info));

        InstagramSharingDetailsFragment fragment = new InstagramSharingDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Needs the arguments bundle written by newInstance; a fragment built any other way has none
     * to read.
     */
    public InstagramDetailsPresenter createPresenter() {
        //noinspection unchecked
        return new InstagramDetailsPresenter(
                (List<ExplorerItem>) Parcels.unwrap(getArguments().getParcelable(EXPLORER_ITEMS_KEY)),
                SocialMediaType.values()[getArguments().getInt(SOCIAL_MEDIA_KEY)],
                (SocialMediaInfo) Parcels.unwrap(getArguments().getParcelable(SOCIAL_MEDIA_INFO_KEY)));
    }

    @Override
    protected void initialize() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @BindView(R.id.instagram_sharing_recycler) RecyclerView recyclerView;
    @BindView(R.id.instagram_sharing_errors_recycler) RecyclerView errorRecycler;

    /**
     * Pixel sizes read from resources during binding. itemGridSize sets the grid cell size, and
     * folderGridSize is the folder width used to derive folder columns.
     */
    @BindDimen(R.dimen.explorer_item_grid_size)   float itemGridSize;
    @BindDimen(R.dimen.explorer_folder_grid_size) float folderGridSize;

    private InstagramImagesAdapter imagesAdapter;
    private ExplorerItemDecoration decoration;
    private InstagramErrorsAdapter errorsAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Glide is tied to the fragment's view, so image loads follow that view's lifecycle.
        imagesAdapter = new InstagramImagesAdapter(com.bumptech.glide.Glide.with(view));
        imagesAdapter.setListener(this::onImageClicked);
        recyclerView.setAdapter(imagesAdapter);
        // The decoration must exist before the layout manager is built, because the layout
        // manager's span count callback writes into it.
        decoration = new ExplorerItemDecoration(getContext(), true);

        final GridLayoutManager layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);

        errorsAdapter = new InstagramErrorsAdapter();
        errorRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        errorRecycler.setAdapter(errorsAdapter);
    }

    private void onImageClicked(Integer position) {
        // The position comes from the click on a bound row and indexes the adapter's current list.
        ExplorerItem item = imagesAdapter.getItems().get(position);
        presenter.selectMediaItem(item);
    }

    @Override
    public void updateItemBackgroundColor(int color) {
        // Skips the update if it arrives before onViewCreated has created the adapter.
        CallbackUtils.consumeIfNotNull(imagesAdapter, adapter -> selectPosition(color, adapter));
    }

    @Override
    public void showItems(List<ExplorerItem> items) {
        imagesAdapter.replaceItems(items);
    }

    @Override
    public void showSelectedItem(ExplorerItem item) {
        // Matching is by equals, so the item must equal one in the current list; otherwise nothing
        // changes.
        imagesAdapter.selectItem(item);
    }

    @Override
    public void showSingleFileWarningDialog() {
        // Has only a positive button and no listener, so it informs the user and reports nothing
        // back.
        AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(getString(R.string.social_media_details_instagram_warning_title))
                .message(getString(R.string.social_media_details_instagram_warning_description))
                .positiveText(getString(R.string.ok))
                .build())
                .showWithTag(getHostActivity());
    }

    @Override
    public void showExitDialog() {
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(getString(R.string.social_media_details_exit_title))
                .titleColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.red))
                .message(getString(R.string.social_media_instagram_description))
                .positiveText(getString(R.string.social_media_details_exit_positive))
                .positiveColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.red))
                .negativeText(getString(R.string.social_media_details_exit_negative))
                .build());

        // Only the positive button has a listener; confirming tells the presenter to leave.
        dialog.setPositiveListener(this::onExitConfirmed);
        dialog.showWithTag(getHostActivity());
    }

    private void onExitConfirmed() {
        presenter.onMissingDetailsExit();
    }

    @Override
    public void performBack() {
        // getActivity() returns null once the fragment is detached, and the back action is then
        // dropped; otherwise the back stack is popped synchronously.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void showErrors(List<String> errors) {
        errorsAdapter.replaceItems(errors);
    }

    @Override
    public void showErrorsSection() {
        errorRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorsSection() {
        errorRecycler.setVisibility(View.GONE);
    }

    private GridLayoutManager createLayoutManager() {
        // The float cell size is truncated to whole pixels.
        HPGridLayoutManager layoutManager = new HPGridLayoutManager(getContext(), (int) itemGridSize);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Every position takes one span, so all items get the same cell width in this grid.
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        // Called with each new span count; the decoration is updated from it.
        layoutManager.setSpanCountCallback(spanCount -> onSpanSizeChanged(layoutManager, spanCount));

        return layoutManager;
    }

    private void onSpanSizeChanged(HPGridLayoutManager layoutManager, Integer spanCount) {
        // Files take one column each; folders span the count derived below.
        int folderColumns = calculateSpanCount(layoutManager, spanCount);
        decoration.setFolderColumns(folderColumns);
        decoration.setFileColumns(1);
        decoration.setSpanCount(spanCount);
    }

    /**
     * Divides the folder width by one cell's width, then raises the result to a divisor of
     * spanCount. Example: with spanCount 7 and a rounded value of 3, 3 is not below 7/2 = 3, so it
     * jumps straight to 7, a whole row. A width of zero makes the float division infinite, which
     * rounds to Integer.MAX_VALUE and ends at spanCount.
     */
    private int calculateSpanCount(GridLayoutManager layoutManager, int spanCount) {
        int itemWidth = layoutManager.getWidth() / spanCount;
        int folderColumns = Math.round(folderGridSize / itemWidth);
        // Rounding gives 0 when the folder is narrower than half a cell; at least one column is
        // kept.
        folderColumns = folderColumns > 0 ? folderColumns : 1;

        while (spanCount % folderColumns != 0) {
            // The count is rechecked against spanCount after each increment, e.g. 3 of 10
            // becomes 5.
            if (folderColumns < spanCount / 2) {
                folderColumns++;
            } else {
                folderColumns = spanCount;
            }
        }
        return folderColumns;
    }

    /**
     * Passes the color on as the adapter's highlight, which redraws every row.
     */
    private static void selectPosition(int color, InstagramImagesAdapter adapter) {
        adapter.setHighlightColor(color);
    }
}
