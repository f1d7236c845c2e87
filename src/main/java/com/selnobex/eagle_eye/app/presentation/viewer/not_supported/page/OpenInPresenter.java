/*
 * Presenter for a page showing a file the viewer cannot display. On start it sends the file's name
 * to the view, and postOpenInEvent posts an OpenInClickEvent carrying the same item through the
 * base class's eventBus. The item is fixed at construction and feeds both paths.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page;

import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.event.OpenInClickEvent;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

public class OpenInPresenter extends BasePresenter2<OpenInView> {

    CacheManager eventBus;

    private final ExplorerItem item;

    OpenInPresenter(ExplorerItem item) {
        this.item = item;
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        OpenInView view = getView();
        view.showNotSupportedText(item.getFileEntity().getName());
    }

    void postOpenInEvent() {
        super.eventBus.post(new OpenInClickEvent(item));
    }
}
