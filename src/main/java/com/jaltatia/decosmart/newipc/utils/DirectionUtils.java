/*
 * Maps a transition type code to a pair of enter and exit animation resources.
 */
package com.jaltatia.decosmart.newipc.utils;

import com.jaltatia.decosmart.R;

/**
 * choose the direction anim
 */
public class DirectionUtils {

    /**
     * Types 0 to 4 each select a pair, with index 0 for entering and index 1 for leaving; any
     * other type returns both entries as 0.
     */
    public static int[] getTransitionAnims(int type) {
        int[] anims = new int[2];
        if (type == 0) {
            anims[0] = R.anim.slide_in_right;
            anims[1] = R.anim.slide_out_left;
        } else if (type == 1) {
            anims[0] = R.anim.pop_up_in;
            anims[1] = R.anim.pop_up_out;
        } else if (type == 2) {
            anims[0] = android.R.anim.fade_in;
            anims[1] = android.R.anim.fade_out;
        } else if (type == 4) {
            anims[0] = R.anim.fragment_in_left;
            anims[1] = R.anim.fragment_out_right;
        } else if (type == 3) {
            anims[0] = R.anim.fragment_in_right;
            anims[1] = R.anim.fragment_out_left;
        }
        return anims;
    }

}
