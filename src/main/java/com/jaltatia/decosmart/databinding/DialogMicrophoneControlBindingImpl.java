/*
 * Binds the microphone dialog in both directions. The view model's volume level and the
 * recommendVisible flag flow into the seek bar and the recommendation text, and seek bar changes
 * flow back through two inverse listeners. Setters and observable callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock and
 * refreshes only the views whose inputs changed. recommendVisible is observed from its setter, but
 * the volume ObservableInt is registered only inside executeBindings.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.play.ui.CameraAudioDialogFragment;
import com.jaltatia.decosmart.newipc.widget.progressbar.MultiColorSeekBarBindingAdapter;

public class DialogMicrophoneControlBindingImpl extends DialogMicrophoneControlBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
    }
    // variables
    private android.databinding.InverseBindingListener recommendTextandroidVisibilityAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // reads the recommend state back from volumeSeekBar
            boolean vmRecommendVisible = MultiColorSeekBarBindingAdapter.isAboveThreshold(volumeSeekBar);
            // localize variables for thread safety
            ObservableBoolean recommendVisible = mRecommendVisible;
            // Nothing is written when no recommendVisible has been set. Otherwise a changed value
            // reaches onChangeRecommendVisible, which marks bit 0x1.
            boolean recommendVisibleJavaLangObjectNull = false;
            recommendVisibleJavaLangObjectNull = (recommendVisible) != (null);
            if (recommendVisibleJavaLangObjectNull) {
                recommendVisible.set(vmRecommendVisible);
            }
        }
    };
    private android.databinding.InverseBindingListener volumeSeekBarvalueAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // reads the value back from volumeSeekBar into the view model's volume level
            int volume = MultiColorSeekBarBindingAdapter.getProgress(volumeSeekBar);
            ObservableInt vmVolume = null;
            CameraAudioDialogFragment.ViewModel vmViewModel = mViewModel;

            // The view model and its volume level must both be non-null, or the seek bar's value
            // is dropped. A stored value comes back as bit 0x2 through onChangeVolume.
            if (vmViewModel != null) {
                vmVolume = vmViewModel.getVolumeLevel();

                if (vmVolume != null) {
                    vmVolume.set(volume);
                }
            }
        }
    };

    // StateFields
    private long mDirtyFlags = -1;
    public DialogMicrophoneControlBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // There are four slots: the root layout, the recommendation text, the seek bar, and the
        // title found by R.id.title.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }
    private DialogMicrophoneControlBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // There are two local field slots: 0 for recommendVisible and 1 for the view model's
        // volume ObservableInt.
        super(_bindingComponent, _root, 2
            , (com.jaltatia.decosmart.newipc.widget.touchlayout.TouchListenerConstraintLayout) _bindings[0]
            , (android.widget.TextView) _bindings[1]
            , (com.jaltatia.decosmart.newipc.widget.progressbar.MultiColorSeekBar) _bindings[2]
            , (android.widget.TextView) _bindings[3]
            );
        this.rootLayout.setTag(null);
        this.recommendText.setTag(null);
        this.volumeSeekBar.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 is recommendVisible, 0x2 is the volume value, 0x4 is viewModel and 0x8
                // is full rebind. 0x8 falls in every mask that executeBindings tests, so it alone
                // refreshes all views and attaches the listeners.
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
        // Unknown ids return false. 59 and 26 are the ids each setter passes to
        // notifyPropertyChanged.
        if (59 == variableId) {
            setRecommendVisible((ObservableBoolean) variable);
        }
        else if (26 == variableId) {
            setViewModel((com.jaltatia.decosmart.newipc.play.ui.CameraAudioDialogFragment.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecommendVisible(ObservableBoolean RecommendVisible) {
        // Observes the new ObservableBoolean as local field 0 so that its changes reach
        // onFieldChange.
        updateRegistration(0, RecommendVisible);
        this.mRecommendVisible = RecommendVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.decosmart.newipc.play.ui.CameraAudioDialogFragment.ViewModel ViewModel) {
        // The view model itself is not observed. Marking 0x4 makes executeBindings re-read its
        // volume level and move the field 1 registration to that level.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecommendVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVolume((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecommendVisible(ObservableBoolean RecommendVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVolume(android.databinding.ObservableInt Volume, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // localize variables for thread safety
        // recommendVisible
        ObservableBoolean recommendVisible = mRecommendVisible;
        // vm
        CameraAudioDialogFragment.ViewModel vm = mViewModel;
        // recommendVisible.get()
        boolean recommendVisibleGet = false;
        // recommendVisible.get() ? View.VISIBLE : View.INVISIBLE
        int recommendVisibleGetViewVISIBLEViewINVISIBLE = 0;
        // vm.getVolumeLevel().get()
        int vmGetVolumeLevelGet = 0;
        // vm.getVolumeLevel()
        ObservableInt vmGetVolumeLevel = null;

        // Mask 0x9 means recommendVisible changed or a full rebind is due. Example: true gives
        // View.VISIBLE; false or a null ObservableBoolean gives View.INVISIBLE.
        boolean dirtyFlagsRecommendVisible = (dirtyFlags & 0x9L) != 0;
        if (dirtyFlagsRecommendVisible) {
                    // read recommendVisible.get()
                    recommendVisibleGet = (recommendVisible != null) ? recommendVisible.get() : false;
                // Bits 0x20 and 0x10 are set only in the local copy, one for each branch of the
                // visibility choice.
                if((dirtyFlags & 0x9L) != 0) {
                	if(recommendVisibleGet) {
                			dirtyFlags |= 0x20L;
                	}
                	else {
                			dirtyFlags |= 0x10L;
                	}
                }
                    // read recommendVisible.get() ? View.VISIBLE : View.INVISIBLE
                    recommendVisibleGetViewVISIBLEViewINVISIBLE = recommendVisibleGet ? View.VISIBLE : View.INVISIBLE;
        }
        // Mask 0xe covers the volume value, the view model and a full rebind, so both replacing
        // the view model and changing its level land here.
        boolean dirtyFlagsVm = (dirtyFlags & 0xeL) != 0;
        if (dirtyFlagsVm) {
                    if (vm != null) {
                        // read vm.getVolumeLevel()
                        vmGetVolumeLevel = vm.getVolumeLevel();
                    }
                    // This runs even when the level is null, so the previous ObservableInt is no
                    // longer tracked after the view model is cleared or replaced.
                    updateRegistration(1, vmGetVolumeLevel);
                    if (vmGetVolumeLevel != null) {
                        // read vm.getVolumeLevel().get()
                        vmGetVolumeLevelGet = vmGetVolumeLevel.get();
                    }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.recommendText.setVisibility(recommendVisibleGetViewVISIBLEViewINVISIBLE);
            // The same flag sets the seek bar's above-threshold state, which keeps the seek bar
            // and the text in step.
            MultiColorSeekBarBindingAdapter.setAboveThreshold(this.volumeSeekBar, recommendVisibleGet);
        }
        if (dirtyFlagsVm) {
            // With no view model or no volume level, the progress is set to 0.
            MultiColorSeekBarBindingAdapter.setProgress(this.volumeSeekBar, vmGetVolumeLevelGet);
        }
        // The listeners are attached only on a full rebind, not on every change.
        if ((dirtyFlags & 0x8L) != 0) {
            MultiColorSeekBarBindingAdapter.bindAttrsChangedListener(this.volumeSeekBar, volumeSeekBarvalueAttrChanged, recommendTextandroidVisibilityAttrChanged);
        }
    }
}
