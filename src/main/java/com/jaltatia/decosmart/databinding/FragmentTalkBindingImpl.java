/*
 * Binds the talk panel to a VideoPlayViewModel and a click listener. isVoiceCallConnected enables
 * or dims the talk button, and together with isTalkingEnabled it picks the status text. A single
 * listener is shared by four views. Setters and observable callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock and updates only
 * the affected views. The bits are 0x1 isTalkingEnabled, 0x2 isVoiceCallConnected, 0x4 the
 * listener, 0x8 the video view model and 0x20 a full invalidate; bits from 0x40 up live only in
 * the local copy during one pass.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.play.viewModel.TalkViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.widget.liveViewSettingButton.RippleLayout;

public class FragmentTalkBindingImpl extends FragmentTalkBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slot 6 is located by id. Slots 1 to 5 are filled without entries here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.talk, 6);
    }
    // views
    private final android.widget.ScrollView rootScrollView;
    // listeners
    private OnClickListenerImpl cListener;

    public FragmentTalkBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTalkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 gives observable slot 0 to isTalkingEnabled and slot 1 to isVoiceCallConnected.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (RippleLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            );
        this.speakerButton.setTag(null);
        this.muteButton.setTag(null);
        this.statusText.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.rippleLayout.setTag(null);
        this.talkButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask tested in executeBindings, so the next pass redoes all
                // views.
                mDirtyFlags = 0x20L;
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
        // 2, 48 and 26 are the generated ids for listener, videoViewModel and viewModel. Any other
        // id returns false.
        if (2 == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else if (48 == variableId) {
            setVideoViewModel((VideoPlayViewModel) variable);
        }
        else if (26 == variableId) {
            setViewModel((TalkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(View.OnClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // 0x4 feeds only the 0x24 mask, so a new listener re-attaches the click handlers
            // without touching the text or the talk button.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setVideoViewModel(VideoPlayViewModel VideoViewModel) {
        this.videoViewModel = VideoViewModel;
        synchronized(this) {
            // 0x8 is in both 0x2b and 0x2a, so a new video view model causes both observables to
            // be re-read.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setViewModel(TalkViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVideoViewModelTalkingState((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVideoViewModelEnabledState((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideoViewModelTalkingState(android.databinding.ObservableBoolean VideoViewModelTalkingState, int fieldId) {
        // fieldId 0 is what an ObservableBoolean reports when it is set; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVideoViewModelEnabledState(android.databinding.ObservableBoolean VideoViewModelEnabledState, int fieldId) {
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
        View.OnClickListener listener = this.listener;
        VideoPlayViewModel videoViewModel = this.videoViewModel;
        String statusTextText = null;
        OnClickListenerImpl listenerImpl;
        // With no listener, listenerImpl stays null and the four views below lose their click
        // handlers on this pass.
        if ((dirtyFlags & 0x24L) != 0 && listener != null) {
            OnClickListenerImpl listenerCache = this.cListener;
            if (listenerCache == null) {
                listenerCache = new OnClickListenerImpl();
                this.cListener = listenerCache;
            }
            // setValue returns the same cached wrapper, so the views keep one listener object
            // while the delegate inside it changes.
            listenerImpl = listenerCache.setValue(listener);
        }
        else {
            listenerImpl = null;
        }
        boolean videoViewModelTalkingState = false;
        boolean videoViewModelEnabledState;
        float talkButtonAlpha;
        if ((dirtyFlags & 0x2bL) != 0) {
            ObservableBoolean videoViewModelEnabledStateObservable = null;
            if (videoViewModel != null) {
                // read videoViewModel.isVoiceCallConnected
                videoViewModelEnabledStateObservable = videoViewModel.isVoiceCallConnected;
            }
            // Re-registers slot 1 on the current view model's field, or clears it when there is
            // none.
            updateRegistration(1, videoViewModelEnabledStateObservable);
            if (videoViewModelEnabledStateObservable != null) {
                videoViewModelEnabledState = videoViewModelEnabledStateObservable.get();
            }
            else {
                videoViewModelEnabledState = false;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                if (videoViewModelEnabledState) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x2bL) != 0) {
                if (videoViewModelEnabledState) {
                        // 0x800 marks the call as connected for this pass. The talking state below
                        // is read only when this bit is set.
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // the talk button is dimmed while it is disabled
            talkButtonAlpha = ((dirtyFlags & 0x2aL) != 0) ? (videoViewModelEnabledState ? 1.0F : 0.3F) : 0.0F;
        }
        else {
            videoViewModelEnabledState = false;
            // These 0.0F placeholders are never applied, because setAlpha runs only under the 0x2a
            // mask, where the alpha holds its real value.
            talkButtonAlpha = 0.0F;
        }
        String talkingStateText;
        // While disconnected, isTalkingEnabled is neither read nor re-registered on this pass.
        if ((dirtyFlags & 0x800L) != 0) {
            ObservableBoolean videoViewModelTalkingStateObservable = null;
            if (videoViewModel != null) {
                // read videoViewModel.isTalkingEnabled
                videoViewModelTalkingStateObservable = videoViewModel.isTalkingEnabled;
            }
            updateRegistration(0, videoViewModelTalkingStateObservable);
            if (videoViewModelTalkingStateObservable != null) {
                videoViewModelTalkingState = videoViewModelTalkingStateObservable.get();
            }
            if ((dirtyFlags & 0x800L) != 0) {
                if (videoViewModelTalkingState) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if (videoViewModelTalkingState) {
                talkingStateText = this.statusText.getResources().getString(R.string.voice_talk_start_talking);
            }
            else {
                talkingStateText = this.statusText.getResources().getString(R.string.voice_talk_hold_to_talk);
            }
        }
        else {
            talkingStateText = null;
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            // Example: while disconnected the text is voice_talk_connecting, whatever
            // isTalkingEnabled holds. Once connected, true gives voice_talk_start_talking and
            // false gives voice_talk_hold_to_talk.
            statusTextText = !videoViewModelEnabledState ? this.statusText.getResources().getString(R.string.voice_talk_connecting) : talkingStateText;
        }

        if ((dirtyFlags & 0x24L) != 0) {
            // The same wrapper goes to all four views, so each tap reaches the one shared
            // listener.
            this.speakerButton.setOnClickListener(listenerImpl);
            this.muteButton.setOnClickListener(listenerImpl);
            this.rippleLayout.setOnClickListener(listenerImpl);
            this.talkButton.setOnClickListener(listenerImpl);
        }
        if ((dirtyFlags & 0x2bL) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusTextText);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // Example: disconnected means the button is disabled at alpha 0.3; connected means it
            // is enabled at alpha 1.0.
            this.talkButton.setEnabled(videoViewModelEnabledState);
            // View.setAlpha exists only from API 11, so older devices get the enabled state
            // without the dimming.
            if (getBuildSdkInt() >= 11) {
                this.talkButton.setAlpha(talkButtonAlpha);
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null delegate lets the caller clear the views' listeners
            // instead of attaching a wrapper with nothing to call.
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view through, which is how the shared listener can tell the four
            // views apart.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
