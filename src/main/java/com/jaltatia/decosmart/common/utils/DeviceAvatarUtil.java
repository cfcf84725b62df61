/*
 * Translates room location labels to icons and between English and locale-specific text. Two
 * parallel arrays hold the label string resources and the matching drawables by index. Each lookup
 * switches the context's Resources configuration to English, reads or matches the labels, and then
 * switches back. Because of this, stored names are compared in English regardless of the device
 * language. getLocalizedLocationName is the one method that reads a string after switching back,
 * so it returns text in the default locale.
 */
package com.jaltatia.decosmart.common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.jaltatia.decosmart.R;

import java.util.Locale;

public class DeviceAvatarUtil {

    /**
     * Parallel to locationIcons: entry i names the room whose drawable is locationIcons[i], so
     * both 24-entry arrays must keep the same order. The same index is what getLocationName takes.
     */
    private static int[] locationNames = new int[]{R.string.onBoarding_set_location_baby_room,
            R.string.onBoarding_set_location_balcony,
            R.string.onBoarding_set_location_bathroom,
            R.string.onBoarding_set_location_bedroom,
            R.string.onBoarding_set_location_cat_tree,
            R.string.onBoarding_set_location_coat_room,
            R.string.onBoarding_set_location_dining_room,
            R.string.onBoarding_set_location_dog_house,
            R.string.onBoarding_set_location_entrance,
            R.string.onBoarding_set_location_fireplace,
            R.string.onBoarding_set_location_garage,
            R.string.onBoarding_set_location_gym,
            R.string.onBoarding_set_location_kitchen,
            R.string.onBoarding_set_location_living_room,
            R.string.onBoarding_set_location_office,
            R.string.onBoarding_set_location_outdoor,
            R.string.onBoarding_set_location_safe,
            R.string.onBoarding_set_location_shop,
            R.string.onBoarding_set_location_study,
            R.string.onBoarding_set_location_swimming_pool,
            R.string.onBoarding_set_location_warehouse,
            R.string.onBoarding_set_location_window,
            R.string.onBoarding_set_location_customize,
            R.string.onBoarding_set_location_home};

    private static int[] locationIcons = new int[]{
            R.drawable.location_baby_room,
            R.drawable.location_balcony,
            R.drawable.location_bathroom,
            R.drawable.location_bedroom,
            R.drawable.location_cat_tree,
            R.drawable.location_coat_room,
            R.drawable.location_dining_room,
            R.drawable.location_dog_house,
            R.drawable.location_entrance,
            R.drawable.location_fireplace,
            R.drawable.location_garage,
            R.drawable.location_gym,
            R.drawable.location_kitchen,
            R.drawable.location_living_room,
            R.drawable.location_office,
            R.drawable.location_outdoor,
            R.drawable.location_safe,
            R.drawable.location_shop,
            R.drawable.location_study,
            R.drawable.location_swimming_pool,
            R.drawable.location_warehouse,
            R.drawable.location_window,
            R.drawable.location_customize,
            R.drawable.location_home};

    /**
     * Returns true when string equals the English text of any of the 24 names. A label in another
     * language matches only if it equals the English text. string must not be null, since equals
     * is called on it.
     */
    public static boolean isLocationName(Context context, String string) {
        // Always compare against the English strings
        setEnglishLocale(context);
        setEnglishLocale(context);
        boolean isLocationName = false;
        for (int i = 0; i < locationNames.length; i++) {
            if (string.equals(context.getString(locationNames[i]))) {
                isLocationName = true;
                break;
            }
        }
        // Switching back before returning means later string reads elsewhere in the app again use
        // the default locale.
        restoreDefaultLocale(context);
        return isLocationName;
    }

    public static String getHomeLocationName(Context context) {
        // Always use English
        setEnglishLocale(context);
        String s = context.getString(R.string.onBoarding_set_location_home);
        restoreDefaultLocale(context);
        return s;
    }

    /**
     * i must be from 0 to 23, the index range of locationNames; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getLocationName(Context context, int i) {
        // Always use English
        setEnglishLocale(context);
        String s = context.getString(locationNames[i]);
        restoreDefaultLocale(context);
        return s;
    }

    /**
     * Non-home names are returned untouched. For a home name, the English text is matched to find
     * its index, and then the same resource is read after the locale is switched back, so an
     * English stored name comes back in the default locale's wording. A name that matches no
     * entry, such as a user-typed one, is returned unchanged.
     */
    public static String getLocalizedLocationName(Context context, String locationName, boolean isHome) {
        if (!isHome) {
            return locationName;
        }
        // Look up the English name, then return it in the default locale
        setEnglishLocale(context);
        int locationIndex = -1;
        for (int i = 0; i < locationNames.length; i++) {
            if (context.getString(locationNames[i]).equals(locationName)) {
                locationIndex = i;
                break;
            }
        }
        restoreDefaultLocale(context);
        if (locationIndex != -1) {
            // This read runs after restoreDefaultLocale on purpose, because it is the step that
            // yields the translated text.
            return context.getString(locationNames[locationIndex]);
        }
        return locationName;
    }

    /**
     * Matches locationName against the English names and returns the drawable at the same index.
     * An unmatched name falls back to the home icon, and a null name throws from equals.
     */
    public static int getLocationIcon(Context context, String locationName) {
        setEnglishLocale(context);
        int icon = R.drawable.location_home;
        for (int i = 0; i < locationNames.length; i++) {
            if (locationName.equals(context.getString(locationNames[i]))) {
                icon = locationIcons[i];
                break;
            }
        }
        restoreDefaultLocale(context);
        return icon;
    }

    /**
     * Changes the configuration of the context's Resources in place, so every string read through
     * those Resources comes back in English until restoreDefaultLocale runs.
     */
    private static void setEnglishLocale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(Locale.ENGLISH);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private static void restoreDefaultLocale(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Switches to the JVM default from Locale.getDefault(), not to a saved copy of whatever
        // locale the configuration held before.
        configuration.setLocale(Locale.getDefault());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
