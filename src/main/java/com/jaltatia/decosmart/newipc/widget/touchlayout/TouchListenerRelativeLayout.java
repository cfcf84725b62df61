package com.jaltatia.decosmart.newipc.widget.touchlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The playback video's touch area; the playback screen reads nothing from it beyond a RelativeLayout. */
public class TouchListenerRelativeLayout extends RelativeLayout {

    public TouchListenerRelativeLayout(Context context) {
        super(context);
    }

    public TouchListenerRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
