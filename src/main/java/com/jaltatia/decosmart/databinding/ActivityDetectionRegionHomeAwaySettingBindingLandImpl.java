/*
 * Keeps the landscape home/away region screen in step with its view model and click listener.
 * Setters and observable callbacks only OR a bit into mDirtyFlags and request a rebind.
 * executeBindings later takes those bits and clears them under the object lock. It reads
 * deleteEnabled and addEnabled, registers on them, and pushes visibility and click listeners to
 * the views. Each view update runs only when one of the bits it depends on is set, so changes are
 * marked first and applied together in the next pass.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.detection.DetectionHomeAwaySettingsViewModel;

/**
 * Landscape binding for the home/away region screen, driven by a
 * DetectionHomeAwaySettingsViewModel. Dirty bits: 0x1 deleteEnabled, 0x2 addEnabled, 0x4 listener,
 * 0x8 view model, 0x10 full invalidation.
 */
public class ActivityDetectionRegionHomeAwaySettingBindingLandImpl extends ActivityDetectionRegionHomeAwaySettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view ids to slots 8, 9 and 10 of the 11-slot bindings array. Slots 0 to 7 are not
     * listed here, so mapBindings finds those views by their binding tags, and the constructor
     * clears those tags afterwards.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_area_container, 8);
        sViewsWithIds.put(R.id.setting_cover_iv, 9);
        sViewsWithIds.put(R.id.action_region, 10);
    }
    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public ActivityDetectionRegionHomeAwaySettingBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // Passes 11 as the slot count, one more than index 10, the highest index used in
        // sViewsWithIds and the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDetectionRegionHomeAwaySettingBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, matching the two cases handled in onFieldChange
        // and the two updateRegistration calls in executeBindings. bindings[0], cast to
        // ConstraintLayout, is the root view.
        super(bindingComponent, root, 2
            , (View) bindings[10]
            , null
            , (View) bindings[5]
            , null
            , (ImageView) bindings[4]
            , null
            , (ImageView) bindings[3]
            , null
            , (View) bindings[2]
            , (ImageView) bindings[6]
            , null
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[8]
            , null
            , (ImageView) bindings[9]
            , null
            , null
            , null
            );
        // Clears the tags on the eight views that mapBindings located by tag. setRootTag then tags
        // the root so the binding can be found from it.
        this.regionDivider.setTag(null);
        this.homeIcon.setTag(null);
        this.awayIcon.setTag(null);
        this.customDivider.setTag(null);
        this.customIcon.setTag(null);
        this.arrowIcon.setTag(null);
        this.editIcon.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Requests the first full pass; without it no view would get a visibility or a listener
        // until a setter or an observable fired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x10 is part of every mask in executeBindings (0x1b,
                // 0x19, 0x1a, 0x14), so it alone makes every update run, and any other pending bit
                // would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any leftover bit, including one set by an observable after the last pass.
            // Only executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false and change nothing. A known id given an object of the wrong
        // type fails the cast with a ClassCastException.
        boolean variableSet = true;
        // 2 and 26 are the generated ids of the listener and viewModel variables
        if (2 == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else if (26 == variableId) {
            setViewModel((DetectionHomeAwaySettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(android.view.View.OnClickListener Listener) {
        // The field is written before the dirty bit, so the rebind that the bit triggers reads the
        // new listener. Bit 0x4 only reaches mask 0x14, so a new listener re-sets the five click
        // listeners and leaves both visibilities alone.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(DetectionHomeAwaySettingsViewModel ViewModel) {
        // Bit 0x8 is in both 0x19 and 0x1a, so a new view model makes the next pass re-read
        // deleteEnabled and addEnabled and move both registrations onto its observables. With
        // null, both dividers become VISIBLE.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for deleteEnabled, 1 for
        // addEnabled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAwayEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelHomeEnabled((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, the whole-object change an ObservableBoolean reports from set;
     * other ids return false. It sets only bit 0x1, so the next pass recomputes just
     * customDivider, and returning true makes the base class request a rebind.
     */
    private boolean onChangeViewModelAwayEnabled(ObservableBoolean ViewModelAwayEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Works like the slot 0 handler but sets bit 0x2. Only masks 0x1b and 0x1a contain that bit,
     * so only regionDivider is recomputed.
     */
    private boolean onChangeViewModelHomeEnabled(ObservableBoolean ViewModelHomeEnabled, int fieldId) {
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
            // Reading and zeroing the bits inside one lock means a change arriving during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener Listener = mListener;
        ObservableBoolean ViewModelHomeEnabled = null;
        boolean ViewModelHomeEnabledGet = false;
        ObservableBoolean ViewModelAwayEnabled = null;
        boolean ViewModelAwayEnabledGet = false;
        int ViewModelAwayEnabledViewGONEViewVISIBLE = 0;
        com.jaltatia.decosmart.newipc.detection.DetectionHomeAwaySettingsViewModel ViewModel = mViewModel;
        int ViewModelHomeEnabledViewGONEViewVISIBLE = 0;

        // Example: a new view model has deleteEnabled true and addEnabled false, so the flags are
        // 0x8. Both inner blocks run, customDivider ends GONE and regionDivider VISIBLE. Because
        // 0x8 & 0x14 is 0, the click listeners are not reset.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Mask 0x19 is deleteEnabled, view model or full invalidation. Example: after only
            // setListener the flags are 0x4, and 0x4 & 0x1b is 0, so no observable is read and
            // only the listeners are set.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.deleteEnabled
                        ViewModelAwayEnabled = ViewModel.deleteEnabled;
                    }
                    // Registering on every pass moves slot 0 onto the new view model's deleteEnabled
                    // when the view model is replaced.
                    updateRegistration(0, ViewModelAwayEnabled);

                    if (ViewModelAwayEnabled != null) {
                        ViewModelAwayEnabledGet = ViewModelAwayEnabled.get();
                    }

                    if((dirtyFlags & 0x19L) != 0) {
                        // The value is inverted: deleteEnabled true hides customDivider, while false
                        // or no view model shows it.
                        if(ViewModelAwayEnabledGet) {
                                // Bits 0x20 to 0x100 are set only on the local copy and are never
                                // stored back into mDirtyFlags.
                                dirtyFlags |= 0x100L;
                                ViewModelAwayEnabledViewGONEViewVISIBLE = View.GONE;
                        } else {
                                dirtyFlags |= 0x80L;
                                ViewModelAwayEnabledViewGONEViewVISIBLE = View.VISIBLE;
                        }
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.addEnabled
                        ViewModelHomeEnabled = ViewModel.addEnabled;
                    }
                    // With no view model this registers null, which drops the slot 1 listener from
                    // the previous observable, so an old view model no longer triggers rebinds.
                    updateRegistration(1, ViewModelHomeEnabled);

                    if (ViewModelHomeEnabled != null) {
                        ViewModelHomeEnabledGet = ViewModelHomeEnabled.get();
                    }

                    if((dirtyFlags & 0x1aL) != 0) {
                        // addEnabled true hides regionDivider, while false or no view model
                        // shows it.
                        if(ViewModelHomeEnabledGet) {
                                dirtyFlags |= 0x40L;
                                ViewModelHomeEnabledViewGONEViewVISIBLE = View.GONE;
                        } else {
                                dirtyFlags |= 0x20L;
                                ViewModelHomeEnabledViewGONEViewVISIBLE = View.VISIBLE;
                        }
                    }
            }
        }
        // Uses the same mask as the block that computed the value, so a view is only written in a
        // pass that computed its visibility, never with the local's default.
        if ((dirtyFlags & 0x1aL) != 0) {

                this.regionDivider.setVisibility(ViewModelHomeEnabledViewGONEViewVISIBLE);
        }
        // Mask 0x14 is listener or full invalidation. A null listener is passed to all five views
        // as it is.
        if ((dirtyFlags & 0x14L) != 0) {

            this.homeIcon.setOnClickListener(Listener);
            this.awayIcon.setOnClickListener(Listener);
            this.customIcon.setOnClickListener(Listener);
            this.arrowIcon.setOnClickListener(Listener);
            this.editIcon.setOnClickListener(Listener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                this.customDivider.setVisibility(ViewModelAwayEnabledViewGONEViewVISIBLE);
        }
    }
}
