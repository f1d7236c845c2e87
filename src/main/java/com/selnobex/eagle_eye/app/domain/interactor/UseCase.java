package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

/**
 * Subclasses supply buildObservable. helper must be injected before execute runs, because it is
 * not set anywhere here.
 */
abstract class UseCase<ResultType, ParameterType> {

  RxHelper helper;

  public void execute(ParameterType parameter, g.c.b_2<ResultType> action,
                      g.c.b_2<Throwable> error) {
    // Every use case runs under the same fixed tag, "tag".
    helper.subscribe("tag", buildObservable(parameter), action, error);
  }

  protected abstract g.f_2<ResultType> buildObservable(ParameterType parameter);
}
