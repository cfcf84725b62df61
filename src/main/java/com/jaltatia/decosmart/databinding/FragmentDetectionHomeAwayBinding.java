/*
 * Holds the views of a home/away detection settings screen and the three values bound to it: a
 * detection settings view model, one click listener and a seek-bar stop-tracking listener. A
 * subclass resolves the views from the inflated layout and passes them to the constructor, which
 * stores them in final fields. Each setter is abstract, and the subclass must write the protected
 * field itself, because each getter only returns that field.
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

import com.jaltatia.decosmart.newipc.detection.DetectionSettingsHomeAwayViewModel;

public abstract class FragmentDetectionHomeAwayBinding extends ViewDataBinding {
    public final FrameLayout detectionFrame;

    public final CheckBox homeCheckBox;

    public final CheckBox awayCheckBox;

    public final TextView noPreviewNote;

    public final LinearLayout mdRegionEntrance;

    public final SeekBar sensitivitySeekBar;

    public final TextView homeLabel;

    public final TextView awayLabel;

    public final TextView sensitivityLabel;

    public final FrameLayout settingAreaContainer;

    public final ImageView settingAreaIcon;

    public final LinearLayout settingAreaLayout;

    /**
     * Written only by the subclass's setViewModel; getViewModel returns null until that setter has
     * run.
     */
    protected DetectionSettingsHomeAwayViewModel viewModel;

    protected View.OnClickListener listener;

    protected SeekBarBindingAdapter.OnStopTrackingTouch stopTrackingListener;

    /**
     * _localFieldCount is how many observables the base class can watch for this layout;
     * FragmentDetectionHomeAwayBindingImpl passes 4, one slot for each observable view-model field
     * it registers.
     */
    protected FragmentDetectionHomeAwayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout detectionFrame, CheckBox homeCheckBox, CheckBox awayCheckBox, TextView noPreviewNote, LinearLayout mdRegionEntrance, SeekBar sensitivitySeekBar, TextView homeLabel, TextView awayLabel, TextView sensitivityLabel, FrameLayout settingAreaContainer, ImageView settingAreaIcon, LinearLayout settingAreaLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detectionFrame = detectionFrame;
        this.homeCheckBox = homeCheckBox;
        this.awayCheckBox = awayCheckBox;
        this.noPreviewNote = noPreviewNote;
        this.mdRegionEntrance = mdRegionEntrance;
        this.sensitivitySeekBar = sensitivitySeekBar;
        this.homeLabel = homeLabel;
        this.awayLabel = awayLabel;
        this.sensitivityLabel = sensitivityLabel;
        this.settingAreaContainer = settingAreaContainer;
        this.settingAreaIcon = settingAreaIcon;
        this.settingAreaLayout = settingAreaLayout;
    }

    /**
     * The implementation must store the value, mark the view-model bits dirty and schedule a
     * rebind, so that the views reflect the new model.
     */
    public abstract void setViewModel(DetectionSettingsHomeAwayViewModel viewModel);

    public DetectionSettingsHomeAwayViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The same listener object is meant for several clickable views, so it tells them apart by the
     * View it receives.
     */
    public abstract void setListener(View.OnClickListener listener);

    public View.OnClickListener getListener() {
        return listener;
    }

    /**
     * Only the stop-tracking callback is exposed, so code that needs the final seek-bar value
     * reads it when the user releases the thumb.
     */
    public abstract void setStopTrackingListener(SeekBarBindingAdapter.OnStopTrackingTouch stopTrackingListener);

    public SeekBarBindingAdapter.OnStopTrackingTouch getStopTrackingListener() {
        return stopTrackingListener;
    }
}
