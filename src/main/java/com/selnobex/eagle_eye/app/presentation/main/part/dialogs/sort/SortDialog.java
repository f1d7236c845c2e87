/*
 * Sort-by dialog with a list of sort types, one of them checked, plus ascending and descending
 * buttons. Tapping a row makes the adapter move the check and report the type, which the dialog
 * keeps in selectedType. Either button then asks the presenter to emit that type with the button's
 * order. selectedType is kept as an enum ordinal in the arguments bundle and in the saved state.
 * The presenter fills the list and marks disabled types through the SortView methods.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.model.entities.SortMode;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import java.util.ArrayList;
import java.util.List;

public class SortDialog extends BaseDialogFragment implements SortView {

    /**
     * Key under which the ordinal is stored, both in the arguments and in the saved state.
     */
    private static final String SELECTED_SORT_TYPE = "SELECTED_SORT_TYPE";

    SortPresenter presenter;

    private SortAdapter adapter;
    private SortMode.Type selectedType;
    /**
     * Read only when createPresenter runs, so it has to be set before that point to reach the
     * presenter.
     */
    private rx.functions.Action1<SortMode> selectionListener;

    public static SortDialog newInstance(SortMode.Type selectedType) {
        Bundle arguments = new Bundle();
        // Stored as an ordinal, so reading it back through values() stays correct only while the
        // enum keeps its declaration order.
        arguments.putInt(SELECTED_SORT_TYPE, selectedType.ordinal());
        SortDialog instance = new SortDialog();
        instance.setArguments(arguments);
        return instance;
    }

    public void setSelectionListener(rx.functions.Action1<SortMode> selectionListener) {
        this.selectionListener = selectionListener;
    }

    public SortPresenter createPresenter() {
        return new SortPresenter(selectionListener);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);

        // A missing key gives ordinal 0, the first enum constant.
        selectedType = SortMode.Type.values()[arguments.getInt(SELECTED_SORT_TYPE, 0)];
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(SELECTED_SORT_TYPE, selectedType.ordinal());
    }

    @Override
    protected void restoreState(Bundle state) {
        super.restoreState(state);

        selectedType = SortMode.Type.values()[state.getInt(SELECTED_SORT_TYPE, 0)];
    }

    @Override
    public Dialog createDialog() {
        MaterialDialog.Builder builder = DialogsHelper.createDialogBuilder(getContext());
        builder.title(R.string.menu_sort_by);

        builder.positiveText(R.string.menu_sort_ascending);
        builder.onPositive((dialog, which) -> onAscendingClicked(dialog, which));

        builder.negativeText(R.string.menu_sort_descending);
        builder.onNegative((dialog, which) -> onDescendingClicked(dialog, which));

        adapter = new SortAdapter(selectedType);
        // Keeps the dialog's selectedType in step with the checked row, so the buttons and the
        // saved state use the latest pick.
        adapter.setTypeSelectedListener(type -> setSelectedType(type));

        builder.adapter(adapter, new LinearLayoutManager(getContext()));

        return builder.build();
    }

    private void onAscendingClicked(MaterialDialog dialog, DialogAction which) {
        // Uses the type last tapped in the list, or the initial type if no row was tapped.
        presenter.applySort(selectedType, SortMode.Order.ASCENDING);
    }

    private void onDescendingClicked(MaterialDialog dialog, DialogAction which) {
        presenter.applySort(selectedType, SortMode.Order.DESCENDING);
    }

    private void setSelectedType(SortMode.Type sortType) {
        selectedType = sortType;
    }

    @Override
    public void showSortTypes(List<SortMode.Type> sortTypes) {
        adapter.replaceItems(sortTypes);
    }

    @Override
    public void disableSortTypes(List<SortMode.Type> disabledTypes) {
        // Replaces the adapter's disabled set rather than adding to it; rows use the new set when
        // they are next bound.
        adapter.appendItems(disabledTypes);
    }

    static class SortAdapter extends BaseListAdapter {

        private SortMode.Type selectedType;
        private rx.functions.Action1<SortMode.Type> typeSelectedListener;
        /**
         * Types whose rows are drawn faded and disabled.
         */
        private final List<SortMode.Type> disabledTypes = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createSortViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindSortViewHolder((SortViewHolder) holder, position);
        }

        SortAdapter(SortMode.Type initialType) {
            selectedType = initialType;
        }

        public void setTypeSelectedListener(rx.functions.Action1<SortMode.Type> listener) {
            this.typeSelectedListener = listener;
        }

        public SortViewHolder createSortViewHolder(ViewGroup parent, int viewType) {
            View view = inflateView(R.layout.item_sort, parent);
            return new SortViewHolder(view);
        }

        public void bindSortViewHolder(SortViewHolder holder, int position) {
            // The cast expects every item to be a SortMode.Type, as showSortTypes supplies; a null
            // item leaves the recycled row as it was last bound.
            SortMode.Type currentType = (SortMode.Type) getItem(position);
            if (currentType == null) {
                return;
            }

            holder.checkView.setSelected(selectedType == currentType);
            holder.textView.setText(currentType.getLabelRes());
            // Hidden on the first row, so no divider sits above the list.
            holder.dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder.itemView.setSelected(selectedType == currentType);

            holder.itemView.setOnClickListener(view -> onTypeClicked(currentType, view));

            // Disabled rows are drawn at half opacity.
            holder.itemView.setEnabled(!disabledTypes.contains(currentType));
            holder.itemView.setAlpha(holder.itemView.isEnabled() ? 1f : 0.5f);
        }

        private void onTypeClicked(SortMode.Type currentType, View view) {
            // Redraws all rows so the check moves from the old type to the new one before the
            // dialog is told.
            setSelectedType(currentType);

            CallbackUtils.consumeIfNotNull(typeSelectedListener, listener -> notifyTypeSelected(currentType, listener));
        }

        private static void notifyTypeSelected(SortMode.Type currentType, rx.functions.Action1 listener) {
            listener.call(currentType);
        }

        void setSelectedType(SortMode.Type type) {
            selectedType = type;
            // A full rebind, because both the previously checked row and the newly checked row
            // change.
            notifyDataSetChanged();
        }

        void appendItems(List<SortMode.Type> disabledTypes) {
            // Cleared first, so each call replaces the set; repeating a call with the same list
            // leaves the set unchanged.
            this.disabledTypes.clear();
            this.disabledTypes.addAll(disabledTypes);
        }

        static class SortViewHolder extends BaseViewHolder<SortMode.Type> {

            @BindView(R.id.sort_item_check)
            ImageView checkView;
            @BindView(R.id.sort_item_text)
            TextView textView;
            @BindView(R.id.sort_item_divider)
            View dividerView;

            SortViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
