/*
 * Pins down helpers of SystemTools and one of Utils by giving them fixed inputs and asserting the
 * exact result: password verdict codes, email and name checks, MAC formats, schedule times,
 * time-zone lookup and the network-type label. Only the last test needs Android state, which it
 * sets through the Robolectric shadow of the connectivity service.
 */
package com.jaltatia.decosmart.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jaltatia.common.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of SystemTools that the login, sign-up, device list, schedule, live view and discovery screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemToolsTest {

    @Test
    public void accountPasswordsAreCheckedForPresenceThenLengthThenCharacters() {
        // An empty string returns PASSWORD_EMPTY before any length check, even though it is also
        // too short.
        assertEquals(SystemTools.PASSWORD_EMPTY, SystemTools.validatePassword(""));
        // Five characters are too few and 33 too many, while the six-character password below
        // passes, so the accepted length starts at six and ends below 33.
        assertEquals(SystemTools.PASSWORD_LENGTH_INVALID, SystemTools.validatePassword("abc12"));
        assertEquals(SystemTools.PASSWORD_LENGTH_INVALID, SystemTools.validatePassword("a23456789012345678901234567890123"));
        // "abc 123" has a length in range, so the space is what yields PASSWORD_CHARSET_INVALID.
        assertEquals(SystemTools.PASSWORD_CHARSET_INVALID, SystemTools.validatePassword("abc 123"));
        // Zero is the success code; mixed case and "!" are accepted.
        assertEquals(0, SystemTools.validatePassword("Abc!23"));
    }

    @Test
    public void accountNamesAreEmailsOrPlainNames() {
        assertTrue(SystemTools.isValidEmail("user@example.com"));
        assertFalse(SystemTools.isValidEmail("user@example"));
        assertTrue(SystemTools.isValidName("camera_user.1"));
        assertFalse(SystemTools.isValidName("camera user"));
    }

    @Test
    public void macsAreKeptBareAndShownWithHyphens() {
        // Normalizing drops the hyphens and upper-cases the hex digits.
        assertEquals("50C7BF000001", SystemTools.normalizeMac("50-c7-bf-00-00-01"));
        assertEquals("50-C7-BF-00-00-01", SystemTools.formatMacWithHyphens("50:c7:bf:00:00:01"));
        // A value too short to be a full MAC comes back unchanged rather than hyphenated.
        assertEquals("50C7", SystemTools.formatMacWithHyphens("50C7"));
        assertEquals("50:C7:BF:00:00:01", Utils.formatMacWithColons("50-c7-bf-00-00-01"));
    }

    @Test
    public void scheduleTimesArePaddedAndUnknownZonesGiveNone() {
        assertEquals("08:05", SystemTools.padTimeString("8:5"));
        assertEquals("Europe/Berlin", SystemTools.getTimeZone("Europe/Berlin").getID());
        // An offset written as "UTC+01:00" is not a zone ID this lookup accepts, so it returns
        // null instead of a zone.
        assertNull(SystemTools.getTimeZone("UTC+01:00"));
    }

    @Test
    public void networkTypeTellsWifiFromNone() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes a connected Wi-Fi network the active one; setting null afterwards means there is
        // no active network at all.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("wifi", SystemTools.getNetworkType(context));
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals("none", SystemTools.getNetworkType(context));
    }
}
