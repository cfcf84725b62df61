/*
 * ScrollView whose height is capped. Every measure pass replaces the incoming height spec with
 * AT_MOST maxHeight, so the view can shrink to short content but never grows past the cap, and
 * longer content scrolls inside it.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.jaltatia.decosmart.R;

public class MaxHeightScrollView extends ScrollView {
    private int maxHeight;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MaxHeightScrollView);
        // Reads the first attribute of the MaxHeightScrollView styleable as pixels, defaulting to
        // 600 px when unset. recycle returns the TypedArray to the system.
        maxHeight = a.getDimensionPixelSize(0,
                600);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is not consulted. With maxHeight 600 and content 900 px tall
        // the view measures 600 and scrolls the rest.
        int heightMeasureSpec1 = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec1);
    }
}
