/*
 * Hands MergeDialog the conflict manager that receives its merge responses, writing it into the
 * dialog's interactor field.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;

// Injector for com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.MergeDialog
public final class MergeDialogInjector {
    public static void injectInteractor(MergeDialog target, FileNameConflictsManager object) {
        target.interactor = object;
    }
}
