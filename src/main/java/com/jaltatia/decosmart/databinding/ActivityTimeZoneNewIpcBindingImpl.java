/*
 * Builds the time-zone screen binding by finding its views by resource id in the inflated layout.
 * It has no variables and registers no observables, so a rebind only clears the dirty flag and
 * never changes a view.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.loading.LoadingView;

public class ActivityTimeZoneNewIpcBindingImpl extends ActivityTimeZoneNewIpcBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each of the four public views is found by its id. Index 0 is the root FrameLayout, which
        // gives mapBindings an array of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.timezone_list, 2);
        sViewsWithIds.put(R.id.device_setting_timezone_save_btn, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
    }
    private long mDirtyFlags = -1L;
    private final FrameLayout rootLayout;

    public ActivityTimeZoneNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTimeZoneNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange below has no cases and always returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (LoadingView) bindings[4]
            , (RecyclerView) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the pending bits so hasPendingBindings turns false. No view is touched.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every variableId without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

}
