/*
 * Contract the presenter drives: replace the displayed task list, or scroll back to its first row.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page;

import com.arellomobile.mvp.MvpView;
import java.util.List;

import com.selnobex.eagle_eye.app.presentation.operations.page.model.OperationTask;

interface OperationsListView extends MvpView {

    void showItems(List<OperationTask> items);

    void scrollToTop();
}
