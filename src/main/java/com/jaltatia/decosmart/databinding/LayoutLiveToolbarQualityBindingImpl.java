/*
 * Binds the quality toolbar. The two text views forward clicks to the presenter, and their colors
 * follow two ObservableBoolean fields of the VOD view model. The root layout is passed to
 * slideGroup along with a third such field. Each observable has its own slot and dirty bit, so a
 * change to one recomputes only the views that depend on it. Setters and observable callbacks set
 * bits and request a rebind, and executeBindings takes and clears them, re-registers the
 * observables it reads, and applies the results in one batch.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;

public class LayoutLiveToolbarQualityBindingImpl extends LayoutLiveToolbarQualityBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public LayoutLiveToolbarQualityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three-slot view array: index 0 is the root LinearLayout, 1 is autoQualityText and 2 is
        // hdQualityText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutLiveToolbarQualityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 3 reserves observable slots 0 (ptzEnabled), 1 (playing) and 2
        // (fullScreen), matching onFieldChange.
        super(bindingComponent, root, 3
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.autoQualityText.setTag(null);
        this.hdQualityText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of all three masks and guards the listener wiring, so the first
                // pass after construction refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A presenter-only change (0x8) also counts as pending, even though it updates no
            // view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids this layout does not handle return false and leave all state untouched.
        boolean variableSet = true;
        if (16 == variableId) {
            setPresenter((com.jaltatia.decosmart.newipc.base.Presenter) variable);
        }
        else if (7 == variableId) {
            setVodViewModel((com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(com.jaltatia.decosmart.newipc.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x8 appears in no executeBindings mask; clicks read mPresenter directly, so the new
            // presenter takes effect on the next click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setVodViewModel(com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel VodViewModel) {
        this.mVodViewModel = VodViewModel;
        synchronized(this) {
            // 0x10 is in masks 0x34, 0x31 and 0x32, so a new model makes the next pass re-read and
            // re-register all three observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls, and each maps to one bit (0x1, 0x2,
        // 0x4); a true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVodViewModelPtzEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVodViewModelPlaying((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVodViewModelFullScreen((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVodViewModelPtzEnabled(android.databinding.ObservableBoolean VodViewModelPtzEnabled, int fieldId) {
        // fieldId 0 is the whole-value notification that ObservableBoolean sends from set(); other
        // ids are ignored here and in the two handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVodViewModelPlaying(android.databinding.ObservableBoolean VodViewModelPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVodViewModelFullScreen(android.databinding.ObservableBoolean VodViewModelFullScreen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock keeps changes that arrive mid-pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int autoQualityTextColor = 0;
        int hdQualityTextColor = 0;
        android.databinding.ObservableBoolean vodViewModelPlaying = null;
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
        com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel vodViewModel = mVodViewModel;
        boolean vodViewModelPtzEnabledGet = false;
        boolean vodViewModelPlayingGet = false;
        boolean vodViewModelFullScreenGet = false;
        android.databinding.ObservableBoolean vodViewModelFullScreen = null;
        android.databinding.ObservableBoolean vodViewModelPtzEnabled = null;

        // 0x34 is invalidation 0x20 plus vodViewModel 0x10 plus fullScreen 0x4. Example:
        // fullScreen.set(true) sets only 0x4, so of the three blocks only this one runs;
        // autoQualityText turns common_orange, while the hd color and slideGroup are left alone.
        if ((dirtyFlags & 0x34L) != 0) {



                if (vodViewModel != null) {
                    // read vodViewModel.fullScreen
                    vodViewModelFullScreen = vodViewModel.fullScreen;
                }
                // Registration is redone each time so slot 2 follows the current model's
                // observable; a null model leaves the value false, which gives pure_white.
                updateRegistration(2, vodViewModelFullScreen);


                if (vodViewModelFullScreen != null) {
                    // read vodViewModel.fullScreen.get()
                    vodViewModelFullScreenGet = vodViewModelFullScreen.get();
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(vodViewModelFullScreenGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read vodViewModel.fullScreen.get() ? @color/common_orange : @color/pure_white
                autoQualityTextColor = vodViewModelFullScreenGet ? getColorFromResource(autoQualityText, R.color.common_orange) : getColorFromResource(autoQualityText, R.color.pure_white);
        }
        // 0x31 covers ptzEnabled (0x1), which decides hdQualityText's color: true gives
        // common_orange, and false or a missing model gives pure_white.
        if ((dirtyFlags & 0x31L) != 0) {



                if (vodViewModel != null) {
                    // read vodViewModel.ptzEnabled
                    vodViewModelPtzEnabled = vodViewModel.ptzEnabled;
                }
                updateRegistration(0, vodViewModelPtzEnabled);


                if (vodViewModelPtzEnabled != null) {
                    // read vodViewModel.ptzEnabled.get()
                    vodViewModelPtzEnabledGet = vodViewModelPtzEnabled.get();
                }
            if((dirtyFlags & 0x31L) != 0) {
                if(vodViewModelPtzEnabledGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read vodViewModel.ptzEnabled.get() ? @color/common_orange : @color/pure_white
                hdQualityTextColor = vodViewModelPtzEnabledGet ? getColorFromResource(hdQualityText, R.color.common_orange) : getColorFromResource(hdQualityText, R.color.pure_white);
        }
        // 0x32 covers playing (0x2); only the boolean is computed here, and it is handed to
        // slideGroup in the batch below.
        if ((dirtyFlags & 0x32L) != 0) {



                if (vodViewModel != null) {
                    // read vodViewModel.playing
                    vodViewModelPlaying = vodViewModel.playing;
                }
                updateRegistration(1, vodViewModelPlaying);


                if (vodViewModelPlaying != null) {
                    // read vodViewModel.playing.get()
                    vodViewModelPlayingGet = vodViewModelPlaying.get();
                }
            if((dirtyFlags & 0x32L) != 0) {
                if(vodViewModelPlayingGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // batch finished
            if ((dirtyFlags & 0x20L) != 0) {

                this.autoQualityText.setOnClickListener(mCallback1);
                this.hdQualityText.setOnClickListener(mCallback2);
            }

            // Each view write uses the same mask as the block that computed its value, so a value
            // is applied only in a pass that computed it.
            if ((dirtyFlags & 0x34L) != 0) {

                this.autoQualityText.setTextColor(autoQualityTextColor);
            }

            if ((dirtyFlags & 0x32L) != 0) {
                // Runs whenever playing or the model changes, even if the boolean itself did not
                // change, and passes the root layout, that boolean and null.
                BindingAdapterUtils.slideGroup(this.mboundView0, vodViewModelPlayingGet, null);
            }
            if ((dirtyFlags & 0x31L) != 0) {

                this.hdQualityText.setTextColor(hdQualityTextColor);
            }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Both sources forward the clicked view to the current presenter, read once into a local
        // so the check and the call see the same reference; with no presenter, the click is
        // dropped.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vodViewModel.ptzEnabled
        flag 1 (0x2L): vodViewModel.playing
        flag 2 (0x4L): vodViewModel.fullScreen
        flag 3 (0x8L): presenter
        flag 4 (0x10L): vodViewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): vodViewModel.ptzEnabled.get() ? @color/common_orange : @color/pure_white
        flag 7 (0x80L): vodViewModel.ptzEnabled.get() ? @color/common_orange : @color/pure_white
        flag 8 (0x100L): vodViewModel.playing.get()
        flag 9 (0x200L): vodViewModel.playing.get()
        flag 10 (0x400L): vodViewModel.fullScreen.get() ? @color/common_orange : @color/pure_white
        flag 11 (0x800L): vodViewModel.fullScreen.get() ? @color/common_orange : @color/pure_white
    flag mapping end*/
}
