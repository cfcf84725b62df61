/*
 * Concrete binding for the device-found layout: it attaches one click listener to actionButton on
 * the first pass and routes each click to whichever Presenter is current at click time.
 * mDirtyFlags uses 0x1 for a presenter change and 0x2 for a full refresh. executeBindings acts
 * only on 0x2, so replacing the presenter needs no view update, because onItemClick reads
 * mPresenter afresh.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;

public class FragmentDevcieFoundNewIpcBindingImpl extends FragmentDevcieFoundNewIpcBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 hold views that have ids but no binding expression; mapBindings places them
        // by id.
        sViewsWithIds.put(R.id.tipsTextView, 2);
        sViewsWithIds.put(R.id.dividerView, 3);
        sViewsWithIds.put(R.id.bindingCameraImageView, 4);
        sViewsWithIds.put(R.id.bottomFrameLayout, 5);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;


    public FragmentDevcieFoundNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDevcieFoundNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: nothing here is registered with updateRegistration, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.actionButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so the listener is set on the first
                // pass and again after any invalidateAll.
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
        // 16 matches the id setPresenter passes to notifyPropertyChanged; any other id returns
        // false.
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
            // Bit 0x1 only makes hasPendingBindings true; no view is rebound for it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable slots, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
        // The listener object never changes, so setting it once is enough.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // mPresenter is read at click time, so a presenter set after binding is still used, and
        // with no presenter the click is dropped. callbackArg_0 is not consulted, because
        // mCallback1 is the only callback in this class.
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onClick(callbackArg_1);
        }
    }
}
