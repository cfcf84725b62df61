/*
 * Data binding for the camera password screen. mapBindings fills a seven-slot array from the
 * inflated root: slot 0 holds the root RelativeLayout, and slots 1 to 6 hold the views listed in
 * sViewsWithIds. The private constructor hands those views to the base class. No variables or
 * observable fields are bound, so the dirty-flag cycle only records that a rebind is pending, and
 * executeBindings has nothing to write to the views.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;

public class FragmentSetCameraPwdNewIpcBindingImpl extends FragmentSetCameraPwdNewIpcBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
     * numbering starts at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dividerView, 1);
        sViewsWithIds.put(R.id.device_pwd_input_layout, 2);
        sViewsWithIds.put(R.id.device_pwd_input_et, 3);
        sViewsWithIds.put(R.id.bottomFrameLayout, 4);
        sViewsWithIds.put(R.id.actionNextBtn, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public FragmentSetCameraPwdNewIpcBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 7 is the slot count: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSetCameraPwdNewIpcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding may register, which is why
        // onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (com.jaltatia.widget.loading.LoadingView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the pending flag and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and returns true for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the same lock that invalidateAll uses. A request
            // that arrives during a pass is therefore kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
