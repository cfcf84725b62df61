/*
 * Keeps a full-screen bottom bar of two text views and three image views in step with a Presenter,
 * a VideoPlayViewModel and a MultiLiveVideoViewModel. Setting a variable, or a change in any of
 * the nine observables read from the two view models, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings takes and clears those bits under the object lock. It re-reads only the
 * observables whose own bit, owning model's bit or full-refresh bit 0x1000 is set, and writes the
 * results to the views. Clicks on all five views reach onItemClick, which hands them to the
 * current presenter.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.generated.callback.OnClickListener;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;

public class LayoutFullScreenBottomBarBindingImpl extends LayoutFullScreenBottomBarBinding implements OnClickListener.Listener {

    /**
     * Both are null: there are no included layouts and no views looked up by id, so mapBindings
     * collects all six views from their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;

    public LayoutFullScreenBottomBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array. Index 0 is the root LinearLayout, and indexes 1 to
        // 5 are the two text views and three image views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutFullScreenBottomBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots. It matches the local field ids 0 to 8 that
        // updateRegistration uses and onFieldChange switches on.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // The tags that mapBindings used to find the views are cleared once the views are held in
        // fields, and setRootTag then marks the root with this binding.
        this.titleText.setTag(null);
        this.durationText.setTag(null);
        this.fullScreenButton.setTag(null);
        this.snapshotButton.setTag(null);
        this.recordButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 4);
        // This runs after the field initializer has set mDirtyFlags to all ones and replaces it
        // with just 0x1000, so the first bind recomputes every view and attaches the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1000 is the full-refresh bit, and every mask tested in executeBindings includes
            // it. The lower bits are laid out as follows: 0x1 to 0x100 are observable slots 0 to 8
            // (bit = 1 << slot), 0x200 is the presenter, 0x400 is playVM and 0x800 is multiVM.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, including the full-refresh bit, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches the variable ids 16, 46 and 57 to the matching typed setter. An unknown id
        // returns false and changes nothing, while a value of the wrong type fails at the cast
        // with ClassCastException.
        boolean variableSet = true;
            if (16 == variableId) {
                setPresenter((Presenter) variable);
            }
            else if (46 == variableId) {
                setPlayVM((VideoPlayViewModel) variable);
            }
            else if (57 == variableId) {
                setMultiVM((MultiLiveVideoViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 0x200 appears in no mask of executeBindings. onItemClick reads this.presenter at
            // click time, so a new presenter takes effect without any view being rewritten.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setPlayVM(VideoPlayViewModel playVM) {
        this.playVM = playVM;
        synchronized(this) {
            // 0x400 is part of every playVM mask (0x1401, 0x1440, 0x1500). The next bind therefore
            // re-reads mute, lock and volume from the new model and moves the observer
            // registrations onto its observables.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setMultiVM(MultiLiveVideoViewModel multiVM) {
        this.multiVM = multiVM;
        synchronized(this) {
            // 0x800 is part of every multiVM mask (0x1802 through 0x1880), so all six
            // multiVM-derived values are re-read from the new model.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Called when a registered observable fires, with localFieldId being the slot given to
        // updateRegistration in executeBindings. Unknown slots return false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeMPlayVMMute((android.databinding.ObservableBoolean) obj, fieldId);
            case 1 :
                return onChangeMMultiVMMulti((android.databinding.ObservableBoolean) obj, fieldId);
            case 2 :
                return onChangeMMultiVMIsLiveTitle((android.databinding.ObservableBoolean) obj, fieldId);
            case 3 :
                return onChangeMMultiVMQuality((android.databinding.ObservableBoolean) obj, fieldId);
            case 4 :
                return onChangeMMultiVMIsLiveDuration((android.databinding.ObservableBoolean) obj, fieldId);
            case 5 :
                return onChangeMMultiVMAutoTitle((android.databinding.ObservableBoolean) obj, fieldId);
            case 6 :
                return onChangeMPlayVMFullScreenLocked((android.databinding.ObservableBoolean) obj, fieldId);
            case 7 :
                return onChangeMMultiVMRecordDrawable((android.databinding.ObservableField<android.graphics.drawable.Drawable>) obj, fieldId);
            case 8 :
                return onChangeMPlayVMVolume((android.databinding.ObservableInt) obj, fieldId);
        }
        return false;
    }
    /**
     * Each handler below marks only its own slot bit (here slot 0 gives 0x1) and returns true only
     * for field id 0. Field id 0 is the whole-value change that ObservableBoolean, ObservableField
     * and ObservableInt report; any other field id is ignored.
     */
    private boolean onChangeMPlayVMMute(android.databinding.ObservableBoolean MPlayVMMute, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMMultiVMMulti(android.databinding.ObservableBoolean MMultiVMMulti, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMMultiVMIsLiveTitle(android.databinding.ObservableBoolean MMultiVMIsLiveTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMMultiVMQuality(android.databinding.ObservableBoolean MMultiVMQuality, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMMultiVMIsLiveDuration(android.databinding.ObservableBoolean MMultiVMIsLiveDuration, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMMultiVMAutoTitle(android.databinding.ObservableBoolean MMultiVMAutoTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 gives 0x40, which is tested by the lock mask 0x1440 in executeBindings.
     */
    private boolean onChangeMPlayVMFullScreenLocked(android.databinding.ObservableBoolean MPlayVMFullScreenLocked, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMMultiVMRecordDrawable(android.databinding.ObservableField<android.graphics.drawable.Drawable> MMultiVMRecordDrawable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 gives 0x100, which is tested by the volume mask 0x1500.
     */
    private boolean onChangeMPlayVMVolume(android.databinding.ObservableInt MPlayVMVolume, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are taken and cleared in one locked step. A change that arrives while
        // this method runs therefore sets fresh bits and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        Presenter presenter = this.presenter;
        VideoPlayViewModel playVM = this.playVM;
        MultiLiveVideoViewModel multiVM = this.multiVM;
        int MPlayVMMuteVisibilityGone;
        int MPlayVMMuteVisibilityVisible;
        boolean MPlayVMFullScreenLockedInverse;
        android.graphics.drawable.Drawable MPlayVMVolumeIcon;

        // 0x1541 is the union of the three playVM masks below. If none of those bits is set, the
        // playVM-derived locals keep defaults, but those defaults never reach a view: each value
        // is written later only under the same mask that computed it.
        if ((dirtyFlags & 0x1541L) != 0) {
            // For example, if only isMuted changed, dirtyFlags is 0x1. Then 0x1 & 0x1401 is
            // nonzero, so mute is re-read, while 0x1 & 0x1440 and 0x1 & 0x1500 are zero, so the
            // lock and volume state of the views is left alone.
            if ((dirtyFlags & 0x1401L) != 0) {
                // read playVM.isMuted
                ObservableBoolean MPlayVMMute = (playVM != null) ? playVM.isMuted : null;
                // Re-registering slot 0 with whatever observable is current moves the listener
                // when playVM or its isMuted object changes. A null observable leaves the slot
                // without a listener.
                updateRegistration(0, MPlayVMMute);
                // A null model or observable counts as not muted.
                boolean MPlayVMMuteGet = (MPlayVMMute != null) ? MPlayVMMute.get() : false;
                if(MPlayVMMuteGet) {
                        dirtyFlags |= 0x100000L | 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x80000L | 0x8000000L;
                }
                // read playVM.isMuted ? View.GONE : View.VISIBLE
                MPlayVMMuteVisibilityGone = ((MPlayVMMuteGet) ? (View.GONE) : (View.VISIBLE));
                // read playVM.isMuted ? View.VISIBLE : View.GONE
                MPlayVMMuteVisibilityVisible = ((MPlayVMMuteGet) ? (View.VISIBLE) : (View.GONE));
            }
            else {
                MPlayVMMuteVisibilityGone = 0;
                MPlayVMMuteVisibilityVisible = 0;
            }
            if ((dirtyFlags & 0x1440L) != 0) {
                // read playVM.fullScreenLocked
                ObservableBoolean MPlayVMFullScreenLocked = (playVM != null) ? playVM.fullScreenLocked : null;
                updateRegistration(6, MPlayVMFullScreenLocked);
                // read !playVM.fullScreenLocked
                MPlayVMFullScreenLockedInverse = (MPlayVMFullScreenLocked != null) ? !MPlayVMFullScreenLocked.get() : true;
            }
            else {
                MPlayVMFullScreenLockedInverse = false;
            }
            if ((dirtyFlags & 0x1500L) != 0) {
                // read playVM.volume
                ObservableInt MPlayVMVolume = (playVM != null) ? playVM.getVolumeLevel() : null;
                updateRegistration(8, MPlayVMVolume);
                // read playVM.volume.get() == 0
                boolean MPlayVMVolumeGetIntEqualsZero = ((MPlayVMVolume != null) ? MPlayVMVolume.get() : 0) == 0;
                if(MPlayVMVolumeGetIntEqualsZero) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
                // This icon is later placed on fullScreenButton and is loaded through that view's
                // resources.
                MPlayVMVolumeIcon = getDrawableFromResource(fullScreenButton, ((MPlayVMVolumeGetIntEqualsZero) ? (R.drawable.tool_sound_off) : (R.drawable.tool_sound)));
            }
            else {
                MPlayVMVolumeIcon = null;
            }
        }
        else {
            MPlayVMVolumeIcon = null;
            MPlayVMMuteVisibilityGone = 0;
            MPlayVMMuteVisibilityVisible = 0;
            MPlayVMFullScreenLockedInverse = false;
        }

        android.graphics.drawable.Drawable MMultiVMMultiIcon;
        int MMultiVMIsLiveTitleColor;
        java.lang.String MMultiVMQualityText;
        int MMultiVMIsLiveDurationColor;
        java.lang.String MMultiVMAutoTitleText;
        android.graphics.drawable.Drawable MMultiVMRecordDrawableGet;

        // 0x18be collects the six multiVM masks. Each inner test combines one observable bit (0x2
        // to 0x80) with the multiVM bit 0x800 and the full-refresh bit.
        if ((dirtyFlags & 0x18beL) != 0) {
            if ((dirtyFlags & 0x1802L) != 0) {
                // read multiVM.multi
                ObservableBoolean MMultiVMMulti = (multiVM != null) ? multiVM.multi : null;
                updateRegistration(1, MMultiVMMulti);
                boolean MMultiVMMultiGet = (MMultiVMMulti != null) ? MMultiVMMulti.get() : false;
                if(MMultiVMMultiGet) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
                // When multi is true, video_view_x1 is chosen; when it is false or its source is
                // null, video_view_x4 is chosen. The icon is later set on snapshotButton.
                MMultiVMMultiIcon = getDrawableFromResource(snapshotButton, ((MMultiVMMultiGet) ? (R.drawable.video_view_x1) : (R.drawable.video_view_x4)));
            }
            else {
                MMultiVMMultiIcon = null;
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                // read multiVM.isLiveTitle
                ObservableBoolean MMultiVMIsLiveTitle = (multiVM != null) ? multiVM.isLiveTitle : null;
                updateRegistration(2, MMultiVMIsLiveTitle);
                boolean MMultiVMIsLiveTitleGet = (MMultiVMIsLiveTitle != null) ? MMultiVMIsLiveTitle.get() : false;
                if(MMultiVMIsLiveTitleGet) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                // The title colour is orange while isLiveTitle is true and white otherwise,
                // including when multiVM is null.
                MMultiVMIsLiveTitleColor = (MMultiVMIsLiveTitleGet) ? getColorFromResource(titleText, R.color.common_orange) : getColorFromResource(titleText, R.color.common_white);
            }
            else {
                MMultiVMIsLiveTitleColor = 0;
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                // read multiVM.quality
                ObservableBoolean MMultiVMQuality = (multiVM != null) ? multiVM.quality : null;
                updateRegistration(3, MMultiVMQuality);
                boolean MMultiVMQualityGet = (MMultiVMQuality != null) ? MMultiVMQuality.get() : false;
                if(MMultiVMQualityGet) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                // When quality is true, durationText gets the video_play_mode_hq string; when it
                // is false or null, durationText gets video_play_mode_lq.
                MMultiVMQualityText = (MMultiVMQualityGet) ? (durationText.getResources().getString(R.string.video_play_mode_hq)) : (durationText.getResources().getString(R.string.video_play_mode_lq));
            }
            else {
                MMultiVMQualityText = null;
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                // read multiVM.isLiveDuration
                ObservableBoolean MMultiVMIsLiveDuration = (multiVM != null) ? multiVM.isLiveDuration : null;
                updateRegistration(4, MMultiVMIsLiveDuration);
                boolean MMultiVMIsLiveDurationGet = (MMultiVMIsLiveDuration != null) ? MMultiVMIsLiveDuration.get() : false;
                if(MMultiVMIsLiveDurationGet) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
                // isLiveDuration picks orange or white for durationText the same way isLiveTitle
                // does for titleText.
                MMultiVMIsLiveDurationColor = getColorFromResource(durationText, ((MMultiVMIsLiveDurationGet) ? (R.color.common_orange) : (R.color.common_white)));
            }
            else {
                MMultiVMIsLiveDurationColor = 0;
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                // read multiVM.autoTitle
                ObservableBoolean MMultiVMAutoTitle = (multiVM != null) ? multiVM.autoTitle : null;
                updateRegistration(5, MMultiVMAutoTitle);
                boolean MMultiVMAutoTitleGet = (MMultiVMAutoTitle != null) ? MMultiVMAutoTitle.get() : false;
                if(MMultiVMAutoTitleGet) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
                // read multiVM.autoTitle.get() ? titleText.getResources().getString(R.string.video_play_mode_auto) : null
                MMultiVMAutoTitleText = (MMultiVMAutoTitleGet) ? (titleText.getResources().getString(R.string.video_play_mode_auto)) : (null);
            }
            else {
                MMultiVMAutoTitleText = null;
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                // read multiVM.recordDrawable
                ObservableField<Drawable> MMultiVMRecordDrawable = (multiVM != null) ? multiVM.recordDrawable : null;
                updateRegistration(7, MMultiVMRecordDrawable);
                // A null drawable here removes the right-hand drawable of titleText.
                MMultiVMRecordDrawableGet = (MMultiVMRecordDrawable != null) ? MMultiVMRecordDrawable.get() : null;
            }
            else {
                MMultiVMRecordDrawableGet = null;
            }
        }
        else {
            MMultiVMAutoTitleText = null;
            MMultiVMRecordDrawableGet = null;
            MMultiVMMultiIcon = null;
            MMultiVMQualityText = null;
            MMultiVMIsLiveDurationColor = 0;
            MMultiVMIsLiveTitleColor = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1880L) != 0) {
            // Every write below runs only under the mask that also computed its value, so view
            // properties whose inputs did not change are not rewritten.
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.titleText, MMultiVMRecordDrawableGet);
        }
        // Listeners are attached only on a full refresh. They never need replacing, because each
        // callback looks up the presenter at click time.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.titleText.setOnClickListener(mCallback1);
            this.durationText.setOnClickListener(mCallback2);
            this.fullScreenButton.setOnClickListener(mCallback3);
            this.snapshotButton.setOnClickListener(mCallback4);
            this.recordButton.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, MMultiVMAutoTitleText);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            this.titleText.setTextColor(MMultiVMIsLiveTitleColor);
        }
        if ((dirtyFlags & 0x1440L) != 0) {
            // Every view except snapshotButton follows the lock: each is enabled when
            // fullScreenLocked is false or absent. The alpha argument is passed as null.
            BindingAdapterUtils.setEnabledWithAlpha(this.titleText, Boolean.valueOf(MPlayVMFullScreenLockedInverse), (Float) null);
            BindingAdapterUtils.setEnabledWithAlpha(this.durationText, Boolean.valueOf(MPlayVMFullScreenLockedInverse), (Float) null);
            BindingAdapterUtils.setEnabledWithAlpha(this.fullScreenButton, Boolean.valueOf(MPlayVMFullScreenLockedInverse), (Float) null);
            BindingAdapterUtils.setEnabledWithAlpha(this.recordButton, Boolean.valueOf(MPlayVMFullScreenLockedInverse), (Float) null);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, MMultiVMQualityText);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            this.durationText.setTextColor(MMultiVMIsLiveDurationColor);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            // For example, isMuted true gives GONE, GONE and VISIBLE for these three buttons.
            this.fullScreenButton.setVisibility(MPlayVMMuteVisibilityGone);
            this.snapshotButton.setVisibility(MPlayVMMuteVisibilityGone);
            this.recordButton.setVisibility(MPlayVMMuteVisibilityVisible);
        }
        if ((dirtyFlags & 0x1500L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.fullScreenButton, MPlayVMVolumeIcon);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            // snapshotButton shows the x1/x4 icon chosen from multiVM.multi.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.snapshotButton, MMultiVMMultiIcon);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The presenter is read once, so a concurrent setPresenter cannot turn it null between the
        // check and the call.
        final com.jaltatia.decosmart.newipc.base.Presenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        // All five source ids do the same thing: they pass the clicked view to presenter.onClick,
        // which must tell the views apart itself. With no presenter the click is dropped, and an
        // unknown id does nothing.
        switch(sourceId) {
            case 1: {
                // presenter != null
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // presenter != null
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // presenter != null
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // presenter != null
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                // presenter != null
                if (presenterJavaLangObjectNull) {
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // Listeners
    private final View.OnClickListener mCallback1;
    /**
     * These listeners are created once in the constructor and reused. SourceIds 1 to 5 map to
     * titleText, durationText, fullScreenButton, snapshotButton and recordButton.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
