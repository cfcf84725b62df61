package com.jaltatia.widget.softKeyboardStatusView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An invisible view laid out over the whole screen content: when the soft keyboard shrinks it by
 * more than a quarter of the screen, the listener is told that the keyboard came up, and when it
 * grows back, that it went away.
 */
public class SoftKeyboardStatusView extends View {

    public interface SoftKeyboardListener {
        void onKeyboardSizeChanged(int keyHeight, int keyWidth, int softKeyBoardHeight, int screenHeight);

        void onKeyboardShown(int contentHeight);

        void onKeyboardHidden(int offset);
    }

    private SoftKeyboardListener listener;
    private boolean keyboardShown;

    public SoftKeyboardStatusView(Context context) {
        this(context, null);
    }

    public SoftKeyboardStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSoftKeyBoardListener(SoftKeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener == null || oldh == 0) {
            return;
        }
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int shrink = oldh - h;
        if (!keyboardShown && shrink > screenHeight / 4) {
            keyboardShown = true;
            listener.onKeyboardSizeChanged(shrink, w, shrink, screenHeight);
            listener.onKeyboardShown(h);
        } else if (keyboardShown && -shrink > screenHeight / 4) {
            keyboardShown = false;
            listener.onKeyboardSizeChanged(0, w, 0, screenHeight);
            listener.onKeyboardHidden(0);
        }
    }
}
