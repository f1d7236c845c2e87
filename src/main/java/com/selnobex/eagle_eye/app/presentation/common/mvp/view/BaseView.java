package com.selnobex.eagle_eye.app.presentation.common.mvp.view;

import com.registry.i;

/**
 * Adds no methods of its own; implementing it means implementing i alone.
 */
public interface BaseView extends i {

}
