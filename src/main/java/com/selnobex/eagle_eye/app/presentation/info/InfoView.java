/*
 * View contract for the info screen; it adds nothing to ContentView.
 */
package com.selnobex.eagle_eye.app.presentation.info;

import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;

interface InfoView extends ContentView {
}
