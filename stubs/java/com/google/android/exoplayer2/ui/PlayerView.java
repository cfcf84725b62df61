// Stand-in for ExoPlayer's com.google.android.exoplayer2.ui.PlayerView (the served ExoPlayer needs androidx): the
// code uses it only as a view type, so it is a plain FrameLayout.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerView extends FrameLayout {
    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
