/*
 * Binds an onboarding view model and a presenter to the camera naming screen. The only observable
 * watched is the view model's deviceAlias, kept two-way with the name editor: executeBindings
 * copies its value into the editor, and an inverse listener copies typed text back. Setters and
 * field changes mark dirty bits, and executeBindings acts only on the bits it finds set. Clicks on
 * the action container reach the presenter's onClick through callback id 1.
 */
package com.jaltatia.decosmart.databinding;

import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel;

public class FragmentNameYourCameraNewIpcBindingImpl extends FragmentNameYourCameraNewIpcBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.widget.RelativeLayout rootLayout;
    private final android.view.View.OnClickListener actionContainerClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no binding tag are found by id into slots 3 to 5, after the root at 0 and the
        // tagged editor and action container at 1 and 2.
        sViewsWithIds.put(R.id.fragment_check_status_divide_line, 3);
        sViewsWithIds.put(R.id.name_editor_wrapper, 4);
        sViewsWithIds.put(R.id.error_bar, 5);
    }
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener nameEditorandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on each edit once the text watcher is installed and copies the editor text into
        // onboardingViewModel.deviceAlias; with a null view model or field, the text is dropped.
        @Override
        public void onChange() {
            // Inverse of onboardingViewModel.deviceAlias.get()
            java.lang.String onboardingViewModelDeviceAliasGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameEditor);
            // onboardingViewModel
            com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel onboardingViewModel = mOnboardingViewModel;
            // onboardingViewModel != null
            boolean onboardingViewModelDeviceAliasJavaLangObjectNull = (onboardingViewModel != null);
            // onboardingViewModel.deviceAlias != null
            boolean onboardingViewModelDeviceAliasGetJavaLangObjectNull = false;
            // onboardingViewModel.deviceAlias
            android.databinding.ObservableField<java.lang.String> onboardingViewModelDeviceAlias = null;

            if (onboardingViewModelDeviceAliasJavaLangObjectNull) {
                onboardingViewModelDeviceAlias = onboardingViewModel.deviceAlias;

                onboardingViewModelDeviceAliasGetJavaLangObjectNull = (onboardingViewModelDeviceAlias != null);
                if (onboardingViewModelDeviceAliasGetJavaLangObjectNull) {




                    // This set notifies slot 0, which sets flag 0x1 and queues a rebind that
                    // writes the same text back into nameEditor.
                    onboardingViewModelDeviceAlias.set(((java.lang.String) (onboardingViewModelDeviceAliasGet)));
                }
            }
        }
    };

    public FragmentNameYourCameraNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, tagged views at 1 and 2, and id-mapped views at 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentNameYourCameraNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observable slot, used for deviceAlias.
        super(bindingComponent, root, 1
            , (com.jaltatia.widget.errorbar.ErrorBar) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout) bindings[4]
            );
        // The binding tags are no longer needed after mapBindings, so they are cleared.
        this.actionContainer.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameEditor.setTag(null);
        setRootTag(root);
        // listeners
        actionContainerClickListener = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        // The full-rebind bit set here makes the first pass install the listeners and fill the
        // editor.
        invalidateAll();
    }

    // Marks every binding as dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, and both masks in executeBindings include it.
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
        // Ids 16 and 53 match the ids the setters notify; other ids return false and store
        // nothing.
        if (16 == variableId) {
            setPresenter((Presenter) variable);
        }
        else if (53 == variableId) {
            setOnboardingViewModel((OnboardingViewModel) variable);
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
            // Bit 0x2 is in neither mask of executeBindings, so the rebind asked for here updates
            // no view; the presenter is read when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setOnboardingViewModel(OnboardingViewModel onboardingViewModel) {
        this.mOnboardingViewModel = onboardingViewModel;
        synchronized(this) {
            // Bit 0x4 is in mask 0xd, so the next pass re-reads deviceAlias from the new view
            // model and moves the slot 0 listener to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOnboardingViewModelDeviceAlias((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOnboardingViewModelDeviceAlias(android.databinding.ObservableField<java.lang.String> OnboardingViewModelDeviceAlias, int fieldId) {
        // Field id 0 is the whole-value notice sent by set; other ids are ignored.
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
            // Bits are copied and cleared under the lock, so a change during this pass schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String onboardingViewModelDeviceAliasGet = null;
        android.databinding.ObservableField<java.lang.String> onboardingViewModelDeviceAlias = null;
        // variable values
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
        com.jaltatia.decosmart.newipc.onboarding.viewmodel.OnboardingViewModel onboardingViewModel = mOnboardingViewModel;

        // 0xd is 0x8, 0x4 and 0x1. For example, setOnboardingViewModel leaves 0x4, and 0x4 & 0xd
        // is nonzero, so the alias is read.
        if ((dirtyFlags & 0xdL) != 0) {


            if (onboardingViewModel != null) {
                // read onboardingViewModel.deviceAlias
                onboardingViewModelDeviceAlias = onboardingViewModel.deviceAlias;
            }
            // With a null view model the slot is unregistered and null is passed to the editor's
            // setText below.
            updateRegistration(0, onboardingViewModelDeviceAlias);


            if (onboardingViewModelDeviceAlias != null) {
                // read onboardingViewModel.deviceAlias.get()
                onboardingViewModelDeviceAliasGet = onboardingViewModelDeviceAlias.get();
            }
        }
        // Only a full rebind installs the click listener and the text watcher, so they stay in
        // place across view model changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.actionContainer.setOnClickListener(actionContainerClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditor, ((android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null), ((android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null), (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEditorandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditor, onboardingViewModelDeviceAliasGet);
        }
    }
    // Listener Stub Implementations
    // callback impl #1
    @Override
    public final void onItemClick(int callbackId, android.view.View view) {
        // presenter
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = (presenter != null);



        // A null presenter means the click is ignored; callbackId is not checked, since only
        // callback 1 is created.
        if (presenterJavaLangObjectNull) {


            presenter.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 = onboardingViewModelDeviceAlias
        flag 1 = presenter
        flag 2 = onboardingViewModel
    flag mapping end*/
}
