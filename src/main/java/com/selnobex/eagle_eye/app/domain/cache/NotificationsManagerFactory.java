/*
 * Builds NotificationsManager instances for dependency injection from three providers: the history
 * interactor, the preferences and the language model. Every get call pulls fresh values from the
 * providers and constructs a new manager, which subscribes to history and language changes in its
 * constructor; this factory keeps no instance. It sits in the manager's package because the
 * manager's constructor is package-private.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import com.selnobex.eagle_eye.app.domain.interactor.HbJobHistoryInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.LanguageModel;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NotificationsManagerFactory implements Factory<NotificationsManager> {
  private final Provider<HbJobHistoryInteractor> historyProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<LanguageModel> languageProvider;

  public NotificationsManagerFactory(Provider<HbJobHistoryInteractor> historyProvider, Provider<AppPreferences> preferencesProvider, Provider<LanguageModel> languageProvider) {
    this.historyProvider = historyProvider;
    this.preferencesProvider = preferencesProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public NotificationsManager get() {
    return provideInstance(historyProvider, preferencesProvider, languageProvider);
  }

  public static NotificationsManager provideInstance(Provider<HbJobHistoryInteractor> historyProvider, Provider<AppPreferences> preferencesProvider, Provider<LanguageModel> languageProvider) {
    // The argument order must match the constructor: interactor, preferences, language model.
    return new NotificationsManager(historyProvider.get(), preferencesProvider.get(), languageProvider.get());
  }

  public static NotificationsManagerFactory create(Provider<HbJobHistoryInteractor> historyProvider, Provider<AppPreferences> preferencesProvider, Provider<LanguageModel> languageProvider) {
    return new NotificationsManagerFactory(historyProvider, preferencesProvider, languageProvider);
  }
}
