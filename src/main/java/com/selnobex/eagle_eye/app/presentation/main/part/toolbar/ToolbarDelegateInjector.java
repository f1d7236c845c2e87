/*
 * Writes the alerts delegate into the holder's package-visible field, which showFileSource and
 * showFileSources then use.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.toolbar;

import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;

public final class ToolbarDelegateInjector {

    public static void injectDelegate(ExplorerToolbarHolder target, AlertsDelegate object) {
        target.fileActionDelegate = object;
    }
}
