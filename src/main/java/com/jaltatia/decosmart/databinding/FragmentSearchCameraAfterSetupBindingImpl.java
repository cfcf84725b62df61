/*
 * Binds the camera search screen to a SearchCameraAfterSetupViewModel, switching between a
 * searching state and a failed state from the view model's searchFailed observable. That
 * observable is registered as local field 0. Its changes, a new view model and the first full
 * binding all set bits covered by mask 0xd. executeBindings then recomputes visibility, the hint
 * background colour, the hint text and whether the action button is clickable. Both click
 * callbacks (retry text and action button) forward to the Presenter current at click time, so a
 * presenter change rebinds nothing.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.generated.callback.OnClickListener;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.SearchCameraAfterSetupViewModel;
import com.jaltatia.widget.loading.gradientLoading.GradientLoadingView;

public class FragmentSearchCameraAfterSetupBindingImpl extends FragmentSearchCameraAfterSetupBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider and video view are found by id at slots 9 and 10. Slots 0 to 8 are the other
        // bound views.
        sViewsWithIds.put(R.id.dividerView, 9);
        sViewsWithIds.put(R.id.searchingCameraVideo, 10);
    }
    private final RelativeLayout mboundView0;
    private final FrameLayout mboundView2;
    private final TextView mboundView7;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public FragmentSearchCameraAfterSetupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSearchCameraAfterSetupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single registration of searchFailed in executeBindings.
        super(bindingComponent, root, 1
            , (Button) bindings[8]
            , (View) bindings[9]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (com.jaltatia.widget.loading.gradientLoading.GradientLoadingView) bindings[6]
            , (VideoView) bindings[10]
            , (FrameLayout) bindings[5]
            , (TextView) bindings[1]
            );
        // Only slots 0 to 8, the views not in sViewsWithIds, have their tags cleared. The divider
        // and video view are left as they are.
        this.actionButton.setTag(null);
        this.statusImageView.setTag(null);
        this.retryTextView.setTag(null);
        this.searchingCameraLoadingView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.hintFrameLayout.setTag(null);
        this.hintTextView.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 distinguish the retry callback from the action-button callback in
        // onItemClick. Both are built before invalidateAll so the first binding can attach them.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-binding bit and is included in mask 0xd. The first pass
                // therefore registers searchFailed and sets every dependent view.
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
        // Returns false for any id other than 16 or 26.
        if (16 == variableId) {
            setPresenter((Presenter) variable);
        }
        else if (26 == variableId) {
            setViewModel((SearchCameraAfterSetupViewModel) variable);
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
            // Bit 0x2 is in no mask in executeBindings. The callbacks read mPresenter at click
            // time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewModel(SearchCameraAfterSetupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of 0xd, so a new view model re-reads and re-registers searchFailed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the searchFailed registration. Returning true asks for a rebind, and any other
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(android.databinding.ObservableBoolean ViewModelData, int fieldId) {
        // Only fieldId 0 sets the searchFailed bit. Other ids report no change.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy-and-clear under the lock keeps a change that arrives mid-pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.jaltatia.decosmart.newipc.onboarding.viewmodel.SearchCameraAfterSetupViewModel viewModel = mViewModel;
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
        ObservableBoolean viewModelData = null;
        // Starts at 0, which is View.VISIBLE, and is switched to GONE only when the search failed.
        // The searching views therefore show by default.
        int viewModelDataGetViewGONEViewVISIBLE = 0;
        boolean viewModelDataGet;
        int viewModelDataGetViewVISIBLEViewGONE;
        int hintBackgroundColor;
        java.lang.String hintText;

        // 0xd is the searchFailed bit, the view-model bit and the full-binding bit.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                viewModelData = viewModel.searchFailed;
            }
            // Moves the listener to the current view model's searchFailed, or removes it when
            // there is none.
            updateRegistration(0, viewModelData);
            if (viewModelData != null) {
                viewModelDataGet = viewModelData.get();
            }
            else {
                // A null view model or observable counts as not failed, which means the searching
                // state.
                viewModelDataGet = false;
            }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelDataGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            viewModelDataGetViewVISIBLEViewGONE = ((viewModelDataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // A failed search gives the hint frame the faded_blue colour. Otherwise it is
            // transparent.
            hintBackgroundColor = getColorFromResource(this.hintFrameLayout, (viewModelDataGet) ? (R.color.faded_blue) : (R.color.transparent));
            if (viewModelDataGet) {
                viewModelDataGetViewGONEViewVISIBLE = android.view.View.GONE;
            }
            // A failed search picks the pairing-failed hint string. Otherwise the pair hint is
            // used.
            hintText = this.hintTextView.getResources().getString((viewModelDataGet) ? (R.string.onboarding_new_ipc_pairing_failed_hint) : (R.string.onboarding_new_ipc_pair_hint));
        }
        else {
            hintText = null;
            viewModelDataGet = false;
            viewModelDataGetViewVISIBLEViewGONE = 0;
            hintBackgroundColor = 0;
        }
        // Worked case with searchFailed true: the action button and status image are VISIBLE and
        // the button is clickable. The loading view, mboundView2 and mboundView7 are GONE, and the
        // hint shows the failed text on faded_blue. With false, every visibility flips and the
        // button is not clickable.
        if ((dirtyFlags & 0xdL) != 0) {
            this.actionButton.setVisibility(viewModelDataGetViewVISIBLEViewGONE);
            // The third argument sets clickable, so the action button responds only in the failed
            // state while its listener stays attached.
            android.databinding.adapters.ViewBindingAdapter.setClickListener(this.actionButton, mCallback2, viewModelDataGet);
            this.statusImageView.setVisibility(viewModelDataGetViewVISIBLEViewGONE);
            this.searchingCameraLoadingView.setVisibility(viewModelDataGetViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(viewModelDataGetViewGONEViewVISIBLE);
            this.mboundView7.setVisibility(viewModelDataGetViewGONEViewVISIBLE);
            // The colour int is wrapped in a ColorDrawable before being set as the background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.hintFrameLayout, android.databinding.adapters.Converters.convertColorToDrawable(hintBackgroundColor));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintTextView, hintText);
        }
        // The retry listener is attached only on the full-binding pass and is never replaced.
        if ((dirtyFlags & 0x8L) != 0) {
            this.retryTextView.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onItemClick(int position, View view) {
        boolean presenterJavaLangObjectNull = false;
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;

        // Position 1 is the retry callback and position 2 the action-button callback. Both forward
        // to the current presenter's onClick, a missing presenter drops the click, and any other
        // position does nothing.
        switch(position) {
            case 1: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(view);
                }
                break;
            }
            case 2: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(view);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.data
        flag 1 (0x2L): presenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
