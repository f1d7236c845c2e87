/*
 * Applies the user's saved language to Android contexts. A saved index picks a LanguageItem, and
 * its locale is pushed into the configuration. On API 24 and newer this goes through a LocaleList,
 * and the caller gets a new configuration context. Older versions change the resources in place
 * and get the same context back. Both paths also update the application's resources and notify the
 * Application. Debug logging is skipped until the application reports itself initialized.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.util;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.presentation.HummingbirdApplication;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocaleUtils {

    /**
     * Created lazily, because logDebug can be called before the application has set up logging.
     */
    private static Logger logger;

    public static Context wrapContext(Context context, boolean log) {
        // The saved enum entry's locale is applied, so the returned context shows the user's
        // chosen language.
        return updateLocale(context, getSavedLanguage(context).getLocale(), log);
    }

    public static Context wrapContextDefault(Context context) {
        return wrapContext(context, true);
    }

    public static Context updateLocale(Context context, Locale locale, boolean log) {
        if (log) {
            logDebug("Context language has been updated: {}", locale);
        }

        if (Build.VERSION.SDK_INT >= 24) {
            return updateLocaleApi24(context, locale);
        } else {
            return updateLocaleLegacy(context, locale);
        }
    }

    public static Context updateLocaleWithLog(Context context, Locale locale) {
        return updateLocale(context, locale, true);
    }

    public static LanguageItem getSavedLanguage(Context context) {
        AppPreferences preferences = new AppPreferences(context, null);
        // The stored value is used as an index into LanguageItem.values(); a value outside that
        // range throws ArrayIndexOutOfBoundsException.
        return LanguageItem.values()[preferences.getLanguage()];
    }

    @TargetApi(24)
    private static Context updateLocaleApi24(Context context, Locale locale) {
        // take the country from the default locale when the locale has none
        Locale newLocale = TextUtils.isEmpty(locale.getCountry())
                ? new Locale(locale.getLanguage(), Locale.getDefault().getCountry())
                : locale;

        Configuration configuration = context.getResources().getConfiguration();
        LocaleList localeList = new LocaleList(newLocale);
        // Setting the default LocaleList changes the process-wide default, not just this context's
        // configuration.
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        updateAppConfiguration(context, configuration);
        // Callers must use the returned context, because the configuration only takes effect in
        // this new context.
        return context.createConfigurationContext(configuration);
    }

    @SuppressWarnings("deprecation")
    private static Context updateLocaleLegacy(Context context, Locale locale) {
        // take the country from the default locale when the locale has none
        Locale newLocale = TextUtils.isEmpty(locale.getCountry())
                ? new Locale(locale.getLanguage(), Locale.getDefault().getCountry())
                : locale;

        // For example, a saved "fr" with a device default of "en_US" becomes "fr_US", and that
        // becomes the JVM default used by later calls.
        Locale.setDefault(newLocale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = newLocale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        updateAppConfiguration(context, configuration);
        return context;
    }

    private static void updateAppConfiguration(Context context, Configuration configuration) {
        // Only an application context that is an Application is updated. onConfigurationChanged is
        // called on it so application-level resources follow the new locale.
        if (context.getApplicationContext() != null
                && context.getApplicationContext() instanceof Application) {
            Resources appResources = context.getApplicationContext().getResources();
            appResources.updateConfiguration(configuration, appResources.getDisplayMetrics());
            //force update context resources data
            ((Application) context.getApplicationContext()).onConfigurationChanged(configuration);
        }
    }

    private static void logDebug(String message, Object... params) {
        // initLogger is passed with the condition that no logger exists yet and
        // HummingbirdApplication.isInitialized() is true. Whatever logger field exists at that
        // point then goes to writeLog.
        CallbackUtils.callIfTrue(logger == null && HummingbirdApplication.isInitialized(), () -> initLogger());
        CallbackUtils.consumeIfNotNull(logger, (Consumer<Logger>) logger -> writeLog(message, params, logger));
    }

    private static void initLogger() {
        LocaleUtils.logger = LoggerFactory.getLogger(LocaleUtils.class);
    }

    private static void writeLog(String message, Object[] params, Logger logger) {
        logger.debug(message, params);
    }

}
