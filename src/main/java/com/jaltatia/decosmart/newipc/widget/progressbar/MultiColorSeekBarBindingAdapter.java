/*
 * Static helpers linking MultiColorSeekBar's progress and threshold state to two-way data binding,
 * forwarding getters and setters to the view.
 */
package com.jaltatia.decosmart.newipc.widget.progressbar;

import android.databinding.InverseBindingListener;

public class MultiColorSeekBarBindingAdapter {
    public static void setProgress(MultiColorSeekBar view, int progress) {
        view.setProgress(progress);
    }

    public static int getProgress(MultiColorSeekBar view) {
        return view.getProgress();
    }

    public static void setAboveThreshold(MultiColorSeekBar view, boolean aboveThreshold) {
    }

    public static boolean isAboveThreshold(MultiColorSeekBar view) {
        return view.isAboveThreshold();
    }

    /**
     * Replaces any listener already on the view. Each callback only signals a change, and the
     * binding reads the value back through the getters; progressListener fires on every redraw.
     */
    public static void bindAttrsChangedListener(MultiColorSeekBar multiColorSeekBar,
                                                final InverseBindingListener progressListener,
                                                final InverseBindingListener thresholdListener) {
        multiColorSeekBar.setSeekbarAttrsChangedListener(new MultiColorSeekBar.SeekbarAttrsChangedListener() {
            @Override
            public void onProgressChanged(int progress) {
                progressListener.onChange();
            }

            @Override
            public void onAboveThresholdChanged(boolean aboveThreshold) {
                thresholdListener.onChange();
            }
        });

    }
}
