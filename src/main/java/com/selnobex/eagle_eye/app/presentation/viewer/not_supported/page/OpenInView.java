package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page;

import com.registry.i;

/**
 * Any method added here must also be implemented by OpenInViewState and OpenInViewerFragment.
 */
interface OpenInView extends i {
    void showNotSupportedText(String text);
}
