/*
 * Binds the fullscreen filter panel's two check boxes to a PlayBackControlViewModel in both
 * directions and forwards their clicks to a Presenter. From model to view, observable changes and
 * setters set bits in mDirtyFlags, and executeBindings re-reads only the flagged booleans to set
 * each box's checked and enabled state. From view to model, the inverse listeners attached on the
 * first pass copy a box's checked state into the matching view-model field whenever it changes.
 * That write comes back as a field change, which rebinds the same box. Clicks on either box also
 * reach presenter.onClick through onItemClick.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;

/**
 * Dirty bits: 0x1 secondChecked, 0x2 firstEnabled, 0x4 firstChecked and 0x8 secondEnabled (local
 * slots 0 to 3 in that order), then 0x10 presenter, 0x20 view model and 0x40 full refresh.
 */
public class LayoutPlayBackFullscreenFilterBindingImpl extends LayoutPlayBackFullscreenFilterBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title is found by its id and placed at array index 3. It has no binding expression
        // and its tag is left alone.
        sViewsWithIds.put(R.id.title, 3);
    }

    private final LinearLayout mRoot;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    // writes the first check box's state back to the view model
    private android.databinding.InverseBindingListener mCheckBoxOneListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each checked-state change of checkBoxOne. With no view model, or no
            // firstChecked field, the user's choice stays only in the view.
            boolean checked = LayoutPlayBackFullscreenFilterBindingImpl.this.checkBoxOne.isChecked();
            PlayBackControlViewModel viewmodel = LayoutPlayBackFullscreenFilterBindingImpl.this.mViewmodel;
            if (viewmodel != null) {
                ObservableBoolean firstChecked = viewmodel.firstChecked;
                if (firstChecked != null) {
                    // This set() fires local slot 2 and marks bit 0x4, so the next pass calls
                    // setChecked with the same value. CompoundButtonBindingAdapter.setChecked
                    // changes the box only when the value differs, so the round trip ends there.
                    firstChecked.set(checked);
                }
            }
        }
    };
    // writes the second check box's state back to the view model
    private android.databinding.InverseBindingListener mCheckBoxTwoListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same round trip as the first box, but through secondChecked, local slot 0 and bit
            // 0x1.
            boolean checked = LayoutPlayBackFullscreenFilterBindingImpl.this.checkBoxTwo.isChecked();
            PlayBackControlViewModel viewmodel = LayoutPlayBackFullscreenFilterBindingImpl.this.mViewmodel;
            if (viewmodel != null) {
                ObservableBoolean secondChecked = viewmodel.secondChecked;
                if (secondChecked != null) {
                    secondChecked.set(checked);
                }
            }
        }
    };

    // 初始化标志位
    private long mDirtyFlags = -1L;

    public LayoutPlayBackFullscreenFilterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the number of bound views: 0 the root, 1 and 2 the check boxes, 3 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutPlayBackFullscreenFilterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second 4 is the number of observable slots, matching the four cases in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // 数组绑定
        this.checkBoxOne.setTag(null);
        this.checkBoxTwo.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        // 刷新属性绑定触发
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 刷新属性绑定触发
        synchronized (this) {
            // 0x40 is in every mask tested in executeBindings, so this one bit rebuilds
            // everything. It is also the only bit under which the listeners get attached.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false and leaves both variables untouched.
        boolean variableSet = true;
        // 16: presenter, 17: viewmodel
        if (16 == variableId) {
            setPresenter((Presenter) variable);
        }
        else if (17 == variableId) {
            setViewmodel((com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(Presenter Presenter) {
        // No mask in executeBindings includes 0x10. onItemClick reads mPresenter directly at click
        // time.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel Viewmodel) {
        // 0x20 is in every view-model mask, so a new view model makes the next pass re-read and
        // re-register all four booleans. With null, both boxes end up unchecked and disabled.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls: 0 secondChecked, 1 firstEnabled, 2
        // firstChecked, 3 secondEnabled. Each helper sets the bit matching its slot number.
        switch (localFieldId) {
            case 0 :
                return markFirstBooleanDirty((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return markSecondBooleanDirty((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return markThirdBooleanDirty((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return markFourthBooleanDirty((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean markFirstBooleanDirty(android.databinding.ObservableBoolean object, int fieldId) {
        // Only fieldId 0, the id an ObservableBoolean reports on set(), marks the slot. Returning
        // true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean markSecondBooleanDirty(android.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean markThirdBooleanDirty(android.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean markFourthBooleanDirty(android.databinding.ObservableBoolean object, int fieldId) {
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
            // Taking and clearing the bits under the lock keeps any bit set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewmodelFourthGet = false;
        Presenter presenter = mPresenter;
        boolean viewmodelThirdBooleanGet = false;
        boolean viewmodelSecondBooleanGet = false;
        PlayBackControlViewModel viewmodel = mViewmodel;
        android.databinding.ObservableBoolean viewmodelFourth = null;
        boolean viewmodelFirstBooleanGet = false;
        android.databinding.ObservableBoolean viewmodelSecondBoolean = null;
        android.databinding.ObservableBoolean viewmodelThirdBoolean = null;
        android.databinding.ObservableBoolean viewmodelFirstBoolean = null;

        // 0x6f covers the four observable bits plus 0x20 and 0x40. A presenter-only change (0x10)
        // reads nothing here.
        if ((dirtyFlags & 0x6fL) != 0) {


                // Example: a user checks checkBoxTwo, so secondChecked becomes true and bit 0x1 is
                // set. Only this block and the matching setChecked step run, and checkBoxOne is
                // left untouched.
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.secondChecked
                        viewmodelSecondBoolean = viewmodel.secondChecked;
                    }
                    // Re-registering on each pass points the slot at the current view model's
                    // observable. A null value removes the slot's listener.
                    updateRegistration(0, viewmodelSecondBoolean);
                    if (viewmodelSecondBoolean != null) {
                        // read viewmodel.secondChecked.get()
                        viewmodelSecondBooleanGet = viewmodelSecondBoolean.get();
                    }
                }


                if ((dirtyFlags & 0x62L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.firstEnabled
                        viewmodelThirdBoolean = viewmodel.firstEnabled;
                    }
                    updateRegistration(1, viewmodelThirdBoolean);
                    if (viewmodelThirdBoolean != null) {
                        // read viewmodel.firstEnabled.get()
                        viewmodelThirdBooleanGet = viewmodelThirdBoolean.get();
                    }
                }


                if ((dirtyFlags & 0x64L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.firstChecked
                        viewmodelFirstBoolean = viewmodel.firstChecked;
                    }
                    updateRegistration(2, viewmodelFirstBoolean);
                    if (viewmodelFirstBoolean != null) {
                        // read viewmodel.firstChecked.get()
                        viewmodelFirstBooleanGet = viewmodelFirstBoolean.get();
                    }
                }


                if ((dirtyFlags & 0x68L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.secondEnabled
                        viewmodelFourth = viewmodel.secondEnabled;
                    }
                    updateRegistration(3, viewmodelFourth);
                    if (viewmodelFourth != null) {
                        // read viewmodel.secondEnabled.get()
                        viewmodelFourthGet = viewmodelFourth.get();
                    }
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            this.checkBoxOne.setOnClickListener(mCallback1);
            // The null argument means no extra checked-change listener is chained, only the
            // inverse listener that writes back to the view model.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBoxOne, (android.widget.CompoundButton.OnCheckedChangeListener)null, mCheckBoxOneListener);
            this.checkBoxTwo.setOnClickListener(mCallback2);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBoxTwo, (android.widget.CompoundButton.OnCheckedChangeListener)null, mCheckBoxTwoListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxOne, viewmodelFirstBooleanGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The enabled state comes from firstEnabled alone, whatever the box's checked state.
            this.checkBoxOne.setEnabled(viewmodelThirdBooleanGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxTwo, viewmodelSecondBooleanGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // checkBoxTwo's enabled state follows secondEnabled, tracked in slot 3 with bit 0x8.
            this.checkBoxTwo.setEnabled(viewmodelFourthGet);
        }
    }
    // callback impls
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;




        // Both boxes pass the tapped view to presenter.onClick. Without a presenter the tap still
        // toggles the box and updates the view model through the inverse listener, but goes no
        // further.
        switch(sourceId) {
            case 1: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
