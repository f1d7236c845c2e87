/*
 * Dagger factory for HintModel, placed in the same package so it can reach the package-private
 * constructor. create shares one static factory, while get builds a new model on each call.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import dagger.internal.Factory;

public final class HintModel_Factory implements Factory<HintModel> {
  @Override
  public HintModel get() {
    return provideInstance();
  }

  public static HintModel provideInstance() {
    return new HintModel();
  }

  public static HintModel_Factory create() {
    return INSTANCE;
  }

  public static HintModel newHintModel() {
    return new HintModel();
  }

  private static final HintModel_Factory INSTANCE = new HintModel_Factory();
}
