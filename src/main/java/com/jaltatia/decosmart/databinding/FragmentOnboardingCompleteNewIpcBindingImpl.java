/*
 * Binds a layout made of a root RelativeLayout, a text view, a button and a bottom frame. It has
 * two bound variables, a Presenter and a nullable Boolean list-empty flag. Their setters store the
 * value, set a dirty bit and request a rebind. executeBindings later reads and clears those bits
 * under the object lock, hides the text view when the list is empty, and attaches the click
 * listeners after a full invalidation. Clicks on either view come back through onItemClick and are
 * passed to whatever presenter is current at that moment.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.generated.callback.OnClickListener;
import com.jaltatia.decosmart.newipc.base.Presenter;

public class FragmentOnboardingCompleteNewIpcBindingImpl extends FragmentOnboardingCompleteNewIpcBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots in the array that mapBindings fills, for views that are found
     * by id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    // bit 0x1: presenter, bit 0x2: isListEmpty, bit 0x4: invalidate all
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The bottom frame has no binding expressions, so it is found by its id and put in slot 3.
        // The button and text view in slots 1 and 2 are found through their binding tags.
        FragmentOnboardingCompleteNewIpcBindingImpl.sViewsWithIds.put(R.id.bottomFrameLayout, 3);
    }

    public FragmentOnboardingCompleteNewIpcBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // Four slots: 0 is the root layout, 1 the button, 2 the text view and 3 the bottom frame,
        // matching the casts in the private constructor.
        this(bindingComponent, view, FragmentOnboardingCompleteNewIpcBindingImpl.mapBindings(bindingComponent, view, 4, FragmentOnboardingCompleteNewIpcBindingImpl.sIncludes, FragmentOnboardingCompleteNewIpcBindingImpl.sViewsWithIds));
    }

    private FragmentOnboardingCompleteNewIpcBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (TextView)array[2], (FrameLayout)array[3], (Button)array[1]);
        // Clears the binding tag that mapBindings used to find this view, so the tag no longer
        // occupies the view's tag slot.
        this.textView.setTag(null);
        this.rootLayout = (RelativeLayout)array[0];
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        this.setRootTag(view);
        // The ids 1 and 2 come back as the first argument of onItemClick: 1 is the listener set on
        // the button and 2 the one set on the text view.
        this.firstClickListener = new OnClickListener(this, 1);
        this.secondClickListener = new OnClickListener(this, 2);
        // Sets bit 0x4, so the first executeBindings pass applies both the text view's visibility
        // and the two click listeners.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 instead of OR-ing it in, because bit 0x4 alone makes executeBindings redo
            // everything. Visibility is tested with mask 0x6 and listeners with 0x4.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the flags and zeroing them under the same lock means a setter that runs
            // during this pass sets its bit for the next pass and is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Presenter presenter = this.mPresenter;
        final Boolean isListEmpty = this.mIsListEmpty;
        int visibility = 0;
        if ((dirtyFlags & 0x6L) != 0x0L) {
            // A null flag unboxes to false, so an unset list-empty flag leaves the text view at
            // visibility 0 (View.VISIBLE).
            final boolean listEmpty = ViewDataBinding.safeUnbox(isListEmpty);
            if ((dirtyFlags & 0x6L) != 0x0L) {
                if (listEmpty) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (listEmpty) {
                // 8 is View.GONE. For example, setIsListEmpty(true) sets bit 0x2, and 0x2 & 0x6 is
                // non-zero, so the text view is hidden; 0x2 & 0x4 is zero, so the listeners are
                // not set again.
                visibility = 8;
            }
        }
        if ((0x6L & dirtyFlags) != 0x0L) {
            this.textView.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            this.textView.setOnClickListener(this.secondClickListener);
            this.button.setOnClickListener(this.firstClickListener);
        }
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // 16 and 4 are the same property ids the setters pass to notifyPropertyChanged. Any other
        // id returns false to report that the variable does not belong to this layout.
        if (16 == n) {
            this.setPresenter((Presenter)o);
        }
        else {
            if (4 != n) {
                return false;
            }
            this.setIsListEmpty((Boolean)o);
        }
        return true;
    }

    @Override
    public void setIsListEmpty(final Boolean isListEmpty) {
        // The field is written before the dirty bit is set, so the pass that requestRebind
        // schedules reads the new value.
        this.mIsListEmpty = isListEmpty;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setPresenter(final Presenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // Bit 0x1 falls outside both masks in executeBindings. The presenter is read only when
            // a click arrives, so a new one takes effect without any view being rebound.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(final int n, final View view) {
        // Both cases forward the clicked view to the presenter read at click time. While no
        // presenter is set, the click does nothing.
        switch (n) {
            case 2: {
                final Presenter presenter = this.mPresenter;
                if (presenter != null) {
                    presenter.onClick(view);
                    break;
                }
                break;
            }
            case 1: {
                final Presenter presenter2 = this.mPresenter;
                if (presenter2 != null) {
                    presenter2.onClick(view);
                    break;
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The superclass was given a local field count of 0, so there are no observed fields whose
        // change could need a rebind.
        return false;
    }
}
