package com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia;

import com.registry.i;
import com.registry.m;

/**
 * Each call returns a new SocialMediaSharingViewCommander instance.
 */
public class SocialMediaComponentFactory extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new SocialMediaSharingViewCommander();
    }
}
