/*
 * Concrete binding for the password check layout: it shows the view model's username in txtTitle,
 * puts newPassword into forgotPassword and uses it to show or hide mboundView3, and gives close,
 * fpcConfirmTxt and notetext the shared click listener. The setters and the two observable slots
 * each set a bit in mDirtyFlags. executeBindings takes and clears those bits and updates only the
 * views whose inputs changed. Slot 0 is registered for viewmodel.username and slot 1 for
 * viewmodel.newPassword, so edits to either rebind txtTitle or the forgotPassword group
 * respectively.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;

public class FragmentDevicePasswordCheckBindingImpl extends FragmentDevicePasswordCheckBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar, password field, its wrapper and the loading view get slots 7 to 10 by id;
        // none carries a binding expression.
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.password_wrapper, 8);
        sViewsWithIds.put(R.id.password, 9);
        sViewsWithIds.put(R.id.loading_view, 10);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * Container that is VISIBLE only while newPassword holds a non-null value.
     */
    private final android.widget.FrameLayout mboundView3;

    /**
     * Bits: 0x1 slot 0, 0x2 slot 1, 0x4 callback, 0x8 viewmodel, 0x10 full refresh. The initial
     * all-ones value is replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentDevicePasswordCheckBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentDevicePasswordCheckBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots executeBindings registers (0 and 1).
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.jaltatia.widget.loading.LoadingView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[9]
            , (com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout) bindings[8]
            , (android.support.v7.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.close.setTag(null);
        this.forgotPassword.setTag(null);
        this.fpcConfirmTxt.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.notetext.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so the first pass writes every
                // view and listener.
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
        // The ids match those the setters pass to notifyPropertyChanged; anything else returns
        // false.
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
            // 0x4 selects only the block that sets the listener on the three clickable views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(com.jaltatia.decosmart.newipc.setting.PasswordSettingViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x8 is in both read masks, so a new view model rereads username and newPassword and
            // re-registers slots 0 and 1 against its fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow updateRegistration in executeBindings: 0 is viewmodel.username and 1
        // is viewmodel.newPassword.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelPassword(android.databinding.ObservableField<java.lang.String> ViewmodelPassword, int fieldId) {
        // Slot 0 sets bit 0x1, which rebinds txtTitle's text.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelError(android.databinding.ObservableField<java.lang.String> ViewmodelError, int fieldId) {
        // Slot 1 sets bit 0x2, which rebinds forgotPassword's text and mboundView3's visibility.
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
        // The bits are copied and cleared under the lock, so changes made during this pass
        // schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        com.jaltatia.decosmart.newipc.setting.PasswordSettingViewModel viewmodel = mViewmodel;
        android.view.View.OnClickListener callback = mCallback;
        java.lang.String viewmodelUsername = null;
        java.lang.String viewmodelErrorGet = null;
        android.databinding.ObservableField<java.lang.String> viewmodelUsername1 = null;
        android.databinding.ObservableField<java.lang.String> viewmodelPassword = null;
        boolean viewmodelErrorJavaLangObjectNull = false;
        int viewmodelErrorJavaLangObjectNullViewVISIBLEViewGONE = 0;

        // 0x1b is every bit except the callback's 0x4, so a callback-only change skips all view
        // model reads.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.username
                        viewmodelUsername1 = viewmodel.username;
                    }
                    // This is called even with null, so slot 0 lets go of any field from a
                    // previous view model.
                    updateRegistration(0, viewmodelUsername1);


                    if (viewmodelUsername1 != null) {
                        // read viewmodel.username.get()
                        viewmodelUsername = viewmodelUsername1.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.newPassword
                        viewmodelPassword = viewmodel.newPassword;
                    }
                    updateRegistration(1, viewmodelPassword);


                    // Example: with newPassword null or no view model, forgotPassword gets null
                    // text and mboundView3 becomes GONE; any non-null string makes mboundView3
                    // VISIBLE and shows that string.
                    if (viewmodelPassword != null) {
                        // read viewmodel.newPassword.get()
                        viewmodelErrorGet = viewmodelPassword.get();
                    }


                    // read viewmodel.newPassword.get() == null
                    viewmodelErrorJavaLangObjectNull = (viewmodelErrorGet) == (null);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewmodelErrorJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewmodel.newPassword.get() == null ? View.GONE : View.VISIBLE
                    viewmodelErrorJavaLangObjectNullViewVISIBLEViewGONE = ((viewmodelErrorJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Runs on a new callback or a full refresh; a null callback removes the click handling
        // from all three views.
        if ((dirtyFlags & 0x14L) != 0) {

            this.close.setOnClickListener(callback);
            this.fpcConfirmTxt.setOnClickListener(callback);
            this.notetext.setOnClickListener(callback);
        }
        // forgotPassword's text and mboundView3's visibility both come from newPassword, so they
        // always update together.
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.forgotPassword, viewmodelErrorGet);
            this.mboundView3.setVisibility(viewmodelErrorJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A missing view model or field sets the title text to null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, viewmodelUsername);
        }
    }
}
