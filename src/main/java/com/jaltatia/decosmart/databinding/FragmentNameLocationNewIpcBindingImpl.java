/*
 * Binds a name location view model and a presenter to the location naming screen and keeps the
 * views in step with them. Each of five observable fields of the view model gets a listener slot
 * and a dirty bit, and a change to a field sets its bit. executeBindings then reads the flagged
 * values and pushes them to the name editor, loading view, action container, action text and error
 * bar. Typing in the name editor flows the other way, through an inverse listener into
 * viewModel.locationNameText. Clicks on the action container go through callback id 1 to the
 * presenter's onClick.
 */
package com.jaltatia.decosmart.databinding;

import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.NameLocationViewModel;

public class FragmentNameLocationNewIpcBindingImpl extends FragmentNameLocationNewIpcBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No included layouts; sViewsWithIds maps three ids, for views that carry no binding tag, to
     * slots 6, 7 and 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Built in the constructor with callback id 1; every click on actionContainer ends in
     * onItemClick.
     */
    private final android.view.View.OnClickListener actionContainerClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_name_location_divide_line, 6);
        sViewsWithIds.put(R.id.fragment_name_location_avatar_iv, 7);
        sViewsWithIds.put(R.id.fragment_name_location_input_layout, 8);
    }
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener nameEditorandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Inverse half of the two-way text binding: it runs on each edit once the text watcher is
        // installed, and copies the editor text into viewModel.locationNameText.
        @Override
        public void onChange() {
            // Inverse of viewModel.locationNameText.get()
            java.lang.String locationNameTextGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameEditor);
            // viewModel
            com.jaltatia.decosmart.newipc.onboarding.viewmodel.NameLocationViewModel viewModel = mViewModel;
            // viewModel != null
            boolean locationNameTextJavaLangObjectNull = (viewModel != null);
            // viewModel.locationNameText != null
            boolean locationNameTextGetJavaLangObjectNull = false;
            // viewModel.locationNameText
            android.databinding.ObservableField<java.lang.String> locationNameText = null;

            // If the view model or its locationNameText is null, the typed text is dropped and
            // nothing else records it.
            if (locationNameTextJavaLangObjectNull) {
                locationNameText = viewModel.locationNameText;

                locationNameTextGetJavaLangObjectNull = (locationNameText != null);
                if (locationNameTextGetJavaLangObjectNull) {

                    // The set notifies slot 2, which sets flag 0x4 and queues a rebind that writes
                    // the same string back into nameEditor.
                    locationNameText.set(((java.lang.String) (locationNameTextGet)));
                }
            }
        }
    };

    public FragmentNameLocationNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root layout at 0, the five tagged views at 1 to 5, and the three views
        // from sViewsWithIds at 6 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentNameLocationNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, 0 to 4, that executeBindings registers through
        // updateRegistration.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (com.jaltatia.widget.multiOperationEditText.MultiOperationInputLayout) bindings[8]
            , (com.jaltatia.widget.loading.LoadingView) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (com.jaltatia.widget.errorbar.ErrorBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The binding tags have served mapBindings, so they are cleared from every view that
        // carried one.
        this.nameEditor.setTag(null);
        this.loadingView.setTag(null);
        this.actionContainer.setTag(null);
        this.errorBar.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the inflated
        // layout.
        setRootTag(root);
        // listeners
        actionContainerClickListener = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        // Ends construction with a full invalidation so the first pass reads every value and
        // installs the listeners.
        invalidateAll();
    }

    // Marks every binding as dirty and requests a rebind.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7, and every mask tested in executeBindings includes it, so this
                // one bit makes the next pass redo all work; it also replaces any other pending
                // bits.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the dirty bits are checked, as this layout has no nested bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 16 and 26 are the same ids the two setters pass to notifyPropertyChanged. Any other id
        // leaves both values untouched and returns false, and a value of the wrong type throws
        // ClassCastException.
        if (16 == variableId) {
            setPresenter((Presenter) variable);
        }
        else if (26 == variableId) {
            setViewModel((NameLocationViewModel) variable);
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
            // Bit 0x20 is left out of every mask that drives view updates, so a new presenter
            // changes no view; the presenter is read only when a click arrives.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setViewModel(NameLocationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 is in all five per-field masks, so a new view model makes the next pass
            // re-read and re-register all five observables and refresh every view bound to them.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Returning true makes ViewDataBinding request a rebind; an unknown slot returns false and the
     * change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in b(): 0 saving, 1 selectedIndex,
        // 2 locationNameText, 3 confirmEnabled (the spinner), 4 errorMessage.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelCount((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelError((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(android.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        // Field id 0 is the whole-value notice that set on these observables sends, and any other
        // id is ignored. Each handler sets the bit numbered after its slot, here 0x1 for slot 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(android.databinding.ObservableInt ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(android.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(android.databinding.ObservableField<java.lang.String> ViewModelError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a change that lands during this pass
        // sets fresh bits and gets a pass of its own, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelErrorGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelError = null;
        boolean viewModelVisibleGet = false;
        android.databinding.ObservableBoolean viewModelEnabled = null;
        boolean viewModelEnabledGet = false;
        android.databinding.ObservableInt viewModelCount = null;
        int viewModelCountGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameGet = null;
        boolean viewModelCountInt0 = false;
        android.databinding.ObservableBoolean viewModelVisible = null;
        int viewModelEnabledViewModelActionContextActionContainerAndroidColorFadedBlueViewModelActionContextActionContainerAndroidColorSetLocationDisableColor = 0;
        // variable values
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
        com.jaltatia.decosmart.newipc.onboarding.viewmodel.NameLocationViewModel viewModel = mViewModel;
        int viewModelVisibleViewModelCountInt0ViewModelCountInt000 = 0;
        java.lang.String viewModelCountInt0ActionTextStringActionRetryActionTextStringActionNext = null;

        // 0xdf is every bit but 0x20, so a presenter change alone skips all reads here.
        if ((dirtyFlags & 0xdfL) != 0) {


            // 0xc1 is bit 0 plus the view model and full-rebind bits, so the saving field is read
            // only when it, the view model or everything changed.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.saving
                        viewModelEnabled = viewModel.saving;
                    }
                    // Moves slot 0's listener to the current observable; when the view model or
                    // its field is null the slot is dropped and viewModelEnabledGet stays false.
                    updateRegistration(0, viewModelEnabled);

                    if (viewModelEnabled != null) {
                        // read viewModel.saving.get()
                        viewModelEnabledGet = viewModelEnabled.get();
                    }

                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelEnabledGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.saving.get() ? @color/faded_blue : @color/set_location_disable_color
                    viewModelEnabledViewModelActionContextActionContainerAndroidColorFadedBlueViewModelActionContextActionContainerAndroidColorSetLocationDisableColor = ((viewModelEnabledGet) ? (getColorFromResource(actionContainer, R.color.faded_blue)) : (getColorFromResource(actionContainer, R.color.set_location_disable_color)));
            }

            // Worked case: selectedIndex 2 passes the > 0 test and gives the action_retry label; 0
            // or any negative value gives action_next.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedIndex
                        viewModelCount = viewModel.selectedIndex;
                    }
                    updateRegistration(1, viewModelCount);

                    if (viewModelCount != null) {
                        // read viewModel.selectedIndex.get()
                        viewModelCountGet = viewModelCount.get();
                    }
                    // read viewModel.selectedIndex.get() > 0
                    viewModelCountInt0 = (viewModelCountGet) > (0);

                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelCountInt0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read viewModel.selectedIndex.get() > 0 ? @string/action_retry : @string/action_next
                    viewModelCountInt0ActionTextStringActionRetryActionTextStringActionNext = ((viewModelCountInt0) ? (actionText.getResources().getString(R.string.action_retry)) : (actionText.getResources().getString(R.string.action_next)));
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.locationNameText
                        viewModelName = viewModel.locationNameText;
                    }
                    updateRegistration(2, viewModelName);

                    if (viewModelName != null) {
                        // read viewModel.locationNameText.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
            // confirmEnabled true shows loadingView; false, or a missing view model or field,
            // hides it with GONE, so it takes no layout space.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmEnabled
                        viewModelVisible = viewModel.confirmEnabled;
                    }
                    updateRegistration(3, viewModelVisible);

                    if (viewModelVisible != null) {
                        // read viewModel.confirmEnabled.get()
                        viewModelVisibleGet = viewModelVisible.get();
                    }

                if((dirtyFlags & 0xc8L) != 0) {
                    if(viewModelVisibleGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.confirmEnabled.get() ? android.view.View.VISIBLE : android.view.View.GONE
                    viewModelVisibleViewModelCountInt0ViewModelCountInt000 = ((viewModelVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Slot 4 observes viewModel.locationName. Its string, or null if the view model or
            // field is null, becomes the error bar text below.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelError = viewModel.locationName;
                    }
                    updateRegistration(4, viewModelError);

                    if (viewModelError != null) {
                        // read viewModel.errorMessage.get()
                        viewModelErrorGet = viewModelError.get();
                    }
            }
        }

        // On the first pass this runs before the text watcher is installed below, so the initial
        // text is not echoed back to the view model.
        if ((dirtyFlags & 0xc4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditor, viewModelNameGet);
        }
        // Only the full-rebind bit reaches here, so the watcher and click listener are set once
        // and survive later view model swaps.
        if ((dirtyFlags & 0x80L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditor, ((android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null), ((android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null), (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEditorandroidTextAttrChanged);
            this.actionContainer.setOnClickListener(actionContainerClickListener);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.loadingView.setVisibility(viewModelVisibleViewModelCountInt0ViewModelCountInt000);
        }
        // Saving true enables actionContainer on a faded_blue background; false, or a null view
        // model, disables it on set_location_disable_color.
        if ((dirtyFlags & 0xc1L) != 0) {

            this.actionContainer.setEnabled(viewModelEnabledGet);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.actionContainer, android.databinding.adapters.Converters.convertColorToDrawable(viewModelEnabledViewModelActionContextActionContainerAndroidColorFadedBlueViewModelActionContextActionContainerAndroidColorSetLocationDisableColor));
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setErrorText(this.errorBar, viewModelErrorGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, viewModelCountInt0ActionTextStringActionRetryActionTextStringActionNext);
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



        // callbackId is not checked, as only callback 1 exists here. The presenter is read at
        // click time, so clicks before setPresenter, or after it is set to null, do nothing.
        if (presenterJavaLangObjectNull) {


            presenter.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 = ViewModelEnabled
        flag 1 = ViewModelCount
        flag 2 = ViewModelName
        flag 3 = ViewModelVisible
        flag 4 = ViewModelError
        flag 5 = presenter
        flag 6 = viewModel
        flag 7 = null
    flag mapping end*/
}
