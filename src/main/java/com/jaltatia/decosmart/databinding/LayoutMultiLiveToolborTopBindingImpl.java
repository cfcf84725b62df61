/*
 * Binds a toolbar of two text views to three variables: a presenter, a video play view model and a
 * multi-live view model. Setting a variable, or a change in one of the six observables those view
 * models expose, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes the
 * bits and reads only the observables those bits cover. It re-registers them so later changes
 * arrive through onFieldChange, and writes text, color, right drawable, clickability and enabled
 * state to the views. Clicks on both views reach the presenter through onItemClick, which reads
 * the presenter when the click happens instead of binding it.
 */
package com.jaltatia.decosmart.databinding;

import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;

/**
 * Acts as the callback target for both click listeners built in the constructor, which report back
 * through onItemClick with their source id.
 */
public class LayoutMultiLiveToolborTopBindingImpl extends LayoutMultiLiveToolborTopBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included, so mapBindings gets null here.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Only live_tag is looked up by id, into slot 3; mapBindings fills the other slots from
        // the views' tags.
        sViewsWithIds.put(R.id.live_tag, 3);
    }

    /**
     * Bits 0x1 to 0x20 are the observables in registration slot order (autoHighlight,
     * isHighQuality, qualityHighlight, isAutoMode, isPhotoCaptureEnabled, topIcon); 0x40 is the
     * presenter, 0x80 playVM, 0x100 multiVM and 0x200 a full rebind. Bits from 0x400 up are only
     * set on the local copy inside executeBindings. It starts at -1 with every bit set and is read
     * and written only under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Source id 1; attached to secondTopView together with that view's clickable state.
     */
    private final android.view.View.OnClickListener clickListener1;
    /**
     * Source id 2; attached to thirdTopView on every full rebind.
     */
    private final android.view.View.OnClickListener clickListener2;

    public LayoutMultiLiveToolborTopBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the number of view slots, indices 0 to 3, with the root layout in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutMultiLiveToolborTopBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // 6 is the number of observable slots (0 to 5) that executeBindings registers and
        // onFieldChange dispatches on.
        super(bindingComponent, root_, 6
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.rootLayout.setTag(null);
        this.secondTopView.setTag(null);
        this.thirdTopView.setTag(null);
        setRootTag(root_);
        // listeners
        clickListener1 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        clickListener2 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 2);
        // Runs last so the first pass has every view and listener in place and every binding block
        // executes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which is enough because 0x200 is part of every mask tested
            // in executeBindings, so all blocks run anyway.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any pending bit, including the presenter's 0x40, which no binding block
            // reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids leave this false so the caller can tell the variable does not belong to this
        // layout.
        boolean variableSet = true;
        if (16 == variableId) {
            setPresenter((com.jaltatia.decosmart.newipc.base.Presenter) variable);
        }
        else if (46 == variableId) {
            setPlayVM((com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel) variable);
        }
        else if (57 == variableId) {
            setMultiVM((com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(Presenter Presenter) {
        // 0x40 appears in no mask in executeBindings; onItemClick reads this field directly, so a
        // new presenter takes effect on the next click.
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setPlayVM(VideoPlayViewModel PlayVM) {
        // 0x80 reruns only the enabled-state block, mask 0x290.
        this.playVM = PlayVM;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setMultiVM(MultiLiveVideoViewModel MultiVM) {
        // 0x100 is in every multiVM mask, so a new view model rereads and re-registers all five of
        // its observables.
        this.multiVM = MultiVM;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; returning true
        // makes the base class schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onHighlightChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onQualityChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onColorChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onAutoModeChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onEnabledChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onDrawableChanged((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onHighlightChanged(android.databinding.ObservableBoolean Highlight, int fieldId) {
        // Field id 0 is what a plain ObservableBoolean or ObservableField reports when its value
        // is set; any other id is ignored, and the other handlers follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onQualityChanged(android.databinding.ObservableBoolean Quality, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onColorChanged(android.databinding.ObservableBoolean Color, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onAutoModeChanged(android.databinding.ObservableBoolean AutoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(android.databinding.ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onDrawableChanged(android.databinding.ObservableField<android.graphics.drawable.Drawable> Drawable, int fieldId) {
        // Bit 0x20 reruns both the right drawable (0x320) and the clickability check (0x328).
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
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean highlightedMulti3 = false;
        java.lang.String qualityText = null;
        int secondTopViewTextColor = 0;
        java.lang.String autoModeText = null;
        boolean highlightedMulti1 = false;
        android.databinding.ObservableBoolean playVMIsPhotoCaptureEnabled = null;
        int thirdTopViewTextColor = 0;
        android.graphics.drawable.Drawable multiVMTopIcon = null;
        boolean enabledPlayVMIsPhotoCaptureEnabled = false;
        com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;
        boolean qualityMulti2 = false;
        android.databinding.ObservableBoolean multiVMHighlight3 = null;
        com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel playVM = this.playVM;
        com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel multiVM = this.multiVM;
        android.databinding.ObservableBoolean multiVMHighlight1 = null;
        android.databinding.ObservableBoolean multiVMQuality2 = null;
        android.databinding.ObservableBoolean multiVMAutoMode1 = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> multiVMTopIcon3 = null;
        boolean autoMode1 = false;
        boolean topIconNotNull = false;
        boolean secondTopViewClickable = false;

        // 0x290 is a full rebind, a new playVM or a change of isPhotoCaptureEnabled.
        if ((dirtyFlags & 0x290L) != 0) {


                if (playVM != null) {
                    // read playVM.isPhotoCaptureEnabled
                    playVMIsPhotoCaptureEnabled = playVM.isPhotoCaptureEnabled;
                }
                // Registering with null when playVM is absent drops the listener on any earlier
                // view model's observable.
                updateRegistration(4, playVMIsPhotoCaptureEnabled);


                if (playVMIsPhotoCaptureEnabled != null) {
                    // read playVM.isPhotoCaptureEnabled.get()
                    enabledPlayVMIsPhotoCaptureEnabled = playVMIsPhotoCaptureEnabled.get();
                }


                // read !playVM.isPhotoCaptureEnabled.get()
                enabledPlayVMIsPhotoCaptureEnabled = !enabledPlayVMIsPhotoCaptureEnabled;
        }
        // 0x32f covers a full rebind, a new multiVM and each of its five observables.
        if ((dirtyFlags & 0x32fL) != 0) {

            if (((dirtyFlags & 0x301L) != 0)) {
                if (multiVM != null) {
                    // read multiVM.autoHighlight
                    multiVMHighlight3 = multiVM.autoHighlight;
                }
                updateRegistration(0, multiVMHighlight3);

                if (multiVMHighlight3 != null) {
                    // read multiVM.autoHighlight.get()
                    highlightedMulti3 = multiVMHighlight3.get();
                }

                // The branch bits set here and below live only on the local copy; of them only
                // 0x1000 is tested later in this method.
                if((dirtyFlags & 0x301L) != 0) {
                    if(highlightedMulti3) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    topTextColorSelection: {
                        // Orange when autoHighlight is true, white when it is false or multiVM is
                        // null.
                        secondTopViewTextColor = highlightedMulti3 ? getColorFromResource(secondTopView, R.color.common_orange): getColorFromResource(secondTopView, R.color.common_white);
                    }
            }
            if (((dirtyFlags & 0x302L) != 0)) {
                if (multiVM != null) {
                    // read multiVM.isHighQuality
                    multiVMQuality2 = multiVM.isHighQuality;
                }
                updateRegistration(1, multiVMQuality2);

                if (multiVMQuality2 != null) {
                    // read multiVM.isHighQuality.get()
                    qualityMulti2 = multiVMQuality2.get();
                }


                if((dirtyFlags & 0x302L) != 0) {
                    if(qualityMulti2) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // High quality picks the HQ string; false or a missing view model picks LQ.
                    qualityText = qualityMulti2 ? thirdTopView.getResources().getString(R.string.video_play_mode_hq) : thirdTopView.getResources().getString(R.string.video_play_mode_lq);
            }
            if (((dirtyFlags & 0x304L) != 0)) {
                if (multiVM != null) {
                    // read multiVM.qualityHighlight
                    multiVMHighlight1 = multiVM.qualityHighlight;
                }
                updateRegistration(2, multiVMHighlight1);

                // read multiVM.qualityHighlight.get()
                highlightedMulti1 = multiVMHighlight1 != null ? multiVMHighlight1.get() : false;


                if((dirtyFlags & 0x304L) != 0) {
                    if(highlightedMulti1) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    thirdTopViewTextColor = highlightedMulti1 ? getColorFromResource(thirdTopView, R.color.common_orange): getColorFromResource(thirdTopView, R.color.common_white);
            }
            if (((dirtyFlags & 0x328L) != 0)) {

                if(multiVM != null) {
                    // read multiVM.isAutoMode
                    multiVMAutoMode1 = multiVM.isAutoMode;
                }
                updateRegistration(3, multiVMAutoMode1);

                // read multiVM.isAutoMode.get()
                autoMode1 = multiVMAutoMode1 != null ? multiVMAutoMode1.get() : false;

                if((dirtyFlags & 0x308L) != 0) {
                    if(autoMode1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x328L) != 0) {
                    if(autoMode1) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            // 0x1000 marks auto mode as off and triggers the topIcon read further
                            // down.
                            dirtyFlags |= 0x1000L;
                    }
                }

                if((dirtyFlags & 0x308L) != 0) {


                        // read multiVM.isAutoMode.get() ? auto mode text : null
                        autoModeText = autoMode1 ? secondTopView.getResources().getString(R.string.video_play_mode_auto) : null;
                }
            }
            if (((dirtyFlags & 0x320L) != 0)) {
                if (multiVM != null) {
                    // read multiVM.topIcon
                    multiVMTopIcon3 = multiVM.topIcon;
                }
                updateRegistration(5, multiVMTopIcon3);
                if (multiVMTopIcon3 != null) {
                    // read multiVM.topIcon.get()
                    multiVMTopIcon = multiVMTopIcon3.get();
                }
            }
        }


        // The icon is read again here because a change of isAutoMode alone (0x8) skips the 0x320
        // block above. Example: setting multiVM with isAutoMode false passes 0x328 and sets
        // 0x1000, so the icon is read and its presence decides clickability.
        if (((dirtyFlags & 0x1000L) != 0)) {
            if (multiVM != null) {
                // read multiVM.topIcon
                multiVMTopIcon3 = multiVM.topIcon;
            }
            updateRegistration(5, multiVMTopIcon3);
            if (multiVMTopIcon3 != null) {
                // read multiVM.topIcon.get()
                multiVMTopIcon = multiVMTopIcon3.get();
            }


                    // read multiVM.topIcon.get() != null
                    topIconNotNull = multiVMTopIcon != null;
        }
        if((dirtyFlags & 0x328L) != 0) {


                // read multiVM.isAutoMode.get() ? true : (multiVM.topIcon.get() != null)
                secondTopViewClickable = autoMode1 ? true : topIconNotNull;
        }
        if((dirtyFlags & 0x320L) != 0) {

            // A null icon leaves secondTopView with no right drawable.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.secondTopView, multiVMTopIcon);
        }
        if((dirtyFlags & 0x308L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondTopView, autoModeText);
        }
        if((dirtyFlags & 0x301L) != 0) {

            this.secondTopView.setTextColor(secondTopViewTextColor);
        }
        if((dirtyFlags & 0x328L) != 0) {

            // Sets the listener and the clickable flag together, so the view stays inert while it
            // has neither auto mode nor an icon.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.secondTopView, clickListener1, secondTopViewClickable);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setEnabledWithAlpha(this.secondTopView, enabledPlayVMIsPhotoCaptureEnabled, null);
            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setEnabledWithAlpha(this.thirdTopView, enabledPlayVMIsPhotoCaptureEnabled, null);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // The listener never changes, so only a full rebind (0x200) sets it.
            this.thirdTopView.setOnClickListener(clickListener2);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.thirdTopView, qualityText);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.thirdTopView.setTextColor(thirdTopViewTextColor);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // presenter
        com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // Source id 1 is secondTopView and 2 is thirdTopView; both forward the clicked view to
        // presenter.onClick, and a click is ignored while no presenter is set.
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
        }
    }
}
