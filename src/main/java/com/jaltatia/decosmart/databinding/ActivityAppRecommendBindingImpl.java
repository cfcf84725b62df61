/*
 * Binds the app-recommend screen to a NewAppRecommendViewModel in both directions. executeBindings
 * copies viewmodel.dontRemind into the check box and turns viewmodel.showRecommend into the
 * feature layout's visibility, while checkedChangedListener writes user clicks on the check box
 * back into dontRemind. Setters and the two observable callbacks only set bits in mDirtyFlags and
 * ask for a rebind: 0x1 dontRemind changed, 0x2 showRecommend changed, 0x8 view model replaced,
 * 0x10 full invalidate. Every read and write of mDirtyFlags happens under synchronized(this).
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;

public class ActivityAppRecommendBindingImpl extends ActivityAppRecommendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The ids listed here occupy fixed slots 3 to 13; slots 0 to 2 are the root layout, the
        // feature layout and the check box.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.banner_layout, 5);
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.title_msg, 7);
        sViewsWithIds.put(R.id.new_app_tip, 8);
        sViewsWithIds.put(R.id.new_version, 9);
        sViewsWithIds.put(R.id.new_feature1, 10);
        sViewsWithIds.put(R.id.new_feature2, 11);
        sViewsWithIds.put(R.id.new_feature3, 12);
        sViewsWithIds.put(R.id.download, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener checkedChangedListener = new InverseBindingListener (){
        // Runs when the check box changes. Writing dontRemind fires onDontRemindChanged, and the
        // rebind that follows calls CompoundButtonBindingAdapter.setChecked, which does nothing
        // when the box already holds that value, so the round trip stops there.
        @Override
        public void onChange() {
            // writes the check box state back to viewmodel.dontRemind
                    boolean isChecked = ActivityAppRecommendBindingImpl.this.checkBox.isChecked ();
                        // localize variables for thread safety
            // viewmodel.dontRemind
            ObservableBoolean viewmodelDontRemind = null;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel
            com.jaltatia.decosmart.feature.mainTab.me.NewAppRecommendViewModel viewmodel = mViewmodel;
            // viewmodel.dontRemind != null
            boolean viewmodelDontRemindJavaLangObjectNull = false;



            // With no view model, or one whose dontRemind is null, the click is not stored
            // anywhere.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {




                    viewmodelDontRemind = viewmodel.dontRemind;

                viewmodelDontRemindJavaLangObjectNull = (viewmodelDontRemind) != (null);
                if (viewmodelDontRemindJavaLangObjectNull) {




                    viewmodelDontRemind.set((isChecked));
                }
            }
        }
    };

    public ActivityAppRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots cover indexes 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAppRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two registration slots: 0 for viewmodel.dontRemind and 1 for viewmodel.showRecommend;
        // the casts must follow the base constructor's parameter order.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.support.v7.widget.Toolbar) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.checkBox.setTag(null);
        this.featureLayout.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidate bit so the first pass also attaches
        // checkedChangedListener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in all three masks executeBindings tests, so assigning it alone
                // forces every output.
                mDirtyFlags = 0x10L;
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
        // Id 64 selects the callback and 17 the view model; any other id returns false.
        if (64 == variableId) {
            setCallback((android.view.View.OnClickListener) variable);
        }
        else if (17 == variableId) {
            setViewmodel((com.jaltatia.decosmart.feature.mainTab.me.NewAppRecommendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable android.view.View.OnClickListener Callback) {
        // Only stores the callback; no dirty bit is set, no rebind is requested, and
        // executeBindings does not read it.
        this.mCallback = Callback;
    }
    public void setViewmodel(@Nullable com.jaltatia.decosmart.feature.mainTab.me.NewAppRecommendViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read both observables from the new view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onDontRemindChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onShowRecommendChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onDontRemindChanged(android.databinding.ObservableBoolean DontRemind, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change ObservableBoolean reports on set; returning
            // true asks the base class for a rebind.
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onShowRecommendChanged(android.databinding.ObservableBoolean ShowRecommend, int fieldId) {
        switch (fieldId) {
            // Bit 0x2 reaches only the visibility branch, so the check box is not rewritten when
            // showRecommend changes.
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a change arriving mid-pass sets new bits and
        // triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewmodel.showRecommend.get() ? View.VISIBLE : View.GONE
        int featureLayoutVisibility = 0;
        // viewmodel.dontRemind.get()
        boolean viewmodelDontRemindGet = false;
        // viewmodel
        com.jaltatia.decosmart.feature.mainTab.me.NewAppRecommendViewModel viewmodel = mViewmodel;
        // viewmodel.showRecommend.get()
        boolean viewmodelShowRecommendGet = false;
        // viewmodel.dontRemind
        ObservableBoolean viewmodelDontRemind1 = null;
        // viewmodel.showRecommend
        ObservableBoolean viewmodelShowRecommend1 = null;


        // Mask 0x19 is dontRemind, view model or full invalidate; a lone showRecommend change
        // (0x2) gives 0x2 & 0x19 = 0 and skips this block.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.dontRemind
                    viewmodelDontRemind1 = viewmodel.dontRemind;
                }
                // Moves registration slot 0 to the current dontRemind, so an old view model's
                // field no longer triggers rebinds.
                updateRegistration(0, viewmodelDontRemind1);

                if (viewmodelDontRemind1 != null) {
                    // read viewmodel.dontRemind.get()
                    viewmodelDontRemindGet = viewmodelDontRemind1.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.showRecommend
                    viewmodelShowRecommend1 = viewmodel.showRecommend;
                }
                // Moves registration slot 1 to the current showRecommend in the same way.
                updateRegistration(1, viewmodelShowRecommend1);

                if (viewmodelShowRecommend1 != null) {
                    // read viewmodel.showRecommend.get()
                    viewmodelShowRecommendGet = viewmodelShowRecommend1.get();
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewmodelShowRecommendGet) {
                            // These bits record only the chosen branch in the local copy;
                            // mDirtyFlags stays as cleared.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read viewmodel.showRecommend.get() ? View.VISIBLE : View.GONE
                    featureLayoutVisibility = ((viewmodelShowRecommendGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // When the view model or its dontRemind is null, the box is set unchecked.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewmodelDontRemindGet);
        }
        // The inverse listener never changes, so it is attached only on a full invalidate, as on
        // the first pass.
        if ((dirtyFlags & 0x10L) != 0) {

            // Passing null as the plain listener means no other change callback is attached here;
            // only the write-back runs.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedChangedListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // showRecommend true gives VISIBLE; false or a missing observable gives GONE.
            this.featureLayout.setVisibility(featureLayoutVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
