/*
 * Shows the selected-device count by observing the LiveData returned from the view model's
 * getSelectedNum(). Each pass formats the count through getSelectedStringNum into the count text.
 * It also passes whether the count exceeds 32 to BindingAdapterUtils.setEnabledWithAlpha. Change
 * notifications and setViewModel only set dirty bits, and executeBindings clears them. Because
 * every test uses the same 0x7 mask, any change recomputes both outputs.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.decosmart.newipc.play.viewModel.SelectDeviceViewModel;

public class ActivitySelectDeviceBindingImpl extends ActivitySelectDeviceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indexes 2 and 3 come from ids, while 0 (root) and 1 (count text) are the other entries
        // the constructor reads.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    private final ConstraintLayout rootLayout;

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
        // Only slot 0, the LiveData from getSelectedNum(), is ever observed.
        switch (localFieldId) {
            case 0 :
                return onSelectedNumChanged((MutableLiveData<Integer>) variable, bindingComponentLayoutId);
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



    public ActivitySelectDeviceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 covers indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivitySelectDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        , (android.support.v7.widget.RecyclerView) bindings[3]
        , (android.support.v7.widget.Toolbar) bindings[2]
        );
        this.selectedNumText.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // dirty bits: 0x1 viewModel.selectedNum, 0x2 viewModel, 0x4 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 26 is accepted, and any other id leaves variableSet false.
        boolean variableSet = true;
        if (26 == variableId) {
            setViewModel((com.jaltatia.decosmart.newipc.play.viewModel.SelectDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SelectDeviceViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 lies inside 0x7, so the next pass reads the new model's LiveData and moves slot
            // 0 to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private boolean onSelectedNumChanged(MutableLiveData<Integer> viewModelSelectedNum, int fieldId) {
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
            // The copy and clear happen under the lock, so a change during the pass sets new bits
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        boolean viewModelSelectedNumInt32 = false;
        int viewModelSelectedNumInteger = 0;
        MutableLiveData<Integer> viewModelSelectedNum = null;
        java.lang.String viewModelGetSelectedStringNum = null;
        java.lang.Integer viewModelSelectedNumGet = null;
        com.jaltatia.decosmart.newipc.play.viewModel.SelectDeviceViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel != null
            boolean viewModelNotNull = viewModel != null;


            if (viewModelNotNull) {
                // read viewModel.getSelectedNum()
                viewModelSelectedNum = viewModel.getSelectedNum();
            }
            // Slot 0 follows the current model's LiveData, or is given null when there is no
            // model.
            updateLiveDataRegistration(0, viewModelSelectedNum);

            if (viewModelSelectedNum != null) {
                // read the current value of viewModel.getSelectedNum()
                viewModelSelectedNumGet = viewModelSelectedNum.getValue();
            }


            // read safeUnbox(viewModel.getSelectedNum() value)
            viewModelSelectedNumInteger = ViewDataBinding.safeUnbox(viewModelSelectedNumGet);
            // more than 32 devices selected
            viewModelSelectedNumInt32 = viewModelSelectedNumInteger > 32;

            // Example: a count of 33 yields true for the enabled flag and calls
            // getSelectedStringNum(33). A null value or missing model unboxes to 0 and yields
            // false. Without a model, the text is set to null.
            if (viewModel != null) {
                // read viewModel.getSelectedStringNum(selected count)
                viewModelGetSelectedStringNum = viewModel.getSelectedStringNum(viewModelSelectedNumInteger);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.selectedNumText, viewModelGetSelectedStringNum);
            // No alpha value is supplied explicitly; the null Float is passed as is.
            BindingAdapterUtils.setEnabledWithAlpha(this.selectedNumText, viewModelSelectedNumInt32, (java.lang.Float) null);
        }
    }
}
