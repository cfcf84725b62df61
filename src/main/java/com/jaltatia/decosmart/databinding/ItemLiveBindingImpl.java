/*
 * Binds the live item layout to three LiveData<Boolean> inputs: card mode, playing state and
 * whether to show the live tag. Each setter registers its LiveData as an observed local field,
 * sets a dirty bit and requests a rebind, and value changes come back through onFieldChange to set
 * the same bit. executeBindings snapshots and clears the bits, reads only the values whose bits
 * are set, and updates the matching views. Card mode switches the control background, the card
 * layout and the card background, and the live tag label is shown only when both playing and
 * show-tag are true.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.percent.PercentFrameLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.common.manage.multiMedia.display.view.GLSurfaceViewGPU;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.widget.liveControlView.LiveControlView;

public class ItemLiveBindingImpl extends ItemLiveBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to slots 6 to 12 of the bindings array; slots 0 to 5 hold the root and
        // the views that carry binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.liveItemSurfaceView, 6);
        sViewsWithIds.put(R.id.offlineCoverView, 7);
        sViewsWithIds.put(R.id.live_loading_view, 8);
        sViewsWithIds.put(R.id.liveTitleLayout, 9);
        sViewsWithIds.put(R.id.closeImageView, 10);
        sViewsWithIds.put(R.id.moreOptionBtn, 11);
        sViewsWithIds.put(R.id.networkSpeedTextView, 12);
    }

    private final RelativeLayout rootLayout;

    /**
     * The bits are 0x1 card view, 0x2 show live tag, 0x4 playing and 0x8 full rebind.
     * executeBindings also ORs 0x10 to 0x80 into its local copy to record which branch each value
     * took. Starting at -1 marks everything pending until invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ItemLiveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 13 slots hold the root, five bound views and the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ItemLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields, matching ids 0 to 2 used by the setters and onFieldChange.
        super(bindingComponent, root, 3
        , (ImageView) bindings[10]
        , (ImageView) bindings[2]
        , (LiveControlView) bindings[5]
        , (TextView) bindings[3]
        , (GLSurfaceViewGPU) bindings[6]
        , (PercentFrameLayout) bindings[1]
        , (LottieAnimationView) bindings[8]
        , (RelativeLayout) bindings[9]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[7]
        , (ImageView) bindings[4]
        );
        this.liveTagImageView.setTag(null);
        this.liveControlView.setTag(null);
        this.liveTagTextView.setTag(null);
        this.cardLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardBackgroundView.setTag(null);
        setRootTag(root);
        // Invalidate
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask tested in executeBindings, so this refreshes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false and leave the binding unchanged; the raw MutableLiveData casts
        // are unchecked.
        if (18 == variableId) {
            setIsCardView((MutableLiveData) variable);
        } else if (45 == variableId) {
            setIsShowLiveTag((MutableLiveData) variable);
        } else if (15 == variableId) {
            setIsPlaying((MutableLiveData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsCardView(MutableLiveData<Boolean> IsCardView) {
        // Field id 0 has to match case 0 in onFieldChange, which sets the same 0x1 bit.
        updateLiveDataRegistration(0, IsCardView);
        this.isCardView = IsCardView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setIsShowLiveTag(MutableLiveData<Boolean> IsShowLiveTag) {
        updateLiveDataRegistration(1, IsShowLiveTag);
        this.isShowLiveTag = IsShowLiveTag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public void setIsPlaying(MutableLiveData<Boolean> IsPlaying) {
        updateLiveDataRegistration(2, IsPlaying);
        this.isPlaying = IsPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change in an observed LiveData to the handler for its field id; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIsCardView((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeIsShowLiveTag((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeIsPlaying((MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsCardView(MutableLiveData<java.lang.Boolean> IsCardView, int fieldId) {
        // Only fieldId 0 marks the bit, and returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsShowLiveTag(MutableLiveData<java.lang.Boolean> IsShowLiveTag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsPlaying(MutableLiveData<java.lang.Boolean> IsPlaying, int fieldId) {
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
            // Snapshot and clear under the lock; a change that arrives after this point sets bits
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        MutableLiveData<java.lang.Boolean> isCardView = this.isCardView;
        MutableLiveData<java.lang.Boolean> isShowLiveTag = this.isShowLiveTag;
        MutableLiveData<java.lang.Boolean> isPlaying = this.isPlaying;
        // isShowLiveTag.getValue() shown only while playing
        boolean liveTagVisible = false;
        // isCardView.getValue()
        boolean isCardViewGetValue = false;
        Drawable isCardViewBooleanLiveControlViewAndroidDrawableDrawable = null;
        // !isCardView.getValue()
        boolean isCardViewBooleanFalse = false;
        // isPlaying.getValue()
        boolean isPlayingGetValue = false;

        // Mask 0x9 covers a card-view change or a full rebind. A null LiveData or null value reads
        // as false, which gives no background drawable and the non-card views.
        if ((dirtyFlags & 0x9L) != 0) {
                // read isCardView.getValue()
                isCardViewGetValue = ViewDataBinding.safeUnbox(isCardView != null ? isCardView.getValue() : null);
                if((dirtyFlags & 0x9L) != 0) {
                    if(isCardViewGetValue) {
                            // 0x20 and 0x10 record the true and false branch in the local copy
                            // only; nothing below tests them.
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read isCardView.getValue() ? @drawable/live_item_gradien_down : null
                isCardViewBooleanLiveControlViewAndroidDrawableDrawable = isCardViewGetValue ? getDrawableFromResource(liveControlView, R.drawable.live_item_gradien_down) : null;
                // read !isCardView.getValue()
                isCardViewBooleanFalse = !isCardViewGetValue;
        }

        // Mask 0xe covers show-tag, playing or a full rebind. isPlaying is read even when only
        // show-tag changed, because the tag depends on both.
        if ((dirtyFlags & 0xeL) != 0) {
                // read isPlaying.getValue()
                isPlayingGetValue = ViewDataBinding.safeUnbox(isPlaying != null ? isPlaying.getValue() : null);
                if((dirtyFlags & 0xeL) != 0) {
                    if(isPlayingGetValue) {
                            // 0x80 means playing is true, and it is the only case in which
                            // isShowLiveTag is read below.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }

        // read isShowLiveTag.getValue()
        boolean isShowLiveTagGetValue = (dirtyFlags & 0x80L) != 0 ? ViewDataBinding.safeUnbox(isShowLiveTag != null ? isShowLiveTag.getValue() : null) : false;

        // For example, playing true and show-tag true sets 0x80, so liveTagVisible becomes true.
        // With playing false, 0x40 is set instead, isShowLiveTag is never read, and the tag stays
        // hidden.
        if ((dirtyFlags & 0xeL) != 0 && isPlayingGetValue) {
                liveTagVisible = isShowLiveTagGetValue;
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // Installed only on a full rebind, because it depends on no variable.
                BindingAdapterUtils.setDebouncedTouchListener(this.liveTagImageView, (java.lang.Boolean) true, (java.lang.Long) null);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // When card mode is true the control gets the gradient background, the control is
                // shown, the card layout is visible and the card background is hidden; false
                // reverses all four and uses a null background.
                android.databinding.adapters.ViewBindingAdapter.setBackground(this.liveControlView, isCardViewBooleanLiveControlViewAndroidDrawableDrawable);
                BindingAdapterUtils.setLiveControlShown(this.liveControlView, isCardViewGetValue);
                BindingAdapterUtils.setViewVisibility(this.cardLayout, isCardViewGetValue);
                BindingAdapterUtils.setViewVisibility(this.cardBackgroundView, isCardViewBooleanFalse);
        }
        if ((dirtyFlags & 0xeL) != 0) {
                BindingAdapterUtils.setViewVisibility(this.liveTagTextView, liveTagVisible);
        }
    }
}
