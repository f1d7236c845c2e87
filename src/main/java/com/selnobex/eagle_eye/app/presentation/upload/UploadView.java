/*
 * Upload screen contract: everything in ContentView plus one splash visibility toggle.
 */
package com.selnobex.eagle_eye.app.presentation.upload;

import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;

interface UploadView extends ContentView {
    void setSplashVisible(boolean visible);
}
