/*
 * Marker view for the choice dialog; it declares no commands.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.choice;

import com.arellomobile.mvp.MvpView;

interface ChoiceView extends MvpView {

}
