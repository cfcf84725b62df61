/*
 * Binds a MonthDateView inside a ScrollView to a PlayBackControlViewModel and two calendar
 * listeners. Three ObservableFields of the view model, currentTimestamp, currentSelectDate and
 * tmpSelectDate, are watched through registration slots 0 to 2. Their values go to
 * BindingAdapterUtils along with the listeners. Setters and field-change callbacks only set bits
 * in mDirtyFlags and request a rebind; executeBindings then takes the bits, rereads what they
 * cover and calls only the matching adapter methods.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDataFlingListener;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDateClickListener;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDateView;
import com.jaltatia.decosmart.newipc.widget.calendar.OneDayInfo;

import java.util.Calendar;
import java.util.List;

public class PlayBackDateSelectorBindingImpl extends PlayBackDateSelectorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There are no ids to map, so mapBindings finds both views through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ScrollView scrollView;
    /**
     * Pending-work bits: 0x1 currentTimestamp, 0x2 currentSelectDate, 0x4 tmpSelectDate, 0x8 fling
     * listener, 0x10 click listener, 0x20 view model, 0x40 full refresh. Every bit starts set
     * until the constructor's invalidateAll leaves only 0x40.
     */
    private long mDirtyFlags = -1L;

    public PlayBackDateSelectorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two view slots: the root ScrollView at 0 and the calendar view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PlayBackDateSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed up counts the observable registration slots and is separate from the 2 view
        // slots above.
        super(bindingComponent, root, 3
            , (MonthDateView) bindings[1]
            );
        this.monthDateView.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x40, so this bit alone rebinds
                // everything on the next pass.
                mDirtyFlags = 0x40L;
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
        // Ids 47, 10 and 24 select the fling listener, the click listener and the view model; any
        // other id stores nothing and returns false.
        if (47 == variableId) {
            setMonthDateFlingListener((MonthDataFlingListener) variable);
        }
        else if (10 == variableId) {
            setMonthDateClickListener((MonthDateClickListener) variable);
        }
        else if (24 == variableId) {
            setPlaybackViewModel((PlayBackControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMonthDateFlingListener(MonthDataFlingListener DateFlingListener) {
        this.mDateFlingListener = DateFlingListener;
        synchronized(this) {
            // Only the 0x48 check picks up this bit, so a new fling listener reaches the view
            // without rereading any observable.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setMonthDateClickListener(MonthDateClickListener DateClickListener) {
        this.mDateClickListener = DateClickListener;
        synchronized(this) {
            // Only the 0x50 check picks up this bit.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setPlaybackViewModel(PlayBackControlViewModel PlaybackViewModel) {
        this.mPlaybackViewModel = PlaybackViewModel;
        synchronized(this) {
            // The three observable masks include bit 0x20, but the listener masks do not. A new
            // view model rereads all three fields and moves the registrations while leaving the
            // listeners alone.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 currentTimestamp, 1 currentSelectDate, 2
        // tmpSelectDate. The casts hold because each slot only ever registers that field or null.
        switch (localFieldId) {
            case 0 :
                return onCalendarChanged((ObservableField<Calendar>) object, fieldId);
            case 1 :
                return onDayListChanged((ObservableField<List<Integer>>) object, fieldId);
            case 2 :
                return onDayInfoChanged((ObservableField<OneDayInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onCalendarChanged(ObservableField<Calendar> Observable, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports from set, and returning
        // true makes the library request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDayListChanged(ObservableField<List<Integer>> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDayInfoChanged(ObservableField<OneDayInfo> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change during this pass sets new
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MonthDataFlingListener dateFlingListener = mDateFlingListener;
        MonthDateClickListener dateClickListener = mDateClickListener;
        PlayBackControlViewModel playbackViewModel = mPlaybackViewModel;
        // Each local stays null unless its block runs and finds both a view model and a value.
        // Nulls are passed to the adapters unchanged.
        java.util.Calendar currentTimestamp = null;
        java.util.List<java.lang.Integer> currentSelectDate = null;
        ObservableField<List<Integer>> currentSelectDate1 = null;
        OneDayInfo tmpSelectDate = null;
        ObservableField<OneDayInfo> tmpSelectDate1 = null;
        ObservableField<Calendar> currentTimestamp1 = null;

        // 0x67 joins the three observable masks. For example, a tmpSelectDate change leaves 0x4,
        // so only the 0x64 read runs and only bindSelectedDay is called.
        if ((dirtyFlags & 0x67L) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {

                    if (playbackViewModel != null) {
                        // read playbackViewModel.currentTimestamp
                        currentTimestamp1 = playbackViewModel.currentTimestamp;
                    }
                // This runs even with a null field, which unregisters whatever observable the slot
                // watched before.
                updateRegistration(0, currentTimestamp1);


                if (currentTimestamp1 != null) {
                    // read playbackViewModel.currentTimestamp.get()
                    currentTimestamp = currentTimestamp1.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (playbackViewModel != null) {
                        // read playbackViewModel.currentSelectDate
                        currentSelectDate1 = playbackViewModel.currentSelectDate;
                    }
                updateRegistration(1, currentSelectDate1);


                if (currentSelectDate1 != null) {
                    // read playbackViewModel.currentSelectDate.get()
                    currentSelectDate = currentSelectDate1.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (playbackViewModel != null) {
                        // read playbackViewModel.tmpSelectDate
                        tmpSelectDate1 = playbackViewModel.tmpSelectDate;
                    }
                updateRegistration(2, tmpSelectDate1);


                if (tmpSelectDate1 != null) {
                    // read playbackViewModel.tmpSelectDate.get()
                    tmpSelectDate = tmpSelectDate1.get();
                }
            }
        }
        // Within a pass, the listeners are bound before the marked days, selected day and
        // calendar. After setMonthDateClickListener alone the flags are 0x10, so only this call
        // runs.
        if ((dirtyFlags & 0x50L) != 0) {
            BindingAdapterUtils.bindDateClickListener(this.monthDateView, dateClickListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            BindingAdapterUtils.bindDateFlingListener(this.monthDateView, dateFlingListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            BindingAdapterUtils.bindMarkedDays(this.monthDateView, currentSelectDate);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            BindingAdapterUtils.bindSelectedDay(this.monthDateView, tmpSelectDate);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            BindingAdapterUtils.bindCalendar(this.monthDateView, currentTimestamp);
        }
    }
}
