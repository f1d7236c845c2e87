/*
 * Tracks whether any activity of the application is started and publishes FOREGROUND or BACKGROUND
 * through a BehaviorSubject. The constructor hooks the Application's activity lifecycle callbacks,
 * and these drive two counters. The count of started minus stopped activities decides visibility.
 * The count of created minus destroyed activities is only reported by getResumedCount. A value is
 * pushed only when the started count leaves or reaches zero, and readers see it through
 * distinctUntilChanged, so equal values in a row reach them once.
 */
package com.selnobex.eagle_eye.app.data.android.foreground;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ForegroundObserver {
  private static final Logger logger = LoggerFactory.getLogger("ForegroundPublisher");

  public enum AppVisibility { FOREGROUND, BACKGROUND }

  private final AtomicInteger resumedCount = new AtomicInteger();
  private final AtomicInteger startedCount = new AtomicInteger();
  /**
   * Has no initial value, so getVisibility returns null before the first activity starts; new
   * subscribers receive the latest value at once.
   */
  private final BehaviorSubject<AppVisibility> visibilitySubject = BehaviorSubject.create();
  private RxHelper subscriptions = new RxHelper();
  private Class<? extends Activity> currentActivityClass;
  private AppVisibility currentVisibility;

  ForegroundObserver(Context context) {
    Application application = (Application) context.getApplicationContext();

    application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        onComponentCreated();
      }

      @Override public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        onComponentStarted(activity.getClass());
      }

      @Override public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        onComponentStopped(activity.isChangingConfigurations());
      }

      @Override
      public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);

        onComponentDestroyed();
      }
    });
  }

  public Subscription subscribe(Action1<AppVisibility> listener) {
    return subscriptions.subscribe(visibilitySubject.distinctUntilChanged().subscribe(listener));
  }

  public Observable<AppVisibility> observable() {
    return visibilitySubject.distinctUntilChanged();
  }

  public AppVisibility getVisibility() {
    return visibilitySubject.getValue();
  }

  public int getResumedCount() {
    return resumedCount.get();
  }

  private void onComponentStarted(Class<? extends Activity> activityClass) {
    currentActivityClass = activityClass;
    logger.debug("notifyOnStart: {}, started components: {}", activityClass,
        startedCount.get());
    // getAndIncrement returns the old count: A starts (0 to 1, FOREGROUND), B starts (1 to 2), A
    // stops (2 to 1), B stops (1 to 0, BACKGROUND).
    if (startedCount.getAndIncrement() == 0) {
      setVisibility(AppVisibility.FOREGROUND);
    }
  }

  // A stop caused by a configuration change does not move the app to the background.
  private void onComponentStopped(boolean configChange) {
    logger.debug("notifyOnStop: {}, started components: {}", configChange,
        startedCount.get());
    // The count drops even on a configuration change; the recreated activity's start then pushes
    // FOREGROUND again, which distinctUntilChanged hides from subscribers.
    if (startedCount.decrementAndGet() == 0 && !configChange) {
      setVisibility(AppVisibility.BACKGROUND);
    }
  }

  private void onComponentCreated() {
    resumedCount.getAndIncrement();
  }

  private void onComponentDestroyed() {
    resumedCount.decrementAndGet();
  }

  private void setVisibility(AppVisibility visibility) {
    this.currentVisibility = visibility;
    visibilitySubject.onNext(visibility);
    logger.debug("Application visibility: {}, started components: {}", visibility,
        startedCount.get());
  }
}
