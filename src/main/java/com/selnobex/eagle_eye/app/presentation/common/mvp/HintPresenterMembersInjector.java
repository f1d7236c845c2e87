/*
 * Static setter that writes a HintModel into HintPresenter's package-private hintModel field; it
 * must run before HintPresenter's constructor body subscribes to the model.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp;

import com.selnobex.eagle_eye.app.domain.model.state.HintModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.CropView;

public final class HintPresenterMembersInjector<T extends ContentView & CropView> {
   public static <T extends ContentView & CropView> void injectHintModel(HintPresenter<T> instance,
      HintModel hintModel) {
      instance.hintModel = hintModel;
   }
}
