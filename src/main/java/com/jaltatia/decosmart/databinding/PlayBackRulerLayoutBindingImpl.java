/*
 * Passes three variables from a parent binding down to two included bindings, the time ruler and
 * the bottom bar. Each setter sets a bit and requests a rebind. executeBindings pushes the dirty
 * variables and then runs both includes in the same pass. There are no views of its own to update
 * and no observables to watch.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;
import com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout;

/**
 * Binds play_back_ruler_layout: it only hands its presenter, view model and time listener on to
 * the included time ruler and bottom bar.
 */
public class PlayBackRulerLayoutBindingImpl extends PlayBackRulerLayoutBinding {

    /**
     * Three slots: 0 is the root, and 1 and 2 are the time ruler and the bottom bar, in the order
     * of the names.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    static {
        sIncludes.setIncludes(0, new String[]{"play_back_time_ruler", "play_back_bottom_bar"}, new int[]{1, 2},
                new int[]{R.layout.play_back_time_ruler, R.layout.play_back_bottom_bar});
    }
    private final View mboundView0;

    public PlayBackRulerLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Passing null means there are no id-only views; every slot beyond the root is an include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private PlayBackRulerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 observable fields fits onFieldChange always returning false.
        super(bindingComponent, root, 0, (PlayBackTimeRulerBinding) bindings[1], (PlayBackBottomBarBinding) bindings[2]);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x8, which every mask below contains, so the first pass pushes all
        // three variables even while they are null.
        invalidateAll();
    }

    /**
     * Also invalidates both includes, so they rebuild in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        timeRulerBinding.invalidateAll();
        bottomBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return timeRulerBinding.hasPendingBindings() || bottomBarBinding.hasPendingBindings();
    }

    /**
     * Returns false for an id this layout does not declare, for example 10, which only the control
     * binding accepts.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (16 == variableId) {
            setPresenter((Presenter) variable);
        } else if (17 == variableId) {
            setViewmodel((PlayBackControlViewModel) variable);
        } else if (32 == variableId) {
            setTimeChangedListener((TimeAxisLayout.IOnTimeChangedListener) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Each of the three setters sets its bit under the lock, notifies the variable id and then
     * schedules a rebind. Repeating a value still marks it dirty.
     */
    @Override
    public void setPresenter(Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setViewmodel(PlayBackControlViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setTimeChangedListener(TimeAxisLayout.IOnTimeChangedListener TimeChangedListener) {
        this.mTimeChangedListener = TimeChangedListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        timeRulerBinding.setLifecycleOwner(lifecycleOwner);
        bottomBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Nothing is registered for observation here, so no field change can mark anything.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step keeps bits set during this pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each mask is one variable's bit plus 0x8. For example, setTimeChangedListener sets 0x4,
        // only 0xc matches, and the listener goes to the time ruler alone; the bottom bar never
        // receives it.
        if ((dirtyFlags & 0x9L) != 0) {
            timeRulerBinding.setPresenter(mPresenter);
            bottomBarBinding.setPresenter(mPresenter);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            timeRulerBinding.setViewmodel(mViewmodel);
            bottomBarBinding.setViewmodel(mViewmodel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            timeRulerBinding.setTimeChangedListener(mTimeChangedListener);
        }
        // Runs both includes now, so the values pushed above take effect in this pass.
        executeBindingsOn(timeRulerBinding);
        executeBindingsOn(bottomBarBinding);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): timeChangedListener
        flag 3 (0x8L): null
    flag mapping end*/
}
