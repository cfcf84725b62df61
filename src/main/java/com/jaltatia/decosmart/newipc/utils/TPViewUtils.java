package com.jaltatia.decosmart.newipc.utils;

import android.widget.TextView;

/**
 * components of view's setting methods
 */
public class TPViewUtils {

    /**
     * setText method for view
     */
    public static void setText(TextView tv, String text){
        // Null views are ignored here and in setTextColor.
        if(tv != null){
            tv.setText(text);
        }
    }

    public static void setTextColor(TextView tv, int color){
        if(tv != null){
            tv.setTextColor(color);
        }
    }

}
