/*
 * Passes every touch that reaches the card to an optional listener first, then dispatches it as
 * usual.
 */
package com.jaltatia.decosmart.newipc.widget.touchlayout;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Card that shows every touch to a listener before its children get it. */
public class TouchListenerCardView extends CardView {
    private View.OnTouchListener dispatchEventListener;

    public TouchListenerCardView(Context context) {
        super(context);
    }

    public TouchListenerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDispatchEventListener(View.OnTouchListener listener) {
        dispatchEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (dispatchEventListener != null) {
            // The listener's return value is ignored, so it can only watch events. The card and
            // its children still get each one through super.
            dispatchEventListener.onTouch(this, event);
        }
        return super.dispatchTouchEvent(event);
    }
}
