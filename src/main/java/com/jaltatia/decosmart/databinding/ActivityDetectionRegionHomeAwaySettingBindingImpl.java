/*
 * Drives the detection region home/away settings screen from a view model and a click listener.
 * Three ObservableBoolean fields of the view model decide the visibility of the region view, the
 * away divider and the custom text, and one listener is attached to the home, away and custom
 * areas. Setters and the observable callbacks only OR bits into mDirtyFlags and request a rebind;
 * executeBindings takes and clears the bits and redraws the matching outputs. The bits are 0x1
 * hideAwayDivider, 0x2 showCustomText, 0x4 hideRegionView, 0x8 listener, 0x10 view model and 0x20
 * full invalidate.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;

public class ActivityDetectionRegionHomeAwaySettingBindingImpl extends ActivityDetectionRegionHomeAwaySettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids here get slots 7 to 12; slots 0 to 6 are the container, custom text, custom area,
        // away divider, away area, home area and region view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_layout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.setting_area_title_tv, 9);
        sViewsWithIds.put(R.id.setting_area_container, 10);
        sViewsWithIds.put(R.id.setting_cover_iv, 11);
        sViewsWithIds.put(R.id.action_region, 12);
    }


    public ActivityDetectionRegionHomeAwaySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indexes 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDetectionRegionHomeAwaySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three registration slots: 0 hideAwayDivider, 1 showCustomText, 2 hideRegionView. The
        // null arguments fill the seven views that have no slot, and the order must match the base
        // constructor's parameters.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[6]
            , (android.view.View) null
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) null
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) null
            , (android.view.View) bindings[3]
            , (android.view.View) null
            , (android.widget.ImageView) null
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) null
            , (android.widget.ImageView) null
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.support.v7.widget.Toolbar) bindings[8]
            , (android.support.design.widget.AppBarLayout) bindings[7]
            );
        this.regionView.setTag(null);
        this.homeArea.setTag(null);
        this.awayArea.setTag(null);
        this.awayDivider.setTag(null);
        this.customArea.setTag(null);
        // The container is slot 0, the root, so its tag is cleared along with the bound views.
        this.container.setTag(null);
        this.customText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask executeBindings tests, so assigning it alone forces every
                // output.
                mDirtyFlags = 0x20L;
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
        // Id 2 selects the listener and 26 the view model; other ids return false.
        if (2 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else if (26 == variableId) {
            setViewModel((com.jaltatia.decosmart.newipc.detection.DetectionHomeAwaySettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x8 touches only the three click listeners, not any visibility.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.jaltatia.decosmart.newipc.detection.DetectionHomeAwaySettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 re-reads all three observables, since a new view model brings new fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onHideAwayDividerChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onShowCustomTextChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onHideRegionViewChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onHideAwayDividerChanged(android.databinding.ObservableBoolean HideAwayDivider, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change an ObservableBoolean reports on set; returning
            // true asks the base class to schedule a rebind.
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onShowCustomTextChanged(android.databinding.ObservableBoolean ShowCustomText, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onHideRegionViewChanged(android.databinding.ObservableBoolean HideRegionView, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step so a change during the pass sets new bits and gets
        // its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.jaltatia.decosmart.newipc.detection.DetectionHomeAwaySettingsViewModel viewModel = mViewModel;
        // viewModel.showCustomText.get()
        boolean viewModelShowCustomTextGet = false;
        // viewModel.hideAwayDivider.get() ? android.view.View.GONE : android.view.View.VISIBLE
        int awayDividerVisibility = 0;
        // viewModel.hideAwayDivider.get()
        boolean viewModelHideAwayDividerGet = false;
        // viewModel.hideRegionView.get()
        boolean viewModelHideRegionViewGet = false;
        // listener
        android.view.View.OnClickListener listener = mListener;
        // viewModel.showCustomText.get() ? android.view.View.VISIBLE : android.view.View.GONE
        int customTextVisibility = 0;
        // viewModel.hideRegionView.get() ? android.view.View.GONE : android.view.View.VISIBLE
        int regionViewVisibility = 0;
        // viewModel.hideRegionView
        android.databinding.ObservableBoolean viewModelHideRegionView = null;
        // viewModel.hideAwayDivider
        android.databinding.ObservableBoolean viewModelHideAwayDivider = null;
        // viewModel.showCustomText
        android.databinding.ObservableBoolean viewModelShowCustomText = null;


        // 0x31 is hideAwayDivider, view model or full invalidate; for example a lone
        // showCustomText change (0x2) gives 0x2 & 0x31 = 0, so this block is skipped.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hideAwayDivider
                    viewModelHideAwayDivider = viewModel.hideAwayDivider;
                }
                // Moves slot 0 to the current hideAwayDivider, so after a view model swap the old
                // field stops triggering rebinds.
                updateRegistration(0, viewModelHideAwayDivider);

                if (viewModelHideAwayDivider != null) {
                    // read viewModel.hideAwayDivider.get()
                    viewModelHideAwayDividerGet = viewModelHideAwayDivider.get();
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelHideAwayDividerGet) {
                            // These bits only record the chosen branch in the local copy;
                            // mDirtyFlags is not touched.
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read viewModel.hideAwayDivider.get() ? android.view.View.GONE : android.view.View.VISIBLE
                    awayDividerVisibility = ((viewModelHideAwayDividerGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showCustomText
                    viewModelShowCustomText = viewModel.showCustomText;
                }
                // Slot 1 now follows the current showCustomText.
                updateRegistration(1, viewModelShowCustomText);

                if (viewModelShowCustomText != null) {
                    // read viewModel.showCustomText.get()
                    viewModelShowCustomTextGet = viewModelShowCustomText.get();
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelShowCustomTextGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read viewModel.showCustomText.get() ? android.view.View.VISIBLE : android.view.View.GONE
                    customTextVisibility = ((viewModelShowCustomTextGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x34 is hideRegionView, view model or full invalidate.
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hideRegionView
                    viewModelHideRegionView = viewModel.hideRegionView;
                }
                // Slot 2 now follows the current hideRegionView.
                updateRegistration(2, viewModelHideRegionView);

                if (viewModelHideRegionView != null) {
                    // read viewModel.hideRegionView.get()
                    viewModelHideRegionViewGet = viewModelHideRegionView.get();
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelHideRegionViewGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read viewModel.hideRegionView.get() ? android.view.View.GONE : android.view.View.VISIBLE
                    regionViewVisibility = ((viewModelHideRegionViewGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            // The hide flags are inverted: true gives GONE, while false or a null view model
            // leaves the region view VISIBLE.
            this.regionView.setVisibility(regionViewVisibility);
        }
        // 0x28 is listener or full invalidate; a null listener is set as well, replacing any
        // earlier one.
        if ((dirtyFlags & 0x28L) != 0) {

            // All three areas share one listener, which receives the clicked view to tell them
            // apart.
            this.homeArea.setOnClickListener(listener);
            this.awayArea.setOnClickListener(listener);
            this.customArea.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Same inverted rule as the region view: hideAwayDivider true hides the divider,
            // otherwise it shows.
            this.awayDivider.setVisibility(awayDividerVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Unlike the hide flags, showCustomText true gives VISIBLE, so with no view model the
            // custom text is GONE.
            this.customText.setVisibility(customTextVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
