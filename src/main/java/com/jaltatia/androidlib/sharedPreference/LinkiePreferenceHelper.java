/*
 * Opens the "DecoSmartLinkiePrefsFile" preferences behind a lazily created singleton and, on first
 * creation, encrypts each stored String value in place with an AESEncryptor keyed by
 * ApplicationContext's iKey. A marker key written after the pass makes later constructions skip
 * it. putBoolean is the only public writer, and the string writers serve only the migration.
 */
package com.jaltatia.androidlib.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

import com.jaltatia.androidlib.security.AESEncryptor;
import com.jaltatia.androidlib.shared.ApplicationContext;
import com.jaltatia.common.logging.SDKLogger;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class LinkiePreferenceHelper {

    private static volatile LinkiePreferenceHelper instance;

    private SharedPreferences preferences;

    private AESEncryptor encryptor;
    private SDKLogger logger = SDKLogger.getLoggerFor(LinkiePreferenceHelper.class);

    private LinkiePreferenceHelper(){
        // ApplicationContext must already hold an Application, since the constructor reads it at
        // once.
        this.preferences = ApplicationContext.getInstance().getApplicationContext().getSharedPreferences("DecoSmartLinkiePrefsFile", Context.MODE_PRIVATE);
        migratePreferences();
    }

    public static LinkiePreferenceHelper getInstance() {
        if (instance == null) {
            synchronized (LinkiePreferenceHelper.class) {
                if (instance == null) {
                    instance = new LinkiePreferenceHelper();
                }
            }
        }
        return instance;
    }

    private void migratePreferences () {
        this.encryptor = new AESEncryptor(ApplicationContext.getInstance().getiKey());
        // Only the presence of the marker is tested, not its value.
        boolean hasNew = preferences.contains("deco_smartlinkie_has_migrate");
        if (!hasNew) {
            // encrypt data
            Map<String, String> newPrefs = new HashMap<>();
            // Results are gathered in newPrefs and written after the loop, so the store does not
            // change while its entries are being walked.
            Map<String, ?> allPrefs = this.preferences.getAll();
            for (Map.Entry<String, ?> en : allPrefs.entrySet()) {
                // Non-String entries, such as ints or booleans, keep their plain values.
                if (en.getValue() instanceof String) {
                    String oldKey = en.getKey();
                    try {
                        String encryptValue = encryptor.encrypt((String) en.getValue(), ApplicationContext.getInstance().getApplicationContext());
                        newPrefs.put(oldKey, encryptValue);
                    } catch (Exception e) {
                        // putString skips null, so a value that fails to encrypt keeps its plain
                        // text and the error is only logged.
                        newPrefs.put(oldKey, null);
                        logger.logSevere(e.toString());
                    }
                }
            }
            this.putAllStrings(newPrefs);
            putBoolean("deco_smartlinkie_has_migrate", true);
        }
    }

    // === put methods start ===

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    private void putString(String key, String value) {
        // empty values are not stored
        if (StringUtils.isEmpty(value)) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private void putAllStrings (Map<String, String> strValues) {
        for(Map.Entry<String, String> en : strValues.entrySet()) {
            putString(en.getKey(), en.getValue());
        }
    }

    // === put methods end ===
}
