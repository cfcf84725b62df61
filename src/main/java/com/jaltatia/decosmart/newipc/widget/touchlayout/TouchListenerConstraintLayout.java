/*
 * Passes every touch that reaches the layout to an optional listener first, then dispatches it as
 * usual.
 */
package com.jaltatia.decosmart.newipc.widget.touchlayout;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Constraint layout that shows every touch to a listener before its children get it. */
public class TouchListenerConstraintLayout extends ConstraintLayout {
    private View.OnTouchListener dispatchEventListener;

    public TouchListenerConstraintLayout(Context context) {
        super(context);
    }

    public TouchListenerConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDispatchEventListener(View.OnTouchListener listener) {
        dispatchEventListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (dispatchEventListener != null) {
            // The listener's return value is ignored, so it can only watch events. The layout and
            // its children still get each one through super.
            dispatchEventListener.onTouch(this, event);
        }
        return super.dispatchTouchEvent(event);
    }
}
