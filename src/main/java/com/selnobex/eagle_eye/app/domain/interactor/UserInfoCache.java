/*
 * Keeps the last user info read from a StoreManager in memory and serves it as an rx Observable.
 * While nothing is cached, getUserInfo reads through to the store and remembers each value it
 * emits. After that it emits the remembered value directly, until saveUserInfo or clearCache drops
 * it.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;

public class UserInfoCache {

    private final StoreManager userInfoRepository;

    private UserInfoDto cachedUserInfo;

    public UserInfoCache(StoreManager userInfoRepository) {
        this.userInfoRepository = userInfoRepository;
    }

    public rx.Observable<UserInfoDto> getUserInfo () {
        // The field is read once into a local, so the null check and the value passed to just()
        // come from the same read.
        UserInfoDto cached = cachedUserInfo;
        return cached == null
                ? userInfoRepository.getUserInfo().doOnNext(this::setCachedUserInfo)
                : rx.Observable.just(cached);
    }

    private void setCachedUserInfo (UserInfoDto userInfoDto) {
        cachedUserInfo = userInfoDto;
    }

    /**
     * Clearing after the save makes the next getUserInfo fetch from the store instead of returning
     * the old copy.
     */
    public void saveUserInfo(UserInfoDto userInfo) {
        userInfoRepository.saveUserInfo(userInfo);
        clearCache();
    }

    public void clearCache() {
        cachedUserInfo = null;
    }

}
