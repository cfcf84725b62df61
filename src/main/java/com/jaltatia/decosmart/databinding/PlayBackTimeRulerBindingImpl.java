/*
 * Binds a playback control view model and a time-change listener onto a playback time ruler made
 * of a text label and a TimeAxisLayout. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, re-reads
 * just the view model observables whose bits are set, and pushes the values through
 * BindingAdapterUtils or TextViewBindingAdapter. Bit 0x200 forces every block to run, bit 0x80
 * re-reads all six observables after the view model is replaced, and 0x100 only re-applies the
 * listener.
 */
package com.jaltatia.decosmart.databinding;

import android.view.View;

import com.jaltatia.decosmart.R;

public class PlayBackTimeRulerBindingImpl extends PlayBackTimeRulerBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the play_back_center_caribration view id to binding slot 3, so mapBindings finds that
     * view by id instead of by a binding tag; it becomes the ImageView handed first to the
     * superclass.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.play_back_center_caribration, 3);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public PlayBackTimeRulerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 4 slots from the inflated tree: 0 is the root RelativeLayout, 1 the
        // TimeAxisLayout, 2 the ruler TextView and 3 the id-mapped ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlayBackTimeRulerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots this binding can register, matching localFieldId
        // cases 0 to 5 in onFieldChange and the bits 0x1 to 0x20.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags mapBindings used to locate these views once they are held in fields.
        this.mboundView0.setTag(null);
        this.rulerText.setTag(null);
        this.timeAxisLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs the views keep their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x200 alone is enough because every mask in
                // executeBindings includes it, and it replaces the all-ones starting value.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including one set by a setter or observable whose rebind has not
            // run yet.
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
        else if (32 == variableId) {
            setTimeChangedListener((com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout.IOnTimeChangedListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(com.jaltatia.decosmart.newipc.base.Presenter Presenter) {
        this.mPresenter = Presenter;
    }
    @Override
    public void setViewmodel(com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        // 0x80 is part of every view model mask (0x281 to 0x2a0), so the next pass re-reads all
        // six observables from the new view model and moves each registration to it; a null view
        // model yields the defaults false, 0, null and GONE.
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setTimeChangedListener(com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout.IOnTimeChangedListener TimeChangedListener) {
        this.mTimeChangedListener = TimeChangedListener;
        synchronized(this) {
            // 0x100 appears only in the 0x300 mask, so the next pass hands the listener to the
            // time axis without reading any view model field.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelBooleanA((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewmodelFloat((android.databinding.ObservableFloat) object, fieldId);
            case 2 :
                return onChangeViewmodelInt((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewmodelDateRange((android.databinding.ObservableField<android.util.Pair<java.util.ArrayList<int[]>, java.util.ArrayList<int[]>>>) object, fieldId);
            case 4 :
                return onChangeViewmodelBooleanB((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewmodelText((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelBooleanA(android.databinding.ObservableBoolean ViewmodelBooleanA, int fieldId) {
        // Only field id 0, the whole-value change these observables report, marks bit 0x1; any
        // other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelFloat(android.databinding.ObservableFloat ViewmodelFloat, int fieldId) {
        // Bit 0x2 drives the zoom ratio block, mask 0x282.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelInt(android.databinding.ObservableInt ViewmodelInt, int fieldId) {
        // Bit 0x4 drives the current time block, mask 0x284.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelDateRange(android.databinding.ObservableField<android.util.Pair<java.util.ArrayList<int[]>, java.util.ArrayList<int[]>>> ViewmodelDateRange, int fieldId) {
        // Bit 0x8 drives the date range block, mask 0x288.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelBooleanB(android.databinding.ObservableBoolean ViewmodelBooleanB, int fieldId) {
        // Bit 0x10 drives the playing state block, mask 0x290.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelText(android.databinding.ObservableField<String> ViewmodelText, int fieldId) {
        // Bit 0x20 drives both the ruler text and its visibility, mask 0x2a0.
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
            // Copy and zero under the lock: a setter or observable that fires while this pass runs
            // sets a bit in the fresh mDirtyFlags and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelTextGet = null;
        int viewmodelTextViewmodelTextViewVISIBLEViewGONE = 0;
        boolean viewmodelBooleanAGet = false;
        // The listener and view model are read once so the whole pass works from one snapshot even
        // if a setter runs meanwhile.
        com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout.IOnTimeChangedListener timeChangedListener = mTimeChangedListener;
        android.util.Pair<java.util.ArrayList<int[]>, java.util.ArrayList<int[]>> viewmodelDateRangeGet = null;
        boolean viewmodelBooleanBGet = false;
        float viewmodelFloatGet = 0;
        int viewmodelIntGet = 0;
        com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel viewmodel = mViewmodel;
        android.databinding.ObservableBoolean viewmodelBooleanA = null;
        android.databinding.ObservableFloat viewmodelFloat = null;
        android.databinding.ObservableInt viewmodelInt = null;
        android.databinding.ObservableField<String> viewmodelText = null;
        android.databinding.ObservableField<android.util.Pair<java.util.ArrayList<int[]>, java.util.ArrayList<int[]>>> viewmodelDateRange = null;
        android.databinding.ObservableBoolean viewmodelBooleanB = null;

        // 0x2bf is 0x200, 0x80 and the six observable bits; when only 0x100 is set this whole read
        // phase is skipped.
        if ((dirtyFlags & 0x2bfL) != 0) {
                        // Re-read isShowingTimeChart on its own change, on a new view model (0x80)
                        // or on a full rebind (0x200).
                        if ((dirtyFlags & 0x281L) != 0) {
                            if (viewmodel != null) {
                                viewmodelBooleanA = viewmodel.isShowingTimeChart;
                            }
                        // Called even with null: it points slot 0 at the current observable, so an
                        // observable from a replaced view model stops marking this binding dirty.
                        updateRegistration(0, viewmodelBooleanA);


                        if (viewmodelBooleanA != null) {
                            // read viewmodel.isShowingTimeChart.get()
                            viewmodelBooleanAGet = viewmodelBooleanA.get();
                        }
                }
                        if ((dirtyFlags & 0x282L) != 0) {
                            if (viewmodel != null) {
                                viewmodelFloat = viewmodel.mZoomRatio;
                            }
                        updateRegistration(1, viewmodelFloat);


                        // A null observable leaves the zoom ratio at 0.
                        if (viewmodelFloat != null) {
                            // read viewmodel.mZoomRatio.get()
                            viewmodelFloatGet = viewmodelFloat.get();
                        }
                }
                        if ((dirtyFlags & 0x284L) != 0) {
                            if (viewmodel != null) {
                                viewmodelInt = viewmodel.mCurrentTime;
                            }
                        updateRegistration(2, viewmodelInt);


                        if (viewmodelInt != null) {
                            // read viewmodel.mCurrentTime.get()
                            viewmodelIntGet = viewmodelInt.get();
                        }
                }
                        if ((dirtyFlags & 0x288L) != 0) {
                            if (viewmodel != null) {
                                viewmodelDateRange = viewmodel.dateRange;
                            }
                        // With no view model the date range stays null and that null is passed to
                        // setDateRange.
                        updateRegistration(3, viewmodelDateRange);


                        if (viewmodelDateRange != null) {
                            // read viewmodel.dateRange.get()
                            viewmodelDateRangeGet = viewmodelDateRange.get();
                        }
                }
                        if ((dirtyFlags & 0x290L) != 0) {
                            if (viewmodel != null) {
                                viewmodelBooleanB = viewmodel.isOnPlayingState;
                            }
                        updateRegistration(4, viewmodelBooleanB);


                        if (viewmodelBooleanB != null) {
                            // read viewmodel.isOnPlayingState.get()
                            viewmodelBooleanBGet = viewmodelBooleanB.get();
                        }
                }
                        if ((dirtyFlags & 0x2a0L) != 0) {
                            if (viewmodel != null) {
                                viewmodelText = viewmodel.playbackTime;
                            }
                        updateRegistration(5, viewmodelText);


                        if (viewmodelText != null) {
                            // read viewmodel.playbackTime.get()
                            viewmodelTextGet = viewmodelText.get();
                        }


                        boolean viewmodelTextViewjavaLangObjectNull = false;
                        // read viewmodel.playbackTime.get() != null
                        viewmodelTextViewjavaLangObjectNull = (viewmodelTextGet) != (null);
                    if((dirtyFlags & 0x2a0L) != 0) {
                        if(viewmodelTextViewjavaLangObjectNull) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read viewmodel.playbackTime.get() != null ? View.VISIBLE : View.GONE
                        viewmodelTextViewmodelTextViewVISIBLEViewGONE = ((viewmodelTextViewjavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }

        // Text and visibility are applied together because both come from the same 0x20 bit.
        if ((dirtyFlags & 0x2a0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.rulerText, viewmodelTextGet);
            this.rulerText.setVisibility(viewmodelTextViewmodelTextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            // Without a view model the current time passed here is 0.
            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setCurrentTime(this.timeAxisLayout, viewmodelIntGet);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setDateRange(this.timeAxisLayout, viewmodelDateRangeGet);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setShowingTimeChart(this.timeAxisLayout, viewmodelBooleanAGet);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setPlayingState(this.timeAxisLayout, viewmodelBooleanBGet);
        }
        // 0x300 is listener change or full rebind; 0x80 is absent, so replacing the view model
        // does not re-apply the listener.
        if ((dirtyFlags & 0x300L) != 0) {

            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setTimeChangedListener(this.timeAxisLayout, timeChangedListener);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            // Without a view model the zoom ratio passed here is 0.
            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setZoomRatio(this.timeAxisLayout, viewmodelFloatGet);
        }
    }
    // dirty flag: 0x1-0x20 viewmodel observables, 0x80 viewmodel, 0x100 timeChangedListener, 0x200 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
