/*
 * Binds a bottom toolbar of six image buttons to a presenter and two view models, keeping icons,
 * enabled state and visibility in step with observable fields on those models. Setters and
 * observable-change callbacks each OR a bit into mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock and recomputes only the values whose bits are
 * set. Bit 0x400 marks a full rebind and is the only path that attaches the six click listeners,
 * each of which forwards the clicked view to the presenter. Observed fields are re-registered in
 * slots 0 to 6 whenever their parent view model or the field itself changes.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.generated.callback.OnClickListener;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoDisplayMode;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;

public class LayoutMultiLiveToolbarBottomBindingImpl extends LayoutMultiLiveToolbarBottomBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings locates only plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the six guidelines, found by view id, slots 7 to 12 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_1, 7);
        sViewsWithIds.put(R.id.guideline_2, 8);
        sViewsWithIds.put(R.id.guideline_3, 9);
        sViewsWithIds.put(R.id.guideline_4, 10);
        sViewsWithIds.put(R.id.guideline_5, 11);
        sViewsWithIds.put(R.id.guideline_6, 12);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Each listener carries the source id handed to onItemClick: ids 1 to 6 are attached to
     * imageVoice, imagePtz, imageMute, imageSnapshot, imageRecord and imageFullscreen
     * respectively.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;

    public LayoutMultiLiveToolbarBottomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 13 slots hold index 0 for the root ConstraintLayout, 1 to 6 for the image views and
        // 7 to 12 for the guidelines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutMultiLiveToolbarBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local fields, matching registration slots 0 to 6 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 7
            , (Guideline) bindings[7]
            , (Guideline) bindings[8]
            , (Guideline) bindings[9]
            , (Guideline) bindings[10]
            , (Guideline) bindings[11]
            , (Guideline) bindings[12]
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            );
        this.imageFullscreen.setTag(null);
        this.imageMute.setTag(null);
        this.imagePtz.setTag(null);
        this.imageRecord.setTag(null);
        this.imageSnapshot.setTag(null);
        this.imageVoice.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 4);
        mCallback6 = new OnClickListener(this, 6);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        // mDirtyFlags' all-ones initializer has already run by now, so this call overwrites it
        // with 0x400 and the first executeBindings reads every value and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x400, so this single bit forces
                // every branch to run.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending, including bits set by observable changes that have
            // not yet been bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids this layout does not declare return false so the caller can tell they were not
        // handled; for example id 46 reaches setPlayVM and returns true.
        boolean variableSet = true;
        if (16 == variableId) {
            setPresenter((Presenter) variable);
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
        // Bit 0x80 appears in no mask in executeBindings, so a new presenter changes no view;
        // clicks read mPresenter directly when they happen.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setPlayVM(VideoPlayViewModel PlayVM) {
        this.mPlayVM = PlayVM;
        synchronized(this) {
            // 0x100 is part of every playVM mask (0x501, 0x508, 0x510, 0x540), so a new playVM
            // re-reads and re-registers all four of its observed fields.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setMultiVM(MultiLiveVideoViewModel MultiVM) {
        this.mMultiVM = MultiVM;
        synchronized(this) {
            // 0x200 is part of the masks 0x602, 0x604 and 0x620, so a new multiVM refreshes all
            // three of its observed fields.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, and each slot n marks dirty bit 1
        // << n; for example slot 4, the display mode, marks 0x10. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePlayVMIsCallTimeoutShown((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeMultiVMIsMultiView((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeMultiVMIsPlaying((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangePlayVMIsPhotoCaptureEnabled((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangePlayVMDisplayMode((ObservableField<VideoDisplayMode>) object, fieldId);
            case 5 :
                return onChangeMultiVMIsRecording((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangePlayVMVolumeLevel((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayVMIsCallTimeoutShown(ObservableBoolean PlayVMIsCallTimeoutShown, int fieldId) {
        // Only fieldId 0 marks the bit; any other id is reported as unhandled. The six handlers
        // below follow the same rule for their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMultiVMIsMultiView(ObservableBoolean MultiVMIsMultiView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMultiVMIsPlaying(ObservableBoolean MultiVMIsPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayVMIsPhotoCaptureEnabled(ObservableBoolean PlayVMIsPhotoCaptureEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayVMDisplayMode(ObservableField<VideoDisplayMode> PlayVMDisplayMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMultiVMIsRecording(ObservableBoolean MultiVMIsRecording, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlayVMVolumeLevel(ObservableInt PlayVMVolumeLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change arriving while views are
        // being updated sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one pass consistent even if a setter replaces a field while it runs.
        Presenter presenter = mPresenter;
        VideoPlayViewModel playVM = mPlayVM;
        MultiLiveVideoViewModel multiVM = mMultiVM;
        // These defaults apply when the view model or field is null: false, null drawables and
        // visibility 0.
        boolean playVMIsCallTimeoutShown = false;
        boolean playVMIsPhotoCaptureDisabled = false;
        boolean playVMDisplayModePlayBack = false;
        int playVMDisplayModeLiveStreamVisibility = 0;
        Drawable playVMVolumeLevelDrawable = null;
        Drawable multiVMIsMultiViewDrawable = null;
        Drawable multiVMIsPlayingDrawable = null;
        Drawable multiVMIsRecordingDrawable = null;

        // 0x559 combines the full-rebind bit, the playVM bit and the four playVM field bits 0x1,
        // 0x8, 0x10 and 0x40.
        if ((dirtyFlags & 0x559L) != 0) {

                if ((dirtyFlags & 0x501L) != 0) {
                        ObservableBoolean playVMIsCallTimeoutShownField = null;
                        if (playVM != null) {
                            // read playVM.isCallTimeoutShown
                            playVMIsCallTimeoutShownField = playVM.isCallTimeoutShown;
                        }
                        // Registering a null field drops any listener in slot 0; a new field moves
                        // the listener so that later changes reach
                        // onChangePlayVMIsCallTimeoutShown.
                        updateRegistration(0, playVMIsCallTimeoutShownField);
                        if (playVMIsCallTimeoutShownField != null) {
                            playVMIsCallTimeoutShown = playVMIsCallTimeoutShownField.get();
                        }
                }
                if ((dirtyFlags & 0x508L) != 0) {
                        ObservableBoolean playVMIsPhotoCaptureEnabled = null;
                        if (playVM != null) {
                            // read playVM.isPhotoCaptureEnabled
                            playVMIsPhotoCaptureEnabled = playVM.isPhotoCaptureEnabled;
                        }
                        updateRegistration(3, playVMIsPhotoCaptureEnabled);
                        // read !playVM.isPhotoCaptureEnabled
                        playVMIsPhotoCaptureDisabled = playVMIsPhotoCaptureEnabled != null ? !playVMIsPhotoCaptureEnabled.get() : true;
                }
                if ((dirtyFlags & 0x510L) != 0) {

                        ObservableField<VideoDisplayMode> playVMDisplayModeField = null;
                        if (playVM != null) {
                            // read playVM.displayMode
                            playVMDisplayModeField = playVM.displayMode;
                        }
                        updateRegistration(4, playVMDisplayModeField);
                        VideoDisplayMode playVMDisplayMode = null;
                        if (playVMDisplayModeField != null) {
                            playVMDisplayMode = playVMDisplayModeField.get();
                        }

                        // read playVM.displayMode == VideoDisplayMode.PLAY_BACK
                        playVMDisplayModePlayBack = playVMDisplayMode == VideoDisplayMode.PLAY_BACK;
                        boolean playVMDisplayModeLiveStream = playVMDisplayMode == VideoDisplayMode.LIVE_STREAM;
                if((dirtyFlags & 0x510L) != 0) {
                    if(playVMDisplayModeLiveStream) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                        // read playVM.displayMode == VideoDisplayMode.LIVE_STREAM ? 0 : 8
                        playVMDisplayModeLiveStreamVisibility = playVMDisplayModeLiveStream ? 0 : 8;
                }
                if ((dirtyFlags & 0x540L) != 0) {

                        ObservableInt playVMVolumeLevel = null;
                        if (playVM != null) {
                            // read playVM.getVolumeLevel()
                            playVMVolumeLevel = playVM.getVolumeLevel();
                        }
                        updateRegistration(6, playVMVolumeLevel);

                        // read playVM.getVolumeLevel().get() == 0
                        boolean playVMVolumeLevelMute = (playVMVolumeLevel != null ? playVMVolumeLevel.get() : 0) == 0;
                if((dirtyFlags & 0x540L) != 0) {
                    if(playVMVolumeLevelMute) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                        int playVMVolumeLevelIcon;
                        if (playVMVolumeLevelMute) {
                            playVMVolumeLevelIcon = R.drawable.tool_sound_off;
                        } else {
                            playVMVolumeLevelIcon = R.drawable.tool_sound;
                        }
                        // The drawable is resolved through imageRecord, and the same view receives
                        // it later in the pass.
                        playVMVolumeLevelDrawable = getDrawableFromResource(this.imageRecord, playVMVolumeLevelIcon);
                }
        }
        // 0x626 combines the full-rebind bit, the multiVM bit and the three multiVM field bits
        // 0x2, 0x4 and 0x20.
        if ((dirtyFlags & 0x626L) != 0) {

                if ((dirtyFlags & 0x602L) != 0) {

                        ObservableBoolean multiVMIsMultiViewField = null;
                        if (multiVM != null) {
                            // read multiVM.isMultiView
                            multiVMIsMultiViewField = multiVM.isMultiView;
                        }
                        updateRegistration(1, multiVMIsMultiViewField);
                        boolean multiVMIsMultiView = false;
                        if (multiVMIsMultiViewField != null) {
                            multiVMIsMultiView = multiVMIsMultiViewField.get();
                        }
                    if((dirtyFlags & 0x602L) != 0) {
                        if(multiVMIsMultiView) {
                            dirtyFlags |= 0x1000L;
                        } else {
                            dirtyFlags |= 0x800L;
                        }
                    }
                        int multiVMIsMultiViewIcon;
                        // True picks video_view_x1; false or a missing field picks video_view_x4.
                        // The icon is shown on imageVoice.
                        if (multiVMIsMultiView) {
                            multiVMIsMultiViewIcon = R.drawable.video_view_x1;
                        } else {
                            multiVMIsMultiViewIcon = R.drawable.video_view_x4;
                        }
                        multiVMIsMultiViewDrawable = getDrawableFromResource(this.imageVoice, multiVMIsMultiViewIcon);
                }
                if ((dirtyFlags & 0x604L) != 0) {

                        ObservableBoolean multiVMIsPlayingField = null;
                        if (multiVM != null) {
                            // read multiVM.isPlaying
                            multiVMIsPlayingField = multiVM.isPlaying;
                        }
                        updateRegistration(2, multiVMIsPlayingField);
                        boolean multiVMIsPlaying = false;
                        if (multiVMIsPlayingField != null) {
                            multiVMIsPlaying = multiVMIsPlayingField.get();
                        }
                    if((dirtyFlags & 0x604L) != 0) {
                        if(multiVMIsPlaying) {
                            dirtyFlags |= 0x40000L;
                        } else {
                            dirtyFlags |= 0x20000L;
                        }
                    }
                        int multiVMIsPlayingIcon;
                        // Playing shows tool_stop on imagePtz; stopped or missing shows tool_play.
                        if (multiVMIsPlaying) {
                            multiVMIsPlayingIcon = R.drawable.tool_stop;
                        } else {
                            multiVMIsPlayingIcon = R.drawable.tool_play;
                        }
                        multiVMIsPlayingDrawable = getDrawableFromResource(this.imagePtz, multiVMIsPlayingIcon);
                }
                if ((dirtyFlags & 0x620L) != 0) {

                        ObservableBoolean multiVMIsRecordingField = null;
                        if (multiVM != null) {
                            // read multiVM.isRecording
                            multiVMIsRecordingField = multiVM.isRecording;
                        }
                        updateRegistration(5, multiVMIsRecordingField);
                        boolean multiVMIsRecording = false;
                        if (multiVMIsRecordingField != null) {
                            multiVMIsRecording = multiVMIsRecordingField.get();
                        }
                    if((dirtyFlags & 0x620L) != 0) {
                        if(multiVMIsRecording) {
                            dirtyFlags |= 0x100000L;
                        } else {
                            dirtyFlags |= 0x80000L;
                        }
                    }
                        int multiVMIsRecordingIcon;
                        // Recording shows tool_vedio_record on imageSnapshot; otherwise, or when
                        // missing, it shows tool_vedio.
                        if (multiVMIsRecording) {
                            multiVMIsRecordingIcon = R.drawable.tool_vedio_record;
                        } else {
                            multiVMIsRecordingIcon = R.drawable.tool_vedio;
                        }
                        multiVMIsRecordingDrawable = getDrawableFromResource(this.imageSnapshot, multiVMIsRecordingIcon);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {

            // The listener objects are final and never change, so attaching them on a full rebind
            // is enough.
            this.imageFullscreen.setOnClickListener(mCallback6);
            this.imageMute.setOnClickListener(mCallback3);
            this.imagePtz.setOnClickListener(mCallback2);
            this.imageRecord.setOnClickListener(mCallback5);
            this.imageSnapshot.setOnClickListener(mCallback4);
            this.imageVoice.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            // The same photo-capture-disabled flag goes to four buttons, with a null float as the
            // third argument.
            BindingAdapterUtils.setEnabledWithAlpha(this.imageMute, Boolean.valueOf(playVMIsPhotoCaptureDisabled), (Float) null);
            BindingAdapterUtils.setEnabledWithAlpha(this.imagePtz, Boolean.valueOf(playVMIsPhotoCaptureDisabled), (Float) null);
            BindingAdapterUtils.setEnabledWithAlpha(this.imageRecord, Boolean.valueOf(playVMIsPhotoCaptureDisabled), (Float) null);
            BindingAdapterUtils.setEnabledWithAlpha(this.imageSnapshot, Boolean.valueOf(playVMIsPhotoCaptureDisabled), (Float) null);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // imagePtz takes its icon from multiVM.isPlaying here and its visibility from the
            // display mode below, each under its own mask, so either can update alone.
            ImageViewBindingAdapter.setImageDrawable(this.imagePtz, multiVMIsPlayingDrawable);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            BindingAdapterUtils.setViewVisibility(this.imagePtz, playVMDisplayModePlayBack);
            this.imageVoice.setVisibility(playVMDisplayModeLiveStreamVisibility);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageRecord, playVMVolumeLevelDrawable);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageSnapshot, multiVMIsRecordingDrawable);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.imageVoice, multiVMIsMultiViewDrawable);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // The flag is inverted: while the call-timeout state is shown, imageVoice receives
            // false.
            BindingAdapterUtils.setEnabledWithAlpha(this.imageVoice, Boolean.valueOf(!playVMIsCallTimeoutShown), (Float) null);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        switch (sourceId) {
            // All six cases act alike and pass the clicked view, which lets the presenter tell the
            // buttons apart. The presenter is read at click time, and clicks are ignored while it
            // is null.
            case 1: {
                Presenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                Presenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                Presenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                Presenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                Presenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 6: {
                Presenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
