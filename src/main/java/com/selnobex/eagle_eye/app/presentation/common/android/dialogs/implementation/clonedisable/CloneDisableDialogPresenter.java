/*
 * Holds the set of checked devices for the clone-disable dialog and drives its positive button.
 * toggleSource updates the set and enables or disables the button. confirmSelection passes a copy
 * of the set to the action given at construction, and attachView sends the set back to a newly
 * attached view through showDevices.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.clonedisable;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CloneDisableDialogPresenter extends BasePresenter2<CloneDisableView> {
    /**
     * A set, so checking the same device twice keeps one entry by equals and hashCode. Its
     * iteration order need not match the row order.
     */
    private final Set<FileSource> selectedSources = new HashSet<>();
    private final rx.functions.Action1<List<FileSource>> devicesAction;

    CloneDisableDialogPresenter(rx.functions.Action1<List<FileSource>> devicesAction) {
        this.devicesAction = devicesAction;
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    /** Re-sends the current selection to a newly attached view. */
    @Override
    public void attachView(CloneDisableView view) {
        super.attachView(view);
        if (!selectedSources.isEmpty()) {
            getViewState().showDevices(new ArrayList<>(selectedSources));
        }
    }

    void toggleSource(FileSource source, boolean checked) {
        if (checked) {
            selectedSources.add(source);
        } else {
            selectedSources.remove(source);
        }

        // The decision uses the set after the change. For example, checking A, checking B, then
        // unchecking A leaves {B}, so the button stays enabled.
        if (selectedSources.isEmpty()) {
            getViewState().disablePositiveButton();
        } else {
            getViewState().enablePositiveButton();
        }
    }

    void confirmSelection() {
        CallbackUtils.consumeIfNotNull(
                devicesAction,
                (devicesCallback) -> notifyDevices(devicesCallback)
        );
    }

    private void notifyDevices(rx.functions.Action1 devicesCallback) {
        // Passes a copy, so later toggles don't change the list the callback received.
        devicesCallback.call(new ArrayList<>(selectedSources));
    }
}
