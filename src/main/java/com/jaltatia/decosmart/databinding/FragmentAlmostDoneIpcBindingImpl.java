/*
 * Connects the almost-done screen's action button to a Presenter. The constructor creates one
 * OnClickListener callback with source id 1 that calls back into onItemClick, and the initial pass
 * attaches it to actionButton. onItemClick reads mPresenter at click time, so a presenter set
 * after binding still receives clicks.
 */
package com.jaltatia.decosmart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;

public class FragmentAlmostDoneIpcBindingImpl extends FragmentAlmostDoneIpcBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Four views are found by id at slots 2 to 5; slots 0 and 1 are the root layout and the
        // button.
        sViewsWithIds.put(R.id.tipsTextView, 2);
        sViewsWithIds.put(R.id.dividerView, 3);
        sViewsWithIds.put(R.id.bindingCameraImageView, 4);
        sViewsWithIds.put(R.id.bottomFrameLayout, 5);
    }
    // views
    private final android.widget.RelativeLayout rootRelativeLayout;
    // listeners
    private final android.view.View.OnClickListener actionButtonClickListener;

    public FragmentAlmostDoneIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAlmostDoneIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots: the presenter is a plain field and nothing calls
        // updateRegistration.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.actionButton.setTag(null);
        this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootRelativeLayout.setTag(null);
        setRootTag(root);
        // listeners
        actionButtonClickListener = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 16 is the presenter variable; any other id returns false.
        if (16 == variableId) {
            setPresenter((com.jaltatia.decosmart.newipc.base.Presenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(com.jaltatia.decosmart.newipc.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Raises 0x1, which executeBindings does not test, so a new presenter changes no view
            // and only takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, as no observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;

        // Only the initial or invalidateAll pass, with bit 0x2, attaches the click listener.
        if ((dirtyFlags & 0x2L) != 0) {
                this.actionButton.setOnClickListener(actionButtonClickListener);
        }
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;

        // A click before any presenter is set, or after it is set to null, is ignored.
        if ((presenter != null) ? true : false) {
            presenter.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: presenter
        0x2L: initial binding
    */
}
