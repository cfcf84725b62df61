/*
 * Drives a two-item quality list from a multi view model: each text takes one colour when its
 * quality is selected and another otherwise, the whole row is shown or hidden through
 * BindingAdapterUtils.fadeGroup, and a tap on either text goes to the presenter. Setters and the
 * three observable callbacks only set bits in mDirtyFlags and request a rebind, and
 * executeBindings takes the bits, re-reads and re-subscribes the affected observables and updates
 * only the matching views. Bits 0x1, 0x2 and 0x4 follow qualityListVisible, quality2Selected and
 * quality1Selected, 0x8 the presenter, 0x10 the view model and 0x40 a full refresh.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.generated.callback.OnClickListener;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;

public class LayoutFullScreenQualityBindingImpl extends LayoutFullScreenQualityBinding implements OnClickListener.Listener{

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    // variables
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * mapBindings fills three slots: the root LinearLayout at 0 and the two text views at 1 and 2.
     */
    public LayoutFullScreenQualityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutFullScreenQualityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 here is the count of observable slots, ids 0 to 2, used with updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.qualityText1.setTag(null);
        this.qualityText2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Replaces the initial -1L with the full-refresh bit and schedules the first pass, which
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask that executeBindings tests, so this one bit runs
                // every block.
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
    public void setPresenter(Presenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setViewmodel(MultiLiveVideoViewModel Viewmodel) {
        this.viewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setVideoPlayViewModel(VideoPlayViewModel videoPlayViewModel) {
        this.videoPlayViewModel = videoPlayViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onObservableChanged0((ObservableBoolean) object, fieldId);
            case 1 :
                return onObservableChanged1((ObservableBoolean) object, fieldId);
            case 2 :
                return onObservableChanged2((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, the whole-object change that ObservableBoolean reports when it is
     * set; the next two handlers differ only in their bits, 0x2 and 0x4.
     */
    private boolean onObservableChanged0(ObservableBoolean OVS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservableChanged1(ObservableBoolean OVS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservableChanged2(ObservableBoolean OVS, int fieldId) {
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
        // The bits are taken and cleared under the lock, so a change that lands during this pass
        // sets new bits and gets a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Presenter presenter = this.presenter;
        // A null view model leaves every observable null and every value false for this pass.
        MultiLiveVideoViewModel viewmodel = this.viewmodel;
        ObservableBoolean viewmodelQualityListVisible = null;
        boolean viewmodelQualityListVisibleGet = false;
        ObservableBoolean viewmodelQuality2Selected = null;
        boolean viewmodelQuality2SelectedGet = false;
        int qualityText2Color = 0;
        ObservableBoolean viewmodelQuality1Selected = null;
        boolean viewmodelQuality1SelectedGet = false;
        int qualityText1Color = 0;
        // This is the union of the three inner masks 0x51, 0x52 and 0x54.
        if ((dirtyFlags & 0x57L) != 0) {

                if ((dirtyFlags & 0x51L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.qualityListVisible
                        viewmodelQualityListVisible = viewmodel.qualityListVisible;
                    }
                    // It is called with null too, which drops the old slot-0 subscription when the
                    // view model or its field is gone.
                    updateRegistration(0, viewmodelQualityListVisible);
                    if (viewmodelQualityListVisible != null) {
                        // read viewmodel.qualityListVisible.get()
                        viewmodelQualityListVisibleGet = viewmodelQualityListVisible.get();
                    }
                }
                if ((dirtyFlags & 0x52L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.quality2Selected
                        viewmodelQuality2Selected = viewmodel.quality2Selected;
                    }
                    updateRegistration(1, viewmodelQuality2Selected);
                    if (viewmodelQuality2Selected != null) {
                        // read viewmodel.quality2Selected.get()
                        viewmodelQuality2SelectedGet = viewmodelQuality2Selected.get();
                    }
                    if((dirtyFlags & 0x52L) != 0) {
                        if(viewmodelQuality2SelectedGet) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    // read viewmodel.quality2Selected.get() ? @color/common_orange : @color/pure_white
                    qualityText2Color = ((viewmodelQuality2SelectedGet) ? (getColorFromResource(qualityText2, R.color.common_orange)) : (getColorFromResource(qualityText2, R.color.pure_white)));
                }
                if ((dirtyFlags & 0x54L) != 0) {
                    if (viewmodel != null) {
                        // read viewmodel.quality1Selected
                        viewmodelQuality1Selected = viewmodel.quality1Selected;
                    }
                    updateRegistration(2, viewmodelQuality1Selected);
                    if (viewmodelQuality1Selected != null) {
                        // read viewmodel.quality1Selected.get()
                        viewmodelQuality1SelectedGet = viewmodelQuality1Selected.get();
                    }
                    if((dirtyFlags & 0x54L) != 0) {
                        if(viewmodelQuality1SelectedGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // read viewmodel.quality1Selected.get() ? @color/common_orange : @color/pure_white
                    qualityText1Color = ((viewmodelQuality1SelectedGet) ? (getColorFromResource(qualityText1, R.color.common_orange)) : (getColorFromResource(qualityText1, R.color.pure_white)));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x51L) != 0) {
            // Shows or hides the whole row from qualityListVisible rather than a single text, with
            // the third argument passed as null.
            BindingAdapterUtils.fadeGroup(this.rootLayout, viewmodelQualityListVisibleGet, (Boolean) null);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            this.qualityText1.setTextColor(qualityText1Color);
        }
        // Listeners are attached only on a full refresh, such as the one the constructor
        // schedules.
        if ((dirtyFlags & 0x40L) != 0) {
            this.qualityText1.setOnClickListener(mCallback1);
            this.qualityText2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            this.qualityText2.setTextColor(qualityText2Color);
        }
    }

    @Override
    public final void onItemClick(int id, View view) {
        switch(id) {
            case 1: {
                // localize variables for thread safety
                Presenter presenter = this.presenter;
                if (presenter != null) {
                    presenter.onClick(view);
                }
                break;
            }
            case 2: {
                Presenter presenter = this.presenter;
                if (presenter != null) {
                    presenter.onClick(view);
                }
                break;
            }
            default:
                break;
        }
    }
}
