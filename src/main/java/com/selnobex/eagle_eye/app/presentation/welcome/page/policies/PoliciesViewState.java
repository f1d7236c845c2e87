/*
 * Implements PoliciesView as a fan-out. Each method wraps its argument in a command object, hands
 * it to a.a, calls the same method on every PoliciesView in b, and then hands the command to a.b.
 * If b is null or empty, the method returns right after a.a, skipping both the direct calls and
 * a.b. Each nested command keeps its argument in a final field and, through its a(view) method,
 * repeats the same call on whatever view it is given.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.policies;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

public class PoliciesViewState extends com.b.a.b.a_2<PoliciesView> implements PoliciesView {
  public PoliciesViewState() {
  }

  @Override
  public void setConditionsChecked(boolean conditionsChecked) {
    ChangeConditionsStateCommand changeConditionsStateCommand = new ChangeConditionsStateCommand(conditionsChecked);
    a.a(changeConditionsStateCommand);
    // With no views in b, only a.a receives the command and a.b is never reached.
    if (b == null || b.isEmpty()) return;
    for (com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView v : b) {
      v.setConditionsChecked(conditionsChecked);
    }
    // Reached only after every view in b has applied the new checked value.
    a.b(changeConditionsStateCommand);
  }

  @Override
  public void setLicenseChecked(boolean licenseChecked) {
    ChangeLicenseStateCommand changeLicenseStateCommand = new ChangeLicenseStateCommand(licenseChecked);
    a.a(changeLicenseStateCommand);
    if (b == null || b.isEmpty()) return;
    for (com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView v : b) {
      v.setLicenseChecked(licenseChecked);
    }
    a.b(changeLicenseStateCommand);
  }

  @Override
  public void setStatementChecked(boolean statementChecked) {
    ChangeStatementStateCommand changeStatementStateCommand = new ChangeStatementStateCommand(statementChecked);
    a.a(changeStatementStateCommand);
    if (b == null || b.isEmpty()) return;
    for (com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView v : b) {
      v.setStatementChecked(statementChecked);
    }
    a.b(changeStatementStateCommand);
  }

  @Override
  public void setNextButtonEnabled(boolean enabled) {
    ChangeNextButtonStateCommand changeNextButtonStateCommand = new ChangeNextButtonStateCommand(enabled);
    a.a(changeNextButtonStateCommand);
    if (b == null || b.isEmpty()) return;
    for (com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView v : b) {
      v.setNextButtonEnabled(enabled);
    }
    a.b(changeNextButtonStateCommand);
  }

  @Override
  public void setSwitchesEnabled(boolean enabled) {
    EnableSwitchesCommand enableSwitchesCommand = new EnableSwitchesCommand(enabled);
    a.a(enableSwitchesCommand);
    if (b == null || b.isEmpty()) return;
    for (com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView v : b) {
      v.setSwitchesEnabled(enabled);
    }
    a.b(enableSwitchesCommand);
  }

  @Override
  public void showNextPage() {
    // This command carries no argument, yet each dispatch still creates a new command object.
    ShowNextPageCommand showNextPageCommand = new ShowNextPageCommand();
    a.a(showNextPageCommand);
    if (b == null || b.isEmpty()) return;
    for (com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView v : b) {
      v.showNextPage();
    }
    a.b(showNextPageCommand);
  }

  public class ChangeConditionsStateCommand extends com.b.a.b.b_2<PoliciesView> {
    /**
     * Public and final, so the stored value can be read but not changed after construction.
     */
    public final boolean conditionsChecked;

    ChangeConditionsStateCommand(boolean conditionsChecked) {
      // The three checked-state commands and ShowNextPageCommand pass c_2 here, while
      // ChangeNextButtonStateCommand and EnableSwitchesCommand pass a_2; apart from the name, the
      // two groups differ only in this class argument.
      super("changeConditionsState", com.b.a.b.a.c_2.class);
      this.conditionsChecked = conditionsChecked;
    }

    @Override
    public void a(com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView viewToBind) {
      // Reapplies the stored value to the given view, which need not be one of the views in b.
      viewToBind.setConditionsChecked(conditionsChecked);
    }
  }

  public class ChangeLicenseStateCommand extends com.b.a.b.b_2<PoliciesView> {
    public final boolean licenseChecked;

    ChangeLicenseStateCommand(boolean licenseChecked) {
      super("changeLicenseState", com.b.a.b.a.c_2.class);
      this.licenseChecked = licenseChecked;
    }

    @Override
    public void a(com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView viewToBind) {
      viewToBind.setLicenseChecked(licenseChecked);
    }
  }

  public class ChangeStatementStateCommand extends com.b.a.b.b_2<PoliciesView> {
    public final boolean statementChecked;

    ChangeStatementStateCommand(boolean statementChecked) {
      super("changeStatementState", com.b.a.b.a.c_2.class);
      this.statementChecked = statementChecked;
    }

    @Override
    public void a(com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView viewToBind) {
      viewToBind.setStatementChecked(statementChecked);
    }
  }

  public class ChangeNextButtonStateCommand extends com.b.a.b.b_2<PoliciesView> {
    public final boolean nextButtonEnabled;

    ChangeNextButtonStateCommand(boolean nextButtonEnabled) {
      super("changeNextButtonState", com.b.a.b.a.a_2.class);
      this.nextButtonEnabled = nextButtonEnabled;
    }

    @Override
    public void a(com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView viewToBind) {
      viewToBind.setNextButtonEnabled(nextButtonEnabled);
    }
  }

  public class EnableSwitchesCommand extends com.b.a.b.b_2<PoliciesView> {
    public final boolean enabled;

    EnableSwitchesCommand(boolean enabled) {
      super("enableSwitches", com.b.a.b.a.a_2.class);
      this.enabled = enabled;
    }

    @Override
    public void a(com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView viewToBind) {
      viewToBind.setSwitchesEnabled(enabled);
    }
  }

  /**
   * The only command with no stored field; applying it just calls showNextPage on the view.
   */
  public class ShowNextPageCommand extends com.b.a.b.b_2<PoliciesView> {
    ShowNextPageCommand() {
      super("showNextPage", com.b.a.b.a.c_2.class);
    }

    @Override
    public void a(com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView viewToBind) {
      viewToBind.showNextPage();
    }
  }
}
