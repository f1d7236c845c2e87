/*
 * Measures the vertical scroll speed of a RecyclerView in pixels per second and publishes it
 * through a BehaviorSubject. observeSpeedAbove turns that into a smoothed, debounced true or false
 * stream saying whether scrolling is faster than a given threshold.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home.listener;

import android.support.v7.widget.RecyclerView;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

public class ScrollSpeedTracker extends RecyclerView.OnScrollListener {
  /**
   * A BehaviorSubject replays the latest speed to each new subscriber, so a holder bound
   * mid-scroll starts from the current speed.
   */
  private BehaviorSubject<Integer> speedSubject = BehaviorSubject.create();
  private long lastScrollTime;

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);

    // State 0 is RecyclerView's idle state; publishing 0 resets the running average, and clearing
    // the timestamp makes the next scroll start a fresh interval.
    if (newState == 0) {
      speedSubject.onNext(0);
      lastScrollTime = 0L;
    }
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);

    // The first scroll event after a reset only records the time, since there is no interval to
    // divide by yet.
    if (lastScrollTime == 0) {
      lastScrollTime = System.currentTimeMillis();
      return;
    }

    float seconds = (float) (System.currentTimeMillis() - lastScrollTime) / 1000;

    // Events within the same millisecond give no measurable interval, so they are skipped.
    if (seconds == 0) {
      return;
    }

    lastScrollTime = System.currentTimeMillis();

    // Signed pixels per second; for example, dy of 30 over 0.02 s gives 1500, and upward scrolls
    // give negative values.
    speedSubject.onNext((int) (dy / seconds));
  }

  public Observable<Boolean> observeSpeedAbove(int speed) {
    return speedSubject
          .map(Math::abs)
          .scan(0, ScrollSpeedTracker::averageSpeed)
          .map(integer -> isSpeedAbove(speed, integer))
          .distinctUntilChanged()
          .debounce(100L, TimeUnit.MILLISECONDS);
  }

  /**
   * Averages the new speed with the previous one; a zero speed resets it.
   */
  private static Integer averageSpeed(Integer integer, Integer integer2) {
    return integer2 == 0 ? integer2 : (integer2 + integer) / 2;
  }

  private static Boolean isSpeedAbove(int speed, Integer integer) {
    return integer > speed;
  }
}
