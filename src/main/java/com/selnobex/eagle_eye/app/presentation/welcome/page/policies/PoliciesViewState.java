package com.selnobex.eagle_eye.app.presentation.welcome.page.policies;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every method follows one order: build a command, pass it to a.a, call each view in b, then pass
 * the same command to a.b.
 */
public class PoliciesViewState extends MvpViewState<PoliciesView> implements PoliciesView {
  public PoliciesViewState() {
  }

  @Override
  public void setConditionsChecked(boolean conditionsChecked) {
    ChangeConditionsStateCommand changeConditionsStateCommand = new ChangeConditionsStateCommand(conditionsChecked);
    mViewCommands.beforeApply(changeConditionsStateCommand);
    // With b null or empty the method returns right after a.a, so a.b is not called for that
    // command.
    if (mViews == null || mViews.isEmpty()) return;
    for (com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView v : mViews) {
      v.setConditionsChecked(conditionsChecked);
    }
    mViewCommands.afterApply(changeConditionsStateCommand);
  }

  @Override
  public void setLicenseChecked(boolean licenseChecked) {
    ChangeLicenseStateCommand changeLicenseStateCommand = new ChangeLicenseStateCommand(licenseChecked);
    mViewCommands.beforeApply(changeLicenseStateCommand);
    if (mViews == null || mViews.isEmpty()) return;
    for (com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView v : mViews) {
      v.setLicenseChecked(licenseChecked);
    }
    mViewCommands.afterApply(changeLicenseStateCommand);
  }

  @Override
  public void setStatementChecked(boolean statementChecked) {
    ChangeStatementStateCommand changeStatementStateCommand = new ChangeStatementStateCommand(statementChecked);
    mViewCommands.beforeApply(changeStatementStateCommand);
    if (mViews == null || mViews.isEmpty()) return;
    for (com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView v : mViews) {
      v.setStatementChecked(statementChecked);
    }
    mViewCommands.afterApply(changeStatementStateCommand);
  }

  @Override
  public void setNextButtonEnabled(boolean enabled) {
    ChangeNextButtonStateCommand changeNextButtonStateCommand = new ChangeNextButtonStateCommand(enabled);
    mViewCommands.beforeApply(changeNextButtonStateCommand);
    if (mViews == null || mViews.isEmpty()) return;
    for (com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView v : mViews) {
      v.setNextButtonEnabled(enabled);
    }
    mViewCommands.afterApply(changeNextButtonStateCommand);
  }

  @Override
  public void setSwitchesEnabled(boolean enabled) {
    EnableSwitchesCommand enableSwitchesCommand = new EnableSwitchesCommand(enabled);
    mViewCommands.beforeApply(enableSwitchesCommand);
    if (mViews == null || mViews.isEmpty()) return;
    for (com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView v : mViews) {
      v.setSwitchesEnabled(enabled);
    }
    mViewCommands.afterApply(enableSwitchesCommand);
  }

  @Override
  public void showNextPage() {
    ShowNextPageCommand showNextPageCommand = new ShowNextPageCommand();
    mViewCommands.beforeApply(showNextPageCommand);
    if (mViews == null || mViews.isEmpty()) return;
    for (com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView v : mViews) {
      v.showNextPage();
    }
    mViewCommands.afterApply(showNextPageCommand);
  }

  public class ChangeConditionsStateCommand extends ViewCommand<PoliciesView> {
    public final boolean conditionsChecked;

    ChangeConditionsStateCommand(boolean conditionsChecked) {
      // Switch-check and next-page commands pass c_2, while button and enable commands pass a_2.
      // New commands should follow the same pairing.
      super("changeConditionsState", OneExecutionStateStrategy.class);
      this.conditionsChecked = conditionsChecked;
    }

    @Override
    public void apply(com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView viewToBind) {
      viewToBind.setConditionsChecked(conditionsChecked);
    }
  }

  public class ChangeLicenseStateCommand extends ViewCommand<PoliciesView> {
    public final boolean licenseChecked;

    ChangeLicenseStateCommand(boolean licenseChecked) {
      super("changeLicenseState", OneExecutionStateStrategy.class);
      this.licenseChecked = licenseChecked;
    }

    @Override
    public void apply(com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView viewToBind) {
      viewToBind.setLicenseChecked(licenseChecked);
    }
  }

  public class ChangeStatementStateCommand extends ViewCommand<PoliciesView> {
    public final boolean statementChecked;

    ChangeStatementStateCommand(boolean statementChecked) {
      super("changeStatementState", OneExecutionStateStrategy.class);
      this.statementChecked = statementChecked;
    }

    @Override
    public void apply(com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView viewToBind) {
      viewToBind.setStatementChecked(statementChecked);
    }
  }

  public class ChangeNextButtonStateCommand extends ViewCommand<PoliciesView> {
    public final boolean nextButtonEnabled;

    ChangeNextButtonStateCommand(boolean nextButtonEnabled) {
      super("changeNextButtonState", AddToEndSingleStrategy.class);
      this.nextButtonEnabled = nextButtonEnabled;
    }

    @Override
    public void apply(com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView viewToBind) {
      viewToBind.setNextButtonEnabled(nextButtonEnabled);
    }
  }

  public class EnableSwitchesCommand extends ViewCommand<PoliciesView> {
    public final boolean enabled;

    EnableSwitchesCommand(boolean enabled) {
      super("enableSwitches", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView viewToBind) {
      viewToBind.setSwitchesEnabled(enabled);
    }
  }

  public class ShowNextPageCommand extends ViewCommand<PoliciesView> {
    /**
     * Carries no payload; applying it only calls showNextPage.
     */
    ShowNextPageCommand() {
      super("showNextPage", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesView viewToBind) {
      viewToBind.showNextPage();
    }
  }
}
