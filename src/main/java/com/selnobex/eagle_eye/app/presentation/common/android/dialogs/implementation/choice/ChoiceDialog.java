/*
 * Shows a cancelable list dialog and reports which row the user tapped. newInstance packs the
 * title and items into the fragment arguments, handleArguments reads them back, and createDialog
 * builds the list from them. A tap goes to the presenter, which passes the row index on to the
 * callback given through setSelectionSubject, and then the dialog closes. Cancel only closes it.
 * The presenter takes the callback when it is created, so the callback has to be set before that
 * happens.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.choice;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class ChoiceDialog extends BaseDialogFragment implements ChoiceView {

    /**
     * Left non-private so that ChoiceDialogInjector can assign it.
     */
    ChoicePresenter presenter;
    private List items;
    private int title;
    private Action1<Integer> selectionSubject;

    /**
     * The items are copied into a new ArrayList because the bundle stores an ArrayList of
     * CharSequence. The title goes to the builder's title(int), so it is a string resource id.
     */
    public static <T extends CharSequence> ChoiceDialog newInstance(int title,
                                                                    List<T> items) {
        Bundle args = new Bundle();
        args.putInt("title", title);
        args.putCharSequenceArrayList("list", new ArrayList<>(items));
        ChoiceDialog fragment = new ChoiceDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public String getPresenterTag() {
        return getDialogTag();
    }

    /**
     * The presenter keeps whatever callback reference is held at this moment. A later
     * setSelectionSubject call does not reach a presenter that already exists.
     */
    public ChoicePresenter newPresenter() {
        return new ChoicePresenter(selectionSubject);
    }

    public void setSelectionSubject(Action1<Integer> selectionSubject) {
        this.selectionSubject = selectionSubject;
    }

    /**
     * Reads the same "title" and "list" keys that newInstance wrote. createDialog relies on both
     * fields being set by now.
     */
    @Override
    protected void handleArguments(Bundle args) {
        title = args.getInt("title");
        items = args.getCharSequenceArrayList("list");
    }

    @Override
    public Dialog createDialog() {
        return DialogsHelper.createDialogBuilder(getContext())
                .title(title)
                .items(items)
                .cancelable(true)
                .negativeText(R.string.cancel)
                .onNegative((materialDialog, which) -> onCancelClicked(materialDialog, which))
                .itemsCallback((dialog, view, index, text) -> onItemSelected(dialog, view, index, text))
                .build();
    }

    private static void onCancelClicked(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    /**
     * position is the zero-based row in items: with items A, B, C, a tap on B passes 1 to the
     * presenter. The presenter is told before the dialog is dismissed.
     */
    private void onItemSelected(MaterialDialog dialog,
                                View itemView,
                                int position,
                                CharSequence text) {
        presenter.selectItem(position);
        dialog.dismiss();
    }

}
