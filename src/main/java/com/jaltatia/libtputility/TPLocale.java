/*
 * Reports the language, country and combined code of the JVM default locale through one lazily
 * created shared instance. Every call rereads Locale.getDefault(), so a changed default shows at
 * once.
 */
package com.jaltatia.libtputility;

import java.util.Locale;

public class TPLocale {

    private static volatile TPLocale instance;

    public static TPLocale getInstance() {
        if (instance == null) {
            synchronized (TPLocale.class) {
                if (instance == null) {
                    instance = new TPLocale();
                }
            }
        }
        return instance;
    }

    public Locale getCurrentLocale() {
        return Locale.getDefault();
    }

    public String getCurrLanguageCode() {
        return getCurrentLocale().getLanguage();
    }

    public String getCurrCountryCode() {
        return getCurrentLocale().getCountry();
    }

    public String getCurrLocaleCode() {
        return toLocaleCode(getCurrentLocale());
    }

    /**
     * English in the US gives "en-rUS", and a locale without a country gives "en-r".
     */
    public static String toLocaleCode(Locale locale) {
        return locale.getLanguage() + "-r" + locale.getCountry();
    }
}
