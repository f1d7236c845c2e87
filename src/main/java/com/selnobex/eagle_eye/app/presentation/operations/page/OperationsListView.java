package com.selnobex.eagle_eye.app.presentation.operations.page;

import java.util.List;

import com.selnobex.eagle_eye.app.presentation.operations.page.model.OperationTask;

interface OperationsListView extends com.b.a.i {

    /**
     * Receives the complete ordered list each time, never a partial change.
     */
    void showItems(List<OperationTask> items);

    void scrollToTop();
}
