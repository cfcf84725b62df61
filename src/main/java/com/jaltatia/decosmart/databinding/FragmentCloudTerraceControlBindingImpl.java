/*
 * Binds the cloud terrace control fragment's views to a CloudTerraceControlViewModel. It observes
 * seven LiveData fields of that view model and pushes their values into visibility, clickability,
 * text colours, button images and loading state. Setting the view model, a change in any observed
 * LiveData, or invalidateAll ORs a bit into mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits, reads only the LiveData whose bits are set, and calls only
 * the matching view setters. Bits 0x1 to 0x40 stand for the LiveData at local field ids 0 to 6,
 * 0x80 for the view model and 0x100 for a full refresh, so every read mask includes 0x180.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.BR;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.decosmart.newipc.play.viewModel.CloudTerraceControlViewModel;

public class FragmentCloudTerraceControlBindingImpl extends FragmentCloudTerraceControlBinding {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by a bound expression, each with the slot it takes in
     * the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cloud_terrace_control_area, 21);
        sViewsWithIds.put(R.id.view2, 22);
        sViewsWithIds.put(R.id.cloud_terrace_feature_area_colonnade, 23);
    }
    // views
    private final TextView mboundView14;
    /**
     * These views have no public field in the base class: mboundView14 and mboundView18 follow the
     * connection and cruise values, and mboundView19 follows busy.
     */
    private final TextView mboundView18;
    /**
     * The root frame layout only has its tag cleared; nothing is bound to it.
     */
    private final FrameLayout mboundView0;
    private final RelativeLayout mboundView19;

    public FragmentCloudTerraceControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 24-slot array (indexes 0 to 23), which the
        // private constructor then casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentCloudTerraceControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local fields, one for each LiveData that executeBindings
        // registers with ids 0 to 6.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[21]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.jaltatia.widget.loading.LoadingView) bindings[20]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.jaltatia.widget.cloudTerraceControlPanel.CloudTerraceControlPanel) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[17]
            );
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.closeButton.setTag(null);
        this.upButton.setTag(null);
        this.downButton.setTag(null);
        this.titleText.setTag(null);
        this.presetList.setTag(null);
        this.statusText.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.zoomInButton.setTag(null);
        this.loadingView.setTag(null);
        this.zoomOutButton.setTag(null);
        this.overlayLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.controlPanel.setTag(null);
        this.focusButton.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.tipText.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets every view; no LiveData is
        // observed until that pass registers them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 is part of every mask in executeBindings;
                // this bit alone makes every block run, so any pending bits add nothing.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change since the last executeBindings pass is still waiting to be
            // applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 26 is the variable id for viewModel; any other id returns false, so the caller learns
        // that this layout doesn't declare it.
        if (26 == variableId) {
            setViewModel((com.jaltatia.decosmart.newipc.play.viewModel.CloudTerraceControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.jaltatia.decosmart.newipc.play.viewModel.CloudTerraceControlViewModel ViewModel) {
        // The field is set before the dirty bit, so the pass that requestRebind schedules reads
        // the new view model; its LiveData are re-registered only during that pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every read mask, so a new view model makes executeBindings re-read all
            // seven LiveData.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the first argument of updateLiveDataRegistration: 0 pending reset,
        // 1 busy, 2 empty list, 3 loading, 4 horizontal cruise, 5 connected, 6 vertical cruise.
        // Each id maps to dirty bit 1 << id, for example 5 to 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlag0((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFlag1((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelFlag2((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelFlag3((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelFlag4((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelFlag5((MutableLiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelFlag6((MutableLiveData<Boolean>) object, fieldId);
        }
        // Unknown ids report no change, so no rebind is scheduled.
        return false;
    }
    private boolean onChangeViewModelFlag0(MutableLiveData<Boolean> ViewModelFlag, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit; returning true tells the base class
        // that the binding must run again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag1(MutableLiveData<Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag2(MutableLiveData<Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag3(MutableLiveData<Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag4(MutableLiveData<Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * connected is the only Integer LiveData; the other six hold Booleans.
     */
    private boolean onChangeViewModelFlag5(MutableLiveData<Integer> ViewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag6(MutableLiveData<Boolean> ViewModelFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model every LiveData local stays null, each registration is cleared
        // with null, and safeUnbox turns the missing values into false or 0.
        CloudTerraceControlViewModel viewModel = this.mViewModel;
        boolean notLoading;
        boolean cruisingHorizontal;
        Drawable upButtonDrawable;
        Drawable downButtonDrawable;
        boolean connectedIsOne;
        int titleTextColor;
        boolean cruisingVertical;
        boolean connectedIsZero;
        int statusTextColor;
        boolean busy;
        int leftButtonVisibility;
        boolean pendingReset;

        // 0x1ff matches any source bit; the higher branch bits are only added inside this pass.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x181 is pending reset (0x1) plus view model (0x80) plus full refresh (0x100). The
            // other masks follow the same pattern, for example 0x182 for busy, 0x188 for loading
            // and 0x1a4 for connected together with the empty list.
            long pendingResetDirty = dirtyFlags & 0x181L;
            if (pendingResetDirty != 0) {
                MutableLiveData<Boolean> pendingResetLiveData = null;
                if (viewModel != null) {
                    // read viewModel.pendingResetLiveData
                    pendingResetLiveData = viewModel.pendingResetLiveData;
                }
                // Registering again on each read makes the binding observe the current view
                // model's LiveData in place of any earlier one.
                updateLiveDataRegistration(0, pendingResetLiveData);

                // read viewModel.pendingResetLiveData.value
                pendingReset = ViewDataBinding.safeUnbox(pendingResetLiveData != null ? pendingResetLiveData.getValue() : null);
                if (pendingResetDirty != 0) {
                    if (pendingReset) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // Example: pendingReset true makes leftButton VISIBLE and clickable; false or null
                // makes it INVISIBLE, which keeps its layout space, and not clickable.
                leftButtonVisibility = pendingReset ? View.VISIBLE : View.INVISIBLE;
            }
            else {
                // These defaults are never applied, because the setters at the end run under the
                // same 0x181 mask.
                leftButtonVisibility = 0;
                pendingReset = false;
            }

            if ((dirtyFlags & 0x182L) != 0) {
                MutableLiveData<Boolean> busyLiveData = null;
                if (viewModel != null) {
                    // read viewModel.busyLiveData
                    busyLiveData = viewModel.busyLiveData;
                }
                updateLiveDataRegistration(1, busyLiveData);

                // read viewModel.busyLiveData.value
                busy = ViewDataBinding.safeUnbox(busyLiveData != null ? busyLiveData.getValue() : null);
            }
            else {
                busy = false;
            }

            if ((dirtyFlags & 0x188L) != 0) {
                MutableLiveData<Boolean> loadingLiveData = null;
                if (viewModel != null) {
                    // read viewModel.loadingLiveData
                    loadingLiveData = viewModel.loadingLiveData;
                }
                updateLiveDataRegistration(3, loadingLiveData);

                // read !viewModel.loadingLiveData.value
                notLoading = !ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
            }
            else {
                notLoading = false;
            }

            // 0x1d0 covers both cruise LiveData (0x10 and 0x40); they are read together because
            // the anyCruising values below need both.
            long cruisingDirty = dirtyFlags & 0x1d0L;
            if (cruisingDirty != 0) {
                MutableLiveData<Boolean> cruisingHorizontalLiveData = null;
                MutableLiveData<Boolean> cruisingVerticalLiveData = null;
                if (viewModel != null) {
                    // read viewModel.cruisingHorizontalLiveData
                    cruisingHorizontalLiveData = viewModel.cruisingHorizontalLiveData;
                    // read viewModel.cruisingVerticalLiveData
                    cruisingVerticalLiveData = viewModel.cruisingVerticalLiveData;
                }
                updateLiveDataRegistration(4, cruisingHorizontalLiveData);
                updateLiveDataRegistration(6, cruisingVerticalLiveData);

                // read viewModel.cruisingHorizontalLiveData.value
                Boolean cruisingHorizontalValue = cruisingHorizontalLiveData != null ? cruisingHorizontalLiveData.getValue() : null;
                // read viewModel.cruisingVerticalLiveData.value
                Boolean cruisingVerticalValue = cruisingVerticalLiveData != null ? cruisingVerticalLiveData.getValue() : null;
                cruisingHorizontal = ViewDataBinding.safeUnbox(cruisingHorizontalValue);
                cruisingVertical = ViewDataBinding.safeUnbox(cruisingVerticalValue);
                if (cruisingDirty != 0) {
                    if (cruisingHorizontal) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x190L) != 0) {
                    if (cruisingHorizontal) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x1d0L) != 0) {
                    if (cruisingVertical) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x1c0L) != 0) {
                    if (cruisingVertical) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // 0x190 covers horizontal cruising only: upButton shows cruise_stop while cruising
                // horizontally and cruise_horizontal otherwise.
                if ((dirtyFlags & 0x190L) != 0) {
                    if (cruisingHorizontal) {
                        // read R.drawable.cloud_terrace_cruise_stop
                        upButtonDrawable = getDrawableFromResource(this.upButton, R.drawable.cloud_terrace_cruise_stop);
                    }
                    else {
                        // read R.drawable.cloud_terrace_cruise_horizontal
                        upButtonDrawable = getDrawableFromResource(this.upButton, R.drawable.cloud_terrace_cruise_horizontal);
                    }
                }
                else {
                    upButtonDrawable = null;
                }
                // 0x1c0 covers vertical cruising only: downButton shows cruise_stop while cruising
                // vertically and cruise_vertical otherwise.
                if ((dirtyFlags & 0x1c0L) != 0) {
                    if (cruisingVertical) {
                        // read R.drawable.cloud_terrace_cruise_stop
                        downButtonDrawable = getDrawableFromResource(this.downButton, R.drawable.cloud_terrace_cruise_stop);
                    }
                    else {
                        // read R.drawable.cloud_terrace_cruise_vertical
                        downButtonDrawable = getDrawableFromResource(this.downButton, R.drawable.cloud_terrace_cruise_vertical);
                    }
                }
                else {
                    downButtonDrawable = null;
                }
            }
            else {
                // These defaults are never applied, because every setter that uses them sits under
                // a mask contained in 0x1d0.
                cruisingHorizontal = false;
                cruisingVertical = false;
                upButtonDrawable = null;
                downButtonDrawable = null;
            }

            // This block is entered on a connected change (0x20) or an empty-list change (0x4),
            // because the preset list and overlay visibility depend on both values.
            if ((dirtyFlags & 0x1a4L) != 0) {
                MutableLiveData<Integer> connectedLiveData = null;
                if (viewModel != null) {
                    // read viewModel.connectedLiveData
                    connectedLiveData = viewModel.connectedLiveData;
                }
                updateLiveDataRegistration(5, connectedLiveData);

                // read viewModel.connectedLiveData.value
                int connected = ViewDataBinding.safeUnbox(connectedLiveData != null ? connectedLiveData.getValue() : null);
                connectedIsOne = connected == 1;
                if ((dirtyFlags & 0x1a0L) != 0) {
                    if (connectedIsOne) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // 0x10000 and 0x4000000 are set only when connected is 1; they gate the empty-list
                // read below, so emptyList is read only while connected is 1.
                if ((dirtyFlags & 0x1a4L) != 0) {
                    if (connectedIsOne) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // 0x1a0 leaves out the empty-list bit, so an empty-list change on its own skips
                // recolouring and the connection visibilities.
                long colorDirty = dirtyFlags & 0x1a0L;
                if (colorDirty != 0) {
                    // Example: connected 2 makes both connectedIsOne and connectedIsZero false, so
                    // titleText and statusText both get the gray colour.
                    if (connectedIsOne) {
                        // read R.color.faded_blue
                        titleTextColor = getColorFromResource(this.titleText, R.color.faded_blue);
                    }
                    else {
                        // read R.color.cloud_terrace_page_indicator_gray
                        titleTextColor = getColorFromResource(this.titleText, R.color.cloud_terrace_page_indicator_gray);
                    }
                }
                else {
                    titleTextColor = 0;
                }
                if (colorDirty != 0) {
                    connectedIsZero = connected == 0;
                    if (colorDirty != 0) {
                        if (connectedIsZero) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }
                    if (connectedIsZero) {
                        // read R.color.faded_blue
                        statusTextColor = getColorFromResource(this.statusText, R.color.faded_blue);
                    }
                    else {
                        // read R.color.cloud_terrace_page_indicator_gray
                        statusTextColor = getColorFromResource(this.statusText, R.color.cloud_terrace_page_indicator_gray);
                    }
                }
                else {
                    // These defaults are never applied, because the colour and visibility setters
                    // run under the same 0x1a0 mask.
                    statusTextColor = 0;
                    connectedIsZero = false;
                }
            }
            else {
                statusTextColor = 0;
                titleTextColor = 0;
                connectedIsOne = false;
                connectedIsZero = false;
            }
        }
        else {
            statusTextColor = 0;
            titleTextColor = 0;
            connectedIsZero = false;
            connectedIsOne = false;
            cruisingVertical = false;
            notLoading = false;
            cruisingHorizontal = false;
            leftButtonVisibility = 0;
            upButtonDrawable = null;
            downButtonDrawable = null;
            busy = false;
            pendingReset = false;
        }

        // Example: horizontal false and vertical true make both anyCruisingLabel and anyCruising
        // true; both are the OR of the two flags and differ only in the order they test them.
        long anyCruisingDirty = dirtyFlags & 0x1d0L;
        boolean anyCruisingLabel;
        boolean anyCruising;
        if (anyCruisingDirty != 0) {
            anyCruisingLabel = cruisingVertical ? true : cruisingHorizontal;
            anyCruising = cruisingHorizontal ? true : cruisingVertical;
        }
        else {
            anyCruisingLabel = false;
            anyCruising = false;
        }

        boolean emptyList;
        boolean notEmptyList;
        // Entered only when connected is 1 (bits from the 0x1a4 block); otherwise emptyList and
        // notEmptyList stay false.
        if ((dirtyFlags & 0x4010000L) != 0) {
            MutableLiveData<Boolean> emptyListLiveData = null;
            if (viewModel != null) {
                // read viewModel.emptyListLiveData
                emptyListLiveData = viewModel.emptyListLiveData;
            }
            updateLiveDataRegistration(2, emptyListLiveData);

            // read viewModel.emptyListLiveData.value
            emptyList = ViewDataBinding.safeUnbox(emptyListLiveData != null ? emptyListLiveData.getValue() : null);
            // notEmptyList is true only when connected is 1 and the list value is false or null.
            notEmptyList = (dirtyFlags & 0x4000000L) != 0 ? !emptyList : false;
        }
        else {
            emptyList = false;
            notEmptyList = false;
        }

        long pageDirty = dirtyFlags & 0x1a4L;
        boolean showOverlay;
        boolean showPresetList;
        // Example: connected 1 with an empty list passes true for overlayLayout, mboundView18 and
        // tipText and false for presetList; connected 1 with a non-empty list passes true only for
        // presetList; any other connected value passes false for all four.
        if (pageDirty != 0) {
            showOverlay = connectedIsOne ? emptyList : false;
            showPresetList = connectedIsOne ? notEmptyList : false;
        }
        else {
            showPresetList = false;
            showOverlay = false;
        }

        // Loading controls taps on these six views; leftButton's clickability follows pendingReset
        // instead.
        if ((dirtyFlags & 0x188L) != 0) {
            this.closeButton.setClickable(notLoading);
            this.upButton.setClickable(notLoading);
            this.downButton.setClickable(notLoading);
            this.titleText.setClickable(notLoading);
            this.statusText.setClickable(notLoading);
            this.zoomOutButton.setClickable(notLoading);
        }
        // A cruise disables the other cruise's button (horizontal cruising disables downButton,
        // vertical cruising upButton below) and brightens its own word (nameText, timeText).
        if ((dirtyFlags & 0x190L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.upButton, upButtonDrawable);
            BindingAdapterUtils.setEnabledWithAlpha(this.downButton, !cruisingHorizontal, (Float) null);
            BindingAdapterUtils.setEnabledWithAlpha(this.nameText, Boolean.valueOf(cruisingHorizontal), (Float) null);
        }
        // connectedIsZero goes to every visibility call here except zoomInButton, which gets
        // connectedIsOne; both are false when connected is neither 0 nor 1.
        if ((dirtyFlags & 0x1a0L) != 0) {
            BindingAdapterUtils.setViewVisibility(this.upButton, connectedIsZero);
            BindingAdapterUtils.setViewVisibility(this.downButton, connectedIsZero);
            this.titleText.setTextColor(titleTextColor);
            this.statusText.setTextColor(statusTextColor);
            BindingAdapterUtils.setViewVisibility(this.rightButton, connectedIsZero);
            BindingAdapterUtils.setViewVisibility(this.zoomInButton, connectedIsOne);
            BindingAdapterUtils.setViewVisibility(this.zoomOutButton, connectedIsZero);
            BindingAdapterUtils.setViewVisibility(this.mboundView14, connectedIsZero);
            BindingAdapterUtils.setViewVisibility(this.controlPanel, connectedIsZero);
            BindingAdapterUtils.setViewVisibility(this.focusButton, connectedIsZero);
            BindingAdapterUtils.setViewVisibility(this.nameText, connectedIsZero);
            BindingAdapterUtils.setViewVisibility(this.timeText, connectedIsZero);
        }
        // Mirrors the 0x190 block: vertical cruising drives upButton's enabled state, downButton's
        // image and timeText.
        if ((dirtyFlags & 0x1c0L) != 0) {
            BindingAdapterUtils.setEnabledWithAlpha(this.upButton, !cruisingVertical, (Float) null);
            ImageViewBindingAdapter.setImageDrawable(this.downButton, downButtonDrawable);
            BindingAdapterUtils.setEnabledWithAlpha(this.timeText, Boolean.valueOf(cruisingVertical), (Float) null);
        }
        // titleText receives true only when neither cruise is running, while zoomOutButton and
        // mboundView14 receive true only while one is.
        if (anyCruisingDirty != 0) {
            BindingAdapterUtils.setEnabledWithAlpha(this.titleText, !anyCruising, (Float) null);
            BindingAdapterUtils.setEnabledWithAlpha(this.zoomOutButton, Boolean.valueOf(anyCruising), (Float) null);
            BindingAdapterUtils.setEnabledWithAlpha(this.mboundView14, Boolean.valueOf(anyCruisingLabel), (Float) null);
        }
        if (pageDirty != 0) {
            BindingAdapterUtils.setViewVisibility(this.presetList, showPresetList);
            BindingAdapterUtils.setViewVisibility(this.overlayLayout, showOverlay);
            BindingAdapterUtils.setViewVisibility(this.mboundView18, showOverlay);
            BindingAdapterUtils.setViewVisibility(this.tipText, showOverlay);
        }
        // leftButton's clickability and visibility both follow pendingReset.
        if ((dirtyFlags & 0x181L) != 0) {
            this.leftButton.setClickable(pendingReset);
            this.leftButton.setVisibility(leftButtonVisibility);
        }
        // busy drives both the loading view and the mboundView19 container.
        if ((dirtyFlags & 0x182L) != 0) {
            BindingAdapterUtils.setLoading(this.loadingView, Boolean.valueOf(busy));
            BindingAdapterUtils.setViewVisibility(this.mboundView19, busy);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
