/*
 * Binds the format-progress dialog layout by finding loadingView through the progress_bar id. It
 * holds a StoreManageViewModel, but no view reads from it, so executeBindings only clears the
 * dirty flag.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.setting.StoreManageViewModel;
import com.jaltatia.widget.loading.LoadingView;

public class DialogFormatProcessBindingImpl extends DialogFormatProcessBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // progress_bar goes to index 1 and the root FrameLayout takes index 0, which gives
        // mapBindings an array of 2.
        sViewsWithIds.put(R.id.progress_bar, 1);
    }
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;

    public DialogFormatProcessBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogFormatProcessBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange below has no cases.
        super(bindingComponent, root, 0
            , (LoadingView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit invalidateAll sets. No other bit is set anywhere in this class.
                mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the pending bits so hasPendingBindings turns false. No view is updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 17 is the id that ActivityStoreManageBindingImpl also accepts for a
        // StoreManageViewModel, so the same call fits both bindings.
        if (17 == variableId) {
            setViewmodel((StoreManageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(StoreManageViewModel Viewmodel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, and
        // getViewmodel returns the stored value.
        this.mViewmodel = Viewmodel;
    }

}
