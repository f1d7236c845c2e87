/*
 * Sets the RxHelper a UseCase needs before execute. The target is cast, so a non-UseCase argument
 * fails with ClassCastException.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

/**
 * Injects the {@link UseCase} helper field.
 */
public final class UseCaseMembersInjector<ResultType, ParameterType> {

  public static <ResultType, ParameterType> void injectHelper(Object targetObject, com.selnobex.eagle_eye.app.domain.common.helper.RxHelper helper) {
    ((UseCase<ResultType, ParameterType>) targetObject).helper = helper;
  }
}
