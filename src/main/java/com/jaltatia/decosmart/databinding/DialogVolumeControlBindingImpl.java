/*
 * Keeps the speaker and mic seek bars of a volume dialog in step with two ObservableInt values of
 * CameraAudioDialogFragment.ViewModel, in both directions. setViewModel and changes on the
 * registered ints raise bits in mDirtyFlags and request a rebind. executeBindings then consumes
 * those bits, re-reads and re-registers the affected ints, and sets each bar's progress. On passes
 * with the initial-binding bit it also attaches one InverseBindingListener per bar, which copies a
 * dragged bar's progress back into its int and so leads to another pass.
 */
package com.jaltatia.decosmart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;

public class DialogVolumeControlBindingImpl extends DialogVolumeControlBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns the two label ids to slots 3 and 4 of the bindings array; slots 0 to 2 hold the
     * views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView5, 3);
        sViewsWithIds.put(R.id.textView3, 4);
    }
    // listeners
    private android.databinding.InverseBindingListener speakerVolumeListener;
    /**
     * Listener for the mic bar; it writes into getVolumeMode(), while the speaker listener writes
     * into getVolumeLevel().
     */
    private android.databinding.InverseBindingListener micVolumeListener;

    public DialogVolumeControlBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogVolumeControlBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots: 0 for the level int and 1 for the mode int. The
        // speaker bar is bindings[2] and the mic bar is bindings[1]; swapping them would cross the
        // two bars.
        super(bindingComponent, root, 2
            , (com.jaltatia.decosmart.newipc.widget.touchlayout.TouchListenerConstraintLayout) bindings[0]
            , (android.widget.SeekBar) bindings[2]
            , (android.widget.SeekBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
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
                // With no view model, or no int behind it, the drag is not stored anywhere.
                if (viewModelJavaLangObjectNull) {
                    // viewModel.getVolumeLevel()
                    android.databinding.ObservableInt viewModelGetVolumeLevelInt0 = viewModel.getVolumeLevel();
                    boolean viewModelGetVolumeLevelInt0JavaLangObjectNull = (viewModelGetVolumeLevelInt0) != (null);
                    if (viewModelGetVolumeLevelInt0JavaLangObjectNull) {
                        // The set() notifies slot 0, so onSpeakerVolumeChanged raises 0x1 and the
                        // next pass writes this same progress back to the bar.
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
        // Narrows the all-ones start value to 0x8, which lies in both the 0xd and 0xe masks, so
        // the first pass fills both bars and attaches both listeners.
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
        // Only variable id 26 is handled, routed to setViewModel; other ids leave the binding
        // unchanged and return false.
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
            // 0x4 sits in both masks, so a new view model refreshes and re-registers both ints,
            // while the listeners stay attached since 0x8 is not raised.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls in executeBindings: 0 is the level int and 1
        // the mode int; other slots are ignored.
        switch (localFieldId) {
        case 0 :
            return onSpeakerVolumeChanged((android.databinding.ObservableInt) object, fieldId);
        case 1 :
            return onMicVolumeChanged((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onSpeakerVolumeChanged(android.databinding.ObservableInt SpeakerVolume, int fieldId) {
        // ObservableInt reports a change of its value with field id 0, the only id acted on here;
        // returning true tells the caller a rebind is due.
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
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for a later pass rather than being lost.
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

        // 0xf covers every flag, 0xd is 0x1, 0x4 and 0x8, and 0xe is 0x2, 0x4 and 0x8. Example:
        // flags 0x1 give 0x1 & 0xd = 0x1 and 0x1 & 0xe = 0, so only the speaker side runs.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getVolumeLevel()
                            viewModelGetVolumeLevelInt0 = viewModel.getVolumeLevel();
                        }
                        // Slot 0 now follows the int just read, or nothing when the view model is
                        // null, so set() calls on a replaced int still reach
                        // onSpeakerVolumeChanged.
                        updateRegistration(0, viewModelGetVolumeLevelInt0);

                    // Without a view model or int the value stays 0, so the speaker bar is set to
                    // 0.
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

                    if (viewModelGetVolumeModeInt0 != null) {
                        // read viewModel.getVolumeMode().get()
                        viewModelGetVolumeModeInt0Get = viewModelGetVolumeModeInt0.get();
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
                android.databinding.adapters.SeekBarBindingAdapter.setProgress(this.speakerSeekBar, viewModelGetVolumeLevelInt0Get);
        }
        // Only passes with 0x8, the first one and any after invalidateAll, attach the listeners;
        // just the inverse-binding callback is supplied, and the start, stop and progress
        // callbacks are null.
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
