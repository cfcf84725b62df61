/*
 * Binds the set-location screen. Two ObservableInt fields of the view model decide the action
 * frame's colour, whether it can be clicked, and the action text, and taps on the frame go to the
 * presenter. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and redraws only the views
 * whose inputs changed. Bit 0x1 tracks defaultAvatar, 0x2 selectedAvatar, 0x4 the presenter, 0x8
 * the view model, and 0x10 a full invalidate.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.SetLocationViewModel;

public class FragmentSetLocationNewIpcBindingImpl extends FragmentSetLocationNewIpcBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 6 come from these ids. Slots 1 and 2, the action frame and its text, are filled
     * without entries here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_set_location_divide_line, 3);
        sViewsWithIds.put(R.id.fragment_set_location_recycler_view, 4);
        sViewsWithIds.put(R.id.fragment_set_location_error_bar, 5);
        sViewsWithIds.put(R.id.fragment_set_location_loading_view, 6);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickCallback;

    public FragmentSetLocationNewIpcBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSetLocationNewIpcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 and 1, which updateRegistration uses for defaultAvatar
        // and selectedAvatar.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[3]
            , (com.jaltatia.widget.errorbar.ErrorBar) bindings[5]
            , (com.jaltatia.widget.loading.LoadingView) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.actionFrame.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first binding pass can attach it to the frame.
        clickCallback = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask tested in executeBindings, so the next pass rebinds
                // every view.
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
        // 16 and 26 are the generated ids for presenter and viewModel. Any other id returns false,
        // telling the caller the variable was not handled.
        if (16 == variableId) {
            setPresenter((Presenter) variable);
        }
        else if (26 == variableId) {
            setViewModel((SetLocationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(Presenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // 0x4 appears in no mask in executeBindings, so a new presenter redraws nothing;
            // onItemClick uses it on the next tap.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewModel(SetLocationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every mask, so a new view model causes both observables to be re-read and
            // their listeners re-registered.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. Returning true tells the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedIndex((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelCount((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedIndex(android.databinding.ObservableInt ViewModelSelectedIndex, int fieldId) {
        // fieldId 0 is what an ObservableInt reports when its value is set; any other id is
        // ignored.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Presenter presenter = this.presenter;
        SetLocationViewModel viewModel = this.viewModel;
        boolean viewModelFailureCountPositive = false;
        boolean viewModelSelectedIndexSet;
        int actionFrameBackgroundColor;
        String actionTextText;

        // 0x1b covers every input except the presenter. When none of them is dirty, the defaults
        // below are assigned and no view is touched.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableInt viewModelSelectedIndex = null;
                if (viewModel != null) {
                    // read viewModel.selectedIndex
                    viewModelSelectedIndex = viewModel.defaultAvatar;
                }
                // Re-registering slot 0 moves the listener to the current view model's field, or
                // drops it when there is none. Changes on a replaced view model then stop
                // triggering rebinds.
                updateRegistration(0, viewModelSelectedIndex);

                // A missing view model or field counts as 0. Since 0 is not -1, the button is
                // treated as enabled.
                int viewModelSelectedIndexGet = 0;
                if (viewModelSelectedIndex != null) {
                    viewModelSelectedIndexGet = viewModelSelectedIndex.get();
                }
                // -1 means that no location is selected
                boolean viewModelSelectedIndexNone = viewModelSelectedIndexGet == -1;
                viewModelSelectedIndexSet = viewModelSelectedIndexGet != -1;
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelSelectedIndexNone) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Example: defaultAvatar at -1 gives set_location_disable_color and an unclickable
                // frame, while 0 or 3 gives faded_blue and a clickable frame.
                actionFrameBackgroundColor = ((viewModelSelectedIndexNone) ? (getColorFromResource(actionFrame, R.color.set_location_disable_color)) : (getColorFromResource(actionFrame, R.color.faded_blue)));
            }
            else {
                // These defaults are never applied, because the frame is updated only under the
                // same 0x19 mask.
                actionFrameBackgroundColor = 0;
                viewModelSelectedIndexSet = false;
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableInt viewModelFailureCount = null;
                if (viewModel != null) {
                    // read viewModel.failureCount
                    viewModelFailureCount = viewModel.selectedAvatar;
                }
                // Slot 1 follows the current view model's selectedAvatar field, just as slot 0
                // follows defaultAvatar.
                updateRegistration(1, viewModelFailureCount);

                // Only a value above 0 picks the retry text. Example: selectedAvatar at 2 gives
                // action_retry, while 0, a negative value or a null field gives action_save.
                if (((viewModelFailureCount != null) ? viewModelFailureCount.get() : 0) > 0) {
                    viewModelFailureCountPositive = true;
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelFailureCountPositive) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if (viewModelFailureCountPositive) {
                        actionTextText = this.actionText.getResources().getString(R.string.action_retry);
                }
                else {
                        actionTextText = this.actionText.getResources().getString(R.string.action_save);
                }
            }
            else {
                actionTextText = null;
            }
        }
        else {
            actionTextText = null;
            actionFrameBackgroundColor = 0;
            viewModelSelectedIndexSet = false;
        }
        // setOnClick attaches the callback and passes viewModelSelectedIndexSet as the clickable
        // flag, so with -1 the frame ignores taps.
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdapter.setBackground(this.actionFrame, Converters.convertColorToDrawable(actionFrameBackgroundColor));
            ViewBindingAdapter.setOnClick(this.actionFrame, clickCallback, viewModelSelectedIndexSet);
        }
        // The text is rewritten only when selectedAvatar, the view model or a full invalidate is
        // dirty.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.actionText, actionTextText);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        Presenter callbackPresenter1 = presenter;
        // When no presenter is set, the tap is dropped.
        boolean callbackPresenter1JavaLangObjectNull = (callbackPresenter1) != (null);
        if (callbackPresenter1JavaLangObjectNull) {
            callbackPresenter1.onClick(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
