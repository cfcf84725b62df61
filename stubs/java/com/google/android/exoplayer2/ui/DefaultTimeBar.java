// Stand-in for ExoPlayer's com.google.android.exoplayer2.ui.DefaultTimeBar (the served ExoPlayer needs androidx): the
// code uses it only as a view type, so it is a plain View.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DefaultTimeBar extends View {
    public DefaultTimeBar(Context context) {
        super(context);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
