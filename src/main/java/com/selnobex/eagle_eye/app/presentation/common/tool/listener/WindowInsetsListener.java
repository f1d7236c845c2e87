/*
 * Callback that receives a view's system-window insets in the app's own WindowInsetsCompat form.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.listener;

import android.view.View;

import com.selnobex.eagle_eye.app.domain.model.entities.WindowInsetsCompat;

public interface WindowInsetsListener {

    /**
     * The adapter in AndroidUtils ignores the returned value.
     */
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);

}
