/*
 * Maps a location tag to an avatar drawable resource id and a localized display name by forwarding
 * both lookups to DeviceAvatarUtil, passing the 24-hour flag through unchanged.
 */
package com.jaltatia.widget.liveFloatingView;

import android.content.Context;

import com.jaltatia.decosmart.common.utils.DeviceAvatarUtil;

public class DeviceAvatarSelector {

    public static int getAvatarResId(Context context, String locationTag) {
        return DeviceAvatarUtil.getLocationIcon(context, locationTag);
    }

    public static String getAvatarName(Context context, String locationTag, boolean is24H) {
        return DeviceAvatarUtil.getLocalizedLocationName(context, locationTag, is24H);
    }
}
