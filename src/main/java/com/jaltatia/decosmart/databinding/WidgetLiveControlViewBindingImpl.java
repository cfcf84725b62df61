/*
 * Drives a live control widget from three ObservableBoolean inputs. Card mode switches the text
 * colors, the settings drawable and the root background, and chooses whether cardOverlay or
 * cardModeLayout is visible. Offline toggles offlineIcon, and updateIndicator shows only in card
 * mode when the widget is neither updating nor offline. Setters and onFieldChange set one dirty
 * bit per input (0x1 updating, 0x2 offline, 0x4 card mode) and invalidateAll sets 0x8.
 * executeBindings consumes these bits under the lock to decide which views to rewrite.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;

public class WidgetLiveControlViewBindingImpl extends WidgetLiveControlViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings has none to resolve.
        sIncludes = null;
        // Views with an id but no binding expression; they fill slots 8 to 12 of the 13-slot
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lcv_location_iv, 8);
        sViewsWithIds.put(R.id.lcv_update_view, 9);
        sViewsWithIds.put(R.id.linearLayout2, 10);
        sViewsWithIds.put(R.id.linearLayout, 11);
        sViewsWithIds.put(R.id.update_point, 12);
    }

    /**
     * Root from slot 0; its background switches between transparent in card mode and white
     * otherwise.
     */
    private final RelativeLayout rootLayout;

    public WidgetLiveControlViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 13 slots (indices 0 to 12), which the private constructor unpacks by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private WidgetLiveControlViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches the three registration slots used by the setters.
        super(bindingComponent, root, 3
                , (android.view.View) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[5]
                , (com.jaltatia.widget.updateView.UpdateView) bindings[9]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[10]
                , (android.view.View) bindings[12]
        );
        // Tags are cleared on the views that carry binding expressions; the views found by id in
        // slots 8 to 12 are left as they are.
        this.cardOverlay.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.settingsIcon.setTag(null);
        this.cardModeLayout.setTag(null);
        this.offlineIcon.setTag(null);
        this.updateIndicator.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes every bound view and installs the touch
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every mask tested in executeBindings includes 0x8, so overwriting the pending bits loses
        // nothing. Bit 0x8 alone also triggers the touch listener setup.
        synchronized (this) {
            // bit 3 forces every binding to be re-evaluated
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id changes nothing and returns false; a value of the wrong class fails at the
        // cast.
        boolean variableSet = true;
        if (13 == variableId) {
            setIsUpdating((android.databinding.ObservableBoolean) variable);
        } else if (66 == variableId) {
            setIsOffline((android.databinding.ObservableBoolean) variable);
        } else if (19 == variableId) {
            setIsCardMode((android.databinding.ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Same order in all three setters: move the slot's listener to the new observable, store it,
     * set its bit under the lock, notify property listeners, then request a rebind.
     */
    @Override
    public void setIsUpdating(android.databinding.ObservableBoolean IsUpdating) {
        updateRegistration(0, IsUpdating);
        this.mIsUpdating = IsUpdating;
        synchronized (this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setIsOffline(android.databinding.ObservableBoolean IsOffline) {
        updateRegistration(1, IsOffline);
        this.mIsOffline = IsOffline;
        synchronized (this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setIsCardMode(android.databinding.ObservableBoolean IsCardMode) {
        updateRegistration(2, IsCardMode);
        this.mIsCardMode = IsCardMode;
        synchronized (this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration; slots 0 to 2 map to updating, offline
     * and card mode.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsUpdating((android.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeIsOffline((android.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeIsCardMode((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-object change that ObservableBoolean reports from set(), sets a
     * dirty bit; other ids return false.
     */
    private boolean onChangeIsUpdating(android.databinding.ObservableBoolean IsUpdating, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsOffline(android.databinding.ObservableBoolean IsOffline, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsCardMode(android.databinding.ObservableBoolean IsCardMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the inputs whose bits are set, derives the style values and the indicator flag, and
     * writes only the views those bits affect. Bits 0x20 and 0x80 exist only on the local copy and
     * record which branch was taken.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock, so a change arriving during the pass
        // triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean isUpdating = this.mIsUpdating;
        ObservableBoolean isOffline = this.mIsOffline;
        ObservableBoolean isCardMode = this.mIsCardMode;
        boolean isOfflineGet = false;
        boolean isCardModeGet = false;
        int titleTextColor = 0;
        int subtitleTextColor = 0;
        int rootLayoutColor = 0;
        Drawable settingsIconDrawable = null;
        boolean showCardOverlay = false;
        boolean cardModeNotUpdating = false;
        boolean notOffline = false;

        // Mask 0xa is offline or full refresh.
        if ((dirtyFlags & 0xaL) != 0) {

            if (isOffline != null) {
                // read isOffline.get()
                isOfflineGet = isOffline.get();
            }
        }
        // Mask 0xf matches any input, since card mode feeds updateIndicator together with the
        // other two inputs.
        if ((dirtyFlags & 0xfL) != 0) {

            if (isCardMode != null) {
                // read isCardMode.get()
                isCardModeGet = isCardMode.get();
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (isCardModeGet) {
                    // Bit 0x20 marks card mode true, the only case in which isUpdating is read.
                    dirtyFlags |= 0x20l;
                } else {
                    dirtyFlags |= 0x10l;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (isCardModeGet) {
                    dirtyFlags |= 0x200l;
                    dirtyFlags |= 0x800l;
                    dirtyFlags |= 0x2000l;
                    dirtyFlags |= 0x8000l;
                } else {
                    dirtyFlags |= 0x100l;
                    dirtyFlags |= 0x400l;
                    dirtyFlags |= 0x1000l;
                    dirtyFlags |= 0x4000l;
                }
            }
            // Mask 0xc is card mode or full refresh. Each style value picks its card-mode or
            // normal resource, resolved through the view it is applied to.
            if ((dirtyFlags & 0xcL) != 0) {

                if (isCardModeGet) {

                        titleTextColor = getColorFromResource(this.titleText, R.color.white_70);
                } else {

                        titleTextColor = getColorFromResource(this.titleText, R.color.light_black);
                }
                if (isCardModeGet) {

                        subtitleTextColor = getColorFromResource(this.subtitleText, R.color.white);
                } else {

                        subtitleTextColor = getColorFromResource(this.subtitleText, R.color.text_black);
                }
                if (isCardModeGet) {

                        rootLayoutColor = getColorFromResource(this.rootLayout, android.R.color.transparent);
                } else {

                        rootLayoutColor = getColorFromResource(this.rootLayout, android.R.color.white);
                }
                if (isCardModeGet) {

                        settingsIconDrawable = getDrawableFromResource(this.settingsIcon, R.drawable.settings);
                } else {

                        settingsIconDrawable = getDrawableFromResource(this.settingsIcon, R.drawable.settings_black);
                }
                // read !isCardMode.get()
                showCardOverlay = !isCardModeGet;
            }
        }
        // A null isUpdating counts as not updating, so cardModeNotUpdating becomes true.
        if ((dirtyFlags & 0x20l) != 0) {

            // read !isUpdating.get(), true when unset
            cardModeNotUpdating = isUpdating != null ? !isUpdating.get() : true;
        }
        // This makes cardModeNotUpdating equal to isCardMode && !isUpdating; bit 0x80 records it
        // as true so that offline is read for the indicator.
        if ((dirtyFlags & 0xfL) != 0) {

            // read isCardMode.get() ? !isUpdating.get() : false
            if (!isCardModeGet) {
                cardModeNotUpdating = false;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (cardModeNotUpdating) {
                    dirtyFlags |= 0x80l;
                } else {
                    dirtyFlags |= 0x40l;
                }
            }
        } else {
            cardModeNotUpdating = false;
        }
        // Re-reads isOffline, because the 0xa block skips it when only card mode or updating
        // changed. Example: only isCardMode turns true (dirty 0x4) with updating false. The 0xa
        // test misses, bits 0x20 and 0x80 get set, and offline is read here.
        if ((dirtyFlags & 0x80l) != 0) {

            if (isOffline != null) {
                // read isOffline.get()
                isOfflineGet = isOffline.get();
            }
            // read !isOffline.get()
            notOffline = !isOfflineGet;
        }
        // showUpdateIndicator is isCardMode && !isUpdating && !isOffline. Example: card mode true,
        // updating false and offline true give false. Card mode false gives false without reading
        // isUpdating. A null isOffline reads as false, so it does not hide the indicator.
        boolean showUpdateIndicator = false;
        if ((dirtyFlags & 0xfL) != 0) {

            if (cardModeNotUpdating) {
                // read !isOffline.get()
                showUpdateIndicator = notOffline;
            }
        }

        // cardOverlay is visible outside card mode and cardModeLayout inside it; the root color is
        // converted to a drawable for the background.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapterUtils.setViewVisibility(this.cardOverlay, showCardOverlay);
            this.titleText.setTextColor(titleTextColor);
            this.subtitleText.setTextColor(subtitleTextColor);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.settingsIcon, settingsIconDrawable);
            BindingAdapterUtils.setViewVisibility(this.cardModeLayout, isCardModeGet);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, android.databinding.adapters.Converters.convertColorToDrawable(rootLayoutColor));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapterUtils.setViewVisibility(this.offlineIcon, isOfflineGet);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            BindingAdapterUtils.setViewVisibility(this.updateIndicator, showUpdateIndicator);
        }
        // Only invalidateAll sets 0x8, so the touch listener on updateIndicator is installed on
        // full refreshes and not on input changes.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapterUtils.setDebouncedTouchListener(this.updateIndicator, true, (Long) null);
        }
    }

    // dirty flag: bits 0-2 track the bound variables, higher bits the derived expressions
    private long mDirtyFlags = 0xffffffffffffffffL;
}
