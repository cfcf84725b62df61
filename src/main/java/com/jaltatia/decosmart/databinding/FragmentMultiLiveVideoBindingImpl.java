/*
 * Binds a live-video screen to a Presenter and two view models. The layout has nine included
 * sub-layouts, and the binding turns observable booleans and a status string into view visibility,
 * text, text size and click handling. Setters and observable callbacks only OR bits into
 * mDirtyFlags under the object lock and request a rebind. executeBindings later snapshots and
 * clears those bits, recomputes only the expressions whose bits are set, and writes the results to
 * views. It then passes the view models and presenter down to each included binding and runs their
 * bindings. Clicks on the image view reach the presenter through onItemClick.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.CloudTerraceControlViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;

/**
 * Implements the callback listener interface so the click listener built in the constructor with
 * id 1 can call back into onItemClick on this object.
 */
public class FragmentMultiLiveVideoBindingImpl extends FragmentMultiLiveVideoBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    /**
     * Eighteen binding slots: index 0 is the root RelativeLayout, 1 to 7 are tagged views, 8 to 16
     * are the included layouts and 17 is the list view located by resource id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Registers the nine included layouts under the root view (slot 0). The layout names, slot
        // indices 8 to 16 and layout resources are matched by position, so adding or reordering an
        // include means editing all three arrays in step, and the casts in the private constructor
        // as well.
        sIncludes.setIncludes(0, new String[]{"layout_multi_live_toolbor_top", "layout_multi_live_toolbar_mode",
                "layout_multi_live_toolbar_quality", "layout_multi_live_toolbar_bottom", "layout_full_screen_control",
                "layout_day_night_mode", "layout_full_screen_quality", "layout_full_screen_bottom_bar",
                "layout_voice_talk_panel"}, new int[]{8, 9, 10, 11, 12, 13, 14, 15, 16},
                new int[]{R.layout.layout_multi_live_toolbor_top, R.layout.layout_multi_live_toolbar_mode,
                R.layout.layout_multi_live_toolbar_quality, R.layout.layout_multi_live_toolbar_bottom,
                R.layout.layout_full_screen_control, R.layout.layout_day_night_mode,
                R.layout.layout_full_screen_quality, R.layout.layout_full_screen_bottom_bar,
                R.layout.layout_voice_talk_panel});
        // Maps the RecyclerView's resource id to slot 17, so mapBindings finds that view by id
        // rather than by a binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.live_surface_list_view, 17);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Its visibility follows singleLiveFullScreen through BindingAdapterUtils.setVisible, together
     * with the full-screen bottom bar.
     */
    private final View divider;
    /**
     * Shows the status string, a talk hint or the connection mark. It is visible only when video
     * is visible, a voice call is on and the screen is full.
     */
    private final TextView voiceTalkText;
    /**
     * Gets the same visibility as the full-screen bottom bar: 0 in single-live full-screen mode, 8
     * otherwise.
     */
    private final android.widget.RelativeLayout mboundView4;
    /**
     * Visible only in full screen, the reverse of the two toolbars.
     */
    private final TextView statusText;
    // listeners
    private final View.OnClickListener mCallback2;

    /**
     * mapBindings walks the inflated view tree and fills an 18-entry array using sIncludes and
     * sViewsWithIds. The private constructor then unpacks that array by index.
     */
    public FragmentMultiLiveVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view actually found at that slot; a mismatch throws
     * ClassCastException here, before any binding runs.
     */
    private FragmentMultiLiveVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 22 tells the base class how many observable registration slots to keep, one for each
        // localFieldId case 0 to 21 handled in onFieldChange.
        super(bindingComponent, root, 22
            , (android.widget.ImageView) bindings[5]
            , (com.jaltatia.decosmart.databinding.LayoutFullScreenBottomBarBinding) bindings[15]
            , (com.jaltatia.decosmart.databinding.LayoutFullScreenControlBinding) bindings[12]
            , (com.jaltatia.decosmart.databinding.LayoutDayNightModeBinding) bindings[13]
            , (com.jaltatia.decosmart.databinding.LayoutFullScreenQualityBinding) bindings[14]
            , (com.jaltatia.decosmart.databinding.LayoutVoiceTalkPanelBinding) bindings[16]
            , (android.support.v7.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (com.jaltatia.widget.cloudTerraceControlPanel.CloudTerraceControlPanel) bindings[7]
            , (com.jaltatia.decosmart.databinding.LayoutMultiLiveToolbarBottomBinding) bindings[11]
            , (com.jaltatia.decosmart.databinding.LayoutMultiLiveToolborTopBinding) bindings[8]
            , (com.jaltatia.decosmart.databinding.LayoutMultiLiveToolbarModeBinding) bindings[9]
            , (com.jaltatia.decosmart.databinding.LayoutMultiLiveToolbarQualityBinding) bindings[10]
            );
        // Clearing each tag removes the binding marker that mapBindings read to locate the view.
        // The root view is tagged separately by setRootTag below.
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.voiceTalkText = (TextView) bindings[3];
        this.voiceTalkText.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.statusText = (TextView) bindings[6];
        this.statusText.setTag(null);
        this.textView.setTag(null);
        this.cloudTerracePanel.setTag(null);
        // Tags the root view with this binding so the binding can later be looked up from its
        // root.
        setRootTag(root);
        // listeners
        mCallback2 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first pass writes every view and hands the variables to
        // the includes even while they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces, rather than ORs, the flags with only the invalidate-all bit 0x4000000. Each
        // mask in executeBindings that guards a view-model read or a view write contains that bit,
        // so one pass recomputes everything. mDirtyFlagsExtra can be cleared because its bits are
        // only ever derived inside a pass.
        synchronized(this) {
                mDirtyFlags = 0x4000000L;
                mDirtyFlagsExtra = 0x0L;
        }
        // Each include keeps its own dirty state, so each is invalidated separately for a full
        // refresh.
        multiLiveToolbarTop.invalidateAll();
        multiLiveToolbarMode.invalidateAll();
        multiLiveToolbarQuality.invalidateAll();
        multiLiveToolbarBottom.invalidateAll();
        fullScreenControl.invalidateAll();
        dayNightMode.invalidateAll();
        fullScreenQuality.invalidateAll();
        fullScreenBottomBar.invalidateAll();
        voiceTalkPanel.invalidateAll();
        // Schedules executeBindings rather than running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any own bit is set, whether in the main word or the extra word.
            if (mDirtyFlags != 0 || mDirtyFlagsExtra != 0) {
                return true;
            }
        }
        // With no own bits set, pending work can still sit in an include. The first include that
        // reports some makes the answer true.
        if (multiLiveToolbarTop.hasPendingBindings()) {
            return true;
        }
        if (multiLiveToolbarMode.hasPendingBindings()) {
            return true;
        }
        if (multiLiveToolbarQuality.hasPendingBindings()) {
            return true;
        }
        if (multiLiveToolbarBottom.hasPendingBindings()) {
            return true;
        }
        if (fullScreenControl.hasPendingBindings()) {
            return true;
        }
        if (dayNightMode.hasPendingBindings()) {
            return true;
        }
        if (fullScreenQuality.hasPendingBindings()) {
            return true;
        }
        if (fullScreenBottomBar.hasPendingBindings()) {
            return true;
        }
        if (voiceTalkPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Routes a variable by its numeric id. An unknown id leaves the binding untouched and
        // returns false, so the caller can tell it was not accepted. A value of the wrong type for
        // a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (16 == variableId) {
            setPresenter((Presenter) variable);
        }
        else if (43 == variableId) {
            setCloudTerraceVM((CloudTerraceControlViewModel) variable);
        }
        else if (46 == variableId) {
            setPlayVM((VideoPlayViewModel) variable);
        }
        else if (57 == variableId) {
            setMultiVM((MultiLiveVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(Presenter Presenter) {
        // Sets bit 22 (0x400000), which among the masks only 0x4400000 tests. The next pass
        // therefore just passes the presenter to all nine includes; onItemClick reads the field
        // directly at click time.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        // Notifies with 16, the same id setVariable routes to this setter, for anything observing
        // this binding's properties.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setCloudTerraceVM(CloudTerraceControlViewModel CloudTerraceVM) {
        // Stores the reference only. executeBindings never reads mCloudTerraceVM, so this setter
        // sets no dirty bit and requests no rebind.
        this.mCloudTerraceVM = CloudTerraceVM;
    }
    @Override
    public void setPlayVM(VideoPlayViewModel PlayVM) {
        // Bit 24 (0x1000000) is in the masks guarding the first-stage playVM reads. A new model
        // therefore has its fields read again, and updateRegistration moves each observed field
        // from the old model to the new one. The 0x5000000 mask also hands the new model to all
        // nine includes.
        this.mPlayVM = PlayVM;
        synchronized(this) {
            mDirtyFlags |= 0x1000000L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setMultiVM(MultiLiveVideoViewModel MultiVM) {
        // Bit 25 (0x2000000) makes the multiVM-dependent blocks read again. Through the 0x6000000
        // mask it also passes multiVM to the eight includes that take it; the voice talk panel is
        // not one of them.
        this.mMultiVM = MultiVM;
        synchronized(this) {
            mDirtyFlags |= 0x2000000L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each include keeps its own lifecycle owner, so the same owner is set on all nine, in the
        // same order used elsewhere.
        super.setLifecycleOwner(lifecycleOwner);
        multiLiveToolbarTop.setLifecycleOwner(lifecycleOwner);
        multiLiveToolbarMode.setLifecycleOwner(lifecycleOwner);
        multiLiveToolbarQuality.setLifecycleOwner(lifecycleOwner);
        multiLiveToolbarBottom.setLifecycleOwner(lifecycleOwner);
        fullScreenControl.setLifecycleOwner(lifecycleOwner);
        dayNightMode.setLifecycleOwner(lifecycleOwner);
        fullScreenQuality.setLifecycleOwner(lifecycleOwner);
        fullScreenBottomBar.setLifecycleOwner(lifecycleOwner);
        voiceTalkPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id an observable was registered under. Example:
        // updateRegistration(12, playVM.isFullScreen) arrives as case 12 and sets 0x1000. Returning
        // true asks the framework to rebind.
        switch (localFieldId) {
            case 0 :
                return onTitleFieldChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onPresenterFlagChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onPlayingFlagChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onRecordingFlagChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onMuteFlagChanged((ObservableBoolean) object, fieldId);
            case 5 :
                return onDayNightBindingChanged((LayoutDayNightModeBinding) object, fieldId);
            case 6 :
                return onNightModeChanged((ObservableBoolean) object, fieldId);
            case 7 :
                return onToolbarBottomBindingChanged((LayoutMultiLiveToolbarBottomBinding) object, fieldId);
            case 8 :
                return onToolbarTopBindingChanged((LayoutMultiLiveToolborTopBinding) object, fieldId);
            case 9 :
                return onToolbarQualityBindingChanged((LayoutMultiLiveToolbarQualityBinding) object, fieldId);
            case 10 :
                return onQualityFlagChanged((ObservableBoolean) object, fieldId);
            case 11 :
                return onFullScreenFlagChanged((ObservableBoolean) object, fieldId);
            case 12 :
                return onControlFlagChanged((ObservableBoolean) object, fieldId);
            case 13 :
                return onTalkFlagChanged((ObservableBoolean) object, fieldId);
            case 14 :
                return onVideoFlagChanged((ObservableBoolean) object, fieldId);
            case 15 :
                return onAudioFlagChanged((ObservableBoolean) object, fieldId);
            case 16 :
                return onLoadingFlagChanged((ObservableBoolean) object, fieldId);
            case 17 :
                return onVoiceTalkBindingChanged((LayoutVoiceTalkPanelBinding) object, fieldId);
            case 18 :
                return onFullScreenControlBindingChanged((LayoutFullScreenControlBinding) object, fieldId);
            case 19 :
                return onFullScreenQualityBindingChanged((LayoutFullScreenQualityBinding) object, fieldId);
            case 20 :
                return onToolbarModeBindingChanged((LayoutMultiLiveToolbarModeBinding) object, fieldId);
            case 21 :
                return onFullScreenBottomBarBindingChanged((LayoutFullScreenBottomBarBinding) object, fieldId);
        }
        // A localFieldId with no case is ignored and requests no rebind.
        return false;
    }
    /**
     * Every handler below follows one pattern: localFieldId n ORs bit 1 << n, but only for fieldId
     * 0, the id a plain observable sends on any change. Other field ids change nothing and return
     * false. This one is id 0, registered with playVM.statusText, so a new status string sets 0x1
     * and re-runs the talk-text block under 0x500c009.
     */
    private boolean onTitleFieldChanged(ObservableField<String> TitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 is registered with playVM.isVoiceCall. A change sets 0x2, which re-runs the text-view
     * visibility under 0x5001002 and the voice-talk panel under 0x5003002.
     */
    private boolean onPresenterFlagChanged(ObservableBoolean PresenterFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2 is registered with playVM.cloudTerraceSupported. Its bit 0x4 is in 0x7001804, the mask
     * for the cloud terrace panel's visibility.
     */
    private boolean onPlayingFlagChanged(ObservableBoolean PlayingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3 is registered with playVM.isVoiceCallConnected. Its bit 0x8 re-runs the text block
     * under 0x500c009, which picks between the two talk hints.
     */
    private boolean onRecordingFlagChanged(ObservableBoolean RecordingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4 is registered with multiVM.modeShown. Its bit 0x10 appears in the mode-toolbar,
     * day/night and full-screen-control masks.
     */
    private boolean onMuteFlagChanged(ObservableBoolean MuteFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onDayNightBindingChanged(LayoutDayNightModeBinding DayNightBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6 is registered with multiVM.qualityShown. Its bit 0x40 feeds the toolbar quality mask
     * 0x7001040 and the full-screen quality and control masks.
     */
    private boolean onNightModeChanged(ObservableBoolean NightMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onToolbarBottomBindingChanged(LayoutMultiLiveToolbarBottomBinding ToolbarBottomBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onToolbarTopBindingChanged(LayoutMultiLiveToolborTopBinding ToolbarTopBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onToolbarQualityBindingChanged(LayoutMultiLiveToolbarQualityBinding ToolbarQualityBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10 is registered with multiVM.singleLive. Its bit 0x400 is in every mask that combines
     * with single-live mode.
     */
    private boolean onQualityFlagChanged(ObservableBoolean QualityFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 11 is registered with multiVM.cloudTerraceShown. Its bit 0x800 is in 0x7001804 together
     * with the supported and full-screen bits.
     */
    private boolean onFullScreenFlagChanged(ObservableBoolean FullScreenFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12 is registered with playVM.isFullScreen. Its bit 0x1000 appears in nearly every
     * visibility mask, because most views switch between windowed and full-screen layouts.
     */
    private boolean onControlFlagChanged(ObservableBoolean ControlFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13 is registered with playVM.isVideoVisible. Its bit 0x2000 drives notPlaying,
     * singleLivePlaying and the voice-talk panel.
     */
    private boolean onTalkFlagChanged(ObservableBoolean TalkFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14 is registered with playVM.normalStatus. Its bit 0x4000 re-runs the talk-text block
     * under 0x500c009.
     */
    private boolean onVideoFlagChanged(ObservableBoolean VideoFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 15 is registered with playVM.useTalkText. Its bit 0x8000 is in 0x500c009 and picks the
     * status string or a hint.
     */
    private boolean onAudioFlagChanged(ObservableBoolean AudioFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 16 is registered with playVM.fullScreenControlHidden. Its bit 0x10000 is in 0x7011050,
     * the full-screen control mask.
     */
    private boolean onLoadingFlagChanged(ObservableBoolean LoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onVoiceTalkBindingChanged(LayoutVoiceTalkPanelBinding VoiceTalkBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onFullScreenControlBindingChanged(LayoutFullScreenControlBinding FullScreenControlBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onFullScreenQualityBindingChanged(LayoutFullScreenQualityBinding FullScreenQualityBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onToolbarModeBindingChanged(LayoutMultiLiveToolbarModeBinding ToolbarModeBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onFullScreenBottomBarBindingChanged(LayoutFullScreenBottomBarBinding FullScreenBottomBarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlagsExtra = 0;
        // Snapshot and clear under the lock. A change that arrives during this pass then sets
        // fresh bits for the next pass instead of being wiped when this one finishes.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlagsExtra = mDirtyFlagsExtra;
            mDirtyFlagsExtra = 0;
        }
        // The variables are copied to locals once, so a setter running concurrently cannot mix an
        // old and a new model within one pass.
        Presenter presenter = this.mPresenter;
        VideoPlayViewModel playVM = this.mPlayVM;
        MultiLiveVideoViewModel multiVM = this.mMultiVM;
        // Only the expressions whose dirty bits are set are read again.
        boolean voiceTalkOn;
        boolean cloudTerraceSupported;
        boolean notPlaying;
        boolean normalStatus;
        int statusTextVisibility;
        boolean videoPlaying;
        ObservableBoolean videoPlayingField;
        ObservableBoolean voiceTalkOnField;
        int textSize;
        boolean fullScreen;
        ObservableBoolean fullScreenField;
        int toolbarVisibility;
        // Bits above 26 are never set by observers. They are derived here to record which value a
        // condition took, so later blocks test one bit instead of reading a field again. The mask
        // 0x701f85f is the union of the five playVM sub-block masks below; when none of their bits
        // is set, every result takes its false or 0 default.
        if ((dirtyFlags & 0x701f85fL) != 0) {
            if ((dirtyFlags & 0x5001002L) != 0) {
                // A null playVM gives a null field. updateRegistration(1, null) then drops any
                // earlier listener in slot 1, and voiceTalkOn falls back to false.
                voiceTalkOnField = playVM != null ? playVM.isVoiceCall : null;
                updateRegistration(1, voiceTalkOnField);
                voiceTalkOn = voiceTalkOnField != null ? voiceTalkOnField.get() : false;
                // Records voiceTalkOn as 0x400000000000 (true) or 0x200000000000 (false). The true
                // bit is one of the triggers for the later full-screen read before notFullScreen.
                if (voiceTalkOn) {
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
            } else {
                voiceTalkOnField = null;
                voiceTalkOn = false;
            }
            // The true bit 0x4000000000 joins the second-stage mask 0x104000000000, which makes
            // sure fullScreen is read for the cloud-terrace check.
            if ((dirtyFlags & 0x7001804L) != 0) {
                ObservableBoolean cloudTerraceSupportedField = playVM != null ? playVM.cloudTerraceSupported : null;
                updateRegistration(2, cloudTerraceSupportedField);
                cloudTerraceSupported = cloudTerraceSupportedField != null ? cloudTerraceSupportedField.get() : false;
                if (cloudTerraceSupported) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            } else {
                cloudTerraceSupported = false;
            }
            // Mask 0x7011050 holds full screen (0x1000), modeShown (0x10), qualityShown (0x40),
            // control hidden (0x10000) and the three variable bits, because the full-screen
            // control's visibility depends on all of them.
            if ((dirtyFlags & 0x7011050L) != 0) {
                fullScreenField = playVM != null ? playVM.isFullScreen : null;
                updateRegistration(12, fullScreenField);
                fullScreen = fullScreenField != null ? fullScreenField.get() : false;
                if ((dirtyFlags & 0x5001000L) != 0) {
                    if (fullScreen) {
                        dirtyFlags |= 0x1000000000000L;
                        dirtyFlagsExtra |= 0x4L | 0x1000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                        dirtyFlagsExtra |= 0x2L | 0x800L;
                    }
                }
                if ((dirtyFlags & 0x7011050L) != 0) {
                    if (fullScreen) {
                        dirtyFlagsExtra |= 0x10000L;
                    } else {
                        dirtyFlagsExtra |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x5001000L) != 0) {
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE. With fullScreen true the
                    // top and bottom toolbars get 8, the status text gets 0 and the title size is
                    // 14. In windowed mode these become 0, 8 and 12.
                    toolbarVisibility = fullScreen ? 8 : 0;
                    statusTextVisibility = fullScreen ? 0 : 8;
                    textSize = fullScreen ? 14 : 12;
                } else {
                    // These zeros are placeholders. The views that use them are written only under
                    // 0x5001000, which this branch has just ruled out.
                    toolbarVisibility = 0;
                    statusTextVisibility = 0;
                    textSize = 0;
                }
            } else {
                fullScreenField = null;
                fullScreen = false;
                toolbarVisibility = 0;
                statusTextVisibility = 0;
                textSize = 0;
            }
            if ((dirtyFlags & 0x7003012L) != 0) {
                // Slot 13 is used again in the second stage with the same field, so re-registering
                // it there keeps the same listener.
                videoPlayingField = playVM != null ? playVM.isVideoVisible : null;
                updateRegistration(13, videoPlayingField);
                videoPlaying = videoPlayingField != null ? videoPlayingField.get() : false;
                if ((dirtyFlags & 0x5003002L) != 0) {
                    if (videoPlaying) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x7003010L) != 0) {
                    if (videoPlaying) {
                        dirtyFlagsExtra |= 0x4000L;
                    } else {
                        dirtyFlagsExtra |= 0x2000L;
                    }
                }
                // notPlaying is only computed under 0x5002000, the same mask that guards
                // setEnabledAlpha on the cloud panel. Otherwise it stays false and is never
                // written.
                notPlaying = (dirtyFlags & 0x5002000L) != 0 ? !videoPlaying : false;
            } else {
                videoPlayingField = null;
                videoPlaying = false;
                notPlaying = false;
            }
            // normalStatus picks between the connection mark and the talk text. Its true bit
            // 0x400000000 is what later allows useTalkText to be read.
            if ((dirtyFlags & 0x500c009L) != 0) {
                ObservableBoolean normalStatusField = playVM != null ? playVM.normalStatus : null;
                updateRegistration(14, normalStatusField);
                normalStatus = normalStatusField != null ? normalStatusField.get() : false;
                if (normalStatus) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            } else {
                normalStatus = false;
            }
        } else {
            voiceTalkOnField = null;
            fullScreenField = null;
            videoPlayingField = null;
            normalStatus = false;
            statusTextVisibility = 0;
            cloudTerraceSupported = false;
            textSize = 0;
            toolbarVisibility = 0;
            videoPlaying = false;
            fullScreen = false;
            voiceTalkOn = false;
            notPlaying = false;
        }
        boolean qualityShown;
        boolean singleLive;
        ObservableBoolean qualityShownField;
        // The multiVM block: qualityShown is read only when its own mask is dirty, while
        // singleLive is read on every entry, because each result guarded by 0x7003450 combines
        // with it.
        if ((dirtyFlags & 0x7003450L) != 0) {
            if ((dirtyFlags & 0x7001040L) != 0) {
                qualityShownField = multiVM != null ? multiVM.qualityShown : null;
                updateRegistration(6, qualityShownField);
                qualityShown = qualityShownField != null ? qualityShownField.get() : false;
                if (qualityShown) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            } else {
                qualityShownField = null;
                qualityShown = false;
            }
            ObservableBoolean singleLiveField = multiVM != null ? multiVM.singleLive : null;
            updateRegistration(10, singleLiveField);
            singleLive = singleLiveField != null ? singleLiveField.get() : false;
            if ((dirtyFlags & 0x7003450L) != 0) {
                if (singleLive) {
                    // 0x10000000000 records singleLive as true. The second stage then reads
                    // isVideoVisible even if only singleLive changed, since singleLivePlaying
                    // needs it.
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
            if ((dirtyFlags & 0x7001400L) != 0) {
                if (singleLive) {
                    // 0x100000000000 records singleLive as true for the single-live full-screen
                    // result. It also triggers a second-stage read of fullScreen.
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
        } else {
            qualityShownField = null;
            singleLive = false;
            qualityShown = false;
        }
        boolean useTalkText;
        // Second stage: these blocks run only on bits derived just above. They fill in values that
        // the first stage skipped because their own masks were clean.
        if ((dirtyFlags & 0x114400000000L) != 0) {
            if ((dirtyFlags & 0x104000000000L) != 0) {
                if (playVM != null) {
                    // If playVM is null the field keeps its earlier value, which is then null too,
                    // so fullScreen stays false.
                    fullScreenField = playVM.isFullScreen;
                }
                updateRegistration(12, fullScreenField);
                if (fullScreenField != null) {
                    fullScreen = fullScreenField.get();
                }
                if ((dirtyFlags & 0x5001000L) != 0) {
                    if (fullScreen) {
                        dirtyFlags |= 0x1000000000000L;
                        dirtyFlagsExtra |= 0x4L | 0x1000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                        dirtyFlagsExtra |= 0x2L | 0x800L;
                    }
                }
                if ((dirtyFlags & 0x7011050L) != 0) {
                    if (fullScreen) {
                        dirtyFlagsExtra |= 0x10000L;
                    } else {
                        dirtyFlagsExtra |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x10000000000L) != 0) {
                if (playVM != null) {
                    videoPlayingField = playVM.isVideoVisible;
                }
                updateRegistration(13, videoPlayingField);
                if (videoPlayingField != null) {
                    videoPlaying = videoPlayingField.get();
                }
                if ((dirtyFlags & 0x5003002L) != 0) {
                    if (videoPlaying) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x7003010L) != 0) {
                    if (videoPlaying) {
                        dirtyFlagsExtra |= 0x4000L;
                    } else {
                        dirtyFlagsExtra |= 0x2000L;
                    }
                }
            }
            // useTalkText is read only when normalStatus is true; otherwise the connection mark
            // replaces the text whatever the flag says.
            if ((dirtyFlags & 0x400000000L) != 0) {
                ObservableBoolean useTalkTextField = playVM != null ? playVM.useTalkText : null;
                updateRegistration(15, useTalkTextField);
                useTalkText = useTalkTextField != null ? useTalkTextField.get() : false;
                if (useTalkText) {
                    dirtyFlagsExtra |= 0x40L;
                } else {
                    dirtyFlagsExtra |= 0x20L;
                }
            } else {
                useTalkText = false;
            }
        } else {
            useTalkText = false;
        }
        boolean cloudTerraceFullScreen;
        if ((dirtyFlags & 0x7001804L) != 0) {
            // Example: supported true and fullScreen false gives false and sets 0x800000000000000.
            // multiVM.cloudTerraceShown is then never read and the panel is hidden.
            cloudTerraceFullScreen = cloudTerraceSupported ? fullScreen : false;
            if (cloudTerraceFullScreen) {
                dirtyFlags |= 0x1000000000000000L;
            } else {
                dirtyFlags |= 0x800000000000000L;
            }
        } else {
            cloudTerraceFullScreen = false;
        }
        boolean singleLivePlaying;
        if ((dirtyFlags & 0x7003450L) != 0) {
            // singleLivePlaying is singleLive and videoPlaying. Its true bits decide whether
            // qualityShown (0x4000000000000000) and modeShown (extra 0x1) must be read below.
            singleLivePlaying = singleLive ? videoPlaying : false;
            if ((dirtyFlags & 0x7003440L) != 0) {
                if (singleLivePlaying) {
                    dirtyFlags |= 0x4000000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000000L;
                }
            }
            if ((dirtyFlags & 0x7003410L) != 0) {
                if (singleLivePlaying) {
                    dirtyFlagsExtra |= 0x1L;
                } else {
                    dirtyFlags |= 0x8000000000000000L;
                }
            }
        } else {
            singleLivePlaying = false;
        }
        boolean singleLiveFullScreen;
        int singleLiveFullScreenVisibility;
        if ((dirtyFlags & 0x7001400L) != 0) {
            // Example: singleLive true and fullScreen true give visibility 0, so the bottom bar
            // and mboundView4 show. Any other combination gives 8 for both.
            singleLiveFullScreen = singleLive ? fullScreen : false;
            if (singleLiveFullScreen) {
                dirtyFlags |= 0x1000000000L;
            } else {
                dirtyFlags |= 0x800000000L;
            }
            singleLiveFullScreenVisibility = singleLiveFullScreen ? 0 : 8;
        } else {
            singleLiveFullScreen = false;
            singleLiveFullScreenVisibility = 0;
        }
        // Nonzero when videoPlaying was found true in this pass. Together with the useTalkText
        // bits (extra 0x60) it decides whether any talk text has to be computed.
        long playingVoiceTalkDirty = dirtyFlags & 0x100000000L;
        String talkHint;
        String voiceTalkString;
        if (playingVoiceTalkDirty == 0 && (dirtyFlagsExtra & 0x60L) == 0) {
            talkHint = null;
            voiceTalkString = null;
        } else {
            // Extra 0x40 means useTalkText was true, so playVM.statusText supplies the string; a
            // null model or field gives null.
            if ((dirtyFlagsExtra & 0x40L) != 0) {
                ObservableField<String> talkTextField = playVM != null ? playVM.statusText : null;
                updateRegistration(0, talkTextField);
                voiceTalkString = talkTextField != null ? talkTextField.get() : null;
            } else {
                voiceTalkString = null;
            }
            // While video is visible, isVoiceCall is read again so that playingVoiceTalk below has
            // a current value even if only the video flag changed.
            if (playingVoiceTalkDirty != 0) {
                if (playVM != null) {
                    voiceTalkOnField = playVM.isVoiceCall;
                }
                updateRegistration(1, voiceTalkOnField);
                if (voiceTalkOnField != null) {
                    voiceTalkOn = voiceTalkOnField.get();
                }
                if ((dirtyFlags & 0x5001002L) != 0) {
                    if (voiceTalkOn) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
            }
            // Extra 0x20 means useTalkText was false, so a hint is loaded from voiceTalkText's
            // resources: voice_talk_start_talking while isVoiceCallConnected is true,
            // voice_talk_hold_to_talk otherwise.
            if ((dirtyFlagsExtra & 0x20L) != 0) {
                ObservableBoolean talkingField = playVM != null ? playVM.isVoiceCallConnected : null;
                updateRegistration(3, talkingField);
                boolean talking = talkingField != null ? talkingField.get() : false;
                if (talking) {
                    dirtyFlags |= 0x40000000000000L;
                } else {
                    dirtyFlags |= 0x20000000000000L;
                }
                Resources resources;
                int talkHintRes;
                if (talking) {
                    resources = this.voiceTalkText.getResources();
                    talkHintRes = R.string.voice_talk_start_talking;
                } else {
                    resources = this.voiceTalkText.getResources();
                    talkHintRes = R.string.voice_talk_hold_to_talk;
                }
                talkHint = resources.getString(talkHintRes);
            } else {
                talkHint = null;
            }
        }
        boolean modeShown;
        boolean cloudTerraceShown;
        ObservableBoolean modeShownField;
        // Skipped unless singleLivePlaying is true (extra 0x1 or 0x4000000000000000), videoPlaying
        // is true (extra 0x4000) or cloudTerraceFullScreen is true (0x1000000000000000). Only
        // those results need modeShown, qualityShown or cloudTerraceShown.
        if ((dirtyFlags & 0x5000000000000000L) == 0 && (dirtyFlagsExtra & 0x4001L) == 0) {
            modeShownField = null;
            cloudTerraceShown = false;
            modeShown = false;
        } else {
            if ((dirtyFlagsExtra & 0x4001L) != 0) {
                modeShownField = multiVM != null ? multiVM.modeShown : null;
                updateRegistration(4, modeShownField);
                modeShown = modeShownField != null ? modeShownField.get() : false;
            } else {
                modeShownField = null;
                modeShown = false;
            }
            if ((dirtyFlags & 0x4000000000000000L) != 0) {
                if (multiVM != null) {
                    qualityShownField = multiVM.qualityShown;
                }
                updateRegistration(6, qualityShownField);
                if (qualityShownField != null) {
                    qualityShown = qualityShownField.get();
                }
                if ((dirtyFlags & 0x7001040L) != 0) {
                    if (qualityShown) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1000000000000000L) != 0) {
                ObservableBoolean cloudTerraceShownField = multiVM != null ? multiVM.cloudTerraceShown : null;
                updateRegistration(11, cloudTerraceShownField);
                cloudTerraceShown = cloudTerraceShownField != null ? cloudTerraceShownField.get() : false;
            } else {
                cloudTerraceShown = false;
            }
        }
        boolean playingVoiceTalk;
        if ((dirtyFlags & 0x5003002L) != 0) {
            // playingVoiceTalk is videoPlaying and voiceTalkOn. Its true bit, extra 0x400, is one
            // of the triggers for the later full-screen read.
            playingVoiceTalk = videoPlaying ? voiceTalkOn : false;
            if (playingVoiceTalk) {
                dirtyFlagsExtra |= 0x400L;
            } else {
                dirtyFlagsExtra |= 0x200L;
            }
        } else {
            playingVoiceTalk = false;
        }
        // The final cloudTerraceShown is supported, fullScreen and multiVM.cloudTerraceShown
        // together. This step forces false whenever the first two fail, even if the field was
        // read.
        if ((dirtyFlags & 0x7001804L) != 0) {
            if (!cloudTerraceFullScreen) {
                cloudTerraceShown = false;
            }
        } else {
            cloudTerraceShown = false;
        }
        boolean fullScreenQualityAllowed;
        if ((dirtyFlags & 0x7003440L) != 0) {
            // fullScreenQualityAllowed is singleLive, playing and qualityShown together;
            // fullScreen is added further down for the visibility.
            fullScreenQualityAllowed = singleLivePlaying ? qualityShown : false;
            if (fullScreenQualityAllowed) {
                dirtyFlagsExtra |= 0x40000L;
            } else {
                dirtyFlagsExtra |= 0x20000L;
            }
        } else {
            fullScreenQualityAllowed = false;
        }
        boolean dayNightAllowed;
        if ((dirtyFlags & 0x7003410L) != 0) {
            // dayNightAllowed is singleLive, playing and modeShown together; fullScreen is added
            // further down for the visibility.
            dayNightAllowed = singleLivePlaying ? modeShown : false;
            if (dayNightAllowed) {
                dirtyFlags |= 0x400000000000000L;
            } else {
                dirtyFlags |= 0x200000000000000L;
            }
        } else {
            dayNightAllowed = false;
        }
        // When normalStatus is false (0x400000000 clear) the string is reset to null here, and the
        // connection mark below then replaces it.
        if ((dirtyFlags & 0x400000000L) != 0) {
            if (!useTalkText) {
                voiceTalkString = talkHint;
            }
        } else {
            voiceTalkString = null;
        }
        boolean playingModeShown;
        if ((dirtyFlags & 0x7003010L) != 0) {
            // playingModeShown is videoPlaying and modeShown. Its true bit 0x100000000000000
            // triggers the !fullScreen read used by the mode toolbar.
            playingModeShown = videoPlaying ? modeShown : false;
            if (playingModeShown) {
                dirtyFlags |= 0x100000000000000L;
            } else {
                dirtyFlags |= 0x80000000000000L;
            }
        } else {
            playingModeShown = false;
        }
        // This runs after the talk text choice, so it overrides it. When normalStatus is false the
        // text is always state_connection_mark. When it is true, the text is playVM.statusText if
        // useTalkText is true and the talking hint otherwise.
        if ((dirtyFlags & 0x500c009L) != 0) {
            if (!normalStatus) {
                voiceTalkString = this.voiceTalkText.getResources().getString(R.string.state_connection_mark);
            }
        } else {
            voiceTalkString = null;
        }
        boolean notFullScreen;
        // Skipped unless voiceTalkOn, playingModeShown or dayNightAllowed was true
        // (0x500400000000000), or fullScreenQualityAllowed or playingVoiceTalk was true (extra
        // 0x40400). Each of these next combines with fullScreen.
        if ((dirtyFlags & 0x500400000000000L) == 0 && (dirtyFlagsExtra & 0x40400L) == 0) {
            notFullScreen = false;
        } else {
            if (playVM != null) {
                fullScreenField = playVM.isFullScreen;
            }
            updateRegistration(12, fullScreenField);
            if (fullScreenField != null) {
                fullScreen = fullScreenField.get();
            }
            if ((dirtyFlags & 0x5001000L) != 0) {
                if (fullScreen) {
                    dirtyFlags |= 0x1000000000000L;
                    dirtyFlagsExtra |= 0x4L | 0x1000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                    dirtyFlagsExtra |= 0x2L | 0x800L;
                }
            }
            if ((dirtyFlags & 0x7011050L) != 0) {
                if (fullScreen) {
                    dirtyFlagsExtra |= 0x10000L;
                } else {
                    dirtyFlagsExtra |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x100000000000000L) != 0) {
                notFullScreen = !fullScreen;
            } else {
                notFullScreen = false;
            }
        }
        boolean textViewVisible;
        if ((dirtyFlags & 0x5001002L) != 0) {
            // Example: voice call on and full screen gives false, so the title is hidden. With the
            // voice call off the title shows in either screen mode.
            textViewVisible = voiceTalkOn ? !fullScreen : true;
        } else {
            textViewVisible = false;
        }
        int modeToolbarVisibility;
        if ((dirtyFlags & 0x7003010L) != 0) {
            boolean playingModeNotFullScreen = playingModeShown ? notFullScreen : false;
            if (playingModeNotFullScreen) {
                dirtyFlags |= 0x4000000000000L;
            } else {
                dirtyFlags |= 0x2000000000000L;
            }
            // The mode toolbar shows (0) only when video is visible, modeShown is true and the
            // screen is not full. Entering full screen with the mode panel open therefore hides it
            // with 8.
            modeToolbarVisibility = playingModeNotFullScreen ? 0 : 8;
        } else {
            modeToolbarVisibility = 0;
        }
        int dayNightVisibility;
        if ((dirtyFlags & 0x7003410L) != 0) {
            // The day/night panel is visible only in full screen with singleLive, playing and
            // modeShown all true; otherwise it gets 8.
            boolean dayNightVisible = dayNightAllowed ? fullScreen : false;
            if (dayNightVisible) {
                dirtyFlagsExtra |= 0x100L;
            } else {
                dirtyFlagsExtra |= 0x80L;
            }
            dayNightVisibility = dayNightVisible ? 0 : 8;
        } else {
            dayNightVisibility = 0;
        }
        boolean voiceTalkVisible;
        int voiceTalkVisibility;
        if ((dirtyFlags & 0x5003002L) != 0) {
            // The voice-talk panel and voiceTalkText both follow playing, voice call on and full
            // screen. Example: a voice call while windowed gives 8 and hides the text.
            voiceTalkVisible = playingVoiceTalk ? fullScreen : false;
            if (voiceTalkVisible) {
                dirtyFlagsExtra |= 0x400000L;
            } else {
                dirtyFlagsExtra |= 0x200000L;
            }
            voiceTalkVisibility = voiceTalkVisible ? 0 : 8;
        } else {
            voiceTalkVisible = false;
            voiceTalkVisibility = 0;
        }
        int fullScreenQualityVisibility;
        if ((dirtyFlags & 0x7003440L) != 0) {
            boolean fullScreenQualityVisible = fullScreenQualityAllowed ? fullScreen : false;
            if (fullScreenQualityVisible) {
                dirtyFlags |= 0x40000000L;
            } else {
                dirtyFlags |= 0x20000000L;
            }
            fullScreenQualityVisibility = fullScreenQualityVisible ? 0 : 8;
        } else {
            fullScreenQualityVisibility = 0;
        }
        boolean fullScreenWithoutMode;
        // Extra 0x10000 means fullScreen was true, so only then is modeShown read. With a null
        // field the local modeShown is used, which defaults to false and so gives true.
        if ((dirtyFlagsExtra & 0x10000L) != 0) {
            if (multiVM != null) {
                modeShownField = multiVM.modeShown;
            }
            updateRegistration(4, modeShownField);
            fullScreenWithoutMode = modeShownField != null ? !modeShownField.get() : !modeShown;
        } else {
            fullScreenWithoutMode = false;
        }
        // The result is fullScreen and not modeShown. Its true bit 0x10000000000000 makes the
        // quality check below read qualityShown.
        if ((dirtyFlags & 0x7011050L) != 0) {
            if (!fullScreen) {
                fullScreenWithoutMode = false;
            }
            if (fullScreenWithoutMode) {
                dirtyFlags |= 0x10000000000000L;
            } else {
                dirtyFlags |= 0x8000000000000L;
            }
        } else {
            fullScreenWithoutMode = false;
        }
        boolean fullScreenWithoutPanels;
        if ((dirtyFlags & 0x10000000000000L) != 0) {
            if (multiVM != null) {
                qualityShownField = multiVM.qualityShown;
            }
            updateRegistration(6, qualityShownField);
            if (qualityShownField != null) {
                qualityShown = qualityShownField.get();
            }
            if ((dirtyFlags & 0x7001040L) != 0) {
                if (qualityShown) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            fullScreenWithoutPanels = !qualityShown;
        } else {
            fullScreenWithoutPanels = false;
        }
        // fullScreenWithoutPanels is fullScreen, not modeShown and not qualityShown together. Its
        // true bit, extra 0x10, is the only trigger for reading the hidden flag.
        if ((dirtyFlags & 0x7011050L) != 0) {
            if (!fullScreenWithoutMode) {
                fullScreenWithoutPanels = false;
            }
            if (fullScreenWithoutPanels) {
                dirtyFlagsExtra |= 0x10L;
            } else {
                dirtyFlagsExtra |= 0x8L;
            }
        } else {
            fullScreenWithoutPanels = false;
        }
        // qualityShown being true (0x10000000) puts !fullScreen into notFullScreen, overwriting
        // whatever the mode path left there. The next block zeroes it when qualityShown is false.
        if ((dirtyFlags & 0x10000000L) != 0) {
            notFullScreen = !fullScreen;
        }
        boolean controlNotHidden;
        if ((dirtyFlagsExtra & 0x10L) != 0) {
            ObservableBoolean controlHiddenField = playVM != null ? playVM.fullScreenControlHidden : null;
            updateRegistration(16, controlHiddenField);
            // A null model or field counts as not hidden, so the control shows whenever the other
            // conditions hold.
            controlNotHidden = controlHiddenField != null ? !controlHiddenField.get() : true;
        } else {
            controlNotHidden = false;
        }
        int toolbarQualityVisibility;
        if ((dirtyFlags & 0x7001040L) != 0) {
            if (!qualityShown) {
                notFullScreen = false;
            }
            if (notFullScreen) {
                dirtyFlags |= 0x40000000000L;
            } else {
                dirtyFlags |= 0x20000000000L;
            }
            // Example: qualityShown true while windowed gives 0. Full screen, or the quality panel
            // off, gives 8.
            toolbarQualityVisibility = notFullScreen ? 0 : 8;
        } else {
            toolbarQualityVisibility = 0;
        }
        long fullScreenControlDirty = dirtyFlags & 0x7011050L;
        int fullScreenControlVisibility;
        if (fullScreenControlDirty != 0) {
            // Example: full screen with no mode or quality panel and the control not hidden gives
            // 0. Opening the quality panel makes fullScreenWithoutPanels false, and the control
            // gets 8.
            fullScreenControlVisibility = (fullScreenWithoutPanels ? controlNotHidden : false) ? 0 : 8;
        } else {
            fullScreenControlVisibility = 0;
        }

        // The click listener is final and attached only on a full invalidate, which the
        // constructor triggers, so later passes skip this.
        if ((dirtyFlags & 0x4000000L) != 0) {
            this.imageView.setOnClickListener(mCallback2);
        }
        // View writes start here. Each write is guarded by the same mask as the value it uses, so
        // a 0 placeholder from a clean branch is never written to a view.
        if ((dirtyFlags & 0x7001400L) != 0) {
            this.fullScreenBottomBar.getRoot().setVisibility(singleLiveFullScreenVisibility);
            BindingAdapterUtils.setVisible(this.divider, singleLiveFullScreen);
            this.mboundView4.setVisibility(singleLiveFullScreenVisibility);
        }
        if ((dirtyFlags & 0x6000000L) != 0) {
            this.fullScreenBottomBar.setMultiVM(multiVM);
            this.fullScreenControl.setMultiVM(multiVM);
            this.dayNightMode.setViewmodel(multiVM);
            this.fullScreenQuality.setViewmodel(multiVM);
            this.multiLiveToolbarBottom.setMultiVM(multiVM);
            this.multiLiveToolbarTop.setMultiVM(multiVM);
            this.multiLiveToolbarMode.setViewmodel(multiVM);
            this.multiLiveToolbarQuality.setViewmodel(multiVM);
        }
        if ((dirtyFlags & 0x5000000L) != 0) {
            this.fullScreenBottomBar.setPlayVM(playVM);
            this.fullScreenControl.setPlayVM(playVM);
            this.dayNightMode.setVideoPlayViewModel(playVM);
            this.fullScreenQuality.setVideoPlayViewModel(playVM);
            this.voiceTalkPanel.setVideoPlayViewModel(playVM);
            this.multiLiveToolbarBottom.setPlayVM(playVM);
            this.multiLiveToolbarTop.setPlayVM(playVM);
            this.multiLiveToolbarMode.setVideoPlayViewModel(playVM);
            this.multiLiveToolbarQuality.setVideoPlayViewModel(playVM);
        }
        // Runs on a presenter change or a full invalidate; the variable changes above each request
        // their own rebind in the includes.
        if ((dirtyFlags & 0x4400000L) != 0) {
            this.fullScreenBottomBar.setPresenter(presenter);
            this.fullScreenControl.setPresenter(presenter);
            this.dayNightMode.setPresenter(presenter);
            this.fullScreenQuality.setPresenter(presenter);
            this.voiceTalkPanel.setPresenter(presenter);
            this.multiLiveToolbarBottom.setPresenter(presenter);
            this.multiLiveToolbarTop.setPresenter(presenter);
            this.multiLiveToolbarMode.setPresenter(presenter);
            this.multiLiveToolbarQuality.setPresenter(presenter);
        }
        if (fullScreenControlDirty != 0) {
            this.fullScreenControl.getRoot().setVisibility(fullScreenControlVisibility);
        }
        if ((dirtyFlags & 0x7003410L) != 0) {
            this.dayNightMode.getRoot().setVisibility(dayNightVisibility);
        }
        if ((dirtyFlags & 0x7003440L) != 0) {
            this.fullScreenQuality.getRoot().setVisibility(fullScreenQualityVisibility);
        }
        if ((dirtyFlags & 0x5003002L) != 0) {
            this.voiceTalkPanel.getRoot().setVisibility(voiceTalkVisibility);
            BindingAdapterUtils.setVisible(this.voiceTalkText, voiceTalkVisible);
        }
        // The text is written only under 0x500c009, the mask the text's own choice ran under, so
        // an unchanged status leaves the view's text alone.
        if ((dirtyFlags & 0x500c009L) != 0) {
            TextViewBindingAdapter.setText(this.voiceTalkText, voiceTalkString);
        }
        if ((dirtyFlags & 0x5001000L) != 0) {
            this.statusText.setVisibility(statusTextVisibility);
            // The title's style and size follow fullScreen; textSize is 14 or 12 from the first
            // block.
            BindingAdapterUtils.setFullScreenStyle(this.textView, fullScreen);
            BindingAdapterUtils.setTextSize(this.textView, textSize);
            this.multiLiveToolbarBottom.getRoot().setVisibility(toolbarVisibility);
            this.multiLiveToolbarTop.getRoot().setVisibility(toolbarVisibility);
        }
        if ((dirtyFlags & 0x5001002L) != 0) {
            BindingAdapterUtils.setVisible(this.textView, textViewVisible);
        }
        if ((dirtyFlags & 0x7001804L) != 0) {
            BindingAdapterUtils.setVisible(this.cloudTerracePanel, cloudTerraceShown);
        }
        if ((dirtyFlags & 0x5002000L) != 0) {
            // notPlaying is true while video is not visible, so the cloud panel's enabled state
            // and alpha change with the video flag.
            BindingAdapterUtils.setEnabledAlpha(this.cloudTerracePanel, Boolean.valueOf(notPlaying), (Float) null);
        }
        if ((dirtyFlags & 0x7003010L) != 0) {
            this.multiLiveToolbarMode.getRoot().setVisibility(modeToolbarVisibility);
        }
        if ((dirtyFlags & 0x7001040L) != 0) {
            this.multiLiveToolbarQuality.getRoot().setVisibility(toolbarQualityVisibility);
        }
        // The includes run after the parent has pushed this pass's variables into them. Running
        // them before the setters above would leave the new models unbound until another pass.
        executeBindingsOn(multiLiveToolbarTop);
        executeBindingsOn(multiLiveToolbarMode);
        executeBindingsOn(multiLiveToolbarQuality);
        executeBindingsOn(multiLiveToolbarBottom);
        executeBindingsOn(fullScreenControl);
        executeBindingsOn(dayNightMode);
        executeBindingsOn(fullScreenQuality);
        executeBindingsOn(fullScreenBottomBar);
        executeBindingsOn(voiceTalkPanel);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int view, android.view.View value) {
        // The presenter is read at click time, so setPresenter takes effect for clicks without a
        // rebind. The id argument is not checked because this binding creates only one callback.
        Presenter presenter = this.mPresenter;

        boolean presenterJavaLangObjectNull = false;



        // A null presenter makes the click do nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onClick(value);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Holds derived bits past the first 64 (extra 0x1 up to 0x400000 above). The all-ones starting
     * values of both words are replaced by invalidateAll in the constructor.
     */
    private  long mDirtyFlagsExtra = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playVM.statusText
        flag 1 (0x2L): playVM.isVoiceCall
        flag 2 (0x4L): playVM.cloudTerraceSupported
        flag 3 (0x8L): playVM.isVoiceCallConnected
        flag 4 (0x10L): multiVM.modeShown
        flag 5 (0x20L): dayNightMode
        flag 6 (0x40L): multiVM.qualityShown
        flag 7 (0x80L): multiLiveToolbarBottom
        flag 8 (0x100L): multiLiveToolbarTop
        flag 9 (0x200L): multiLiveToolbarQuality
        flag 10 (0x400L): multiVM.singleLive
        flag 11 (0x800L): multiVM.cloudTerraceShown
        flag 12 (0x1000L): playVM.isFullScreen
        flag 13 (0x2000L): playVM.isVideoVisible
        flag 14 (0x4000L): playVM.normalStatus
        flag 15 (0x8000L): playVM.useTalkText
        flag 16 (0x10000L): playVM.fullScreenControlHidden
        flag 17 (0x20000L): voiceTalkPanel
        flag 18 (0x40000L): fullScreenControl
        flag 19 (0x80000L): fullScreenQuality
        flag 20 (0x100000L): multiLiveToolbarMode
        flag 21 (0x200000L): fullScreenBottomBar
        flag 22 (0x400000L): presenter
        flag 24 (0x1000000L): playVM
        flag 25 (0x2000000L): multiVM
        flag 26 (0x4000000L): invalidate all
    flag mapping end*/
}
