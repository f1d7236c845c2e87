/*
 * Assigns AppPreferences and OkHttpClient to TextViewerPresenter's package-private fields. Each
 * method sets one field without checks, so a null argument is stored as is.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;

import okhttp3.OkHttpClient;

public final class TextViewerPresenterMembersInjector {
  public static void injectAppPreferences(TextViewerPresenter instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
  
  public static void injectOkHttpClient(TextViewerPresenter instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }
}
