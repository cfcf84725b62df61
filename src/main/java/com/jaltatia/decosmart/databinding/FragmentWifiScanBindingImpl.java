/*
 * Binds a Wi-Fi scan layout with a LinearLayout root and one WifiScanListView found by id. There
 * are no variables or observed fields, so a rebind only clears the dirty flag. The constructor
 * maps the views, passes the list view to the parent, then calls invalidateAll to mark the binding
 * dirty and request a rebind.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.jaltatia.decosmart.R;

public class FragmentWifiScanBindingImpl extends FragmentWifiScanBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewIds;
    static {
        sViewIds = new android.util.SparseIntArray();
        // The list view has no binding expression, so it is found by its id and placed in slot 1.
        sViewIds.put(R.id.wifiScanListView, 1);
    }
    private long dirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout root;

    public FragmentWifiScanBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots are used: 0 for the root and 1 for the list view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
    }
    private FragmentWifiScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jaltatia.widget.wifilist.WifiScanListView) bindings[1]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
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
        // Every id is reported as set, though nothing is stored.
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flag is the whole pass, since no view depends on any value.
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
        return false;
    }

}
