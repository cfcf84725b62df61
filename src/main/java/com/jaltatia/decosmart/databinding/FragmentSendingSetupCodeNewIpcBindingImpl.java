/*
 * Binds the setup-code sending layout to two view models and a presenter. From the
 * OnboardingViewModel it fills the RecyclerView with found devices and shows a plural camera-found
 * count, which also shows or hides the device block. From the SendAudioConfigViewModel it switches
 * between the action button on a faded-blue frame and a loading state, and it shows the status
 * text. Setters and watched observables set bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots those bits and updates only the views whose inputs changed; button
 * clicks go through mCallback1 to the current presenter.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.ui.MaxHeightScrollView;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.SendAudioConfigViewModel;
import com.jaltatia.iot.devices.DeviceContext;
import com.jaltatia.widget.loading.gradientLoading.GradientLoadingView;

public class FragmentSendingSetupCodeNewIpcBindingImpl extends FragmentSendingSetupCodeNewIpcBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 to 13 are id-only views; slots 0 to 8 are the root and the views that have binding
     * expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tipsTextView, 9);
        sViewsWithIds.put(R.id.dividerView, 10);
        sViewsWithIds.put(R.id.phone_animation, 11);
        sViewsWithIds.put(R.id.audio_animation, 12);
        sViewsWithIds.put(R.id.device_scroll_view, 13);
    }
    /**
     * Bits: 0x1 foundDevices, 0x2 deviceCount, 0x4 audioEnabled, 0x8 statusText, 0x10 presenter,
     * 0x20 onboarding view model, 0x40 view model, 0x80 full invalidate; starting at -1 sets all
     * of them.
     */
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mboundView0;
    private final TextView mboundView4;
    private final RelativeLayout mboundView6;
    // click callback of the action button
    private final View.OnClickListener mCallback1;

    public FragmentSendingSetupCodeNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSendingSetupCodeNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: 0 foundDevices, 1 deviceCount, 2 audioEnabled and 3 statusText;
        // updateRegistration and onFieldChange use the same numbering.
        super(bindingComponent, root, 4
                , (Button) bindings[5]
                , (LottieAnimationView) bindings[12]
                , (RecyclerView) bindings[8]
                , (TextView) bindings[7]
                , (MaxHeightScrollView) bindings[13]
                , (View) bindings[10]
                , (GradientLoadingView) bindings[3]
                , (LottieAnimationView) bindings[11]
                , (FrameLayout) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[9]
                );
        this.actionButton.setTag(null);
        this.deviceList.setTag(null);
        this.cameraFoundText.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.bottomFrame.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        // Sets only the full-invalidate bit, so the first pass attaches the listener and fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
        // Ids 16, 53 and 26 select the presenter, the onboarding view model and the view model;
        // any other id returns false and changes nothing.
        if (16 == variableId) {
            setPresenter((Presenter) variable);
        }
        else if (53 == variableId) {
            setOnboardingViewModel((OnboardingViewModel) variable);
        }
        else if (26 == variableId) {
            setViewModel((SendAudioConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x10 appears in no mask of executeBindings, so a new presenter redraws nothing;
            // clicks read mPresenter directly.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setOnboardingViewModel(OnboardingViewModel OnboardingViewModel) {
        this.mOnboardingViewModel = OnboardingViewModel;
        synchronized(this) {
            // Bit 0x20 lies in masks 0xa1 and 0xa2, so a new onboarding view model refreshes both
            // the device list and the count.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setViewModel(SendAudioConfigViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 lies in masks 0xc4 and 0xc8, so a new view model re-reads both audioEnabled
            // and statusText.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch key is the local field slot passed to updateRegistration; each handler sets
        // its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeOnboardingViewModelFoundDevices((android.databinding.ObservableList) object, fieldId);
            case 1 :
                return onChangeOnboardingViewModelDeviceCount((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelAudioEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelStatusText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOnboardingViewModelFoundDevices(ObservableList<DeviceContext> OnboardingViewModelFoundDevices, int fieldId) {
        // Only field id 0 counts; returning true asks the base class to schedule a rebind, while
        // false ignores the notice.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnboardingViewModelDeviceCount(ObservableInt OnboardingViewModelDeviceCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAudioEnabled(ObservableBoolean ViewModelAudioEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(ObservableField<String> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock lets changes made while views update set
            // new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // presenter
        Presenter presenter = mPresenter;
        // onboardingViewModel.foundDevices
        ObservableList<DeviceContext> onboardingViewModelFoundDevices = null;
        // onboardingViewModel
        OnboardingViewModel onboardingViewModel = mOnboardingViewModel;
        // viewModel
        SendAudioConfigViewModel viewModel = mViewModel;
        // viewModel.audioEnabled
        ObservableBoolean viewModelAudioEnabled = null;
        // onboardingViewModel.deviceCount
        ObservableInt onboardingViewModelDeviceCount = null;
        // viewModel.statusText
        ObservableField<String> viewModelStatusTextField = null;
        // viewModel.statusText.get()
        String viewModelStatusText = null;
        String cameraFoundString = null;
        int deviceCount = 0;
        boolean audioEnabled = false;
        int deviceLayoutVisibility = 0;
        int actionButtonVisibility = 0;
        int loadingVisibility = 0;
        int bottomFrameColor = 0;

        // Mask 0xa3 covers the onboarding inputs: either observable changed, a new onboarding view
        // model, or a full invalidate.
        if ((dirtyFlags & 0xa3L) != 0) {

            if ((dirtyFlags & 0xa1L) != 0) {

                if (onboardingViewModel != null) {
                    onboardingViewModelFoundDevices = onboardingViewModel.foundDevices;
                }
                // Points the slot-0 listener at the current list, or removes it when there is no
                // onboarding view model, so list changes reach
                // onChangeOnboardingViewModelFoundDevices.
                updateRegistration(0, onboardingViewModelFoundDevices);
            }

            if((dirtyFlags & 0xa2L) != 0) {


                    if (onboardingViewModel != null) {
                        onboardingViewModelDeviceCount = onboardingViewModel.deviceCount;
                    }
                    updateRegistration(1, onboardingViewModelDeviceCount);


                if (onboardingViewModelDeviceCount != null) {
                    deviceCount = onboardingViewModelDeviceCount.get();
                }
                cameraFoundText.getResources().getQuantityString(R.plurals.camera_found, deviceCount, deviceCount);
                // The count serves as both the plural quantity and the format argument. Example:
                // deviceCount 3 picks the plural form for 3 and fills in 3. With no onboarding
                // view model, deviceCount stays 0 and the zero form is used.
                cameraFoundString = cameraFoundText.getResources().getQuantityString(R.plurals.camera_found, deviceCount, deviceCount);
                if((dirtyFlags & 0xa2L) != 0) {
                    if(deviceCount > 0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // deviceCount > 0 ? View.VISIBLE : View.GONE
                deviceLayoutVisibility = ((deviceCount > 0) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Mask 0xcc covers the view model inputs: audioEnabled or statusText changed, a new view
        // model, or a full invalidate.
        if ((dirtyFlags & 0xccL) != 0) {

            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    viewModelAudioEnabled = viewModel.audioEnabled;
                }
                updateRegistration(2, viewModelAudioEnabled);


                if (viewModelAudioEnabled != null) {
                    audioEnabled = viewModelAudioEnabled.get();
                }
                if((dirtyFlags & 0xc4L) != 0) {
                    if(audioEnabled) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                // audioEnabled ? View.VISIBLE : View.GONE
                actionButtonVisibility = ((audioEnabled) ? (View.VISIBLE) : (View.GONE));
                // audioEnabled ? @color/faded_blue : @color/transparent
                bottomFrameColor = ((audioEnabled) ? (getColorFromResource(bottomFrame, R.color.faded_blue)) : (getColorFromResource(bottomFrame, R.color.transparent)));
                // audioEnabled ? View.GONE : View.VISIBLE
                loadingVisibility = ((audioEnabled) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0xc8L) != 0) {


                if (viewModel != null) {
                    viewModelStatusTextField = viewModel.statusText;
                }
                // Registers slot 3 on the current statusText field; with a null view model,
                // viewModelStatusText stays null and that null reaches statusText.
                updateRegistration(3, viewModelStatusTextField);


                if (viewModelStatusTextField != null) {
                    viewModelStatusText = viewModelStatusTextField.get();
                }
            }
        }
        // Only a full invalidate attaches the fixed mCallback1, so later passes leave the listener
        // alone.
        if ((dirtyFlags & 0x80L) != 0) {
            this.actionButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            this.actionButton.setVisibility(actionButtonVisibility);
            // loadingView and mboundView4 share loadingVisibility, so they always appear and
            // disappear together.
            this.loadingView.setVisibility(loadingVisibility);
            this.mboundView4.setVisibility(loadingVisibility);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.bottomFrame, android.databinding.adapters.Converters.convertColorToDrawable(bottomFrameColor));
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // Passes the list, or null when there is no onboarding view model, to
            // BindingAdapterUtils.bindDeviceList for the RecyclerView.
            BindingAdapterUtils.bindDeviceList(this.deviceList, onboardingViewModelFoundDevices);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            // cameraFoundText and mboundView6 share mask 0xa2, so the count text and the block's
            // visibility always update in the same pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cameraFoundText, cameraFoundString);
            this.mboundView6.setVisibility(deviceLayoutVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelStatusText);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        Presenter presenter = mPresenter;
        boolean presenterNotNull = false;


        // With no presenter set, the click is ignored.
        presenterNotNull = (presenter) != (null);
        if (presenterNotNull) {


            presenter.onClick(view);
        }
    }

}
