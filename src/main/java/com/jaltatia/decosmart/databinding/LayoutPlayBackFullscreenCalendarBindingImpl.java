/*
 * Keeps the fullscreen playback calendar views in step with a PlayBackControlViewModel and routes
 * taps to a Presenter. Setters and observable changes only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits, re-reads only the view-model fields
 * whose bits are set, and pushes them into the month view, the title, the next-day image and the
 * subtitle. Each pass also re-registers the six observables under local slots 0 to 5, so later
 * set() calls on them arrive in onFieldChange and mark their own bit. The three click callbacks
 * all go through onItemClick, which hands the tapped view to the presenter.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDataFlingListener;
import com.jaltatia.decosmart.newipc.widget.calendar.OneDayInfo;

import java.util.Calendar;
import java.util.List;

/**
 * Dirty bits, one per source: 0x1 nextDayEnabled, 0x2 dayInfo, 0x4 days, 0x8 title, 0x10
 * todayHidden, 0x20 date, 0x40 presenter, 0x80 fling listener, 0x100 click listener, 0x200 view
 * model, 0x400 full refresh. Each view-model mask in executeBindings joins one source bit with
 * 0x200 and 0x400, so replacing the view model or invalidating refreshes every view-model field.
 */
public class LayoutPlayBackFullscreenCalendarBindingImpl extends LayoutPlayBackFullscreenCalendarBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null: the layout has no included layouts and no views looked up by id, so
     * mapBindings locates all six views through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout mRoot;
    /**
     * One OnClickListener per clickable view, each carrying the source id that onItemClick
     * switches on: 1 for the left image, 2 for the right image, 3 for the subtitle.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    // 初始化标志位
    private long mDirtyFlags = -1L;

    public LayoutPlayBackFullscreenCalendarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 6 is the number of bound views, indices 0 to 5 of the array handed to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutPlayBackFullscreenCalendarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots are 0 root LinearLayout, 1 title, 2 left image, 3 right image, 4 subtitle
        // and 5 month view. The second 6 is the number of observable slots, matching the six cases
        // in onFieldChange.
        super(bindingComponent, root, 6
            , (com.jaltatia.decosmart.newipc.widget.calendar.MonthDateView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // 数组绑定
        this.calendarView.setTag(null);
        // The binding tags are cleared once the views have been found through them.
        this.titleText.setTag(null);
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.subtitleText.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // Links the root view back to this binding, so the binding can later be found from the
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        // 刷新属性绑定触发
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 刷新属性绑定触发
        synchronized (this) {
            // Assigns rather than ORs. 0x400 alone is enough because every mask tested in
            // executeBindings includes it, so the next pass rebuilds all views.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means the views are out of date, including 0x400 straight after
            // construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An id this layout does not use returns false and leaves every variable untouched.
        boolean variableSet = true;
        // 16: presenter, 47: monthDateFlingListener, 10: monthDateClickListener, 17: viewmodel
        if (16 == variableId) {
            setPresenter((Presenter) variable);
        }
        else if (47 == variableId) {
            setMonthDateFlingListener((MonthDataFlingListener) variable);
        }
        else if (10 == variableId) {
            setMonthDateClickListener((com.jaltatia.decosmart.newipc.widget.calendar.MonthDateClickListener) variable);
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
        // No branch in executeBindings tests 0x40. onItemClick reads mPresenter at click time, so
        // a new presenter takes effect on the next tap even before any rebind runs.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setMonthDateFlingListener(MonthDataFlingListener MonthDateFlingListener) {
        // Bit 0x80 together with 0x400 forms mask 0x480, which hands this listener to the month
        // view on the next pass. A null listener is passed on as is.
        this.mMonthDateFlingListener = MonthDateFlingListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Override
    public void setMonthDateClickListener(com.jaltatia.decosmart.newipc.widget.calendar.MonthDateClickListener MonthDateClickListener) {
        // Mask 0x500 (this bit or a full refresh) hands this listener to the month view on the
        // next pass.
        this.mMonthDateClickListener = MonthDateClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel Viewmodel) {
        // Bit 0x200 is in every view-model mask, so a new view model makes the next pass re-read
        // and re-register all six observables. With null, every slot is registered with null and
        // the views get defaults: null text, days, dayInfo and date, the disabled next-day icon
        // with taps off, and a visible subtitle.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 nextDayEnabled, 1 dayInfo, 2
        // days, 3 title, 4 todayHidden, 5 date. Returning true asks the base class for a rebind;
        // false drops the event.
        switch (localFieldId) {
            case 0 :
                return markStateDirty((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return markDayInfoDirty((android.databinding.ObservableField<OneDayInfo>) object, fieldId);
            case 2 :
                return markDaysDirty((android.databinding.ObservableField<List<java.lang.Integer>>) object, fieldId);
            case 3 :
                return markTitleDirty((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return markLoadingDirty((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return markDateDirty((android.databinding.ObservableField<Calendar>) object, fieldId);
        }
        return false;
    }
    private boolean markStateDirty(android.databinding.ObservableBoolean object, int fieldId) {
        // fieldId 0 is the whole-object id that ObservableBoolean and ObservableField report on
        // set(). Any other id is ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean markDayInfoDirty(android.databinding.ObservableField<OneDayInfo> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 1, dayInfo: only the setDayInfo step reads this bit.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean markDaysDirty(android.databinding.ObservableField<List<java.lang.Integer>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 2, days: only the setDays step on the month view reads this bit.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean markTitleDirty(android.databinding.ObservableField<java.lang.String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean markLoadingDirty(android.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 4 holds todayHidden, and its bit drives only the subtitle's visibility.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean markDateDirty(android.databinding.ObservableField<Calendar> object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared under the lock, so a change arriving during this pass
            // sets fresh bits and gets its own rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelTitlePText = null;
        int viewmodelStateVisibilityValue = 0;
        boolean viewmodelLoadingGet = false;
        // Fields are copied to locals once, so the whole pass works on one set of values even if a
        // setter replaces them meanwhile.
        Presenter presenter = mPresenter;
        boolean viewmodelStateGet = false;
        MonthDataFlingListener monthDateFlingListener = mMonthDateFlingListener;
        com.jaltatia.decosmart.newipc.widget.calendar.MonthDateClickListener monthDateClickListener = mMonthDateClickListener;
        List<java.lang.Integer> viewmodelDaysGet = null;
        PlayBackControlViewModel viewmodel = mViewmodel;
        Calendar viewmodelDateGet = null;
        OneDayInfo viewmodelDayInfoGet = null;
        android.databinding.ObservableBoolean viewmodelLoading = null;
        android.graphics.drawable.Drawable pageRightDrawable = null;
        android.databinding.ObservableField<OneDayInfo> viewmodelDayInfo = null;
        android.databinding.ObservableField<List<java.lang.Integer>> viewmodelDays = null;
        android.databinding.ObservableField<String> viewmodelTitleP = null;
        android.databinding.ObservableBoolean viewmodelState = null;
        android.databinding.ObservableField<Calendar> viewmodelDate = null;

        // 0x63f is the six observable bits plus 0x200 and 0x400. If none of them is set, only
        // listener or presenter bits changed and no view-model field is read.
        if ((dirtyFlags & 0x63fL) != 0) {


                // Example: after only nextDayEnabled.set(false), dirty is 0x1, and 0x1 & 0x601 is
                // nonzero. This block alone re-reads it and picks icon_nextday_disable, and the
                // later 0x601 step applies that drawable and turns taps off on the right image.
                if ((dirtyFlags & 0x601L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.nextDayEnabled
                        viewmodelLoading = viewmodel.nextDayEnabled;
                    }
                    // Registering on each pass moves the listener to whatever observable the
                    // current view model holds, so changes on an earlier view model's fields no
                    // longer reach this binding. Passing null removes the slot's listener.
                    updateRegistration(0, viewmodelLoading);
                    if (viewmodelLoading != null) {
                        // read viewmodel.nextDayEnabled.get()
                        viewmodelLoadingGet = viewmodelLoading.get();
                    }
                if((dirtyFlags & 0x601L) != 0) {
                    if(viewmodelLoadingGet) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                // The drawable depends only on nextDayEnabled. With a null view model or null
                // observable the value stays false, so the disabled icon is used.
                if(viewmodelLoadingGet) {
                    pageRightDrawable = getDrawableFromResource(this.rightImage, com.jaltatia.decosmart.R.drawable.icon_nextday);
                } else {
                    pageRightDrawable = getDrawableFromResource(this.rightImage, com.jaltatia.decosmart.R.drawable.icon_nextday_disable);
                }
            }


                if ((dirtyFlags & 0x602L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.dayInfo
                        viewmodelDayInfo = viewmodel.dayInfo;
                    }
                    updateRegistration(1, viewmodelDayInfo);
                    if (viewmodelDayInfo != null) {
                        // read viewmodel.dayInfo.get()
                        viewmodelDayInfoGet = viewmodelDayInfo.get();
                    }
                }


                if ((dirtyFlags & 0x604L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.days
                        viewmodelDays = viewmodel.days;
                    }
                    updateRegistration(2, viewmodelDays);
                    if (viewmodelDays != null) {
                        // read viewmodel.days.get()
                        viewmodelDaysGet = viewmodelDays.get();
                    }
                }


                if ((dirtyFlags & 0x608L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.title
                        viewmodelTitleP = viewmodel.title;
                    }
                    // Slot 3 tracks the title observable, so a title.set() marks bit 0x8 and only
                    // the title text is refreshed.
                    updateRegistration(3, viewmodelTitleP);
                    if (viewmodelTitleP != null) {
                        // read viewmodel.title.get()
                        viewmodelTitlePText = viewmodelTitleP.get();
                    }
                }


                if ((dirtyFlags & 0x610L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.todayHidden
                        viewmodelState = viewmodel.todayHidden;
                    }
                    updateRegistration(4, viewmodelState);
                    if (viewmodelState != null) {
                        // read viewmodel.todayHidden.get()
                        viewmodelStateGet = viewmodelState.get();
                    }
                    if((dirtyFlags & 0x610L) != 0) {
                        if(viewmodelStateGet) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                // todayHidden true sets the subtitle to GONE, which also removes its space from
                // the layout. False, or no view model, keeps it VISIBLE.
                if(viewmodelStateGet) {
                        viewmodelStateVisibilityValue = android.view.View.GONE;
                    } else {
                        viewmodelStateVisibilityValue = android.view.View.VISIBLE;
                    }
                }


                if ((dirtyFlags & 0x620L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.date
                        viewmodelDate = viewmodel.date;
                    }
                    // Slot 5 tracks date. Its bit 0x20 leads only to the setDate step.
                    updateRegistration(5, viewmodelDate);
                    if (viewmodelDate != null) {
                        // read viewmodel.date.get()
                        viewmodelDateGet = viewmodelDate.get();
                    }
                }
        }
        // The listener masks carry no view-model bit, so swapping the view model leaves the month
        // view's listeners as they were.
        if ((dirtyFlags & 0x500L) != 0) {

            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setMonthDateClickListener(this.calendarView, monthDateClickListener);
        }
        if ((dirtyFlags & 0x480L) != 0) {

            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setMonthDateFlingListener(this.calendarView, monthDateFlingListener);
        }
        // The month view receives null here whenever the view model or its days field is null.
        if ((dirtyFlags & 0x604L) != 0) {

            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setDays(this.calendarView, viewmodelDaysGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setDayInfo(this.calendarView, viewmodelDayInfoGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setDate(this.calendarView, viewmodelDateGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // A null title string is passed straight to the text adapter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewmodelTitlePText);
        }
        // The click listeners never change, so they are attached only on a full refresh (0x400),
        // which the constructor makes sure the first pass gets.
        if ((dirtyFlags & 0x400L) != 0) {

            this.leftImage.setOnClickListener(mCallback1);
            this.subtitleText.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rightImage, pageRightDrawable);
            // nextDayEnabled is passed as the clickable flag, so when it is false the right image
            // shows the disabled icon and does not react to taps.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.rightImage, mCallback2, viewmodelLoadingGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            this.subtitleText.setVisibility(viewmodelStateVisibilityValue);
        }
    }
    // callback impls
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;




        // sourceId is the id given to each callback in the constructor. All three cases send the
        // tapped view to presenter.onClick, so the presenter tells them apart by the view, and a
        // tap while no presenter is set is dropped.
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
            case 3: {
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
