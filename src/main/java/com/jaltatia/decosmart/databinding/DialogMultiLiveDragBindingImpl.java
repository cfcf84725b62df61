/*
 * Shows one of two removal hints in the drag dialog's text view, chosen by the isMainView
 * LiveData. setIsMainView and LiveData change callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock, reads the Boolean and writes
 * the matching string resource. Nothing is read back from the views.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jaltatia.decosmart.R;

public class DialogMultiLiveDragBindingImpl extends DialogMultiLiveDragBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the three id-only views to slots 2 to 4. Slot 0 is the root and slot 1 is the hint
        // text, and neither is listed here.
        sViewsWithIds.put(R.id.position_trend_frame, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.multi_live_bin, 4);
    }
    // views
    private final android.widget.TextView mboundView1;

    // StateFields
    private long mDirtyFlags = -1;
    public DialogMultiLiveDragBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }
    private DialogMultiLiveDragBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // One local field slot, id 0, is reserved for the isMainView LiveData.
        super(_bindingComponent, _root, 1
            , (android.support.constraint.ConstraintLayout) _bindings[0]
            , (android.widget.ImageView) _bindings[3]
            , (android.widget.ImageView) _bindings[4]
            , (android.view.View) _bindings[2]
            );
        this.rootLayout.setTag(null);
        // The hint TextView has no public field; executeBindings writes it through this private
        // reference.
        this.mboundView1 = (android.widget.TextView) _bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 marks isMainView changed and 0x2 marks a full rebind; either one passes the
                // 0x3 test in executeBindings.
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
        // Other ids return false. 68 is the id that setIsMainView passes to notifyPropertyChanged.
        if (68 == variableId) {
            setIsMainView((MutableLiveData<java.lang.Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsMainView(MutableLiveData<java.lang.Boolean> IsMainView) {
        // Registers the new LiveData as local field 0 before the field is replaced.
        updateLiveDataRegistration(0, IsMainView);
        this.mIsMainView = IsMainView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsMainView((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsMainView(MutableLiveData<java.lang.Boolean> IsMainView, int fieldId) {
        // Only field id 0 marks the hint dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // isMainView
        MutableLiveData<java.lang.Boolean> isMainView = mIsMainView;
        // safeUnbox(isMainView.a())
        boolean isMainViewAJavaLangBooleanSafeUnbox = false;
        // isMainView.a()
        java.lang.Boolean isMainViewA = null;
        // safeUnbox(isMainView.a()) ? mboundView1.getResources().getString(R.string.multi_live_main_view_remove_hint) : mboundView1.getResources().getString(R.string.multi_live_remove_hint)
        java.lang.String isMainViewAJavaLangBooleanSafeUnboxMboundView1GetResourcesGetStringR_String_multi_live_main_view_remove_hintMboundView1GetResourcesGetStringR_String_multi_live_remove_hint = null;

        boolean dirtyFlagsIsMainView = (dirtyFlags & 0x3L) != 0;
        if (dirtyFlagsIsMainView) {
                    if (isMainView != null) {
                        // read isMainView.a()
                        isMainViewA = isMainView.getValue();
                    }
                    // read safeUnbox(isMainView.a())
                    isMainViewAJavaLangBooleanSafeUnbox = ViewDataBinding.safeUnbox(isMainViewA);
                // Bits 0x8 and 0x4 are set only in the local copy, marking the true branch and the
                // false branch.
                if((dirtyFlags & 0x3L) != 0) {
                	if(isMainViewAJavaLangBooleanSafeUnbox) {
                			dirtyFlags |= 0x8L;
                	}
                	else {
                			dirtyFlags |= 0x4L;
                	}
                }

                    // read safeUnbox(isMainView.a()) ? mboundView1.getResources().getString(R.string.multi_live_main_view_remove_hint) : mboundView1.getResources().getString(R.string.multi_live_remove_hint)
                    isMainViewAJavaLangBooleanSafeUnboxMboundView1GetResourcesGetStringR_String_multi_live_main_view_remove_hintMboundView1GetResourcesGetStringR_String_multi_live_remove_hint = isMainViewAJavaLangBooleanSafeUnbox ? mboundView1.getResources().getString(R.string.multi_live_main_view_remove_hint) : mboundView1.getResources().getString(R.string.multi_live_remove_hint);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, isMainViewAJavaLangBooleanSafeUnboxMboundView1GetResourcesGetStringR_String_multi_live_main_view_remove_hintMboundView1GetResourcesGetStringR_String_multi_live_remove_hint);
        }
    }
}
