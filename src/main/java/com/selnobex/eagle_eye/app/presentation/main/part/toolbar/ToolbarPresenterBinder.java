package com.selnobex.eagle_eye.app.presentation.main.part.toolbar;

import java.util.ArrayList;
import java.util.List;

public class ToolbarPresenterBinder extends com.b.a.j<ExplorerToolbarHolder> {

    @Override
    public List<com.b.a.a.a_2<ExplorerToolbarHolder>> a() {
        List<com.b.a.a.a_2<ExplorerToolbarHolder>> result = new ArrayList<>(1);
        result.add(new PresenterFieldBinding());
        return result;
    }

    /**
     * A binding for presenter field {@link ExplorerToolbarHolder#presenter}.
     */
    public class PresenterFieldBinding extends com.b.a.a.a_2 {

        public PresenterFieldBinding() {
            // The tag "toolbarPresenter" and ToolbarPresenter.class identify this binding.
            super("toolbarPresenter", com.b.a.a.b_2.LOCAL, null, ToolbarPresenter.class);
        }

        @Override
        public void a(Object view, com.b.a.g_2 presenter) {
            setPresenter((ExplorerToolbarHolder) view, presenter);
        }

        @Override
        public com.b.a.g_2 b(Object view) {
            return getPresenter((ExplorerToolbarHolder) view);
        }

        public void setPresenter(ExplorerToolbarHolder view, com.b.a.g_2 presenter) {
            // The cast fails for a presenter of any other type.
            view.presenter = (ToolbarPresenter) presenter;
        }

        public com.b.a.g_2<?> getPresenter(ExplorerToolbarHolder view) {
            // Delegates to the holder, which builds a new presenter on every call.
            return view.getPresenter();
        }
    }

}
