/*
 * Hosts the language list screen: it builds a LanguageAdapter over every LanguageItem and passes
 * row clicks to LanguagePresenter, which calls back showLanguage to mark a row and close to leave
 * the screen. List positions and enum ordinals are used interchangeably, which holds only because
 * the list is LanguageItem.values() in declaration order.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.language;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;

import java.util.Arrays;

@ScreenId(screenId = R.layout.fragment_language)
public class LanguageFragment extends BaseFragment implements LanguageView {

    /**
     * Assigned by LanguageFragmentPresenterBinder, not by the injection in initialize.
     */
    LanguagePresenter presenter;

    @BindView(R.id.language_recycler)
    RecyclerView recyclerView;

    private LanguageAdapter adapter;

    public static LanguageFragment newInstance() {
        final Bundle args = new Bundle();
        final LanguageFragment fragment = new LanguageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialize() {
        ComponentHolder.getUiComponent()
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LanguageAdapter();
        // Position equals ordinal here, so the item at position 2 has ordinal 2; showLanguage and
        // the presenter rely on this.
        adapter.replaceItems(Arrays.asList(LanguageItem.values()));
        adapter.setItemClickListener(this::onLanguageSelected);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The position only becomes the presenter's pending index; nothing is saved until a toolbar
     * item is selected.
     */
    private void onLanguageSelected(Integer position) {
        presenter.setSelectedIndex(position);
    }

    @Override
    public void showLanguage(LanguageItem language) {
        adapter.setSelectedPosition(language.ordinal());
    }

    @Override
    public void close() {
        handleBackPress();
    }

}
