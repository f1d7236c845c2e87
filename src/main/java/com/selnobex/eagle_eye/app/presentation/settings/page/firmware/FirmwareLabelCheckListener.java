/*
 * Callback contract that reports a firmware label item together with its new checked state
 * whenever that state changes.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.firmware;

import com.selnobex.eagle_eye.app.domain.model.dto.FirmwareLabelDto;

/**
 * Listener, which item check state events.
 */
@SuppressWarnings("WeakerAccess")
public interface FirmwareLabelCheckListener {
  void onCheckedChanged(FirmwareLabelDto item, boolean checked);
}
