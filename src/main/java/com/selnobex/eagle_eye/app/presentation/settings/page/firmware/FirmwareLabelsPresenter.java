/*
 * Presenter for the firmware settings page. It keeps two FirmwareSettingsState snapshots, one with
 * the values as loaded and one with the values the user is editing, and compares them to decide
 * what to save. Label lists from the interactor subscription feed showLabels, and the fragment's
 * setters change the current snapshot. A toolbar select event runs validation, asks for
 * confirmation and then saves through saveLabels and onLabelsSaved. The URL, app update and IP
 * settings are read from AppPreferences and shown only when mode is "195235".
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.firmware;

import android.text.TextUtils;
import android.util.Patterns;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.operations.ConnectionStateManager;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.interactor.FirmwareLabelsInteractor;
import com.selnobex.eagle_eye.app.domain.model.dto.FirmwareLabelDto;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarItemSelectedEvent;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarConfig;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public class FirmwareLabelsPresenter extends BasePresenter2<FirmwareLabelsView> {
  ResourceProvider resources;
  FirmwareUpgradeManager changeLabels;
  AppUpdateManager appUpdateManager;
  FirmwareLabelsInteractor labelsUseCase;
  AppPreferences appPreferences;

  ConnectionStateManager connectionStateManager;

  /**
   * Last list received from the interactor. saveLabels rewrites each item's selected flag from the
   * current snapshot and then hands this same list back.
   */
  private final List<FirmwareLabelDto> labels = new ArrayList<>();

  private final String mode;
  /**
   * Values as loaded. It is compared with currentState to detect edits, and its URLs are added to
   * the history sets on save.
   */
  private final FirmwareSettingsState originalState;
  private final FirmwareSettingsState currentState;
  /**
   * History of earlier firmware server URLs from preferences, offered with the URL field and
   * extended on save; it stays null unless mode is "195235".
   */
  private Set<String> selectedIds;
  /**
   * The matching history for the app update server URL, handled the same way.
   */
  private Set<String> savedServers;

  /**
   * Both snapshots start with empty selections. In mode "195235" the stored settings are read into
   * currentState and copied to originalState, so the two compare equal until the user edits
   * something.
   */
  FirmwareLabelsPresenter(final String mode) {
    this.mode = mode;
    originalState = new FirmwareSettingsState();
    currentState = new FirmwareSettingsState();
    // Lists emitted by getLabels are passed to showLabels; attachView and onLabelsSaved call
    // reload on the same interactor.
    getHelper().subscribe(labelsUseCase.getLabels(), this::showLabels);

    if (mode.equals("195235")) {
      selectedIds = appPreferences.getFirmwareUpdatePreviousUrls();
      savedServers = appPreferences.getAppUpdatePreviousUrls();
      currentState.setServerUrl(appPreferences.getFirmwareUpdateUrl());
      currentState.setAppUpdateUrl(appPreferences.getAppUpdateUrl());
      currentState.setIpMode(appPreferences.isIpMode());
      currentState.setIpUrl(appPreferences.getHbIp());
      originalState.copyFrom(currentState);
    }
  }

  /**
   * Copies the ids of labels marked selected into the snapshot, and into the current selection
   * only while the user has not edited it, so ticks from earlier survive a reload.
   */
  private void showLabels(final List<FirmwareLabelDto> labels) {
    this.labels.clear();
    this.labels.addAll(labels);

    // Computed before originalState is replaced. Example: loaded {a}, the user ticks b so current
    // is {a,b}; a reload bringing {a,c} sets original to {a,c} but keeps current at {a,b}.
    final boolean edited = !currentState.getSelectedIds().equals(originalState.getSelectedIds());
    final Set<String> loaded = new HashSet<>();
    for (final FirmwareLabelDto dto : this.labels) {
      if (dto.isSelected()) {
        loaded.add(dto.getId());
      }
    }
    originalState.setSelectedIds(loaded);
    if (!edited) {
      currentState.setSelectedIds(loaded);
    }
    getViewState().showLabels(this.labels);
  }

  @Override
  protected void injectDependencies() {
    ComponentHolder.getUiComponent().inject(this);
  }

  /**
   * Posts the toolbar, asks for a fresh label list and pushes the current selection, so ticks made
   * before a view recreation are applied again. The history sets are passed as new lists, not as
   * the live sets.
   */
  @Override
  public void attachView(final FirmwareLabelsView view) {
    super.attachView(view);
    applyToolbar(buildToolbarAppearance());
    labelsUseCase.reload();
    getViewState().updateCheckedLabels(currentState.getSelectedIds());
    switch (mode) {
      case "195235":
        getViewState().showUpdateServerUrl(currentState.getServerUrl(), new ArrayList<>(selectedIds));
        getViewState().showIpMode(currentState.getIpMode(), currentState.getIpUrl());
        getViewState().showAppUpdateServerUrl(currentState.getAppUpdateUrl(), new ArrayList<>(savedServers));
        break;
    }
  }

  /**
   * Edits the current snapshot's set in place through its getter, so no setter call is needed;
   * checking the same id twice still leaves one entry.
   */
  void setLabelChecked(final FirmwareLabelDto dto, final boolean checked) {
    final Set<String> keys = currentState.getSelectedIds();
    if (checked) {
      keys.add(dto.getId());
    } else {
      keys.remove(dto.getId());
    }
    analytics.trackClickLabel(dto.getId());
  }

  void setServerUrl(String url) {
    currentState.setServerUrl(url);
  }

  void setAppUpdateUrl(String url) {
    currentState.setAppUpdateUrl(url);
  }

  void setIpMode(boolean enabled) {
    currentState.setIpMode(enabled);
  }

  void setIpUrl(String url) {
    currentState.setIpUrl(url);
  }

  /**
   * Three outcomes. Changes that pass validation open the confirm dialog with saveLabels as its
   * callback. No changes go straight back. Changes that fail validation stay on the page, where
   * validateUrls has already shown the error. Outside mode "195235" validation is skipped.
   */
  @SuppressWarnings("unused")
  @Subscribe
  public void onSelectClick(final ToolbarItemSelectedEvent unused) {
    boolean hasChanges = !currentState.equals(originalState);
    boolean valid;
    switch (mode ) {
      case "195235": {
        valid = validateUrls();
       break;
      }
      default: {
        valid = true;
        break;
      }
    }
    if (hasChanges && valid) {
      getViewState().showConfirmDialog(this::saveLabels);
    } else if (!hasChanges) {
      getViewState().back();
    }

  }

  /**
   * The selection is written onto the label objects only at save time, so the interactor receives
   * the whole list with every flag matching the current snapshot.
   */
  private void saveLabels() {
    applySelection(labels, currentState.getSelectedIds());
    getHelper().execute(labelsUseCase.saveSelection(labels), this::onLabelsSaved);
  }

  /**
   * Runs after the save whatever success reports, since the value is only logged. Each setting is
   * compared with the loaded snapshot and written to preferences only if it differs.
   */
  private void onLabelsSaved(final Boolean success) {
    logger.debug("Labels saved success: {}", success);
    boolean modeChanged = currentState.getIpMode() != originalState.getIpMode();
    // IP URL edits count only while IP mode is on, which matches FirmwareSettingsState.equals.
    boolean ipUrlChanged = currentState.getIpMode() && !TextUtils.equals(currentState.getIpUrl(), originalState.getIpUrl());
    boolean urlChanged = !TextUtils.equals(currentState.getServerUrl(), originalState.getServerUrl());
    boolean appUpdateUrlChanged = !TextUtils.equals(currentState.getAppUpdateUrl(), originalState.getAppUpdateUrl());

    // The two-way containsAll is a set-equality test: {a,b} against {a} counts as changed because
    // the first containsAll fails.
    boolean statesChanged = !currentState.getSelectedIds().containsAll(originalState.getSelectedIds()) || !originalState.getSelectedIds().containsAll(currentState.getSelectedIds());
    if (urlChanged) {
      appPreferences.setFirmwareUpdateUrl(currentState.getServerUrl());
      // The replaced URL, not the new one, joins the history; the Set keeps it from being listed
      // twice.
      selectedIds.add(originalState.getServerUrl());
      appPreferences.setFirmwareUpdatePreviousUrls(selectedIds);
      labelsUseCase.reload();
    }
    if (appUpdateUrlChanged) {
      appPreferences.setAppUpdateUrl(currentState.getAppUpdateUrl());
      savedServers.add(originalState.getAppUpdateUrl());
      appPreferences.setAppUpdatePreviousUrls(savedServers);
    }
    if (modeChanged || ipUrlChanged) {
      appPreferences.setIpMode(currentState.getIpMode());
      connectionStateManager.updateDomain(currentState.getIpMode(), currentState.getIpUrl());
    }
    // A change to the IP settings ends at the launcher screen instead of going back, and it skips
    // the upgrade request and the update check below.
    if (modeChanged || ipUrlChanged) {
      getViewState().openLauncherScreen();
    } else {
      if (urlChanged || statesChanged) {
        changeLabels.requestUpgrade(true, FirmwareUpgradeManager.UpgradeTrigger.CHANGING_LABELS);
      }
      if (appUpdateUrlChanged) {
        appUpdateManager.checkForUpdates(true);
      }
      getViewState().back();
    }
  }

  private void applyToolbar(final ToolbarAppearance appearance) {
    eventBus.post(appearance);
  }

  private ToolbarAppearance buildToolbarAppearance() {
    return ToolbarAppearance.Companion.builder()
      .toggleState(ToolbarButton.CROSS)
      .rightItems(Collections.singletonList(new ToolbarConfig(ToolbarConfig.MenuItem.SELECT, true)))
      .title(resources.getString(R.string.firmware_settings_title))
      .build();
  }

  /**
   * Checks in a fixed order and stops at the first failure, so at most one error shows per tap:
   * firmware URL, then app update URL, then the IP URL only while IP mode is on, where an empty
   * value also fails.
   */
  private boolean validateUrls() {
    if (!Patterns.WEB_URL.matcher(currentState.getServerUrl()).matches()) {
      getViewState().showUrlError();
      return false;
    }
    if (!Patterns.WEB_URL.matcher(currentState.getAppUpdateUrl()).matches()) {
      getViewState().showAppUpdateUrlError();
      return false;
    }
    if (currentState.getIpMode() && (TextUtils.isEmpty(currentState.getIpUrl())
      || !Patterns.WEB_URL.matcher(currentState.getIpUrl()).matches())) {
      getViewState().showFakeIpError();
      return false;
    }

    return true;
  }

  /**
   * Sets each item's flag from membership in the set; ids in the set with no matching item are
   * ignored.
   */
  private void applySelection(final List<FirmwareLabelDto> items, final Set<String> selectedKeys) {
    for (final FirmwareLabelDto dto : items) {
      dto.setSelected(selectedKeys.contains(dto.getId()));
    }
  }

  /**
   * Mutable snapshot of the editable settings plus the ticked label ids; the presenter holds two
   * of them and compares them with equals.
   */
  private class FirmwareSettingsState {
    private String serverUrl;
    private String appUpdateUrl;
    private boolean ipMode;
    private String ipUrl;
    /**
     * Created once and never replaced. setSelectedIds copies into it and getSelectedIds returns it
     * directly, so a caller that edits the returned set edits this snapshot.
     */
    private Set<String> selectedIds;

    FirmwareSettingsState() {
      this.selectedIds = new HashSet<>();
    }

    public String getServerUrl() {
      return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
      this.serverUrl = serverUrl;
    }

    public String getAppUpdateUrl() {
      return appUpdateUrl;
    }

    public void setAppUpdateUrl(String appUpdateUrl) {
      this.appUpdateUrl = appUpdateUrl;
    }

    public boolean getIpMode() {
      return ipMode;
    }

    public void setIpMode(boolean ipMode) {
      this.ipMode = ipMode;
    }

    public String getIpUrl() {
      return ipUrl;
    }

    public void    setIpUrl(String ipUrl) {
      this.ipUrl = ipUrl;
    }

    public Set<String> getSelectedIds() {
      return selectedIds;
    }

    /**
     * A null argument leaves the current contents unchanged.
     */
    void setSelectedIds(final Set<String> selectedIds) {
      if (selectedIds != null) {
        this.selectedIds.clear();
        this.selectedIds.addAll(selectedIds);
      }
    }

    /**
     * Copies the four scalar settings but not selectedIds; the selection in originalState is
     * filled by showLabels.
     */
    void copyFrom(FirmwareSettingsState copy) {
      this.serverUrl = copy.getServerUrl();
      this.appUpdateUrl = copy.getAppUpdateUrl();
      this.ipMode = copy.getIpMode();
      this.ipUrl = copy.getIpUrl();
    }

    /**
     * The IP URL is compared only when ipMode is true, and by that point both sides have the same
     * ipMode. So with IP mode off, editing the IP URL alone does not count as a change.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      FirmwareSettingsState that = (FirmwareSettingsState) o;

      if (ipMode != that.ipMode) return false;
      if (serverUrl != null ? !serverUrl.equals(that.serverUrl) : that.serverUrl != null)
        return false;
      if (appUpdateUrl != null ? !appUpdateUrl.equals(that.appUpdateUrl) : that.appUpdateUrl != null)
        return false;
      if (ipMode && (ipUrl != null ? !ipUrl.equals(that.ipUrl) : that.ipUrl != null))
        return false;
      return selectedIds != null ? selectedIds.equals(that.selectedIds) : that.selectedIds == null;
    }

    /**
     * Mixes in ipUrl only when ipMode is on, as equals does, so snapshots that compare equal also
     * hash alike.
     */
    @Override
    public int hashCode() {
      int result = serverUrl != null ? serverUrl.hashCode() : 0;
      result = 31 * result + (appUpdateUrl != null ? appUpdateUrl.hashCode() : 0);
      result = 31 * result + (ipMode ? 1 : 0);
      if (ipMode) result = 31 * result + (ipUrl != null ? ipUrl.hashCode() : 0);
      result = 31 * result + (selectedIds != null ? selectedIds.hashCode() : 0);
      return result;
    }
  }


}
