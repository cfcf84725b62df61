/*
 * Binds the full-screen playback bottom bar's views to five variables: a presenter, a time-change
 * listener and three view models whose observable fields drive a time axis, date and time texts, a
 * play/stop icon, a rate text and a sound icon. Setters and observable-change handlers only OR
 * bits into mDirtyFlags and request a rebind. executeBindings then takes and clears those bits
 * under the same lock, re-reads only the values whose bits are set, re-registers the observable
 * fields it read, and pushes the results into the views. Clicks on five views reach onItemClick
 * through numbered callbacks, which pass them to the current presenter.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;

/**
 * Implements the callback listener interface so that each numbered OnClickListener made in the
 * constructor calls back into onItemClick with its own id.
 */
public class LayoutPalybackFullBottomBindingImpl extends LayoutPalybackFullBottomBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the two views that are found only by id into fixed slots of the bindings array: the
        // toolbar goes to slot 8 and the center calibration view to slot 9, the indices the
        // private constructor casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_back_toolbar, 8);
        sViewsWithIds.put(R.id.play_back_center_caribration, 9);
    }
    /**
     * Each callback carries the id that onItemClick switches on, and executeBindings attaches it
     * to one view: 1 on imageViewExtra (play/stop), 2 on imageViewLast (sound), 3 on imageViewEnd,
     * 4 on textViewExtra and 5 on textViewEnd. These ids, the switch cases and the attachments
     * must stay in step.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;

    public LayoutPalybackFullBottomBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for ten view slots from root, the array size the private constructor
        // indexes into.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutPalybackFullBottomBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 10
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tags used to find these views during mapping; slots 8 and 9, found by id, are
        // not touched here.
        this.textViewStart.setTag(null);
        this.controlsLayout.setTag(null);
        this.timeAxis.setTag(null);
        this.imageViewEnd.setTag(null);
        this.imageViewExtra.setTag(null);
        this.textViewEnd.setTag(null);
        this.textViewExtra.setTag(null);
        this.imageViewLast.setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 4);
        // This call must come after the callbacks are created. It sets only 0x8000, and that bit
        // is part of every mask tested in executeBindings, so the first pass reads every variable
        // and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x8000 alone already selects every branch of
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        // Schedules executeBindings, which consumes the flag just set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, whether it came from a setter, a field change or invalidateAll, means
        // executeBindings still has work. The lock keeps this read consistent with the writers.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter: 16 to the presenter, 7 to VodViewModel, 32 to the
     * time-change listener, 58 to VideoPlayViewModel and 24 to PlayBackControlViewModel. An
     * unknown id returns false and changes nothing, and a known id with an object of the wrong
     * type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setPresenter((com.jaltatia.decosmart.newipc.base.Presenter) variable);
        }
        else if (7 == variableId) {
            setVodViewModel((com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel) variable);
        }
        else if (32 == variableId) {
            setTimeChangedListener((com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout.IOnTimeChangedListener) variable);
        }
        else if (58 == variableId) {
            setVideoPlayViewModel((com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel) variable);
        }
        else if (24 == variableId) {
            setPlaybackViewModel((com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value, ORs its own bit (presenter 0x400, VodViewModel 0x800, listener
     * 0x1000, VideoPlayViewModel 0x2000, PlaybackViewModel 0x4000), notifies under the same id
     * that setVariable uses, and requests a rebind.
     */
    @Override
    public void setPresenter(com.jaltatia.decosmart.newipc.base.Presenter Presenter) {
        // No mask in executeBindings tests 0x400. A new presenter still takes effect because
        // onItemClick reads mPresenter at click time.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setVodViewModel(com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel VodViewModel) {
        // Bit 0x800 lies inside masks 0x8801 and 0x8804, so the next pass re-reads playing and
        // playRateText from the new model and moves registrations 0 and 2 onto that model's
        // fields.
        this.mVodViewModel = VodViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setTimeChangedListener(com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout.IOnTimeChangedListener TimeChangedListener) {
        // Bit 0x1000 matches only mask 0x9000, which hands the listener to the time axis.
        this.mTimeChangedListener = TimeChangedListener;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setVideoPlayViewModel(com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel VideoPlayViewModel) {
        // The value is stored in mPlayVM, and bit 0x2000 falls in mask 0xa040, which re-reads
        // isMuted and refreshes the sound icon.
        this.mPlayVM = VideoPlayViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setPlaybackViewModel(com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel PlaybackViewModel) {
        // Bit 0x4000 is part of 0xc3ba and of each inner playback mask, so all seven playback
        // fields are re-read and re-registered on the new model.
        this.mPlaybackViewModel = PlaybackViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and slot n
        // maps to dirty bit 1 << n. For example, slot 3 (playbackProgress) sets 0x8 and slot 9
        // (playbackZoom) sets 0x200. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVodViewModelVodPlaying((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePlaybackViewModelPlaybackEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVodViewModelPlayRate((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePlaybackViewModelPlaybackProgress((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangePlaybackViewModelPlaybackState((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangePlaybackViewModelPlaybackTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVideoPlayViewModelVideoSound((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangePlaybackViewModelCalibration((android.databinding.ObservableField<android.util.Pair<java.util.ArrayList<int[]>, java.util.ArrayList<int[]>>>) object, fieldId);
            case 8 :
                return onChangePlaybackViewModelPlaybackDate((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangePlaybackViewModelPlaybackZoom((android.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change here; any other id returns false and sets no bit.
     * Returning true is what makes the base class schedule a rebind.
     */
    private boolean onChangeVodViewModelVodPlaying(android.databinding.ObservableBoolean VodViewModelVodPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, playbackEnabled: sets bit 0x2, which is tested only by mask 0xc002 and the outer
     * 0xc3ba.
     */
    private boolean onChangePlaybackViewModelPlaybackEnabled(android.databinding.ObservableBoolean PlaybackViewModelPlaybackEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVodViewModelPlayRate(android.databinding.ObservableField<java.lang.String> VodViewModelPlayRate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, playbackProgress: bit 0x8 leads to a single setPlaybackProgress call and no other
     * view work.
     */
    private boolean onChangePlaybackViewModelPlaybackProgress(android.databinding.ObservableInt PlaybackViewModelPlaybackProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaybackViewModelPlaybackState(android.databinding.ObservableBoolean PlaybackViewModelPlaybackState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaybackViewModelPlaybackTime(android.databinding.ObservableField<java.lang.String> PlaybackViewModelPlaybackTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, isMuted: bit 0x40 refreshes only the sound drawable.
     */
    private boolean onChangeVideoPlayViewModelVideoSound(android.databinding.ObservableBoolean VideoPlayViewModelVideoSound, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaybackViewModelCalibration(android.databinding.ObservableField<android.util.Pair<java.util.ArrayList<int[]>, java.util.ArrayList<int[]>>> PlaybackViewModelCalibration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaybackViewModelPlaybackDate(android.databinding.ObservableField<java.lang.String> PlaybackViewModelPlaybackDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, playbackZoom: sets bit 0x200, the highest field bit, which sits just below the
     * variable bits starting at 0x400.
     */
    private boolean onChangePlaybackViewModelPlaybackZoom(android.databinding.ObservableFloat PlaybackViewModelPlaybackZoom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them inside one lock, so a change that arrives
        // while the views are being updated sets a fresh bit for the next pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vodViewModelPlayRate = null;
        // The variables are copied to locals once, so a setter running during this pass cannot
        // give different branches different objects.
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
        com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel vodViewModel = mVodViewModel;
        com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout.IOnTimeChangedListener timeChangedListener = mTimeChangedListener;
        com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel videoPlayViewModel = mPlayVM;
        com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel playbackViewModel = mPlaybackViewModel;
        // These defaults reach the views when a model or field is null: null texts and pair, false
        // booleans, 0 progress and 0f zoom. The drawables are always picked from the booleans, so
        // with no VodViewModel the play icon is shown, not a null drawable.
        java.lang.String playbackViewModelPlaybackTime = null;
        java.lang.String playbackViewModelPlaybackDate = null;
        android.graphics.drawable.Drawable vodViewModelControlsEnabledPlayStopVodDrawablePlayVod = null;
        android.util.Pair playbackViewModelCalibration = null;
        float playbackViewModelPlaybackZoom = 0f;
        boolean videoPlayViewModelVideoSound = false;
        boolean vodViewModelControlsEnabled = false;
        boolean playbackViewModelPlaybackState = false;
        android.graphics.drawable.Drawable videoPlayViewModelVideoSoundImageSoundDrawableSound = null;
        boolean playbackViewModelPlaybackEnabled = false;
        int playbackViewModelPlaybackProgress = 0;
        int playbackViewModelPlaybackDateVisibility = 0;

        // Mask 0x8805 is invalidateAll (0x8000), a new VodViewModel (0x800), playRateText (0x4) or
        // playing (0x1). The inner masks split it, so a rate change alone does not redo the play
        // icon.
        if ((dirtyFlags & 0x8805L) != 0) {


            if ((dirtyFlags & 0x8801L) != 0) {
                    android.databinding.ObservableBoolean vodViewModelVodPlaying = null;

                    if (vodViewModel != null) {
                        // read vodViewModel.playing
                        vodViewModelVodPlaying = vodViewModel.playing;
                    }
                    // Moves slot 0 onto the playing field of the current model, so that later
                    // changes to it come back through onFieldChange as bit 0x1.
                    updateRegistration(0, vodViewModelVodPlaying);

                    if (vodViewModelVodPlaying != null) {
                        // With no model or field the value stays false, and tool_play rather than
                        // tool_stop is chosen.
                        vodViewModelControlsEnabled = vodViewModelVodPlaying.get();
                    }
                if ((dirtyFlags & 0x8801L) != 0) {
                    if(vodViewModelControlsEnabled) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read vodViewModel.playing ? @drawable/tool_stop : @drawable/tool_play
                    vodViewModelControlsEnabledPlayStopVodDrawablePlayVod = vodViewModelControlsEnabled ? getDrawableFromResource(imageViewExtra, R.drawable.tool_stop) : getDrawableFromResource(imageViewExtra, R.drawable.tool_play);
            }
            if ((dirtyFlags & 0x8804L) != 0) {
                    android.databinding.ObservableField<java.lang.String> vodViewModelPlayRateField = null;

                    if (vodViewModel != null) {
                        // read vodViewModel.playRate
                        vodViewModelPlayRateField = vodViewModel.playRateText;
                    }
                    // Slot 2 follows playRateText; its text goes unchanged to textViewExtra, or
                    // null when there is no model.
                    updateRegistration(2, vodViewModelPlayRateField);

                    if (vodViewModelPlayRateField != null) {
                        vodViewModelPlayRate = vodViewModelPlayRateField.get();
                    }
            }
        }
        // Mask 0xa040 is invalidateAll, a new VideoPlayViewModel (0x2000) or an isMuted change
        // (0x40).
        if ((dirtyFlags & 0xa040L) != 0) {
                android.databinding.ObservableBoolean videoPlayViewModelVideoSoundField = null;

                if (videoPlayViewModel != null) {
                    // read videoPlayViewModel.isMuted, the sound state the other bars read
                    videoPlayViewModelVideoSoundField = videoPlayViewModel.isMuted;
                }
                updateRegistration(6, videoPlayViewModelVideoSoundField);

                if (videoPlayViewModelVideoSoundField != null) {
                    // A true isMuted selects tool_sound_off for imageViewLast; false or a missing
                    // field selects tool_sound.
                    videoPlayViewModelVideoSound = videoPlayViewModelVideoSoundField.get();
                }
            if ((dirtyFlags & 0xa040L) != 0) {
                if(videoPlayViewModelVideoSound) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


                // read videoPlayViewModel.isMuted ? @drawable/tool_sound_off : @drawable/tool_sound
                videoPlayViewModelVideoSoundImageSoundDrawableSound = videoPlayViewModelVideoSound ? getDrawableFromResource(imageViewLast, R.drawable.tool_sound_off) : getDrawableFromResource(imageViewLast, R.drawable.tool_sound);
        }
        // Mask 0xc3ba is 0x8000 and 0x4000 plus the bits of the seven playback fields (0x2, 0x8,
        // 0x10, 0x20, 0x80, 0x100, 0x200). Each inner block tests 0xc000 together with its own
        // bit.
        if ((dirtyFlags & 0xc3baL) != 0) {


            if ((dirtyFlags & 0xc002L) != 0) {
                    android.databinding.ObservableBoolean playbackViewModelPlaybackEnabledField = null;

                    if (playbackViewModel != null) {
                        // read playbackViewModel.playbackEnabled
                        playbackViewModelPlaybackEnabledField = playbackViewModel.playbackEnabled;
                    }
                    updateRegistration(1, playbackViewModelPlaybackEnabledField);

                    if (playbackViewModelPlaybackEnabledField != null) {
                        playbackViewModelPlaybackEnabled = playbackViewModelPlaybackEnabledField.get();
                    }
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                    android.databinding.ObservableInt playbackViewModelPlaybackProgressField = null;

                    if (playbackViewModel != null) {
                        // read playbackViewModel.playbackProgress
                        playbackViewModelPlaybackProgressField = playbackViewModel.playbackProgress;
                    }
                    updateRegistration(3, playbackViewModelPlaybackProgressField);

                    if (playbackViewModelPlaybackProgressField != null) {
                        playbackViewModelPlaybackProgress = playbackViewModelPlaybackProgressField.get();
                    }
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                    android.databinding.ObservableBoolean playbackViewModelPlaybackStateField = null;

                    if (playbackViewModel != null) {
                        // read playbackViewModel.playbackState
                        playbackViewModelPlaybackStateField = playbackViewModel.playbackState;
                    }
                    updateRegistration(4, playbackViewModelPlaybackStateField);

                    if (playbackViewModelPlaybackStateField != null) {
                        playbackViewModelPlaybackState = playbackViewModelPlaybackStateField.get();
                    }
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                    android.databinding.ObservableField<java.lang.String> playbackViewModelPlaybackTimeField = null;

                    if (playbackViewModel != null) {
                        // read playbackViewModel.playbackTime
                        playbackViewModelPlaybackTimeField = playbackViewModel.playbackTime;
                    }
                    updateRegistration(5, playbackViewModelPlaybackTimeField);

                    if (playbackViewModelPlaybackTimeField != null) {
                        playbackViewModelPlaybackTime = playbackViewModelPlaybackTimeField.get();
                    }
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                    android.databinding.ObservableField playbackViewModelCalibrationField = null;

                    if (playbackViewModel != null) {
                        // read playbackViewModel.calibration
                        playbackViewModelCalibrationField = playbackViewModel.calibration;
                    }
                    updateRegistration(7, playbackViewModelCalibrationField);

                    if (playbackViewModelCalibrationField != null) {
                        // The value is kept as a raw Pair and passed unchanged to setCalibration;
                        // it is null when the model or the field is missing.
                        playbackViewModelCalibration = (android.util.Pair) playbackViewModelCalibrationField.get();
                    }
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                    android.databinding.ObservableField<java.lang.String> playbackViewModelPlaybackDateField = null;

                    if (playbackViewModel != null) {
                        // read playbackViewModel.playbackDate
                        playbackViewModelPlaybackDateField = playbackViewModel.playbackDate;
                    }
                    updateRegistration(8, playbackViewModelPlaybackDateField);

                    if (playbackViewModelPlaybackDateField != null) {
                        playbackViewModelPlaybackDate = playbackViewModelPlaybackDateField.get();
                    }


                // read PlaybackViewModel.playbackDate != null
                boolean playbackViewModelPlaybackDateJavaLangObjectNull = false;

                // For example, with no model the date stays null, so textViewStart gets null text
                // and the GONE visibility below.
                playbackViewModelPlaybackDateJavaLangObjectNull = (playbackViewModelPlaybackDate) != (null);
                if ((dirtyFlags & 0xc100L) != 0) {
                    if(playbackViewModelPlaybackDateJavaLangObjectNull) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                // the date text is hidden while no date is set
                playbackViewModelPlaybackDateVisibility = playbackViewModelPlaybackDateJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                    android.databinding.ObservableFloat playbackViewModelPlaybackZoomField = null;

                    if (playbackViewModel != null) {
                        // read playbackViewModel.playbackZoom
                        playbackViewModelPlaybackZoomField = playbackViewModel.playbackZoom;
                    }
                    updateRegistration(9, playbackViewModelPlaybackZoomField);

                    if (playbackViewModelPlaybackZoomField != null) {
                        playbackViewModelPlaybackZoom = playbackViewModelPlaybackZoomField.get();
                    }
            }
        }
        // Text and visibility share mask 0xc100, so they are always written in the same pass.
        if ((dirtyFlags & 0xc100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewStart, playbackViewModelPlaybackDate);
            this.textViewStart.setVisibility(playbackViewModelPlaybackDateVisibility);
        }
        // Each time-axis adapter is gated by 0xc000 plus its own field bit. A progress tick (0x8)
        // therefore calls only setPlaybackProgress and leaves the other axis settings untouched.
        if ((dirtyFlags & 0xc002L) != 0) {

            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setPlaybackEnabled(this.timeAxis, playbackViewModelPlaybackEnabled);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setPlaybackState(this.timeAxis, playbackViewModelPlaybackState);
        }
        // Mask 0x9000 fires only for invalidateAll or setTimeChangedListener, and the listener may
        // be null.
        if ((dirtyFlags & 0x9000L) != 0) {

            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setTimeChangedListener(this.timeAxis, timeChangedListener);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setPlaybackZoom(this.timeAxis, playbackViewModelPlaybackZoom);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setPlaybackProgress(this.timeAxis, playbackViewModelPlaybackProgress);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setCalibration(this.timeAxis, playbackViewModelCalibration);
        }
        // Only invalidateAll sets 0x8000, so the final callbacks are attached on the first pass
        // and after full invalidations; setters and field changes never reach this block.
        if ((dirtyFlags & 0x8000L) != 0) {

            this.imageViewEnd.setOnClickListener(mCallback3);
            this.imageViewExtra.setOnClickListener(mCallback1);
            this.textViewEnd.setOnClickListener(mCallback5);
            this.textViewExtra.setOnClickListener(mCallback4);
            this.imageViewLast.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x8801L) != 0) {

            // The drawable was chosen from playing, so it swaps between tool_stop and tool_play on
            // each change of that field.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewExtra, vodViewModelControlsEnabledPlayStopVodDrawablePlayVod);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            // Shows playbackTime in textViewEnd, which is also the view that carries callback 5.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewEnd, playbackViewModelPlaybackTime);
        }
        if ((dirtyFlags & 0x8804L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewExtra, vodViewModelPlayRate);
        }
        if ((dirtyFlags & 0xa040L) != 0) {

            // Applies the sound drawable chosen from isMuted under the same 0xa040 mask.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewLast, videoPlayViewModelVideoSoundImageSoundDrawableSound);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Every case reads mPresenter at click time and forwards the clicked view to
        // presenter.onClick, so the presenter can tell the five sources apart only by that view. A
        // null presenter makes the click do nothing, and an unknown sourceId matches no case.
        boolean PresenterJavaLangObjectNull = false;
        boolean PresenterJavaLangObjectNull1 = false;
        boolean PresenterJavaLangObjectNull2 = false;
        boolean PresenterJavaLangObjectNull3 = false;
        boolean PresenterJavaLangObjectNull4 = false;
        switch(sourceId) {
            case 1: {
                // The presenter is read once into a local so that the null check and the call use
                // the same object.
                com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
                // Presenter != null
                PresenterJavaLangObjectNull = (presenter) != (null);
                if (PresenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
                // Presenter != null
                PresenterJavaLangObjectNull1 = (presenter) != (null);
                if (PresenterJavaLangObjectNull1) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
                // Presenter != null
                PresenterJavaLangObjectNull2 = (presenter) != (null);
                if (PresenterJavaLangObjectNull2) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
                // Presenter != null
                PresenterJavaLangObjectNull3 = (presenter) != (null);
                if (PresenterJavaLangObjectNull3) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
                // Presenter != null
                PresenterJavaLangObjectNull4 = (presenter) != (null);
                if (PresenterJavaLangObjectNull4) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
