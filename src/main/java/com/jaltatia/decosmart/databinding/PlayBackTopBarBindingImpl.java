/*
 * Binds a playback control view model to a top bar, supplying its title, the date index and
 * next-day icons, the visibility of the today label and clickability of the next-day button. Dirty
 * bits 0x1 to 0x8 follow four view model observables, 0x20 marks a new view model and 0x40 a full
 * rebind. executeBindings re-reads only flagged observables and updates the matching views. Clicks
 * on all five interactive views go through onItemClick, which forwards to the presenter read at
 * click time, so replacing the presenter needs no rebind.
 */
package com.jaltatia.decosmart.databinding;

import android.view.View;

import com.jaltatia.decosmart.R;

public class PlayBackTopBarBindingImpl extends PlayBackTopBarBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, all six views are found through binding tags.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback7;

    public PlayBackTopBarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 6 slots: 0 root RelativeLayout, 1 dateIndexView, 2 titleText, 3
        // backButtonView, 4 nextDayView, 5 todayText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PlayBackTopBarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, matching localFieldId cases 0 to 3 and bits 0x1 to 0x8.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.titleText.setTag(null);
        this.dateIndexView.setTag(null);
        this.backButtonView.setTag(null);
        this.nextDayView.setTag(null);
        this.todayText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 3);
        // Each OnClickListener is given this binding and a source id that onItemClick switches on:
        // 1 dateIndexView, 2 titleText, 3 backButtonView, 4 nextDayView, 5 todayText.
        mCallback6 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 5);
        // Comes after the callbacks are built, because the full-rebind pass (0x40) is what
        // attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone reaches every block and is the only bit that attaches the title, date
                // index, back and today click listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, including one set by a setter whose rebind has not run, reports
            // true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setPresenter((com.jaltatia.decosmart.newipc.base.Presenter) variable);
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
    public void setPresenter(com.jaltatia.decosmart.newipc.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x10 appears in no mask of executeBindings, so this rebind changes no view; the new
            // presenter is picked up at the next click because onItemClick reads mPresenter then.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x20 is in all four view model masks (0x61 to 0x68), so the next pass re-reads every
            // observable from the new view model and moves the registrations to it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelBooleanA((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewmodelBooleanB((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewmodelText((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewmodelBooleanC((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelBooleanA(android.databinding.ObservableBoolean ViewmodelBooleanA, int fieldId) {
        // Only field id 0, the whole-value change, marks bit 0x1; isNextDayBtnEnable then updates
        // both icon and clickability of nextDayView.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBooleanB(android.databinding.ObservableBoolean ViewmodelBooleanB, int fieldId) {
        // Bit 0x2 re-chooses the date index icon.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelText(android.databinding.ObservableField<String> ViewmodelText, int fieldId) {
        // Bit 0x4 refreshes the title text.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBooleanC(android.databinding.ObservableBoolean ViewmodelBooleanC, int fieldId) {
        // Bit 0x8 recomputes the today label visibility.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewmodelBooleanAGet = false;
        // Read once into a local even though no view here depends on it.
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
        boolean viewmodelBooleanCGet = false;
        int viewmodelBooleanCViewmodelBooleanCViewVISIBLEViewGONE = 0;
        com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel viewmodel = mViewmodel;
        boolean viewmodelBooleanBGet = false;
        java.lang.String viewmodelTextGet = null;
        android.graphics.drawable.Drawable nextDayDrawable = null;
        android.graphics.drawable.Drawable dateIndexDrawable = null;
        android.databinding.ObservableBoolean viewmodelBooleanA = null;
        android.databinding.ObservableBoolean viewmodelBooleanB = null;
        android.databinding.ObservableField<String> viewmodelText = null;
        android.databinding.ObservableBoolean viewmodelBooleanC = null;

        // 0x6f covers the four observable bits, 0x20 and 0x40 but not 0x10, so a presenter change
        // skips all reads.
        if ((dirtyFlags & 0x6fL) != 0) {
                        if ((dirtyFlags & 0x61L) != 0) {
                            if (viewmodel != null) {
                                viewmodelBooleanA = viewmodel.isNextDayBtnEnable;
                            }
                        // Points slot 0 at the current observable, or drops it when null, so a
                        // replaced view model's observable no longer marks this binding dirty.
                        updateRegistration(0, viewmodelBooleanA);

                        if (viewmodelBooleanA != null) {
                            // read viewmodel.isNextDayBtnEnable.get()
                            viewmodelBooleanAGet = viewmodelBooleanA.get();
                        }
                        if((dirtyFlags & 0x61L) != 0) {
                            if(viewmodelBooleanAGet) {
                                    dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x2000L;
                            }
                        }

                        // read viewmodel.isNextDayBtnEnable ? R.drawable.icon_nextday : R.drawable.icon_nextday_disable
                        nextDayDrawable = ((viewmodelBooleanAGet) ? (getDrawableFromResource(this.nextDayView, R.drawable.icon_nextday)) : (getDrawableFromResource(this.nextDayView, R.drawable.icon_nextday_disable)));
                }
                        if ((dirtyFlags & 0x62L) != 0) {
                            if (viewmodel != null) {
                                viewmodelBooleanB = viewmodel.isNextWeekView;
                            }
                        updateRegistration(1, viewmodelBooleanB);

                        if (viewmodelBooleanB != null) {
                            // read viewmodel.isNextWeekView.get()
                            viewmodelBooleanBGet = viewmodelBooleanB.get();
                        }
                        if((dirtyFlags & 0x62L) != 0) {
                            if(viewmodelBooleanBGet) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }

                        // read viewmodel.isNextWeekView ? R.drawable.date_index_show : R.drawable.date_index_back
                        dateIndexDrawable = ((viewmodelBooleanBGet) ? (getDrawableFromResource(this.dateIndexView, R.drawable.date_index_show)) : (getDrawableFromResource(this.dateIndexView, R.drawable.date_index_back)));
                }
                        if ((dirtyFlags & 0x64L) != 0) {
                            if (viewmodel != null) {
                                viewmodelText = viewmodel.title;
                            }
                        // With no view model the title stays null and null text is set.
                        updateRegistration(2, viewmodelText);

                        if (viewmodelText != null) {
                            // read viewmodel.title.get()
                            viewmodelTextGet = viewmodelText.get();
                        }
                }
                        if ((dirtyFlags & 0x68L) != 0) {
                            if (viewmodel != null) {
                                viewmodelBooleanC = viewmodel.isHidePlayBack;
                            }
                        updateRegistration(3, viewmodelBooleanC);

                        if (viewmodelBooleanC != null) {
                            // read viewmodel.isHidePlayBack.get()
                            viewmodelBooleanCGet = viewmodelBooleanC.get();
                        }
                        if((dirtyFlags & 0x68L) != 0) {
                            if(viewmodelBooleanCGet) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }


                        // read viewmodel.isHidePlayBack ? View.GONE : View.VISIBLE
                        viewmodelBooleanCViewmodelBooleanCViewVISIBLEViewGONE = ((viewmodelBooleanCGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        if ((dirtyFlags & 0x64L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewmodelTextGet);
        }
        // These listeners are set only on a full rebind, so setViewmodel and setPresenter never
        // re-attach them; nextDayView is handled separately below because its clickability changes
        // with state.
        if ((dirtyFlags & 0x40L) != 0) {

            this.titleText.setOnClickListener(mCallback4);
            this.dateIndexView.setOnClickListener(mCallback3);
            this.backButtonView.setOnClickListener(mCallback5);
            this.todayText.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.dateIndexView, dateIndexDrawable);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.nextDayView, nextDayDrawable);
            // ViewBindingAdapter.setOnClick sets the listener and makes the view clickable only
            // when the flag is true, so a disabled next-day button keeps its listener but ignores
            // taps.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.nextDayView, mCallback6, viewmodelBooleanAGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Only todayText's visibility follows isHidePlayBack; the other views keep their
            // layout visibility.
            this.todayText.setVisibility(viewmodelBooleanCViewmodelBooleanCViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // presenter
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;


        switch(sourceId) {
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {
                    // A null presenter means the click is dropped without error.
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                // presenter != null
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag: 0x1-0x8 viewmodel observables, 0x10 presenter, 0x20 viewmodel, 0x40 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
