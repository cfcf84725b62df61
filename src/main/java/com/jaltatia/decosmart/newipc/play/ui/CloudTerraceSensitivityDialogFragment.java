/*
 * Shows a small white, undimmed sensitivity panel whose right edge lines up with a point taken
 * from an anchor view. The caller must call setSensitivityInterface, which seeds the sensitivity
 * LiveData from getCurrentSensitivity. The caller should also call updateAnchor before the dialog
 * starts, so onStart can place the window. Label clicks and the seek bar only change that
 * LiveData, which the data-bound layout displays, and the host hears the value only when the
 * dialog pauses.
 */
package com.jaltatia.decosmart.newipc.play.ui;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.utils.LiveDataUtils;
import com.jaltatia.decosmart.common.utils.SystemTools;
import com.jaltatia.decosmart.databinding.ViewCloudTerraceControlSensitivityPanelBinding;

/**
 * Sensitivity panel with three levels, 0, 50 and 100, chosen by the labels or by a seek bar that
 * snaps on release. The chosen value is reported through SensitivityInterface from onPause().
 */
public class CloudTerraceSensitivityDialogFragment extends DialogFragment {
    /**
     * Public tag string, the class's simple name.
     */
    public static final String className = CloudTerraceSensitivityDialogFragment.class.getSimpleName();

    /**
     * Holds the current level and is bound into the layout in onCreateView. Clicks and the seek
     * bar write 0, 50 or 100, while the starting value is whatever the host's
     * getCurrentSensitivity returns.
     */
    public final MutableLiveData<Integer> sensitivity = new MutableLiveData<>();

    /**
     * Both stay -1 until updateAnchor runs. Without it onStart places the window at x = -1 - width,
     * which is off the left edge.
     */
    private int anchorY = -1;
    private int anchorX = -1;
    ViewCloudTerraceControlSensitivityPanelBinding binding;
    private SensitivityInterface sensitivityInterface;
    private View.OnTouchListener dispatchEventListener;

    public static CloudTerraceSensitivityDialogFragment newInstance() {
        return new CloudTerraceSensitivityDialogFragment();
    }

    public void setSensitivityInterface(SensitivityInterface sensitivityInterface) {
        this.sensitivityInterface = sensitivityInterface;
        // getCurrentSensitivity is called at once, so the argument can't be null. From here on the
        // LiveData holds a value, which onPause needs when it unboxes it.
        sensitivity.setValue(sensitivityInterface.getCurrentSensitivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates attached to the container and returns the root; if DataBindingUtil gives null,
        // no view is created.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_cloud_terrace_control_sensitivity_panel, container, true);
        if (binding != null) {
            binding.setLifecycleOwner(this);
            binding.setSensitivity(sensitivity);
            binding.offLabel.setOnClickListener(this::onLowClick);
            binding.midLabel.setOnClickListener(this::onMediumClick);
            binding.maxLabel.setOnClickListener(this::onHighClick);
            binding.setStopTrackingListener(this::onSeekBarStopTracking);
            // A touch listener set before the view exists is applied here, and
            // setDispatchEventListener covers the case where the binding already exists.
            if (dispatchEventListener != null) {
                binding.cardView.setDispatchEventListener(dispatchEventListener);
            }
            return binding.getRoot();
        } else return null;
    }

    private void onLowClick(View view) {
        sensitivity.setValue(0);
    }

    private void onMediumClick(View view) {
        sensitivity.setValue(50);
    }

    private void onHighClick(View view) {
        sensitivity.setValue(100);
    }

    // 仅在拖动结束时调用
    private void onSeekBarStopTracking(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Snaps the released position: above 66 goes to 100, 34 to 66 goes to 50, and the rest
        // goes to 0. Each branch is skipped when the stored value already equals the raw progress.
        // For example, progress 50 with 50 stored sets nothing, while progress 70 with 50 stored
        // sets 100.
        if (progress > 66 && !LiveDataUtils.isValueEqual(sensitivity, progress))
            sensitivity.setValue(100);
        else if (progress > 33 && !LiveDataUtils.isValueEqual(sensitivity, progress))
            sensitivity.setValue(50);
        else if (!LiveDataUtils.isValueEqual(sensitivity, progress))
            sensitivity.setValue(0);
    }

    public void updateAnchor(View anchorView, int horizontalOffset, int verticalOffset) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // anchorX is the anchor's right edge on screen plus horizontalOffset, and onStart
        // subtracts the window width so the panel's right edge sits there. For example, an anchor
        // at 900 px that is 60 px wide, with offset -20, gives anchorX 940.
        anchorX = location[0] + horizontalOffset + anchorView.getWidth();
        anchorY = location[1] + verticalOffset;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();

        assert window != null;
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setDimAmount(0f);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = SystemTools.dp2px(getActivity(), 296);
        params.height = SystemTools.dp2px(getActivity(), 140);
        params.gravity = Gravity.START | Gravity.TOP;

        // With START|TOP gravity, x and y place the window's top-left corner.
        params.x = anchorX - params.width;
        params.y = anchorY;
        window.setAttributes(params);
    }

    public void setDispatchEventListener(View.OnTouchListener listener) {
        this.dispatchEventListener = listener;
        if (binding != null)
            binding.cardView.setDispatchEventListener(this.dispatchEventListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reported on each pause rather than on each change, so the host gets the last value when
        // the panel goes away.
        if (sensitivityInterface != null)
            sensitivityInterface.onSensitivityChanged(sensitivity.getValue());
    }

    public interface SensitivityInterface {
        void onSensitivityChanged(int sensitivity);
        int getCurrentSensitivity();
    }
}
