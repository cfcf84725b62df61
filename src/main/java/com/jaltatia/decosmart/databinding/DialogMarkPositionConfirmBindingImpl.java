/*
 * Binds the position-name LiveData in both directions to the passwordInput EditText.
 * setPositionName and LiveData change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the instance lock and writes the current
 * value into the EditText. The watcher that feeds edits back into the LiveData is attached only on
 * a full invalidation, which the constructor triggers.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jaltatia.decosmart.R;

public class DialogMarkPositionConfirmBindingImpl extends DialogMarkPositionConfirmBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps id-only views to slots 2 to 8 of the array that mapBindings fills. Slot 0, the root
        // layout, and slot 1, the EditText, are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.position_image, 2);
        sViewsWithIds.put(R.id.textView4, 3);
        sViewsWithIds.put(R.id.login_password_et, 4);
        sViewsWithIds.put(R.id.edittext_clear_btn, 5);
        sViewsWithIds.put(R.id.view, 6);
        sViewsWithIds.put(R.id.save_btn, 7);
        sViewsWithIds.put(R.id.cancel_btn, 8);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private android.databinding.InverseBindingListener passwordInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into positionName
            String passwordInputGetText = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // vm
            MutableLiveData<String> vm = mPositionName;
            // vm != null
            boolean vmJavaLangObjectNull = false;

            // If no position name has been set, the edit is dropped. Otherwise setValue stores the
            // text, and a reported change marks bit 0x1 through onChangePositionName.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vm.setValue(passwordInputGetText);
            }
        }
    };

    // StateFields
    private long mDirtyFlags = -1;
    public DialogMarkPositionConfirmBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // There are nine slots: the root, the EditText and the seven listed views.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 9, sIncludes, sViewsWithIds));
    }
    private DialogMarkPositionConfirmBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // One local field slot, id 0, is reserved for the positionName LiveData.
        super(_bindingComponent, _root, 1
            , (android.widget.TextView) _bindings[8]
            , (android.widget.EditText) _bindings[1]
            , (android.widget.ImageView) _bindings[5]
            , (com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout) _bindings[4]
            , (android.widget.ImageView) _bindings[2]
            , (android.widget.TextView) _bindings[7]
            , (android.widget.TextView) _bindings[3]
            , (android.view.View) _bindings[6]
            );
        // Clears the tags on the two views that are not found by id, the EditText and the root
        // layout.
        this.passwordInput.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) _bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Bit 0x1 means positionName changed and 0x2 means full rebind. Replacing the flags is
        // enough because 0x2 alone passes both tests in executeBindings.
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
        // Any other id returns false so the caller learns that the layout has no such variable. 41
        // is the same id that setPositionName passes to notifyPropertyChanged.
        if (41 == variableId) {
            setPositionName((MutableLiveData<String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPositionName(MutableLiveData<String> PositionName) {
        // Registers the new LiveData as local field 0 so that its later changes reach
        // onFieldChange.
        updateLiveDataRegistration(0, PositionName);
        this.mPositionName = PositionName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePositionName((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePositionName(MutableLiveData<String> PositionName, int fieldId) {
        // Only field id 0 marks the name dirty; other ids return false.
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
            // binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // positionName
        MutableLiveData<java.lang.String> positionName = mPositionName;
        // positionName != null
        boolean positionNameJavaLangObjectNull = false;
        // positionName.a()
        java.lang.String positionNameGet = null;

        if ((dirtyFlags & 0x3L) != 0) {
            positionNameJavaLangObjectNull = (positionName) != (null);
            // With no LiveData, or a null value, the text is set to null.
            if (positionNameJavaLangObjectNull) {
                positionNameGet = positionName.getValue();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, positionNameGet);
        }
        // Example: after setPositionName the flags are 0x1, which passes the 0x3 test but fails
        // this one, so only the text is refreshed.
        if ((dirtyFlags & 0x2L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
        }
    }
}
