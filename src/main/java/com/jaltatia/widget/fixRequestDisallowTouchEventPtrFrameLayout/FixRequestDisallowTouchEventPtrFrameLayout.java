/*
 * Wraps the pull-to-refresh layout with a per-gesture switch. While the flag set through
 * setDisallowInterceptTouchEvent is true, events go to dispatchTouchEventSupper instead of the
 * parent's own dispatchTouchEvent.
 */
package com.jaltatia.widget.fixRequestDisallowTouchEventPtrFrameLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

/*
设置为true后跳过PtrFrameLayout的下拉处理，后续事件按普通ViewGroup分发；每次down事件时重置
 */

public class FixRequestDisallowTouchEventPtrFrameLayout extends PtrFrameLayout{

    private boolean disallowIntercept = false;
    public void setDisallowInterceptTouchEvent(boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
    }

    public FixRequestDisallowTouchEventPtrFrameLayout(Context context) {
        super(context);
    }
    public FixRequestDisallowTouchEventPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public FixRequestDisallowTouchEventPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        final int action = e.getAction();
        // Clearing the flag on down makes it last for one gesture only. A child must set it again
        // during each gesture, so a true left over from an earlier gesture can never carry into
        // the next one.
        if (action == MotionEvent.ACTION_DOWN) {
            disallowIntercept = false;
        }
        if (disallowIntercept) {
            return dispatchTouchEventSupper(e);
        }else {
            return super.dispatchTouchEvent(e);
        }
    }
}
