/*
 * Hosts the text viewer page: a vertical RecyclerView whose rows come from TextAdapter, plus
 * loading masks driven through LoadingDelegate. The explorer item and the letter-box flag travel
 * in the fragment arguments; newInstance writes them, and createPresenter reads them back to build
 * TextViewerPresenter. The TextViewerView methods the presenter calls need onViewCreated to have
 * run first, because the adapter and the LoadingDelegate are created there.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenLayout;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.LoadingDelegate;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.ColorUtils;

import org.parceler.Parcels;

import java.util.List;

@ScreenLayout(screenId = R.layout.fragment_viewer_text)
public class TextViewerFragment extends BaseFragment implements TextViewerView {

    /**
     * These argument keys are shared by newInstance and createPresenter; changing one without the
     * other makes createPresenter read a missing value, which gives null for the item and false
     * for the flag.
     */
    private static final String TEXT_FILE_KEY = "TEXT_FILE_KEY";

    private static final String LETTER_BOX_ENABLED_KEY = "LETTER_BOX_ENABLED_KEY";

    private TextAdapter adapter;

    private LoadingDelegate loadingDelegate;

    @BindView(R.id.text_viewer_recycler)
    RecyclerView recyclerView;

    TextViewerPresenter presenter;

    /**
     * The ExplorerItem is wrapped with Parcels so it can be stored in the Bundle, and
     * createPresenter must unwrap it under the same key.
     */
    public static TextViewerFragment newInstance(ExplorerItem explorerItem, boolean lettersBoxEnabled) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(TEXT_FILE_KEY, Parcels.wrap(explorerItem));
        arguments.putBoolean(LETTER_BOX_ENABLED_KEY, lettersBoxEnabled);

        TextViewerFragment fragment = new TextViewerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void initialize() {
        ComponentHolder.getUiComponent().inject(this);
    }

    /**
     * TextViewerPresenterBinder calls this method through providePresenter. It relies on
     * newInstance having set the arguments, because getArguments otherwise returns null.
     */
    public TextViewerPresenter createPresenter() {
        Bundle arguments = getArguments();

        ExplorerItem explorerItem = Parcels.unwrap(arguments.getParcelable(TEXT_FILE_KEY));
        boolean lettersBoxEnabled = arguments.getBoolean(LETTER_BOX_ENABLED_KEY);

        return new TextViewerPresenter(explorerItem, lettersBoxEnabled);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The delegate is built on the root view, so each of the four loading methods below
        // depends on this line having run.
        loadingDelegate = new LoadingDelegate(view);
        adapter = new TextAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void showText(List<String> lines) {
        adapter.replaceItems(lines);
    }

    @Override
    public void changeBackground(int backgroundColor) {
        // The incoming int is a color resource id; it is resolved to an actual color value before
        // being applied to the background and the text.
        int backgroundColorCompat = android.support.v4.content.ContextCompat.getColor(getContext(), backgroundColor);
        // getView can be null when the fragment has no view, so the background is applied only
        // through consumeIfNotNull.
        CallbackUtils.consumeIfNotNull(getView(),
            view -> applyBackgroundColor(backgroundColorCompat, view));

        // The row text color is ColorUtils.invertColor of the resolved background, which ties the
        // text color to the background.
        adapter.setTextColor(ColorUtils.invertColor(backgroundColorCompat));
    }

    private static void applyBackgroundColor(int color, View view) {
        view.setBackgroundColor(color);
    }

    /**
     * Each loading method only delegates to the LoadingDelegate created in onViewCreated.
     */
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
}
