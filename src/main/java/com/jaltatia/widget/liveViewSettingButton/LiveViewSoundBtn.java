/*
 * Image view that shows one of two sound icons according to a boolean state.
 */
package com.jaltatia.widget.liveViewSettingButton;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.jaltatia.decosmart.R;

/**
 * an imageView switching between the sound and no-sound icons.
 */

public class LiveViewSoundBtn extends AppCompatImageView{
    /**
     * true shows the no-sound icon and false shows the sound icon; the constructors do not call
     * setState, so the image follows state only after a setState call.
     */
    boolean state = true;
    public LiveViewSoundBtn(Context context) {
        super(context);
    }

    public LiveViewSoundBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveViewSoundBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setState(boolean state) {
        this.state = state;
        if (state) {
            setImageResource(R.drawable.icon_playback_no_sound);
        } else {
            setImageResource(R.drawable.icon_playback_sound);
        }
    }

    public boolean getState() {
        return state;
    }
}
