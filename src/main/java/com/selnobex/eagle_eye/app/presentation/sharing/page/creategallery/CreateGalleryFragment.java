/*
 * Screen where the user types a name for a new gallery, or renames an existing one, for one social
 * media type, with the existing gallery names listed below. newInstance packs the type, the
 * gallery being edited (null when creating) and the full gallery list into the fragment arguments,
 * and createPresenter unpacks them to build the presenter that CreateGalleryPresenterBinder puts
 * into the presenter field. After CreateGalleryFragment_ViewBinding fills the view fields,
 * onViewCreated wires the list adapter, the keyboard and the text listeners. Every text change is
 * sent to the presenter, and the keyboard done action goes to the same handler as the toolbar
 * select. The presenter then drives the screen back through the CreateGalleryView methods.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarItemSelectedEvent;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenLayout;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.tool.listener.SimpleTextWatcher;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.GalleryItem;

import java.util.List;

import org.parceler.Parcels;

@ScreenLayout(screenId = R.layout.fragment_social_create_gallery)
public class CreateGalleryFragment extends BaseFragment implements CreateGalleryView {

    /**
     * Argument keys: createPresenter must read exactly the keys that newInstance writes.
     */
    private static final String SOCIAL_MEDIA_TYPE_KEY = "SOCIAL_MEDIA_TYPE_KEY";
    private static final String GALLERIES_KEY = "GALLERIES_KEY";
    private static final String EDIT_GALLERY_KEY = "EDIT_GALLERY_KEY";

    /**
     * Create mode: with no gallery to edit, the presenter posts a created event rather than an
     * edited one when the name is confirmed.
     */
    public static CreateGalleryFragment newInstance(SocialMediaType socialMediaType,
                                                    List<GalleryItem> allGalleryNames) {
        return newInstance(socialMediaType, null, allGalleryNames);
    }

    public static CreateGalleryFragment newInstance(SocialMediaType socialMediaType,
                                                    GalleryItem editGallery,
                                                    List<GalleryItem> allGalleryNames) {
        Bundle bundle = new Bundle();
        // The type is stored by ordinal, so reordering the SocialMediaType constants changes which
        // type a stored number maps back to.
        bundle.putInt(SOCIAL_MEDIA_TYPE_KEY, socialMediaType.ordinal());
        // Parceler wraps the edited gallery and the list so they can be stored in the Bundle as
        // Parcelables.
        bundle.putParcelable(EDIT_GALLERY_KEY, Parcels.wrap(editGallery));
        bundle.putParcelable(GALLERIES_KEY, Parcels.wrap(allGalleryNames));

        CreateGalleryFragment fragment = new CreateGalleryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * CreateGalleryPresenterBinder fills this with the result of createPresenter.
     */
    CreateGalleryPresenter presenter;

    @BindView(R.id.social_create_gallery_title)
    TextView titleView;

    @BindView(R.id.social_create_gallery_edit_text)
    EditText nameEditText;

    @BindView(R.id.social_create_gallery_recycler)
    RecyclerView galleriesRecycler;

    @BindView(R.id.social_create_gallery_error)
    View galleryExistsErrorView;

    private GalleriesAdapter galleriesAdapter;

    /**
     * Needs arguments set by newInstance, because getArguments is null otherwise. A missing type
     * key defaults to ordinal 0, the first SocialMediaType, and an ordinal past the end of
     * values() throws.
     */
    public CreateGalleryPresenter createPresenter() {
        Bundle bundle = getArguments();
        return new CreateGalleryPresenter(
                SocialMediaType.values()[bundle.getInt(SOCIAL_MEDIA_TYPE_KEY, 0)],
                Parcels.unwrap(bundle.getParcelable(EDIT_GALLERY_KEY)),
                Parcels.unwrap(bundle.getParcelable(GALLERIES_KEY))
        );
    }

    @Override
    protected void initialize() {
        // Injects this fragment's dependencies from the shared UI component before its views are
        // used.
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter exists only after this line runs, so showGalleries works only when the view
        // commands arrive after onViewCreated.
        galleriesAdapter = new GalleriesAdapter();
        galleriesRecycler.setAdapter(galleriesAdapter);
        galleriesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // Focus and keyboard are posted to the view, so they run after this setup method has
        // returned.
        showKeyboardOnFocus(nameEditText);

        // Each edit, including the text that setEditGalleryName sets, passes the raw text to the
        // presenter, which trims it and shows or hides the select button.
        nameEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.setGalleryName(s.toString());
            }
        });

        // The keyboard "done" action acts like the toolbar's select button
        nameEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.onSelectEvent(new ToolbarItemSelectedEvent());
            }
            // Returning true marks every editor action as handled, not only done.
            return true;
        });
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setEditGalleryName(String galleryName) {
        // setText fires the text watcher, so the presenter's stored name becomes this name too.
        // Selecting 0 to length then highlights the whole name so that typing replaces it, for
        // example 0 to 5 for "Trips".
        nameEditText.setText(galleryName);
        nameEditText.setSelection(0, galleryName.length());
    }

    @Override
    public void showGalleries(List<String> galleries) {
        galleriesAdapter.replaceItems(galleries);
    }

    @Override
    public void showGalleryExistsError() {
        // Stays visible until hideGalleryExistsError runs, which the presenter calls at the start
        // of each confirm.
        galleryExistsErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideGalleryExistsError() {
        galleryExistsErrorView.setVisibility(View.GONE);
    }

    @Override
    public void close() {
        // Closing goes through the same back handling that BaseFragment uses.
        handleBackPress();
    }

    private void showKeyboardOnFocus(EditText editText) {
        // Uses getContext, so this works only while the fragment is attached, as it is during
        // onViewCreated.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.post(() -> focusAndShowKeyboard(editText, imm));
    }

    private static void focusAndShowKeyboard(EditText editText, InputMethodManager imm) {
        editText.requestFocus();
        // getSystemService may return null. Focus is requested either way, but the keyboard is
        // shown only when a manager exists.
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
