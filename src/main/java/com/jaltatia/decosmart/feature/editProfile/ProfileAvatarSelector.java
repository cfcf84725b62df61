/*
 * Keeps two parallel tables, drawables and names, where one position describes one avatar, and
 * converts between names, positions and drawables. When a method takes the flag, positions are
 * one-based if it is true and zero-based otherwise.
 */
package com.jaltatia.decosmart.feature.editProfile;

import com.jaltatia.decosmart.R;

public class ProfileAvatarSelector {
    /**
     * The order must stay the same as in AVATAR_NAMES, because lookups share one position across
     * both tables.
     */
    public final static int[] AVATAR_RESOURCES = new int[]{
            R.drawable.avatar_robot,
            R.drawable.avatar_boy_default,
            R.drawable.avatar_girl_default,
            R.drawable.avatar_cat,
            R.drawable.avatar_dog,
            R.drawable.avatar_goast,
    };

    public final static String[] AVATAR_NAMES = new String[] {
            "robot",
            "boy",
            "girl",
            "cat",
            "dog",
            "ghost"
    };

    public static int getAvatarResource(int index) {
        // The index must be 0 to 5; any other value throws ArrayIndexOutOfBoundsException.
        return AVATAR_RESOURCES[index];
    }
    /**
     * With the flag set, index must be 1 to 6; without it, 0 to 5.
     */
    public static String getAvatarName(boolean isMockOrOnLine, int index){
        // the index is one-based when the flag is set
        return AVATAR_NAMES[isMockOrOnLine ? index - 1 : index];
    }

    public static int indexOfAvatarResource(int resourceId) {
        for (int i = 0; i < AVATAR_RESOURCES.length; ++i) {
            if (AVATAR_RESOURCES[i] == resourceId)
                return i;
        }

        // An unknown drawable returns 0, the same as a real match at the robot's position.
        return 0;
    }

    public static int getAvatarIndex(boolean isMockOrOnLine, String nameString) {
        // "goast" is accepted as an alias of the ghost avatar
        if ("goast".equalsIgnoreCase(nameString))
            return isMockOrOnLine ? indexOfAvatarResource(R.drawable.avatar_goast) + 1 : indexOfAvatarResource(R.drawable.avatar_goast);
        for (int i = 0; i < AVATAR_NAMES.length; ++i) {
            if (AVATAR_NAMES[i].equalsIgnoreCase(nameString))
                return isMockOrOnLine ? i + 1 : i;
        }

        // A name that matches nothing, including null, returns 0 in both modes.
        return 0;
    }
}
