/*
 * Binds the name editor. The EditText and viewModel.name are tied both ways, the save button's
 * enabled state follows saveEnabled, and its click listener is the callback. Changes from the two
 * observable slots, the setters or invalidateAll set dirty bits, and executeBindings snapshots
 * them to update only the affected views. Text typed into the EditText flows back through an
 * InverseBindingListener into viewModel.name, whose change then reaches the EditText again on the
 * next pass.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.setting.DeviceNameEditorViewModel;
import com.jaltatia.widget.loading.LoadingView;
import com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout;

public class ActivityDeviceNameEditorBindingImpl extends ActivityDeviceNameEditorBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indexes 3 to 6 are views located by id only; 0 to 2 are the tagged views that get bound.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.name_editor_wrapper, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
    }
    // views
    private final FrameLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameEditTextandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in nameEditText and copies the current text into
        // viewModel.name. Without a view model or a name field, the typed text is not stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.name.get()
            //         is viewModel.name.set(callbackArg_0)
            String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameEditText);
            // Reads the view model at call time, so whichever model was set last receives the
            // text.
            DeviceNameEditorViewModel viewModel = ActivityDeviceNameEditorBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelName = viewModel.name;
                if (viewModelName != null) {
                    viewModelName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Bits: 0x1 is saveEnabled (slot 0), 0x2 is name (slot 1), 0x4 the callback, 0x8 the view
     * model and 0x10 a full rebind. It starts at -1 so hasPendingBindings reads true until
     * invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;
    public ActivityDeviceNameEditorBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 2 observable slots. Only views 0 to 2 have their layout tags cleared; the rest are
     * merely located by id.
     */
    private ActivityDeviceNameEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (LoadingView) bindings[6]
            , (EditText) bindings[1]
            , (MultiOperationInputLayout) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (Toolbar) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameEditText.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // The full rebind requested here is the only pass that installs the text watcher.
        invalidateAll();
    }

    /**
     * 0x10 is in every mask tested in executeBindings, so this one bit forces every step.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Id 64 routes to setCallback and 26 to setViewModel; any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (64 == variableId) {
            setCallback((View.OnClickListener) variable);
        }
        else if (26 == variableId) {
            setViewModel((DeviceNameEditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4; only the save button's click listener depends on it (mask 0x14).
     */
    @Override
    public void setCallback(View.OnClickListener Callback) {
        this.callback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    /**
     * Bit 0x8 makes the next pass re-read and re-register both fields of the new model.
     */
    @Override
    public void setViewModel(DeviceNameEditorViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Slot 0 sets bit 0x1 and slot 1 sets 0x2; only fieldId 0 counts as a change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onNameTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameTextChanged(ObservableField<String> NameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and zeroes the bits under the lock, then reads before writing. For example, typing
     * sets name, giving 0x2; the 0x1a block re-reads name, and setText runs on nameEditText.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        View.OnClickListener callback = this.callback;
        DeviceNameEditorViewModel viewModel = this.viewModel;
        String viewModelNameGet = null;
        boolean viewModelEnabledGet = false;

        // 0x1b leaves out 0x4, so a callback-only change skips both reads.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableBoolean viewModelEnabled = null;
                if (viewModel != null) {
                    viewModelEnabled = viewModel.saveEnabled;
                }
                updateRegistration(0, viewModelEnabled);
                if (viewModelEnabled != null) {
                    viewModelEnabledGet = viewModelEnabled.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.name;
                }
                updateRegistration(1, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            // The text adapter leaves the EditText alone when the text already matches, so a value
            // that came from typing does not loop back through the watcher.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, viewModelNameGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only a full rebind (0x10) installs the watcher, so it is set once and then reports
            // every edit to nameEditTextandroidTextAttrChanged. The null arguments mean no before,
            // on or after callbacks.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With no view model, saveEnabled reads false and the button is disabled.
            this.saveButton.setEnabled(viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.saveButton.setOnClickListener(callback);
        }
    }
}
