/*
 * Checks that PreferenceHelper encrypts string values in its preferences file. A plain value
 * already in the file when the helper is first created is rewritten in place and still reads back,
 * new values are stored as 32 uppercase hex digits, and reads decrypt them.
 */
package com.jaltatia.androidlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.jaltatia.androidlib.shared.ApplicationContext;
import com.jaltatia.androidlib.sharedPreference.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceHelperTest {

    @Test
    public void stringsAreStoredAesEncryptedAndReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        // The value is written straight into the file, bypassing the helper, so the helper finds a
        // plain value when it is created.
        SharedPreferences file = app.getSharedPreferences("DecoSmartPrefsFile", Context.MODE_PRIVATE);
        file.edit().putString("old", "plain value").commit();
        // The context is set before the helper is first created, which is when the plain value is
        // expected to be migrated.
        ApplicationContext.getInstance().setApplicationContext(app);

        PreferenceHelper helper = PreferenceHelper.getInstance();
        assertFalse("migrated in place", "plain value".equals(file.getString("old", null)));
        assertEquals("plain value", helper.getString("old", null));

        helper.putString("email", "a@b.c");
        String stored = file.getString("email", null);
        // 32 hex digits make 16 bytes, one AES block for a five-character value.
        assertTrue(stored, stored.matches("[0-9A-F]{32}"));
        assertEquals("a@b.c", helper.getString("email", null));
        assertEquals("a default that fails to decrypt comes back as is", "none", helper.getString("missing", "none"));
    }
}
