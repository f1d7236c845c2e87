/*
 * Holds the Application passed at construction and hands it out as the Context for dependency
 * injection.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import android.app.Application;
import android.content.Context;

public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    Context provideContext() {
        return application;
    }
}
