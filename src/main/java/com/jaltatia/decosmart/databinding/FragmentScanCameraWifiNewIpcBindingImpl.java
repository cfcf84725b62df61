/*
 * Binds the camera Wi-Fi scan screen to a ScanCameraWifiViewModel and a Presenter. The view
 * model's scanning, wifiResults and loading observables are registered as local fields 0, 1 and 2,
 * and a change to any of them sets its dirty bit through onFieldChange. Setting a new view model
 * sets bit 0x10, which is part of all three masks. executeBindings recomputes only the affected
 * parts: scanning swaps the list views against mboundView3, loading shows or hides the loading
 * view, and wifiResults goes to BindingAdapterUtils.bindSsidList. Scan button clicks go to
 * whichever Presenter is current at click time.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.ObservableList;
import android.net.wifi.ScanResult;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.generated.callback.OnClickListener;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.ScanCameraWifiViewModel;
import com.jaltatia.widget.loading.LoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class FragmentScanCameraWifiNewIpcBindingImpl extends FragmentScanCameraWifiNewIpcBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The pull-to-refresh frame and search image are found by id at slots 7 and 8. Slots 0 to
        // 6 are the other bound views.
        sViewsWithIds.put(R.id.wifi_ptr_frame, 7);
        sViewsWithIds.put(R.id.search_iv, 8);
    }
    private final RelativeLayout mboundView0;
    private final RelativeLayout mboundView3;
    private final TextView mboundView1;
    private final View mboundView2;
    private final android.view.View.OnClickListener mCallback1;

    public FragmentScanCameraWifiNewIpcBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentScanCameraWifiNewIpcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable fields watched, matching the three updateRegistration
        // slots used in executeBindings.
        super(bindingComponent, root, 3
            , (TextView) bindings[5]
            , (LoadingView) bindings[6]
            , (ImageView) bindings[8]
            , (RecyclerView) bindings[4]
            , (PtrFrameLayout) bindings[7]
            );
        // Only slots 0 to 6, the views not in sViewsWithIds, have their tags cleared.
        this.scanBtn.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.wifiRecyclerView.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so the listener exists when the first binding attaches it to
        // scanBtn.
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-binding bit and is included in every mask below. The first pass
                // therefore registers all three observables and sets every view.
                mDirtyFlags = 0x20L;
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
            setViewModel((ScanCameraWifiViewModel) variable);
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
            // Bit 0x8 is in no mask in executeBindings. The click callback reads mPresenter
            // directly, so a new presenter needs no rebinding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ScanCameraWifiViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of masks 0x31, 0x32 and 0x34, so a new view model re-reads and
            // re-registers all three observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is scanning, 1 is wifiResults
        // and 2 is loading. Returning true asks for a rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScanning((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelWifiResults((ObservableList<ScanResult>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScanning(ObservableBoolean ViewModelScanning, int fieldId) {
        // Only fieldId 0 sets the scanning bit. Any other id is reported as no change.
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
    private boolean onChangeViewModelWifiResults(ObservableList<ScanResult> ViewModelWifiResults, int fieldId) {
        // Same rule as for scanning: fieldId 0 sets bit 0x2, so only the list binding reruns.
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
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        // fieldId 0 sets bit 0x4, which reruns only the loading view update.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy-and-clear under the lock means a change arriving during this pass sets bits for
            // the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        Presenter presenter = mPresenter;
        ScanCameraWifiViewModel viewModel = mViewModel;
        int viewModelScanningViewGONEViewVISIBLE;
        int viewModelScanningViewVISIBLEViewGONE;
        ObservableList<ScanResult> viewModelWifiResults;
        int viewModelLoadingViewVISIBLEViewGONE;

        // 0x37 covers the three observable bits, the view-model bit and the full-binding bit. A
        // presenter-only change (0x8) skips this block, and no later mask includes 0x8, so it
        // touches no view.
        if ((dirtyFlags & 0x37L) != 0) {
            // Example: after only scanning changes, the flags are 0x1. This block and the
            // visibility updates run, while the wifiResults and loading blocks are skipped.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableBoolean viewModelScanning = null;
                if (viewModel != null) {
                    viewModelScanning = viewModel.scanning;
                }
                // Re-registering moves the listener to the current scanning observable, or drops
                // it when the view model or its field is null.
                updateRegistration(0, viewModelScanning);
                boolean viewModelScanningGet = false;
                // A null view model or field counts as not scanning.
                if (viewModelScanning != null) {
                    viewModelScanningGet = viewModelScanning.get();
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelScanningGet) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }
                // scanning true gives GONE here and VISIBLE on the next line. False gives the
                // reverse, so the two groups are always set to opposite states.
                viewModelScanningViewGONEViewVISIBLE = ((viewModelScanningGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                viewModelScanningViewVISIBLEViewGONE = ((viewModelScanningGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            else {
                viewModelScanningViewGONEViewVISIBLE = 0;
                viewModelScanningViewVISIBLEViewGONE = 0;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelWifiResults = viewModel.wifiResults;
                }
                else {
                    viewModelWifiResults = null;
                }
                // Registering the list routes its change notifications to onFieldChange as slot 1.
                updateRegistration(1, viewModelWifiResults);
            }
            else {
                // Left null when the list is not dirty. In that case bindSsidList is not called,
                // because the 0x32 check below fails.
                viewModelWifiResults = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableBoolean viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                }
                updateRegistration(2, viewModelLoading);
                boolean viewModelLoadingGet = false;
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                }
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelLoadingGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Loading true shows the loading view. False, or a null view model or field, hides
                // it.
                viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            else {
                viewModelLoadingViewVISIBLEViewGONE = 0;
            }
        }
        else {
            viewModelScanningViewGONEViewVISIBLE = 0;
            viewModelScanningViewVISIBLEViewGONE = 0;
            viewModelWifiResults = null;
            viewModelLoadingViewVISIBLEViewGONE = 0;
        }
        // The scan button listener is attached only on the full-binding pass and is not replaced
        // afterwards.
        if ((dirtyFlags & 0x20L) != 0) {
            this.scanBtn.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.loadingView.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        // With scanning true, mboundView1, mboundView2 and the list are GONE and mboundView3 is
        // VISIBLE. With scanning false it is the reverse.
        if ((dirtyFlags & 0x31L) != 0) {
            this.mboundView1.setVisibility(viewModelScanningViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(viewModelScanningViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(viewModelScanningViewVISIBLEViewGONE);
            this.wifiRecyclerView.setVisibility(viewModelScanningViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // bindSsidList is called with null when the view model or its list is null.
            BindingAdapterUtils.bindSsidList(this.wifiRecyclerView, viewModelWifiResults);
        }
    }
    @Override
    public final void onItemClick(int position, View view) {
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            presenter.onClick(view);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.scanning
        flag 1 (0x2L): viewModel.wifiResults
        flag 2 (0x4L): viewModel.loading
        flag 3 (0x8L): presenter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
