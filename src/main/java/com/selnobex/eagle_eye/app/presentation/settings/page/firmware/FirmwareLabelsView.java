/*
 * Operations the presenter calls on the firmware settings screen: labels and their selection,
 * server URLs with history lists, IP mode, three validation errors, a confirm dialog with a
 * callback, and two ways out.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.firmware;

import rx.functions.Action0;
import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.model.dto.FirmwareLabelDto;

import java.util.List;
import java.util.Set;

interface FirmwareLabelsView extends MvpView {
  void showLabels(List<FirmwareLabelDto> items);

  void updateCheckedLabels(Set<String> selectedIds);

  void showUpdateServerUrl(String url, List<String> servers);

  /**
   * The presenter passes saveLabels as this callback.
   */
  void showConfirmDialog(Action0 callback);

  void showIpMode(boolean ipMode, String ipUrl);

  void showUrlError();

  void showAppUpdateUrlError();

  void showFakeIpError();

  void openLauncherScreen();

  void back();

  void showAppUpdateServerUrl(String url, List<String> servers);

}
