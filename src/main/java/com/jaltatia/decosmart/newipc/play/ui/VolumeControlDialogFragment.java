/*
 * Shows a volume popup with microphone and speaker seek bars, choosing a full-screen or a normal
 * layout from the isFullScreen argument. onCreateView inflates the chosen layout and attaches the
 * inherited touch handling, and onActivityCreated binds the inherited volume model to that layout.
 * onStart sizes the window and places it against the inherited anchor coordinates. When hidden, it
 * logs both volume values to analytics.
 */
package com.jaltatia.decosmart.newipc.play.ui;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.databinding.DialogVolumeControlBinding;
import com.jaltatia.decosmart.databinding.DialogVolumeControlFullScreenBinding;

import java.util.Objects;

public class VolumeControlDialogFragment extends CameraAudioDialogFragment {

    private DialogVolumeControlBinding normalBinding;
    private DialogVolumeControlFullScreenBinding fullScreenBinding;

    /**
     * Use this factory: onCreateView reads isFullScreen from the arguments, and requireNonNull
     * throws if none were set.
     */
    public static VolumeControlDialogFragment newInstance(boolean isFullScreen) {
        Bundle args = new Bundle();
        args.putBoolean("isFullScreen", isFullScreen);
        VolumeControlDialogFragment fragment = new VolumeControlDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only one of the two bindings is inflated; the other stays null, and later methods pick
        // between them by the same flag.
        fullScreen = Objects.requireNonNull(getArguments()).getBoolean("isFullScreen");
        if (fullScreen) {
            fullScreenBinding = DataBindingUtil
                    .inflate(inflater, R.layout.dialog_volume_control_full_screen,
                            container, false);
            bindTouchLayout(fullScreenBinding.touchLayout);
            fullScreenBinding.micSeekBar.setOnTouchListener(touchListener);
            fullScreenBinding.speakerSeekBar.setOnTouchListener(touchListener);
            return fullScreenBinding.getRoot();
        }
        normalBinding = DataBindingUtil
                .inflate(inflater, R.layout.dialog_volume_control, container, false);
        bindTouchLayout(normalBinding.rootLayout);
        normalBinding.micSeekBar.setOnTouchListener(touchListener);
        normalBinding.speakerSeekBar.setOnTouchListener(touchListener);
        return normalBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the binding chosen there is non-null here.
        if (fullScreen) {
            fullScreenBinding.setViewModel(volumeViewModel);
        } else  {
            normalBinding.setViewModel(volumeViewModel);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Window window = getDialog().getWindow();
        assert window != null;
        // Color 0 is fully transparent, leaving the full-screen layout to show its own background,
        // while the normal dialog gets white. Dim 0 keeps the screen behind from being darkened.
        window.setBackgroundDrawable(new ColorDrawable(fullScreen ? 0 : Color.WHITE));
        window.setDimAmount(0);
        final DisplayMetrics m = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(m);
        android.view.WindowManager.LayoutParams p = window.getAttributes();
        if (!fullScreen) {
            // Sizes are fixed dp values converted to pixels, e.g. 296 dp at density 3 is 888 px.
            p.width = SystemTools.dp2px(getActivity(), 296 );
            p.height = SystemTools.dp2px(getActivity(), 140);
        } else {
            p.width = SystemTools.dp2px(getActivity(), 234);
            p.height = SystemTools.dp2px(getActivity(), 124);
        }
        // Top-left gravity makes x and y offsets from the top-left corner of the screen area.
        p.gravity = Gravity.START | Gravity.TOP;
        // place the dialog so its right edge lines up with the anchor
        p.x = anchorRight - p.width;
        // An anchorTop of -1 means bottom alignment: with anchorBottom 900 and a height of 420 px,
        // y is 480. Any other value puts the top edge at anchorTop.
        if (anchorTop == -1) {
            p.y = anchorBottom - p.height;
        } else {
            p.y = anchorTop;
        }
        window.setAttributes(p);
    }

    @Override
    protected void onHidden() {
        // The microphone event records getVolumeLevel, and the speaker event records
        // getVolumeMode.
        FirebaseAnalyticsUtils.getInstance().logEventWithNumber("detail", "change_microphone", "volume", volumeViewModel.getVolumeLevel().get());
        FirebaseAnalyticsUtils.getInstance().logEventWithNumber("detail", "change_speaker", "volume", volumeViewModel.getVolumeMode().get());
    }

}
