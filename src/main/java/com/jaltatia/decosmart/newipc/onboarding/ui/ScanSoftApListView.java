/*
 * A FrameLayout subclass with a type parameter that only forwards the three standard view
 * constructors to its parent, plus an empty nested PullToRefresh interface; it adds no behaviour
 * of its own.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScanSoftApListView<T> extends FrameLayout {

    public ScanSoftApListView(Context context) {
        super(context);
    }

    public ScanSoftApListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanSoftApListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public interface PullToRefresh {
    }
}
