/*
 * Collects nine variables for the playback video screen and fans them out to six included
 * bindings, the touch layout and the rate picker. Setters mark bits in mDirtyFlags. Two observable
 * booleans, full screen and the rate hint, are watched through registration slots 0 and 1, and
 * onFieldChange turns their changes into bits 10 and 11. executeBindings applies only the dirty
 * groups: it re-registers the observables, switches the visibility of the toolbars, the
 * full-screen panels and the picker, and ends by running every include. The included() array is
 * the one list that invalidation, pending checks, the lifecycle owner and execution all walk.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.ui.VideoSurfaceView;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDataFlingListener;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDateClickListener;
import com.jaltatia.decosmart.newipc.widget.scollitem.ScrollPlayRatePicker;
import com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout;
import com.jaltatia.decosmart.newipc.widget.touchlayout.TouchListenerRelativeLayout;
import com.jaltatia.widget.doubleClick.OnDoubleClickListener;

/**
 * Binds fragment_play_back_video: the variables go on to the six included bars and panels, and the
 * double-click callback watches the touch layout and the rate picker's listener goes to the picker.
 * The toolbars lie over the video in portrait, the bottom bar with its time axis in full screen;
 * the rate list shows while the VodViewModel's hintVisible is set (the top bar's rate lit).
 */
public class FragmentPlayBackVideoBindingImpl extends FragmentPlayBackVideoBinding {

    /**
     * Nineteen slots: 0 is the root, 1 to 6 are the includes, and 7 to 18 are the id-only views.
     * Slot 18, the rate picker, is kept in this class instead of being handed to the superclass.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(19);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The include names and slot numbers line up pairwise, so the full-screen bottom bar is
        // slot 1 and the toolbar popup is slot 6.
        sIncludes.setIncludes(0, new String[]{"layout_palyback_full_bottom", "layout_play_back_fullscreen_calendar",
                "layout_play_back_fullscreen_filter", "layout_live_toolbar_bottom", "layout_live_toolbar_top",
                "layout_live_toolbar_popup"}, new int[]{1, 2, 3, 4, 5, 6},
                new int[]{R.layout.layout_palyback_full_bottom, R.layout.layout_play_back_fullscreen_calendar,
                R.layout.layout_play_back_fullscreen_filter, R.layout.layout_live_toolbar_bottom,
                R.layout.layout_live_toolbar_top, R.layout.layout_live_toolbar_popup});
        sViewsWithIds.put(R.id.back_image, 7);
        sViewsWithIds.put(R.id.pause_image, 8);
        sViewsWithIds.put(R.id.overlay_view, 9);
        sViewsWithIds.put(R.id.surface_view, 10);
        sViewsWithIds.put(R.id.controls_layout, 11);
        sViewsWithIds.put(R.id.title_text, 12);
        sViewsWithIds.put(R.id.speed_image, 13);
        sViewsWithIds.put(R.id.loading_container, 14);
        sViewsWithIds.put(R.id.fullscreen_image, 15);
        sViewsWithIds.put(R.id.time_text, 16);
        sViewsWithIds.put(R.id.touch_layout, 17);
        sViewsWithIds.put(R.id.play_rate_picker, 18);
    }
    private final View mboundView0;
    /**
     * Only this class touches the picker: executeBindings sets its visibility from hintVisible and
     * attaches the item listener to it.
     */
    private final ScrollPlayRatePicker ratePicker;

    public FragmentPlayBackVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentPlayBackVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable field slots, matching updateRegistration ids 0 and 1
        // in executeBindings.
        super(bindingComponent, root, 2
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (View) bindings[9]
            , (VideoSurfaceView) bindings[10]
            , (ConstraintLayout) bindings[11]
            , (TextView) bindings[12]
            , (ImageView) bindings[13]
            , (FrameLayout) bindings[14]
            , (ImageView) bindings[15]
            , (TextView) bindings[16]
            , (LayoutPalybackFullBottomBinding) bindings[1]
            , (LayoutPlayBackFullscreenCalendarBinding) bindings[2]
            , (LayoutPlayBackFullscreenFilterBinding) bindings[3]
            , (LayoutLiveToolbarBottomBinding) bindings[4]
            , (LayoutLiveToolbarTopBinding) bindings[5]
            , (LayoutLiveToolbarPopupBinding) bindings[6]
            , (TouchListenerRelativeLayout) bindings[17]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.ratePicker = (ScrollPlayRatePicker) bindings[18];
        setRootTag(root);
        // The flags become 0x200 here. Every mask below contains 0x200, so the first pass
        // registers both observables, sets every visibility and attaches every listener.
        invalidateAll();
    }

    /**
     * Builds a new array on each call. Its order fixes the order in which includes are
     * invalidated, checked and executed. An include left out of it would be skipped by all four
     * loops.
     */
    private ViewDataBinding[] included() {
        return new ViewDataBinding[]{bottomBinding, fullscreenCalendarBinding, fullscreenFilterBinding,
                toolbarBottomBinding, toolbarTopBinding, toolbarPopupBinding};
    }

    /**
     * Bit 0x200 belongs to no variable and is present in every mask, so a full invalidation
     * recomputes the visibilities and reattaches the listeners, not only the variables.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200L;
        }
        for (ViewDataBinding binding : included()) {
            binding.invalidateAll();
        }
        requestRebind();
    }

    /**
     * Stops at the first include that still has work, after checking this binding's own bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        for (ViewDataBinding binding : included()) {
            if (binding.hasPendingBindings()) {
                return true;
            }
        }
        return false;
    }

    /**
     * An id that no case matches falls out of the switch and returns false, which tells the caller
     * the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 16:
                setPresenter((Presenter) variable);
                return true;
            case 58:
                setVideoPlayViewModel((VideoPlayViewModel) variable);
                return true;
            case 7:
                setVodViewModel((VodViewModel) variable);
                return true;
            case 24:
                setPlaybackViewModel((PlayBackControlViewModel) variable);
                return true;
            case 40:
                setDoubleClickListener((OnDoubleClickListener.DoubleClickCallback) variable);
                return true;
            case 63:
                setOnItemClickListener((ScrollPlayRatePicker.OnItemClickListener) variable);
                return true;
            case 10:
                setMonthDateClickListener((MonthDateClickListener) variable);
                return true;
            case 32:
                setTimeChangedListener((TimeAxisLayout.IOnTimeChangedListener) variable);
                return true;
            case 47:
                setMonthDateFlingListener((MonthDataFlingListener) variable);
                return true;
        }
        return false;
    }

    /**
     * Shared body of the nine setters: the bit is set under the lock, observers of the variable id
     * are notified, then a rebind is scheduled. Reassigning the same object still marks it dirty.
     */
    private void changed(long flag, int variableId) {
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
        changed(0x1L, 16);
    }

    @Override
    public void setVideoPlayViewModel(VideoPlayViewModel videoPlayViewModel) {
        this.videoPlayViewModel = videoPlayViewModel;
        changed(0x2L, 58);
    }

    @Override
    public void setVodViewModel(VodViewModel vodViewModel) {
        this.vodViewModel = vodViewModel;
        changed(0x4L, 7);
    }

    @Override
    public void setPlaybackViewModel(PlayBackControlViewModel playbackViewModel) {
        this.playbackViewModel = playbackViewModel;
        changed(0x8L, 24);
    }

    @Override
    public void setDoubleClickListener(OnDoubleClickListener.DoubleClickCallback callback) {
        this.doubleClickCallback = callback;
        changed(0x10L, 40);
    }

    /**
     * Uses bit 0x100 (flag 8) although it sits among lower bits; the masks follow the bit, so the
     * rate picker listener is applied under 0x300.
     */
    @Override
    public void setOnItemClickListener(ScrollPlayRatePicker.OnItemClickListener listener) {
        this.onItemClickListener = listener;
        changed(0x100L, 63);
    }

    @Override
    public void setMonthDateClickListener(MonthDateClickListener monthDateClickListener) {
        this.monthDateClickListener = monthDateClickListener;
        changed(0x20L, 10);
    }

    @Override
    public void setTimeChangedListener(TimeAxisLayout.IOnTimeChangedListener timeChangedListener) {
        this.timeChangedListener = timeChangedListener;
        changed(0x40L, 32);
    }

    @Override
    public void setMonthDateFlingListener(MonthDataFlingListener monthDateFlingListener) {
        this.monthDateFlingListener = monthDateFlingListener;
        changed(0x80L, 47);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        for (ViewDataBinding binding : included()) {
            binding.setLifecycleOwner(lifecycleOwner);
        }
    }

    /**
     * Runs when a registered observable changes. Only fieldId 0 sets a bit; any other id returns
     * false and leaves the flags alone. The bit comes from the slot: slot 0 gives 0x400 and slot 1
     * gives 0x400 << 1 = 0x800. These are caught by masks 0x602 and 0xa04, so only the matching
     * visibility is recomputed. Returning true lets the base class schedule the rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 videoPlayViewModel.isFullScreen, 1 vodViewModel.hintVisible
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x400L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing in one locked step keeps bits set during this pass, by a setter
            // or by onFieldChange, for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter goes to all six includes.
        if ((dirtyFlags & 0x201L) != 0) {
            bottomBinding.setPresenter(presenter);
            fullscreenCalendarBinding.setPresenter(presenter);
            fullscreenFilterBinding.setPresenter(presenter);
            toolbarBottomBinding.setPresenter(presenter);
            toolbarTopBinding.setPresenter(presenter);
            toolbarPopupBinding.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            bottomBinding.setVideoPlayViewModel(videoPlayViewModel);
            toolbarBottomBinding.setVideoPlayViewModel(videoPlayViewModel);
            toolbarTopBinding.setVideoPlayViewModel(videoPlayViewModel);
            toolbarPopupBinding.setVideoPlayViewModel(videoPlayViewModel);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            bottomBinding.setVodViewModel(vodViewModel);
            toolbarBottomBinding.setVodViewModel(vodViewModel);
            toolbarTopBinding.setVodViewModel(vodViewModel);
            toolbarPopupBinding.setVodViewModel(vodViewModel);
        }
        // The playback view model reaches only three includes: the full-screen bottom bar through
        // setPlaybackViewModel, and the calendar and filter through setViewmodel.
        if ((dirtyFlags & 0x208L) != 0) {
            bottomBinding.setPlaybackViewModel(playbackViewModel);
            fullscreenCalendarBinding.setViewmodel(playbackViewModel);
            fullscreenFilterBinding.setViewmodel(playbackViewModel);
        }
        // Matches a new videoPlayViewModel (0x2), a change of its isFullScreen (0x400) or a full
        // invalidation (0x200).
        if ((dirtyFlags & 0x602L) != 0) {
            ObservableBoolean fullScreen = videoPlayViewModel != null ? videoPlayViewModel.isFullScreen : null;
            // Moves watch slot 0 to the current object's field. When the view model is null,
            // nothing is registered in that slot, so a change can no longer be caught there.
            updateRegistration(0, fullScreen);
            // A null view model or a null field counts as not full screen, which shows the
            // portrait toolbars.
            boolean isFullScreen = fullScreen != null && fullScreen.get();
            toolbarTopBinding.getRoot().setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
            toolbarBottomBinding.getRoot().setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
            bottomBinding.getRoot().setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
            // In full screen this pass does not touch the calendar and filter panels. Leaving full
            // screen always hides both of them.
            if (!isFullScreen) {
                fullscreenCalendarBinding.getRoot().setVisibility(View.GONE);
                fullscreenFilterBinding.getRoot().setVisibility(View.GONE);
            }
        }
        // Example: hintVisible flips to true, onFieldChange sets 0x800, 0x800 & 0xa04 is nonzero,
        // and the picker becomes VISIBLE. Other visibilities stay as they are.
        if ((dirtyFlags & 0xa04L) != 0) {
            ObservableBoolean rateListShown = vodViewModel != null ? vodViewModel.hintVisible : null;
            updateRegistration(1, rateListShown);
            ratePicker.setVisibility(rateListShown != null && rateListShown.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            // A new OnDoubleClickListener wraps the callback each time this bit is dirty. A null
            // callback removes the touch listener entirely.
            this.touchLayout.setOnTouchListener(doubleClickCallback == null ? null : new OnDoubleClickListener(doubleClickCallback));
        }
        if ((dirtyFlags & 0x220L) != 0) {
            fullscreenCalendarBinding.setMonthDateClickListener(monthDateClickListener);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            bottomBinding.setTimeChangedListener(timeChangedListener);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            fullscreenCalendarBinding.setMonthDateFlingListener(monthDateFlingListener);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            ratePicker.setItemClickListener(onItemClickListener);
        }
        // Runs each include's pending bindings in included() order, so the values pushed above
        // take effect in this same pass.
        for (ViewDataBinding binding : included()) {
            executeBindingsOn(binding);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): videoPlayViewModel
        flag 2 (0x4L): vodViewModel
        flag 3 (0x8L): playbackViewModel
        flag 4 (0x10L): doubleClickListener
        flag 5 (0x20L): monthDateClickListener
        flag 6 (0x40L): timeChangedListener
        flag 7 (0x80L): monthDateFlingListener
        flag 8 (0x100L): onItemClickListener
        flag 9 (0x200L): null
        flag 10 (0x400L): videoPlayViewModel.isFullScreen
        flag 11 (0x800L): vodViewModel.hintVisible
    flag mapping end*/
}
