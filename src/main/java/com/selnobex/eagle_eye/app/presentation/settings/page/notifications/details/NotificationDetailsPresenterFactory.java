package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details;

import com.registry.i;
import com.registry.m;

public class NotificationDetailsPresenterFactory extends m {

  @Override
  public com.b.a.b.a_2<? extends i> a() {
    // Every call returns a new, separate NotificationDetailsPresenterImpl.
    return new NotificationDetailsPresenterImpl();
  }
}
