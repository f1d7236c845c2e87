/*
 * Defines the two callbacks OperationsPresenter uses to drive OperationsActivity after a back
 * press.
 */
package com.selnobex.eagle_eye.app.presentation.operations;

import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;

interface OperationsView extends ContentView {

    void showErrorDialog(int titleId, int messageId);

    void bindNotificationsService();
}
