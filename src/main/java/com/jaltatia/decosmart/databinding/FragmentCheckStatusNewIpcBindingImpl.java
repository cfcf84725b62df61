/*
 * Binds the check-status screen layout: it holds the views the layout picks out, wires two click
 * handlers once, and sends each click to the current presenter. The constructor maps the layout's
 * views into an array and clears their binding tags. It then creates two click wrappers with
 * source ids 1 and 2 and calls invalidateAll, so the first executeBindings pass attaches them. The
 * setters, hasPendingBindings and executeBindings share a long of dirty bits guarded by the object
 * lock. The presenter is read only when a click arrives, so replacing it needs no view rebind.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.generated.callback.OnClickListener;

public class FragmentCheckStatusNewIpcBindingImpl extends FragmentCheckStatusNewIpcBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression, found by resource id and placed at slots 3 and 4 of the
     * mapped bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_check_status_divide_line, 3);
        sViewsWithIds.put(R.id.fragment_check_status_iv, 4);
    }
    private final android.widget.RelativeLayout rootLayout;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public FragmentCheckStatusNewIpcBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, 1 and 2 are the tagged status text and content frame, and 3
        // and 4 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCheckStatusNewIpcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.statusTextView.setTag(null);
        this.contentFrameLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 serves the status text and id 2 the content frame; onItemClick switches on
        // this id.
        mCallback2 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit executeBindings tests, and it attaches the click listeners;
                // assigning rather than or-ing replaces the all-ones start value.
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
            setPresenter((com.jaltatia.decosmart.newipc.base.Presenter) variable);
        }
        else if (53 == variableId) {
            setOnboardingViewModel((com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel) variable);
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
            // Bit 0x1 is not tested by executeBindings, so this pass changes no view; clicks pick
            // up the new presenter when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setOnboardingViewModel(com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel OnboardingViewModel) {
        // Only stored: no dirty bit is set, no rebind is requested, and no view in this layout
        // reads it.
        this.mOnboardingViewModel = OnboardingViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a bit that a setter sets during this pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
        if ((dirtyFlags & 0x4L) != 0) {

            this.statusTextView.setOnClickListener(mCallback2);
            this.contentFrameLayout.setOnClickListener(mCallback3);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // Both sources behave the same: with a null presenter the click does nothing, otherwise
        // the presenter gets the clicked view.
        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {



                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, since the super constructor got zero local fields, so there
        // is never a field change to act on.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
