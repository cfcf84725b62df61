/*
 * Binds the found-device list screen. The RecyclerView is fed OnboardingViewModel.localDevices
 * through BindingAdapterUtils.bindDeviceList, and that list is registered as local field 0, so any
 * change to it sets bit 0x1 and rebinds. The action button gets one shared listener that calls
 * onItemClick, which forwards the click to the current presenter. Dirty bits are 0x1 for the list,
 * 0x2 for the presenter, 0x4 for the onboarding view model and 0x10 for a full rebind.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.ObservableList;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.iot.devices.DeviceContext;

public class FragmentFoundedDeviceListBindingImpl extends FragmentFoundedDeviceListBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomFrameLayout, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
    }
    private final android.widget.RelativeLayout mboundView0;
    /**
     * A single listener built once, carrying id 1, which comes back as callbackArg_0 in
     * onItemClick.
     */
    private final android.view.View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;
    public FragmentFoundedDeviceListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFoundedDeviceListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, because only the device list observable is registered.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.jaltatia.widget.loading.LoadingView) bindings[4]
            );
        this.actionButton.setTag(null);
        this.deviceList.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first bind pass, which runs under 0x10, has a
        // listener to attach.
        mCallback1 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 matches both masks in executeBindings (0x15 and 0x10), so a full rebind
                // attaches the listener and rebinds the list.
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
        // 16 is presenter, 53 is onboardingViewModel and 26 is viewModel. Other ids return false
        // and change nothing.
        if (16 == variableId) {
            setPresenter((com.jaltatia.decosmart.newipc.base.Presenter) variable);
        }
        else if (53 == variableId) {
            setOnboardingViewModel((com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel) variable);
        }
        else if (26 == variableId) {
            setViewModel((com.jaltatia.decosmart.newipc.onboarding.viewmodel.FoundedDeviceListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(com.jaltatia.decosmart.newipc.base.Presenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // No mask in executeBindings contains 0x2. The presenter is read at click time in
            // onItemClick, so the views need no update for it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setOnboardingViewModel(com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel OnboardingViewModel) {
        this.onboardingViewModel = OnboardingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.decosmart.newipc.onboarding.viewmodel.FoundedDeviceListViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, and
        // executeBindings does not read this field.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDeviceContext((ObservableList<DeviceContext>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDeviceContext(ObservableList<DeviceContext> ViewModelDeviceContext, int fieldId) {
        // List mutations arrive here with fieldId 0, and they set 0x1 so the device list is handed
        // to the adapter again.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;
        ObservableList<DeviceContext> viewModelDeviceContext = null;
        com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel onboardingViewModel = this.onboardingViewModel;

        // 0x15 is a list change, a new onboarding view model or a full rebind. With a null
        // onboarding view model the list stays null, and slot 0 is unregistered.
        if ((dirtyFlags & 0x15L) != 0) {
                if (onboardingViewModel != null) {
                    // read onboardingViewModel.devices
                    viewModelDeviceContext = onboardingViewModel.localDevices;
                }
                updateRegistration(0, viewModelDeviceContext);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.actionButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Runs under the same mask as the read, so bindDeviceList also receives null when
            // there is no onboarding view model.
            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.bindDeviceList(this.deviceList, viewModelDeviceContext);
        }
    }
    /**
     * Copies the presenter into a local once, so a concurrent setPresenter cannot null it between
     * the check and the call. The clicked view is passed on, callbackArg_0 (always 1 here) is not
     * used, and a click with no presenter is ignored.
     */
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onClick(callbackArg_1);
        }
    }
}
