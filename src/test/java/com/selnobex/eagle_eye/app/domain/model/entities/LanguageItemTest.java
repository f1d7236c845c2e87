/*
 * Checks how LanguageItem.Companion.determineLanguage maps a locale to the app's language. A
 * supported language is chosen by its language code, and anything unsupported or null falls back
 * to English. For Chinese, an explicit script decides before the region.
 */
package com.selnobex.eagle_eye.app.domain.model.entities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

public class LanguageItemTest {

    /** The app's language follows the phone's locale until the user picks one. */
    @Test
    public void systemLocalePicksLanguageByLanguageCode() {
        // de-AT gives German, so the region does not matter for a supported language code.
        assertEquals(LanguageItem.GERMAN, LanguageItem.Companion.determineLanguage(new Locale("de", "AT")));
        assertEquals(LanguageItem.JAPANESE, LanguageItem.Companion.determineLanguage(Locale.JAPAN));
        assertEquals(LanguageItem.ENGLISH, LanguageItem.Companion.determineLanguage(new Locale("fi", "FI")));
        // A null locale gives English instead of throwing.
        assertEquals(LanguageItem.ENGLISH, LanguageItem.Companion.determineLanguage(null));
    }

    @Test
    public void chineseFollowsScriptThenRegion() {
        assertEquals(LanguageItem.CHINESE_SIMPLE, LanguageItem.Companion.determineLanguage(Locale.CHINA));
        assertEquals(LanguageItem.CHINESE_TRADITIONAL, LanguageItem.Companion.determineLanguage(Locale.TAIWAN));
        // Hong Kong without a script gives traditional, so the region decides when no script is
        // given.
        assertEquals(LanguageItem.CHINESE_TRADITIONAL, LanguageItem.Companion.determineLanguage(new Locale("zh", "HK")));
        // The Hant script gives traditional even for Singapore's region.
        assertEquals(LanguageItem.CHINESE_TRADITIONAL, LanguageItem.Companion.determineLanguage(Locale.forLanguageTag("zh-Hant-SG")));
        // The Hans script overrides the HK region, which on its own gives traditional.
        assertEquals(LanguageItem.CHINESE_SIMPLE, LanguageItem.Companion.determineLanguage(Locale.forLanguageTag("zh-Hans-HK")));
    }
}
