/*
 * Keeps three mode text views (auto, day, night) in step with a MultiLiveVideoViewModel and sends
 * their clicks to a Presenter. Setters and observable changes OR bits into mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits and updates only the views whose
 * mask overlaps them. Each of the four ObservableBoolean fields of the view model is registered
 * under a local slot from 0 to 3, so onFieldChange maps a change back to one bit. The three click
 * callbacks, numbered 1 to 3, all end in onItemClick, which forwards to the presenter held at that
 * moment.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.generated.callback.OnClickListener;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;

public class LayoutDayNightModeBindingImpl extends LayoutDayNightModeBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so mapBindings looks for no included layouts and no views found only by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback8;
    // bit set of the parts that still have to be rebound
    private long mDirtyFlags = -1L;

    public LayoutDayNightModeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 4 views: index 0 is the root LinearLayout and 1 to 3 are the auto,
        // day and night texts, in the order the superclass constructor takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutDayNightModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed to super is the number of observable slots, matching local ids 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.autoModeText.setTag(null);
        this.dayModeText.setTag(null);
        this.nightModeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 2);
        mCallback10 = new OnClickListener(this, 3);
        mCallback8 = new OnClickListener(this, 1);
        // Sets 0x80 so the first pass binds every section and also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 is in every section mask (0xa1, 0xa2, 0xa4, 0xa8)
                // and in the listener test, so it alone forces a full rebind and earlier bits add
                // nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x10 from setPresenter, even though no section in
            // executeBindings tests that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids 16, 17 and 58 route to the presenter, view model and video play view model setters.
        // Any other id returns false, which tells the caller this layout has no such variable. An
        // object of the wrong type fails at the cast.
        boolean variableSet = true;
        if (16 == variableId) {
            setPresenter((Presenter) variable);
        }
        else if (17 == variableId) {
            setViewmodel((MultiLiveVideoViewModel) variable);
        }
        else if (58 == variableId) {
            setVideoPlayViewModel((VideoPlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Listeners on this binding hear of the change first; requestRebind then schedules
        // executeBindings instead of running it inline.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setViewmodel(MultiLiveVideoViewModel viewmodel) {
        this.viewmodel = viewmodel;
        synchronized(this) {
            // 0x20 is in all four section masks, so a new view model rebinds the visibility and
            // the colors and drawables of all three texts.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setVideoPlayViewModel(VideoPlayViewModel videoPlayViewModel) {
        // Only stores the field: it raises no dirty bit and schedules no rebind, and
        // executeBindings never reads it.
        this.videoPlayViewModel = videoPlayViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids are the slots passed to updateRegistration in executeBindings. The boolean
        // result tells the library whether a rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onModeVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onAutoSelectedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onNightSelectedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onDaySelectedChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onModeVisibleChanged(android.databinding.ObservableBoolean ModeVisible, int fieldId) {
        // Only fieldId 0 raises the bit; any other id returns false and leaves the flags as they
        // were. The three handlers below follow the same rule for bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onAutoSelectedChanged(android.databinding.ObservableBoolean AutoSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onNightSelectedChanged(android.databinding.ObservableBoolean NightSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onDaySelectedChanged(android.databinding.ObservableBoolean DaySelected, int fieldId) {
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
            // Reading and clearing under one lock means a change that arrives during this pass
            // sets fresh bits and brings another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Presenter presenter = this.presenter;
        MultiLiveVideoViewModel viewmodel = this.viewmodel;
        // These defaults stand when the view model or an observable is null: false gives pure
        // white text, the unchosen drawables, and a fadeGroup call with false.
        boolean viewmodelModeVisibleGet = false;
        int autoModeTextColor = 0;
        Drawable autoModeTextDrawable = null;
        int nightModeTextColor = 0;
        Drawable nightModeTextDrawable = null;
        int dayModeTextColor = 0;
        Drawable dayModeTextDrawable = null;

        // 0xaf is the union of the four section masks, each of which is 0x80 | 0x20 | one
        // observable bit. For example, if autoSelected toggles, only 0x2 is set: 0x2 & 0xa1 is 0,
        // so visibility is skipped, while 0x2 & 0xa2 is 0x2, so only the auto text is recomputed.
        if ((dirtyFlags & 0xafL) != 0) {
                if ((dirtyFlags & 0xa1L) != 0) {
                        ObservableBoolean viewmodelModeVisible = null;
                        if (viewmodel != null) {
                            // read viewmodel.modeVisible
                            viewmodelModeVisible = viewmodel.modeVisible;
                        }
                        // Attaches a listener to the current observable under slot 0 and drops any
                        // earlier one. A later toggle then reaches onFieldChange(0, ...), and an
                        // observable from a replaced view model stops raising bits. Passing null
                        // just clears the slot.
                        updateRegistration(0, viewmodelModeVisible);

                        if (viewmodelModeVisible != null) {
                            // read viewmodel.modeVisible.get()
                            viewmodelModeVisibleGet = viewmodelModeVisible.get();
                        }
                        // Bits from 0x100 upward are ORed only into the local copy, after
                        // mDirtyFlags was cleared, so they never reach the field.
                        if((dirtyFlags & 0xa1L) != 0) {
                            if(viewmodelModeVisibleGet) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                }
                if ((dirtyFlags & 0xa2L) != 0) {
                        ObservableBoolean viewmodelAutoSelected = null;
                        boolean viewmodelAutoSelectedGet = false;
                        if (viewmodel != null) {
                            // read viewmodel.autoSelected
                            viewmodelAutoSelected = viewmodel.autoSelected;
                        }
                        updateRegistration(1, viewmodelAutoSelected);

                        if (viewmodelAutoSelected != null) {
                            // read viewmodel.autoSelected.get()
                            viewmodelAutoSelectedGet = viewmodelAutoSelected.get();
                        }
                        if((dirtyFlags & 0xa2L) != 0) {
                            if(viewmodelAutoSelectedGet) {
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x10000L;
                            }
                        }

                        // read viewmodel.autoSelected.get() ? @color/common_orange : @color/pure_white
                        autoModeTextColor = ((viewmodelAutoSelectedGet) ? (getColorFromResource(autoModeText, R.color.common_orange)) : (getColorFromResource(autoModeText, R.color.pure_white)));
                        // read viewmodel.autoSelected.get() ? @drawable/mode_auto_choose : @drawable/mode_auto
                        autoModeTextDrawable = ((viewmodelAutoSelectedGet) ? (getDrawableFromResource(autoModeText, R.drawable.mode_auto_choose)) : (getDrawableFromResource(autoModeText, R.drawable.mode_auto)));
                }
                if ((dirtyFlags & 0xa4L) != 0) {
                        ObservableBoolean viewmodelNightSelected = null;
                        boolean viewmodelNightSelectedGet = false;
                        if (viewmodel != null) {
                            // read viewmodel.nightSelected
                            viewmodelNightSelected = viewmodel.nightSelected;
                        }
                        updateRegistration(2, viewmodelNightSelected);

                        if (viewmodelNightSelected != null) {
                            // read viewmodel.nightSelected.get()
                            viewmodelNightSelectedGet = viewmodelNightSelected.get();
                        }
                        if((dirtyFlags & 0xa4L) != 0) {
                            if(viewmodelNightSelectedGet) {
                                    dirtyFlags |= 0x8000L;
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                                    dirtyFlags |= 0x40000L;
                            }
                        }

                        // read viewmodel.nightSelected.get() ? @color/common_orange : @color/pure_white
                        nightModeTextColor = ((viewmodelNightSelectedGet) ? (getColorFromResource(nightModeText, R.color.common_orange)) : (getColorFromResource(nightModeText, R.color.pure_white)));
                        // read viewmodel.nightSelected.get() ? @drawable/mode_night_choose : @drawable/mode_night
                        nightModeTextDrawable = ((viewmodelNightSelectedGet) ? (getDrawableFromResource(nightModeText, R.drawable.mode_night_choose)) : (getDrawableFromResource(nightModeText, R.drawable.mode_night)));
                }
                if ((dirtyFlags & 0xa8L) != 0) {
                        ObservableBoolean viewmodelDaySelected = null;
                        boolean viewmodelDaySelectedGet = false;
                        if (viewmodel != null) {
                            // read viewmodel.daySelected
                            viewmodelDaySelected = viewmodel.daySelected;
                        }
                        updateRegistration(3, viewmodelDaySelected);

                        if (viewmodelDaySelected != null) {
                            // read viewmodel.daySelected.get()
                            viewmodelDaySelectedGet = viewmodelDaySelected.get();
                        }
                        if((dirtyFlags & 0xa8L) != 0) {
                            if(viewmodelDaySelectedGet) {
                                    dirtyFlags |= 0x2000L;
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x100000L;
                            }
                        }

                        // read viewmodel.daySelected.get() ? @color/common_orange : @color/pure_white
                        dayModeTextColor = ((viewmodelDaySelectedGet) ? (getColorFromResource(dayModeText, R.color.common_orange)) : (getColorFromResource(dayModeText, R.color.pure_white)));
                        // read viewmodel.daySelected.get() ? @drawable/mode_day_choose : @drawable/mode_day
                        dayModeTextDrawable = ((viewmodelDaySelectedGet) ? (getDrawableFromResource(dayModeText, R.drawable.mode_day_choose)) : (getDrawableFromResource(dayModeText, R.drawable.mode_day)));
                }
        }
        // The apply phase repeats each mask test, so a view is touched only when its inputs
        // changed. The defaults computed above for skipped sections are never applied.
        if ((dirtyFlags & 0xa1L) != 0) {
            BindingAdapterUtils.fadeGroup(this.rootLayout, viewmodelModeVisibleGet, (Boolean) null);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            // Puts the chosen or unchosen drawable at the right of the text; the color follows the
            // same selected flag, so icon and text change together.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.autoModeText, autoModeTextDrawable);
            this.autoModeText.setTextColor(autoModeTextColor);
        }
        // Listeners are set only on a full invalidation. Because onItemClick reads presenter at
        // click time, a new presenter takes effect without attaching them again.
        if ((dirtyFlags & 0x80L) != 0) {
            this.autoModeText.setOnClickListener(mCallback8);
            this.dayModeText.setOnClickListener(mCallback9);
            this.nightModeText.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0xa8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.dayModeText, dayModeTextDrawable);
            this.dayModeText.setTextColor(dayModeTextColor);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.nightModeText, nightModeTextDrawable);
            this.nightModeText.setTextColor(nightModeTextColor);
        }
    }
    // Listener Stub Implementations
    public final void onItemClick(int sourceId , android.view.View view) {
        // Source 1 is the auto text, 2 the day text and 3 the night text. All three cases do the
        // same thing and pass the clicked view to presenter.onClick, so the presenter tells the
        // options apart by view. With no presenter set, the click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                Presenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                // Checks the local copy, so a setPresenter(null) running in between cannot clear
                // the reference after the check and before the call.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(view);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                Presenter presenter = this.presenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(view);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                Presenter presenter = this.presenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(view);
                }
                break;
            }
            // Any other source id does nothing.
            default:
                break;
        }
    }
}
