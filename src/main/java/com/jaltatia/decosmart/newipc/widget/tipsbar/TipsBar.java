package com.jaltatia.decosmart.newipc.widget.tipsbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** One-line tip over the live video: white text on a dark strip. */
public class TipsBar extends TextView {

    public TipsBar(Context context) {
        this(context, null);
    }

    public TipsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xCC333333);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }
}
