/*
 * Keeps the views of the Wi‑Fi password screen in step with an OnboardingViewModel and an
 * InputPasswordViewModel, and sends two clicks to a Presenter. Setters and observable callbacks
 * only OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes and clears those
 * bits in one locked step, reads only the observables whose bits are set, re-registers them under
 * slots 0 to 7, and pushes the values into the views. Two inverse listeners carry edits the other
 * way, from the password EditText and the checkbox back into the onboarding model. All listeners
 * are attached only during a full rebind, which the constructor requests.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;

/**
 * Also serves as the listener for both generated click callbacks, which report their ids to
 * onItemClick.
 */
public class FragmentInputWifiPasswordNewIpcBindingImpl extends FragmentInputWifiPasswordNewIpcBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings gets null for includes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression. mapBindings puts them at slots 12 and 13,
     * which the constructor casts to the tips TextView and the ErrorBar.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.joinNetworkTipsTextView, 12);
        sViewsWithIds.put(R.id.error_bar, 13);
    }
    /**
     * Views without an id are reachable only through these fields: slot 0 is the root layout, 5
     * the password EditText, and 6 a TextView whose visibility follows scanEnabled.
     */
    private final RelativeLayout mboundView0;
    private final android.widget.EditText mboundView5;
    private final android.widget.TextView mboundView6;
    /**
     * mCallback14 is built with id 2 and goes on confirmButton; mCallback13 is built with id 1 and
     * goes on tipsText. Both route back to onItemClick.
     */
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback13;
    // writes the edited text back to onboardingViewModel.password
    private android.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override public void onChange() {
            // Runs on each text change. If the view model or its password field is null, the edit
            // is dropped without an error.
            String callbackArg0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            OnboardingViewModel onboardingViewModel = FragmentInputWifiPasswordNewIpcBindingImpl.this.onboardingViewModel;
            boolean onboardingViewModelPasswordJavaLangObjectNull = false;
            android.databinding.ObservableField<String> onboardingViewModelPassword = null;
            boolean onboardingViewModelJavaLangObjectNull = false;

            onboardingViewModelJavaLangObjectNull = (onboardingViewModel) != (null);
            if (onboardingViewModelJavaLangObjectNull) {
                onboardingViewModelPassword = onboardingViewModel.password;

                onboardingViewModelPasswordJavaLangObjectNull = (onboardingViewModelPassword) != (null);
                if (onboardingViewModelPasswordJavaLangObjectNull) {

                    onboardingViewModelPassword.set(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    // writes the checkbox state back to onboardingViewModel.nextEnabled
    private android.databinding.InverseBindingListener checkboxCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Uses the same null guards as the text listener. With no onboarding view model the
            // checkbox still toggles, but nothing is stored.
            boolean callbackArg0 = rememberCheckBox.isChecked();
            OnboardingViewModel onboardingViewModel = FragmentInputWifiPasswordNewIpcBindingImpl.this.onboardingViewModel;
            android.databinding.ObservableBoolean onboardingViewModelNextEnabled = null;
            boolean onboardingViewModelJavaLangObjectNull = false;
            boolean onboardingViewModelNextEnabledJavaLangObjectNull = false;

            onboardingViewModelJavaLangObjectNull = (onboardingViewModel) != (null);
            if (onboardingViewModelJavaLangObjectNull) {
                onboardingViewModelNextEnabled = onboardingViewModel.nextEnabled;

                onboardingViewModelNextEnabledJavaLangObjectNull = (onboardingViewModelNextEnabled) != (null);
                if (onboardingViewModelNextEnabledJavaLangObjectNull) {

                    onboardingViewModelNextEnabled.set(((boolean) (callbackArg0)));
                }
            }
        }
    };
    // one bit per observable or variable that needs rebinding; 0x800 requests a full rebind
    private long mDirtyFlags = -1L;

    public FragmentInputWifiPasswordNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 14 views, indexes 0 to 13, from the layout's binding tags
        // and the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentInputWifiPasswordNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable registration slots, 0 through 7, that onFieldChange
        // switches on.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (com.jaltatia.widget.errorbar.ErrorBar) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (com.jaltatia.widget.loading.LoadingView) bindings[11]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            );
        // Clearing the tags removes the binding markers that mapBindings read, so the views carry
        // no leftover tag.
        this.confirmButton.setTag(null);
        this.bottomFrameLayout.setTag(null);
        this.tipsText.setTag(null);
        this.passwordInput.setTag(null);
        this.wifiNameText.setTag(null);
        this.showPasswordImage.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.rememberCheckBox.setTag(null);
        this.rootLayout.setTag(null);
        // Links the root view back to this binding so the library can find the binding from the
        // view.
        setRootTag(root);
        mCallback14 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        // Comes after both callbacks are built, so the full rebind it schedules attaches non-null
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them. 0x800 alone passes every mask that
                // executeBindings takes from mDirtyFlags, so other bits would add nothing.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags. It does not check whether the set
            // bits would change any view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing; an object of the wrong type for a known id throws
        // ClassCastException at the cast.
        if (16 == variableId) {
            setPresenter((com.jaltatia.decosmart.newipc.base.Presenter) variable);
        }
        else if (53 == variableId) {
            setOnboardingViewModel((com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel) variable);
        }
        else if (26 == variableId) {
            setViewModel((com.jaltatia.decosmart.newipc.onboarding.viewmodel.InputPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(com.jaltatia.decosmart.newipc.base.Presenter Presenter) {
        // The presenter is read only when a click arrives, so bit 0x100 appears in no mask in
        // executeBindings and triggers no view update.
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setOnboardingViewModel(com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel OnboardingViewModel) {
        // Bit 0x200 is in every mask that reads onboardingViewModel fields. A new model therefore
        // re-reads and re-registers password, wifiIcon, chosenSsid, nextEnabled and scanEnabled.
        this.onboardingViewModel = OnboardingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.decosmart.newipc.onboarding.viewmodel.InputPasswordViewModel ViewModel) {
        // Bit 0x400 re-reads rememberPassword and connecting. Through the 0xec0 mask it also
        // re-reads scanEnabled, because passwordEnabled is read only when scanEnabled is true.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and slot n maps
        // to dirty bit 1 << n (slot 5 gives 0x20, for example). Returning true lets the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeOnboardingViewModelPassword((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeOnboardingViewModelWifiIcon((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onChangeViewModelRememberPassword((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelConnecting((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeOnboardingViewModelChosenSsid((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeOnboardingViewModelNextEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelPasswordEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeOnboardingViewModelScanEnabled((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOnboardingViewModelPassword(android.databinding.ObservableField<java.lang.String> OnboardingViewModelPassword, int fieldId) {
        // Only a fieldId of 0, which these observable wrappers report when their whole value
        // changes, marks the bit. Any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnboardingViewModelWifiIcon(android.databinding.ObservableField<android.graphics.drawable.Drawable> OnboardingViewModelWifiIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRememberPassword(android.databinding.ObservableBoolean ViewModelRememberPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnecting(android.databinding.ObservableBoolean ViewModelConnecting, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnboardingViewModelChosenSsid(android.databinding.ObservableField<java.lang.String> OnboardingViewModelChosenSsid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnboardingViewModelNextEnabled(android.databinding.ObservableBoolean OnboardingViewModelNextEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordEnabled(android.databinding.ObservableBoolean ViewModelPasswordEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnboardingViewModelScanEnabled(android.databinding.ObservableBoolean OnboardingViewModelScanEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step means a change that lands during this
        // pass sets a fresh bit and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String onboardingViewModelChosenSsidGet = null;
        android.databinding.ObservableBoolean onboardingViewModelNextEnabled = null;
        android.databinding.ObservableField<java.lang.String> onboardingViewModelPassword = null;
        android.graphics.drawable.Drawable onboardingViewModelWifiIconGet = null;
        com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;
        boolean onboardingViewModelNextEnabledGet = false;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> onboardingViewModelWifiIcon = null;
        boolean viewModelRememberPasswordGet = false;
        android.databinding.ObservableBoolean viewModelConnecting = null;
        boolean viewModelConnectingGet = false;
        int viewModelConnectingViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.String> onboardingViewModelChosenSsid = null;
        com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel onboardingViewModel = this.onboardingViewModel;
        int viewModelPasswordEnabledViewVISIBLEViewViewGONE = 0;
        java.lang.String onboardingViewModelPasswordGet = null;
        android.databinding.ObservableBoolean onboardingViewModelScanEnabled = null;
        boolean onboardingViewModelScanEnabledGet = false;
        int onboardingViewModelScanEnabledViewGONEViewVISIBLE = 0;
        com.jaltatia.decosmart.newipc.onboarding.viewmodel.InputPasswordViewModel viewModel = this.viewModel;
        android.databinding.ObservableBoolean viewModelRememberPassword = null;
        int viewModelRememberPasswordFadedBlueMuchMoreLightBlack = 0;
        android.databinding.ObservableBoolean viewModelPasswordEnabled = null;
        boolean viewModelPasswordEnabledGet = false;
        boolean viewModelPasswordEnabledNot = false;
        int viewModelPasswordEnabledNotViewGONEViewVISIBLE = 0;

        // 0xef3 groups every bit that touches onboardingViewModel or the passwordEnabled chain:
        // the model itself (0x200), its five observables, viewModel (0x400), passwordEnabled
        // (0x40) and the full rebind (0x800).
        if ((dirtyFlags & 0xef3L) != 0) {


            // Each sub-block re-reads one observable when its own bit, the model bit 0x200 or the
            // full-rebind bit 0x800 is set. For example, 0xa01 is 0x800 | 0x200 | 0x1.
            if ((dirtyFlags & 0xa01L) != 0) {

                    onboardingViewModelPassword = (onboardingViewModel != null) ? onboardingViewModel.password : null;
                    // updateRegistration moves slot 0's listener to the current field, or drops it
                    // when the model is null, so later set calls reach onFieldChange.
                    updateRegistration(0, onboardingViewModelPassword);


                    if (onboardingViewModelPassword != null) {
                        // With a null model or field the value stays null, and the EditText later
                        // receives null text.
                        onboardingViewModelPasswordGet = onboardingViewModelPassword.get();
                    }
            }
            if ((dirtyFlags & 0xa02L) != 0) {

                    // The drawable read here goes to showPasswordImage, and chosenSsid below goes
                    // to wifiNameText.
                    onboardingViewModelWifiIcon = (onboardingViewModel != null) ? onboardingViewModel.wifiIcon : null;
                    updateRegistration(1, onboardingViewModelWifiIcon);


                    if (onboardingViewModelWifiIcon != null) {
                        onboardingViewModelWifiIconGet = onboardingViewModelWifiIcon.get();
                    }
            }
            if ((dirtyFlags & 0xa10L) != 0) {

                    onboardingViewModelChosenSsid = (onboardingViewModel != null) ? onboardingViewModel.chosenSsid : null;
                    updateRegistration(4, onboardingViewModelChosenSsid);


                    if (onboardingViewModelChosenSsid != null) {
                        onboardingViewModelChosenSsidGet = onboardingViewModelChosenSsid.get();
                    }
            }
            if ((dirtyFlags & 0xa20L) != 0) {

                    onboardingViewModelNextEnabled = (onboardingViewModel != null) ? onboardingViewModel.nextEnabled : null;
                    updateRegistration(5, onboardingViewModelNextEnabled);


                    if (onboardingViewModelNextEnabled != null) {
                        onboardingViewModelNextEnabledGet = onboardingViewModelNextEnabled.get();
                    }
            }
            // 0xec0 also contains the viewModel and passwordEnabled bits, since the two
            // visibilities computed later depend on both scanEnabled and passwordEnabled.
            if ((dirtyFlags & 0xec0L) != 0) {

                    onboardingViewModelScanEnabled = (onboardingViewModel != null) ? onboardingViewModel.scanEnabled : null;
                    updateRegistration(7, onboardingViewModelScanEnabled);


                    if (onboardingViewModelScanEnabled != null) {
                        onboardingViewModelScanEnabledGet = onboardingViewModelScanEnabled.get();
                    }

                    // Bits 0x1000 and above are set only on this local copy and never written back
                    // to mDirtyFlags. They carry branch outcomes to later steps of the same pass.
                    if ((dirtyFlags & 0xa80L) != 0) {
                        if(onboardingViewModelScanEnabledGet) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    if ((dirtyFlags & 0xec0L) != 0) {
                        // When scanEnabled is true, 0x8000 and 0x200000 open the passwordEnabled
                        // read at the 0x208000 mask below. When it is false, passwordEnabled is
                        // skipped entirely.
                        if(onboardingViewModelScanEnabledGet) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x200000L;
                        }
                        else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                        }
                    }

                    if ((dirtyFlags & 0xa80L) != 0) {
                        // The extra TextView is shown only while scanning is off: true gives GONE,
                        // false gives VISIBLE.
                        onboardingViewModelScanEnabledViewGONEViewVISIBLE = ((onboardingViewModelScanEnabledGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    }
            }
        }
        if ((dirtyFlags & 0xc0cL) != 0) {


            if ((dirtyFlags & 0xc04L) != 0) {

                    // Slot 2 is re-registered even when viewModel is null; null is passed, and the
                    // value falls back to false.
                    viewModelRememberPassword = (viewModel != null) ? viewModel.rememberPassword : null;
                    updateRegistration(2, viewModelRememberPassword);


                    if (viewModelRememberPassword != null) {
                        viewModelRememberPasswordGet = viewModelRememberPassword.get();
                    }
                    if(viewModelRememberPasswordGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }

                    // The colour comes from bottomFrameLayout's resources: faded_blue when
                    // rememberPassword is true, otherwise much_more_light_black. A null viewModel
                    // therefore gives the darker colour and a disabled confirmButton.
                    viewModelRememberPasswordFadedBlueMuchMoreLightBlack = ((viewModelRememberPasswordGet) ? (getColorFromResource(bottomFrameLayout, R.color.faded_blue)) : (getColorFromResource(bottomFrameLayout, R.color.much_more_light_black)));
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    viewModelConnecting = (viewModel != null) ? viewModel.connecting : null;
                    updateRegistration(3, viewModelConnecting);


                    if (viewModelConnecting != null) {
                        viewModelConnectingGet = viewModelConnecting.get();
                    }
                    if(viewModelConnectingGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }

                    // loadingView shows only while connecting is true. A null viewModel or field
                    // leaves it false and the view GONE.
                    viewModelConnectingViewVISIBLEViewGONE = ((viewModelConnectingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Reached only after scanEnabled read true in this pass, so with scanning off the
        // passwordEnabled field is not read or re-registered.
        if ((dirtyFlags & 0x208000L) != 0) {

                    if (viewModel != null) {
                        viewModelPasswordEnabled = viewModel.passwordEnabled;
                    }
                    updateRegistration(6, viewModelPasswordEnabled);


                    if (viewModelPasswordEnabled != null) {
                        viewModelPasswordEnabledGet = viewModelPasswordEnabled.get();
                    }

                    if ((dirtyFlags & 0x8000L) != 0) {
                        viewModelPasswordEnabledNot = !viewModelPasswordEnabledGet;
                    }
        }
        if ((dirtyFlags & 0xec0L) != 0) {
            // the password states only count while scanning is enabled
            if (!onboardingViewModelScanEnabledGet) {
                viewModelPasswordEnabledNot = false;
            }
            if (!onboardingViewModelScanEnabledGet) {
                viewModelPasswordEnabledGet = false;
            }
            if ((dirtyFlags & 0xec0L) != 0) {
                if(viewModelPasswordEnabledNot) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0xec0L) != 0) {
                if(viewModelPasswordEnabledGet) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }

            // With scanEnabled true and passwordEnabled false, Not is true, so passwordInput and
            // rootLayout are both GONE. With both true, both views are VISIBLE. With scanEnabled
            // false, passwordInput is VISIBLE and rootLayout is GONE whatever passwordEnabled
            // holds.
            viewModelPasswordEnabledNotViewGONEViewVISIBLE = ((viewModelPasswordEnabledNot) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            viewModelPasswordEnabledViewVISIBLEViewViewGONE = ((viewModelPasswordEnabledGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            this.confirmButton.setEnabled(viewModelRememberPasswordGet);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.bottomFrameLayout, android.databinding.adapters.Converters.convertColorToDrawable(viewModelRememberPasswordFadedBlueMuchMoreLightBlack));
        }
        // Listeners are attached only on a full rebind. They read presenter and
        // onboardingViewModel at event time, so later changes to those need no reattachment.
        if ((dirtyFlags & 0x800L) != 0) {

            this.confirmButton.setOnClickListener(mCallback14);
            this.tipsText.setOnClickListener(mCallback13);
            // Only the inverse-binding hook is passed, so each text change runs
            // mboundView5androidTextAttrChanged and nothing else.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.rememberCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkboxCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xec0L) != 0) {

            this.passwordInput.setVisibility(viewModelPasswordEnabledNotViewGONEViewVISIBLE);
            this.rootLayout.setVisibility(viewModelPasswordEnabledViewVISIBLEViewViewGONE);
        }
        if ((dirtyFlags & 0xa10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.wifiNameText, onboardingViewModelChosenSsidGet);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            // A null drawable clears the image.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.showPasswordImage, onboardingViewModelWifiIconGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            this.loadingView.setVisibility(viewModelConnectingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            // Setting the text fires the text watcher, which writes the same string back to
            // password. TextViewBindingAdapter.setText skips text that has not changed, which
            // keeps that round trip from looping.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, onboardingViewModelPasswordGet);
        }
        if ((dirtyFlags & 0xa80L) != 0) {

            this.mboundView6.setVisibility(onboardingViewModelScanEnabledViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xa20L) != 0) {

            // Changing the checked state here fires checkboxCheckedAttrChanged, which stores the
            // same value back into nextEnabled.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rememberCheckBox, onboardingViewModelNextEnabledGet);
        }
    }
    /**
     * position is the id given to each callback: 1 for tipsText, 2 for confirmButton. Both pass
     * the clicked view to the presenter read at click time. A presenter set later works without a
     * rebind, and with none set the click is ignored.
     */
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        switch(position) {
            case 1: {
                com.jaltatia.decosmart.newipc.base.Presenter presenter1 = presenter;
                if (presenter1 != null) {
                    presenter1.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.jaltatia.decosmart.newipc.base.Presenter presenter2 = presenter;
                if (presenter2 != null) {
                    presenter2.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
