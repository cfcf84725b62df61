/*
 * Toggles a floating record button between idle and recording looks on click and tells a listener
 * about each switch, ignoring a click that comes within 1500 ms of the last tap made in the other
 * state. setIdle and setRecording change only the look and the flag, without calling the listener
 * or touching the timestamps.
 */
package com.jaltatia.widget.liveViewSettingButton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.jaltatia.decosmart.R;

public class LiveViewRecordButton extends FloatingActionButton {
    boolean recording = false;
    RecordListener recordListener;

    public LiveViewRecordButton(Context context) {
        super(context);
        setupView();
    }

    public LiveViewRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public LiveViewRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    public void setIdle() {
        this.setColorNormal(getResources().getColor(R.color.pure_white));
        setIcon(R.drawable.record_default);
        recording = false;
    }

    public void setRecording() {
        this.setColorNormal(getResources().getColor(R.color.colorPrimary));
        setIcon(R.drawable.record_active);
        recording = true;
    }

    /**
     * Times of the latest tap made while idle and while recording, stamped before the debounce
     * check so ignored taps count too; both start at 0, so the first tap passes.
     */
    private long lastStartTime = 0;
    private long lastStopTime = 0;

    private void setupView() {
        if(recording) {
            setColorNormal(getResources().getColor(R.color.colorPrimary));
            setIcon(R.drawable.record_active);
        } else {
            setColorNormal(getResources().getColor(R.color.pure_white));
            setIcon(R.drawable.record_default);
        }

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore taps that come less than 1.5 s after the last state change
                if(recording) {
                    lastStopTime = System.currentTimeMillis();

                    // Example: a tap at t=0 started recording; a tap at t=1000 is ignored but sets
                    // lastStopTime to 1000, a tap at t=1600 stops recording, and a tap at t=2000
                    // is then ignored since 2000 - 1600 < 1500.
                    if (lastStopTime - lastStartTime < 1500) {
                        return;
                    }

                    setIdle();
                    // The look switches before the listener runs, so the listener already sees
                    // recording false.
                    if(recordListener != null) recordListener.onRecordStop();
                } else {
                    lastStartTime = System.currentTimeMillis();

                    if (lastStartTime - lastStopTime < 1500) {
                        return;
                    }

                    setRecording();
                    if(recordListener != null) recordListener.onRecordStart();
                }
            }
        });
    }

    public void setListener(RecordListener listener) {
        this.recordListener = listener;
    }

    public interface RecordListener {
        void onRecordStart();
        void onRecordStop();
    }
}
