/*
 * Resizes and re-margins the playback control views according to one ObservableBoolean full-screen
 * flag. setIsFullScreen registers the flag in slot 0, so both a new flag object and a change of
 * its value raise bit 0x1 and request a rebind. executeBindings reads the flag once and derives
 * icon size, bar height, bar margin and text margin from it. It hands these to
 * BindingAdapterUtils, together with the selected state of the play and pause icons.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;

public class ExoPlaybackControlViewBindingImpl extends ExoPlaybackControlViewBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Six views are found by id at slots 6 to 11; slots 0 to 5 are the views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.playTitleLayout, 6);
        sViewsWithIds.put(R.id.backImageView, 7);
        sViewsWithIds.put(R.id.titleTextView, 8);
        sViewsWithIds.put(R.id.videoControlBarLayout, 9);
        sViewsWithIds.put(R.id.exo_progress, 10);
        sViewsWithIds.put(R.id.fullScreenImageView, 11);
    }
    // views
    private final android.widget.RelativeLayout controlLayout;

    public ExoPlaybackControlViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Requests 12 slots, indices 0 to 11, as cast in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ExoPlaybackControlViewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the full-screen flag. controlLayout at bindings[3] is kept only
        // here, as a private field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.exoplayer2.ui.DefaultTimeBar) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            );
        this.rootLayout.setTag(null);
        this.backTitleTextView.setTag(null);
        this.playImageView.setTag(null);
        this.pauseImageView.setTag(null);
        this.timeTextView.setTag(null);
        this.controlLayout = (android.widget.RelativeLayout) bindings[3];
        this.controlLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones start value to 0x2 and schedules the first pass; 0x2 falls in the
        // 0x3 mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // Id 65 is the full-screen variable; other ids return false and change nothing.
        if (65 == variableId) {
            setIsFullScreen((android.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsFullScreen(android.databinding.ObservableBoolean IsFullScreen) {
        // Registering before storing makes value changes on the new flag, not the old one, reach
        // onFullScreenChanged.
        updateRegistration(0, IsFullScreen);
        this.mIsFullScreen = IsFullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; a change of the flag's value comes in with field id 0 and raises the
        // same 0x1 bit as a new flag.
        switch (localFieldId) {
        case 0 :
            return onFullScreenChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onFullScreenChanged(android.databinding.ObservableBoolean FullScreen, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // isFullScreen.get()
        boolean isFullScreenGet = false;
        // !isFullScreen.get()
        boolean notFullScreen = false;
        // unboxed isFullScreen.get()
        boolean isFullScreenUnboxed = false;
        boolean notFullScreenUnboxed = false;
        int textMargin = 0;
        int iconSize = 0;
        int containerHeight = 0;
        int containerMargin = 0;
        android.databinding.ObservableBoolean isFullScreen = mIsFullScreen;

        // Any set bit triggers the full recomputation, since both flags share the 0x3 mask.
        if ((dirtyFlags & 0x3L) != 0) {

                    // A null flag counts as not full screen.
                    if (isFullScreen != null) {
                        // read isFullScreen.get()
                        isFullScreenGet = isFullScreen.get();
                    }
                    notFullScreen = !isFullScreenGet;
                    isFullScreenUnboxed = ViewDataBinding.safeUnbox(Boolean.valueOf(isFullScreenGet));
                    if (isFullScreenUnboxed) {
                        dirtyFlags = dirtyFlags | 0x8L | 0x20L | 0x80L | 0x200L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x4L | 0x10L | 0x40L | 0x100L;
                    }
                    // Example: full screen gives icons 50, bar height 60, bar margin 90 and text
                    // margin 3; otherwise the values are 32, 50, 50 and 35.
                    iconSize = isFullScreenUnboxed ? 50 : 32;
                    containerHeight = isFullScreenUnboxed ? 60 : 50;
                    containerMargin = isFullScreenUnboxed ? 90 : 50;
                    notFullScreenUnboxed = !isFullScreenUnboxed;
                    textMargin = isFullScreenUnboxed ? 3 : 35;
        }
        // Uses the same mask as the computation, so the views only receive values just derived.
        // With the flag false or null, play and pause are both marked selected, since
        // notFullScreen and notFullScreenUnboxed hold the same value.
        if ((dirtyFlags & 0x3L) != 0) {
                BindingAdapterUtils.setTextMarginStart(this.backTitleTextView, textMargin);
                BindingAdapterUtils.setViewWidth(this.playImageView, Integer.valueOf(iconSize));
                BindingAdapterUtils.setImageSelected(this.playImageView, notFullScreen);
                BindingAdapterUtils.setImageHeight(this.playImageView, Integer.valueOf(iconSize));
                BindingAdapterUtils.setViewWidth(this.pauseImageView, Integer.valueOf(iconSize));
                BindingAdapterUtils.setImageSelected(this.pauseImageView, notFullScreenUnboxed);
                BindingAdapterUtils.setImageHeight(this.pauseImageView, Integer.valueOf(iconSize));
                BindingAdapterUtils.setTextMarginEnd(this.timeTextView, textMargin);
                // controlLayout has no public field, so its margin and height are set only here.
                BindingAdapterUtils.setRelativeLayoutMargin(this.controlLayout, Integer.valueOf(containerMargin));
                BindingAdapterUtils.setRelativeLayoutHeight(this.controlLayout, Integer.valueOf(containerHeight));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: isFullScreen
        0x2L: initial binding
    */
}
