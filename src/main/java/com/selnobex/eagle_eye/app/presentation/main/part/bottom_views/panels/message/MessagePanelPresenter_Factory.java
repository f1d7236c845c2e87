/*
 * Builds MessagePanelPresenter instances. get creates a new presenter on every call and then
 * overwrites its model, settings and resources fields. The values are whatever the three providers
 * return at that moment, set through the members injector's static setters.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.message;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.model.state.BottomPanelsModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagePanelPresenter_Factory
    implements Factory<MessagePanelPresenter>  {
  private final Provider<BottomPanelsModel> modelProvider;

  private final Provider<AppPreferences> settingsProvider;

  private final Provider<ResourceProvider> resourcesProvider;

  @SuppressWarnings("unchecked")
  public MessagePanelPresenter_Factory(
      Provider<BottomPanelsModel> modelProvider, Provider<AppPreferences> settingsProvider, Provider<ResourceProvider> resourcesProvider) {
        this.modelProvider = modelProvider;

        this.settingsProvider = settingsProvider;

        this.resourcesProvider = resourcesProvider;

  }

  @Override
  public MessagePanelPresenter get() {
    return provideInstance(modelProvider, settingsProvider, resourcesProvider);
  }

  public static MessagePanelPresenter provideInstance(
      Provider<BottomPanelsModel> modelProvider, Provider<AppPreferences> settingsProvider, Provider<ResourceProvider> resourcesProvider) {
    // The constructor has already injected itself through ComponentHolder; the three setters below
    // replace those values with the providers' values.
    MessagePanelPresenter result = new MessagePanelPresenter();
    MessagePanelPresenter_MembersInjector.injectModel(result, modelProvider.get());
    MessagePanelPresenter_MembersInjector.injectSettings(result, settingsProvider.get());
    MessagePanelPresenter_MembersInjector.injectResources(result, resourcesProvider.get());
    return result;
  }

  /**
   * Plain construction without provider values, so the fields hold only what the constructor's own
   * injection set.
   */
  public static MessagePanelPresenter newMessagePanelPresenter() {
    return new MessagePanelPresenter();
  }
}
