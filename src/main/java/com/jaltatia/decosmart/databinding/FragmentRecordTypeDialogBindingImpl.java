/*
 * Binds the record-type dialog. The OK and Cancel buttons share one click listener, and the radio
 * group gets the checked-change listener. Each setter stores its listener, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings then reads and clears the flags under the
 * lock and reapplies only the listeners whose bits are set. Bit 0x4 stands for the full first
 * binding, so the first pass applies both listeners, even if they are still null.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;

public class FragmentRecordTypeDialogBindingImpl extends FragmentRecordTypeDialogBinding   {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the four views found by id to slots 4 to 7. Slots 0 to 3 are the other bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tips, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.item_time, 6);
        sViewsWithIds.put(R.id.item_motion, 7);
    }
    private final RelativeLayout mboundView0;

    public FragmentRecordTypeDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects 8 views into an array indexed as above. The 0 passed on below means no
        // observable fields are watched.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRecordTypeDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (View) bindings[5]
            , (AppCompatRadioButton) bindings[7]
            , (AppCompatRadioButton) bindings[6]
            , (Button) bindings[3]
            , (TextView) bindings[4]
            , (RadioGroup) bindings[1]
            );
        // Only slots 0 to 3, the views not listed in sViewsWithIds, have their tags cleared.
        this.cancelButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.okButton.setTag(null);
        this.radioGroup.setTag(null);
        setRootTag(root);
        // Queues the first full binding once every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits, including the all-ones start value, with just the
                // full-binding bit. Both masks in executeBindings include that bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than 52 or 34 returns false, so the caller learns the variable was not
        // applied.
        if (52 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (34 == variableId) {
            setCheckedChangeListener((RadioGroup.OnCheckedChangeListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setCheckedChangeListener(RadioGroup.OnCheckedChangeListener CheckListener) {
        this.mCheckListener = CheckListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared in one locked step. A setter that runs during this pass
            // re-marks its bit for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        android.widget.RadioGroup.OnCheckedChangeListener checkListener = mCheckListener;
        // 0x5 is the click bit plus the full-binding bit. For example, after setClickListener
        // alone the flags are 0x1, so only the buttons are updated and the radio group keeps its
        // listener.
        if ((dirtyFlags & 0x5L) != 0) {
            this.cancelButton.setOnClickListener(clickListener);
            this.okButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null inverse listener, only the checked-change listener is attached.
            android.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, checkListener, (android.databinding.InverseBindingListener) null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever triggers a rebind.
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): checkListener
        flag 2 (0x4L): null
    flag mapping end*/
}
