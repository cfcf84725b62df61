/*
 * Binds the camera reset screen. The reset button gets one fixed click callback that forwards each
 * click to the current Presenter. setPresenter stores the presenter and sets bit 0x1, but
 * executeBindings acts only on the 0x2 full-binding bit. The listener is therefore attached once,
 * and later presenter changes take effect through onItemClick, which reads mPresenter when the
 * click happens.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.generated.callback.OnClickListener;
import com.jaltatia.decosmart.newipc.base.Presenter;

public class FragmentResetNewIpcBindingImpl extends FragmentResetNewIpcBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are found by these ids. Slots 0 and 1 are the root layout and the reset
        // button.
        sViewsWithIds.put(R.id.tipsTextView, 2);
        sViewsWithIds.put(R.id.dividerView, 3);
        sViewsWithIds.put(R.id.resetCameraImageView, 4);
        sViewsWithIds.put(R.id.bottomFrameLayout, 5);
    }
    private final RelativeLayout mboundView0;
    private final View.OnClickListener mCallback1;

    public FragmentResetNewIpcBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentResetNewIpcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (FrameLayout) bindings[5]
            , (View) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            );
        // Only slots 0 and 1, the views not listed in sViewsWithIds, have their tags cleared.
        this.resetBtn.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the requested binding has a listener to attach.
        // onItemClick does not branch on its id 1, since this is the only callback.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only the full-binding bit, which is the one that attaches the reset
                // button listener.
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
        // Any id other than 16 is rejected with false.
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
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Presenter presenter = mPresenter;
        // Bit 0x1 is not tested here. The callback looks up mPresenter itself, so a new presenter
        // needs no re-attachment.
        if ((dirtyFlags & 0x2L) != 0) {
            this.resetBtn.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        Presenter presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        // With no presenter set, the click is dropped.
        if (presenterJavaLangObjectNull) {
            presenter.onClick(view);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
