/*
 * Binds the earphone-mode views to a VideoPlayViewModel and a click listener. Setters, and changes
 * in the two observed model fields (isVoiceCallConnected in slot 0 and callDuration in slot 1),
 * set bits in mDirtyFlags and ask for a rebind. executeBindings then clears the bits and updates
 * only the affected views. The status text shows the call duration while the call is connected and
 * a connecting string otherwise. The call button forwards clicks to the listener through a
 * reusable OnClickListenerImpl wrapper.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;

public class FragmentEarphoneModeBindingImpl extends FragmentEarphoneModeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id only take slots 3 to 5 of the bindings array. Slots 0 to 2 hold the
        // root, statusText and callButton, which get bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wave, 3);
        sViewsWithIds.put(R.id.default_contact_iv, 4);
        sViewsWithIds.put(R.id.textView6, 5);
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    private com.jaltatia.decosmart.databinding.FragmentEarphoneModeBindingImpl.OnClickListenerImpl mListenerImpl;

    public FragmentEarphoneModeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots cover indices 0 to 5. waveView, defaultContactIcon and titleText come from the
        // id map and receive no bound values here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentEarphoneModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 matches the two observable slots, 0 and 1, registered in
        // executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.jaltatia.decosmart.newipc.play.ui.WaterWaveView) bindings[3]
            );
        this.callButton.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-refresh bit. It is part of masks 0x14 and 0x1b, so the first pass
            // sets both the button listener and the status text.
            mDirtyFlags = 0x10L;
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
        // Ids 2 and 58 are the ones the setters below send through notifyPropertyChanged; any
        // other id returns false.
        if (2 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (58 == variableId) {
            setVideoPlayViewModel((com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(android.view.View.OnClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            // Bit 0x4 lies only in mask 0x14, so a new listener rebinds the call button without
            // touching the status text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setVideoPlayViewModel(com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel videoPlayViewModel) {
        this.videoPlayViewModel = videoPlayViewModel;
        synchronized(this) {
            // Bit 0x8 lies in mask 0x1b, so a new model makes the next pass re-read the connected
            // flag and, when it is true, the duration.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoPlayViewModelIsVoiceCallConnected((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVideoPlayViewModelCallDuration((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoPlayViewModelIsVoiceCallConnected(android.databinding.ObservableBoolean VideoPlayViewModelIsVoiceCallConnected, int fieldId) {
        // A fieldId of 0 means the whole value changed. Bit 0x1 brings back the status branch; for
        // example, the flag turning true replaces the connecting string with the duration.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideoPlayViewModelCallDuration(android.databinding.ObservableField<java.lang.String> VideoPlayViewModelCallDuration, int fieldId) {
        // Bit 0x2 is in mask 0x1b, so a new duration such as "00:06" makes the next pass re-read
        // the connected flag and, while it is true, write the new text.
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
            // The flags are taken and cleared together under the lock, so bits set by a later
            // setter or field change start a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = this.listener;
        com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel videoPlayViewModel = this.videoPlayViewModel;
        android.databinding.ObservableBoolean videoPlayViewModelIsVoiceCallConnected = null;
        boolean videoPlayViewModelIsVoiceCallConnectedGet = false;
        com.jaltatia.decosmart.databinding.FragmentEarphoneModeBindingImpl.OnClickListenerImpl listenerImpl = null;
        android.databinding.ObservableField<java.lang.String> videoPlayViewModelCallDuration = null;
        java.lang.String videoPlayViewModelCallDurationGet = null;
        java.lang.String videoPlayViewModelIsVoiceCallConnectedBooleanTextStatusTextAndroidStringVoiceTalkConnectingVideoPlayViewModelCallDurationGet = null;

        if ((dirtyFlags & 0x14L) != 0) {
            if (listener != null) {
                // read listener::onClick
                listenerImpl = (((mListenerImpl == null) ? (mListenerImpl = new OnClickListenerImpl()) : mListenerImpl).setValue(listener));
            }
        }
        if ((dirtyFlags & 0x1bL) != 0) {

                    if (videoPlayViewModel != null) {
                        // read videoPlayViewModel.isVoiceCallConnected
                        videoPlayViewModelIsVoiceCallConnected = videoPlayViewModel.isVoiceCallConnected;
                    }
                    updateRegistration(0, videoPlayViewModelIsVoiceCallConnected);


                    if (videoPlayViewModelIsVoiceCallConnected != null) {
                        // read videoPlayViewModel.isVoiceCallConnected.get()
                        videoPlayViewModelIsVoiceCallConnectedGet = videoPlayViewModelIsVoiceCallConnected.get();
                    }

                if((dirtyFlags & 0x1bL) != 0) {
                    if(videoPlayViewModelIsVoiceCallConnectedGet) {
                            // Bit 0x40 is added only for a connected call and gates the
                            // callDuration read below. While connecting, the duration field is
                            // neither read nor registered on this pass.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }
        // the call duration is only observed while the voice call is connected
        if ((dirtyFlags & 0x40L) != 0) {

                if (videoPlayViewModel != null) {
                    // read videoPlayViewModel.callDuration
                    videoPlayViewModelCallDuration = videoPlayViewModel.callDuration;
                }
                // Slot 1 is pointed here at the current model's callDuration, so later changes to
                // it arrive as localFieldId 1.
                updateRegistration(1, videoPlayViewModelCallDuration);


                if (videoPlayViewModelCallDuration != null) {
                    // read videoPlayViewModel.callDuration.get()
                    videoPlayViewModelCallDurationGet = videoPlayViewModelCallDuration.get();
                }
        }
        if ((dirtyFlags & 0x1bL) != 0) {

                // When connected, the text is the duration string as read, which is null if the
                // model or field is missing. When not connected, it is the voice_talk_connecting
                // string from statusText's resources.
                if(videoPlayViewModelIsVoiceCallConnectedGet) {
                        // read videoPlayViewModel.callDuration.get()
                        videoPlayViewModelIsVoiceCallConnectedBooleanTextStatusTextAndroidStringVoiceTalkConnectingVideoPlayViewModelCallDurationGet = videoPlayViewModelCallDurationGet;
                }
                else {
                        // read voice_talk_connecting
                        videoPlayViewModelIsVoiceCallConnectedBooleanTextStatusTextAndroidStringVoiceTalkConnectingVideoPlayViewModelCallDurationGet = statusText.getResources().getString(R.string.voice_talk_connecting);
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // With no listener set, listenerImpl stays null and the button's click listener is
            // cleared.
            this.callButton.setOnClickListener(listenerImpl);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, videoPlayViewModelIsVoiceCallConnectedBooleanTextStatusTextAndroidStringVoiceTalkConnectingVideoPlayViewModelCallDurationGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the delegate for onClick. setValue swaps it whenever the listener changes, so the
         * same wrapper instance can stay on the button.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null value lets the caller set no listener at all, rather than
            // a wrapper with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // The click goes straight to the stored listener, with the same view.
            this.value.onClick(view); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
