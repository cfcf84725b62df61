/*
 * Keeps the speaker and mic seek bars of the full-screen volume dialog in step with two
 * ObservableInt values of CameraAudioDialogFragment.ViewModel, in both directions. Model-to-view
 * runs through mDirtyFlags: setViewModel and notifications from the registered ints raise bits and
 * request a rebind. executeBindings consumes the bits, re-reads and re-registers the affected
 * ints, and sets bar progress. View-to-model runs through two InverseBindingListeners, attached on
 * passes that carry the initial-binding bit, which copy a bar's progress into its int. The wiring
 * matches DialogVolumeControlBindingImpl, except that the root view is touchLayout.
 */
package com.jaltatia.decosmart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;

public class DialogVolumeControlFullScreenBindingImpl extends DialogVolumeControlFullScreenBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the two text labels are found by id, at slots 3 and 4; the root and both bars
        // occupy slots 0 to 2.
        sViewsWithIds.put(R.id.textView5, 3);
        sViewsWithIds.put(R.id.textView3, 4);
    }
    // listeners
    private android.databinding.InverseBindingListener speakerVolumeListener;
    /**
     * Copies micSeekBar progress into getVolumeMode(); the speaker listener above copies into
     * getVolumeLevel().
     */
    private android.databinding.InverseBindingListener micVolumeListener;

    public DialogVolumeControlFullScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogVolumeControlFullScreenBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot count 2 covers one registration per ObservableInt. bindings[2] is passed as
        // speakerSeekBar and bindings[1] as micSeekBar, so the slot order here decides which bar
        // drives which value.
        super(bindingComponent, root, 2
            , (com.jaltatia.decosmart.newipc.widget.touchlayout.TouchListenerConstraintLayout) bindings[0]
            , (android.widget.SeekBar) bindings[2]
            , (android.widget.SeekBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.touchLayout.setTag(null);
        this.speakerSeekBar.setTag(null);
        this.micSeekBar.setTag(null);
        setRootTag(root);
        // listeners
        speakerVolumeListener = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // progress callback
                int progress = speakerSeekBar.getProgress();
                // viewModel
                com.jaltatia.decosmart.newipc.play.ui.CameraAudioDialogFragment.ViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // A null view model or a null int means the new position is not recorded.
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getVolumeLevel()
                    android.databinding.ObservableInt viewModelGetVolumeLevelInt0 = viewModel.getVolumeLevel();
                    boolean viewModelGetVolumeLevelInt0JavaLangObjectNull = (viewModelGetVolumeLevelInt0) != (null);
                    if (viewModelGetVolumeLevelInt0JavaLangObjectNull) {
                        // Setting the int fires slot 0 and raises flag 0x1; the follow-up pass
                        // pushes the same value back into the bar.
                        viewModelGetVolumeLevelInt0.set(((int) (progress)));
                    }
                }
            }
        };
        micVolumeListener = new android.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // progress callback
                int progress = micSeekBar.getProgress();
                // viewModel
                com.jaltatia.decosmart.newipc.play.ui.CameraAudioDialogFragment.ViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                // Mirror of the speaker path, using slot 1 and flag 0x2.
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getVolumeMode()
                    android.databinding.ObservableInt viewModelGetVolumeModeInt0 = viewModel.getVolumeMode();
                    boolean viewModelGetVolumeModeInt0JavaLangObjectNull = (viewModelGetVolumeModeInt0) != (null);
                    if (viewModelGetVolumeModeInt0JavaLangObjectNull) {
                        viewModelGetVolumeModeInt0.set(((int) (progress)));
                    }
                }
            }
        };
        // Replaces the all-ones start flags with 0x8 and schedules the first pass; both bar masks
        // include 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 26 feeds setViewModel; any other id is reported back as not handled.
        if (26 == variableId) {
            setViewModel((com.jaltatia.decosmart.newipc.play.ui.CameraAudioDialogFragment.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.jaltatia.decosmart.newipc.play.ui.CameraAudioDialogFragment.ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x4 belongs to both 0xd and 0xe, so the next pass re-reads and re-registers
            // both ints but leaves the listeners as they are.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for the level int, 1 for the
        // mode int.
        switch (localFieldId) {
        case 0 :
            return onSpeakerVolumeChanged((android.databinding.ObservableInt) object, fieldId);
        case 1 :
            return onMicVolumeChanged((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onSpeakerVolumeChanged(android.databinding.ObservableInt SpeakerVolume, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMicVolumeChanged(android.databinding.ObservableInt MicVolume, int fieldId) {
        // Only field id 0, which ObservableInt uses for a change of its value, marks the mode flag
        // and asks for a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The lock guards the hand-off: bits raised while this pass runs survive in
            // mDirtyFlags for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableInt viewModelGetVolumeLevelInt0 = null;
        // viewModel.getVolumeLevel().get()
        int viewModelGetVolumeLevelInt0Get = 0;
        // viewModel.getVolumeMode().get()
        int viewModelGetVolumeModeInt0Get = 0;
        android.databinding.ObservableInt viewModelGetVolumeModeInt0 = null;
        // viewModel
        com.jaltatia.decosmart.newipc.play.ui.CameraAudioDialogFragment.ViewModel viewModel = mViewModel;

        // Bars are refreshed independently: 0xd is 0x1 | 0x4 | 0x8 and 0xe is 0x2 | 0x4 | 0x8.
        // Example: a new view model alone gives flags 0x4, which passes both masks, so both ints
        // are read and both bars are updated.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getVolumeLevel()
                            viewModelGetVolumeLevelInt0 = viewModel.getVolumeLevel();
                        }
                        // Re-registers slot 0 on every speaker refresh, so the int of a replaced
                        // view model is the one observed; with a null model the slot observes
                        // nothing.
                        updateRegistration(0, viewModelGetVolumeLevelInt0);

                    if (viewModelGetVolumeLevelInt0 != null) {
                        // read viewModel.getVolumeLevel().get()
                        viewModelGetVolumeLevelInt0Get = viewModelGetVolumeLevelInt0.get();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getVolumeMode()
                            viewModelGetVolumeModeInt0 = viewModel.getVolumeMode();
                        }
                        updateRegistration(1, viewModelGetVolumeModeInt0);

                    // The mode value stays 0 when the view model or its int is null.
                    if (viewModelGetVolumeModeInt0 != null) {
                        // read viewModel.getVolumeMode().get()
                        viewModelGetVolumeModeInt0Get = viewModelGetVolumeModeInt0.get();
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
                android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.speakerSeekBar, viewModelGetVolumeLevelInt0Get);
        }
        // Listeners are attached only when 0x8 is set; the three plain SeekBar callbacks are
        // passed as null.
        if ((dirtyFlags & 0x8L) != 0) {
                android.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.speakerSeekBar, (android.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch )null, (android.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch )null, (android.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged )null, speakerVolumeListener);
                android.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.micSeekBar, (android.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch )null, (android.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch )null, (android.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged )null, micVolumeListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.micSeekBar, viewModelGetVolumeModeInt0Get);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.getVolumeLevel()
        0x2L: viewModel.getVolumeMode()
        0x4L: viewModel
        0x8L: initial binding
    */
}
