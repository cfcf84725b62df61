/*
 * Turns raw touches on a percent frame layout into three listener events: onPress on each down,
 * onSingleTap once the GestureDetector rules out a double tap, and onTapTimeout when
 * doubleTapTimeout ms pass after an up with no further touch event. dispatchTouchEvent feeds every
 * event to the detector first, then re-arms the timeout, then continues normal dispatch to
 * children. The other gesture callbacks do nothing.
 */
package com.jaltatia.widget.touchListenerFrameLayout;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.percent.PercentFrameLayout;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.lang.ref.WeakReference;

public class TouchListenerPercentFrameLayout extends PercentFrameLayout
        implements GestureDetector.OnDoubleTapListener
        ,GestureDetector.OnGestureListener{

    private static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
    GestureDetector gestureDetector;
    PercentFrameLayoutTouchListener listener;
    private TapTimeoutHandler tapTimeoutHandler;

    public TouchListenerPercentFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public TouchListenerPercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchListenerPercentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Being clickable makes the layout's own onTouchEvent consume the down, so later move and
        // up events keep reaching dispatchTouchEvent even when no child handles the touch.
        setClickable(true);
        tapTimeoutHandler = new TapTimeoutHandler(this);
        gestureDetector = new GestureDetector(context,this);
        gestureDetector.setOnDoubleTapListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector's result is ignored; children still get every event through
        // super.dispatchTouchEvent below.
        gestureDetector.onTouchEvent(event);
        //抬起后等待双击超时再通知

        tapTimeoutHandler.removeMessages(1);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            tapTimeoutHandler.sendEmptyMessageDelayed(1, doubleTapTimeout);
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Uses the Looper of the thread that creates the layout and forwards message 1 to
     * notifyTapTimeout.
     */
    private static class TapTimeoutHandler extends Handler {
        private TouchListenerPercentFrameLayout layout;
        TapTimeoutHandler(TouchListenerPercentFrameLayout layout) {
            WeakReference<TouchListenerPercentFrameLayout> wr = new WeakReference<>(layout);
            this.layout = wr.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (layout != null) {
                        layout.notifyTapTimeout();
                    }
                    break;
            }
        }
    }

    /**
     * Fires on every down, before it is known whether a tap, double tap or scroll follows.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        if (listener != null) {
            listener.onPress();
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (listener != null) {
            listener.onSingleTap();
        }
        return true;
    }

    /**
     * Double taps are not reported, and the detector skips onSingleTapConfirmed for both taps of
     * the pair.
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }



    public interface PercentFrameLayoutTouchListener{
        void onSingleTap();
        void onPress();
        void onTapTimeout();
    }

    public void setListener(PercentFrameLayoutTouchListener listener) {
        this.listener = listener;
    }

    private void notifyTapTimeout(){
        if (listener != null){
            listener.onTapTimeout();
        }
    }
}
