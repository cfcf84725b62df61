/*
 * Binds the feedback web page layout, whose RelativeLayout root holds a toolbar, a WebView, a
 * network-error panel and a loading view. These views are found once by id and exposed through the
 * base class fields. There are no variables and no observed fields, so the only state is a dirty
 * flag: construction and invalidateAll set it, and executeBindings clears it without touching any
 * view.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;

public class ActivityFeedBackWebviewBindingImpl extends ActivityFeedBackWebviewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the four ids take slots 1 to 4, and the array size of 5 passed below must cover the highest
     * slot.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.feed_back_webview, 2);
        sViewsWithIds.put(R.id.faq_network_error, 3);
        sViewsWithIds.put(R.id.faq_loading_view, 4);
    }
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starts at -1 (all bits set) so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1;
    public ActivityFeedBackWebviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFeedBackWebviewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked; each cast depends on the slot number given
        // in sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.jaltatia.widget.loading.LoadingView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.webkit.WebView) bindings[2]
            , (android.support.v7.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used here, and any non-zero value keeps hasPendingBindings
                // true until executeBindings runs.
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
        // Accepts any id without storing the value, because this layout has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Only resets the pending flag; with no expressions to evaluate, no view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
