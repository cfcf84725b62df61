/*
 * Binds the camera-search layout to a SearchingCameraViewModel and a Presenter. Setters and
 * observable changes set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits, then reads viewModel.wifiConnecting. From that value it shows either the
 * action button and icon on a faded-blue status frame, or the text at mboundView3 on a transparent
 * one. Button clicks pass through mCallback1 to onItemClick, which forwards them to the presenter
 * held at click time.
 */
package com.jaltatia.decosmart.databinding;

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
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.SearchingCameraViewModel;

public class FragmentSearchingCameraNewIpcBindingImpl extends FragmentSearchingCameraNewIpcBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slots in the bindings array (5 to
     * 7); slots 0 to 4 are the root and the bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tipsTextView, 5);
        sViewsWithIds.put(R.id.dividerView, 6);
        sViewsWithIds.put(R.id.searchingCameraVideo, 7);
    }
    /**
     * Bit meanings: 0x1 wifiConnecting changed, 0x2 presenter set, 0x4 view model set, 0x8 full
     * invalidate; starting at -1 sets every bit, so nothing is skipped before the first pass.
     */
    private long mDirtyFlags = -1L;
    // views
    private final RelativeLayout mboundView0;
    private final TextView mboundView3;
    // click callback of the action button
    private final View.OnClickListener mCallback1;

    public FragmentSearchingCameraNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSearchingCameraNewIpcBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Button) bindings[4]
                , (ImageView) bindings[1]
                , (View) bindings[6]
                , (VideoView) bindings[7]
                , (FrameLayout) bindings[2]
                , (TextView) bindings[5]
                );
        // Clears the tags that mapBindings used to find these views.
        this.actionButton.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.statusLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        // Sets only the full-invalidate bit, so the first executeBindings attaches the click
        // listener and computes every visibility and the background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 16 selects the presenter and 26 the view model; any other id changes nothing and returns
        // false, so the caller can tell the variable does not belong to this layout.
        if (16 == variableId) {
            setPresenter((Presenter) variable);
        }
        else if (26 == variableId) {
            setViewModel((SearchingCameraViewModel) variable);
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
            // Bit 0x2 lies outside every mask tested in executeBindings, so a new presenter
            // changes no view; onItemClick reads mPresenter when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewModel(SearchingCameraViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside mask 0xd, so a new view model re-registers wifiConnecting and
            // recomputes all three outputs.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWifiConnecting((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelWifiConnecting(ObservableBoolean ViewModelWifiConnecting, int fieldId) {
        // Only field id 0 marks bit 0x1; a true result asks the base class to schedule a rebind,
        // while false ignores the notice.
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
            // Copying and zeroing the flags under the lock means a change that arrives while views
            // update sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // presenter
        Presenter presenter = mPresenter;
        // viewModel.wifiConnecting
        ObservableBoolean viewModelWifiConnecting = null;
        // viewModel
        SearchingCameraViewModel viewModel = mViewModel;
        // viewModel.wifiConnecting.get()
        boolean viewModelWifiConnected = false;
        int actionVisibility = 0;
        int textVisibility = 0;
        int statusBackgroundColor = 0;

        // Mask 0xd is 0x1|0x4|0x8: the observable changed, a new view model was set, or a full
        // invalidate happened.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    viewModelWifiConnecting = viewModel.wifiConnecting;
                }
                // Moves the slot-0 listener onto the current view model's observable, or drops it
                // when the view model is null, so later wifiConnecting changes reach
                // onFieldChange.
                updateRegistration(0, viewModelWifiConnecting);


                if (viewModelWifiConnecting != null) {
                    viewModelWifiConnected = viewModelWifiConnecting.get();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelWifiConnected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // connected ? View.VISIBLE : View.GONE
                actionVisibility = ((viewModelWifiConnected) ? (View.VISIBLE) : (View.GONE));
                // connected ? View.GONE : View.VISIBLE
                textVisibility = ((viewModelWifiConnected) ? (View.GONE) : (View.VISIBLE));
                // connected ? @color/faded_blue : @color/transparent
                statusBackgroundColor = ((viewModelWifiConnected) ? (getColorFromResource(statusLayout, R.color.faded_blue)) : (getColorFromResource(statusLayout, R.color.transparent)));
        }
        // Only a full invalidate attaches the listener; mCallback1 never changes, so setting it
        // once is enough.
        if ((dirtyFlags & 0x8L) != 0) {
            this.actionButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.actionButton.setVisibility(actionVisibility);
            this.iconImage.setVisibility(actionVisibility);
            this.mboundView3.setVisibility(textVisibility);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.statusLayout, android.databinding.adapters.Converters.convertColorToDrawable(statusBackgroundColor));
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
