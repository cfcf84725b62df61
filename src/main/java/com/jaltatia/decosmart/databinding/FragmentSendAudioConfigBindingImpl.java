/*
 * Binds the audio-config layout; here only the action button depends on the variables. The
 * constructor resolves the views and forces a first pass. On that pass executeBindings attaches
 * mCallback1 to the button. Each click then goes to onItemClick, which calls the presenter held at
 * that moment. No observable is watched, so onFieldChange always returns false.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.SendAudioConfigViewModel;

public class FragmentSendAudioConfigBindingImpl extends FragmentSendAudioConfigBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 and 3 hold the skip text and the bottom frame, which have ids but no expressions;
     * slot 0 is the root and slot 1 the button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.skip_action_tv, 2);
        sViewsWithIds.put(R.id.bottomFrameLayout, 3);
    }
    /**
     * Bit 0x1 marks a new presenter and 0x4 a full invalidate; starting at -1 sets every bit.
     */
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mboundView0;
    // click callback of the action button
    private final View.OnClickListener mCallback1;

    public FragmentSendAudioConfigBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSendAudioConfigBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches this binding watching no observable.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (FrameLayout) bindings[3]
                , (TextView) bindings[2]
                );
        this.actionButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (16 == variableId) {
            setPresenter((Presenter) variable);
        }
        else if (26 == variableId) {
            setViewModel((SendAudioConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SendAudioConfigViewModel ViewModel) {
        // Only stores the view model; no bit is set and no rebind is requested, and no view here
        // reads it.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setPresenter(Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // executeBindings does not test bit 0x1; the new presenter takes effect when the next
            // click reads mPresenter.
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
        // localize variables for thread safety
        // presenter
        Presenter presenter = mPresenter;

        // Only the full-invalidate pass attaches the listener; mCallback1 is fixed, so later
        // passes skip this.
        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        Presenter presenter = mPresenter;
        boolean presenterNotNull = false;


        // With no presenter set, clicks are dropped.
        presenterNotNull = (presenter) != (null);
        if (presenterNotNull) {


            presenter.onClick(view);
        }
    }

}
