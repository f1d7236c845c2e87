/*
 * Shows the sharing-details screen for one social network: an image pager with a page indicator,
 * editable title and description fields, a gallery list and an error panel, all driven by
 * SocialMediaDetailsPresenter through the SocialMediaDetailsView calls. newInstance packs the
 * network type, info and open mode into arguments, and createPresenter unpacks them into the
 * presenter. onViewCreated wires the adapters and listeners. After that the presenter pushes
 * images, fields and galleries in, while user edits, page swipes, gallery taps and exit-dialog
 * answers flow back to it. Field sections missing from showFields, or all of them on showError,
 * are hidden.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.cache.ThumbnailManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenLayout;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.PageIndicatorWidget;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.LoadingDelegate;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.listener.SimpleTextWatcher;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.sharing.SharingNavigator;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.adapter.ErrorTintAdapter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.adapter.GalleriesAdapter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.adapter.ImagesAdapter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.adapter.PageFadeTransformer;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.PageIndicatorWidget.PageIndicatorAdapter;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.DetailsItem;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.GalleryItem;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@ScreenLayout(screenId = R.layout.fragment_social_media_details)
public class SocialMediaDetailsFragment extends BaseFragment implements SocialMediaDetailsView {
    /**
     * Argument keys shared by newInstance and createPresenter. The two enums are stored by
     * ordinal, so their constant order must be the same when the arguments are written and when
     * they are read.
     */
    private static final String SOCIAL_MEDIA_KEY = "SOCIAL_MEDIA_KEY";
    private static final String SOCIAL_MEDIA_INFO_KEY = "SOCIAL_MEDIA_INFO_KEY";
    private static final String SOCIAL_MEDIA_DETAILS_FROM = "SOCIAL_MEDIA_DETAILS_FROM";

    /**
     * Assigned by SocialMediaDetailsPresenterBinder.PresenterBinding.bind with the presenter that
     * createPresenter builds.
     */
    SocialMediaDetailsPresenter presenter;

    @BindView(R.id.social_media_details_image_pager)
    ViewPager imageViewPager;

    @BindView(R.id.social_media_details_image_pager_indicator)
    PageIndicatorWidget pageIndicator;

    @BindView(R.id.social_media_details_error_container)
    ViewGroup errorContainer;

    @BindView(R.id.social_media_details_error_icon)
    ImageView errorIconView;

    @BindView(R.id.social_media_details_error)
    TextView errorTextView;

    @BindView(R.id.social_media_details_title_container)
    ViewGroup titleContainer;

    @BindView(R.id.social_media_details_title_label)
    TextView titleLabelView;

    @BindView(R.id.social_media_details_title_text)
    EditText titleTextView;

    @BindView(R.id.social_media_details_description_container)
    ViewGroup descriptionContainer;

    @BindView(R.id.social_media_details_description_label)
    TextView descriptionLabelView;

    @BindView(R.id.social_media_details_description_text)
    EditText descriptionTextView;

    @BindView(R.id.social_media_details_galleries_container)
    ViewGroup galleriesContainer;

    @BindView(R.id.social_media_details_galleries_label)
    TextView galleriesLabelView;

    @BindView(R.id.social_media_details_galleries_recycler)
    RecyclerView galleriesRecycler;

    /**
     * Built in onViewCreated, and read by the page listener and by the view callbacks below, so
     * these depend on that setup having run.
     */
    private ImagesAdapter imagesAdapter;

    private GalleriesAdapter galleriesAdapter;

    /**
     * Wraps the root view; showContent, showEmptyContent and the progress-mask calls all delegate
     * to it.
     */
    private LoadingDelegate loadingDelegate;

    /**
     * Red marks a label whose last bindLabel argument is true. Blue is used otherwise, and again
     * once the user types text or picks a gallery.
     */
    @BindColor(R.color.red)
    int colorRed;

    @BindColor(R.color.blue)
    int colorBlue;

    /**
     * Gap in pixels between pager pages, resolved by the view binding.
     */
    @BindDimen(R.dimen.indent_xlittle)
    int pageMargin;

    /**
     * Set through SocialMediaDetailsFragmentInjector.injectInteractor and handed to ImagesAdapter
     * in onViewCreated.
     */
    ThumbnailManager mediaInteractor;

    /**
     * On a swipe, the newly selected file is looked up in the image adapter and reported to the
     * presenter with its index. The page indicator is moved to the same index so both stay in
     * step.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            SocialMediaInfo.MediaFileInfo mediaInfo = imagesAdapter.getItem(position);
            presenter.onPageChanged(position, mediaInfo);
            pageIndicator.selectPage(position);
        }
    };

    /**
     * Enums travel as ordinals and the info as a Parceler wrapper. For example, OpenMode.SWITCH is
     * stored as 1 and createPresenter reads it back as OpenMode.values()[1].
     */
    public static SocialMediaDetailsFragment newInstance(SocialMediaType type, SocialMediaInfo info, OpenMode mode) {
        Bundle args = new Bundle();
        args.putInt(SOCIAL_MEDIA_KEY, type.ordinal());
        args.putParcelable(SOCIAL_MEDIA_INFO_KEY, org.parceler.Parcels.wrap(info));
        args.putInt(SOCIAL_MEDIA_DETAILS_FROM, mode.ordinal());

        SocialMediaDetailsFragment fragment = new SocialMediaDetailsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Reverses newInstance. A missing open-mode entry reads as 0, which gives ITEM.
     */
    public SocialMediaDetailsPresenter createPresenter() {
        Bundle args = getArguments();
        return new SocialMediaDetailsPresenter(
                SocialMediaType.values()[args.getInt(SOCIAL_MEDIA_KEY)],
                (SocialMediaInfo) org.parceler.Parcels.unwrap(args.getParcelable(SOCIAL_MEDIA_INFO_KEY)),
                OpenMode.values()[args.getInt(SOCIAL_MEDIA_DETAILS_FROM, 0)]
        );
    }

    @Override
    protected void initialize() {
        // Runs dependency injection on this fragment through the shared UI component.
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Padding on each side is a sixth of the visible window width: a 1080-pixel frame gives
        // 180 pixels left and right, leaving 720 for the page.
        int imagePadding = computeImagePadding();

        loadingDelegate = new LoadingDelegate(view);

        galleriesAdapter = new GalleriesAdapter();
        galleriesRecycler.setAdapter(galleriesAdapter);
        galleriesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        galleriesRecycler.setItemAnimator(new DefaultItemAnimator());

        // setText in showFields also fires this watcher. The focus check means only typing in the
        // focused field reaches the presenter, and a non-empty edit turns the label blue again.
        titleTextView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (titleTextView.isFocused()) {
                    presenter.onTitleChanged(editable.toString());
                    if (editable.length() > 0) {
                        titleLabelView.setTextColor(colorBlue);
                    }
                }
            }
        });

        // Works like the title watcher: only edits made while the field has focus are reported,
        // and non-empty text turns the label blue.
        descriptionTextView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (descriptionTextView.isFocused()) {
                    presenter.onDescriptionChanged(editable.toString());
                    if (editable.length() > 0) {
                        descriptionLabelView.setTextColor(colorBlue);
                    }
                }
            }
        });

        // The adapter callbacks pass positions, which the handlers below map to GalleryItem
        // objects from the adapter's current items.
        galleriesAdapter.setItemClickListener(this::onGalleryClicked);
        galleriesAdapter.setNewGalleryClickListener(this::onAddGalleryClicked);
        galleriesAdapter.setEditClickListener(this::onGalleryRemoveRequested);

        imagesAdapter = new ImagesAdapter(getContext(), mediaInteractor);
        imageViewPager.setAdapter(imagesAdapter);
        imageViewPager.setPageMargin(pageMargin);
        imageViewPager.addOnPageChangeListener(pageChangeListener);
        imageViewPager.setPageTransformer(false, new PageFadeTransformer(imageViewPager));
        imageViewPager.setPadding(imagePadding, 0, imagePadding, 0);
    }

    private void onGalleryClicked(Integer position) {
        // Selecting a gallery also sets its label to blue, replacing a red colour set by
        // bindLabel.
        presenter.onGallerySelected(galleriesAdapter.getItems().get(position));
        galleriesLabelView.setTextColor(colorBlue);
    }


    private void onAddGalleryClicked() {
        presenter.onAddGalleryClicked();
    }

    private void onGalleryRemoveRequested(Integer position) {
        // The position indexes the adapter's current list; the presenter receives the item, not
        // the index.
        GalleryItem item = galleriesAdapter.getItems().get(position);
        presenter.onGalleryRemoveRequested(item);
    }

    @Override
    public void showImages(List<SocialMediaInfo.MediaFileInfo> images) {
        imagesAdapter.setItems(images);

        PageIndicatorAdapter indicatorAdapter = new ErrorTintAdapter();
        indicatorAdapter.setItems(images);
        pageIndicator.setIndicatorAdapter(indicatorAdapter);
        pageIndicator.selectPage(0);
    }

    @Override
    public void setCurrentImage(int imageIndex) {
        imageViewPager.setCurrentItem(imageIndex);
    }

    @Override
    public void showImageIndicators(List<SocialMediaInfo.MediaFileInfo> images) {
        PageIndicatorAdapter indicatorAdapter = new ErrorTintAdapter();
        indicatorAdapter.setItems(images);
        pageIndicator.setIndicatorAdapter(indicatorAdapter);
    }

    @Override
    public void showFields(SocialMediaType type, List<DetailsItem> fields) {
        errorContainer.setVisibility(View.GONE);

        // Starts from every section and removes each one found in fields, so what remains is
        // hidden at the end. With fields TITLE and GALLERIES, only the description section is
        // hidden; a repeated section removes nothing the second time.
        List<DetailsItem.DetailsSection> fieldsLeft = new ArrayList<>(Arrays.asList(DetailsItem.DetailsSection.values()));

        for (DetailsItem item : fields) {
            final String fieldValue = item.getLabel();
            switch (item.getType()) {
                case TITLE: {
                    titleContainer.setVisibility(View.VISIBLE);
                    bindLabel(titleLabelView, getString(R.string.social_media_details_title), item.getState(), item.isEnabled());
                    titleTextView.setText(fieldValue);
                    // Places the cursor after the inserted text.
                    titleTextView.setSelection(titleTextView.getText().length());
                    // LengthFilter runs first, then AlphanumericFilter strips other characters
                    // from what is left. With a limit of 5, a pasted "ab!cd" fits and then loses
                    // "!", giving "abcd". When no check is needed, this call sets no filters.
                    if (type.needCheckTitleLength()) {
                        int titleLength = type.getInfoLimits().getTitleLength();
                        titleTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(titleLength), new AlphanumericFilter()});
                    }
                    break;
                }
                case DESCRIPTION: {
                    descriptionContainer.setVisibility(View.VISIBLE);
                    bindLabel(descriptionLabelView, getString(R.string.social_media_details_description), item.getState(), item.isEnabled());
                    descriptionTextView.setText(fieldValue);
                    descriptionTextView.setSelection(descriptionTextView.getText().length());
                    if (type.needCheckDescriptionLength()) {
                        int descriptionLength = type.getInfoLimits().getDescriptionLength();
                        descriptionTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(descriptionLength), new AlphanumericFilter()});
                    }
                    break;
                }
                case GALLERIES: {
                    String title = getGalleriesTitle(type);
                    galleriesContainer.setVisibility(View.VISIBLE);
                    bindLabel(galleriesLabelView, title, item.getState(), item.isEnabled());
                    // For the gallery section, the item's label is the id of the gallery to
                    // select.
                    galleriesAdapter.selectById(fieldValue);
                    galleriesAdapter.setTitle(getNewGalleryTitle(type));
                    break;
                }
            }

            fieldsLeft.remove(item.getType());
        }

        hideFieldSections(fieldsLeft);
    }

    @Override
    public void showError(int errorIcon, int errorTint, String errorMessage) {
        // Hides every field section by id and shows only the error panel. errorTint is a colour
        // resource, resolved to a colour before it tints the icon.
        hideFieldSections(Arrays.asList(DetailsItem.DetailsSection.values()));
        errorContainer.setVisibility(View.VISIBLE);
        errorIconView.setImageResource(errorIcon);
        ImageViewCompat.setImageTintList(errorIconView, ColorStateList.valueOf(android.support.v4.content.ContextCompat.getColor(getContext(), errorTint)));
        errorTextView.setText(errorMessage);
    }

    @Override
    public void hideSections() {
        errorContainer.setVisibility(View.GONE);
        titleContainer.setVisibility(View.GONE);
        descriptionContainer.setVisibility(View.GONE);
        galleriesContainer.setVisibility(View.GONE);
    }

    @Override
    public void showGalleries(List<GalleryItem> galleries, String selectedId) {
        galleriesAdapter.replaceItems(galleries);
        // TextUtils.isEmpty covers both null and "", and either one clears the selection; any
        // other id is selected after the items are replaced.
        if (!TextUtils.isEmpty(selectedId)) {
            galleriesAdapter.selectById(selectedId);
        } else {
            galleriesAdapter.clearSelection();
        }
    }

    @Override
    public void showGalleriesLoading() {
        // Loading is shown by turning on the adapter's new-item flag, and hideGalleriesLoading
        // turns it off.
        galleriesAdapter.setShowNewItem(true);
    }

    @Override
    public void hideGalleriesLoading() {
        galleriesAdapter.setShowNewItem(false);
    }

    @Override
    public void showExitDialog(String socialName) {
        // The network name becomes the dialog message; the title and positive button are tinted
        // red.
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(getString(R.string.social_media_details_exit_title))
                .titleColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.red))
                .message(socialName)
                .positiveText(getString(R.string.social_media_details_exit_positive))
                .positiveColor(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.red))
                .negativeText(getString(R.string.social_media_details_exit_negative))
                .build());
        // The positive button confirms leaving. The cancel callback is registered as the negative
        // listener.
        dialog.setPositiveListener(this::onExitConfirmed);
        dialog.setNegativeListener(this::onExitCancelled);
        dialog.showWithTag(getHostActivity());
    }

    private void onExitConfirmed() {
        presenter.onExitConfirmed();
    }

    private void onExitCancelled() {
        presenter.onExitCancelled();
    }

    @Override
    public void openSharing(SocialMediaType type, List<GalleryItem> images) {
        // The navigator registered under SHARING is cast to SharingNavigator; a ClassCastException
        // follows if another type is registered there.
        SharingNavigator navigator = (SharingNavigator) navigatorRegistry.get(NavigatorRegistry.Screen.SHARING);
        navigator.showCreateGallery(type, images);
    }

    @Override
    public void shareGallery(SocialMediaType type, GalleryItem galleryItem, List<GalleryItem> images) {
        // Same lookup and cast as openSharing, but it opens the creation screen with the chosen
        // gallery as well.
        SharingNavigator navigator = (SharingNavigator) navigatorRegistry.get(NavigatorRegistry.Screen.SHARING);
        navigator.showCreateGalleryWithItem(type, galleryItem, images);
    }

    @Override
    public void goBack() {
        // A call while getActivity() returns null is ignored instead of dereferencing a missing activity.
        Activity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void removeImage(int position) {
        // The fragment removes nothing itself; the position goes only to the image adapter's
        // setBackgroundRes.
        imagesAdapter.setBackgroundRes(position);
    }

    /**
     * Looks up each container by id in the current root view. When getView() returns null, nothing is
     * hidden.
     */
    private void hideFieldSections(List<DetailsItem.DetailsSection> sectionsToHide) {
        View view = getView();
        if (view != null) {
            for (DetailsItem.DetailsSection section : sectionsToHide) {
                view.findViewById(section.getContainerId()).setVisibility(View.GONE);
            }
        }
    }

    /**
     * OPTIONAL sections get the lower-cased optional word in parentheses: if that string reads
     * "Optional", the text "Title" shows as "Title (optional)". Callers pass item.isEnabled() as
     * the last argument, which gives red when true.
     */
    private void bindLabel(TextView labelView, String text, DetailsItem.FieldRequirement fieldRequirement, boolean hasError) {
        String label = fieldRequirement == DetailsItem.FieldRequirement.OPTIONAL
                ? String.format("%s (%s)", text, getString(R.string.social_media_details_optional).toLowerCase())
                : text;
        labelView.setText(label);
        labelView.setTextColor(hasError ? colorRed : colorBlue);
    }

    @Override
    public void showContent() {
        loadingDelegate.showContent();
    }

    @Override
    public void showEmptyContent() {
        loadingDelegate.showEmptyContent();
    }

    @Override
    public void showProgressWithMask() {
        loadingDelegate.showProgressWithMask();
    }

    @Override
    public void hideProgressWithMask() {
        loadingDelegate.hideProgressWithMask();
    }

    private String getGalleriesTitle(SocialMediaType socialMediaType) {
        // REDDIT uses a fixed string. FLICKR and every other type fill their format string with
        // the enum constant name, passed through FormatUtils.capitalize.
        switch (socialMediaType) {
            case REDDIT:
                return getString(R.string.social_media_details_subreddits);
            case FLICKR:
                return getString(R.string.social_media_details_albums, FormatUtils.capitalize(socialMediaType.name()));
            default:
                return getString(R.string.social_media_details_galleries, FormatUtils.capitalize(socialMediaType.name()));
        }
    }

    private String getNewGalleryTitle(SocialMediaType socialMediaType) {
        // Only FLICKR uses the new-album text; all other types use the new-gallery text.
        switch (socialMediaType) {
            case FLICKR:
                return getString(R.string.social_media_details_new_album);
            default:
                return getString(R.string.social_media_details_new_gallery);
        }
    }

    // Side padding of the image pager: a sixth of the visible window width
    private int computeImagePadding() {
        Rect rect = new Rect();
        // Reads the window of the fragment's activity, so it relies on the fragment being attached
        // when onViewCreated calls it.
        Window window = getActivity().getWindow();
        View decorView = window.getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        int padding = (rect.width() / 6);

        return padding;
    }

    // Keeps only letters, digits and whitespace of the entered text
    private static class AlphanumericFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder builder = new StringBuilder();
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i)) || Character.isLetterOrDigit(source.charAt(i))) {
                    builder.append(source.charAt(i));
                }
            }
            return builder;
        }
    }

    /**
     * Stored by ordinal in the arguments. ITEM (0) is the fallback when the entry is missing, so
     * reordering the constants changes how stored values read back.
     */
    public enum OpenMode {
        ITEM,
        SWITCH
    }
}
