package com.jaltatia.decosmart.common.utils;

import java.util.Locale;

/**
 * The locale as the app server and the push service take it.
 */
public class LocaleHelper {

    /**
     * "en_US"; a locale without a country gives just the language, "en".
     */
    public static String getLocaleString(Locale locale) {
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * "en-US"; a locale without a country gives just the language, "en".
     */
    public static String getLocaleTag(Locale locale) {
        return locale.getCountry().isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + locale.getCountry();
    }

    public static String formatLocale(Locale locale) {
        return getLocaleString(locale);
    }
}
