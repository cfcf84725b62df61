/*
 * Binds a LiveData sensitivity level to a seek bar and three labels, and attaches a stop-tracking
 * callback to the seek bar. Bit 0x1 marks a new or changed LiveData value, 0x2 a new callback and
 * 0x4 a full rebind. executeBindings sets the progress to the current level and colours the off,
 * middle or max label with faded_blue when the level is exactly 0, 50 or 100. The callback is
 * wrapped in OnStopTrackingTouchImpl, which is created once and then reused.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.LiveData;
import android.view.View;

import com.jaltatia.decosmart.R;

public class ViewCloudTerraceControlSensitivityPanelBindingImpl extends ViewCloudTerraceControlSensitivityPanelBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, all five views are found through binding tags.
        sViewsWithIds = null;
    }
    // variables
    private OnStopTrackingTouchImpl mStopTrackingListenerOnStopTrackingTouchAndroi;

    public ViewCloudTerraceControlSensitivityPanelBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 5 slots: 0 the root card, 1 offLabel, 2 midLabel, 3 maxLabel, 4 the
        // seek bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewCloudTerraceControlSensitivityPanelBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, for the sensitivity LiveData.
        super(bindingComponent, root, 1
            , (com.jaltatia.decosmart.newipc.widget.touchlayout.TouchListenerCardView) bindings[0]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.cardView.setTag(null);
        this.sensitivitySeekBar.setTag(null);
        this.maxLabel.setTag(null);
        this.offLabel.setTag(null);
        this.midLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies both masks 0x5 and 0x6, so a full rebind refreshes progress,
                // colours and the callback.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 30 goes to setSensitivity and 42 to setStopTrackingListener; any other id returns
        // false.
        if (30 == variableId) {
            setSensitivity((LiveData<Integer>) variable);
        }
        else if (42 == variableId) {
            setStopTrackingListener((android.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSensitivity(LiveData<Integer> Sensitivity) {
        // Registration comes first, so slot 0 switches to the new LiveData and the previous one
        // stops marking this binding dirty.
        updateLiveDataRegistration(0, Sensitivity);
        this.mSensitivity = Sensitivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setStopTrackingListener(android.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch StopTrackingListener) {
        this.mStopTrackingListener = StopTrackingListener;
        synchronized(this) {
            // 0x2 only meets mask 0x6, so swapping the callback leaves progress and label colours
            // alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSensitivity((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSensitivity(LiveData<Integer> Sensitivity, int fieldId) {
        // Shares bit 0x1 with setSensitivity, so a new LiveData and a new value in the same one
        // take the same path.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Integer> sensitivity = mSensitivity;
        android.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch stopTrackingListener = mStopTrackingListener;
        int sensitivityValue = 0;
        int maxLabelColor = 0;
        int offLabelColor = 0;
        int midLabelColor = 0;
        OnStopTrackingTouchImpl stopTrackingListenerOnStopTrackingTouch = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // read sensitivity.getValue()
                sensitivityValue = safeUnbox(sensitivity != null ? sensitivity.getValue() : null);
                // Exact matches only: 50 highlights midLabel and greys the other two, while 75
                // highlights none.
                boolean sensitivityIsCenter = sensitivityValue == 50;
                boolean sensitivityIsMax = sensitivityValue == 100;
                boolean sensitivityIsOff = sensitivityValue == 0;

                        if((dirtyFlags & 0x5L) != 0) {
                            if(sensitivityIsCenter) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }
                        if((dirtyFlags & 0x5L) != 0) {
                            if(sensitivityIsMax) {
                                    dirtyFlags |= 0x10L;
                            }
                            else {
                                    dirtyFlags |= 0x8L;
                            }
                        }
                        if((dirtyFlags & 0x5L) != 0) {
                            if(sensitivityIsOff) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }

                        // the label matching the current level is highlighted
                        midLabelColor = ((sensitivityIsCenter) ? (getColorFromResource(this.midLabel, R.color.faded_blue)) : (getColorFromResource(this.midLabel, R.color.common_text_color)));
                        maxLabelColor = ((sensitivityIsMax) ? (getColorFromResource(this.maxLabel, R.color.faded_blue)) : (getColorFromResource(this.maxLabel, R.color.common_text_color)));
                        offLabelColor = ((sensitivityIsOff) ? (getColorFromResource(this.offLabel, R.color.faded_blue)) : (getColorFromResource(this.offLabel, R.color.common_text_color)));
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A null callback leaves the local null, so the adapter below gets no
                // stop-tracking callback.
                if (stopTrackingListener != null) {
                    // read stopTrackingListener::onStopTrackingTouch
                    if (mStopTrackingListenerOnStopTrackingTouchAndroi == null) {
                        mStopTrackingListenerOnStopTrackingTouchAndroi = new OnStopTrackingTouchImpl();
                    }
                    // setValue returns the same wrapper each time, so a new callback changes only
                    // what the wrapper forwards to.
                    stopTrackingListenerOnStopTrackingTouch = mStopTrackingListenerOnStopTrackingTouchAndroi.setValue(stopTrackingListener);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.sensitivitySeekBar, sensitivityValue);
            this.maxLabel.setTextColor(maxLabelColor);
            this.offLabel.setTextColor(offLabelColor);
            this.midLabel.setTextColor(midLabelColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the stop-tracking callback is passed; there is no progress-changed or inverse
            // listener, so dragging the bar never writes back into the LiveData, and the level
            // changes only through whatever the callback does.
            android.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.sensitivitySeekBar, (android.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, stopTrackingListenerOnStopTrackingTouch, (android.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged)null, (android.databinding.InverseBindingListener)null);
        }
    }
    /**
     * Forwards onStopTrackingTouch to the stored callback.
     */
    public static class OnStopTrackingTouchImpl implements android.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch {
        private android.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch value;
        public OnStopTrackingTouchImpl setValue(android.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch value) {
            this.value = value;
            // Returns null for a null callback so the caller passes null to the adapter rather
            // than a wrapper that has nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onStopTrackingTouch(android.widget.SeekBar arg0) {
            this.value.onStopTrackingTouch(arg0);
        }
    }
    // dirty flag: 0x1 sensitivity, 0x2 stopTrackingListener, 0x4 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
