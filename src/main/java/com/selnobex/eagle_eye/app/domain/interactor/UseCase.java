/*
 * Base for use cases: execute subscribes the observable built by the subclass under the fixed tag
 * "tag" through the injected RxHelper, which must be set first.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

abstract class UseCase<ResultType, ParameterType> {

  RxHelper helper;

  public void execute(ParameterType parameter, rx.functions.Action1<ResultType> action,
                      rx.functions.Action1<Throwable> error) {
    helper.subscribe("tag", buildObservable(parameter), action, error);
  }

  protected abstract rx.Observable<ResultType> buildObservable(ParameterType parameter);
}
