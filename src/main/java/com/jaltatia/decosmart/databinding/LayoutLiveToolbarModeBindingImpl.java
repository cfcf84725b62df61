/*
 * Binds three mode text views (auto, day, night) and their container to a VodViewModel and a
 * Presenter. When a mode's ObservableBoolean is true, that view gets orange text and a "choose"
 * right-hand drawable; when false, it gets white text and the plain drawable. isModeLayoutVisible
 * is passed with the root to BindingAdapterUtils.setVisible. Setters and observable callbacks only
 * set bits in mDirtyFlags; executeBindings takes a snapshot of them, recomputes just the flagged
 * views, and attaches click listeners on a full rebind. Clicks go through numbered callbacks to
 * onItemClick, which hands the view to the current Presenter.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.generated.callback.OnClickListener;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel;

public class LayoutLiveToolbarModeBindingImpl extends LayoutLiveToolbarModeBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by resource id; of the four mapBindings slots, the root is
     * at 0 and the three text views are at 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout root;
    /**
     * Callback ids 1, 2 and 3 are attached to autoModeView, dayModeView and nightModeView in
     * executeBindings.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    // Each bit marks a binding that has to be refreshed on the next executeBindings()
    private long mDirtyFlags = -1L;

    public LayoutLiveToolbarModeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutLiveToolbarModeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching localFieldId 0 to 3.
        super(bindingComponent, root, 4, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.autoModeView.setTag(null);
        this.dayModeView.setTag(null);
        this.nightModeView.setTag(null);
        setRootTag(root);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        // Sets the full-rebind bit so the first pass fills all three views, the container
        // visibility and the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 appears in every mask in executeBindings, so assigning it alone is enough to
            // refresh everything.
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
        // Accepts only the presenter and view model ids; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        if (16 == variableId) {
            setPresenter((Presenter) variable);
        } else if (7 == variableId) {
            setVodViewModel((com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // No mask includes 0x10, so a new presenter leads to a pass that updates no view;
            // onItemClick reads the field directly at click time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setVodViewModel(com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel vodViewModel) {
        this.vodViewModel = vodViewModel;
        synchronized (this) {
            // 0x20 is in all four observable masks, so a new model re-reads every mode flag and
            // re-registers slots 0 to 3 on its fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    // A fieldId of 0 means the whole observable has changed
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0:
                return onVodViewModelIsAutoModeChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onVodViewModelIsDayModeChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onVodViewModelIsModeLayoutVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onVodViewModelIsNightModeChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onVodViewModelIsAutoModeChanged(android.databinding.ObservableBoolean observable, int fieldId) {
        // Only a change with field id 0 sets bit 0x1, which refreshes the color and drawable of
        // autoModeView.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onVodViewModelIsDayModeChanged(android.databinding.ObservableBoolean observable, int fieldId) {
        // Bit 0x2 refreshes only dayModeView.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onVodViewModelIsModeLayoutVisibleChanged(android.databinding.ObservableBoolean observable, int fieldId) {
        // Bit 0x4 refreshes only the container's visibility.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onVodViewModelIsNightModeChanged(android.databinding.ObservableBoolean observable, int fieldId) {
        // Bit 0x8 refreshes only nightModeView.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a change during the pass leaves a bit for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Presenter presenter = this.presenter;
        VodViewModel vodViewModel = this.vodViewModel;

        // With a null model every flag stays false, so all three views show white text with their
        // plain drawables.
        ObservableBoolean vodViewModelIsAutoMode = null;
        ObservableBoolean vodViewModelIsDayMode = null;
        ObservableBoolean vodViewModelIsModeLayoutVisible = null;
        ObservableBoolean vodViewModelIsNightMode = null;
        boolean vodViewModelIsAutoModeGet = false;
        boolean vodViewModelIsDayModeGet = false;
        boolean vodViewModelIsModeLayoutVisibleGet = false;
        boolean vodViewModelIsNightModeGet = false;
        int autoModeTextColor = 0;
        int dayModeTextColor = 0;
        int nightModeTextColor = 0;
        Drawable autoModeDrawable = null;
        Drawable dayModeDrawable = null;
        Drawable nightModeDrawable = null;

        // 0x6f is the union of the four masks below, so all model reads are skipped when only the
        // presenter changed (0x10 & 0x6f is zero).
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (vodViewModel != null) {
                    vodViewModelIsAutoMode = vodViewModel.isAutoMode;
                }
                // Keeps slot 0 on the current model's isAutoMode, so its later changes arrive as
                // localFieldId 0.
                updateRegistration(0, vodViewModelIsAutoMode);


                if (vodViewModelIsAutoMode != null) {
                    vodViewModelIsAutoModeGet = vodViewModelIsAutoMode.get();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (vodViewModelIsAutoModeGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                }


                // Worked case: isAutoMode turns true, onFieldChange sets 0x1, and 0x1 & 0x61 is
                // non-zero, so autoModeView gets common_orange and mode_auto_choose; the day and
                // night blocks are skipped because 0x1 & 0x62 and 0x1 & 0x68 are zero.
                autoModeTextColor = vodViewModelIsAutoModeGet ? getColorFromResource(autoModeView, R.color.common_orange) : getColorFromResource(autoModeView, R.color.pure_white);
                autoModeDrawable = vodViewModelIsAutoModeGet ? getDrawableFromResource(autoModeView, R.drawable.mode_auto_choose) : getDrawableFromResource(autoModeView, R.drawable.mode_auto);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (vodViewModel != null) {
                    vodViewModelIsDayMode = vodViewModel.isDayMode;
                }
                updateRegistration(1, vodViewModelIsDayMode);


                if (vodViewModelIsDayMode != null) {
                    vodViewModelIsDayModeGet = vodViewModelIsDayMode.get();
                }
                if ((dirtyFlags & 0x62L) != 0) {
                    if (vodViewModelIsDayModeGet) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                    }
                }


                // Day mode follows the same rule as auto: when selected it gets mode_day_choose
                // and common_orange.
                dayModeDrawable = vodViewModelIsDayModeGet ? getDrawableFromResource(dayModeView, R.drawable.mode_day_choose) : getDrawableFromResource(dayModeView, R.drawable.mode_day);
                dayModeTextColor = vodViewModelIsDayModeGet ? getColorFromResource(dayModeView, R.color.common_orange) : getColorFromResource(dayModeView, R.color.pure_white);
            }
            // This flag only feeds the root's visibility below; no color or drawable depends on
            // it.
            if ((dirtyFlags & 0x64L) != 0) {
                if (vodViewModel != null) {
                    vodViewModelIsModeLayoutVisible = vodViewModel.isModeLayoutVisible;
                }
                updateRegistration(2, vodViewModelIsModeLayoutVisible);


                if (vodViewModelIsModeLayoutVisible != null) {
                    vodViewModelIsModeLayoutVisibleGet = vodViewModelIsModeLayoutVisible.get();
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (vodViewModelIsModeLayoutVisibleGet) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (vodViewModel != null) {
                    vodViewModelIsNightMode = vodViewModel.isNightMode;
                }
                updateRegistration(3, vodViewModelIsNightMode);


                if (vodViewModelIsNightMode != null) {
                    vodViewModelIsNightModeGet = vodViewModelIsNightMode.get();
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (vodViewModelIsNightModeGet) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                    }
                }


                // The mode flags are separate observables, and each view reflects only its own
                // flag, so which modes appear selected depends entirely on the view model.
                nightModeTextColor = vodViewModelIsNightModeGet ? getColorFromResource(nightModeView, R.color.common_orange) : getColorFromResource(nightModeView, R.color.pure_white);
                nightModeDrawable = vodViewModelIsNightModeGet ? getDrawableFromResource(nightModeView, R.drawable.mode_night_choose) : getDrawableFromResource(nightModeView, R.drawable.mode_night);
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // Receives the root container, the visibility flag and a null third argument; with no
            // model the flag is false.
            BindingAdapterUtils.setVisible(root, vodViewModelIsModeLayoutVisibleGet, (java.lang.Boolean) null);
        }
        // Writes are guarded by the same mask that computed the value, so a skipped block never
        // writes its null or zero defaults.
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.autoModeView, autoModeDrawable);
            this.autoModeView.setTextColor(autoModeTextColor);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on a full rebind, so onItemClick gets 1 for auto, 2 for day and 3 for
            // night.
            this.autoModeView.setOnClickListener(mCallback1);
            this.dayModeView.setOnClickListener(mCallback2);
            this.nightModeView.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.dayModeView, dayModeDrawable);
            this.dayModeView.setTextColor(dayModeTextColor);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.nightModeView, nightModeDrawable);
            this.nightModeView.setTextColor(nightModeTextColor);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View v) {
        // All three cases hand the clicked view to the Presenter if one is set, so the Presenter
        // tells modes apart by the view; a null presenter or an unknown position does nothing.
        switch(position) {
            case 1: {
                com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;

                boolean presenterNotNull = false;


                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {


                    presenter.onClick(v);
                }
                break;
            }
            case 2: {
                com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;

                boolean presenterNotNull = false;


                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {


                    presenter.onClick(v);
                }
                break;
            }
            case 3: {
                com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;

                boolean presenterNotNull = false;


                presenterNotNull = (presenter) != (null);
                if (presenterNotNull) {


                    presenter.onClick(v);
                }
                break;
            }
        }
    }
}
