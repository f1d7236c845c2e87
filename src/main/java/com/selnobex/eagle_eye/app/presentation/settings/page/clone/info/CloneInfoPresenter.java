/*
 * Presenter for the clone info screen. Each time a view attaches, it posts one toolbar appearance
 * on the shared event bus, with a back toggle and the getting-started title. The title is read
 * through the ResourceProvider in system, which injectDependencies fills from ComponentHolder.
 * That field must therefore be set before attachView runs, or building the toolbar fails.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.clone.info;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

public class CloneInfoPresenter extends BasePresenter2<CloneInfoView> {

    ResourceProvider system;

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void attachView(CloneInfoView view) {
        super.attachView(view);
        // Posted on every attach, not once per presenter, so each attached view gets its own
        // toolbar event.
        applyToolbar(buildToolbarAppearance());
    }

    private void applyToolbar(ToolbarAppearance toolbarAppearance) {
        eventBus.post(toolbarAppearance);
    }

    private ToolbarAppearance buildToolbarAppearance() {
        return ToolbarAppearance.Companion.builder()
                .toggleState(ToolbarButton.BACK)
                .title(system.getString(R.string.settings_clone_getting_started))
                .build();
    }
}
