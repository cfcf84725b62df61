/*
 * Drives the password-setting views from a PasswordSettingViewModel and a click listener, using
 * bit flags. Each setter, and each change in the observed newPassword field, ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears all the bits under the
 * lock and refreshes only the views whose bits are set. The model's newPassword text fills
 * hintText and decides whether the mboundView1 container is shown. The listener goes to both the
 * close button and the save button.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;

public class FragmentDevicePasswordSettingBindingImpl extends FragmentDevicePasswordSettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no bound value are mapped to fixed slots 5 to 11 of the
        // bindings array. Slots 0 to 4 hold the root, mboundView1, hintText, closeButton and
        // saveButton, which do get bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.username_wrapper, 7);
        sViewsWithIds.put(R.id.username, 8);
        sViewsWithIds.put(R.id.password_wrapper, 9);
        sViewsWithIds.put(R.id.password, 10);
        sViewsWithIds.put(R.id.loading_view, 11);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.FrameLayout mboundView1;

    public FragmentDevicePasswordSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots cover indices 0 to 11. mapBindings walks the layout under root and fills
        // the array, which the private constructor then casts into view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentDevicePasswordSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed as localFieldCount matches the single observable slot, number 0, that
        // executeBindings registers for newPassword.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.jaltatia.widget.loading.LoadingView) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.support.v7.widget.Toolbar) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout) bindings[7]
            );
        // Clearing the tags on the bound views, tagging the root and then invalidating makes the
        // first executeBindings run every branch once.
        this.closeButton.setTag(null);
        this.hintText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-refresh bit. It is part of both masks 0xd and 0xa, so the next pass
            // rebinds the text, the visibility and the listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, even one set only by a setter, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These ids, 64 for the callback and 17 for the model, are the same ones the setters send
        // through notifyPropertyChanged. Any other id returns false, so the caller learns the
        // variable is not part of this layout.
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
    public void setCallback(android.view.View.OnClickListener callback) {
        this.callback = callback;
        synchronized(this) {
            // Bit 0x2 only falls in the listener mask 0xa, so a new callback does not re-read the
            // model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(com.jaltatia.decosmart.newipc.setting.PasswordSettingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 falls in mask 0xd, so a new model makes the next pass re-read newPassword
            // and move the slot-0 registration to that model's field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the ObservableField taken from viewModel.newPassword. There is no
                // other slot here, so any other id reports no change.
                return onChangeViewModelHint((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHint(android.databinding.ObservableField<java.lang.String> ViewModelHint, int fieldId) {
        // A fieldId of 0 means the whole value changed. Setting 0x1 brings back the text and
        // visibility branch on the next pass; for example, newPassword going from null to "abc"
        // sets hintText to abc and shows mboundView1.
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
            // The flags are copied and zeroed under the lock, so a setter that runs during this
            // pass sets fresh bits that trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener callback = this.callback;
        com.jaltatia.decosmart.newipc.setting.PasswordSettingViewModel viewModel = this.viewModel;
        android.databinding.ObservableField<java.lang.String> viewModelHint = null;
        java.lang.String viewModelHintGet = null;
        boolean viewModelHintNull = false;
        int viewModelHintNullViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.newPassword
                    viewModelHint = viewModel.newPassword;
                }
                // Slot 0 is pointed at the current model's field on each pass that reaches this
                // line, so later changes to that field arrive as localFieldId 0 and set bit 0x1.
                updateRegistration(0, viewModelHint);


                if (viewModelHint != null) {
                    // read viewModel.newPassword.get()
                    viewModelHintGet = viewModelHint.get();
                }


                viewModelHintNull = viewModelHintGet == null;
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelHintNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // hide the container while there is no text
                viewModelHintNullViewGONEViewVISIBLE = ((viewModelHintNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Both buttons share one listener, which receives the clicked view and can use it to
            // tell them apart.
            this.closeButton.setOnClickListener(callback);
            this.saveButton.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelHintGet);
            // A null text clears hintText and hides mboundView1 with GONE, so the container takes
            // no space. Any non-null text, even an empty one, leaves it VISIBLE.
            this.mboundView1.setVisibility(viewModelHintNullViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
