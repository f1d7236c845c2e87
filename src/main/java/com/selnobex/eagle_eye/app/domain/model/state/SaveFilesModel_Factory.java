/*
 * Dagger factory for SaveFilesModel with no dependencies. create always returns one shared
 * factory, but get and provideInstance build a new model on every call.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import dagger.internal.Factory;

public final class SaveFilesModel_Factory implements Factory<SaveFilesModel> {
  private static final SaveFilesModel_Factory INSTANCE = new SaveFilesModel_Factory();

  @Override
  public SaveFilesModel get() {
    return provideInstance();
  }

  public static SaveFilesModel provideInstance() {
    return new SaveFilesModel();
  }

  public static SaveFilesModel_Factory create() {
    return INSTANCE;
  }

  public static SaveFilesModel newSaveFilesModel() {
    return new SaveFilesModel();
  }
}
