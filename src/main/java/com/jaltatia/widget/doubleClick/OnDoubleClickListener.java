/*
 * Detects a double tap on a view by counting ACTION_DOWN events and calling the callback when two
 * downs fall within 800 ms of each other. The count and the first-down time persist between
 * events; a late second down becomes the first down of a new pair.
 */
package com.jaltatia.widget.doubleClick;

import android.view.MotionEvent;
import android.view.View;

public class OnDoubleClickListener implements View.OnTouchListener {

    private int clickCount;
    private long firstClickTime;
    private long secondClickTime;
    private DoubleClickCallback callback;

    public OnDoubleClickListener(DoubleClickCallback callback) {
        this.callback = callback;
    }

    public interface DoubleClickCallback{
        void onDoubleClick(View view);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(MotionEvent.ACTION_DOWN == event.getAction()){
            clickCount++;
            // Example: downs at 1000 and 1500 ms differ by 500, which is under 800, so the
            // callback fires and the count resets; downs at 1000 and 2000 differ by 1000, so the
            // 2000 down becomes the new first down.
            if (1 == clickCount) {
                firstClickTime = System.currentTimeMillis();
            } else if (2 == clickCount) {
                secondClickTime = System.currentTimeMillis();
                if (secondClickTime - firstClickTime < 800) {
                    if(null != callback){
                        callback.onDoubleClick(v);
                    }
                    clickCount = 0;
                    firstClickTime = 0;
                } else {
                    firstClickTime = secondClickTime;
                    clickCount = 1;
                }
                secondClickTime = 0;
            }
        }
        // Returning true for every event consumes it, so the view's own touch handling and any
        // OnClickListener on it do not receive these events.
        return true;
    }

}
