/*
 * Keeps the screen on while a flag is set, by one of two paths chosen by API level. On Android O
 * and later it adds or clears FLAG_KEEP_SCREEN_ON on the current activity's window and, through a
 * lifecycle callback, on every activity that resumes. On older versions it starts or stops
 * WakeUpService instead. The flag starts false, and work is done only when setKeepScreenOn changes
 * it.
 */
package com.selnobex.eagle_eye.app.data.android.system;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.WindowManager;

import com.selnobex.eagle_eye.app.data.android.foreground.ActivityLifecycleAdapter;
import com.selnobex.eagle_eye.app.presentation.HummingbirdApplication;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.service.WakeUpService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keep screen on manager.
 */

public class KeepScreenOnManager {
  protected final Logger logger = LoggerFactory.getLogger("KeepScreenOnManager");
  private Context context;
  private boolean keepScreenOn;

  public KeepScreenOnManager(Context context) {
    this.context = context;

    Application application = (Application) context.getApplicationContext();

    application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
      @Override public void onActivityResumed(Activity activity) {
        // The flag is set per window, so it is applied to every resumed activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          applyKeepScreenFlag(activity, keepScreenOn);
        }
      }
    });
  }

  public void setKeepScreenOn(boolean keepScreenOn) {
    // Calls with the current value return early, so a first call with false does nothing and the
    // service is never stopped twice in a row.
    if (this.keepScreenOn != keepScreenOn) {
      this.keepScreenOn = keepScreenOn;
      logger.debug("Keep screen on enabled: {}", keepScreenOn);

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        applyToCurrentActivity(keepScreenOn);
      } else {
        updateWakeUpService(keepScreenOn);
      }
    }
  }

  private void applyToCurrentActivity(boolean enabled) {
    HummingbirdApplication application = HummingbirdApplication.getInstance(context);
    BaseActivity activity = application.getCurrentActivity();

    // With no current activity nothing is set now; the resume callback applies the flag when the
    // next activity resumes.
    if (activity != null) {
      applyKeepScreenFlag(activity, enabled);
    }
  }

  private void applyKeepScreenFlag(Activity activity, boolean enabled) {
    logger.debug("[{}] Keep screen on is '{}' only if the app in foreground", activity.getClass()
        .getSimpleName(), enabled ? "enabled" : "disabled");

    if (enabled) {
      activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    } else {
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }

  private void updateWakeUpService(boolean enabled) {
    logger.debug("Keep screen on service is '{}'", enabled ? "started" : "stopped");

    // An explicit intent for WakeUpService; stopService with this intent stops the service started
    // by the matching startService.
    Intent serviceIntent = new Intent(context, WakeUpService.class);

    if (enabled) {
      context.startService(serviceIntent);
    } else {
      context.stopService(serviceIntent);
    }
  }
}
