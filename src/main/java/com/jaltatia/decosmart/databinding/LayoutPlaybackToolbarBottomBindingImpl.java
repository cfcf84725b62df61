/*
 * Binds the bottom playback toolbar layout to a Presenter. It locates the root ConstraintLayout,
 * five tagged views and six guidelines, then gives each of the five views a click listener that
 * forwards the tap to Presenter.onClick. State lives in mDirtyFlags: invalidateAll and
 * setPresenter set bits and request a rebind, and executeBindings takes and clears the bits before
 * wiring the listeners. The presenter is read at click time, so a presenter set after the
 * listeners are wired is still used without rewiring.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.generated.callback.OnClickListener;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;

public class LayoutPlaybackToolbarBottomBindingImpl extends LayoutPlaybackToolbarBottomBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the six guideline resource ids to binding slots 6 to 11, because those views are found
     * by id rather than by tag. The root at slot 0 and the views at slots 1 to 5 are found by tag,
     * which gives the 12 slots passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_1, 6);
        sViewsWithIds.put(R.id.guideline_2, 7);
        sViewsWithIds.put(R.id.guideline_3, 8);
        sViewsWithIds.put(R.id.guideline_4, 9);
        sViewsWithIds.put(R.id.guideline_5, 10);
        sViewsWithIds.put(R.id.guideline_6, 11);
    }

    /**
     * Bit 1 marks a presenter change and bit 4 a full rebind. Starting at -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll narrows the value to 4.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    /**
     * Each listener carries a source id from 1 to 5 that onItemClick receives. The field suffix
     * does not match that id: mCallback4, for example, carries 3.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback6;

    public LayoutPlaybackToolbarBottomBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LayoutPlaybackToolbarBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the located views to the superclass in its parameter order; each array index is
        // the slot the view got by tag or through sViewsWithIds. A localFieldCount of 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0, (Guideline) bindings[6], (Guideline) bindings[7], (Guideline) bindings[8], (Guideline) bindings[9], (Guideline) bindings[10], (Guideline) bindings[11], (ImageView) bindings[5], (ImageView) bindings[2], (ImageView) bindings[4], (TextView) bindings[3], (ImageView) bindings[1]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views; setRootTag then ties the
        // root view back to this binding.
        this.mboundView0.setTag((Object) null);
        this.imageViewOne.setTag((Object) null);
        this.imageViewTwo.setTag((Object) null);
        this.imageViewThree.setTag((Object) null);
        this.textLabel.setTag((Object) null);
        this.imageViewFour.setTag((Object) null);
        setRootTag(root);
        this.mCallback4 = new OnClickListener(this, 3);
        this.mCallback2 = new OnClickListener(this, 1);
        this.mCallback5 = new OnClickListener(this, 4);
        this.mCallback3 = new OnClickListener(this, 2);
        this.mCallback6 = new OnClickListener(this, 5);
        // Runs last so that the first executeBindings sees bit 4 and wires every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since executeBindings tests only bit 4.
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
        // 16 selects the presenter and 17 the view model. Any other id returns false, telling the
        // caller this layout lacks that variable. A value of the wrong type fails the cast with
        // ClassCastException.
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
        // Notifies observers of this binding that property 16 changed, then schedules
        // executeBindings. Bit 1, set above, matches no branch there, so this rebind rewires
        // nothing.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setViewmodel(PlayBackControlViewModel viewmodel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        this.mViewmodel = viewmodel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setter that runs during the pass
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Presenter presenter = this.mPresenter;
        // Only a full invalidation wires the listeners. That happens once after construction, and
        // again whenever invalidateAll is called.
        if ((dirtyFlags & 4) != 0) {
            this.imageViewOne.setOnClickListener(this.mCallback6);
            this.imageViewTwo.setOnClickListener(this.mCallback3);
            this.imageViewThree.setOnClickListener(this.mCallback5);
            this.textLabel.setOnClickListener(this.mCallback4);
            this.imageViewFour.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Every source id does the same thing, so the Presenter tells the buttons apart by the
        // View it receives. With a null presenter or an unknown id, the click is dropped.
        switch (sourceId) {
            case 1:
                Presenter presenter = this.mPresenter;
                boolean hasPresenter = presenter != null;
                if (hasPresenter) {
                    presenter.onClick(callbackArg_0);
                    return;
                }
                return;
            case 2:
                Presenter presenter2 = this.mPresenter;
                boolean hasPresenter2 = presenter2 != null;
                if (hasPresenter2) {
                    presenter2.onClick(callbackArg_0);
                    return;
                }
                return;
            case 3:
                Presenter presenter3 = this.mPresenter;
                boolean hasPresenter3 = presenter3 != null;
                if (hasPresenter3) {
                    presenter3.onClick(callbackArg_0);
                    return;
                }
                return;
            case 4:
                Presenter presenter4 = this.mPresenter;
                boolean hasPresenter4 = presenter4 != null;
                if (hasPresenter4) {
                    presenter4.onClick(callbackArg_0);
                    return;
                }
                return;
            case 5:
                Presenter presenter5 = this.mPresenter;
                boolean hasPresenter5 = presenter5 != null;
                if (hasPresenter5) {
                    presenter5.onClick(callbackArg_0);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 no observable is registered, so no field change ever asks for a
        // rebind.
        return false;
    }
}
