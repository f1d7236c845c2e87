/*
 * No-op ListUpdateCallback whose four methods do nothing; being abstract, it is used through a
 * subclass that overrides only the notifications it needs.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.listener;

import android.support.v7.util.ListUpdateCallback;

public abstract class SimpleListUpdateCallback implements ListUpdateCallback {
    @Override
    public void onInserted(int position, int count) {

    }

    @Override
    public void onChanged(int position, int count, Object payload) {

    }

    @Override
    public void onRemoved(int position, int count) {

    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {

    }
}
