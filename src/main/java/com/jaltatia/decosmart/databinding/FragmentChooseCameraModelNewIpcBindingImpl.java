/*
 * Binds the choose-camera-model layout to an onboarding view model and a presenter. The model's
 * device count drives the title text and whether the content layout is shown, and three views
 * forward clicks to the presenter. Setters and an observable callback record dirty bits under the
 * object lock and ask for a rebind. executeBindings takes a snapshot of the bits and updates only
 * the views whose inputs changed. Because the constructor calls invalidateAll, the first pass
 * wires every click listener and fills in the title and visibility.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.generated.callback.OnClickListener;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;

public class FragmentChooseCameraModelNewIpcBindingImpl extends FragmentChooseCameraModelNewIpcBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: every view used here carries a binding tag, so none has to be found by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final android.widget.RelativeLayout rootLayout;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback9;

    public FragmentChooseCameraModelNewIpcBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slots: 0 root, 1 content layout, 2 title, 3 second card, 4 first card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentChooseCameraModelNewIpcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the watched device count observable.
        super(bindingComponent, root, 1
            , (CardView) bindings[4]
            , (CardView) bindings[3]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.firstCard.setTag(null);
        this.secondCard.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Source ids: 1 goes to the content layout, 2 to the second card and 3 to the first card,
        // as wired in executeBindings.
        mCallback8 = new OnClickListener(this, 2);
        mCallback7 = new OnClickListener(this, 3);
        mCallback9 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; it is part of the 0xd mask, so it also recomputes
                // the title and visibility.
                mDirtyFlags = 0x8L;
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
        if (16 == variableId) {
            setPresenter((com.jaltatia.decosmart.newipc.base.Presenter) variable);
        }
        else if (53 == variableId) {
            setOnboardingViewModel((com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel) variable);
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
            // Bit 0x2 is in no mask that executeBindings tests; the click handler reads mPresenter
            // at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setOnboardingViewModel(OnboardingViewModel OnboardingViewModel) {
        this.mOnboardingViewModel = OnboardingViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass read the device count again and re-register its
            // observable from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the deviceCount observable registered in executeBindings.
                return onChangeOnboardingViewModelDeviceCount((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOnboardingViewModelDeviceCount(android.databinding.ObservableInt OnboardingViewModelDeviceCount, int fieldId) {
        // Only fieldId 0 counts as a change; returning true lets the library schedule a rebind for
        // bit 0x1.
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
        java.lang.String onboardingViewModelDeviceCountJavaLangString = null;
        int onboardingViewModelDeviceCount_get = 0;
        int onboardingViewModelDeviceCountGet0JavaLangObjectNullViewVISIBLEViewGONE = 0;
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
        com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel onboardingViewModel = mOnboardingViewModel;
        // 0xd is 0x1 | 0x4 | 0x8: the count changed, the model was replaced, or everything was
        // invalidated.
        if ((dirtyFlags & 0xdL) != 0) {



                // read onboardingViewModel.deviceCount
                android.databinding.ObservableInt onboardingViewModelDeviceCount = null;
                if (onboardingViewModel != null) {
                    onboardingViewModelDeviceCount = onboardingViewModel.deviceCount;
                }
                // Registering slot 0 replaces whatever observable it watched before; with a null
                // model nothing stays watched.
                updateRegistration(0, onboardingViewModelDeviceCount);

                if (onboardingViewModelDeviceCount != null) {
                    // read onboardingViewModel.deviceCount.get()
                    onboardingViewModelDeviceCount_get = onboardingViewModelDeviceCount.get();
                }


                // read (onboardingViewModel.deviceCount.get()) > (0)
                boolean onboardingViewModelDeviceCountGet0 = (onboardingViewModelDeviceCount_get) > (0);
                // read String.valueOf(onboardingViewModel.deviceCount.get())
                onboardingViewModelDeviceCountJavaLangString = java.lang.String.valueOf(onboardingViewModelDeviceCount_get);
            if((dirtyFlags & 0xdL) != 0) {
                if(onboardingViewModelDeviceCountGet0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read (onboardingViewModel.deviceCount.get()) > (0) ? View.VISIBLE : View.GONE
                onboardingViewModelDeviceCountGet0JavaLangObjectNullViewVISIBLEViewGONE = ((onboardingViewModelDeviceCountGet0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on full invalidation, which the constructor triggers once.
        if ((dirtyFlags & 0x8L) != 0) {

            this.firstCard.setOnClickListener(mCallback7);
            this.secondCard.setOnClickListener(mCallback8);
            this.contentLayout.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, onboardingViewModelDeviceCountJavaLangString);
            this.contentLayout.setVisibility(onboardingViewModelDeviceCountGet0JavaLangObjectNullViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // All three sources pass the clicked view to the presenter, so only the presenter can tell
        // them apart; with no presenter a click does nothing.
        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
