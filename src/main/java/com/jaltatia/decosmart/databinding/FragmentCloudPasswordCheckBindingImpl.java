/*
 * Binds the cloud password check layout to a password setting view model and one shared click
 * callback. The model's newPassword observable fills the hint text and shows or hides the hint
 * layout, and currentAccount fills the subtitle. The callback is attached to the close icon,
 * submit text and next text. Observable changes and setter calls each set their own dirty bit
 * under the object lock and request a rebind. executeBindings uses masks so each group of views is
 * refreshed only when one of its inputs changed, while the toolbar, password input and its wrapper
 * are only looked up.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.setting.PasswordSettingViewModel;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;

public class FragmentCloudPasswordCheckBindingImpl extends FragmentCloudPasswordCheckBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression, found by id at slots 7 to 9.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.password_wrapper, 8);
        sViewsWithIds.put(R.id.password, 9);
    }
    private final android.widget.FrameLayout rootLayout;
    private final android.widget.FrameLayout hintLayout;

    public FragmentCloudPasswordCheckBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: 0 root, 1 subtitle, 2 next text, 3 hint layout, 4 hint text, 5 close icon, 6
        // submit text, and 7 to 9 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCloudPasswordCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 watches newPassword and slot 1 watches currentAccount.
        super(bindingComponent, root, 2
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (EditText) bindings[9]
            , (MultiOperationInputLayout) bindings[8]
            , (TextView) bindings[2]
            , (Toolbar) bindings[7]
            , (TextView) bindings[1]
            );
        this.closeIcon.setTag(null);
        this.hintText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hintLayout = (android.widget.FrameLayout) bindings[3];
        this.hintLayout.setTag(null);
        this.submitText.setTag(null);
        this.nextText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in all three masks that executeBindings tests, so the first pass fills
                // every view.
                mDirtyFlags = 0x10L;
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
        if (64 == variableId) {
            setCallback((android.view.View.OnClickListener) variable);
        }
        else if (17 == variableId) {
            setViewmodel((com.jaltatia.decosmart.newipc.setting.PasswordSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(android.view.View.OnClickListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x4 feeds only the 0x14 mask, which re-attaches the listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(PasswordSettingViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x8 is in both the 0x19 and 0x1a masks, because a new model means both
            // observables are read and registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot number picks the handler; the cast relies on registration having put
                // that observable type in the slot.
                return onChangeViewmodelNewPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelCurrentAccount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelNewPassword(android.databinding.ObservableField<java.lang.String> ViewmodelNewPassword, int fieldId) {
        // Only fieldId 0 marks bit 0x1; any other field id is ignored and reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCurrentAccount(android.databinding.ObservableField<java.lang.String> ViewmodelCurrentAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        android.view.View.OnClickListener callback = mCallback;
        java.lang.String viewmodelNewPasswordGet = null;
        int viewmodelNewPasswordGetJavaLangObjectNullViewGONEViewVISIBLE = 0;
        com.jaltatia.decosmart.newipc.setting.PasswordSettingViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelCurrentAccountGet = null;
        // 0x19 is 0x10 | 0x8 | 0x1: full refresh, new model, or a change to newPassword.
        if ((dirtyFlags & 0x19L) != 0) {



                // read viewmodel.newPassword
                android.databinding.ObservableField<java.lang.String> viewmodelNewPassword = null;
                if (viewmodel != null) {
                    // read viewmodel.newPassword
                    viewmodelNewPassword = viewmodel.newPassword;
                }
                updateRegistration(0, viewmodelNewPassword);

                if (viewmodelNewPassword != null) {
                    // read viewmodel.newPassword.get()
                    viewmodelNewPasswordGet = viewmodelNewPassword.get();
                }


                // read (viewmodel.newPassword.get()) == (null)
                boolean viewmodelNewPasswordGetJavaLangObjectNull = (viewmodelNewPasswordGet) == (null);
            if((dirtyFlags & 0x19L) != 0) {
                if(viewmodelNewPasswordGetJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read (viewmodel.newPassword.get()) == (null) ? View.GONE : View.VISIBLE
                viewmodelNewPasswordGetJavaLangObjectNullViewGONEViewVISIBLE = ((viewmodelNewPasswordGetJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x1a is 0x10 | 0x8 | 0x2, the currentAccount counterpart of the block above; the
        // subtitle text is null when the model or the value is null.
        if ((dirtyFlags & 0x1aL) != 0) {



                // read viewmodel.currentAccount
                android.databinding.ObservableField<java.lang.String> viewmodelCurrentAccount = null;
                if (viewmodel != null) {
                    // read viewmodel.currentAccount
                    viewmodelCurrentAccount = viewmodel.currentAccount;
                }
                updateRegistration(1, viewmodelCurrentAccount);

                if (viewmodelCurrentAccount != null) {
                    // read viewmodel.currentAccount.get()
                    viewmodelCurrentAccountGet = viewmodelCurrentAccount.get();
                }
        }
        // 0x14 is 0x10 | 0x4: listeners change only on a full refresh or a new callback, and all
        // three views get the same instance.
        if ((dirtyFlags & 0x14L) != 0) {

            this.closeIcon.setOnClickListener(callback);
            this.submitText.setOnClickListener(callback);
            this.nextText.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, viewmodelNewPasswordGet);
            this.hintLayout.setVisibility(viewmodelNewPasswordGetJavaLangObjectNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewmodelCurrentAccountGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
