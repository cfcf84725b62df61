/*
 * Keeps a toolbar of three text options in step with observable booleans on two view models, and
 * passes clicks on those options to a presenter. Setters and observable callbacks only OR bits
 * into mDirtyFlags and ask for a rebind; the bit legend sits at the end of the class.
 * executeBindings then takes and clears those bits, re-reads only the values behind them, and
 * updates only the views they affect. Each option is drawn orange with its "choose" drawable when
 * its flag is true, and white with the plain drawable otherwise. The root group, the mode-shown
 * flag and the full-screen flag are handed to BindingAdapterUtils.slideGroup.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;

/**
 * Implementing the generated Listener lets each of the three click listeners call back into
 * onItemClick with its own source id.
 */
public class LayoutMultiLiveToolbarModeBindingImpl extends LayoutMultiLiveToolbarModeBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    /**
     * With no included layouts and no id-only views, mapBindings has only the tagged views of this
     * layout to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    // listeners
    private final View.OnClickListener secondModeClickListener;
    /**
     * Each listener carries a fixed source id for onItemClick: first option 1, second 2, third 3.
     */
    private final View.OnClickListener firstModeClickListener;
    private final View.OnClickListener thirdModeClickListener;

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x100. Every
     * read and write is synchronized on this, so bits ORed in by setters or callbacks are not lost
     * while executeBindings swaps the value out.
     */
    private long mDirtyFlags = -1L;

    public LayoutMultiLiveToolbarModeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 4 is the number of view slots: 0 is the root LinearLayout and 1 to 3 are the option
        // text views, in the order the next constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutMultiLiveToolbarModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching the registration ids 0 to 4 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tags were only needed to find the views during mapping, so they are cleared now that
        // the views are held in fields.
        this.rootLayout.setTag(null);
        this.firstModeText.setTag(null);
        this.secondModeText.setTag(null);
        this.thirdModeText.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        secondModeClickListener = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 2);
        firstModeClickListener = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        thirdModeClickListener = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 3);
        // This must run after the listeners are built, because the first pass it triggers installs
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask in executeBindings, so this bit alone forces a full
                // pass. It is also the only bit that reinstalls the click listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, including the all-ones value held before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The ids 16, 17 and 58 are the same ones the setters pass to notifyPropertyChanged. For
        // any other id the method returns false and stores nothing.
        boolean variableSet = true;
        if (16 == variableId) {
            setPresenter((com.jaltatia.decosmart.newipc.base.Presenter) variable);
        }
        else if (17 == variableId) {
            setViewmodel((com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel) variable);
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
        this.presenter = Presenter;
        synchronized(this) {
            // 0x20 is in none of executeBindings' masks, so a new presenter redraws nothing;
            // onItemClick reads the field at click time instead.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel Viewmodel) {
        this.multiLiveViewModel = Viewmodel;
        synchronized(this) {
            // 0x40 is in the masks 0x1d1, 0x142, 0x144 and 0x148, so a new view model re-reads and
            // re-registers all four of its observables. The listeners, which are tied to 0x100
            // only, are left alone.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setVideoPlayViewModel(com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel VideoPlayViewModel) {
        this.videoPlayViewModel = VideoPlayViewModel;
        synchronized(this) {
            // 0x80 appears only in 0x1d1, so a new play view model re-reads isModeShown and
            // isFullScreen and reruns slideGroup; colours and drawables are untouched.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true makes the
        // base class request a rebind; unknown slots return false and are ignored.
        switch (localFieldId) {
            case 0 :
                return onModeShownChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onAutoModeChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onNightModeChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onDayModeChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onFullScreenChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onModeShownChanged(android.databinding.ObservableBoolean viewModelIsModeShow, int fieldId) {
        // Only fieldId 0 is handled, which is what an ObservableBoolean reports when set() changes
        // its value.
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
    private boolean onAutoModeChanged(android.databinding.ObservableBoolean viewModelIsAutoMode, int fieldId) {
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
    private boolean onNightModeChanged(android.databinding.ObservableBoolean viewModelIsNightMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onDayModeChanged(android.databinding.ObservableBoolean viewModelIsDayMode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFullScreenChanged(android.databinding.ObservableBoolean videoPlayViewModelIsFullScreen, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed under the lock, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;
        com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel multiLiveViewModel = this.multiLiveViewModel;
        com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel videoPlayViewModel = this.videoPlayViewModel;
        // These defaults survive only when their block is skipped, and each write below is guarded
        // by the same mask as the block that computes its value.
        boolean viewModelIsModeShown = false;
        int autoModeTextColor = 0;
        Drawable autoModeDrawable = null;
        int nightModeTextColor = 0;
        Drawable nightModeDrawable = null;
        int dayModeTextColor = 0;
        Drawable dayModeDrawable = null;

        // 0x1df is the union of the masks below; it leaves out only 0x20. A presenter-only change
        // (0x20) therefore skips every read here.
        if ((dirtyFlags & 0x1dfL) != 0) {
            // 0x1d1 covers all, both view models, isModeShown and isFullScreen. slideGroup needs
            // both of its flags current whenever either of them or their owners change.
            if ((dirtyFlags & 0x1d1L) != 0) {
                // read viewModel.isModeShown
                ObservableBoolean modeShown = multiLiveViewModel != null ? multiLiveViewModel.isModeShown : null;
                // Registering slot 0 ties this observable to onModeShownChanged, so later set()
                // calls mark bit 0x1.
                updateRegistration(0, modeShown);
                viewModelIsModeShown = modeShown != null ? modeShown.get() : false;
            }
            // Example: if isAutoMode alone changes, dirtyFlags is 0x2. Then 0x2 & 0x1d1, 0x144 and
            // 0x148 are all 0 and 0x2 & 0x142 is 0x2, so only firstModeText gets a new colour and
            // drawable.
            if ((dirtyFlags & 0x142L) != 0) {
                // read viewModel.isAutoMode
                ObservableBoolean autoMode = multiLiveViewModel != null ? multiLiveViewModel.isAutoMode : null;
                updateRegistration(1, autoMode);
                boolean viewModelIsAutoMode = autoMode != null ? autoMode.get() : false;
                if ((dirtyFlags & 0x142L) != 0) {
                    if (viewModelIsAutoMode) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x8000L;
                    }
                }
                // The first option reflects auto mode: orange with mode_auto_choose when true,
                // white with mode_auto otherwise. Both values are resolved through firstModeText.
                autoModeTextColor = ((viewModelIsAutoMode) ? (getColorFromResource(firstModeText, R.color.common_orange)) : (getColorFromResource(firstModeText, R.color.pure_white)));
                autoModeDrawable = ((viewModelIsAutoMode) ? (getDrawableFromResource(firstModeText, R.drawable.mode_auto_choose)) : (getDrawableFromResource(firstModeText, R.drawable.mode_auto)));
            }
            if ((dirtyFlags & 0x144L) != 0) {
                // read viewModel.isNightMode
                ObservableBoolean nightMode = multiLiveViewModel != null ? multiLiveViewModel.isNightMode : null;
                updateRegistration(2, nightMode);
                boolean viewModelIsNightMode = nightMode != null ? nightMode.get() : false;
                if ((dirtyFlags & 0x144L) != 0) {
                    if (viewModelIsNightMode) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                    }
                }
                // The third option reflects night mode, with the same orange/white and
                // choose/plain split as the first.
                nightModeTextColor = ((viewModelIsNightMode) ? (getColorFromResource(thirdModeText, R.color.common_orange)) : (getColorFromResource(thirdModeText, R.color.pure_white)));
                nightModeDrawable = ((viewModelIsNightMode) ? (getDrawableFromResource(thirdModeText, R.drawable.mode_night_choose)) : (getDrawableFromResource(thirdModeText, R.drawable.mode_night)));
            }
            if ((dirtyFlags & 0x148L) != 0) {
                // read viewModel.isDayMode
                ObservableBoolean dayMode = multiLiveViewModel != null ? multiLiveViewModel.isDayMode : null;
                updateRegistration(3, dayMode);
                boolean viewModelIsDayMode = dayMode != null ? dayMode.get() : false;
                if ((dirtyFlags & 0x148L) != 0) {
                    if (viewModelIsDayMode) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                    }
                }
                // The second option reflects day mode, following the same pattern.
                dayModeTextColor = ((viewModelIsDayMode) ? (getColorFromResource(secondModeText, R.color.common_orange)) : (getColorFromResource(secondModeText, R.color.pure_white)));
                dayModeDrawable = ((viewModelIsDayMode) ? (getDrawableFromResource(secondModeText, R.drawable.mode_day_choose)) : (getDrawableFromResource(secondModeText, R.drawable.mode_day)));
            }
        }
        boolean videoPlayViewModelIsFullScreen = false;
        // isFullScreen is read under the same mask that drives slideGroup, because it is one of
        // that call's two inputs.
        if ((dirtyFlags & 0x1d1L) != 0) {
            // read videoPlayViewModel.isFullScreen
            ObservableBoolean fullScreen = videoPlayViewModel != null ? videoPlayViewModel.isFullScreen : null;
            updateRegistration(4, fullScreen);
            videoPlayViewModelIsFullScreen = fullScreen != null ? fullScreen.get() : false;
        }

        if ((dirtyFlags & 0x1d1L) != 0) {
            // Boolean.valueOf boxes the full-screen flag for slideGroup's Boolean parameter.
            BindingAdapterUtils.slideGroup(this.rootLayout, viewModelIsModeShown, Boolean.valueOf(videoPlayViewModelIsFullScreen));
        }
        if ((dirtyFlags & 0x142L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.firstModeText, autoModeDrawable);
            this.firstModeText.setTextColor(autoModeTextColor);
        }
        // The listeners never change, so they are set only on a full pass.
        if ((dirtyFlags & 0x100L) != 0) {
            this.firstModeText.setOnClickListener(firstModeClickListener);
            this.secondModeText.setOnClickListener(secondModeClickListener);
            this.thirdModeText.setOnClickListener(thirdModeClickListener);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            // The drawable goes on the right side of the text and the text colour is set, both
            // from the day-mode values computed above.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.secondModeText, dayModeDrawable);
            this.secondModeText.setTextColor(dayModeTextColor);
        }
        if ((dirtyFlags & 0x144L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.thirdModeText, nightModeDrawable);
            this.thirdModeText.setTextColor(nightModeTextColor);
        }
    }
    /**
     * Source ids 1 to 3 come from the three listeners. Every case passes the clicked view to
     * presenter.onClick, so the presenter tells the options apart by view. With no presenter set,
     * the click is dropped. The field is read once into a local so a concurrent setPresenter
     * cannot null it between the check and the call.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;



        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(view);
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(view);
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onClick(view);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isModeShown
        flag 1 (0x2L): viewModel.isAutoMode
        flag 2 (0x4L): viewModel.isNightMode
        flag 3 (0x8L): viewModel.isDayMode
        flag 4 (0x10L): videoPlayViewModel.isFullScreen
        flag 5 (0x20L): presenter
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): videoPlayViewModel
        flag 8 (0x100L): all
    flag mapping end*/
}
