package com.selnobex.eagle_eye.app.presentation.common.android.dialogs;

import com.b.a.b.a_2;

/**
 * Declares no members; it is both an MvpViewState and a DialogView.
 */
public class DialogViewImpl extends a_2<DialogView> implements DialogView {
}
