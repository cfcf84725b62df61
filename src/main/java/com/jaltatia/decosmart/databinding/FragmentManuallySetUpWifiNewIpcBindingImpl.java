/*
 * Binds the views of a manual Wi-Fi set-up screen to an onboarding view model and a set-up view
 * model, in both directions. From model to view, executeBindings fills the SSID and password edit
 * texts and the check box from the onboarding view model. It also shows or hides loadingView and
 * dropDownLayout from the set-up view model, re-reading only what the dirty bits name. From view
 * to model, three inverse listeners copy edits and check changes back into the onboarding view
 * model. The confirm button forwards clicks to the presenter, and every listener is attached in
 * the first pass after invalidateAll.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import com.jaltatia.decosmart.R;

public class FragmentManuallySetUpWifiNewIpcBindingImpl extends FragmentManuallySetUpWifiNewIpcBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Gives the views found by id the slots 7 to 12. Slots 0 to 6 hold the views that have
        // bound expressions.
        sViewsWithIds.put(R.id.manually_set_up_wifi_ssid, 7);
        sViewsWithIds.put(R.id.manually_set_up_wifi_drop_down_list, 8);
        sViewsWithIds.put(R.id.manually_set_up_wifi_password, 9);
        sViewsWithIds.put(R.id.savePwdLayout, 10);
        sViewsWithIds.put(R.id.bottomFrameLayout, 11);
        sViewsWithIds.put(R.id.error_bar, 12);
    }
    // views
    private final android.widget.EditText mboundView1;
    /**
     * mboundView1 shows chosenSsid and mboundView3 shows password. Both also feed the inverse
     * listeners declared below.
     */
    private final android.widget.EditText mboundView3;
    private final android.view.View.OnClickListener mCallback51;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener ssidandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs after each text change in mboundView1. It writes the text into chosenSsid of
        // whatever onboarding view model is current at that moment.
        @Override
        public void onChange() {
            // Inverse of viewModel.chosenSsid.get()
            //         is viewModel.chosenSsid.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel viewModel = mOnBoardingViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.chosenSsid
            android.databinding.ObservableField<java.lang.String> viewModelChosenSsid = null;
            // viewModel.chosenSsid != null
            boolean viewModelChosenSsidJavaLangObjectNull = false;



            // If there is no onboarding view model, or it has no chosenSsid field, the edit is
            // dropped and the model keeps its old value.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelChosenSsid = viewModel.chosenSsid;

                viewModelChosenSsidJavaLangObjectNull = (viewModelChosenSsid) != (null);
                if (viewModelChosenSsidJavaLangObjectNull) {




                    // Setting the field notifies slot 3, which marks 0x8 and rebinds mboundView1.
                    // setText there finds the same text and stops, so the round trip does not
                    // loop.
                    viewModel.chosenSsid.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener passwordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same pattern for mboundView3 and the password field. The write comes back through bit
        // 0x1, and setText stops on the unchanged text.
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel viewModel = mOnBoardingViewModel;
            // viewModel.password
            android.databinding.ObservableField<java.lang.String> viewModelPassword = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {




                    viewModel.password.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener savePwdCheckBoxandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies the check box state into nextEnabled, the same field executeBindings reads to set
        // the box. The box and that field therefore stay equal in both directions.
        @Override
        public void onChange() {
            // Inverse of viewModel.savePwd.get()
            //         is viewModel.nextEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = savePwdCheckBox.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.savePwd != null
            boolean viewModelSavePwdJavaLangObjectNull = false;
            // viewModel.savePwd
            android.databinding.ObservableBoolean viewModelSavePwd = null;
            // viewModel
            com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel viewModel = mOnBoardingViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSavePwd = viewModel.nextEnabled;

                viewModelSavePwdJavaLangObjectNull = (viewModelSavePwd) != (null);
                if (viewModelSavePwdJavaLangObjectNull) {




                    // The write notifies slot 4 and marks 0x10. In the next pass setChecked finds
                    // the box already matching, so this listener is not fired again.
                    viewModel.nextEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits 0x1 password, 0x2 passwordVisible, 0x4 loading, 0x8 chosenSsid and 0x10 nextEnabled
     * follow slots 0 to 4. 0x20 is the presenter, 0x40 the onboarding view model, 0x80 the set-up
     * view model and 0x100 a full rebind. The value starts at -1 until the constructor's
     * invalidateAll sets 0x100.
     */
    private long mDirtyFlags = -1;

    public FragmentManuallySetUpWifiNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 13-slot array, indices 0 to 12, which the private constructor casts
        // into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentManuallySetUpWifiNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots, matching the local field ids 0 to 4 that onFieldChange dispatches
        // on.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[5]
            , (android.widget.FrameLayout) bindings[11]
            , (com.jaltatia.widget.errorbar.ErrorBar) bindings[12]
            , (com.jaltatia.widget.loading.LoadingView) bindings[6]
            , (com.jaltatia.widget.customDropDownList.CustomDropDownList) bindings[8]
            , (com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout) bindings[7]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            );
        this.confirmButton.setTag(null);
        this.loadingView.setTag(null);
        this.dropDownLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.savePwdCheckBox.setTag(null);
        setRootTag(root);
        // listeners
        mCallback51 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        // The inverse listeners are field initializers and mCallback51 is set just above, so all
        // of them exist before the first pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings contains 0x100, so this re-reads all values and
                // attaches every listener.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Here id 53 selects the onboarding view model, 16 the presenter and 26 the set-up view
        // model. Any other id returns false and changes nothing.
        if (16 == variableId) {
            setPresenter((com.jaltatia.decosmart.newipc.base.Presenter) variable);
        }
        else if (53 == variableId) {
            setOnboardingViewModel((com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel) variable);
        }
        else if (26 == variableId) {
            setViewModel((com.jaltatia.decosmart.newipc.onboarding.viewmodel.ManuallySetUpWifiViewModel) variable);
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
            // 0x20 is in no mask, so a new presenter redraws nothing. onItemClick reads it at
            // click time.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setOnboardingViewModel(com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel OnboardingViewModel) {
        this.mOnBoardingViewModel = OnboardingViewModel;
        synchronized(this) {
            // 0x40 is in masks 0x141, 0x148 and 0x150, so a new onboarding view model re-reads
            // password, chosenSsid and nextEnabled and moves slots 0, 3 and 4 onto its fields. The
            // inverse listeners read mOnBoardingViewModel directly, so edits go to the new model
            // at once.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.decosmart.newipc.onboarding.viewmodel.ManuallySetUpWifiViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in masks 0x182 and 0x184, so a new set-up view model re-reads
            // passwordVisible and loading.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers are the ones passed to updateRegistration in executeBindings: 0 password, 1
        // passwordVisible, 2 loading, 3 chosenSsid, 4 nextEnabled. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onPasswordFieldChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onDropDownChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onLoadingChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onSsidFieldChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onSavePwdChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onPasswordFieldChanged(android.databinding.ObservableField<java.lang.String> OnboardingViewModelPasswordField, int fieldId) {
        // fieldId 0 signals that the whole value was set. Returning true makes the base class
        // schedule a rebind, which reaches only the branches whose masks contain this bit.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 is in mask 0x182 only, so a passwordVisible change reruns just the dropDownLayout
     * visibility.
     */
    private boolean onDropDownChanged(android.databinding.ObservableBoolean ViewModelDropDown, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLoadingChanged(android.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSsidFieldChanged(android.databinding.ObservableField<java.lang.String> OnboardingViewModelSsidField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSavePwdChanged(android.databinding.ObservableBoolean OnboardingViewModelSavePwd, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a change that arrives mid-pass, including one from an
        // inverse listener, sets new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
        com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel onBoardingViewModel = mOnBoardingViewModel;
        java.lang.String onBoardingViewModelPasswordField = null;
        boolean viewModelDropDownVisible = false;
        java.lang.String onBoardingViewModelChosenSsid = null;
        android.databinding.ObservableField<java.lang.String> onBoardingViewModelChosenSsidField = null;
        boolean onBoardingViewModelSavePwd = false;
        android.databinding.ObservableField<java.lang.String> onBoardingViewModelPasswordField1 = null;
        com.jaltatia.decosmart.newipc.onboarding.viewmodel.ManuallySetUpWifiViewModel viewModel = mViewModel;
        int viewModelDropDownVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelLoading = false;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        android.databinding.ObservableBoolean viewModelLoading1 = null;
        android.databinding.ObservableBoolean viewModelDropDownVisible1 = null;
        android.databinding.ObservableBoolean onBoardingViewModelSavePwd1 = null;

        // 0x159 joins the three onboarding masks below. The block is skipped when only set-up view
        // model or presenter bits are set.
        if ((dirtyFlags & 0x159L) != 0) {


                if ((dirtyFlags & 0x141L) != 0) {

                        if (onBoardingViewModel != null) {
                            // read onBoardingViewModel.password
                            onBoardingViewModelPasswordField1 = onBoardingViewModel.password;
                        }
                        // Moves slot 0 onto the current password field. A null view model
                        // registers null, which clears the slot and leaves the text null.
                        updateRegistration(0, onBoardingViewModelPasswordField1);


                        if (onBoardingViewModelPasswordField1 != null) {
                            // read onBoardingViewModel.password.get()
                            onBoardingViewModelPasswordField = onBoardingViewModelPasswordField1.get();
                        }
                }
                if ((dirtyFlags & 0x148L) != 0) {

                        if (onBoardingViewModel != null) {
                            // read onBoardingViewModel.chosenSsid
                            onBoardingViewModelChosenSsidField = onBoardingViewModel.chosenSsid;
                        }
                        updateRegistration(3, onBoardingViewModelChosenSsidField);


                        if (onBoardingViewModelChosenSsidField != null) {
                            // read onBoardingViewModel.chosenSsid.get()
                            onBoardingViewModelChosenSsid = onBoardingViewModelChosenSsidField.get();
                        }
                }
                if ((dirtyFlags & 0x150L) != 0) {

                        if (onBoardingViewModel != null) {
                            // read onBoardingViewModel.savePwd
                            onBoardingViewModelSavePwd1 = onBoardingViewModel.nextEnabled;
                        }
                        // The check box state is read from nextEnabled, and slot 4 is registered
                        // on that field.
                        updateRegistration(4, onBoardingViewModelSavePwd1);


                        if (onBoardingViewModelSavePwd1 != null) {
                            // read onBoardingViewModel.savePwd.get()
                            onBoardingViewModelSavePwd = onBoardingViewModelSavePwd1.get();
                        }
                }
        }
        // 0x186 joins the two set-up view model masks below.
        if ((dirtyFlags & 0x186L) != 0) {


                if ((dirtyFlags & 0x182L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.dropDownVisible
                            viewModelDropDownVisible1 = viewModel.passwordVisible;
                        }
                        // passwordVisible drives dropDownLayout. True gives View.VISIBLE. False,
                        // or a missing view model or field, gives View.GONE.
                        updateRegistration(1, viewModelDropDownVisible1);


                        if (viewModelDropDownVisible1 != null) {
                            // read viewModel.dropDownVisible.get()
                            viewModelDropDownVisible = viewModelDropDownVisible1.get();
                        }
                    if((dirtyFlags & 0x182L) != 0) {
                        if(viewModelDropDownVisible) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read viewModel.dropDownVisible.get() ? View.VISIBLE : View.GONE
                        viewModelDropDownVisibleViewVISIBLEViewGONE = ((viewModelDropDownVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x184L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loading
                            viewModelLoading1 = viewModel.loading;
                        }
                        // loading drives loadingView the same way. True shows it; anything else
                        // gives GONE, which also takes the view out of layout.
                        updateRegistration(2, viewModelLoading1);


                        if (viewModelLoading1 != null) {
                            // read viewModel.loading.get()
                            viewModelLoading = viewModelLoading1.get();
                        }
                    if((dirtyFlags & 0x184L) != 0) {
                        if(viewModelLoading) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                        viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Listeners are wired only on a full rebind. No setter sets 0x100, so they are attached
        // once per invalidateAll and stay in place through later partial passes.
        if ((dirtyFlags & 0x100L) != 0) {

            this.confirmButton.setOnClickListener(mCallback51);
            // The last argument is the inverse listener called after each text change. The three
            // null callbacks add no other watchers.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, ssidandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, passwordandroidTextAttrChanged);
            // Attaches the inverse listener for check changes, with no extra
            // OnCheckedChangeListener.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.savePwdCheckBox, (CompoundButton.OnCheckedChangeListener)null, savePwdCheckBoxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.loadingView.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.dropDownLayout.setVisibility(viewModelDropDownVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            // The watchers are already attached, so a text set here can reach the inverse
            // listener, which writes it back into chosenSsid. The next setText sees no change and
            // stops.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, onBoardingViewModelChosenSsid);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, onBoardingViewModelPasswordField);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            // setChecked touches the box only when its state differs, so an unchanged value does
            // not fire the inverse listener.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.savePwdCheckBox, onBoardingViewModelSavePwd);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // presenter
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // The presenter is read at click time, so a new presenter needs no rebind. With none set
        // the click is ignored. Only the clicked view is passed on.
        presenterJavaLangObjectNull = (presenter) != (null);

        if (presenterJavaLangObjectNull) {

            presenter.onClick(callbackArg_1);
        }
    }
}
