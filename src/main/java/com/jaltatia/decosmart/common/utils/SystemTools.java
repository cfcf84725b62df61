package com.jaltatia.decosmart.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.R;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.common.DeviceAvatarFeatureInfo;
import com.jaltatia.iot.devices.common.DeviceState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Screen metrics, input rules, MAC and time formatting, and small system lookups that the screens share.
 */
public class SystemTools {

    /**
     * validatePassword results: 0 is valid.
     */
    public static final int PASSWORD_EMPTY = 2001;
    public static final int PASSWORD_LENGTH_INVALID = 2002;
    public static final int PASSWORD_CHARSET_INVALID = 2003;

    private static final int PASSWORD_MIN_LENGTH = 6;
    private static final int PASSWORD_MAX_LENGTH = 32;

    private static String currentVideoPlayMac = "";

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The height of the whole display, system bars included.
     */
    public static int getRealScreenHeight(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
        return size.y;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Cloud account emails: the shape user@domain.tld.
     */
    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Utils.EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * Account names that are not emails: letters, digits, '_', '-' and '.', 1 to 64 of them.
     */
    public static boolean isValidName(CharSequence name) {
        return !TextUtils.isEmpty(name) && name.toString().matches("[A-Za-z0-9_.\\-]{1,64}");
    }

    /**
     * Cloud account passwords: PASSWORD_EMPTY when there is none, PASSWORD_LENGTH_INVALID outside 6 to 32
     * characters, PASSWORD_CHARSET_INVALID with a character outside isValidPasswordCharset, else 0.
     */
    public static int validatePassword(CharSequence password) {
        if (TextUtils.isEmpty(password)) {
            return PASSWORD_EMPTY;
        }
        if (password.length() < PASSWORD_MIN_LENGTH || password.length() > PASSWORD_MAX_LENGTH) {
            return PASSWORD_LENGTH_INVALID;
        }
        if (!isValidPasswordCharset(password)) {
            return PASSWORD_CHARSET_INVALID;
        }
        return 0;
    }

    /**
     * Printable ASCII without the space: letters, digits and symbols.
     */
    public static boolean isValidPasswordCharset(CharSequence password) {
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c < 0x21 || c > 0x7E) {
                return false;
            }
        }
        return true;
    }

    /**
     * The form MACs are kept and compared in: upper case, no separators ("AABBCCDDEEFF").
     */
    public static String normalizeMac(String mac) {
        return Utils.formatMacAddress(mac);
    }

    /**
     * "aa:bb:cc:dd:ee:ff" or "AABBCCDDEEFF" gives "AA-BB-CC-DD-EE-FF"; anything shorter than a MAC is returned as it is.
     */
    public static String formatMacWithHyphens(String mac) {
        String normalized = normalizeMac(mac);
        if (normalized == null || normalized.length() < 12) {
            return mac;
        }
        return Utils.formatMacWithSeparator(normalized, '-', true);
    }

    /**
     * "8:5" gives "08:05".
     */
    public static String padTimeString(String time) {
        if (TextUtils.isEmpty(time)) {
            return time;
        }
        String[] parts = time.split(":");
        StringBuilder padded = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                padded.append(':');
            }
            padded.append(parts[i].length() < 2 ? "0" + parts[i] : parts[i]);
        }
        return padded.toString();
    }

    public static String formatTimeOfDay(long timeMillis) {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String getFormattedDate(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * The zone of a tz database name such as "Europe/Berlin"; null when the name is no known zone.
     */
    public static TimeZone getTimeZone(String area) {
        if (area == null || !Arrays.asList(TimeZone.getAvailableIDs()).contains(area)) {
            return null;
        }
        return TimeZone.getTimeZone(area);
    }

    /**
     * A calendar in the given zone at a time given in seconds.
     */
    public static Calendar getCalendarInZone(long timeSeconds, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(timeSeconds * 1000L);
        return calendar;
    }

    /**
     * "wifi", "mobile", "other" for another connected network, "none" without one.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        return "other";
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void openLocationSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * A copy of the user's devices in the live tab's order (set in DeviceReorderActivity), so
     * callers may change the list.
     */
    public static List<DeviceContextImpl> getDeviceList() {
        return AppContext.sortDevicesByLiveOrder(new ArrayList<>(DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDeviceList()));
    }

    /**
     * A preset location avatar shows its icon, a custom one its image from the cloud, none the home icon.
     */
    public static void loadDeviceAvatar(Context context, ImageView imageView, DeviceContextImpl device) {
        DeviceState state = device == null ? null : device.getDeviceState();
        DeviceAvatarFeatureInfo avatar = state == null || state.getDeviceFeatureInfo() == null
                ? null : state.getDeviceFeatureInfo().getDeviceAvatarFeatureInfo();
        if (avatar != null && Boolean.TRUE.equals(avatar.isDefaultAvatarName()) && avatar.getAvatarName() != null) {
            imageView.setImageResource(DeviceAvatarUtil.getLocationIcon(context, avatar.getAvatarName()));
        } else if (state != null && !TextUtils.isEmpty(state.getDeviceAvatarRemoteUrl())) {
            Glide.with(context).load(state.getDeviceAvatarRemoteUrl()).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.location_home);
        }
    }

    /** Glide clears its memory only on the main thread; a session ended elsewhere posts it there. */
    public static void clearGlideMemory(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> Glide.get(context).clearMemory());
    }

    public static String readRawResource(Context context, int resId) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.error("SystemTools", e.toString());
            return null;
        }
    }

    /**
     * The MAC of the camera whose recordings are being played back, "" when none.
     */
    public static void setCurrentVideoPlayMac(String mac) {
        currentVideoPlayMac = mac;
    }
}
