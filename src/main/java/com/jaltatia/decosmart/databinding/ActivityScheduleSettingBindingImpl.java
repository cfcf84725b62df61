/*
 * Keeps the schedule screen's toolbar title, loading view, edit-mode visuals and listeners in step
 * with a RecordPlanViewModel and two listener variables. Observable callbacks and the three
 * setters only set bits in mDirtyFlags, and the setters also request a rebind. executeBindings
 * takes and clears the bits, rereads the model only for affected groups, then applies each group
 * under its own mask. A single observable change thus touches only its views, 0x20 refreshes every
 * model-driven group and 0x40 refreshes everything.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.detection.RecordPlanViewModel;
import com.jaltatia.widget.loading.LoadingView;

/**
 * Drives the schedule screen from RecordPlanViewModel. The title, loading and editMode
 * observables use slots 0-2, and the two listeners are plain variables.
 */
public class ActivityScheduleSettingBindingImpl extends ActivityScheduleSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indexes 9 to 16 are views looked up by id. Indexes 0 to 8 are the other entries the
     * constructor reads from bindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar_layout, 9);
        sViewsWithIds.put(R.id.record_plan_custom_setting_view, 10);
        sViewsWithIds.put(R.id.record_plan_custom_type_layout, 11);
        sViewsWithIds.put(R.id.record_custom_type_timing_tv, 12);
        sViewsWithIds.put(R.id.record_custom_type_move_tv, 13);
        sViewsWithIds.put(R.id.record_custom_type_none_tv, 14);
        sViewsWithIds.put(R.id.item_time, 15);
        sViewsWithIds.put(R.id.item_motion, 16);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final RadioGroup radioGroup;
    private final LoadingView loadingView;

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
        // Slot 1 (viewModel.loading) is routed to onEditModeChanged and slot 2
        // (viewModel.editMode) to onSelectedChanged. Go by the slot, not the handler name.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) variable, bindingComponentLayoutId);
            case 1 :
                return onEditModeChanged((ObservableBoolean) variable, bindingComponentLayoutId);
            case 2 :
                return onSelectedChanged((ObservableBoolean) variable, bindingComponentLayoutId);
        }
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }



    public ActivityScheduleSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 covers indexes 0 to 16, the highest being item_motion at 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityScheduleSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 16 (item_motion) becomes motionRadio and 15 (item_time) becomes timeRadio. Indexes
        // 3 and 4 become timeLayout and motionLayout.
        super(bindingComponent, root, 3
        , (android.support.v7.widget.AppCompatRadioButton) bindings[16]
        , (android.support.v7.widget.AppCompatRadioButton) bindings[15]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (com.jaltatia.decosmart.newipc.detection.RecordCustomSettingView) bindings[10]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[11]
        , (android.support.v7.widget.AppCompatImageView) bindings[2]
        , (android.support.v7.widget.Toolbar) bindings[1]
        , (android.support.design.widget.AppBarLayout) bindings[9]
        );
        // The root, the radio group and the loading view are not exposed by the base class, so
        // they are held here. executeBindings uses the group and the loading view directly.
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioGroup = (android.widget.RadioGroup) bindings[5];
        this.radioGroup.setTag(null);
        this.loadingView = (com.jaltatia.widget.loading.LoadingView) bindings[8];
        this.loadingView.setTag(null);
        this.cancelText.setTag(null);
        this.saveText.setTag(null);
        this.timeLayout.setTag(null);
        this.motionLayout.setTag(null);
        this.editIcon.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // dirty bits: 0x1 viewModel.title, 0x2 viewModel.loading, 0x4 viewModel.editMode,
    // 0x8 listener, 0x10 checkChangedListener, 0x20 viewModel, 0x40 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller knows the variable was not applied. A value of
        // the wrong type throws ClassCastException at the cast.
        switch(variableId) {
            case 2 :
                setListener((android.view.View.OnClickListener) variable);
                return true;
            case 25 :
                setCheckChangedListener((android.widget.RadioGroup.OnCheckedChangeListener) variable);
                return true;
            case 26 :
                setViewModel((com.jaltatia.decosmart.newipc.detection.RecordPlanViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RecordPlanViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20 is in the masks 0x61, 0x62 and 0x64. The next pass therefore rereads title,
            // loading and editMode from the new model and moves all three registrations.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setListener(View.OnClickListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // 0x8 only reaches the 0x48 block, which reinstalls the click listener without
            // rereading the model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setCheckChangedListener(RadioGroup.OnCheckedChangeListener checkChangedListener) {
        this.mCheckChangedListener = checkChangedListener;
        synchronized(this) {
            // 0x10 only reaches the 0x50 block, which reinstalls the RadioGroup listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwriting drops any pending bits, which costs nothing because 0x40 is part of
            // every mask tested in executeBindings.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Handles slot 0, viewModel.title. Bit 0x1 limits the next pass to the toolbar title.
     */
    private boolean onTitleChanged(ObservableField<String> viewModelTitle, int fieldId) {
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
    /**
     * Handles slot 1, viewModel.loading. Bit 0x2 limits the next pass to the loading view's
     * visibility.
     */
    private boolean onEditModeChanged(ObservableBoolean viewModelEditMode, int fieldId) {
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
    /**
     * Handles slot 2, viewModel.editMode. Bit 0x4 refreshes both layouts, the edit icon and the
     * navigation icon together.
     */
    private boolean onSelectedChanged(ObservableBoolean viewModelSelected, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so changes arriving mid-pass set new bits
        // and get their own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        android.view.View.OnClickListener listener = mListener;
        java.lang.String viewModelTitleGet = null;
        android.graphics.drawable.Drawable rootLayoutAndroidDrawableCancelWhiteRootLayoutAndroidDrawableBackButton = null;
        int viewModelEditModeGetViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable editIconAndroidDrawableIconConfirmEditIconAndroidDrawableMemoriesEdit = null;
        android.widget.RadioGroup.OnCheckedChangeListener checkChangedListener = mCheckChangedListener;
        com.jaltatia.decosmart.newipc.detection.RecordPlanViewModel viewModel = mViewModel;
        boolean viewModelSelectedGet = false;
        ObservableBoolean viewModelEditMode = null;
        ObservableBoolean viewModelSelected = null;
        int viewModelSelectedGetTimeLayoutMotionLayout = 0;
        int viewModelSelectedGetViewVISIBLEViewGONE = 0;
        boolean viewModelEditModeGet = false;
        ObservableField<String> viewModelTitle = null;


        // 0x67 covers the three observable bits plus 0x20 and 0x40. Listener-only changes (0x8,
        // 0x10) skip reading the model.
        if ((dirtyFlags & 0x67L) != 0) {
            // read viewModel != null
            boolean viewModelNotNull = viewModel != null;


            if((dirtyFlags & 0x61L) != 0) {
                if (viewModelNotNull) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                // Re-points slot 0 at the current title field, or at null when there is no model,
                // so later title changes return through onFieldChange.
                updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModelNotNull) {
                    // read viewModel.loading
                    viewModelEditMode = viewModel.loading;
                }
                updateRegistration(1, viewModelEditMode);

                if (viewModelEditMode != null) {
                    // read viewModel.loading.get()
                    viewModelEditModeGet = viewModelEditMode.get();
                }
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelEditModeGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                viewModelEditModeGetViewGONEViewVISIBLE = ((viewModelEditModeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: editMode true gives timeLayout GONE, motionLayout VISIBLE, icon_confirm on
            // the edit icon and cancel_white as navigation icon. False, including no model, gives
            // the reverse with memories_edit and back_button.
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModelNotNull) {
                    // read viewModel.editMode
                    viewModelSelected = viewModel.editMode;
                }
                updateRegistration(2, viewModelSelected);

                if (viewModelSelected != null) {
                    // read viewModel.editMode.get()
                    viewModelSelectedGet = viewModelSelected.get();
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelSelectedGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read viewModel.editMode.get() ? View.GONE : View.VISIBLE
                viewModelSelectedGetTimeLayoutMotionLayout = ((viewModelSelectedGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.editMode.get() ? View.VISIBLE : View.GONE
                viewModelSelectedGetViewVISIBLEViewGONE = ((viewModelSelectedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.editMode.get() ? @drawable/cancel_white : @drawable/back_button
                rootLayoutAndroidDrawableCancelWhiteRootLayoutAndroidDrawableBackButton = ((viewModelSelectedGet) ? (getDrawableFromResource(this.toolbar, R.drawable.cancel_white)) : (getDrawableFromResource(this.toolbar, R.drawable.back_button)));
                // read viewModel.editMode.get() ? @drawable/icon_confirm : @drawable/memories_edit
                editIconAndroidDrawableIconConfirmEditIconAndroidDrawableMemoriesEdit = ((viewModelSelectedGet) ? (getDrawableFromResource(this.editIcon, R.drawable.icon_confirm)) : (getDrawableFromResource(this.editIcon, R.drawable.memories_edit)));
            }
        }
        // The four edit-mode views are always set together, so they cannot disagree after a pass.
        if ((dirtyFlags & 0x64L) != 0) {

            this.timeLayout.setVisibility(viewModelSelectedGetTimeLayoutMotionLayout);
            this.motionLayout.setVisibility(viewModelSelectedGetViewVISIBLEViewGONE);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.editIcon, editIconAndroidDrawableIconConfirmEditIconAndroidDrawableMemoriesEdit);
            this.toolbar.setNavigationIcon(rootLayoutAndroidDrawableCancelWhiteRootLayoutAndroidDrawableBackButton);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            // The same listener instance goes on cancel, save and the edit icon, so it receives
            // clicks from all three.
            this.cancelText.setOnClickListener(listener);
            this.saveText.setOnClickListener(listener);
            this.editIcon.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // The null InverseBindingListener means only the given check listener is attached and
            // nothing writes the checked button back.
            android.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, checkChangedListener, (android.databinding.InverseBindingListener)null);
        }
        // When loading is true the loading view is VISIBLE; otherwise, including when there is no
        // model, it is GONE.
        if ((dirtyFlags & 0x62L) != 0) {

            this.loadingView.setVisibility(viewModelEditModeGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // With no model or a null title value, setTitle receives null.
            this.toolbar.setTitle(viewModelTitleGet);
        }
    }
}
