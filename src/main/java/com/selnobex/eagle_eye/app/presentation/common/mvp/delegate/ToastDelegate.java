/*
 * Shows short toasts and cancels the previous toast first, so only the newest one is on screen.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.delegate;

import android.content.Context;
import android.widget.Toast;

import com.selnobex.eagle_eye.app.presentation.common.mvp.view.MessageView;

/**
 * Delegate for MessageView.
 */
public class ToastDelegate implements MessageView {

    private final Context context;
    private Toast toast;

    public ToastDelegate(Context context) {
        this.context = context;
    }

    @Override
    public void showToast(CharSequence text) {
        cancelToast();
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void showToast(int messageId, Object... params) {
        // params fill the format placeholders of the string resource. For example, a resource
        // "%1$d files" with 3 gives "3 files".
        showToast(context.getString(messageId, params));
    }

    public void cancelToast() {
        if (toast != null)
            toast.cancel();
    }
}
