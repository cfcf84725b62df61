/*
 * Drives the voice talk panel from a VideoPlayViewModel and sends taps on its five views to a
 * Presenter. Four ObservableBooleans on the view model (isMuted, isVoiceCallConnected,
 * isSpeakerOn, isVoiceCall) are registered as local fields 0 to 3. When one changes, onFieldChange
 * sets its dirty bit and the framework schedules executeBindings. That method takes the bits,
 * re-reads only the groups whose bits are set, and applies visibility, drawables, enabled state
 * and alpha. Listeners are wired only on a full invalidation and read mPresenter at click time.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.generated.callback.OnClickListener;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.widget.liveViewSettingButton.RippleLayout;

public class LayoutVoiceTalkPanelBindingImpl extends LayoutVoiceTalkPanelBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view, the root included, is found by tag into slots 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 1 isMuted, 2 isVoiceCallConnected, 4 isSpeakerOn, 8 isVoiceCall, 16 presenter, 32 view
     * model, 64 full rebind. Starting at -1 keeps everything pending until invalidateAll sets 64.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback2;

    public LayoutVoiceTalkPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutVoiceTalkPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 4 observable slots for the four booleans. The bindings array holds the views by
        // slot: mic 1, talk 2, talkHold 3, speaker 4, micTip 5.
        super(bindingComponent, root, 4, (ImageView) bindings[1], (ImageView) bindings[5], (ImageView) bindings[4], (RippleLayout) bindings[2], (ImageButton) bindings[3]);
        this.mic.setTag((Object) null);
        this.micTip.setTag((Object) null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.speaker.setTag((Object) null);
        this.talk.setTag((Object) null);
        this.talkHold.setTag((Object) null);
        setRootTag(root);
        // Source ids as wired in executeBindings are: mic 1, talk 2, talkHold 3, speaker 4, micTip
        // 5; the field suffixes do not follow these ids.
        this.mCallback11 = new OnClickListener(this, 5);
        this.mCallback2 = new OnClickListener(this, 1);
        this.mCallback8 = new OnClickListener(this, 3);
        this.mCallback6 = new OnClickListener(this, 2);
        this.mCallback9 = new OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 lies inside every group mask (97, 98, 100, 104, 111), so a full rebind recomputes
            // every view property and also rewires the listeners.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 16 selects the presenter and 58 the view model; any other id returns false, and a
        // mismatched type fails the cast.
        if (16 == variableId) {
            setPresenter((Presenter) variable);
        } else if (58 != variableId) {
            return false;
        } else {
            setVideoPlayViewModel((VideoPlayViewModel) variable);
        }
        return true;
    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // Bit 16 is in none of the masks that executeBindings tests, so the rebind requested
            // here changes no view. Taps pick up the new presenter directly.
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setVideoPlayViewModel(VideoPlayViewModel videoPlayViewModel) {
        this.mViewModel = videoPlayViewModel;
        synchronized (this) {
            // Bit 32 is in every group mask, so a new view model causes all four booleans to be
            // re-read and their registrations to move onto its fields.
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so ids 0 to 3
        // map to the four booleans in that order.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsMuted((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelIsVoiceCallConnected((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelIsSpeakerOn((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelIsVoiceCall((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIsMuted(ObservableBoolean ViewModelIsMuted, int fieldId) {
        // Only fieldId 0, the id an ObservableBoolean uses to report a value change, marks the
        // bit; any other id is ignored. Returning true makes the framework request a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeViewModelIsVoiceCallConnected(ObservableBoolean ViewModelIsVoiceCallConnected, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeViewModelIsSpeakerOn(ObservableBoolean ViewModelIsSpeakerOn, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeViewModelIsVoiceCall(ObservableBoolean ViewModelIsVoiceCall, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change that arrives mid-pass sets a
            // bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Presenter presenter = this.mPresenter;
        VideoPlayViewModel viewModel = this.mViewModel;
        Drawable micTipDrawable;
        Drawable speakerDrawable;
        boolean viewModelIsVoiceCallJavaLangBooleanFalse;
        int micVisibility;
        boolean viewModelIsVoiceCallConnectedJavaLangBooleanFalse;
        float talkHoldAlpha;
        int talkVisibility;
        // 111 covers the four boolean bits plus 32 and 64, so a presenter-only change (16) skips
        // every read. Each inner mask is one boolean's bit plus 96; for example, 97 = 64 + 32 + 1
        // for isMuted.
        if ((dirtyFlags & 111) != 0) {
            if ((dirtyFlags & 97) != 0) {
                // A null view model yields a null observable. updateRegistration with null drops
                // the slot's earlier listener, and the value falls back to false.
                ObservableBoolean viewModelIsMuted = viewModel != null ? viewModel.isMuted : null;
                updateRegistration(0, viewModelIsMuted);
                boolean viewModelIsMutedJavaLangBooleanFalse;
                if (viewModelIsMuted != null) {
                    viewModelIsMutedJavaLangBooleanFalse = viewModelIsMuted.get();
                } else {
                    viewModelIsMutedJavaLangBooleanFalse = false;
                }
                if ((dirtyFlags & 97) != 0) {
                    if (viewModelIsMutedJavaLangBooleanFalse) {
                        dirtyFlags |= 65536;
                    } else {
                        dirtyFlags |= 32768;
                    }
                }
                // Muted picks the microphone_off drawable; not muted picks microphone_on.
                if (viewModelIsMutedJavaLangBooleanFalse) {
                    micTipDrawable = getDrawableFromResource(this.micTip, R.drawable.full_screen_microphone_off);
                } else {
                    micTipDrawable = getDrawableFromResource(this.micTip, R.drawable.full_screen_microphone_on);
                }
            } else {
                // The fallbacks in this else-branch and its siblings are never applied, because
                // each apply block below tests the same mask that skipped the computation.
                micTipDrawable = null;
            }
            if ((dirtyFlags & 98) != 0) {
                ObservableBoolean viewModelIsVoiceCallConnected = viewModel != null ? viewModel.isVoiceCallConnected : null;
                updateRegistration(1, viewModelIsVoiceCallConnected);
                if (viewModelIsVoiceCallConnected != null) {
                    viewModelIsVoiceCallConnectedJavaLangBooleanFalse = viewModelIsVoiceCallConnected.get();
                } else {
                    viewModelIsVoiceCallConnectedJavaLangBooleanFalse = false;
                }
                if ((dirtyFlags & 98) != 0) {
                    if (viewModelIsVoiceCallConnectedJavaLangBooleanFalse) {
                        dirtyFlags |= 4096;
                    } else {
                        dirtyFlags |= 2048;
                    }
                }
                // Connected gives full opacity of 1.0, otherwise 0.3. With a null view model the
                // result is 0.3 and talkHold is also disabled.
                talkHoldAlpha = viewModelIsVoiceCallConnectedJavaLangBooleanFalse ? 1.0f : 0.3f;
            } else {
                viewModelIsVoiceCallConnectedJavaLangBooleanFalse = false;
                talkHoldAlpha = 0.0f;
            }
            if ((dirtyFlags & 100) != 0) {
                ObservableBoolean viewModelIsSpeakerOn = viewModel != null ? viewModel.isSpeakerOn : null;
                updateRegistration(2, viewModelIsSpeakerOn);
                boolean viewModelIsSpeakerOnJavaLangBooleanFalse;
                if (viewModelIsSpeakerOn != null) {
                    viewModelIsSpeakerOnJavaLangBooleanFalse = viewModelIsSpeakerOn.get();
                } else {
                    viewModelIsSpeakerOnJavaLangBooleanFalse = false;
                }
                if ((dirtyFlags & 100) != 0) {
                    if (viewModelIsSpeakerOnJavaLangBooleanFalse) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                // true selects the speaker_off drawable and false selects speaker_on.
                if (viewModelIsSpeakerOnJavaLangBooleanFalse) {
                    speakerDrawable = getDrawableFromResource(this.speaker, R.drawable.full_screen_speaker_off);
                } else {
                    speakerDrawable = getDrawableFromResource(this.speaker, R.drawable.full_screen_speaker_on);
                }
            } else {
                speakerDrawable = null;
            }
            if ((dirtyFlags & 104) != 0) {
                ObservableBoolean viewModelIsVoiceCall = viewModel != null ? viewModel.isVoiceCall : null;
                updateRegistration(3, viewModelIsVoiceCall);
                if (viewModelIsVoiceCall != null) {
                    viewModelIsVoiceCallJavaLangBooleanFalse = viewModelIsVoiceCall.get();
                } else {
                    viewModelIsVoiceCallJavaLangBooleanFalse = false;
                }
                if ((dirtyFlags & 104) != 0) {
                    if (viewModelIsVoiceCallJavaLangBooleanFalse) {
                        dirtyFlags = dirtyFlags | 1024 | 16384;
                    } else {
                        dirtyFlags = dirtyFlags | 512 | 8192;
                    }
                }
                // In a voice call mic is VISIBLE and talk is GONE; outside a call the two swap.
                // Example: a null view model gives false, so mic is GONE and talk is VISIBLE.
                micVisibility = viewModelIsVoiceCallJavaLangBooleanFalse ? View.VISIBLE : View.GONE;
                talkVisibility = viewModelIsVoiceCallJavaLangBooleanFalse ? View.GONE : View.VISIBLE;
            } else {
                viewModelIsVoiceCallJavaLangBooleanFalse = false;
                talkVisibility = 0;
                micVisibility = 0;
            }
        } else {
            micTipDrawable = null;
            speakerDrawable = null;
            viewModelIsVoiceCallJavaLangBooleanFalse = false;
            talkVisibility = 0;
            viewModelIsVoiceCallConnectedJavaLangBooleanFalse = false;
            micVisibility = 0;
            talkHoldAlpha = 0.0f;
        }
        // Listeners are attached only on a full invalidation; their source ids are routed through
        // onItemClick.
        if ((64 & dirtyFlags) != 0) {
            this.mic.setOnClickListener(this.mCallback2);
            this.micTip.setOnClickListener(this.mCallback11);
            this.speaker.setOnClickListener(this.mCallback9);
            this.talk.setOnClickListener(this.mCallback6);
            this.talkHold.setOnClickListener(this.mCallback8);
        }
        if ((104 & dirtyFlags) != 0) {
            this.mic.setVisibility(micVisibility);
            // micTip's visibility goes through BindingAdapterUtils with the raw isVoiceCall flag
            // rather than an int visibility value.
            BindingAdapterUtils.setViewVisibility(this.micTip, viewModelIsVoiceCallJavaLangBooleanFalse);
            this.talk.setVisibility(talkVisibility);
        }
        if ((97 & dirtyFlags) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.micTip, micTipDrawable);
        }
        if ((100 & dirtyFlags) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.speaker, speakerDrawable);
        }
        if ((dirtyFlags & 98) != 0) {
            this.talkHold.setEnabled(viewModelIsVoiceCallConnectedJavaLangBooleanFalse);
            // View.setAlpha exists only from API 11, so older builds get the enabled change but
            // not the fade.
            if (getBuildSdkInt() >= 11) {
                this.talkHold.setAlpha(talkHoldAlpha);
            }
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // All five ids forward the tapped view to Presenter.onClick; a null presenter or an
        // unknown id drops the tap.
        switch (sourceId) {
            case 1:
                Presenter presenter = this.mPresenter;
                boolean hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.onClick(callbackArg_0);
                    return;
                }
                return;
            case 2:
                Presenter presenter2 = this.mPresenter;
                boolean hasPresenter2 = presenter2 != null;
                if (hasPresenter2) {
                    presenter2.onClick(callbackArg_0);
                    return;
                }
                return;
            case 3:
                Presenter presenter3 = this.mPresenter;
                boolean hasPresenter3 = presenter3 != null;
                if (hasPresenter3) {
                    presenter3.onClick(callbackArg_0);
                    return;
                }
                return;
            case 4:
                Presenter presenter4 = this.mPresenter;
                boolean hasPresenter4 = presenter4 != null;
                if (hasPresenter4) {
                    presenter4.onClick(callbackArg_0);
                    return;
                }
                return;
            case 5:
                Presenter presenter5 = this.mPresenter;
                boolean hasPresenter5 = presenter5 != null;
                if (hasPresenter5) {
                    presenter5.onClick(callbackArg_0);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
