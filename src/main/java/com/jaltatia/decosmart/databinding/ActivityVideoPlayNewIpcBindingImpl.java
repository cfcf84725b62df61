/*
 * Binds a VideoPlayViewModel to the video screen. playVM.loading drives loadingView through
 * BindingAdapterUtils.setLoading, and playVM.hasFirmwareUpdate drives placeholderView's
 * visibility. Bit 0x1 is the loading slot, 0x2 the hasFirmwareUpdate slot, 0x4 a new view model
 * and 0x8 a full invalidate. executeBindings takes and clears these bits under the lock, then
 * updates only the views whose inputs changed.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.decosmart.newipc.widget.tipsbar.TipsBar;
import com.jaltatia.widget.loading.LoadingView;

public class ActivityVideoPlayNewIpcBindingImpl extends ActivityVideoPlayNewIpcBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These four views are found by resource id. Index 0 is the root and indexes 1 and 2 come
        // from layout binding tags, which makes the array 7 long.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.video_fragment, 4);
        sViewsWithIds.put(R.id.control_fragment, 5);
        sViewsWithIds.put(R.id.tips_bar, 6);
    }
    private long mDirtyFlags = -1L;
    private final LoadingView loadingView;

    public ActivityVideoPlayNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityVideoPlayNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 matches slots 0 and 1, which updateRegistration uses for loading and
        // hasFirmwareUpdate.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[5]
            , (RelativeLayout) bindings[0]
            , (TipsBar) bindings[6]
            , (Toolbar) bindings[3]
            , (View) bindings[1]
            , (FrameLayout) bindings[4]
            );
        this.loadingView = (LoadingView) bindings[2];
        // Clears the binding markers that mapBindings read on the tagged views.
        this.loadingView.setTag(null);
        this.rootLayout.setTag(null);
        this.placeholderView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks 0xd and 0xe, so a full invalidate refreshes both views.
                mDirtyFlags = 0x8L;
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

    /**
     * Slot 0 is the field read from playVM.loading and slot 1 the one read from
     * playVM.hasFirmwareUpdate, whatever the handler names say.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPlayingChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onPlayingChanged(ObservableBoolean Playing, int fieldId) {
        // fieldId 0 marks bit 0x1, so the next pass re-reads loading and passes it to setLoading.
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
    private boolean onLoadingChanged(ObservableBoolean Loading, int fieldId) {
        // fieldId 0 marks bit 0x2, so the next pass re-reads hasFirmwareUpdate and sets
        // placeholderView's visibility.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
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
        VideoPlayViewModel playVM = mPlayVM;
        boolean playVMLoadingGet = false;
        ObservableBoolean playVMLoading = null;
        int playVMUpdateStateGetViewVISIBLEViewINVISIBLE = 0;
        ObservableBoolean playVMUpdateState = null;
        boolean playVMUpdateStateGet = false;

        // 0xf means that any of the four bits is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x8 | 0x4 | 0x1. A null playVM or field leaves the value false, and false is
            // what setLoading receives.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read playVM.loading
                    playVMLoading = null;
                if (playVM != null) {
                    playVMLoading = playVM.loading;
                }
                // Moves slot 0's listener to the current view model's field, or leaves the slot
                // with nothing to watch when the field is null.
                updateRegistration(0, playVMLoading);


                    // read playVM.loading.get()
                if (playVMLoading != null) {
                    playVMLoadingGet = playVMLoading.get();
                }
            }
            // 0xe = 0x8 | 0x4 | 0x2, so a loading change alone skips this read.
            if ((dirtyFlags & 0xeL) != 0) {
                    // read playVM.hasFirmwareUpdate
                    playVMUpdateState = null;
                if (playVM != null) {
                    playVMUpdateState = playVM.hasFirmwareUpdate;
                }
                updateRegistration(1, playVMUpdateState);


                    // read playVM.hasFirmwareUpdate.get()
                if (playVMUpdateState != null) {
                    playVMUpdateStateGet = playVMUpdateState.get();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(playVMUpdateStateGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read playVM.hasFirmwareUpdate.get() ? View.VISIBLE : View.INVISIBLE
                if (!playVMUpdateStateGet) {
                    // Only the false case is assigned because the local starts at 0, which equals
                    // View.VISIBLE. A null playVM or field leaves false and so gives INVISIBLE,
                    // which hides placeholderView but keeps its layout space.
                    playVMUpdateStateGetViewVISIBLEViewINVISIBLE = View.INVISIBLE;
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Boxed because the adapter takes a Boolean.
            BindingAdapterUtils.setLoading(this.loadingView, Boolean.valueOf(playVMLoadingGet));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.placeholderView.setVisibility(playVMUpdateStateGetViewVISIBLEViewINVISIBLE);
        }
    }
    @Override
    public void setPlayVM(VideoPlayViewModel PlayVM) {
        // Bit 0x4 is in both masks, so a new view model re-reads and re-registers both
        // observables. 46 is the id that setVariable accepts.
        mPlayVM = PlayVM;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than 46 leaves the binding unchanged and returns false.
        if (46 == variableId) {
            setPlayVM((VideoPlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
