/*
 * Describes one highlighted region as a shape code plus a rectangle. The rectangle is either the
 * fixed one passed in or, when a target view is set, measured from that view on each call.
 */
package com.jaltatia.widget.guideBackGround;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import com.jaltatia.decosmart.common.utils.SystemTools;

/**
 * 需要高亮提醒的view类，包括view + type类型(暂时实现 3种，rect，oval，circle[参数radius])
 * 然后通过bean统一，设置，计算，绘制
 */
public class HoleBean {
    private View targetView;
    private RectF rect;
    /**
     * Shape code read by GuideBackgroundLayout.onDraw.
     */
    private int type;
    Context context;

    public HoleBean(RectF rect, int type, Context context) {
        this.rect = rect;
        this.type = type;
        this.context = context;
    }

    public int getRadius() {
        if (targetView != null) {
            // For a view this is half the shorter side. For a fixed rect it is half the width
            // only, so an 80x40 rect gives 40.
            return Math.min(targetView.getWidth(), targetView.getHeight()) / 2;
        } else {
            return (int)((rect.right - rect.left) / 2.0f);
        }
    }

    public RectF getRectF() {
        // A new RectF is returned on every call, so callers may offset it freely.
        RectF rectF = new RectF();
        if (targetView != null) {
            int[] location = new int[2];
            targetView.getLocationOnScreen(location);
            rectF.left = location[0];
            // The top is moved up by the status bar height that SystemTools reports; the bottom
            // follows from the adjusted top.
            rectF.top = location[1] - SystemTools.getStatusBarHeight(context);
            rectF.right = location[0] + targetView.getWidth();
            rectF.bottom = rectF.top + targetView.getHeight();
        } else {
            rectF.left = rect.left;
            rectF.top = rect.top;
            rectF.right = rect.right;
            rectF.bottom = rect.bottom;
        }
        return rectF;
    }

    public int getType() {
        return type;
    }


}
