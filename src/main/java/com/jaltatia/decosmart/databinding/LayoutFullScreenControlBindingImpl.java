/*
 * Binds five image buttons in a full-screen control layout to a presenter and two view models, and
 * keeps the buttons in step with six observable booleans that the view models expose. The setters
 * and the observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, re-reads only the values whose bits are set, re-subscribes to
 * those observables and pushes visibility, enabled state, alpha, a drawable and click listeners to
 * the views. Bits 0x1 to 0x20 follow the observables, 0x40 to 0x100 the three variables, and 0x200
 * a full refresh. A click returns through onItemClick, which hands it to the presenter.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.generated.callback.OnClickListener;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;

/**
 * Implements OnClickListener.Listener so that each of the five click callbacks built in the
 * constructor reports back to onItemClick with its own fixed id.
 */
public class LayoutFullScreenControlBindingImpl extends LayoutFullScreenControlBinding implements OnClickListener.Listener{

    /**
     * Both are null, so there are no included layouts and no views found by id alone; mapBindings
     * locates every bound view through its tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    // variables
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private  long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated tree and fills a six-slot array, with slot 0 the root
     * LinearLayout and slots 1 to 5 the image views, and the private constructor then unpacks that
     * array.
     */
    public LayoutFullScreenControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutFullScreenControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed to the base class is the count of observable slots, ids 0 to 5, that
        // updateRegistration and onFieldChange use; the array slots are listed in the base
        // constructor's parameter order, which is why they run 3, 1, 4, 2, 5.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        // The tags only served to locate views during mapBindings, so each is cleared once the
        // view is held in a field.
        this.mAutoModeView.setTag(null);
        this.mQualityView.setTag(null);
        this.mSoundView.setTag(null);
        this.mSpeedView.setTag(null);
        this.mExtraView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties the root view to this binding so the library can find the binding from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        mCallback1 = new OnClickListener(this, 5);
        mCallback5 = new OnClickListener(this, 2);
        mCallback2 = new OnClickListener(this, 4);
        mCallback3 = new OnClickListener(this, 3);
        // Replaces the initial -1L with the full-refresh bit and schedules the first pass, so the
        // views get listeners and values before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x200 is part of every mask that executeBindings tests
        // on the stored flags, so this one bit alone runs every block.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a setter or an observable change has not yet been applied;
        // executeBindings zeroes the field when it starts.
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
    public void setPresenter(Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setPlayVM(VideoPlayViewModel PlayVM) {
        this.mPlayVM = PlayVM;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setMultiVM(MultiLiveVideoViewModel MultiVM) {
        this.mMultiVM = MultiVM;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onObservableChanged0((ObservableBoolean) object, fieldId);
            case 1 :
                return onObservableChanged1((ObservableBoolean) object, fieldId);
            case 2 :
                return onObservableChanged2((ObservableBoolean) object, fieldId);
            case 3 :
                return onObservableChanged3((ObservableBoolean) object, fieldId);
            case 4 :
                return onObservableChanged4((ObservableBoolean) object, fieldId);
            case 5 :
                return onObservableChanged5((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, the whole-object change that an ObservableBoolean reports when it
     * is set; the five handlers below differ only in their bit, 0x2 through 0x20 for slots 1 to 5.
     */
    private boolean onObservableChanged0(ObservableBoolean OVS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservableChanged1(ObservableBoolean OVS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservableChanged2(ObservableBoolean OVS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservableChanged3(ObservableBoolean OVS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservableChanged4(ObservableBoolean OVS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onObservableChanged5(ObservableBoolean OVS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pending bits are taken and cleared under the lock, so a change that lands during
        // this pass sets fresh bits and gets a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields into locals once so that every read in this pass sees the same
        // objects.
        Presenter presenter = mPresenter;
        VideoPlayViewModel playVM = mPlayVM;
        MultiLiveVideoViewModel multiVM = mMultiVM;
        // These defaults stand in for a null view model or observable, which therefore reads as
        // false; a view is written only under a mask that also computed its value.
        ObservableBoolean playVMAutoModeVisible = null;
        boolean playVMAutoModeVisibleGet = false;
        ObservableBoolean playVMControlsEnabled = null;
        boolean playVMControlsEnabledGet = false;
        boolean controlsDisabled = false;
        ObservableBoolean multiVMAutoModeDimmed = null;
        boolean multiVMAutoModeDimmedGet = false;
        float autoModeAlpha = 0.0f;
        ObservableBoolean multiVMRecording = null;
        boolean multiVMRecordingGet = false;
        Drawable recordDrawable = null;
        ObservableBoolean playVMDimSoundOrExtra = null;
        boolean playVMDimSoundOrExtraGet = false;
        ObservableBoolean playVMDimExtra = null;
        boolean playVMDimExtraGet = false;
        boolean soundRestricted = false;
        boolean extraRestricted = false;
        boolean soundDimmed = false;
        boolean extraDimmed = false;
        float soundViewAlpha = 0.0f;
        float extraViewAlpha = 0.0f;
        // This block reads values from playVM; 0x29b is the union of the two inner masks.
        if ((dirtyFlags & 0x29bL) != 0) {

                if ((dirtyFlags & 0x282L) != 0) {
                    if (playVM != null) {
                        // read playVM.autoModeVisible
                        playVMAutoModeVisible = playVM.autoModeVisible;
                    }
                    // It is called with null too, which drops the old slot-1 subscription when
                    // playVM or its field is gone.
                    updateRegistration(1, playVMAutoModeVisible);
                    if (playVMAutoModeVisible != null) {
                        // read playVM.autoModeVisible.get()
                        playVMAutoModeVisibleGet = playVMAutoModeVisible.get();
                    }
                }
                // The mask includes dimSoundOrExtra (0x1) and dimExtra (0x10) besides
                // controlsEnabled (0x8), because the sound and extra alpha computed later depend
                // on all three and need controlsDisabled from here.
                if ((dirtyFlags & 0x299L) != 0) {
                    if (playVM != null) {
                        // read playVM.controlsEnabled
                        playVMControlsEnabled = playVM.controlsEnabled;
                    }
                    updateRegistration(3, playVMControlsEnabled);
                    if (playVMControlsEnabled != null) {
                        // read playVM.controlsEnabled.get()
                        playVMControlsEnabledGet = playVMControlsEnabled.get();
                    }
                    // read !playVM.controlsEnabled.get()
                    controlsDisabled = !playVMControlsEnabledGet;
                    // These high bits live only in the local copy and never overlap the stored
                    // bits 0x1 to 0x200; the enabled branch sets 0x40000 for the extra view and
                    // 0x1000000 for the sound view, and only those two bits lead on to reading
                    // dimSoundOrExtra.
                    if((dirtyFlags & 0x299L) != 0) {
                        if(controlsDisabled) {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                }
        }
        // This block reads values from multiVM; 0x324 is the union of 0x304 for auto-mode dimming
        // and 0x320 for recording.
        if ((dirtyFlags & 0x324L) != 0) {

                if ((dirtyFlags & 0x304L) != 0) {
                    if (multiVM != null) {
                        // read multiVM.autoModeDimmed
                        multiVMAutoModeDimmed = multiVM.autoModeDimmed;
                    }
                    updateRegistration(2, multiVMAutoModeDimmed);
                    if (multiVMAutoModeDimmed != null) {
                        // read multiVM.autoModeDimmed.get()
                        multiVMAutoModeDimmedGet = multiVMAutoModeDimmed.get();
                    }
                    if((dirtyFlags & 0x304L) != 0) {
                        if(multiVMAutoModeDimmedGet) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // read multiVM.autoModeDimmed.get() ? 0.4f : 1.0f
                    autoModeAlpha = ((multiVMAutoModeDimmedGet) ? (0.4f) : (1.0f));
                }
                if ((dirtyFlags & 0x320L) != 0) {
                    if (multiVM != null) {
                        // read multiVM.recording
                        multiVMRecording = multiVM.recording;
                    }
                    updateRegistration(5, multiVMRecording);
                    if (multiVMRecording != null) {
                        // read multiVM.recording.get()
                        multiVMRecordingGet = multiVMRecording.get();
                    }
                    if((dirtyFlags & 0x320L) != 0) {
                        if(multiVMRecordingGet) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    // read multiVM.recording.get() ? @drawable/tool_vedio_record : @drawable/tool_vedio
                    recordDrawable = ((multiVMRecordingGet) ? (getDrawableFromResource(mSpeedView, R.drawable.tool_vedio_record)) : (getDrawableFromResource(mSpeedView, R.drawable.tool_vedio)));
                }
        }
        // This block is reached only when controls are enabled; when they are disabled both views
        // are dimmed anyway, so dimSoundOrExtra is not re-read in that pass.
        if ((dirtyFlags & 0x1040000L) != 0) {
                if (playVM != null) {
                    // read playVM.dimSoundOrExtra
                    playVMDimSoundOrExtra = playVM.dimSoundOrExtra;
                }
                updateRegistration(0, playVMDimSoundOrExtra);
                if (playVMDimSoundOrExtra != null) {
                    // read playVM.dimSoundOrExtra.get()
                    playVMDimSoundOrExtraGet = playVMDimSoundOrExtra.get();
                }
                // The result is split per view: 0x2000 means the extra view still needs dimExtra,
                // and 0x800000 means the sound view does.
                if((dirtyFlags & 0x40000L) != 0) {
                    if(playVMDimSoundOrExtraGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x1000000L) != 0) {
                    if(playVMDimSoundOrExtraGet) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
        }
        // dimExtra is read only when dimSoundOrExtra was true on at least one of those paths,
        // since otherwise neither restriction applies.
        if ((dirtyFlags & 0x802000L) != 0) {
                if (playVM != null) {
                    // read playVM.dimExtra
                    playVMDimExtra = playVM.dimExtra;
                }
                updateRegistration(4, playVMDimExtra);
                if (playVMDimExtra != null) {
                    // read playVM.dimExtra.get()
                    playVMDimExtraGet = playVMDimExtra.get();
                }
                if ((dirtyFlags & 0x800000L) != 0) {
                    // read !playVM.dimExtra.get()
                    soundRestricted = !playVMDimExtraGet;
                }
        }
        // extra view: dimSoundOrExtra && dimExtra; sound view: dimSoundOrExtra && !dimExtra
        extraRestricted = ((dirtyFlags & 0x40000L) != 0) ? ((playVMDimSoundOrExtraGet) ? (playVMDimExtraGet) : (false)) : false;
        // Both results fall to false unless controls are enabled and dimSoundOrExtra is true, so a
        // pass that skipped dimSoundOrExtra leaves both restrictions off.
        soundRestricted = ((dirtyFlags & 0x1000000L) != 0) ? ((playVMDimSoundOrExtraGet) ? (soundRestricted) : (false)) : false;
        // For example, controls enabled with dimSoundOrExtra true and dimExtra false gives the
        // sound view alpha 0.4 and the extra view 1.0; with controls disabled both get 0.4
        // whatever the other flags are.
        if ((dirtyFlags & 0x299L) != 0) {

                // read !playVM.controlsEnabled.get() ? true : extraRestricted
                extraDimmed = ((controlsDisabled) ? (true) : (extraRestricted));
                // read !playVM.controlsEnabled.get() ? true : soundRestricted
                soundDimmed = ((controlsDisabled) ? (true) : (soundRestricted));
                if((dirtyFlags & 0x299L) != 0) {
                    if(extraDimmed) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x299L) != 0) {
                    if(soundDimmed) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                soundViewAlpha = ((soundDimmed) ? (0.4f) : (1.0f));
                extraViewAlpha = ((extraDimmed) ? (0.4f) : (1.0f));
        }
        // batch finished
        if ((dirtyFlags & 0x304L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                this.mAutoModeView.setAlpha(autoModeAlpha);
            }
        }
        // 0x200 comes from invalidateAll, so listeners are attached on a full refresh; this
        // pairing fixes each view's click id as quality 1, speed 2, auto mode 3, sound 4 and extra
        // 5.
        if ((dirtyFlags & 0x200L) != 0) {
            this.mAutoModeView.setOnClickListener(mCallback3);
            this.mQualityView.setOnClickListener(mCallback4);
            this.mSoundView.setOnClickListener(mCallback2);
            this.mSpeedView.setOnClickListener(mCallback5);
            this.mExtraView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            BindingAdapterUtils.setViewVisibility(this.mAutoModeView, playVMAutoModeVisibleGet);
        }
        // This runs on a full refresh, a new playVM or a controlsEnabled change, and all three
        // bits also lie in 0x299, the mask under which controlsDisabled and
        // playVMControlsEnabledGet were computed.
        if ((dirtyFlags & 0x288L) != 0) {
            BindingAdapterUtils.setEnabledWithAlpha(this.mAutoModeView, Boolean.valueOf(controlsDisabled), (Float) null);
            BindingAdapterUtils.setEnabledWithAlpha(this.mQualityView, Boolean.valueOf(controlsDisabled), (Float) null);
            this.mSoundView.setEnabled(playVMControlsEnabledGet);
            BindingAdapterUtils.setEnabledWithAlpha(this.mSpeedView, Boolean.valueOf(controlsDisabled), (Float) null);
            this.mExtraView.setEnabled(playVMControlsEnabledGet);
            BindingAdapterUtils.setEnabledWithAlpha(this.mExtraView, Boolean.valueOf(controlsDisabled), (Float) null);
        }
        // setAlpha needs API 11; the two alphas come from the 0x299 block above.
        if ((dirtyFlags & 0x299L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {

                this.mSoundView.setAlpha(soundViewAlpha);
                this.mExtraView.setAlpha(extraViewAlpha);
            }
        }
        if ((dirtyFlags & 0x320L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mSpeedView, recordDrawable);
        }
    }

    /**
     * All five ids take the same path and pass the clicked view to presenter.onClick, so the
     * presenter must tell the buttons apart by view; with no presenter set, the click is dropped.
     */
    @Override
    public final void onItemClick(int id, View view) {
        switch(id) {
            case 1: {
                // localize variables for thread safety
                Presenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.onClick(view);
                }
                break;
            }
            case 2: {
                Presenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.onClick(view);
                }
                break;
            }
            case 3: {
                Presenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.onClick(view);
                }
                break;
            }
            case 4: {
                Presenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.onClick(view);
                }
                break;
            }
            case 5: {
                Presenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.onClick(view);
                }
                break;
            }
            default:
                break;
        }
    }
}
