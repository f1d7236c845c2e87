/*
 * Tracks the PoliciesState values emitted by the presenter's policy manager while the three
 * acceptances are toggled. With two accepted, nothing is emitted. The third acceptance emits
 * UNBLOCKED, and withdrawing one emits BLOCKED. Withdrawing a second emits nothing more.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.policies;

import static org.junit.Assert.assertEquals;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.interactor.PolicyStateHolder.PoliciesState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The onboarding's policies page: the way on opens only when all three policies are accepted, and
 * closes again when one is withdrawn.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class PoliciesPresenterTest {

    @Test
    public void allThreeAcceptancesUnblockAndWithdrawingOneBlocksAgain() {
        // The shared component is initialised before the presenter is built.
        ComponentHolder.initShared();
        PoliciesPresenter presenter = new PoliciesPresenter();
        List<PoliciesState> states = new ArrayList<>();
        // Every emission is appended in order, so the final list records each state change.
        presenter.policyManager.getPoliciesState().subscribe(states::add);

        presenter.setConditionsAccepted(true);
        presenter.setLicenseAccepted(true);
        // Two of three acceptances leave the list empty.
        assertEquals(Arrays.asList(), states);
        presenter.setStatementAccepted(true);
        presenter.setLicenseAccepted(false);
        presenter.setConditionsAccepted(false);
        // Exactly two entries: the second withdrawal, while already blocked, does not emit again.
        assertEquals(Arrays.asList(PoliciesState.UNBLOCKED, PoliciesState.BLOCKED), states);
    }
}
