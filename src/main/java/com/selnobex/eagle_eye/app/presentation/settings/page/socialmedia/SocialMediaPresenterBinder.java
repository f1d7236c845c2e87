package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia;

import com.registry.i;
import com.registry.m;

public class SocialMediaPresenterBinder extends m {

    /**
     * A new dispatcher is created on every call; nothing is reused.
     */
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new SocialMediaViewDispatcher();
    }

}
