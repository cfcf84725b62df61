/*
 * Binds the device-search layout, which has no bound variables. The static id map puts the four
 * child views in slots 1 to 4 and the root layout in slot 0. The constructor hands those views to
 * the base class and then invalidates once. After that, the only thing binding does is clear the
 * dirty flag, so hasPendingBindings reports true only until the first executeBindings pass.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.widget.loading.LoadingView;

public class FragmentPreConfigNewIpcBindingImpl extends FragmentPreConfigNewIpcBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each view is found by its id and placed in the slot paired with it here. The private
        // constructor's array indexes depend on these slot numbers.
        FragmentPreConfigNewIpcBindingImpl.sViewsWithIds.put(R.id.deviceFoundTips, 1);
        FragmentPreConfigNewIpcBindingImpl.sViewsWithIds.put(R.id.dividerView, 2);
        FragmentPreConfigNewIpcBindingImpl.sViewsWithIds.put(R.id.deviceFoundListView, 3);
        FragmentPreConfigNewIpcBindingImpl.sViewsWithIds.put(R.id.loading_view, 4);
    }

    public FragmentPreConfigNewIpcBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Five slots: the root at 0 plus the four child views mapped by id.
        this(bindingComponent, view, FragmentPreConfigNewIpcBindingImpl.mapBindings(bindingComponent, view, 5, FragmentPreConfigNewIpcBindingImpl.sIncludes, FragmentPreConfigNewIpcBindingImpl.sViewsWithIds));
    }

    private FragmentPreConfigNewIpcBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // The slots are reordered to suit the base constructor: slot 3 holds the list, 1 the tip
        // text, 2 the divider and 4 the loading view.
        super(bindingComponent, view, 0, (RecyclerView)array[3], (TextView)array[1], (View)array[2], (LoadingView)array[4]);
        this.rootLayout = (RelativeLayout)array[0];
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks the binding as pending. Bit 0x1 is the only one ever set
            // here.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is read and zeroed under the lock. No view depends on it, so the pass ends
            // here.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Returns true for every id without storing anything, because this layout declares no
        // variables to receive the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The superclass was given a local field count of 0, so no field change can need a rebind.
        return false;
    }
}
