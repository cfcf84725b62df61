/*
 * Binds ten observable inputs (nine ObservableBoolean flags and one ObservableField<String>) to
 * the visibility, text and padding of the views in a video surface layout. Each setter registers
 * its observable in its own slot, sets the matching bit in mDirtyFlags and asks for a rebind.
 * Later changes to a registered observable arrive through onFieldChange and set the same bit.
 * executeBindings takes and clears those bits under the object lock, reads only the inputs whose
 * bits or the full-refresh bit 0x400 are set, combines them into derived conditions, and writes
 * the results to views through BindingAdapterUtils. A null observable reads as false, or as a null
 * string.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;

/**
 * Keeps three views that only this class touches (the root and two text views). The observable
 * fields such as isLiveLoading are not declared here, so they come from the superclass and are
 * assigned by the setters below.
 */
public class ViewVideoSurfaceLayoutBindingImpl extends ViewVideoSurfaceLayoutBinding {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slot indices in the bindings array for views that have an id but no binding
     * expression; the three entries fill slots 13 to 15.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_surface_view, 13);
        sViewsWithIds.put(R.id.touch_mask, 14);
        sViewsWithIds.put(R.id.network_speed, 15);
    }
    /**
     * Root view from slot 0 of the bindings array; only its tag is touched here.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Text, horizontal padding and visibility of this view are all set in executeBindings, from
     * recordDuration, isMultiScreen and isRecording respectively.
     */
    private final TextView durationText;
    /**
     * Visible only while isUpdating is true and isMasked is false.
     */
    private final TextView statusText;

    /**
     * mapBindings walks the inflated root and fills a 16-slot array (indices 0 to 15), which the
     * private constructor then unpacks by index.
     */
    public ViewVideoSurfaceLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewVideoSurfaceLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 10 as the local field count, so the base class has one registration slot for each
        // observable input (slots 0 to 9, used by the setters). The views are then handed over by
        // array index, and that index order must match how mapBindings numbered them.
        super(bindingComponent, root, 10
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (com.jaltatia.decosmart.newipc.play.ui.VideoSurfaceView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[14]
            );
        // Tags are cleared on each view that carries a binding expression once mapping is done;
        // the views in slots 13 to 15, found by id, are not touched.
        this.liveLoadingView.setTag(null);
        this.loadingIcon.setTag(null);
        this.rearrangeMask.setTag(null);
        this.lottieLoading.setTag(null);
        this.maskView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.durationText = (android.widget.TextView) bindings[1];
        this.durationText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[11];
        this.statusText.setTag(null);
        this.networkErrorText.setTag(null);
        this.multiScreenIcon.setTag(null);
        this.recordIcon.setTag(null);
        this.recordText.setTag(null);
        this.updatingText.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every bound view, even
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment rather than OR drops any pending per-variable bits. This loses nothing,
        // because every mask tested in executeBindings includes 0x400, so every block runs.
        synchronized(this) {
                // bit 10 forces every binding to be re-evaluated
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings, which is where the dirty bits are read and cleared.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the full-refresh bit, counts as pending; bits are cleared only at
        // the start of executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by variable id to the typed setter; an unknown id changes nothing and returns
        // false. A value of the wrong observable class fails at the cast, while null passes
        // through and later reads as false or null.
        boolean variableSet = true;
        if (12 == variableId) {
            setIsLiveLoading((android.databinding.ObservableBoolean) variable);
        }
        else if (13 == variableId) {
            setIsUpdating((android.databinding.ObservableBoolean) variable);
        }
        else if (67 == variableId) {
            setIsMultiScreen((android.databinding.ObservableBoolean) variable);
        }
        else if (8 == variableId) {
            setIsRecording((android.databinding.ObservableBoolean) variable);
        }
        else if (6 == variableId) {
            setInRearrangeStatus((android.databinding.ObservableBoolean) variable);
        }
        else if (11 == variableId) {
            setIsNetworkRequestLoading((android.databinding.ObservableBoolean) variable);
        }
        else if (61 == variableId) {
            setIsMasked((android.databinding.ObservableBoolean) variable);
        }
        else if (33 == variableId) {
            setIsLiveNetworkError((android.databinding.ObservableBoolean) variable);
        }
        else if (56 == variableId) {
            setRecordDuration((android.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (37 == variableId) {
            setIsRearranging((android.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order. updateRegistration moves the change listener in slot 0
     * from the previous observable to the new one, the field is stored, bit 0x1 is set under the
     * lock, listeners of this binding are told through notifyPropertyChanged, and a rebind is
     * requested. The other setters repeat this with slots 1 to 9 and bits 0x2 to 0x200.
     */
    @Override
    public void setIsLiveLoading(android.databinding.ObservableBoolean IsLiveLoading) {
        updateRegistration(0, IsLiveLoading);
        this.isLiveLoading = IsLiveLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setIsUpdating(android.databinding.ObservableBoolean IsUpdating) {
        updateRegistration(1, IsUpdating);
        this.isUpdating = IsUpdating;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Slot 2, bit 0x4; this input decides the duration padding (3 or 7) and enters three combined
     * conditions with isMasked and isLiveNetworkError.
     */
    @Override
    public void setIsMultiScreen(android.databinding.ObservableBoolean IsMultiScreen) {
        updateRegistration(2, IsMultiScreen);
        this.isMultiScreen = IsMultiScreen;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setIsRecording(android.databinding.ObservableBoolean IsRecording) {
        updateRegistration(3, IsRecording);
        this.isRecording = IsRecording;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setInRearrangeStatus(android.databinding.ObservableBoolean InRearrangeStatus) {
        updateRegistration(4, InRearrangeStatus);
        this.inRearrangeStatus = InRearrangeStatus;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Slot 5, bit 0x20; in executeBindings its value is read only when isLiveLoading is false.
     */
    @Override
    public void setIsNetworkRequestLoading(android.databinding.ObservableBoolean IsNetworkRequestLoading) {
        updateRegistration(5, IsNetworkRequestLoading);
        this.isNetworkRequestLoading = IsNetworkRequestLoading;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    /**
     * Slot 6, bit 0x40; this input enters four derived conditions, together with isUpdating and
     * isMultiScreen.
     */
    @Override
    public void setIsMasked(android.databinding.ObservableBoolean IsMasked) {
        updateRegistration(6, IsMasked);
        this.isMasked = IsMasked;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setIsLiveNetworkError(android.databinding.ObservableBoolean IsLiveNetworkError) {
        updateRegistration(7, IsLiveNetworkError);
        this.isLiveNetworkError = IsLiveNetworkError;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    /**
     * Slot 8, bit 0x100; this is the only non-boolean input and is read as a String that may be
     * null.
     */
    @Override
    public void setRecordDuration(android.databinding.ObservableField<java.lang.String> RecordDuration) {
        updateRegistration(8, RecordDuration);
        this.recordDuration = RecordDuration;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    /**
     * Slot 9, bit 0x200; its value counts only while inRearrangeStatus is true.
     */
    @Override
    public void setIsRearranging(android.databinding.ObservableBoolean IsRearranging) {
        updateRegistration(9, IsRearranging);
        this.isRearranging = IsRearranging;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Called by the base class when a registered observable reports a change. localFieldId is the
     * slot passed to updateRegistration, so slots 0 to 9 go to the handler that sets the matching
     * dirty bit. Any other slot returns false, meaning no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsLiveLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIsUpdating((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeIsMultiScreen((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeIsRecording((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeInRearrangeStatus((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeIsNetworkRequestLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeIsMasked((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeIsLiveNetworkError((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeRecordDuration((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeIsRearranging((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change that ObservableBoolean reports from set(). Any other id
     * is ignored and returns false, so no rebind is requested. The nine handlers below apply the
     * same rule to their own bits.
     */
    private boolean onChangeIsLiveLoading(android.databinding.ObservableBoolean IsLiveLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsUpdating(android.databinding.ObservableBoolean IsUpdating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsMultiScreen(android.databinding.ObservableBoolean IsMultiScreen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsRecording(android.databinding.ObservableBoolean IsRecording, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInRearrangeStatus(android.databinding.ObservableBoolean InRearrangeStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsNetworkRequestLoading(android.databinding.ObservableBoolean IsNetworkRequestLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsMasked(android.databinding.ObservableBoolean IsMasked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLiveNetworkError(android.databinding.ObservableBoolean IsLiveNetworkError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableField reports set() the same way, with fieldId 0.
     */
    private boolean onChangeRecordDuration(android.databinding.ObservableField<java.lang.String> RecordDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsRearranging(android.databinding.ObservableBoolean IsRearranging, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pass: it takes the dirty bits, reads the needed inputs, derives combined flags,
     * then writes views. Bits above 0x400 are set only on the local copy. They record which side
     * of a conditional was taken, so a later input is read only when the condition actually
     * depends on it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock. A change that arrives during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each input is copied to a local once; the rest of the pass uses only these copies.
        ObservableBoolean isLiveLoading = this.isLiveLoading;
        ObservableBoolean isUpdating = this.isUpdating;
        ObservableBoolean isMultiScreen = this.isMultiScreen;
        ObservableBoolean isRecording = this.isRecording;
        ObservableBoolean inRearrangeStatus = this.inRearrangeStatus;
        ObservableBoolean isNetworkRequestLoading = this.isNetworkRequestLoading;
        String recordDurationGet = null;
        ObservableBoolean isMasked = this.isMasked;
        ObservableBoolean isLiveNetworkError = this.isLiveNetworkError;
        ObservableField<String> recordDuration = this.recordDuration;
        ObservableBoolean isRearranging = this.isRearranging;
        // Every derived value starts at false, 0 or null, and that is what a view receives when
        // its input observable is null.
        boolean isLiveLoadingGet = false;
        boolean isUpdatingGet = false;
        boolean isMultiScreenGet = false;
        int durationTextPadding = 0;
        boolean notMultiScreen = false;
        boolean isRecordingGet = false;
        boolean inRearrangeStatusGet = false;
        boolean isMaskedGet = false;
        boolean isLiveNetworkErrorGet = false;

        // Mask 0x421 is isLiveLoading (0x1), isNetworkRequestLoading (0x20) or full refresh
        // (0x400), the two inputs of showLoading.
        if ((dirtyFlags & 0x421L) != 0) {
                if (isLiveLoading != null) {
                    // read isLiveLoading.get()
                    isLiveLoadingGet = isLiveLoading.get();
                }
            if((dirtyFlags & 0x421L) != 0) {
                if(isLiveLoadingGet) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        // Bit 0x80000 records that live loading is false, the only case where
                        // isNetworkRequestLoading has to be read further down.
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        // Mask 0x442 covers isUpdating, isMasked and full refresh, the inputs of maskView and
        // statusText.
        if ((dirtyFlags & 0x442L) != 0) {
                if (isUpdating != null) {
                    // read isUpdating.get()
                    isUpdatingGet = isUpdating.get();
                }
            if((dirtyFlags & 0x442L) != 0) {
                if(isUpdatingGet) {
                        // Bit 0x40000 means updating is true, which is the only case where
                        // showStatusText is computed as !isMasked.
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // Mask 0x484 covers isMultiScreen, isLiveNetworkError and full refresh, which together
        // drive recordText. The inner mask 0x404 narrows this to the padding, which depends on
        // isMultiScreen alone.
        if ((dirtyFlags & 0x484L) != 0) {

                if (isMultiScreen != null) {
                    // read isMultiScreen.get()
                    isMultiScreenGet = isMultiScreen.get();
                }
            if((dirtyFlags & 0x404L) != 0) {
                if(isMultiScreenGet) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            // Padding is 3 in multi-screen mode and 7 otherwise; the same value is applied as both
            // start and end padding of durationText.
            if((dirtyFlags & 0x404L) != 0) {
                    // read isMultiScreen.get() ? 3 : 7
                    durationTextPadding = ((isMultiScreenGet) ? (3) : (7));
            }

                // read !isMultiScreen.get()
                notMultiScreen = (!isMultiScreenGet);
            if((dirtyFlags & 0x484L) != 0) {
                if(notMultiScreen) {
                        // Bit 0x1000000 marks single-screen mode, where isLiveNetworkError has to
                        // be read for recordText.
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        // isRecording alone decides whether durationText is visible.
        if ((dirtyFlags & 0x408L) != 0) {

                if (isRecording != null) {
                    // read isRecording.get()
                    isRecordingGet = isRecording.get();
                }
        }
        // Mask 0x610 covers inRearrangeStatus, isRearranging and full refresh.
        if ((dirtyFlags & 0x610L) != 0) {

                if (inRearrangeStatus != null) {
                    // read inRearrangeStatus.get()
                    inRearrangeStatusGet = inRearrangeStatus.get();
                }
            if((dirtyFlags & 0x610L) != 0) {
                if(inRearrangeStatusGet) {
                        // Bit 0x1000 marks inRearrangeStatus as true, the only case in which
                        // isRearranging is read.
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // isMasked is read when updating, multi-screen or masked changed, because it is combined
        // with both of the other two inputs.
        if ((dirtyFlags & 0x446L) != 0) {

                if (isMasked != null) {
                    // read isMasked.get()
                    isMaskedGet = isMasked.get();
                }
            if((dirtyFlags & 0x442L) != 0) {
                if(isMaskedGet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x444L) != 0) {
                if(isMaskedGet) {
                        // When isMasked is true, bits 0x10000 and 0x4000000 trigger the block
                        // below, which re-reads isMultiScreen.
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x2000000L;
                }
            }
        }
        if ((dirtyFlags & 0x480L) != 0) {

                if (isLiveNetworkError != null) {
                    // read isLiveNetworkError.get()
                    isLiveNetworkErrorGet = isLiveNetworkError.get();
                }
        }
        // The string from recordDuration may be null and is passed on unchanged.
        if ((dirtyFlags & 0x500L) != 0) {

                if (recordDuration != null) {
                    // read recordDuration.get()
                    recordDurationGet = recordDuration.get();
                }
        }

        // read !isMasked.get()
        boolean showStatusText = ((dirtyFlags & 0x40000L) != 0) ? (!isMaskedGet) : (false);
        // read isMasked.get() ? true : isUpdating.get()
        boolean isMaskedOrUpdating = ((dirtyFlags & 0x442L) != 0) ? ((isMaskedGet) ? (true) : (isUpdatingGet)) : (false);
        // Re-reads isMultiScreen when isMasked is true, because the 0x484 block is skipped when
        // only isMasked changed. Example: isMasked goes from false to true with nothing else
        // dirty, so dirtyFlags is 0x40. The 0x484 test fails and isMultiScreenGet is still false.
        // But 0x40 matches 0x444 and sets 0x10000 and 0x4000000, so this block reads the real
        // multi-screen value and recomputes notMultiScreen for maskedSingleScreen.
        if ((dirtyFlags & 0x4010000L) != 0) {

                if (isMultiScreen != null) {
                    // read isMultiScreen.get()
                    isMultiScreenGet = isMultiScreen.get();
                }
            if((dirtyFlags & 0x404L) != 0) {
                if(isMultiScreenGet) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x4000000L) != 0) {
                // read !isMultiScreen.get()
                notMultiScreen = (!isMultiScreenGet);
            if((dirtyFlags & 0x484L) != 0) {
                if(notMultiScreen) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            }
        }
        boolean isNetworkRequestLoadingGet = false;
        // When live loading is true, showLoading is already true and this input is skipped.
        // Example: isLiveLoading false with isNetworkRequestLoading true still gives showLoading
        // true.
        if ((dirtyFlags & 0x80000L) != 0) {

                if (isNetworkRequestLoading != null) {
                    // read isNetworkRequestLoading.get()
                    isNetworkRequestLoadingGet = isNetworkRequestLoading.get();
                }
        }
        boolean showRearrangeMask = false;
        // isRearranging is read only behind bit 0x1000, that is, while inRearrangeStatus is true.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (isRearranging != null) {
                    // read isRearranging.get()
                    showRearrangeMask = isRearranging.get();
                }
        }

        // showRearrangeMask ends up as inRearrangeStatus && isRearranging, and false when neither
        // input nor full refresh is dirty.
        if((dirtyFlags & 0x610L) != 0) {
                // read inRearrangeStatus.get() ? isRearranging.get() : false
                if(!inRearrangeStatusGet) {
                        showRearrangeMask = false;
                }
        }
        else {
                showRearrangeMask = false;
        }
        boolean maskedSingleScreen = false;
        // Two results come from isMasked here. isMultiScreenGet is overwritten to isMasked &&
        // isMultiScreen for multiScreenIcon, and maskedSingleScreen becomes isMasked &&
        // !isMultiScreen. The padding was already computed from the unmasked value.
        if((dirtyFlags & 0x444L) != 0) {
                // read isMasked.get() ? isMultiScreen.get() : false
                if(!isMaskedGet) {
                        isMultiScreenGet = false;
                }
                // read isMasked.get() ? !isMultiScreen.get() : false
                maskedSingleScreen = ((isMaskedGet) ? (notMultiScreen) : (false));
        }
        else {
                isMultiScreenGet = false;
        }
        // Finishes showStatusText as isUpdating && !isMasked; with isUpdating false it is forced
        // off whatever isMasked holds.
        if((dirtyFlags & 0x442L) != 0) {
                // read isUpdating.get() ? !isMasked.get() : false
                if(!isUpdatingGet) {
                        showStatusText = false;
                }
        }
        else {
                showStatusText = false;
        }
        boolean showLoading = false;
        // Equivalent to isLiveLoading || isNetworkRequestLoading; loadingIcon and lottieLoading
        // share this value.
        if((dirtyFlags & 0x421L) != 0) {
                // read isLiveLoading.get() ? true : isNetworkRequestLoading.get()
                showLoading = ((isLiveLoadingGet) ? (true) : (isNetworkRequestLoadingGet));
        }
        // Re-reads isLiveNetworkError in single-screen mode, because the 0x480 block is skipped
        // when only isMultiScreen changed. Example: isMultiScreen turns false with dirtyFlags 0x4.
        // The 0x480 test misses, but 0x484 matches and sets 0x1000000, so the error flag is read
        // here.
        if ((dirtyFlags & 0x1000000L) != 0) {

                if (isLiveNetworkError != null) {
                    // read isLiveNetworkError.get()
                    isLiveNetworkErrorGet = isLiveNetworkError.get();
                }
        }
        boolean singleScreenNetworkError = false;
        // recordText shows only when there is a network error in single-screen mode.
        if((dirtyFlags & 0x484L) != 0) {
                // read !isMultiScreen.get() ? isLiveNetworkError.get() : false
                singleScreenNetworkError = ((notMultiScreen) ? (isLiveNetworkErrorGet) : (false));
        }

        // A view is written only when a bit of one of its inputs is set, so views whose inputs did
        // not change keep their current state.
        if((dirtyFlags & 0x610L) != 0) {
            BindingAdapterUtils.setViewVisibility(this.liveLoadingView, showRearrangeMask);
        }
        if((dirtyFlags & 0x421L) != 0) {
            BindingAdapterUtils.setViewVisibility(this.loadingIcon, showLoading);
            // The Lottie view gets the same flag, boxed as a Boolean, through its own adapter
            // method instead of plain visibility.
            BindingAdapterUtils.setLottieDelayedVisible(this.lottieLoading, Boolean.valueOf(showLoading));
        }
        if((dirtyFlags & 0x480L) != 0) {
            // rearrangeMask and recordIcon both follow isLiveNetworkError directly, with no other
            // condition.
            BindingAdapterUtils.setViewVisibility(this.rearrangeMask, isLiveNetworkErrorGet);
            BindingAdapterUtils.setViewVisibility(this.recordIcon, isLiveNetworkErrorGet);
        }
        if((dirtyFlags & 0x442L) != 0) {
            BindingAdapterUtils.setViewVisibility(this.maskView, isMaskedOrUpdating);
            // maskView shows when masked or updating, and statusText only when updating and not
            // masked. Example: isUpdating true and isMasked true make maskView visible and
            // statusText hidden.
            BindingAdapterUtils.setViewVisibility(this.statusText, showStatusText);
        }
        if((dirtyFlags & 0x500L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, recordDurationGet);
        }
        if((dirtyFlags & 0x404L) != 0) {
            BindingAdapterUtils.setPaddingEnd(this.durationText, durationTextPadding);
            BindingAdapterUtils.setPaddingStart(this.durationText, durationTextPadding);
        }
        if((dirtyFlags & 0x408L) != 0) {
            BindingAdapterUtils.setViewVisibility(this.durationText, isRecordingGet);
        }
        if((dirtyFlags & 0x444L) != 0) {
            // networkErrorText and updatingText share maskedSingleScreen; multiScreenIcon uses the
            // masked multi-screen value computed above.
            BindingAdapterUtils.setViewVisibility(this.networkErrorText, maskedSingleScreen);
            BindingAdapterUtils.setViewVisibility(this.multiScreenIcon, isMultiScreenGet);
            BindingAdapterUtils.setViewVisibility(this.updatingText, maskedSingleScreen);
        }
        if((dirtyFlags & 0x484L) != 0) {
            BindingAdapterUtils.setViewVisibility(this.recordText, singleScreenNetworkError);
        }
    }
    // dirty flag: bits 0-9 track the bound variables, higher bits the derived expressions
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
