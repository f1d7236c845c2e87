/*
 * Stands in for LanguageView. Each call is wrapped in a named command object that holds its
 * arguments, passed to a, forwarded to every view in b when b has any, and then passed to a.b.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.language;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;

public class LanguageViewProxy extends com.b.a.b.a_2<LanguageView> implements LanguageView {

  @Override public void showLanguage(LanguageItem language) {
    ChangeLanguageAction action = new ChangeLanguageAction(language);
    a.a(action);

    // With no view in b, the method returns before a.b is called, so the command is only handed to
    // a.
    if (b == null || b.isEmpty()) {
      return;
    }

    for (LanguageView v : b) {
      v.showLanguage(language);
    }

    a.b(action);
  }

  @Override public void close() {
    PerformBackAction action = new PerformBackAction();
    a.a(action);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (LanguageView v : b) {
      v.close();
    }

    a.b(action);
  }

  public class ChangeLanguageAction extends com.b.a.b.b_2<LanguageView> {

    public final LanguageItem language;

    ChangeLanguageAction(LanguageItem language) {
      super("changeLanguage", com.b.a.b.a.a_2.class);
      this.language = language;
    }

    @Override
    public void a(LanguageView mvpView) {
      mvpView.showLanguage(language);
    }
  }

  public class PerformBackAction extends com.b.a.b.b_2<LanguageView> {

    PerformBackAction() {
      // Uses a different strategy class from ChangeLanguageAction.
      super("performBack", com.b.a.b.a.c_2.class);

    }

    @Override
    public void a(LanguageView mvpView) {
      mvpView.close();
    }
  }
}
