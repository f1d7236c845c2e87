package com.selnobex.eagle_eye.app.domain.model.entities

import android.support.annotation.StringRes
import com.selnobex.eagle_eye.app.R
import java.util.Locale

/**
 * The languages the app can be switched to. The ordinal is what the preferences store, so new
 * entries go at the end.
 */
enum class LanguageItem(val locale: Locale, @StringRes val stringId: Int) {
    ENGLISH(Locale.ENGLISH, R.string.language_english),
    GERMAN(Locale.GERMAN, R.string.language_german),
    FRENCH(Locale.FRENCH, R.string.language_french),
    ITALIAN(Locale.ITALIAN, R.string.language_italian),
    SPANISH(Locale("es"), R.string.language_spanish),
    PORTUGUESE(Locale("pt"), R.string.language_portuguese),
    RUSSIAN(Locale("ru"), R.string.language_russian),
    JAPANESE(Locale.JAPANESE, R.string.language_japanese),
    KOREAN(Locale.KOREAN, R.string.language_korean),
    CHINESE_SIMPLE(Locale.SIMPLIFIED_CHINESE, R.string.language_chinese_simple),
    CHINESE_TRADITIONAL(Locale.TRADITIONAL_CHINESE, R.string.language_chinese_traditional);

    companion object {
        /**
         * Picks the item for a system locale by its language. Chinese is traditional for the
         * Hant script or for Taiwan, Hong Kong and Macau, and simplified otherwise. Anything
         * unknown, or null, gives ENGLISH.
         */
        fun determineLanguage(locale: Locale?): LanguageItem {
            if (locale == null) {
                return ENGLISH
            }
            if (locale.language == Locale.CHINESE.language) {
                val traditional = locale.script == "Hant"
                        || (locale.script.isEmpty() && locale.country in listOf("TW", "HK", "MO"))
                return if (traditional) CHINESE_TRADITIONAL else CHINESE_SIMPLE
            }
            return values().firstOrNull { it.locale.language == locale.language } ?: ENGLISH
        }
    }
}
