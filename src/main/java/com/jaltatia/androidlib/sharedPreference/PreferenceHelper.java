/*
 * Wraps the "DecoSmartPrefsFile" preferences behind a lazily created singleton. String values are
 * stored as AES hex ciphertext keyed by ApplicationContext's sKey, while int, long and boolean
 * values stay plain. The constructor runs a one-time pass that encrypts each existing String
 * entry, then sets a marker key so later constructions skip it. getString and putString go through
 * the AESEncryptor, and the raw helpers below them handle storage and skip empty values.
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

public class PreferenceHelper {

    private static volatile PreferenceHelper instance;

    private SharedPreferences preferences;

    private AESEncryptor encryptor;
    private SDKLogger logger = SDKLogger.getLoggerFor(PreferenceHelper.class);

    private PreferenceHelper(){
        // ApplicationContext must hold an Application before the first call to getInstance.
        this.preferences = ApplicationContext.getInstance().getApplicationContext().getSharedPreferences("DecoSmartPrefsFile", Context.MODE_PRIVATE);
        migratePreferences();
    }

    public static PreferenceHelper getInstance() {
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    instance = new PreferenceHelper();
                }
            }
        }
        return instance;
    }

    private void migratePreferences () {
        // The encryptor is set on every construction, whether or not migration runs, so getString
        // and putString find one afterwards.
        this.encryptor = new AESEncryptor(ApplicationContext.getInstance().getsKey());
        boolean hasNew = preferences.contains("deco_smart_has_migrate");
        if (!hasNew) {
            // encrypt data
            Map<String, String> newPrefs = new HashMap<>();
            Map<String, ?> allPrefs = this.preferences.getAll();
            for (Map.Entry<String, ?> en : allPrefs.entrySet()) {
                if (en.getValue() instanceof String) {
                    String oldKey = en.getKey();
                    try {
                        String encryptValue = encryptor.encrypt((String) en.getValue(), ApplicationContext.getInstance().getApplicationContext());
                        newPrefs.put(oldKey, encryptValue);
                    } catch (Exception e) {
                        // putRawString ignores null, so a value that fails to encrypt is kept in
                        // plain text and only logged.
                        newPrefs.put(oldKey, null);
                        logger.logSevere(e.toString());
                    }
                }
            }
            this.putAllRaw(newPrefs);
            putBoolean("deco_smart_has_migrate", true);
        }
    }

    // === get and put methods start ===

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public String getString(String key, String defaultValue) {
        if (encryptor == null) { return getRawString(key, defaultValue); }
        // For an absent key, defaultValue itself goes through decrypt; a null or non-hex default
        // throws there, and the catch returns defaultValue.
        String value = getRawString(key, defaultValue);
        try {
            return encryptor.decrypt(value, ApplicationContext.getInstance().getApplicationContext());
        } catch (Exception e) {
            logger.logSevere(e.toString());
            // Any decrypt failure, such as a plain non-hex value, yields defaultValue instead of
            // the stored text.
            return defaultValue;
        }
    }

    public void putString(String key, String value) {
        if (encryptor == null) {
            putRawString(key, value);
            return;
        }
        try {
            // A null value stays null and putRawString then ignores it, so putString(key, null)
            // leaves the old entry in place; remove is what deletes it.
            putRawString(key, (value == null) ? null : encryptor.encrypt(value, ApplicationContext.getInstance().getApplicationContext()));
        } catch (Exception e) {
            // When encryption fails, nothing is written and no exception reaches the caller.
            logger.logSevere(e.toString());
        }
    }

    private String getRawString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    private void putRawString(String key, String value) {
        // empty values are not stored
        if (StringUtils.isEmpty(value)) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private void putAllRaw (Map<String, String> strValues) {
        for(Map.Entry<String, String> en : strValues.entrySet()) {
            putRawString(en.getKey(), en.getValue());
        }
    }

    // === get and put methods end ===

    public boolean contains (String key) {
        // Tests only that the key is stored, whatever its value is and whether it decrypts.
        return this.preferences.contains(key);
    }

    public void remove (String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }
}
