/*
 * Locates the playback screen's views by id and passes them to the base class; the root in slot 0
 * becomes the public rootLayout field. There are no variables or observed fields, so a rebind only
 * clears a flag.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;

public class ActivityPlaybackNewIpcBindingImpl extends ActivityPlaybackNewIpcBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 3 after the root at slot 0, so mapBindings needs 4. The constructor
     * casts slot 3 to controlFragment and slot 2 to videoFragment.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.video_fragment, 2);
        sViewsWithIds.put(R.id.control_fragment, 3);
    }

    /**
     * -1 makes hasPendingBindings true until the first rebind clears it.
     */
    private long dirtyFlags = -1;
    public ActivityPlaybackNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPlaybackNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.support.v7.widget.Toolbar) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        // The root is held by the base class field, so this class keeps no separate root field.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id without storing it, since there are no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Nothing is evaluated; reading and clearing the flag is what makes hasPendingBindings
        // return false afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
