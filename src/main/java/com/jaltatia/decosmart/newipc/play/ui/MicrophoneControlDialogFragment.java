/*
 * Shows a small microphone volume panel built on CameraAudioDialogFragment, placed using the
 * anchor fields and touch handling that class provides. The layout binds a recommendation flag
 * and, after the activity is created, the inherited volumeViewModel. onHidden logs the volume
 * level chosen.
 */
package com.jaltatia.decosmart.newipc.play.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.analytics.FirebaseAnalyticsUtils;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.databinding.DialogMicrophoneControlBinding;

public class MicrophoneControlDialogFragment extends CameraAudioDialogFragment {

    private DialogMicrophoneControlBinding binding;
    /**
     * Starts true and is bound into the layout in onCreateView.
     */
    private ObservableBoolean recommendVisible = new ObservableBoolean(true);

    public static MicrophoneControlDialogFragment newInstance(boolean isFullScreen) {
        Bundle arguments = new Bundle();
        // Kept in the fragment arguments under isFullScreen, so it survives the fragment being
        // re-created.
        arguments.putBoolean("isFullScreen", isFullScreen);
        MicrophoneControlDialogFragment fragment = new MicrophoneControlDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_microphone_control, container, false);
        binding.setRecommendVisible(recommendVisible);
        // The title feature has to be requested before the dialog's content is shown, and calling
        // it in onCreateView meets that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        bindTouchLayout(binding.rootLayout);
        binding.volumeSeekBar.setOnTouchListener(touchListener);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Bound after super.onActivityCreated, so whatever the superclass sets up there comes
        // first.
        binding.setViewModel(volumeViewModel);
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();

        if (window != null) {
            Context context = window.getContext();
            window.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
            window.setDimAmount(0f);
            WindowManager.LayoutParams params = window.getAttributes();

            params.gravity = Gravity.START | Gravity.TOP;
            params.width = SystemTools.dp2px(context, 240);
            params.height = SystemTools.dp2px(context, 72);
            // The panel's right edge lines up with anchorRight. When anchorTop is -1, the bottom
            // edge sits at anchorBottom, so anchorBottom 1000 with a 216 px height gives y 784.
            // Otherwise the top edge is at anchorTop.
            params.x = anchorRight - params.width;
            if (anchorTop == -1) {
                params.y = anchorBottom - params.height;
            } else {
                params.y = anchorTop;
            }

            window.setAttributes(params);
        }
    }

    @Override
    protected void onHidden() {
        // Logs the volume level held at the moment the panel is hidden.
        FirebaseAnalyticsUtils.getInstance().logEventWithNumber("detail", "change_microphone", "volume", volumeViewModel.getVolumeLevel().get());
    }
}
