/*
 * Keeps the Osd settings screen in two-way sync with an OsdViewModel. executeBindings pushes the
 * view model's osdName into the edit text, its enableSwitch into the check box, its loading flag
 * into the loading view's visibility, and the callback onto customizeText. It registers the three
 * observables as fields 0, 1 and 2, so their changes mark dirty bits through onFieldChange. In the
 * other direction, two InverseBindingListeners attached on a full rebind copy the edit text and
 * check box state back into the view model. All dirty bits live in one long guarded by
 * synchronizing on the binding, and each setter sets its bit before requesting a rebind.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;

public class ActivityOsdNewIpcBindingImpl extends ActivityOsdNewIpcBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 (check box, edit text, customize text, loading view) have no id entries here.
     * The listed ids take slots 5 to 9, so mapBindings needs an array of 10.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.osd_info_time_stamp_ll, 7);
        sViewsWithIds.put(R.id.osd_info_customize_ll, 8);
        sViewsWithIds.put(R.id.login_error_bar, 9);
    }
    private final android.widget.RelativeLayout rootLayout;

    // Writes the edit text's content back into viewmodel.osdName
    private android.databinding.InverseBindingListener editTextWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the text changes: it reads the text as a String and stores it in
            // viewmodel.osdName. The write is skipped when the view model or its field is null, so
            // edits made before a view model is set are dropped.
            java.lang.String osdNameGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // OsdName != null
            boolean osdNameJavaLangObjectNull = false;
            // viewmodel.osdName
            android.databinding.ObservableField<java.lang.String> viewmodelOsdName = null;
            // viewmodel
            com.jaltatia.decosmart.newipc.setting.OsdViewModel viewmodel = ActivityOsdNewIpcBindingImpl.this.viewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelOsdName = viewmodel.osdName;

                osdNameJavaLangObjectNull = (viewmodelOsdName) != (null);
                if (osdNameJavaLangObjectNull) {




                    // Setting the field notifies this binding's field 0 registration. That marks
                    // bit 0x1 and schedules a rebind that writes this text back into the edit
                    // text.
                    viewmodelOsdName.set(((java.lang.String) (osdNameGet)));
                }
            }
        }
    };
    // Writes the check box state back into viewmodel.enableSwitch
    private android.databinding.InverseBindingListener checkBoxboolean = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current checked state and stores it in viewmodel.enableSwitch, with the
            // same null checks as the text listener; a null view model or field drops the change.
            boolean enableSwitchGet = checkBox.isChecked();
            // viewmodel.enableSwitch
            android.databinding.ObservableBoolean viewmodelEnableSwitch = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // EnableSwitch != null
            boolean enableSwitchJavaLangObjectNull = false;
            // viewmodel
            com.jaltatia.decosmart.newipc.setting.OsdViewModel viewmodel = ActivityOsdNewIpcBindingImpl.this.viewmodel;



            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelEnableSwitch = viewmodel.enableSwitch;

                enableSwitchJavaLangObjectNull = (viewmodelEnableSwitch) != (null);
                if (enableSwitchJavaLangObjectNull) {




                    viewmodelEnableSwitch.set(((boolean) (enableSwitchGet)));
                }
            }
        }
    };
    /**
     * Bits: 0x1 osdName changed, 0x2 enableSwitch changed, 0x4 loading changed, 0x8 new callback,
     * 0x10 new view model, 0x20 full invalidate; 0x40 and 0x80 record the visibility branch. -1
     * keeps bindings pending until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    public ActivityOsdNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityOsdNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable field slots, matching the updateRegistration calls in executeBindings:
        // 0 for osdName, 1 for enableSwitch and 2 for loading.
        super(bindingComponent, root, 3
            , (com.jaltatia.widget.loading.LoadingView) bindings[4]
            , (com.jaltatia.widget.errorbar.ErrorBar) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.support.v7.widget.Toolbar) bindings[5]
            );
        this.loadingView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editText.setTag(null);
        this.customizeText.setTag(null);
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, but every mask in executeBindings includes it, so a full
                // invalidate refreshes every view and reattaches the listeners.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 64 routes to setCallback and id 17 to setViewmodel; other ids return false.
        switch(variableId) {
            case 64 :
                setCallback((android.view.View.OnClickListener) variable);
                break;
            case 17 :
                setViewmodel((com.jaltatia.decosmart.newipc.setting.OsdViewModel) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void setCallback(android.view.View.OnClickListener Callback) {
        this.callback = Callback;
        synchronized(this) {
            // 0x8 is part of mask 0x28 only, so a new listener rebinds just customizeText's click
            // handler.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(com.jaltatia.decosmart.newipc.setting.OsdViewModel viewmodel) {
        this.viewmodel = viewmodel;
        synchronized(this) {
            // 0x10 appears in masks 0x31, 0x32 and 0x34, so a new view model re-reads and
            // re-registers all three observables. Example: 0x10 & 0x34 = 0x10, which is non-zero,
            // so the loading block runs.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is osdName, id 1 is enableSwitch and id 2 is loading, as registered in
        // executeBindings; returning false for any other id leaves the binding clean.
        switch (localFieldId) {
            case 0 :
                return onTextFieldChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onCheckedFieldChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onCustomizeFieldChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onTextFieldChanged(android.databinding.ObservableField<java.lang.String> TextField, int fieldId) {
        switch (fieldId) {
            // fieldId 0 reports that the whole observable changed. Marking 0x1 and returning true
            // lets the framework schedule a rebind of the text.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCheckedFieldChanged(android.databinding.ObservableBoolean CheckedField, int fieldId) {
        switch (fieldId) {
            // Marks 0x2, which only mask 0x32 matches, so only the check box's checked state is
            // refreshed.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCustomizeFieldChanged(android.databinding.ObservableBoolean CustomizeField, int fieldId) {
        switch (fieldId) {
            // Marks 0x4, which only mask 0x34 matches, so only the loading view's visibility is
            // recomputed.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        android.databinding.ObservableField<java.lang.String> viewmodelOsdName = null;
        android.databinding.ObservableBoolean viewmodelEnableSwitch = null;
        java.lang.String viewmodelOsdNameGet = null;
        android.databinding.ObservableBoolean viewmodelLoading = null;
        boolean viewmodelLoadingGet = false;
        int viewmodelLoadingGetViewVISIBLEViewGONE = 0;
        boolean viewmodelEnableSwitchGet = false;

        synchronized(this) {
            // Copy-and-clear under the lock: bits that observers set during this pass survive in
            // the field and trigger another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener callback = this.callback;
        com.jaltatia.decosmart.newipc.setting.OsdViewModel viewmodel = this.viewmodel;

        // 0x31 covers a changed osdName, a new view model or a full invalidate.
        if ((dirtyFlags & 0x31L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.osdName
                    viewmodelOsdName = viewmodel.osdName;
                }
                // Re-registering field 0 moves the observer to the current osdName. With a null
                // view model it unregisters, and the text is set to null.
                updateRegistration(0, viewmodelOsdName);


                if (viewmodelOsdName != null) {
                    // read viewmodel.osdName.get()
                    viewmodelOsdNameGet = viewmodelOsdName.get();
                }
        }
        // 0x32 covers a changed enableSwitch, a new view model or a full invalidate; a null source
        // leaves the box unchecked.
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.enableSwitch
                    viewmodelEnableSwitch = viewmodel.enableSwitch;
                }
                updateRegistration(1, viewmodelEnableSwitch);


                if (viewmodelEnableSwitch != null) {
                    // read viewmodel.enableSwitch.get()
                    viewmodelEnableSwitchGet = viewmodelEnableSwitch.get();
                }
        }
        // 0x34 covers a changed loading flag, a new view model or a full invalidate. Example:
        // after onCustomizeFieldChanged marks 0x4, 0x4 & 0x34 is non-zero so visibility is
        // recomputed, while 0x4 & 0x31 is zero so the text is left alone.
        if ((dirtyFlags & 0x34L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.loading
                    viewmodelLoading = viewmodel.loading;
                }
                updateRegistration(2, viewmodelLoading);


                if (viewmodelLoading != null) {
                    // read viewmodel.loading.get()
                    viewmodelLoadingGet = viewmodelLoading.get();
                }
            if((dirtyFlags & 0x34L) != 0) {
                if(viewmodelLoadingGet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewmodel.loading.get() ? View.VISIBLE : View.GONE
                viewmodelLoadingGetViewVISIBLEViewGONE = ((viewmodelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.loadingView.setVisibility(viewmodelLoadingGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewmodelOsdNameGet);
        }
        // 0x20 is only set by invalidateAll, so the two-way listeners are attached on a full rebind
        if ((dirtyFlags & 0x20L) != 0) {

            // Only the after-change hook is given; the nulls leave the before-change and on-change
            // hooks unset.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextWatcher);
            // No plain checked-change listener is passed, only the inverse listener that writes
            // back to enableSwitch.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkBoxboolean);
        }
        // 0x28 covers a new callback or a full invalidate; a null callback removes the click
        // listener from customizeText.
        if ((dirtyFlags & 0x28L) != 0) {

            this.customizeText.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewmodelEnableSwitchGet);
        }
    }
}
