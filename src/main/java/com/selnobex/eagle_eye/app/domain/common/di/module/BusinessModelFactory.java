/*
 * Supplies a PolicyStateHolder to the injection graph by asking the held DomainModule for its
 * interactor. The get, provide and static helper methods all lead into provideValidated, which
 * rejects a null result.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.domain.interactor.PolicyStateHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusinessModelFactory implements Factory<PolicyStateHolder> {
  private final DomainModule module;

  public BusinessModelFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public PolicyStateHolder get() {
    return provide();
  }

  public PolicyStateHolder provide() {
    return provideFromModule(module);
  }

  public static PolicyStateHolder provideFromModule(DomainModule module) {
    return provideValidated(module);
  }

  public static BusinessModelFactory create(DomainModule module) {
    return new BusinessModelFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with this message if provideInteractor
   * returns null, so callers never receive null from this factory.
   */
  public static PolicyStateHolder provideValidated(DomainModule module) {
    return Preconditions.checkNotNull(module.provideInteractor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
