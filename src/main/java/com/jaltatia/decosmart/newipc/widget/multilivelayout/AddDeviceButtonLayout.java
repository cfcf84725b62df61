/*
 * A RelativeLayout that swallows double taps: each touch event first goes to a GestureDetector
 * whose listener reports handled only for a double tap, and then the event stops here so children
 * never see it. All other events dispatch to the children as usual. Each constructor builds the
 * detector, so it is never null when events arrive.
 */
package com.jaltatia.decosmart.newipc.widget.multilivelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class AddDeviceButtonLayout extends RelativeLayout {


    GestureDetector gestureDetector;

    public AddDeviceButtonLayout(Context context) {
        super(context);
        initGestureDetector(context);
    }

    public AddDeviceButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector(context);
    }

    public AddDeviceButtonLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestureDetector(context);
    }

    void initGestureDetector(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector returns true only for the event that completes a double tap, since every
        // other listener method keeps the default false.
        boolean consume = gestureDetector.onTouchEvent(event);
        if (consume){
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
