/*
 * Binds the alarm-sound screen to an AlarmSettingViewModel: the loading indicator follows
 * viewModel.loading, and the RadioGroup receives the supplied checked-change listener. The setters
 * and the loading callback OR bits into mDirtyFlags under the lock: 0x1 for loading in slot 0, 0x2
 * for listener, 0x4 for viewModel and 0x8 for full invalidation. executeBindings snapshots and
 * clears those bits. It re-reads loading only when 0x1, 0x4 or 0x8 is set, and reattaches the
 * listener only when 0x2 or 0x8 is set.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltatia.decosmart.R;

public class ActivityAlarmSoundBindingImpl extends ActivityAlarmSoundBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The toolbar and the two radio buttons are found by id into slots 3–5. Slots 0–2 (root,
        // radioGroup, loadingView) are filled by mapBindings without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.alarm, 4);
        sViewsWithIds.put(R.id.notice, 5);
    }
    private final FrameLayout rootLayout;

    public ActivityAlarmSoundBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAlarmSoundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, because only viewModel.loading is registered.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[4]
            , (com.jaltatia.widget.loading.LoadingView) bindings[2]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[1]
            , (android.support.v7.widget.Toolbar) bindings[3]
            );
        this.loadingView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioGroup.setTag(null);
        // invalidateAll comes after every view is assigned, so the first pass can touch all of
        // them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks tested by executeBindings (0xd and 0xa), so it forces both
                // the loading visibility and the listener to be applied.
                mDirtyFlags = 0x8L;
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
        // These are the same generated ids the alarm-setting binding uses: 2 for listener, 26 for
        // viewModel. Any other id returns false.
        if (2 == variableId) {
            setListener((android.widget.RadioGroup.OnCheckedChangeListener) variable);
        }
        else if (26 == variableId) {
            setViewModel((com.jaltatia.decosmart.newipc.detection.AlarmSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(android.widget.RadioGroup.OnCheckedChangeListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x2 affects only the RadioGroup listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.decosmart.newipc.detection.AlarmSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 triggers only the loading re-read and re-registration; the listener is left
            // alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds viewModel.loading, registered in executeBindings; any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onPlayingChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onPlayingChanged(android.databinding.ObservableBoolean ViewModelPlaying, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableBoolean.set reports. Other ids return
        // false and schedule nothing.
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
            // Clearing under the lock means a change that arrives mid-pass sets new bits and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoading = false;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        android.widget.RadioGroup.OnCheckedChangeListener listener = this.listener;
        com.jaltatia.decosmart.newipc.detection.AlarmSettingViewModel viewModel = this.viewModel;

        // 0xd = 0x8 | 0x4 | 0x1. Example: setViewModel alone gives 0x4, which enters here and
        // registers the new model's loading field. The view then becomes VISIBLE if loading is
        // true; a null view model registers null and yields GONE.
        if ((dirtyFlags & 0xdL) != 0) {

                // read ViewModel.loading
                ObservableBoolean viewModelLoadingField = viewModel != null ? viewModel.loading : null;
                updateRegistration(0, viewModelLoadingField);
                if (viewModelLoadingField != null) {
                    viewModelLoading = viewModelLoadingField.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelLoading) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read ViewModel.loading ? View.VISIBLE : View.GONE
            viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoading) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.loadingView.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // 0xa = 0x8 | 0x2. The null second argument installs no attribute-change listener on
            // the group.
            android.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, listener, null);
        }
    }
    /**
     * Every bit is set at construction, and the constructor's invalidateAll replaces them with
     * 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
