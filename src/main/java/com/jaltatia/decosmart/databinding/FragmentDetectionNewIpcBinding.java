/*
 * Holds the views of a detection settings screen that has a loading view, motion and person
 * checkboxes, a sensitivity seek bar and three labels, together with a DetectionSettingsViewModel,
 * a click listener and a seek-bar stop-tracking listener. A subclass resolves the views from the
 * inflated layout and hands them to the constructor, which stores them in final fields. The
 * setters are abstract, and each getter returns its protected field, so a subclass must assign
 * that field in its setter for the getter to see the value.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.SeekBarBindingAdapter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.detection.DetectionSettingsViewModel;
import com.jaltatia.widget.loading.LoadingView;

public abstract class FragmentDetectionNewIpcBinding extends ViewDataBinding {
    public final FrameLayout detectionFrame;

    public final LoadingView loadingView;

    public final CheckBox motionCheckBox;

    public final CheckBox personCheckBox;

    public final TextView noPreviewNote;

    public final LinearLayout mdRegionEntrance;

    public final SeekBar sensitivitySeekBar;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final FrameLayout settingAreaContainer;

    public final ImageView settingAreaIcon;

    public final LinearLayout settingAreaLayout;

    /**
     * Stays null until a subclass's setViewModel stores a model, and getViewModel returns it as
     * is.
     */
    protected DetectionSettingsViewModel viewModel;

    protected View.OnClickListener listener;

    protected SeekBarBindingAdapter.OnStopTrackingTouch stopTrackingListener;

    /**
     * _localFieldCount sizes the base class's table of watched observables. The remaining
     * arguments are stored in the same order they are received.
     */
    protected FragmentDetectionNewIpcBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout detectionFrame, LoadingView loadingView, CheckBox motionCheckBox, CheckBox personCheckBox, TextView noPreviewNote, LinearLayout mdRegionEntrance, SeekBar sensitivitySeekBar, TextView firstLabel, TextView secondLabel, TextView thirdLabel, FrameLayout settingAreaContainer, ImageView settingAreaIcon, LinearLayout settingAreaLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detectionFrame = detectionFrame;
        this.loadingView = loadingView;
        this.motionCheckBox = motionCheckBox;
        this.personCheckBox = personCheckBox;
        this.noPreviewNote = noPreviewNote;
        this.mdRegionEntrance = mdRegionEntrance;
        this.sensitivitySeekBar = sensitivitySeekBar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.settingAreaContainer = settingAreaContainer;
        this.settingAreaIcon = settingAreaIcon;
        this.settingAreaLayout = settingAreaLayout;
    }

    /**
     * The implementation must store the model in the protected field; otherwise getViewModel keeps
     * returning the old value.
     */
    public abstract void setViewModel(DetectionSettingsViewModel viewModel);
    public DetectionSettingsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * One listener object serves every clickable view that the implementation attaches it to, so
     * it must tell them apart by the View it receives.
     */
    public abstract void setListener(View.OnClickListener listener);
    public View.OnClickListener getListener() {
        return listener;
    }

    /**
     * Only the stop-tracking callback is exposed here, so callers receive the seek-bar value once,
     * when the user releases the thumb.
     */
    public abstract void setStopTrackingListener(SeekBarBindingAdapter.OnStopTrackingTouch stopTrackingListener);
    public SeekBarBindingAdapter.OnStopTrackingTouch getStopTrackingListener() {
        return stopTrackingListener;
    }
}
