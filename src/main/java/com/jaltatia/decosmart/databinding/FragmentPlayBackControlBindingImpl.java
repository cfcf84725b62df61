/*
 * Holds five variables for the playback control screen and relays them to three included bindings.
 * Each setter sets one bit in mDirtyFlags and requests a rebind. executeBindings later pushes only
 * the variables whose bits are set, then runs the includes' own bindings in the same pass.
 * Invalidation, pending checks and the lifecycle owner are also forwarded to the includes, so the
 * parent and its three children update together. No observable fields are watched, so every update
 * arrives through a setter.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDataFlingListener;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDateClickListener;
import com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout;
import com.jaltatia.widget.loading.LoadingView;

/**
 * Binds fragment_play_back_control: its variables go on to the included top bar, date selector
 * and ruler layout.
 */
public class FragmentPlayBackControlBindingImpl extends FragmentPlayBackControlBinding {

    /**
     * Six binding slots: 0 is the root, 1 to 3 are the included layouts, and 4 and 5 are the
     * id-only views in sViewsWithIds. The private constructor casts each slot by these indexes, so
     * renumbering a slot here means changing that constructor too.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // in the layout's order: the top bar, the ruler, the calendar
        sIncludes.setIncludes(0, new String[]{"play_back_top_bar", "play_back_ruler_layout", "play_back_date_selector"},
                new int[]{3, 2, 1},
                new int[]{R.layout.play_back_top_bar, R.layout.play_back_ruler_layout, R.layout.play_back_date_selector});
        sViewsWithIds.put(R.id.loading_view, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
    }
    private final View mboundView0;

    public FragmentPlayBackControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentPlayBackControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding registers, which fits
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (LoadingView) bindings[4]
            , (PlayBackDateSelectorBinding) bindings[1]
            , (LinearLayout) bindings[5]
            , (PlayBackRulerLayoutBinding) bindings[2]
            , (PlayBackTopBarBinding) bindings[3]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This replaces the field's all-ones starting value with 0x20. Every mask in
        // executeBindings contains 0x20, so the first pass still pushes all five variables, even
        // while they are null.
        invalidateAll();
    }

    /**
     * Flag 5 belongs to no variable; it exists so that a full invalidation matches every mask. The
     * includes are invalidated here too, so they rebuild in the same pass instead of keeping their
     * old state.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        dateSelectorBinding.invalidateAll();
        rulerLayoutBinding.invalidateAll();
        topBarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has unapplied bits or any include still has pending work; the lock
     * only covers the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return dateSelectorBinding.hasPendingBindings() || rulerLayoutBinding.hasPendingBindings()
                || topBarBinding.hasPendingBindings();
    }

    /**
     * Maps a variable id to its setter and returns false for an id this layout does not declare.
     * For example, 24 is handled by the video binding but returns false here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (16 == variableId) {
            setPresenter((Presenter) variable);
        } else if (10 == variableId) {
            setMonthDateClickListener((MonthDateClickListener) variable);
        } else if (17 == variableId) {
            setViewmodel((PlayBackControlViewModel) variable);
        } else if (32 == variableId) {
            setTimeChangedListener((TimeAxisLayout.IOnTimeChangedListener) variable);
        } else if (47 == variableId) {
            setMonthDateFlingListener((MonthDataFlingListener) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Shared body of the five setters. The bit is set under the lock so a concurrent
     * executeBindings cannot clear it halfway. Observers of the variable id are notified before
     * the rebind is scheduled. Setting the same value twice still marks it dirty and rebinds.
     */
    private void changed(long flag, int variableId) {
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(variableId);
        super.requestRebind();
    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
        changed(0x1L, 16);
    }

    @Override
    public void setMonthDateClickListener(MonthDateClickListener monthDateClickListener) {
        this.monthDateClickListener = monthDateClickListener;
        changed(0x2L, 10);
    }

    @Override
    public void setViewmodel(PlayBackControlViewModel viewModel) {
        this.viewModel = viewModel;
        changed(0x4L, 17);
    }

    @Override
    public void setTimeChangedListener(TimeAxisLayout.IOnTimeChangedListener timeChangedListener) {
        this.timeChangedListener = timeChangedListener;
        changed(0x8L, 32);
    }

    @Override
    public void setMonthDateFlingListener(MonthDataFlingListener monthDateFlingListener) {
        this.monthDateFlingListener = monthDateFlingListener;
        changed(0x10L, 47);
    }

    /**
     * The includes get the same owner as the parent, so all four bindings follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dateSelectorBinding.setLifecycleOwner(lifecycleOwner);
        rulerLayoutBinding.setLifecycleOwner(lifecycleOwner);
        topBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step. A setter called while the pass runs
        // then sets a fresh bit for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each mask is one variable's bit plus 0x20. For example, after setViewmodel the flags are
        // 0x4; only 0x24 matches, so only the view model goes out, to the top bar, the date
        // selector (through setPlaybackViewModel) and the ruler.
        if ((dirtyFlags & 0x21L) != 0) {
            topBarBinding.setPresenter(presenter);
            rulerLayoutBinding.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            dateSelectorBinding.setMonthDateClickListener(monthDateClickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            topBarBinding.setViewmodel(viewModel);
            dateSelectorBinding.setPlaybackViewModel(viewModel);
            rulerLayoutBinding.setViewmodel(viewModel);
        }
        // Only the ruler layout receives the time listener, and it passes the listener on further
        // down.
        if ((dirtyFlags & 0x28L) != 0) {
            rulerLayoutBinding.setTimeChangedListener(timeChangedListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            dateSelectorBinding.setMonthDateFlingListener(monthDateFlingListener);
        }
        // Runs the includes' pending bindings now, so the values pushed above take effect in this
        // same pass rather than on a later rebind.
        executeBindingsOn(topBarBinding);
        executeBindingsOn(dateSelectorBinding);
        executeBindingsOn(rulerLayoutBinding);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): monthDateClickListener
        flag 2 (0x4L): viewmodel
        flag 3 (0x8L): timeChangedListener
        flag 4 (0x10L): monthDateFlingListener
        flag 5 (0x20L): null
    flag mapping end*/
}
