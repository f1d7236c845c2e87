/*
 * Keeps the three accept flags reported by the fragment's switches and turns their conjunction
 * into the Next button's enabled state and a BLOCKED or UNBLOCKED policy state on
 * PolicyStateHolder. It also observes the holder's switch state to enable or disable the switches,
 * and on Next it moves the pager forward and disables them. All view calls go through
 * getViewState(). Because the flags live in the presenter, attachView pushes them back to each
 * newly attached view.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.policies;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.interactor.PolicyStateHolder;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

import javax.inject.Inject;

public class PoliciesPresenter extends BasePresenter2<PoliciesView> {

    @Inject PolicyStateHolder policyManager;

    private boolean conditionsAccepted;
    private boolean licenseAccepted;
    private boolean statementAccepted;
    /**
     * The last combined value pushed out; because it starts false, nothing is sent until all three
     * flags first become true.
     */
    private boolean allAccepted;

    @Override
    protected void injectDependencies() {
        ComponentHolder.getSharedComponent().inject(this);
    }

    @Override protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Subscribed only on the first attach; each emission goes to onPolicyStateChanged, and
        // errors are only logged.
        getHelper().subscribe(
                policyManager.getPolicySwitchesState(),
                this::onPolicyStateChanged,
                this::logError
        );
    }

    private void logError(Throwable throwable) {
        logger.warn("Error while observing policy switches state: ", throwable);
    }

    @Override
    public void attachView(PoliciesView view) {
        super.attachView(view);
        // Restores the switches from the stored flags, so a recreated view shows the earlier
        // choices instead of its layout defaults.
        getViewState().setConditionsChecked(conditionsAccepted);
        getViewState().setLicenseChecked(licenseAccepted);
        getViewState().setStatementChecked(statementAccepted);
    }

    void onNextClicked() {
        getViewState().showNextPage();
        getViewState().setSwitchesEnabled(false);
    }

    void setConditionsAccepted(boolean conditionsAccepted) {
        this.conditionsAccepted = conditionsAccepted;
        updateNextButtonState();
    }

    void setLicenseAccepted(boolean licenseAccepted) {
        this.licenseAccepted = licenseAccepted;
        updateNextButtonState();
    }

    void setStatementAccepted(boolean statementAccepted) {
        this.statementAccepted = statementAccepted;
        updateNextButtonState();
    }

    /**
     * Acts only on transitions. Example: conditions and license true gives false, which equals
     * allAccepted, so nothing happens; statement true then gives true, so UNBLOCKED is set and
     * Next is enabled; clearing any one flag then sets BLOCKED and disables Next.
     */
    private void updateNextButtonState() {
        boolean allChecked = conditionsAccepted && licenseAccepted && statementAccepted;
        if (allChecked != allAccepted) {
            allAccepted = allChecked;
            applyPolicyState(allAccepted);
            getViewState().setNextButtonEnabled(allAccepted);
        }
    }

    private void applyPolicyState(boolean allChecked) {
        if (allChecked) {
            policyManager.setPoliciesState(PolicyStateHolder.PoliciesState.UNBLOCKED);
        } else {
            policyManager.setPoliciesState(PolicyStateHolder.PoliciesState.BLOCKED);
        }
    }

    private void onPolicyStateChanged(PolicyStateHolder.PolicySwitchesState policySwitchesState){
        logger.debug("Policy switches state updated: {}", policySwitchesState);
        switch (policySwitchesState){
            case ENABLED:
                getViewState().setSwitchesEnabled(true);
                break;
            case DISABLED:
                getViewState().setSwitchesEnabled(false);
                break;
            // Any other state leaves switch enablement unchanged.
            default:
                break;
        }
    }

}
