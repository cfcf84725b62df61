/*
 * Binds the layout's action frame to a click callback that forwards taps to the presenter. The
 * callback is attached on the pass that follows invalidateAll, and it looks up the presenter each
 * time it fires. Setting a presenter therefore only marks bit 0x1 and requests a rebind, without
 * touching any view. mDirtyFlags uses 0x1 for the presenter and 0x2 for a full invalidate.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.Presenter;

public class FragmentUsingSoftApBindingImpl extends FragmentUsingSoftApBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 4 come from these ids. Slot 1, the action frame, is filled without an entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_check_status_divide_line, 2);
        sViewsWithIds.put(R.id.fragment_check_status_iv, 3);
        sViewsWithIds.put(R.id.fragment_check_status_faq_tv, 4);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickCallback;

    public FragmentUsingSoftApBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 is the slot count: the root plus four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentUsingSoftApBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observable fields, onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.actionFrame.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first binding pass can attach it.
        clickCallback = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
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
        // 16 is the generated id for presenter; any other id returns false.
        if (16 == variableId) {
            setPresenter((Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(Presenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // 0x1 is not tested in executeBindings. The presenter is read only in onItemClick.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;
        // Only a full invalidate (0x2) attaches the listener. That is enough, because
        // clickCallback is the same object for the binding's whole life.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionFrame.setOnClickListener(clickCallback);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        Presenter presenter = this.presenter;
        // A null presenter means the tap is dropped.
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
