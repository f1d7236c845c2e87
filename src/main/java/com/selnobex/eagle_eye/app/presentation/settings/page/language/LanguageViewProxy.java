package com.selnobex.eagle_eye.app.presentation.settings.page.language;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;

public class LanguageViewProxy extends MvpViewState<LanguageView> implements LanguageView {

  @Override public void showLanguage(LanguageItem language) {
    ChangeLanguageAction action = new ChangeLanguageAction(language);
    mViewCommands.beforeApply(action);

    // If b is null or empty, the method returns before a.b. In that case a.b runs only after every
    // view in b has been called.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (LanguageView v : mViews) {
      v.showLanguage(language);
    }

    mViewCommands.afterApply(action);
  }

  @Override public void close() {
    PerformBackAction action = new PerformBackAction();
    mViewCommands.beforeApply(action);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (LanguageView v : mViews) {
      v.close();
    }

    mViewCommands.afterApply(action);
  }

  /**
   * a(mvpView) repeats showLanguage with the language stored at creation.
   */
  public class ChangeLanguageAction extends ViewCommand<LanguageView> {

    public final LanguageItem language;

    ChangeLanguageAction(LanguageItem language) {
      super("changeLanguage", AddToEndSingleStrategy.class);
      this.language = language;
    }

    @Override
    public void apply(LanguageView mvpView) {
      mvpView.showLanguage(language);
    }
  }

  /**
   * a(mvpView) repeats close on the given view. It carries no data.
   */
  public class PerformBackAction extends ViewCommand<LanguageView> {

    PerformBackAction() {
      super("performBack", OneExecutionStateStrategy.class);

    }

    @Override
    public void apply(LanguageView mvpView) {
      mvpView.close();
    }
  }
}
