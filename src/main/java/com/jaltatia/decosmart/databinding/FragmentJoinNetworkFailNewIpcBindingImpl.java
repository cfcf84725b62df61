/*
 * Keeps the views of a join-network-failure screen in step with two view models and sends clicks
 * on btnNext to a presenter. Three setters store the presenter, the onboarding view model and the
 * failure view model, and each marks its own dirty bit. Seven observable fields inside the view
 * models are watched through listener slots, and a change in any of them also marks a bit.
 * executeBindings later takes and clears all bits under the object lock, re-reads only the values
 * whose bits are set, and pushes them into text views, image views and two visibility calls. The
 * constructor must end with invalidateAll so that the first pass binds everything, including the
 * click listener.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;

public class FragmentJoinNetworkFailNewIpcBindingImpl extends FragmentJoinNetworkFailNewIpcBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the views found by id the binding slots 10 to 15. Slots 0 to 9 hold the views that
     * have bound expressions.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottomFrameLayout, 10);
        sViewsWithIds.put(R.id.tipsTextView, 11);
        sViewsWithIds.put(R.id.dividerView1, 12);
        sViewsWithIds.put(R.id.step1, 13);
        sViewsWithIds.put(R.id.dividerView2, 14);
        sViewsWithIds.put(R.id.step2, 15);
    }
    /**
     * Bits 0x1 to 0x40 follow observable slots 0 to 6, in the order handled by onFieldChange. 0x80
     * is the presenter, 0x100 the onboarding view model, 0x200 the view model and 0x400 a full
     * rebind. The value starts at -1, with every bit set, until the constructor's invalidateAll
     * replaces it with 0x400.
     */
    private long mDirtyFlags = -1;
    // views
    private final android.widget.RelativeLayout mboundView1;
    /**
     * executeBindings fills these views: mboundView2, mboundView3, mboundView5 and mboundView6
     * take text, and mboundView4 and mboundView7 take drawables.
     */
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.ImageView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.ImageView mboundView7;
    /**
     * Created once in the constructor around this binding with id 1, so every full rebind installs
     * the same instance on btnNext. Clicks arrive through onItemClick.
     */
    private final android.view.View.OnClickListener mCallback43;

    public FragmentJoinNetworkFailNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 16-slot array, indices 0 to 15, which the private
        // constructor then casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentJoinNetworkFailNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable listener slots, matching the local field ids 0 to 6 that
        // onFieldChange dispatches on.
        super(bindingComponent, root, 7
            , (android.widget.Button) bindings[1]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        // The layout's binding tags are cleared once mapBindings has used them to find these
        // views, so the markers do not stay on the views.
        this.btnNext.setTag(null);
        this.flStatusLayout.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.llThird.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback43 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        // Must run last. It marks everything dirty and schedules the first executeBindings pass,
        // which attaches the click listener and reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x400 is set, but every mask in executeBindings contains 0x400, so a full
                // rebind re-reads and re-applies all values.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x400 left by invalidateAll, means a pass is still owed.
            // The bits are cleared only at the start of executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes by variable id to the typed setter: 16 goes to the presenter, 1 to the onboarding
        // view model and 26 to the view model. A value of the wrong type fails the cast. Any other
        // id returns false and changes nothing.
        if (16 == variableId) {
            setPresenter((com.jaltatia.decosmart.newipc.base.Presenter) variable);
        }
        else if (1 == variableId) {
            setOnBoardingViewModel((com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel) variable);
        }
        else if (26 == variableId) {
            setViewModel((com.jaltatia.decosmart.newipc.onboarding.viewmodel.JoinNetworkFailViewModel) variable);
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
            // No mask in executeBindings contains 0x80, so a new presenter redraws nothing.
            // onItemClick reads mPresenter at the moment of the click.
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that the variable changed, then schedules a rebind pass.
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setOnBoardingViewModel(com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel OnBoardingViewModel) {
        this.mONBoardingViewModel = OnBoardingViewModel;
        synchronized(this) {
            // 0x100 is part of mask 0x508, so a new onboarding view model makes the next pass
            // re-read wifiSelected and move slot 3 onto the new field.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.jaltatia.decosmart.newipc.onboarding.viewmodel.JoinNetworkFailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is in each of the six view-model masks (0x601 to 0x640). Replacing the view
            // model therefore re-reads all six of its fields and moves slots 0, 1, 2, 4, 5 and 6
            // onto them.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class calls this when an observable registered through updateRegistration
        // changes. localFieldId is the slot given at registration: slot 3 is wifiSelected and the
        // other slots are fields of the view model. Unknown slots return false and trigger no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onFirstTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSecondTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onThirdTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onBooleanChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onFirstDrawableChanged((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 5 :
                return onSecondDrawableChanged((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 6 :
                return onFourthTextChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onFirstTextChanged(android.databinding.ObservableField<java.lang.String> ViewModelFirstText, int fieldId) {
        // fieldId 0 is what ObservableField reports when its whole value is set, and other ids are
        // ignored. Returning true makes the base class request a rebind. Bit 0x1 is in mask 0x601
        // only, so that rebind updates only mboundView3.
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
    private boolean onSecondTextChanged(android.databinding.ObservableField<java.lang.String> ViewModelSecondText, int fieldId) {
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
    private boolean onThirdTextChanged(android.databinding.ObservableField<java.lang.String> ViewModelThirdText, int fieldId) {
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
    /**
     * A wifiSelected change sets 0x8. That bit appears only in mask 0x508, so the next pass reruns
     * just the two visibility calls.
     */
    private boolean onBooleanChanged(android.databinding.ObservableBoolean OnBoardingViewModelWifiSelected, int fieldId) {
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
    private boolean onFirstDrawableChanged(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelFirstDrawable, int fieldId) {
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
    private boolean onSecondDrawableChanged(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelSecondDrawable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFourthTextChanged(android.databinding.ObservableField<java.lang.String> ViewModelFourthText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits in one locked step matters for changes that arrive during
        // this pass. They set fresh bits and get a pass of their own instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
        java.lang.String viewModelFirstText = null;
        android.databinding.ObservableField<java.lang.String> viewModelFirstTextField = null;
        android.graphics.drawable.Drawable viewModelSecondDrawable = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelSecondDrawableField = null;
        com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel onBoardingViewModel = mONBoardingViewModel;
        java.lang.String viewModelSecondText = null;
        android.databinding.ObservableField<java.lang.String> viewModelSecondTextField = null;
        android.graphics.drawable.Drawable viewModelFirstDrawable = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> viewModelFirstDrawableField = null;
        java.lang.String viewModelFourthText = null;
        android.databinding.ObservableField<java.lang.String> viewModelFourthTextField = null;
        com.jaltatia.decosmart.newipc.onboarding.viewmodel.JoinNetworkFailViewModel viewModel = mViewModel;
        boolean onBoardingViewModelWifiSelected = false;
        android.databinding.ObservableBoolean onBoardingViewModelWifiSelectedField = null;
        boolean onBoardingViewModelWifiSelectedViewModelThirdDrawableNull = false;
        java.lang.String viewModelThirdText = null;
        android.databinding.ObservableField<java.lang.String> viewModelThirdTextField = null;

        // Entered on a full rebind (0x400), a new onboarding view model (0x100) or a wifiSelected
        // change (0x8).
        if ((dirtyFlags & 0x508L) != 0) {

                if (onBoardingViewModel != null) {
                    // read onBoardingViewModel.wifiSelected
                    onBoardingViewModelWifiSelectedField = onBoardingViewModel.wifiSelected;
                }
                // Moves slot 3 onto the current wifiSelected and off any earlier instance. With no
                // onboarding view model the field is null, and registering null clears the slot.
                updateRegistration(3, onBoardingViewModelWifiSelectedField);

                // Example: if wifiSelected is true, the negation stored below is false. If there
                // is no onboarding view model or no field, the read is skipped, the value stays
                // false and the negation is true.
                if (onBoardingViewModelWifiSelectedField != null) {
                    // read onBoardingViewModel.wifiSelected.get()
                    onBoardingViewModelWifiSelected = onBoardingViewModelWifiSelectedField.get();
                }
            // read !onBoardingViewModel.wifiSelected
            onBoardingViewModelWifiSelectedViewModelThirdDrawableNull = !onBoardingViewModelWifiSelected;
        }
        // 0x677 is the union of the six view-model masks below, so this block is skipped when only
        // wifiSelected, the presenter or the onboarding view model changed.
        if ((dirtyFlags & 0x677L) != 0) {

                if ((dirtyFlags & 0x601L) != 0) {
                        // Each branch reads one field of the view model. title goes to
                        // mboundView3, hint to mboundView5, actionTitle to mboundView2, detail to
                        // mboundView6, icon to mboundView4 and secondaryIcon to mboundView7. A
                        // null view model leaves the value null and clears the slot.
                        if (viewModel != null) {
                            // read viewModel.firstText
                            viewModelFirstTextField = viewModel.title;
                        }
                        updateRegistration(0, viewModelFirstTextField);

                        if (viewModelFirstTextField != null) {
                            viewModelFirstText = viewModelFirstTextField.get();
                        }
                }
                if ((dirtyFlags & 0x602L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.secondText
                            viewModelSecondTextField = viewModel.hint;
                        }
                        updateRegistration(1, viewModelSecondTextField);

                        if (viewModelSecondTextField != null) {
                            viewModelSecondText = viewModelSecondTextField.get();
                        }
                }
                if ((dirtyFlags & 0x604L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.thirdText
                            viewModelThirdTextField = viewModel.actionTitle;
                        }
                        updateRegistration(2, viewModelThirdTextField);

                        if (viewModelThirdTextField != null) {
                            viewModelThirdText = viewModelThirdTextField.get();
                        }
                }
                if ((dirtyFlags & 0x610L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.secondDrawable
                            viewModelSecondDrawableField = viewModel.secondaryIcon;
                        }
                        updateRegistration(4, viewModelSecondDrawableField);

                        if (viewModelSecondDrawableField != null) {
                            viewModelSecondDrawable = viewModelSecondDrawableField.get();
                        }
                }
                if ((dirtyFlags & 0x620L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.firstDrawable
                            viewModelFirstDrawableField = viewModel.icon;
                        }
                        updateRegistration(5, viewModelFirstDrawableField);

                        if (viewModelFirstDrawableField != null) {
                            viewModelFirstDrawable = viewModelFirstDrawableField.get();
                        }
                }
                if ((dirtyFlags & 0x640L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.fourthText
                            viewModelFourthTextField = viewModel.detail;
                        }
                        updateRegistration(6, viewModelFourthTextField);

                        if (viewModelFourthTextField != null) {
                            viewModelFourthText = viewModelFourthTextField.get();
                        }
                }
        }
        if ((dirtyFlags & 0x400L) != 0) {

            // Only a full rebind installs the click listener. No setter sets 0x400, so the
            // listener is attached once per invalidateAll.
            this.btnNext.setOnClickListener(mCallback43);
        }
        if ((dirtyFlags & 0x508L) != 0) {

            // flStatusLayout and llThird both receive the negated wifiSelected, so their
            // visibility always moves together.
            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setVisible(this.flStatusLayout, onBoardingViewModelWifiSelectedViewModelThirdDrawableNull);
            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setVisible(this.llThird, onBoardingViewModelWifiSelectedViewModelThirdDrawableNull);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // rerunning a branch on a full rebind costs little.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelThirdText);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelFirstText);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, viewModelFirstDrawable);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelSecondText);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelFourthText);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, viewModelSecondDrawable);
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
        // The presenter is read at click time, so the latest setPresenter applies without a
        // rebind. With no presenter the click does nothing. The clicked view, not the callback id,
        // is passed on.
        presenterJavaLangObjectNull = (presenter) != (null);

        if (presenterJavaLangObjectNull) {

            presenter.onClick(callbackArg_1);
        }
    }
}
