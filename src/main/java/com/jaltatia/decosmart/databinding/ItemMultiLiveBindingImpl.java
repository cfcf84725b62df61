/*
 * Binds one tile of a multi-video grid from ten variables: focus position and rearranging
 * LiveData, quality, full-screen and multi-video ObservableBooleans, two listeners, a MAC address,
 * a position and an RxJava PublishSubject. The tile's views are an add-device button pair, a
 * highlight overlay, a click view and a VideoSurfaceViewLayout. Each setter stores its value, sets
 * its bit in mDirtyFlags and requests a rebind. Observable values are also registered in slots 0
 * to 4, so onFieldChange sets the same bit when their contents change. executeBindings takes and
 * clears the bits under the lock and updates only views whose inputs are dirty; clicks and long
 * clicks return through onItemClick and onItemLongClick, which pass the view and position to the
 * current listeners.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implements both callback listener interfaces so each wrapped OnClickListener or
 * OnLongClickListener built in the constructor reports back here with its integer source id.
 */
public class ItemMultiLiveBindingImpl extends ItemMultiLiveBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener, com.jaltatia.decosmart.generated.callback.OnLongClickListener.Listener {

    /**
     * Both null: the layout has no included layouts and no views mapped only by id, so mapBindings
     * fills the array from tagged views alone.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bound view at index 1; it only carries the click callback with source id 1 and has no
     * data-driven properties.
     */
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Highlight overlay at index 4. Its alpha follows focus and it shows only in multi-video mode.
     * It is clickable only when its tile is not focused and long-clickable only when a MAC address
     * is present.
     */
    @NonNull
    private final android.view.View mboundView4;
    /**
     * Click wrappers carry the source id passed to their constructor, not the number in the field
     * name: mCallback3 is id 1, mCallback8 id 2, mCallback7 id 3, mCallback1 id 4 and mCallback2
     * id 6.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Long-click wrappers: mCallback9 is source id 5 on the overlay and mCallback10 is id 7 on the
     * video surface.
     */
    @Nullable
    private final android.view.View.OnLongClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemMultiLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of bound views, so bindings holds indices 0 to 5 in the order passed
        // to the superclass and the fields below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMultiLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves observer slots 0 to 4, which must match the ids used by
        // updateRegistration, updateLiveDataRegistration and the onFieldChange switch.
        super(bindingComponent, root, 5
            , (com.jaltatia.decosmart.newipc.widget.multilivelayout.AddDeviceButtonLayout) bindings[2]
            , (com.jaltatia.decosmart.newipc.widget.multilivelayout.AddDeviceButtonLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (com.jaltatia.decosmart.newipc.widget.multilivelayout.VideoSurfaceViewLayout) bindings[5]
            );
        // Clears the tags mapBindings used to find each view; setRootTag then marks the root as
        // belonging to this binding.
        this.addDeviceButtonLayout.setTag(null);
        this.addDeviceButtonLayoutSecondary.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.frameLayout.setTag(null);
        this.videoSurfaceViewLayout.setTag(null);
        setRootTag(root);
        // Listeners are created once and reused, so every rebind attaches these same objects
        // rather than new ones.
        mCallback3 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 2);
        mCallback10 = new com.jaltatia.decosmart.generated.callback.OnLongClickListener(this, 7);
        mCallback9 = new com.jaltatia.decosmart.generated.callback.OnLongClickListener(this, 5);
        mCallback2 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 4);
        // Sets only bit 0x400, which every view-writing block in executeBindings tests, so the
        // first pass writes all views and attaches all listeners.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the pending bits, since 0x400 alone already makes every view block
     * run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including a pending full invalidation, until executeBindings
     * clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable id to its setter; the ids match those each setter passes to
     * notifyPropertyChanged. An id this layout does not declare leaves state untouched and returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setCurFocusPosition((MutableLiveData<Integer>) variable);
        }
        else if (52 == variableId) {
            setClickListener((com.jaltatia.decosmart.feature.play.control.OnRecyclerViewItemClickListener) variable);
        }
        else if (54 == variableId) {
            setIsHq((android.databinding.ObservableBoolean) variable);
        }
        else if (21 == variableId) {
            setFullScreen((android.databinding.ObservableBoolean) variable);
        }
        else if (23 == variableId) {
            setMacAddress((java.lang.String) variable);
        }
        else if (62 == variableId) {
            setIsMultiVideo((android.databinding.ObservableBoolean) variable);
        }
        else if (39 == variableId) {
            setLongClickListener((com.jaltatia.decosmart.newipc.base.OnItemLongClickListener) variable);
        }
        else if (28 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (22 == variableId) {
            setRelayEventSubject((io.reactivex.subjects.PublishSubject<java.lang.Integer>) variable);
        }
        else if (36 == variableId) {
            setRearranging((MutableLiveData<Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the LiveData in slot 0, replacing any previous registration there, so later value
     * changes reach onChangeCurFocusPosition and mark bit 0x1.
     */
    @Override
    public void setCurFocusPosition(@Nullable MutableLiveData<Integer> CurFocusPosition) {
        updateLiveDataRegistration(0, CurFocusPosition);
        this.curFocusPosition = CurFocusPosition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Plain field with no observer slot: replacing the listener marks bit 0x20, which no view
     * block tests, and clicks read the field when they happen.
     */
    @Override
    public void setClickListener(@Nullable com.jaltatia.decosmart.feature.play.control.OnRecyclerViewItemClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * Slot 1 watches the ObservableBoolean, so both a new object and a set() on the current one
     * mark bit 0x2 and reach bindHq.
     */
    @Override
    public void setIsHq(@Nullable android.databinding.ObservableBoolean IsHq) {
        updateRegistration(1, IsHq);
        this.isHq = IsHq;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * Slot 2; bit 0x4 drives bindFullScreen.
     */
    @Override
    public void setFullScreen(@Nullable android.databinding.ObservableBoolean FullScreen) {
        updateRegistration(2, FullScreen);
        this.fullScreen = FullScreen;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Bit 0x40 feeds the add-button visibility (mask 0x448) and the surface's MAC, its visibility
     * and the overlay long click (mask 0x440).
     */
    @Override
    public void setMacAddress(@Nullable java.lang.String MacAddress) {
        this.macAddress = MacAddress;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Slot 3; bit 0x8 drives overlay visibility and surface scaling. Together with an empty MAC
     * address, it also picks which of the two add-device buttons shows.
     */
    @Override
    public void setIsMultiVideo(@Nullable android.databinding.ObservableBoolean IsMultiVideo) {
        updateRegistration(3, IsMultiVideo);
        this.isMultiVideo = IsMultiVideo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    /**
     * Like the click listener, read when a long click happens; bit 0x80 is not tested by any view
     * block.
     */
    @Override
    public void setLongClickListener(@Nullable com.jaltatia.decosmart.newipc.base.OnItemLongClickListener LongClickListener) {
        this.longClickListener = LongClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Bit 0x100 shares the focus block with curFocusPosition, since focus compares the two, and
     * also drives setItemPosition.
     */
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * Bit 0x200 reaches bindRelayEventSubject through mask 0x600; the subject itself is not
     * observed.
     */
    @Override
    public void setRelayEventSubject(@Nullable io.reactivex.subjects.PublishSubject<java.lang.Integer> RelayEventSubject) {
        this.relayEventSubject = RelayEventSubject;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Slot 4; a LiveData like curFocusPosition, marking bit 0x10 for the bindPlaying call.
     */
    @Override
    public void setRearranging(@Nullable MutableLiveData<Boolean> Rearranging) {
        updateLiveDataRegistration(4, Rearranging);
        this.rearranging = Rearranging;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    /**
     * Routes a change from observer slot localFieldId to the handler for that variable; the case
     * numbers must equal the slots used in the setters. Returning true tells the base class to
     * schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCurFocusPosition((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeIsHq((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeFullScreen((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeIsMultiVideo((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeRearranging((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCurFocusPosition(MutableLiveData<Integer> CurFocusPosition, int fieldId) {
        // fieldId 0 is the whole-object change id that both LiveData observers and
        // ObservableBoolean.set report, so other property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsHq(android.databinding.ObservableBoolean IsHq, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFullScreen(android.databinding.ObservableBoolean FullScreen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsMultiVideo(android.databinding.ObservableBoolean IsMultiVideo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRearranging(MutableLiveData<Boolean> Rearranging, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock; a setter running during this pass sets
        // fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies so the whole pass sees one set of values even if a setter runs meanwhile.
        MutableLiveData<Integer> curFocusPosition = this.curFocusPosition;
        com.jaltatia.decosmart.feature.play.control.OnRecyclerViewItemClickListener clickListener = this.clickListener;
        android.databinding.ObservableBoolean isHq = this.isHq;
        android.databinding.ObservableBoolean fullScreen = this.fullScreen;
        java.lang.String macAddress = this.macAddress;
        android.databinding.ObservableBoolean isMultiVideo = this.isMultiVideo;
        com.jaltatia.decosmart.newipc.base.OnItemLongClickListener longClickListener = this.longClickListener;
        java.lang.Integer position = this.position;
        io.reactivex.subjects.PublishSubject<java.lang.Integer> relayEventSubject = this.relayEventSubject;
        MutableLiveData<Boolean> rearranging = this.rearranging;

        int positionValue = 0;
        float highlightAlpha = 0.0f;
        boolean isFocused = false;
        boolean isNotFocused = false;
        // Focus is recomputed when focus, position or everything is dirty (0x1, 0x100, 0x400). A
        // null position or LiveData value unboxes to 0. Example: focus 2 against position 2 gives
        // isFocused true, alpha 1 and non-clickable focus targets; focus 2 against position 3
        // gives alpha 0 and clickable targets.
        if ((dirtyFlags & 0x501L) != 0) {

            java.lang.Integer curFocusPositionGet = null;
            if (curFocusPosition != null) {
                curFocusPositionGet = curFocusPosition.getValue();
            }

            positionValue = ViewDataBinding.safeUnbox(position);
            int curFocusPositionValue = ViewDataBinding.safeUnbox(curFocusPositionGet);
            isNotFocused = curFocusPositionValue != positionValue;
            isFocused = curFocusPositionValue == positionValue;
            if ((dirtyFlags & 0x501L) != 0) {
                if (isFocused) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // the highlight view is only visible on the focused item
            highlightAlpha = isFocused ? 1.0f : 0.0f;
        }
        boolean isHqValue = false;
        // A null isHq binds as false.
        if ((dirtyFlags & 0x402L) != 0) {

            boolean isHqGet = false;
            if (isHq != null) {
                isHqGet = isHq.get();
            }

            isHqValue = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(isHqGet));
        }
        boolean fullScreenValue = false;
        if ((dirtyFlags & 0x404L) != 0) {

            boolean fullScreenGet = false;
            if (fullScreen != null) {
                fullScreenGet = fullScreen.get();
            }

            fullScreenValue = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(fullScreenGet));
        }
        boolean macAddressEmpty = false;
        boolean macAddressNotEmpty = false;
        // Add-button and surface state depend on whether the MAC address is empty;
        // TextUtils.isEmpty treats null and the empty string alike.
        if ((dirtyFlags & 0x448L) != 0) {

            macAddressEmpty = android.text.TextUtils.isEmpty(macAddress);
            if((dirtyFlags & 0x448L) != 0) {
                if(macAddressEmpty) {
                        // Bits 0x4000 and 0x10000 live only within this pass. When the address is
                        // empty, they make the later block read isMultiVideo even if only the
                        // address changed, because the 0x408 block would then have been skipped.
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
            }
            // Only the 0x440 blocks use the negation, so it is skipped when just isMultiVideo
            // changed.
            if ((dirtyFlags & 0x440L) != 0) {
                macAddressNotEmpty = !(macAddressEmpty);
            }
        }
        boolean isMultiVideoGet = false;
        boolean isMultiVideoValue = false;
        // Reads the multi-video flag, a null ObservableBoolean counting as false.
        if ((dirtyFlags & 0x408L) != 0) {

            if (isMultiVideo != null) {
                isMultiVideoGet = isMultiVideo.get();
            }

            isMultiVideoValue = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(isMultiVideoGet));
        }
        boolean rearrangingValue = false;
        if ((dirtyFlags & 0x410L) != 0) {

            java.lang.Boolean rearrangingGet = null;
            if (rearranging != null) {
                rearrangingGet = rearranging.getValue();
            }

            rearrangingValue = ViewDataBinding.safeUnbox(rearrangingGet);
        }
        boolean notMultiVideo = false;
        // Second read of isMultiVideo, reached through the in-pass bits set for an empty address.
        // Example: only macAddress changed to empty with isMultiVideo true; the 0x408 block was
        // skipped, so this one reads true and notMultiVideo becomes false.
        if ((dirtyFlags & 0x14000L) != 0) {

            if (isMultiVideo != null) {
                isMultiVideoGet = isMultiVideo.get();
            }

            isMultiVideoValue = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(isMultiVideoGet));
            if ((dirtyFlags & 0x10000L) != 0) {
                notMultiVideo = !(isMultiVideoValue);
            }
        }
        boolean addButtonVisible = false;
        boolean secondaryAddButtonVisible = false;
        // With an empty address exactly one add button shows: the primary one outside multi-video
        // mode, the secondary one inside it. With any address, both are hidden.
        if ((dirtyFlags & 0x448L) != 0) {
            addButtonVisible = macAddressEmpty ? notMultiVideo : false;
            secondaryAddButtonVisible = macAddressEmpty ? isMultiVideoValue : false;
        }
        // Listeners that depend on no data are attached only on full invalidation.
        if ((dirtyFlags & 0x400L) != 0) {
            this.addDeviceButtonLayout.setOnClickListener(mCallback8);
            this.addDeviceButtonLayoutSecondary.setOnClickListener(mCallback7);
            this.mboundView1.setOnClickListener(mCallback3);
            this.videoSurfaceViewLayout.setOnLongClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x448L) != 0) {
            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setViewVisibility(this.addDeviceButtonLayout, addButtonVisible);
            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setViewVisibility(this.addDeviceButtonLayoutSecondary, secondaryAddButtonVisible);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // View.setAlpha exists only from API 11, hence the runtime check.
            if(getBuildSdkInt() >= 11) {
                this.mboundView4.setAlpha(highlightAlpha);
            }
            // setOnClick also sets clickable from its third argument. The focused tile's overlay
            // and surface therefore ignore taps, while other tiles forward them with source ids 4
            // and 6.
            ViewBindingAdapter.setOnClick(this.mboundView4, mCallback1, isNotFocused);
            com.jaltatia.decosmart.newipc.common.VideoSurfaceViewLayoutBindingAdapter.bindFocused(this.videoSurfaceViewLayout, isFocused);
            ViewBindingAdapter.setOnClick(this.videoSurfaceViewLayout, mCallback2, isNotFocused);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            // The overlay shows only in multi-video mode; scaleGroup receives null for its first
            // Boolean and the multi-video flag for the second.
            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setViewVisibility(this.mboundView4, isMultiVideoValue);
            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.scaleGroup(this.videoSurfaceViewLayout, (java.lang.Boolean) null, java.lang.Boolean.valueOf(isMultiVideoValue));
        }
        if ((dirtyFlags & 0x440L) != 0) {
            // A tile without a MAC address hides its surface and takes no long clicks on the
            // overlay.
            ViewBindingAdapter.setOnLongClick(this.mboundView4, mCallback9, macAddressNotEmpty);
            com.jaltatia.decosmart.newipc.common.VideoSurfaceViewLayoutBindingAdapter.bindMacAddress(this.videoSurfaceViewLayout, macAddress);
            com.jaltatia.decosmart.newipc.base.BindingAdapterUtils.setViewVisibility(this.videoSurfaceViewLayout, macAddressNotEmpty);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            com.jaltatia.decosmart.newipc.common.VideoSurfaceViewLayoutBindingAdapter.bindHq(this.videoSurfaceViewLayout, isHqValue);
        }
        // Mask 0x500 runs on position changes and full invalidation but not on focus changes,
        // since only the position is passed.
        if ((dirtyFlags & 0x500L) != 0) {
            this.videoSurfaceViewLayout.setItemPosition(positionValue);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            // bindPlaying receives the rearranging value, false when the LiveData or its value is
            // null.
            com.jaltatia.decosmart.newipc.common.VideoSurfaceViewLayoutBindingAdapter.bindPlaying(this.videoSurfaceViewLayout, rearrangingValue);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            com.jaltatia.decosmart.newipc.common.VideoSurfaceViewLayoutBindingAdapter.bindRelayEventSubject(this.videoSurfaceViewLayout, relayEventSubject);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            com.jaltatia.decosmart.newipc.common.VideoSurfaceViewLayoutBindingAdapter.bindFullScreen(this.videoSurfaceViewLayout, fullScreenValue);
        }
    }

    /**
     * Every click source id (1, 2, 3, 4 and 6) does the same thing: it forwards the clicked view
     * and the position, null unboxing to 0, to the current click listener. With no listener set,
     * nothing happens.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        java.lang.Integer position = this.position;
        com.jaltatia.decosmart.feature.play.control.OnRecyclerViewItemClickListener clickListener = this.clickListener;
        boolean clickListenerJavaLangObjectNull = false;

        switch(sourceId) {
            case 6: {
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onItemClick(callbackArg_0, ViewDataBinding.safeUnbox(position));
                }
                break;
            }
            case 3: {
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onItemClick(callbackArg_0, ViewDataBinding.safeUnbox(position));
                }
                break;
            }
            case 4: {
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onItemClick(callbackArg_0, ViewDataBinding.safeUnbox(position));
                }
                break;
            }
            case 1: {
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onItemClick(callbackArg_0, ViewDataBinding.safeUnbox(position));
                }
                break;
            }
            case 2: {
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onItemClick(callbackArg_0, ViewDataBinding.safeUnbox(position));
                }
                break;
            }
        }
    }
    /**
     * Source ids 5 and 7 return the listener's result; with no listener, the long click is
     * reported as not consumed.
     */
    @Override
    public final boolean onItemLongClick(int sourceId, android.view.View callbackArg_0) {
        com.jaltatia.decosmart.newipc.base.OnItemLongClickListener longClickListener = this.longClickListener;
        java.lang.Integer position = this.position;
        boolean longClickListenerJavaLangObjectNull = false;

        switch(sourceId) {
            case 5: {
                longClickListenerJavaLangObjectNull = (longClickListener) != (null);
                if (longClickListenerJavaLangObjectNull) {
                    return longClickListener.onLongClick(callbackArg_0, ViewDataBinding.safeUnbox(position));
                }
                break;
            }
            case 7: {
                longClickListenerJavaLangObjectNull = (longClickListener) != (null);
                if (longClickListenerJavaLangObjectNull) {
                    return longClickListener.onLongClick(callbackArg_0, ViewDataBinding.safeUnbox(position));
                }
                break;
            }
        }
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): curFocusPosition
        flag 1 (0x2L): isHq
        flag 2 (0x4L): fullScreen
        flag 3 (0x8L): isMultiVideo
        flag 4 (0x10L): rearranging
        flag 5 (0x20L): clickListener
        flag 6 (0x40L): macAddress
        flag 7 (0x80L): longClickListener
        flag 8 (0x100L): position
        flag 9 (0x200L): relayEventSubject
        flag 10 (0x400L): invalidate all
    flag mapping end*/
}
