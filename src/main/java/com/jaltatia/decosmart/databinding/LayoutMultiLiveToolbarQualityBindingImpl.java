/*
 * Keeps a toolbar with two quality text views in step with observable booleans on two view models,
 * and passes clicks to a presenter. Setters and observable callbacks OR bits into mDirtyFlags; the
 * legend is at the end of the class. executeBindings takes and clears those bits and redoes only
 * the affected reads and view updates. A selected quality is drawn orange and an unselected one
 * white. The root group, the quality-shown flag and the full-screen flag go to
 * BindingAdapterUtils.slideGroup.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;

/**
 * The generated Listener interface routes both click listeners back to onItemClick with their
 * source id.
 */
public class LayoutMultiLiveToolbarQualityBindingImpl extends LayoutMultiLiveToolbarQualityBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    // listeners
    private final View.OnClickListener secondQualityClickListener;
    /**
     * Source ids are 1 for the second quality view and 2 for the first, as assigned in the
     * constructor.
     */
    private final View.OnClickListener firstQualityClickListener;

    /**
     * Starts all ones until invalidateAll sets 0x80. Access is synchronized on this so bits set by
     * setters or callbacks survive executeBindings' swap.
     */
    private long mDirtyFlags = -1L;

    public LayoutMultiLiveToolbarQualityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of view slots: 0 is the root LinearLayout, 1 is the second quality
        // view and 2 is the first, matching the argument order of the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutMultiLiveToolbarQualityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching registration ids 0 to 3.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondQualityView.setTag(null);
        this.firstQualityView.setTag(null);
        setRootTag(root);
        // listeners
        secondQualityClickListener = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        firstQualityClickListener = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 2);
        // This runs after the listeners exist, so the full pass it requests installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask in executeBindings, and it alone reinstalls the listeners.
                mDirtyFlags = 0x80L;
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
        // The ids match the ones passed to notifyPropertyChanged in the setters. Any other id
        // returns false.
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
            // 0x10 is in no mask, so a new presenter redraws nothing; clicks read the field when
            // they happen.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel Viewmodel) {
        this.viewmodel = Viewmodel;
        synchronized(this) {
            // 0x20 is in the masks 0xe9, 0xa2 and 0xa4, so a new view model re-reads and
            // re-registers its three observables.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setVideoPlayViewModel(com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel VideoPlayViewModel) {
        this.videoPlayViewModel = VideoPlayViewModel;
        synchronized(this) {
            // 0x40 appears only in 0xe9: re-reads isQualityShown and isFullScreen and reruns
            // slideGroup.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a true result makes the base class
        // request a rebind.
        switch (localFieldId) {
            case 0 :
                return onQualityShownChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onFirstQualitySelectedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onSecondQualitySelectedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onFullScreenChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onQualityShownChanged(android.databinding.ObservableBoolean viewModelIsQualityShow, int fieldId) {
        // Only fieldId 0 is handled, which an ObservableBoolean reports from set().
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
    private boolean onFirstQualitySelectedChanged(android.databinding.ObservableBoolean viewModelIsFirstQualitySelected, int fieldId) {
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
    private boolean onSecondQualitySelectedChanged(android.databinding.ObservableBoolean viewModelIsSecondQualitySelected, int fieldId) {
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
    private boolean onFullScreenChanged(android.databinding.ObservableBoolean videoPlayViewModelIsFullScreen, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear happen together under the lock, so changes made during this pass mark
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;
        com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel viewmodel = this.viewmodel;
        com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel videoPlayViewModel = this.videoPlayViewModel;
        boolean viewModelIsQualityShown = false;
        int textColorFirstQualityIsFirstQualitySelectedColorOrangePureWhite = 0;
        int textColorSecondQualityIsSecondQualitySelectedColorOrangePureWhite = 0;

        // 0xef is the union of the masks below and omits only the presenter bit 0x10.
        if ((dirtyFlags & 0xefL) != 0) {
            // 0xe9 covers all, both view models, isQualityShown and isFullScreen, which are the
            // inputs to slideGroup.
            if ((dirtyFlags & 0xe9L) != 0) {
                // read viewModel.isQualityShown
                ObservableBoolean qualityShown = viewmodel != null ? viewmodel.isQualityShown : null;
                updateRegistration(0, qualityShown);
                viewModelIsQualityShown = qualityShown != null ? qualityShown.get() : false;
            }
            // Example: if isFirstQualitySelected alone changes, dirtyFlags is 0x2. Then 0x2 & 0xe9
            // and 0x2 & 0xa4 are 0, so only firstQualityView's colour is recomputed and set.
            if ((dirtyFlags & 0xa2L) != 0) {
                // read viewModel.isFirstQualitySelected
                ObservableBoolean firstQualitySelected = viewmodel != null ? viewmodel.isFirstQualitySelected : null;
                updateRegistration(1, firstQualitySelected);
                boolean viewModelIsFirstQualitySelected = firstQualitySelected != null ? firstQualitySelected.get() : false;
                if ((dirtyFlags & 0xa2L) != 0) {
                    if (viewModelIsFirstQualitySelected) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // Resolved through firstQualityView: orange when selected, white otherwise. A null
                // view model or observable reads as false and gives white.
                textColorFirstQualityIsFirstQualitySelectedColorOrangePureWhite = ((viewModelIsFirstQualitySelected) ? (getColorFromResource(firstQualityView, R.color.common_orange)) : (getColorFromResource(firstQualityView, R.color.pure_white)));
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                // read viewModel.isSecondQualitySelected
                ObservableBoolean secondQualitySelected = viewmodel != null ? viewmodel.isSecondQualitySelected : null;
                updateRegistration(2, secondQualitySelected);
                boolean viewModelIsSecondQualitySelected = secondQualitySelected != null ? secondQualitySelected.get() : false;
                if ((dirtyFlags & 0xa4L) != 0) {
                    if (viewModelIsSecondQualitySelected) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // The same rule applies to the second view, using its own flag.
                textColorSecondQualityIsSecondQualitySelectedColorOrangePureWhite = ((viewModelIsSecondQualitySelected) ? (getColorFromResource(secondQualityView, R.color.common_orange)) : (getColorFromResource(secondQualityView, R.color.pure_white)));
            }
        }
        boolean videoPlayViewModelIsFullScreen = false;
        // isFullScreen is read under slideGroup's mask because it is one of that call's two
        // inputs.
        if ((dirtyFlags & 0xe9L) != 0) {
                // read videoPlayViewModel.isFullScreen
                ObservableBoolean fullScreen = videoPlayViewModel != null ? videoPlayViewModel.isFullScreen : null;
                updateRegistration(3, fullScreen);
                videoPlayViewModelIsFullScreen = fullScreen != null ? fullScreen.get() : false;
        }


        if ((dirtyFlags & 0xe9L) != 0) {
            // The flag is boxed with Boolean.valueOf for slideGroup's Boolean parameter.
            BindingAdapterUtils.slideGroup(this.rootLayout, viewModelIsQualityShown, Boolean.valueOf(videoPlayViewModelIsFullScreen));
        }
        // The listeners are fixed, so they are set only on a full pass.
        if ((dirtyFlags & 0x80L) != 0) {
            this.secondQualityView.setOnClickListener(secondQualityClickListener);
            this.firstQualityView.setOnClickListener(firstQualityClickListener);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            this.secondQualityView.setTextColor(textColorSecondQualityIsSecondQualitySelectedColorOrangePureWhite);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            this.firstQualityView.setTextColor(textColorFirstQualityIsFirstQualitySelectedColorOrangePureWhite);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;



        // Both source ids pass the clicked view to presenter.onClick, so the presenter tells the
        // views apart. With no presenter set, the click does nothing. Reading the field once into
        // a local keeps the null check and the call on the same object.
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
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isQualityShown
        flag 1 (0x2L): viewModel.isFirstQualitySelected
        flag 2 (0x4L): viewModel.isSecondQualitySelected
        flag 3 (0x8L): videoPlayViewModel.isFullScreen
        flag 4 (0x10L): presenter
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): videoPlayViewModel
        flag 7 (0x80L): all
    flag mapping end*/
}
