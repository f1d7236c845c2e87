/*
 * Keeps a process-wide set of social network modules and routes activity results to them.
 * getInstance creates the single manager on first use. init stores the Context and the upload
 * service, and each getter then creates its module on first request through getOrCreate and caches
 * it by network. init must run before the first call to getReddit, getImgur, getPinterest or
 * getFlickr, because their constructors receive those two fields. A later init call does not
 * change modules already cached.
 */
package com.selnobex.eagle_eye.app.social;

import android.content.Context;
import android.content.Intent;

import com.selnobex.eagle_eye.app.social.module.common.SocialModule;
import com.selnobex.eagle_eye.app.social.module.facebook.FacebookModule;
import com.selnobex.eagle_eye.app.social.module.flickr.FlickrModule;
import com.selnobex.eagle_eye.app.social.module.imgur.ImgurSharer;
import com.selnobex.eagle_eye.app.social.module.instagram.InstagramShareModule;
import com.selnobex.eagle_eye.app.social.module.pinterest.PinterestModule;
import com.selnobex.eagle_eye.app.social.module.reddit.RedditModule;
import com.selnobex.eagle_eye.app.social.service.UploadManager;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func0;

public final class SocialManager {

    private static SocialManager instance;

    /**
     * Each network key is only written by its own getter, so the unchecked cast in getOrCreate
     * always matches the stored type.
     */
    private final Map<SocialNetwork, SocialModule> modules = new HashMap<>();
    private Context context;
    private UploadManager socialService;

    private SocialManager() { }

    public static SocialManager getInstance() {
        if (instance == null) {
            instance = new SocialManager();
        }
        return instance;
    }

    public void init(Context context){
        this.context = context;
        this.socialService = UploadManager.Factory.getInstance(context);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only modules created so far are asked. The first one that claims the result wins, and
        // HashMap iteration order decides which one that is if several would accept the same
        // request code.
        for (SocialModule module : modules.values()) {
            if (module.handleActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    public FacebookModule getFacebook() {
        // FacebookModule and InstagramShareModule are built with no-argument constructors, so they
        // don't depend on init.
        return getOrCreate(SocialNetwork.FACEBOOK, FacebookModule::new);
    }

    public InstagramShareModule getInstagram() {
        return getOrCreate(SocialNetwork.INSTAGRAM, InstagramShareModule::new);
    }

    private RedditModule createReddit() {
        // Building Reddit also creates and caches the Imgur module, which it shares with getImgur.
        return new RedditModule(context, getImgur());
    }

    public RedditModule getReddit() {
        return getOrCreate(SocialNetwork.REDDIT, this::createReddit);
    }

    private ImgurSharer createImgur() {
        return new ImgurSharer(context, socialService);
    }

    public ImgurSharer getImgur() {
        return getOrCreate(SocialNetwork.IMGUR, this::createImgur);
    }

    private PinterestModule createPinterest() {
        return new PinterestModule(context, socialService);
    }

    public PinterestModule getPinterest() {
        return getOrCreate(SocialNetwork.PINTEREST, this::createPinterest);
    }

    private FlickrModule createFlickr() {
        return new FlickrModule(context, socialService);
    }

    public FlickrModule getFlickr() {
        return getOrCreate(SocialNetwork.FLICKR, this::createFlickr);
    }

    // Modules are created lazily and cached per network
    @SuppressWarnings("unchecked")
    private <T extends SocialModule> T getOrCreate(SocialNetwork socialNetwork, Func0<T> factory) {
        SocialModule module = modules.get(socialNetwork);
        if (module == null) {
            module = factory.call();
            modules.put(socialNetwork, module);
        }
        return (T) module;
    }

}
