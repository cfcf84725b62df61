/*
 * Binds the camera help screen, whose only dynamic part is the reset button's click handling. The
 * constructor maps the view tree, builds one click listener with id 1 and requests a full bind.
 * executeBindings attaches that listener when the full-rebind bit 0x2 is set. A click goes to
 * onItemClick, which forwards the view to whatever presenter is current at that moment.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;

public class FragmentHelpNewIpcBindingImpl extends FragmentHelpNewIpcBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 11 are views with ids but no bound expression. Slot 1 is the reset button,
        // which has a binding of its own.
        sViewsWithIds.put(R.id.bottomFrameLayout, 2);
        sViewsWithIds.put(R.id.tipsTextView, 3);
        sViewsWithIds.put(R.id.dividerView, 4);
        sViewsWithIds.put(R.id.resetCameraImageView, 5);
        sViewsWithIds.put(R.id.solid_red_tv, 6);
        sViewsWithIds.put(R.id.blinking_red_and_green_iv, 7);
        sViewsWithIds.put(R.id.blinking_red_and_green_tv, 8);
        sViewsWithIds.put(R.id.blinking_green_iv, 9);
        sViewsWithIds.put(R.id.blinking_green_tv, 10);
        sViewsWithIds.put(R.id.solid_green_tv, 11);
    }
    private final android.widget.RelativeLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;
    public FragmentHelpNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 slots, which is the highest index, 11, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentHelpNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, because no observable is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.resetButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Built before invalidateAll, so the first pass can attach it.
        mCallback1 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit that executeBindings tests.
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
        // 16 is the presenter id. Other ids return false.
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
        this.presenter = Presenter;
        synchronized(this) {
            // Sets 0x1, which executeBindings does not test. The new presenter takes effect on the
            // next click because onItemClick reads the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // The listener is attached only on a full rebind. It stays in place across presenter
        // changes because it looks the presenter up on each click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.resetButton.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // A null presenter means the click is dropped. callbackArg_0 is the listener id 1 and is
        // not used.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onClick(callbackArg_1);
        }
    }
}
