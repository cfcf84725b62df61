/*
 * Binds a voice call panel to a VideoPlayViewModel and a click listener, watching four observables
 * on that model (muted, call connected, call duration, speaker on) to set icons, alpha, texts and
 * click handlers. Setters and observable changes OR bits into dirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, then recomputes and applies only the
 * parts they cover. The input bits are 0x1 muted, 0x2 connected, 0x4 duration, 0x8 speaker, 0x10
 * listener, 0x20 video play view model and 0x80 full invalidation.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VoiceCallViewModel;

public class FragmentVoiceCallBindingImpl extends FragmentVoiceCallBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are placed by id into slots 8 to 10 of the bindings array.
     */
    private static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(R.id.talk, 8);
        sViewIds.put(R.id.mute_tv, 9);
        sViewIds.put(R.id.earphone_tv, 10);
    }
    // views
    private final android.widget.ScrollView root;
    /**
     * One wrapper is kept across rebinds: executeBindings creates it the first time it is needed
     * and afterwards only swaps its target.
     */
    private OnClickListenerImpl clickListener;
    private long dirtyFlags = -1L;

    public FragmentVoiceCallBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots are used: 0 is the ScrollView root, 1 to 7 are the views with expressions,
        // and 8 to 10 are the views listed in sViewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewIds));
    }
    private FragmentVoiceCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the observable slots 0 to 3 handled in onFieldChange. Slots are reordered
        // to fit the parent's parameter list, so for example earphoneText takes slot 10 and
        // talkText takes slot 8.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        // Tags are cleared only on the views held in slots 0 to 7; the three views found by id are
        // left as they are.
        this.talkIcon.setTag(null);
        this.muteIcon.setTag(null);
        this.earphoneIcon.setTag(null);
        this.micImage.setTag(null);
        this.hangUpText.setTag(null);
        this.root = (android.widget.ScrollView) bindings[0];
        this.root.setTag(null);
        this.soundImage.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is part of every mask tested against the input bits, so a full invalidation
                // recomputes and reapplies every bound view.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unmatched id returns false. Ids 2 and 58 are the same ids the listener and video play
        // setters pass to notifyPropertyChanged.
        if (2 == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else if (58 == variableId) {
            setVideoPlayViewModel((VideoPlayViewModel) variable);
        }
        else if (26 == variableId) {
            setViewModel((VoiceCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            // 0x10 triggers the listener-wrapping step and, through mask 0x90, resets the click
            // handlers on the four icons.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setVideoPlayViewModel(VideoPlayViewModel videoPlayViewModel) {
        this.videoPlayViewModel = videoPlayViewModel;
        synchronized(this) {
            // 0x20 is in every mask that reads from the model, so replacing the model re-reads and
            // re-registers all four observables.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setViewModel(VoiceCallViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings gave to updateRegistration: 0 isMuted, 1
        // isVoiceCallConnected, 2 callDuration and 3 isSpeakerOn. Returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onMicStateChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onTalkStateChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onStatusChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onSpeakerStateChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onMicStateChanged(android.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        // Only a notification with field id 0 marks the value dirty; any other id returns false
        // and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTalkStateChanged(android.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onStatusChanged(android.databinding.ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSpeakerStateChanged(android.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed inside the lock, so a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass works from one consistent
        // pair even if a setter runs meanwhile.
        View.OnClickListener listener = this.listener;
        VideoPlayViewModel videoPlayViewModel = this.videoPlayViewModel;
        OnClickListenerImpl listenerOnClick = null;
        Drawable micDrawable = null;
        boolean voiceCallConnected = false;
        String hangUpTextValue = null;
        float micAlpha = 0f;
        Drawable soundDrawable = null;
        String statusTextValue = null;

        // The wrapper is refreshed when the listener, model, connected state or full invalidation
        // bit is set, but only if a listener exists; otherwise the apply steps hand null to the
        // views.
        if ((dirtyFlags & 0xb2L) != 0 && listener != null) {
            OnClickListenerImpl clickListener = this.clickListener;
            if (clickListener == null) {
                clickListener = new OnClickListenerImpl();
                this.clickListener = clickListener;
            }
            listenerOnClick = clickListener.setValue(listener);
        }

        // Mask 0xbf covers every input bit in use, so this block runs whenever any of them is set.
        if ((dirtyFlags & 0xbfL) != 0) {
            long micDirty = dirtyFlags & 0xa1L;
            if (micDirty != 0) {
                ObservableBoolean isMuted = null;
                if (videoPlayViewModel != null) {
                    isMuted = videoPlayViewModel.isMuted;
                }
                // Slot 0 is re-registered with the current observable, or with null when there is
                // no model, so later changes reach onMicStateChanged.
                updateRegistration(0, isMuted);
                boolean isMutedValue = false;
                if (isMuted != null) {
                    isMutedValue = isMuted.get();
                }
                if (micDirty != 0) {
                    if (isMutedValue) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // Example: muted true picks microphone_off, while false, a missing model or a
                // missing field picks microphone_on.
                micDrawable = getDrawableFromResource(this.micImage, isMutedValue ? R.drawable.microphone_off : R.drawable.microphone_on);
            }
            // 0xb6 also includes the listener bit 0x10 and the duration bit 0x4, because the mic's
            // clickable state and the status text both need voiceCallConnected.
            if ((dirtyFlags & 0xb6L) != 0) {
                ObservableBoolean isVoiceCallConnected = null;
                if (videoPlayViewModel != null) {
                    isVoiceCallConnected = videoPlayViewModel.isVoiceCallConnected;
                }
                updateRegistration(1, isVoiceCallConnected);
                if (isVoiceCallConnected != null) {
                    voiceCallConnected = isVoiceCallConnected.get();
                }
                if ((dirtyFlags & 0xa2L) != 0) {
                    if (voiceCallConnected) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                    }
                }
                // 0x800 is set in the local copy only when the call is connected and the status
                // text must be recomputed; the callDuration block below depends on that bit.
                if ((dirtyFlags & 0xa6L) != 0) {
                    if (voiceCallConnected) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xa2L) != 0) {
                    hangUpTextValue = voiceCallConnected
                            ? this.hangUpText.getResources().getString(R.string.voice_hang_up)
                            : this.hangUpText.getResources().getString(R.string.action_cancel);
                    // Example: not connected gives the action_cancel text and alpha 0.3, while
                    // connected gives voice_hang_up and alpha 1.0.
                    micAlpha = voiceCallConnected ? 1.0f : 0.3f;
                }
            }
            long speakerDirty = dirtyFlags & 0xa8L;
            if (speakerDirty != 0) {
                ObservableBoolean isSpeakerOn = null;
                if (videoPlayViewModel != null) {
                    isSpeakerOn = videoPlayViewModel.isSpeakerOn;
                }
                updateRegistration(3, isSpeakerOn);
                boolean isSpeakerOnValue = false;
                if (isSpeakerOn != null) {
                    isSpeakerOnValue = isSpeakerOn.get();
                }
                if (speakerDirty != 0) {
                    if (isSpeakerOnValue) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // The drawable is chosen by isSpeakerOnValue, which falls back to false when the
                // model or its field is null.
                soundDrawable = getDrawableFromResource(this.soundImage, isSpeakerOnValue ? R.drawable.sound_off : R.drawable.sound_on);
            }
        }
        // the call duration is only read once the call is connected
        if ((dirtyFlags & 0x800L) != 0) {
            ObservableField<String> callDuration = null;
            if (videoPlayViewModel != null) {
                callDuration = videoPlayViewModel.callDuration;
            }
            // Slot 2 is registered only on a pass that found the call connected, so callDuration
            // is observed from then on.
            updateRegistration(2, callDuration);
            if (callDuration != null) {
                statusTextValue = callDuration.get();
            }
        }
        // Connected: the status text comes from callDuration. Not connected: it is replaced by
        // voice_talk_connecting. With no status bit set, the value is nulled but never applied,
        // because the setText below also depends on statusDirty.
        long statusDirty = dirtyFlags & 0xa6L;
        if (statusDirty != 0) {
            if (!voiceCallConnected) {
                statusTextValue = this.statusText.getResources().getString(R.string.voice_talk_connecting);
            }
        }
        else {
            statusTextValue = null;
        }
        // Only a listener change or a full invalidation resets these four icons; the mic icon is
        // handled separately together with its clickable state.
        if ((dirtyFlags & 0x90L) != 0) {
            this.talkIcon.setOnClickListener(listenerOnClick);
            this.muteIcon.setOnClickListener(listenerOnClick);
            this.earphoneIcon.setOnClickListener(listenerOnClick);
            this.soundImage.setOnClickListener(listenerOnClick);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // View.setAlpha exists only from API 11, so on older builds the mic alpha is left
            // unchanged.
            if (getBuildSdkInt() >= 11) {

                    this.micImage.setAlpha(micAlpha);
            }

            android.databinding.adapters.TextViewBindingAdapter.setText(this.hangUpText, hangUpTextValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.micImage, micDrawable);
        }

        if ((dirtyFlags & 0xb2L) != 0) {

            // voiceCallConnected is passed as the clickable flag, so the mic takes taps only while
            // a call is connected.
            android.databinding.adapters.ViewBindingAdapter.setClickListener(this.micImage, listenerOnClick, voiceCallConnected);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.soundImage, soundDrawable);
        }
        if (statusDirty != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null target, so the views get no listener at all rather than a
         * wrapper pointing to nothing.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the current target; setValue can change that target without
            // replacing the listener already set on the views.
            this.value.onClick(arg0);
        }
    }
}
