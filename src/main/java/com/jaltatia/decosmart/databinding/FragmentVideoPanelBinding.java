/*
 * Stores the text views and ConstraintLayout guidelines handed to the constructor and keeps six
 * variables in protected fields. Each variable has an abstract setter, so a concrete subclass
 * decides how a new value marks the binding dirty. Each variable also has a getter that returns
 * the last stored value.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.play.viewModel.LensMaskViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoControlPanelViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;

/**
 * Base binding for the video control panel. It exposes text views and guidelines and holds two
 * MutableLiveData<Boolean> variables, a click listener and three view models.
 */
public abstract class FragmentVideoPanelBinding extends ViewDataBinding {
    // fields
    public final TextView titleText;
    public final TextView timeText;
    public final TextView speedText;
    public final TextView statusText;
    /**
     * The five Guideline fields only fix positions within the ConstraintLayout; they display
     * nothing themselves.
     */
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final Guideline centerGuideline;
    public final TextView alertText;
    public final TextView zoomText;
    public final TextView timerText;
    public final TextView infoText;
    public final TextView hintText;
    // variables
    protected MutableLiveData<Boolean> disabled;
    protected MutableLiveData<Boolean> updating;
    protected View.OnClickListener listener;
    /**
     * Three view models; which panel views each one drives is decided by the subclass's binding
     * expressions.
     */
    protected LensMaskViewModel lensVM;
    protected VideoPlayViewModel playVM;
    protected VideoControlPanelViewModel panelVM;
    /**
     * Abstract: a concrete subclass supplies this setter and any dirty marking it needs.
     */
    public abstract void setUpdating(MutableLiveData<Boolean> updating);
    public MutableLiveData<Boolean> getUpdating() {
        return updating;
    }
    public abstract void setLensVM(LensMaskViewModel lensVM);
    public LensMaskViewModel getLensVM() {
        return lensVM;
    }
    public abstract void setPlayVM(VideoPlayViewModel playVM);
    public VideoPlayViewModel getPlayVM() {
        return playVM;
    }
    /**
     * Abstract like the other setters. The getter below returns the instance itself, not its
     * current Boolean value.
     */
    public abstract void setDisabled(MutableLiveData<Boolean> disabled);
    public MutableLiveData<Boolean> getDisabled() {
        return disabled;
    }
    public abstract void setListener(View.OnClickListener listener);
    public View.OnClickListener getListener() {
        return listener;
    }
    public abstract void setPanelVM(VideoControlPanelViewModel panelVM);
    public VideoControlPanelViewModel getPanelVM() {
        return panelVM;
    }

    /**
     * Parameters arrive in the same order as the fields are declared, and each is stored
     * unchanged. localFieldCount is passed to ViewDataBinding as the number of observable slots a
     * subclass may register.
     */
    protected FragmentVideoPanelBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView titleText
        , TextView timeText
        , TextView speedText
        , TextView statusText
        , Guideline topGuideline
        , Guideline bottomGuideline
        , Guideline startGuideline
        , Guideline endGuideline
        , Guideline centerGuideline
        , TextView alertText
        , TextView zoomText
        , TextView timerText
        , TextView infoText
        , TextView hintText
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.titleText = titleText;
        this.timeText = timeText;
        this.speedText = speedText;
        this.statusText = statusText;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.centerGuideline = centerGuideline;
        this.alertText = alertText;
        this.zoomText = zoomText;
        this.timerText = timerText;
        this.infoText = infoText;
        this.hintText = hintText;
    }
}
