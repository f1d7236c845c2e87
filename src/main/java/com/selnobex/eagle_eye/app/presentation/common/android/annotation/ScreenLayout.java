package com.selnobex.eagle_eye.app.presentation.common.android.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation for screen classes.
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ScreenLayout {
    /**
     * Screen id.
     */
    int screenId();

    /**
     * Screen layout id.
     */
    int layoutId() default 2131427458;
}
