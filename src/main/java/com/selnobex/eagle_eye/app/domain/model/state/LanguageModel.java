/*
 * Keeps the current UI language as a LanguageItem in a BehaviorSubject, restored at construction
 * from the ordinal stored in AppPreferences. saveLanguage persists and emits only on a real
 * change. resetLanguage and setDefaultLanguage emit the system locale's language in memory without
 * writing preferences. The logger is created only once the application reports it is initialized,
 * and messages logged before that are dropped.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import android.content.res.Resources;
import android.support.v4.os.ConfigurationCompat;

import android.support.v4.os.LocaleListCompat;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.presentation.HummingbirdApplication;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import rx.Observable;
import rx.subjects.BehaviorSubject;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LanguageModel {
    private static Logger logger;

    AppPreferences preferencesManager;
    private BehaviorSubject<LanguageItem> languageSubject = BehaviorSubject.create();

    LanguageModel(AppPreferences preferencesManager) {
        this.preferencesManager = preferencesManager;

        // The stored int is used as an index into LanguageItem.values(), so a value outside that
        // range throws ArrayIndexOutOfBoundsException here. Since the ordinal is what gets
        // persisted, reordering the LanguageItem constants changes which language a stored value
        // selects.
        languageSubject.onNext(LanguageItem.values()[preferencesManager.getLanguage()]);
    }

    public boolean saveLanguage(LanguageItem language) {
        boolean result = false;

        // Compares enum constants by identity. Saving the language that is already current returns
        // false and neither writes preferences nor emits.
        if (languageSubject.getValue() != language) {
            preferencesManager.setLanguage(language.ordinal());
            languageSubject.onNext(language);
            result = true;
        }
        return result;
    }

    public Observable<LanguageItem> observeLanguageChanged() {
        return languageSubject.asObservable();
    }

    public LanguageItem getValue() {
        return languageSubject.getValue();
    }

    /**
     * Just reset language to default. Emit {@link #languageSubject}
     */
    public void resetLanguage() {
        setDefaultLanguage();
        log("Reset language to {}", languageSubject.getValue());
    }

    /**
     * Emit the language determined from the system default locale.
     */
    public void setDefaultLanguage() {
        languageSubject.onNext(getDefaultLanguage());
    }

    public boolean isLanguageSaved() {
        return preferencesManager.hasLanguage();
    }

    public static LanguageItem getDefaultLanguage() {
        // Get default language
        LocaleListCompat languages = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
        // Only the first entry of the system locale list decides the language.
        Locale defaultLocale = languages.get(0);
        log("Default languages: {}", languages);
        return LanguageItem.Companion.determineLanguage(defaultLocale);
    }

    private static void log(String format, Object... arguments) {
        // logger stays null until HummingbirdApplication.isInitialized() returns true. Until then
        // consumeIfNotNull skips the debug call, so those messages are silently lost.
        CallbackUtils.callIfTrue(logger == null && HummingbirdApplication.isInitialized(), () -> logger = LoggerFactory.getLogger(LanguageModel.class));
        CallbackUtils.consumeIfNotNull(logger, logger -> logger.debug(format, arguments));
    }
}
