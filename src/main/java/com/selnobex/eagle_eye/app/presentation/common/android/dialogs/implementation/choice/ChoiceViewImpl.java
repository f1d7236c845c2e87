/*
 * The view state that ChoiceDelegate returns for ChoiceView; it adds nothing to a_2.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.choice;

import com.b.a.b.a_2;

public class ChoiceViewImpl extends a_2<ChoiceView>
        implements ChoiceView {

}
