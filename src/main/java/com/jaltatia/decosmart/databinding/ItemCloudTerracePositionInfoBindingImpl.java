/*
 * Binds one marked-position list item: a thumbnail image, a name label and an edit icon, driven by
 * a MarkedPositionInfo, an edit-mode LiveData<Boolean> and click listeners. Every setter except
 * setPosition stores its variable, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits and updates only the views whose bits are
 * set. Taps on the thumbnail and the edit icon reach onItemClick through two OnClickListener
 * wrappers, which read the current info and listener at tap time. While edit mode is on, the
 * thumbnail's tap and long-press are disabled and the edit icon is shown.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.cameranetwork.model.MarkedPositionInfo;
import com.jaltatia.decosmart.generated.callback.OnClickListener;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.decosmart.newipc.play.viewModel.CloudTerraceControlViewModel;

/**
 * Implements OnClickListener.Listener so the two click wrappers built in the constructor can call
 * back into onItemClick.
 */
public class ItemCloudTerracePositionInfoBindingImpl extends ItemCloudTerracePositionInfoBinding implements OnClickListener.Listener {

    /**
     * The null maps mean there are no included layouts and no views looked up by layout id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout rootLayout;

    private final ImageView thumbnailView;

    private final ImageView editIconView;

    private final TextView nameTextView;
    private final View.OnClickListener gotoClickHandler;
    private final View.OnClickListener deleteClickHandler;
    /**
     * Created on the first rebind that sees a non-null long-click listener, then reused and
     * pointed at each later listener.
     */
    private OnLongClickListenerImpl longClickListenerImpl;

    /**
     * Pending-change bits are 0x1 edit mode, 0x2 delete listener, 0x4 goto listener, 0x8
     * long-click listener, 0x10 info and 0x40 full rebind; starting at -1 marks every bit pending
     * until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemCloudTerracePositionInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots hold the root and three child views, which the private constructor casts by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemCloudTerracePositionInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is enough because inEditModel is the only observed object,
        // registered as field 0.
        super(bindingComponent, root, 1
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailView = (ImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.editIconView = (ImageView) bindings[2];
        this.editIconView.setTag(null);
        this.nameTextView = (TextView) bindings[3];
        this.nameTextView.setTag(null);
        setRootTag(root);
        // listeners
        gotoClickHandler = new OnClickListener(this, 1);
        deleteClickHandler = new OnClickListener(this, 2);
        // Invalidate
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x40 is enough, because every mask tested in executeBindings includes
            // that bit, so all views refresh.
            mDirtyFlags = 0x40L;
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
        // Each known id goes to its setter through an unchecked cast, and a value of the wrong
        // type throws ClassCastException; an unknown id changes nothing and returns false.
        if (5 == variableId) {
            setDeleteClickListener((CloudTerraceControlViewModel.MarkedPositionImageClickListener) variable);
        } else if (60 == variableId) {
            setGotoClickListener((CloudTerraceControlViewModel.MarkedPositionImageClickListener) variable);
        } else if (3 == variableId) {
            setInEditModel((LiveData<Boolean>) variable);
        } else if (39 == variableId) {
            setLongClickListener((View.OnLongClickListener) variable);
        } else if (14 == variableId) {
            setInfo((MarkedPositionInfo) variable);
        } else if (28 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDeleteClickListener(CloudTerraceControlViewModel.MarkedPositionImageClickListener DeleteClickListener) {
        this.deleteClickListener = DeleteClickListener;
        synchronized(this) {
            // No mask in executeBindings tests 0x2, so no view changes here; onItemClick reads
            // deleteClickListener only when the icon is tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setGotoClickListener(CloudTerraceControlViewModel.MarkedPositionImageClickListener GotoClickListener) {
        this.gotoClickListener = GotoClickListener;
        synchronized(this) {
            // As with the delete listener, bit 0x4 triggers no view update; gotoClickListener is
            // read at tap time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setInEditModel(LiveData<Boolean> InEditModel) {
        // Moves the observer from any previous LiveData to this one under local field 0, so later
        // value changes arrive in onFieldChange.
        updateLiveDataRegistration(0, InEditModel);
        this.inEditModel = InEditModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLongClickListener(View.OnLongClickListener LongClickListener) {
        this.longClickListener = LongClickListener;
        synchronized(this) {
            // Bit 0x8 is in mask 0x49, so the new listener is wrapped and applied again to the
            // thumbnail's long-press.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setInfo(MarkedPositionInfo Info) {
        this.info = Info;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer Position) {
        // Stores the value only: no bit is set, and executeBindings never reads position.
        this.position = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, inEditModel, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeInEditModel((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInEditModel(LiveData<Boolean> InEditModel, int fieldId) {
        // A fieldId of 0 re-marks bit 0x1, and returning true asks for a rebind; any other fieldId
        // is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running meanwhile sets bits for the
            // next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        CloudTerraceControlViewModel.MarkedPositionImageClickListener deleteClickListener = this.deleteClickListener;
        CloudTerraceControlViewModel.MarkedPositionImageClickListener gotoClickListener = this.gotoClickListener;
        LiveData<Boolean> inEditModel = this.inEditModel;
        View.OnLongClickListener longClickListener = this.longClickListener;
        MarkedPositionInfo info = this.info;
        boolean inEditModelBoolean = false;
        java.lang.String infoName = null;
        OnLongClickListenerImpl longClickListenerImpl = null;
        boolean inEditModelBooleanNot = false;
        java.lang.Object infoFileOrBitmap = null;

        // Mask 0x49 covers a full rebind, the long-click listener or edit mode. For example, when
        // inEditModel becomes true the flags are 0x1, this block reads true, and the thumbnail
        // then loses tap and long-press while the edit icon shows.
        if ((dirtyFlags & 0x49L) != 0) {
            // read inEditModel.getValue()
            Boolean inEditModelGetValue = inEditModel != null ? inEditModel.getValue() : null;

            // With a null listener the local longClickListenerImpl stays null and the long-press
            // is cleared; otherwise the cached wrapper is pointed at the new listener.
            if (longClickListener != null) {
                if (this.longClickListenerImpl == null) {
                    this.longClickListenerImpl = new OnLongClickListenerImpl();
                }
                longClickListenerImpl = this.longClickListenerImpl.setListener(longClickListener);
            }

            // safeUnbox turns a null LiveData or an unset value into false, so edit mode defaults
            // to off.
            inEditModelBoolean = ViewDataBinding.safeUnbox(inEditModelGetValue);
            inEditModelBooleanNot = !inEditModelBoolean;
        }

        // Mask 0x50 covers a full rebind or an info change; a null info leaves both the image
        // source and the name null.
        if ((dirtyFlags & 0x50L) != 0) {


                if (info != null) {


                    // read mInfo.getFileOrBitmap()
                    infoFileOrBitmap = info.getFileOrBitmap();


                    // read mInfo.getName()
                    infoName = info.getName();
                }
        }

        if ((dirtyFlags & 0x50L) != 0) {
                BindingAdapterUtils.loadImage(this.thumbnailView, infoFileOrBitmap);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameTextView, infoName);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // Tapping the thumbnail is enabled only outside edit mode.
            android.databinding.adapters.ViewBindingAdapter.setOnClick(this.thumbnailView, gotoClickHandler, inEditModelBooleanNot);
            BindingAdapterUtils.setViewVisibility(this.editIconView, inEditModelBoolean);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setOnLongClick(this.thumbnailView, longClickListenerImpl, inEditModelBooleanNot);
        }
        // The delete handler is attached only on a full rebind, because the listener it calls is
        // looked up at tap time.
        if ((dirtyFlags & 0x40L) != 0) {
            this.editIconView.setOnClickListener(deleteClickHandler);
        }
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Both branches read info and the listener when tapped, so changing either needs
                // no rebind; a null listener ignores the tap, and a null info is passed through
                // unchanged.
                MarkedPositionInfo info = this.info;
                CloudTerraceControlViewModel.MarkedPositionImageClickListener mGotoClickListener = this.gotoClickListener;
                if(mGotoClickListener != null) {
                    mGotoClickListener.onMarkedPositionClick(info);
                }
                break;
            }
            case 2: {
                MarkedPositionInfo info = this.info;
                CloudTerraceControlViewModel.MarkedPositionImageClickListener mDeleteClickListener = this.deleteClickListener;
                if(mDeleteClickListener != null) {
                    mDeleteClickListener.onMarkedPositionClick(info);
                }
                break;
            }
            default:
                break;
        }
    }
    // Listener Stub Implementations
    public static class OnLongClickListenerImpl implements android.view.View.OnLongClickListener{
        private android.view.View.OnLongClickListener value;
        /**
         * Returns null for a null listener, so the caller clears the long-press instead of
         * installing a wrapper with nothing to call.
         */
        public OnLongClickListenerImpl setListener(android.view.View.OnLongClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onLongClick(android.view.View arg1) {
            return this.value.onLongClick(arg1);
        }
    }
}
