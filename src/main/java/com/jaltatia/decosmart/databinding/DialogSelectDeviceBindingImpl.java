/*
 * Shows the selected-device count in the select-device dialog and highlights it when more than 32
 * devices are selected. setViewModel marks the model dirty. executeBindings then fetches the
 * selectedNum LiveData, registers it as local field 0 and formats the count through the view
 * model, so later count changes reach onChangeSelectedNum and trigger another pass. Only
 * selectedNumText is bound; the list, the button and the title are exposed without bindings.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.decosmart.newipc.play.viewModel.SelectDeviceViewModel;

public class DialogSelectDeviceBindingImpl extends DialogSelectDeviceBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 are id-only views. Slot 0 is the root and slot 1 is the count text, and
        // neither is listed here.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.select_all_btn, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;

    // StateFields
    private long mDirtyFlags = -1;
    public DialogSelectDeviceBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }
    private DialogSelectDeviceBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // One local field slot, id 0, is reserved for the selectedNum LiveData rather than the
        // view model.
        super(_bindingComponent, _root, 1
            , (android.widget.TextView) _bindings[1]
            , (android.support.v7.widget.RecyclerView) _bindings[4]
            , (android.widget.TextView) _bindings[3]
            , (android.widget.TextView) _bindings[2]
            );
        this.selectedNumText.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) _bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 marks selectedNum changed, 0x2 marks the view model replaced and 0x4 marks a
                // full rebind. All three fall in the 0x7 mask that executeBindings tests.
                mDirtyFlags = 0x4L;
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
        // Other ids return false. 26 is the id that setViewModel passes to notifyPropertyChanged.
        if (26 == variableId) {
            setViewModel((SelectDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SelectDeviceViewModel ViewModel) {
        // The view model itself is not observed; its count LiveData is registered later, in
        // executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedNum((MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedNum(MutableLiveData<java.lang.Integer> SelectedNum, int fieldId) {
        // Only field id 0 marks the count dirty; other ids return false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        SelectDeviceViewModel viewModel = mViewModel;
        // viewModel.getSelectedNum()
        MutableLiveData<java.lang.Integer> viewModelGetSelectedNum = null;
        // safeUnbox(viewModel.getSelectedNum().a())
        int viewModelGetSelectedNumAJavaLangIntegerSafeUnbox = 0;
        // safeUnbox(viewModel.getSelectedNum().a()) > 32
        boolean viewModelGetSelectedNumAJavaLangIntegerSafeUnbox32 = false;
        // viewModel.getSelectedNumText(safeUnbox(viewModel.getSelectedNum().a()))
        java.lang.String viewModelGetSelectedNumText = null;

        boolean dirtyFlagsSelectedNum = (dirtyFlags & 0x7L) != 0;
        if (dirtyFlagsSelectedNum) {
                    if (viewModel != null) {
                        // read viewModel.getSelectedNum()
                        viewModelGetSelectedNum = viewModel.getSelectedNum();
                    }
                    // This runs even with no view model, passing null, so local field 0 stops
                    // tracking the previous model's LiveData.
                    updateLiveDataRegistration(0, viewModelGetSelectedNum);
                    // read safeUnbox(viewModel.getSelectedNum().a())
                    viewModelGetSelectedNumAJavaLangIntegerSafeUnbox = ViewDataBinding.safeUnbox(viewModelGetSelectedNum != null ? viewModelGetSelectedNum.getValue() : null);
                    // more than 32 devices selected
                    viewModelGetSelectedNumAJavaLangIntegerSafeUnbox32 = (viewModelGetSelectedNumAJavaLangIntegerSafeUnbox) > (32);
                    // Example: a count of 33 gives highlighted true and the text
                    // getSelectedNumText(33); exactly 32 is not highlighted. A null value unboxes
                    // to 0, and with no view model the text stays null.
                    if (viewModel != null) {
                        viewModelGetSelectedNumText = viewModel.getSelectedNumText(viewModelGetSelectedNumAJavaLangIntegerSafeUnbox);
                    }
        }
        if (dirtyFlagsSelectedNum) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.selectedNumText, viewModelGetSelectedNumText);
            // The text and the highlight are always written together, since both come from the
            // same count.
            BindingAdapterUtils.setHighlighted(this.selectedNumText, java.lang.Boolean.valueOf(viewModelGetSelectedNumAJavaLangIntegerSafeUnbox32), (java.lang.Float) null);
        }
    }
}
