/*
 * Wraps a bitmap in a RoundedBitmapDrawable built against the context's resources, with its
 * corners rounded by the given radius in pixels.
 */
package com.jaltatia.decosmart.newipc.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

public class ImageUtil {
    public static RoundedBitmapDrawable createRoundedDrawable(Context context, Bitmap icon, int roundRadius) {
        RoundedBitmapDrawable roundIconDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), icon);
        roundIconDrawable.setCornerRadius(roundRadius);
        return roundIconDrawable;
    }

}
