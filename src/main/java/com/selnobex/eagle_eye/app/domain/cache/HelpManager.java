/*
 * Finds the help document for the app's chosen language among the files in the device's WebDAV
 * folder /dav/internal/Help and loads it through CacheManager, yielding its Uri. Listing,
 * filtering and loading run lazily as one Observable when subscribed.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import android.net.Uri;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CollectionUtils;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Func1;

public class HelpManager {

    protected final Logger logger = LoggerFactory.getLogger("HelpManager");
    HummingBirdDeviceStateModel deviceState;
    WebDAVFileManager webDavClient;
    AppPreferences settings;
    CacheManager helpDownloader;

    /**
     * The fields are package-private and are set by injection after this empty constructor.
     */
    HelpManager() {}

    public Observable<Uri> getHelpUri() {
        // settings.getLanguage is used as an index into LanguageItem.values(), so it must lie
        // between 0 and the number of items minus one.
        final String code = languageCode(LanguageItem.values()[settings.getLanguage()]);
        // The first Uri from any matching file wins; if no file matches, null is emitted instead
        // of an error.
        return Observable
                .fromCallable((Callable<List>) () -> listHelpFiles())
                .flatMap((Func1<List, Observable<FileEntity>>) Observable::from)
                .filter(fileEntity -> matchesLanguage(code, fileEntity))
                .flatMap(fileEntity -> openHelpFile(fileEntity))
                .firstOrDefault(null);
    }

    private List listHelpFiles() {
        return webDavClient.listFiles("/dav/internal/Help", false, new AtomicBoolean()).getFileEntities();
    }

    private String languageCode(LanguageItem item) {
        switch (item) {
            case CHINESE_SIMPLE:
                return "ZHS";
            case CHINESE_TRADITIONAL:
                return "ZHT";
            default:
                // Example: a locale with language de gives DE.
                return item.getLocale().getLanguage().toUpperCase();
        }
    }

    private static Boolean matchesLanguage(String code, FileEntity fileEntity) {
        // Names are matched by substring, so the code may appear anywhere in the file name.
        return fileEntity.getName().contains(code);
    }

    private Observable<Uri> openHelpFile(FileEntity fileEntity) {
        logger.debug("Help file is found: {}", fileEntity.getName());
        // The HUMMINGBIRD source is looked up again on each call, so changes in the device's
        // source list are picked up.
        OpenableSource source = CollectionUtils.findFirst(deviceState.getFileSources(), HelpManager::isHummingBirdSource);
        return helpDownloader.loadFile(source, fileEntity);
    }

    private static Boolean isHummingBirdSource(FileSource fileSource) {
        return fileSource.getType() == OpenableSource.Type.HUMMINGBIRD;
    }
}
