/*
 * Binds a two-icon popup toolbar. Clicks on either icon go to the presenter, and the second icon's
 * image follows the VOD view model's recording flag. Setters and the observable callback set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and
 * updates only the views whose mask overlaps them. Click listeners are attached on the
 * full-invalidation bit that the constructor sets, and they look up the presenter only when a
 * click happens.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltatia.decosmart.R;

/**
 * Implements the click-callback Listener so that both icon listeners route into onItemClick, each
 * with its own source id.
 */
public class LayoutLiveToolbarPopupBindingImpl extends LayoutLiveToolbarPopupBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts and no id-to-index table are passed to mapBindings, so only the three
     * tagged views are collected.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    public LayoutLiveToolbarPopupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 3-slot array: index 0 is the root LinearLayout, and 1 and 2 are the
        // two ImageViews, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutLiveToolbarPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observable slot, which updateRegistration(0, ...) uses
        // for vodViewModel.recording.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.iconView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondIconView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        // Sets only the 0x10 bit, so the first executeBindings attaches the listeners and computes
        // the drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits instead of adding to them; 0x10 is in both masks used
                // by executeBindings, so every view is refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the presenter bit 0x2, which no view
            // reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An id with no matching setter returns false, so the caller knows this layout has no such
        // variable.
        boolean variableSet = true;
        if (16 == variableId) {
            setPresenter((com.jaltatia.decosmart.newipc.base.Presenter) variable);
        }
        else if (7 == variableId) {
            setVodViewModel((com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel) variable);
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
    public void setPresenter(com.jaltatia.decosmart.newipc.base.Presenter Presenter) {
        // Bit 0x2 is in no executeBindings mask; the click path reads the field directly, so this
        // rebind changes no view.
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setVodViewModel(com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel VodViewModel) {
        // Bit 0x4 is in mask 0x15, so the next pass re-reads recording from the new model and
        // moves the slot-0 registration onto it.
        this.vodViewModel = VodViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setVideoPlayViewModel(com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel VideoPlayViewModel) {
        // Only stores the reference; executeBindings never reads it, so no bit is set and no
        // rebind is requested.
        this.videoPlayViewModel = VideoPlayViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; slot 0 is the recording
        // observable, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRecordingFlag((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRecordingFlag(android.databinding.ObservableBoolean RecordingFlag, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableBoolean reports from set(); marking
        // 0x1 and returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;
        com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel vodViewModel = this.vodViewModel;
        boolean vodViewModelRecording = false;
        android.graphics.drawable.Drawable vodViewModelRecordingDrawable = null;
        android.databinding.ObservableBoolean vodViewModelRecording1 = null;

        // 0x15 is full invalidation 0x10 plus vodViewModel 0x4 plus recording 0x1. Example: after
        // setVodViewModel only 0x4 is set, 0x4 & 0x15 = 0x4, so this block runs; with a null
        // model, recording stays false and tool_vedio is chosen.
        if ((dirtyFlags & 0x15L) != 0) {



                if (vodViewModel != null) {
                    // read vodViewModel.recording
                    vodViewModelRecording1 = vodViewModel.recording;
                }
                // Re-registering on each pass keeps slot 0 tied to the current model's observable;
                // when there is no model, null leaves the slot observing nothing.
                updateRegistration(0, vodViewModelRecording1);


                if (vodViewModelRecording1 != null) {
                    // read vodViewModel.recording.get()
                    vodViewModelRecording = vodViewModelRecording1.get();
                }
            if((dirtyFlags & 0x15L) != 0) {
                if(vodViewModelRecording) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read vodViewModel.recording ? @drawable/tool_vedio_record : @drawable/tool_vedio
                vodViewModelRecordingDrawable = (vodViewModelRecording) ? getDrawableFromResource(secondIconView, R.drawable.tool_vedio_record): getDrawableFromResource(secondIconView, R.drawable.tool_vedio);
        }
        // batch finished
            if ((dirtyFlags & 0x10L) != 0) {

                this.iconView.setOnClickListener(mCallback1);
                this.secondIconView.setOnClickListener(mCallback2);
            }

            if ((dirtyFlags & 0x15L) != 0) {

                    // Guarded by the same mask as the block that picks the drawable, so a drawable
                    // is always chosen before it is applied.
                    android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(secondIconView, vodViewModelRecordingDrawable);


            }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Both source ids forward the clicked view to the presenter. The field is copied to a
        // local, so the null check and the call see the same reference, and a null presenter drops
        // the click.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;
                if (presenter != null) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;
                if (presenter != null) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vodViewModel.recording
        flag 1 (0x2L): presenter
        flag 2 (0x4L): vodViewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): vodViewModel.recording ? @drawable/tool_vedio_record : @drawable/tool_vedio
        flag 6 (0x40L): vodViewModel.recording ? @drawable/tool_vedio_record : @drawable/tool_vedio
    flag mapping end*/
}
