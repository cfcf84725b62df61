/*
 * Binds a bottom bar of two check boxes to a PlayBackControlViewModel and sends their clicks to a
 * Presenter. Four ObservableBoolean fields drive the boxes: dailyItems sets the first box's
 * checked state and timingItems its enabled state, while motionItems sets the second box's checked
 * state and vodUserId its enabled state. Setters, observable callbacks and invalidateAll only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes those bits and refreshes
 * only the views whose masks match. User toggles flow back through two inverse listeners, and
 * clicks pass through onItemClick.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.generated.callback.OnClickListener;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;

public class PlayBackBottomBarBindingImpl extends PlayBackBottomBarBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The fourth-line tab has no binding expressions but still takes slot 3, after the root at
        // 0 and the check boxes at 1 and 2, so the super constructor can receive it.
        sViewsWithIds.put(R.id.playback_bottom_bar_fourth_line_tab, 3);
    }
    /**
     * The root view comes from slot 0 of the mapped bindings and is kept only so its tag can be
     * cleared.
     */
    private final RelativeLayout rootLayout;
    // Writes the first check box's state back to viewmodel.dailyItems
    private InverseBindingListener firstCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean presenterDailyChecked = playbackBottomBarFirstCheckbox.isChecked();
            PlayBackControlViewModel viewmodel = mViewmodel;
            boolean viewmodelDailyItemsJavaLangObjectNull = false;
            ObservableBoolean viewmodelDailyItems = null;
            boolean viewmodelJavaLangObjectNull = false;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                viewmodelDailyItems = viewmodel.dailyItems;

                viewmodelDailyItemsJavaLangObjectNull = (viewmodelDailyItems) != (null);
                if (viewmodelDailyItemsJavaLangObjectNull) {
                    viewmodelDailyItems.set(presenterDailyChecked);
                }
            }
        }
    };
    // Writes the second check box's state back to viewmodel.motionItems
    private InverseBindingListener secondCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean presenterMotionChecked = playbackBottomBarSecondCheckbox.isChecked();
            PlayBackControlViewModel viewmodel = mViewmodel;
            boolean viewmodelMotionItemsJavaLangObjectNull = false;
            ObservableBoolean viewmodelMotionItems = null;
            boolean viewmodelJavaLangObjectNull = false;

            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {
                viewmodelMotionItems = viewmodel.motionItems;

                viewmodelMotionItemsJavaLangObjectNull = (viewmodelMotionItems) != (null);
                if (viewmodelMotionItemsJavaLangObjectNull) {
                    viewmodelMotionItems.set(presenterMotionChecked);
                }
            }
        }
    };
    /**
     * The constructor creates both forwarders with ids 2 and 1, and each one calls onItemClick
     * with its own id.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    /**
     * Pending-work bits: 0x1 motionItems, 0x2 timingItems, 0x4 dailyItems, 0x8 vodUserId, 0x10
     * presenter, 0x20 view model, 0x40 full refresh. Every bit starts set until the constructor's
     * invalidateAll narrows it to 0x40, and all access holds this object's monitor.
     */
    private long mDirtyFlags = -1L;

    public PlayBackBottomBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count of 4 covers the root, the two check boxes and the fourth-line tab.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlayBackBottomBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (CheckBox) bindings[1]
            , (CheckBox) bindings[2]
            , (View) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.playbackBottomBarFirstCheckbox.setTag(null);
        this.playbackBottomBarSecondCheckbox.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full pass, which installs the listeners and reads all four values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, and 0x40 is part of every mask in
                // executeBindings. That one bit makes the next pass reread every observable and
                // reinstall the click and inverse listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until a pass clears the flags, and again after any
            // setter or observable change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 16 and 17 select the presenter and the view model; any other id stores nothing and
        // returns false.
        if (16 == variableId) {
            setPresenter((Presenter) variable);
        }
        else if (17 == variableId) {
            setViewmodel((PlayBackControlViewModel) variable);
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
            // No mask in executeBindings includes bit 0x10, so the rebind leaves the views
            // untouched. The presenter is read only when a click reaches onItemClick.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(PlayBackControlViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // All four observable masks include bit 0x20, but the 0x40 listener check does not. A
            // new view model therefore rereads all four values and moves the registrations without
            // reinstalling listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 motionItems,
        // 1 timingItems, 2 dailyItems, 3 vodUserId. Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onObservableZeroChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onObservableOneChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onObservableTwoChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onObservableThreeChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onObservableZeroChanged(ObservableBoolean Observable, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableBoolean.set reports. Only that case
        // marks the bit and returns true, and returning true makes the library request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservableOneChanged(ObservableBoolean Observable, int fieldId) {
        // Same rule as above, marking 0x2 for timingItems.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservableTwoChanged(ObservableBoolean Observable, int fieldId) {
        // Same rule, marking 0x4 for dailyItems.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservableThreeChanged(ObservableBoolean Observable, int fieldId) {
        // Same rule, marking 0x8 for vodUserId.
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
            // Reading and clearing happen in one locked step. A change that arrives while the
            // views update sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Presenter presenter = mPresenter;
        PlayBackControlViewModel viewmodel = mViewmodel;
        // Each local stays null or false unless its block runs and finds a view model and field.
        // With no view model, a refreshed box ends up unchecked and disabled.
        ObservableBoolean viewmodelMotionItems = null;
        boolean viewmodelMotionItemsGet = false;
        ObservableBoolean viewmodelTimingItems = null;
        boolean viewmodelTimingItemsGet = false;
        ObservableBoolean viewmodelDailyItems = null;
        boolean viewmodelDailyItemsGet = false;
        ObservableBoolean viewmodelVodUserId = null;
        boolean viewmodelVodUserIdGet = false;

        // 0x6f is the union of the four observable masks. For example, a dailyItems change leaves
        // 0x4, so only the 0x64 read runs and only the first box's setChecked follows.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.motionItems
                    viewmodelMotionItems = viewmodel.motionItems;
                }
                // This runs even when the field is null, which drops any listener left on an
                // observable from an earlier view model.
                updateRegistration(0, viewmodelMotionItems);

                if (viewmodelMotionItems != null) {
                    viewmodelMotionItemsGet = viewmodelMotionItems.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.timingItems
                    viewmodelTimingItems = viewmodel.timingItems;
                }
                updateRegistration(1, viewmodelTimingItems);

                if (viewmodelTimingItems != null) {
                    viewmodelTimingItemsGet = viewmodelTimingItems.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.dailyItems
                    viewmodelDailyItems = viewmodel.dailyItems;
                }
                updateRegistration(2, viewmodelDailyItems);

                if (viewmodelDailyItems != null) {
                    viewmodelDailyItemsGet = viewmodelDailyItems.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.vodUserId
                    viewmodelVodUserId = viewmodel.vodUserId;
                }
                updateRegistration(3, viewmodelVodUserId);

                if (viewmodelVodUserId != null) {
                    viewmodelVodUserIdGet = viewmodelVodUserId.get();
                }
            }
        }
        // Listeners are reinstalled only on a full refresh. The checked-change listener is null,
        // so each box gets just its inverse listener.
        if ((dirtyFlags & 0x40L) != 0) {
            this.playbackBottomBarFirstCheckbox.setOnClickListener(mCallback1);
            CompoundButtonBindingAdapter.setListeners(this.playbackBottomBarFirstCheckbox, (CompoundButton.OnCheckedChangeListener)null, firstCheckListener);
            this.playbackBottomBarSecondCheckbox.setOnClickListener(mCallback2);
            CompoundButtonBindingAdapter.setListeners(this.playbackBottomBarSecondCheckbox, (CompoundButton.OnCheckedChangeListener)null, secondCheckListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The adapter's setChecked changes the box only when its state differs. So
            // firstCheckListener's write returning as a dailyItems change does not loop.
            CompoundButtonBindingAdapter.setChecked(this.playbackBottomBarFirstCheckbox, viewmodelDailyItemsGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The first box's enabled state follows timingItems, not dailyItems.
            this.playbackBottomBarFirstCheckbox.setEnabled(viewmodelTimingItemsGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.playbackBottomBarSecondCheckbox, viewmodelMotionItemsGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The second box's enabled state follows vodUserId.
            this.playbackBottomBarSecondCheckbox.setEnabled(viewmodelVodUserIdGet);
        }
    }

    @Override
    public final void onItemClick(int position, View clickedView) {
        Presenter presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;

        // Positions 1 and 2 are the ids of mCallback1 and mCallback2. Both pass the clicked view
        // to the presenter, and a click with no presenter set is ignored.
        switch(position) {
            case 1: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(clickedView);
                }
                break;
            }
            case 2: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(clickedView);
                }
                break;
            }
        }
    }
}
