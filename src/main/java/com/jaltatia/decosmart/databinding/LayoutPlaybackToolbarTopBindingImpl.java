/*
 * Binds the top playback toolbar layout so that a tap on playbackBlockTime reaches
 * Presenter.onClick. The constructor locates the root RelativeLayout and two TextViews, then
 * invalidateAll sets bit 4 so the first executeBindings attaches the single listener. setPresenter
 * sets bit 1 and requests a rebind, but the listener reads mPresenter only when a tap happens.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.generated.callback.OnClickListener;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;

public class LayoutPlaybackToolbarTopBindingImpl extends LayoutPlaybackToolbarTopBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // quality_tag is found by id and placed in slot 2. playbackBlockTime is found by tag in
        // slot 1 and the root in slot 0, which gives the 3 slots passed to mapBindings.
        sViewsWithIds.put(R.id.quality_tag, 2);
    }

    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private final View.OnClickListener mCallback1;

    public LayoutPlaybackToolbarTopBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LayoutPlaybackToolbarTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the tag-located views have their tags cleared; qualityTag was found by id.
        this.mboundView0.setTag((Object) null);
        this.playbackBlockTime.setTag((Object) null);
        setRootTag(root);
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 16 selects the presenter and 17 the view model; any other id returns false, and a wrong
        // type fails the cast.
        if (16 == variableId) {
            setPresenter((Presenter) variable);
        } else if (17 != variableId) {
            return false;
        } else {
            setViewmodel((PlayBackControlViewModel) variable);
        }
        return true;
    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setViewmodel(PlayBackControlViewModel viewmodel) {
        // Stores the reference only; no dirty bit or rebind follows.
        this.mViewmodel = viewmodel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags inside the lock keeps a concurrent setter's bit for
            // the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Presenter presenter = this.mPresenter;
        if ((dirtyFlags & 4) != 0) {
            // Bit 4 comes only from invalidateAll, so the listener is attached on full
            // invalidation and not on a presenter change.
            this.playbackBlockTime.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // sourceId is ignored because only one listener, with id 1, exists. With a null presenter
        // the tap does nothing.
        Presenter presenter = this.mPresenter;
        boolean hasPresenter = presenter != null;
        if (hasPresenter) {
            presenter.onClick(callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 nothing is observed, so false is always returned.
        return false;
    }
}
