/*
 * Dagger factory for BottomPanelsModel. create returns one shared factory that holds no state,
 * while get, provideInstance and newBottomPanelsModel each construct a fresh model on every call.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import dagger.internal.Factory;

public final class BottomPanelsModel_Factory implements Factory<BottomPanelsModel> {
  @Override
  public BottomPanelsModel get() {
    return provideInstance();
  }

  public static BottomPanelsModel provideInstance() {
    return new BottomPanelsModel();
  }

  public static BottomPanelsModel_Factory create() {
    return INSTANCE;
  }

  public static BottomPanelsModel newBottomPanelsModel() {
    return new BottomPanelsModel();
  }

  /**
   * One eagerly created static factory suffices because it holds no fields, so create never
   * allocates.
   */
  private static final BottomPanelsModel_Factory INSTANCE = new BottomPanelsModel_Factory();
}
