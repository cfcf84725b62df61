/*
 * Binds a marked-position item whose FrameLayout root holds three views found by id, with no
 * variables or observed fields. Construction maps four slots, passes slots 1 to 3 to the parent,
 * clears the root tag and marks the binding dirty. Each executeBindings pass only resets the flag.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.jaltatia.decosmart.R;

public class ItemCloudTerraceMarkPositionBindingImpl extends ItemCloudTerraceMarkPositionBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        // Ids are mapped to slots 1 to 3; slot 3, view3, is the one cast to TextView and exposed
        // as textView.
        sViewIds.put(R.id.view1, 1);
        sViewIds.put(R.id.view2, 2);
        sViewIds.put(R.id.view3, 3);
    }
    /**
     * -1 sets every bit until invalidateAll replaces it with 0x1, so hasPendingBindings is true
     * from construction until the first pass.
     */
    private long dirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout root;

    public ItemCloudTerraceMarkPositionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
    }
    private ItemCloudTerraceMarkPositionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Every id is reported as accepted without storing anything.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObj, int mLocalFieldId) {
        // No observable is ever registered, so no field change can require a rebind.
        return false;
    }

}
