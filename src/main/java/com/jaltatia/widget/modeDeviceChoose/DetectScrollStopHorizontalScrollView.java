package com.jaltatia.widget.modeDeviceChoose;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * After startDetecting, polls scrollX every scrollStopDelay ms (100) and notifies the listener
 * once, when two consecutive samples are equal.
 */
public class DetectScrollStopHorizontalScrollView extends HorizontalScrollView {
    // horizontal scrollview that will detect user scroll stop

    private int lastScrollX, scrollStopDelay = 100;
    private Runnable scrollStopRunnable;
    private OnScrollStoppedListener scrollStoppedListener;

    public DetectScrollStopHorizontalScrollView(Context context) {
        super(context);
        initScrollStopRunnable();
    }

    public DetectScrollStopHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollStopRunnable();
    }

    private void initScrollStopRunnable() {
        scrollStopRunnable = new Runnable() {
            @Override
            public void run() {
                int newScrollX = getScrollX();
                // if scrollX is changing means scroll is still ongoing
                if (lastScrollX - newScrollX == 0) {
                    // scroll is stopped
                    if (scrollStoppedListener != null) {
                        scrollStoppedListener.onScrollStopped();
                    }
                } else {
                    // scroll is still ongoing, check again later
                    lastScrollX = getScrollX();
                    postDelayed(scrollStopRunnable, scrollStopDelay);
                }
            }
        };
    }

    public void setOnScrollStoppedListener(OnScrollStoppedListener listener) {
        scrollStoppedListener = listener;
    }

    /**
     * Call this method to start detecting scroll stop behavior
     */
    public void startDetecting() {
        // The first comparison happens one delay later, so a scroll that has already ended reports
        // a stop after 100 ms.
        lastScrollX = getScrollX();
        postDelayed(scrollStopRunnable, scrollStopDelay);
    }

    public interface OnScrollStoppedListener {
        void onScrollStopped();
    }
}
