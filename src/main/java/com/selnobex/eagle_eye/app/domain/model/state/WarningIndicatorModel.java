/*
 * Turns battery level and free-space readings into warning levels and publishes the highest
 * current level through a replaying subject. Each check method computes a level, stores it, and
 * re-evaluates the combined level only when its own stored level changed; resetWarning sets both
 * to NONE and re-evaluates.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WarningIndicatorModel {

  private static final Logger log = LoggerFactory.getLogger("WarningIndicatorModel");

  private static final int BATTERY_MIN_WARNING_LEVEL = 20;
  private static final int BATTERY_MIN_WARNING_CRITICAL_LEVEL = 10;
  private static final int SPACE_MIN_WARNING_PERCENTAGE = 10;

  private WarningType batteryWarning;
  private WarningType freeSpaceWarning;
  private final BehaviorSubject<WarningType> highWarningSubject = BehaviorSubject.create();

  WarningIndicatorModel() {}

  public Observable<WarningType> subscribeToWarnings() {
    return highWarningSubject.asObservable();
  }

  /**
   * Example: 5 gives CRITICAL_WARNING, 15 gives WARNING, 25 or a negative value gives NONE. The
   * stored level and the published warning update even while charging; only the returned value
   * becomes CHARGING.
   */
  public WarningType checkBatteryWarning(int batteryState, boolean isCharging) {
    WarningType warning = WarningType.NONE;
    if (batteryState >= 0 && batteryState <= BATTERY_MIN_WARNING_CRITICAL_LEVEL) {
      warning = WarningType.CRITICAL_WARNING;
    } else if (batteryState >= 0 && batteryState <= BATTERY_MIN_WARNING_LEVEL) {
      warning = WarningType.WARNING;
    }

    if (batteryWarning != warning) {
      batteryWarning = warning;
      emitHighWarning();
    }

    if (isCharging) {
      // skip all warnings, if device is charging
      return WarningType.CHARGING;
    } else {
      return batteryWarning;
    }
  }

  public WarningType checkSpaceWarning(float freeSpacePercents) {
    WarningType warning = WarningType.NONE;
    // Only two levels exist here: 10.0 or below is CRITICAL_WARNING, 10.5 is NONE.
    if (freeSpacePercents <= SPACE_MIN_WARNING_PERCENTAGE) {
      warning = WarningType.CRITICAL_WARNING;
    }
    if (freeSpaceWarning != warning) {
      freeSpaceWarning = warning;
      emitHighWarning();
    }
    return freeSpaceWarning;
  }

  public void resetWarning() {
    batteryWarning = WarningType.NONE;
    freeSpaceWarning = WarningType.NONE;
    emitHighWarning();
  }

  /**
   * sorted() uses the enum's declaration order, so of the two stored values the one declared later
   * in WarningType is published.
   */
  private void emitHighWarning() {
    // Nulls are dropped because both fields stay null until their first check. Nothing is emitted
    // when the result equals highWarningSubject.getValue().
    Observable.from(Arrays.asList(batteryWarning, freeSpaceWarning))
        .filter(warningType -> warningType != null)
        .sorted()
        .takeLast(1)
        .filter(warningType -> warningType != highWarningSubject.getValue())
        .subscribe((Action1<WarningType>) highWarningSubject::onNext,
            e -> log.error("Error occurred while while emit high warning: ", e));
  }
}
