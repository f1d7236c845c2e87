/*
 * Sets the three package-private fields of a MessagePanelPresenter. injectMembers takes the values
 * from its stored providers, and the static setters, which the factory calls, take given values.
 * Being in the same package is what lets it write those fields directly.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.message;

import dagger.MembersInjector;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.model.state.BottomPanelsModel;

import javax.inject.Provider;

public final class MessagePanelPresenter_MembersInjector
    implements MembersInjector<MessagePanelPresenter> {
  @Override
  public void injectMembers(MessagePanelPresenter instance) {
    // Each call asks every provider again and assigns the results in the order model, settings,
    // resources.
    injectModel(instance, modelProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectResources(instance, resourcesProvider.get());
  }

  private Provider<BottomPanelsModel> modelProvider;

  private Provider<AppPreferences> settingsProvider;

  private Provider<ResourceProvider> resourcesProvider;

  @SuppressWarnings("unchecked")
  public MessagePanelPresenter_MembersInjector(
      Provider<BottomPanelsModel> modelProvider, Provider<AppPreferences> settingsProvider, Provider<ResourceProvider> resourcesProvider) {
        this.modelProvider = modelProvider;

        this.settingsProvider = settingsProvider;

        this.resourcesProvider = resourcesProvider;

  }

  /**
   * Overwrites the field as given, with no null check.
   */
  public static void injectModel(MessagePanelPresenter instance, BottomPanelsModel model) {
    instance.model = model;
  }

  public static void injectSettings(MessagePanelPresenter instance, AppPreferences settings) {
    instance.settings = settings;
  }

  public static void injectResources(MessagePanelPresenter instance, ResourceProvider resources) {
    instance.resources = resources;
  }
}
