/*
 * Binds a bottom toolbar of six image views to a Presenter, a VodViewModel and a
 * VideoPlayViewModel. Setters and observable callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes a snapshot of those bits, re-reads just the observables whose
 * bits are set, and pushes drawables and visibility into the views. Play, multi-view and record
 * icons follow VodViewModel flags, while the sound icon and the visibility of imageView3 and
 * imageView6 follow VideoPlayViewModel. Clicks go through numbered OnClickListener callbacks to
 * onItemClick, which hands the view to the Presenter read at click time.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.generated.callback.OnClickListener;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoDisplayMode;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel;

public class LayoutLiveToolbarBottomBindingImpl extends LayoutLiveToolbarBottomBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each guideline's resource id to its slot in the 13-entry array from mapBindings: slots
     * 7 to 12 are the guidelines passed to the superclass, slot 0 is the root and slots 1 to 6 are
     * the image views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline_1, 7);
        sViewsWithIds.put(R.id.guideline_2, 8);
        sViewsWithIds.put(R.id.guideline_3, 9);
        sViewsWithIds.put(R.id.guideline_4, 10);
        sViewsWithIds.put(R.id.guideline_5, 11);
        sViewsWithIds.put(R.id.guideline_6, 12);
    }

    private final ConstraintLayout root;
    /**
     * Each callback carries the id that onItemClick switches on; they are created once in the
     * constructor and attached to views only on a full rebind.
     */
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // Each bit marks a binding that has to be refreshed on the next executeBindings()
    private long mDirtyFlags = -1L;

    public LayoutLiveToolbarBottomBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 13 is the slot count for mapBindings: the root, six image views and six guidelines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LayoutLiveToolbarBottomBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching the localFieldId values 0 to 4 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 5, (android.support.constraint.Guideline) bindings[7], (android.support.constraint.Guideline) bindings[8], (android.support.constraint.Guideline) bindings[9], (android.support.constraint.Guideline) bindings[10], (android.support.constraint.Guideline) bindings[11], (android.support.constraint.Guideline) bindings[12], (ImageView) bindings[6], (ImageView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[5], (ImageView) bindings[4], (ImageView) bindings[1]);
        this.root = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find the root and the image views, so no
        // binding tag is left on them.
        this.root.setTag(null);
        this.imageView1.setTag(null);
        this.imageView2.setTag(null);
        this.imageView3.setTag(null);
        this.imageView4.setTag(null);
        this.imageView5.setTag(null);
        this.imageView6.setTag(null);
        setRootTag(root);
        // The second argument is the id onItemClick receives; which view gets which callback is
        // decided in executeBindings, for example imageView1 gets id 6.
        this.mCallback5 = new OnClickListener(this, 5);
        this.mCallback6 = new OnClickListener(this, 6);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        // Starts with the full-rebind bit so the first executeBindings fills every view and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any single bits, but nothing is lost: 0x100 is
            // part of every mask tested in executeBindings, so the next pass refreshes everything
            // anyway.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one set by a change that arrived after the
            // last snapshot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An id that matches none of the three returns false, telling the caller this layout does
        // not use that variable; a value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (16 == variableId) {
            setPresenter((Presenter) variable);
        } else if (7 == variableId) {
            setVodViewModel((com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel) variable);
        } else if (58 == variableId) {
            setVideoPlayViewModel((com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // No mask in executeBindings includes 0x20, so a new presenter updates no view; clicks
            // still reach it because onItemClick reads this.presenter when it runs.
            mDirtyFlags |= 0x20L;
        }
        // Uses the same id that setVariable dispatches on for this variable.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setVodViewModel(com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel vodViewModel) {
        this.vodViewModel = vodViewModel;
        synchronized (this) {
            // 0x40 is in the mask for each of the three VodViewModel observables, so a new model
            // re-reads playing, isMultiView and recording and moves their registrations to the new
            // model's fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setVideoPlayViewModel(com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel videoPlayViewModel) {
        this.videoPlayViewModel = videoPlayViewModel;
        synchronized (this) {
            // 0x80 is in the masks for displayMode and isMuted, so both are re-read from the new
            // model.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    // A fieldId of 0 means the whole observable has changed
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the one passed to updateRegistration in executeBindings; an unknown
        // slot returns false and sets no bit.
        switch (localFieldId) {
            case 0 :
                return onVodViewModelIsPlayingChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onDisplayModeChanged((android.databinding.ObservableField<VideoDisplayMode>) object, fieldId);
            case 2 :
                return onVodViewModelIsMultiViewChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onVodViewModelIsRecordingChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onVideoPlayViewModelIsMutedChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onVodViewModelIsPlayingChanged(android.databinding.ObservableBoolean observable, int fieldId) {
        // On true, bit 0x1 makes the next executeBindings refresh only the play icon; any other
        // field id returns false and sets nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onDisplayModeChanged(android.databinding.ObservableField<VideoDisplayMode> observable, int fieldId) {
        // Bit 0x2 re-reads displayMode, which drives the visibility of imageView3 and imageView6.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onVodViewModelIsMultiViewChanged(android.databinding.ObservableBoolean observable, int fieldId) {
        // Bit 0x4 refreshes only the multi-view icon on imageView6.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onVodViewModelIsRecordingChanged(android.databinding.ObservableBoolean observable, int fieldId) {
        // Bit 0x8 refreshes only the record icon on imageView5.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onVideoPlayViewModelIsMutedChanged(android.databinding.ObservableBoolean observable, int fieldId) {
        // Bit 0x10 refreshes only the sound icon on imageView4.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and zeroed in one locked step, so a change that arrives while views
        // are being updated sets a fresh bit and is handled on the next pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields to locals once means every branch below works on the same model even
        // if a setter runs during the pass.
        Presenter presenter = this.presenter;
        VodViewModel vodViewModel = this.vodViewModel;
        VideoPlayViewModel videoPlayViewModel = this.videoPlayViewModel;

        // When a model or observable is null these defaults stand, so a missing VodViewModel shows
        // the play, single-view and plain record icons.
        ObservableBoolean vodViewModelIsPlaying = null;
        ObservableBoolean vodViewModelIsMultiView = null;
        ObservableBoolean vodViewModelIsRecording = null;
        ObservableField<VideoDisplayMode> videoPlayViewModelDisplayMode = null;
        ObservableBoolean videoPlayViewModelIsMuted = null;
        boolean vodViewModelIsPlayingGet = false;
        boolean vodViewModelIsMultiViewGet = false;
        boolean vodViewModelIsRecordingGet = false;
        VideoDisplayMode videoPlayViewModelDisplayModeGet = null;
        boolean isLiveStream = false;
        boolean isPlayBack = false;
        boolean videoPlayViewModelIsMutedGet = false;
        Drawable playDrawable = null;
        Drawable multiViewDrawable = null;
        Drawable recordDrawable = null;
        Drawable soundDrawable = null;
        int liveStreamVisibility = 0;
        int playBackVisibility = 0;

        // 0x14d is the union of the three VodViewModel masks below, so the whole group is skipped
        // when only VideoPlayViewModel state changed.
        if ((dirtyFlags & 0x14dL) != 0) {
            if ((dirtyFlags & 0x141L) != 0) {
                if (vodViewModel != null) {
                    vodViewModelIsPlaying = vodViewModel.playing;
                }
                // Keeps slot 0 on the playing observable of the current model, which is how its
                // later changes reach onFieldChange with localFieldId 0.
                updateRegistration(0, vodViewModelIsPlaying);

                if (vodViewModelIsPlaying != null) {
                    vodViewModelIsPlayingGet = vodViewModelIsPlaying.get();
                }
                if ((dirtyFlags & 0x141L) != 0) {
                    if (vodViewModelIsPlayingGet) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // Worked case: playing turns true, onFieldChange sets 0x1, and this pass finds 0x1
                // & 0x141 non-zero, picks tool_stop and later applies it to imageView3; 0x1 &
                // 0x192 is zero, so the VideoPlayViewModel block is skipped.
                playDrawable = vodViewModelIsPlayingGet ? getDrawableFromResource(imageView3, R.drawable.tool_stop) : getDrawableFromResource(imageView3, R.drawable.tool_play);
            }
            if ((dirtyFlags & 0x144L) != 0) {
                if (vodViewModel != null) {
                    vodViewModelIsMultiView = vodViewModel.isMultiView;
                }
                updateRegistration(2, vodViewModelIsMultiView);

                if (vodViewModelIsMultiView != null) {
                    vodViewModelIsMultiViewGet = vodViewModelIsMultiView.get();
                }
                if ((dirtyFlags & 0x144L) != 0) {
                    if (vodViewModelIsMultiViewGet) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }

                multiViewDrawable = vodViewModelIsMultiViewGet ? getDrawableFromResource(imageView6, R.drawable.video_view_x4) : getDrawableFromResource(imageView6, R.drawable.video_view_x1);
            }
            if ((dirtyFlags & 0x148L) != 0) {
                if (vodViewModel != null) {
                    vodViewModelIsRecording = vodViewModel.recording;
                }
                // Slot 3 is registered here, and onFieldChange maps it to bit 0x8.
                updateRegistration(3, vodViewModelIsRecording);

                if (vodViewModelIsRecording != null) {
                    vodViewModelIsRecordingGet = vodViewModelIsRecording.get();
                }
                if ((dirtyFlags & 0x148L) != 0) {
                    if (vodViewModelIsRecordingGet) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }

                recordDrawable = vodViewModelIsRecordingGet ? getDrawableFromResource(imageView5, R.drawable.tool_vedio_record) : getDrawableFromResource(imageView5, R.drawable.tool_vedio);
            }
        }

        // 0x192 joins the displayMode mask 0x182 and the isMuted mask 0x190.
        if ((dirtyFlags & 0x192L) != 0) {
            if ((dirtyFlags & 0x182L) != 0) {
                if (videoPlayViewModel != null) {
                    videoPlayViewModelDisplayMode = videoPlayViewModel.displayMode;
                }
                updateRegistration(1, videoPlayViewModelDisplayMode);

                if (videoPlayViewModelDisplayMode != null) {
                    videoPlayViewModelDisplayModeGet = videoPlayViewModelDisplayMode.get();
                }

                // These are identity comparisons with the enum constants; a null mode, or any
                // other mode, makes both false, so imageView3 and imageView6 both become GONE.
                isLiveStream = (videoPlayViewModelDisplayModeGet)==(VideoDisplayMode.LIVE_STREAM);
                isPlayBack = (videoPlayViewModelDisplayModeGet)==(VideoDisplayMode.PLAY_BACK);

                // Worked case: LIVE_STREAM makes imageView6 VISIBLE and imageView3 GONE, and
                // PLAY_BACK does the reverse.
                liveStreamVisibility = isLiveStream ? View.VISIBLE : View.GONE;
                playBackVisibility = isPlayBack ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x182L) != 0) {
                    if (isLiveStream) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    if (isPlayBack) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }

            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (videoPlayViewModel != null) {
                    videoPlayViewModelIsMuted = videoPlayViewModel.isMuted;
                }
                // Slot 4 follows the current model's isMuted; with no model the observable passed
                // here is null.
                updateRegistration(4, videoPlayViewModelIsMuted);

                if (videoPlayViewModelIsMuted != null) {
                    videoPlayViewModelIsMutedGet = videoPlayViewModelIsMuted.get();
                }
                if ((dirtyFlags & 0x190L) != 0) {
                    if (videoPlayViewModelIsMutedGet) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                soundDrawable = videoPlayViewModelIsMutedGet ? getDrawableFromResource(imageView4, R.drawable.tool_sound_off) : getDrawableFromResource(imageView4, R.drawable.tool_sound);
            }
        }
        // Listeners are attached only on a full rebind, that is the first pass after construction
        // or after invalidateAll; the callbacks never change, so later passes do not reattach
        // them.
        if ((dirtyFlags & 0x100L) != 0) {
            // This pairing decides which onItemClick case each view triggers: imageView1 sends 6,
            // imageView2 3, imageView3 2, imageView4 5, imageView5 4 and imageView6 1.
            this.imageView1.setOnClickListener(mCallback6);
            this.imageView2.setOnClickListener(mCallback3);
            this.imageView3.setOnClickListener(mCallback2);
            this.imageView4.setOnClickListener(mCallback5);
            this.imageView5.setOnClickListener(mCallback4);
            this.imageView6.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // Each view write is guarded by the same mask that computed its value, so a drawable
            // left null because its block was skipped is never written.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView3, playDrawable);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // imageView3 takes its drawable from playing and its visibility from displayMode, in
            // two writes with separate guards.
            this.imageView3.setVisibility(playBackVisibility);
            this.imageView6.setVisibility(liveStreamVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView4, soundDrawable);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView5, recordDrawable);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView6, multiViewDrawable);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View v) {
        // Every case does the same thing, handing the clicked view to the Presenter if one is set,
        // so any difference between buttons has to come from the view passed in; an unknown
        // position or a null presenter does nothing.
        switch(position) {
            case 5: {
                com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;

                boolean presenterNotNull = false;


                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {


                    presenter.onClick(v);
                }
                break;
            }
            case 6: {
                com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;

                boolean presenterNotNull = false;


                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {


                    presenter.onClick(v);
                }
                break;
            }
            case 3: {
                com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;

                boolean presenterNotNull = false;


                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {


                    presenter.onClick(v);
                }
                break;
            }
            case 4: {
                com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;

                boolean presenterNotNull = false;


                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {


                    presenter.onClick(v);
                }
                break;
            }
            case 1: {
                com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;

                boolean presenterNotNull = false;


                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {


                    presenter.onClick(v);
                }
                break;
            }
            case 2: {
                com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;

                boolean presenterNotNull = false;


                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {


                    presenter.onClick(v);
                }
                break;
            }
        }
    }
}
