/*
 * Calls the presenter makes on the policies screen: setting each switch's checked state, enabling
 * the switches and the Next button, and moving to the next page.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.policies;

import com.arellomobile.mvp.MvpView;

interface PoliciesView extends MvpView {
    void setConditionsChecked(boolean checked);
    void setLicenseChecked(boolean checked);
    void setStatementChecked(boolean checked);
    void setSwitchesEnabled(boolean enabled);
    void showNextPage();
    void setNextButtonEnabled(boolean enabled);
}
