/*
 * Binds a video control panel layout (nine TextViews, a LoadingView, five guidelines and a
 * ConstraintLayout root) to a click listener, two MutableLiveData<Boolean> flags and three view
 * models. Setters and observable callbacks only record what changed as bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, reads current values, and
 * pushes labels, icons, visibility, sizes and enabled states into the views. Bits 0–13 track the
 * registered observables by local field id, bits 14–17 the listener and the three view models, and
 * bit 18 a full invalidation. Higher bits record which branch a derived condition took, so later
 * inputs are read only when they can still change the result.
 */
package com.jaltatia.decosmart.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.decosmart.R;
import com.jaltatia.decosmart.newipc.base.BindingAdapterUtils;
import com.jaltatia.decosmart.newipc.play.viewModel.LensMaskViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoControlPanelViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.widget.loading.LoadingView;

public class FragmentVideoPanelBindingImpl extends FragmentVideoPanelBinding {
    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions; each id maps to its index in the bindings
     * array, which puts the five guidelines at indices 11 to 15.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.guideline_1, 11);
        sViewsWithIds.put(R.id.guideline_2, 12);
        sViewsWithIds.put(R.id.guideline_3, 13);
        sViewsWithIds.put(R.id.guideline_4, 14);
        sViewsWithIds.put(R.id.guideline_5, 15);
    }

    /**
     * Root view from index 0; the shown code uses it only to clear its tag in the constructor.
     */
    private final ConstraintLayout rootLayout;
    /**
     * View at index 10, whose loading indicator executeBindings drives from the lens and panel
     * loading states.
     */
    private final LoadingView loadingView;
    /**
     * Wrapper around the current listener, created on first use and reused on later rebinds, so
     * the views keep one listener object while its delegate changes.
     */
    private OnClickListenerImpl clickListenerImpl;
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll replaces the value with the full-invalidation bit.
     */
    private long dirtyFlags = -1L;

    public FragmentVideoPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated view tree and fills a 16-entry array: 0 is the root, 1 to
        // 10 are the views with binding expressions, and 11 to 15 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private FragmentVideoPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the number of observable local fields, matching ids 0 to 13 in onFieldChange;
        // the order of the casts must match the parent constructor's parameter order.
        super(bindingComponent, root, 14,
                (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[5], (Guideline) bindings[11], (Guideline) bindings[12],
                (Guideline) bindings[13], (Guideline) bindings[14], (Guideline) bindings[15],
                (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[7],
                (TextView) bindings[4], (TextView) bindings[1]);

        // mapBindings has already placed each view at its index, so the tags it found them by are
        // cleared.
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        this.speedText.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingView = (LoadingView) bindings[10];
        this.loadingView.setTag(null);
        this.alertText.setTag(null);
        this.zoomText.setTag(null);
        this.timerText.setTag(null);
        this.infoText.setTag(null);
        this.hintText.setTag(null);

        // Stores this binding on the root view so it can be looked up from that view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs bit 18, which is part of the mask guarding every view update in
     * executeBindings, so the next pass recomputes and reapplies everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40000L;
        }
        requestRebind();
    }

    /**
     * Any set bit, whether from a setter, an observable change or invalidateAll, means
     * executeBindings still has views to update.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns true when it is handled, false for any
     * other id; a value of the wrong type fails its cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (2 == variableId) {
            setListener((View.OnClickListener) value);
        } else if (51 == variableId) {
            setDisabled((MutableLiveData) value);
        } else if (29 == variableId) {
            setLensVM((LensMaskViewModel) value);
        } else if (35 == variableId) {
            setPanelVM((VideoControlPanelViewModel) value);
        } else if (46 == variableId) {
            setPlayVM((VideoPlayViewModel) value);
        } else if (9 == variableId) {
            setUpdating((MutableLiveData) value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Only sets bit 14; the listener is wrapped in OnClickListenerImpl during executeBindings, not
     * here.
     */
    @Override
    public void setListener(View.OnClickListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Registers the LiveData as local field 0 before storing it, so later value changes arrive
     * through onFieldChange case 0 and set the same bit 0 that this setter sets.
     */
    @Override
    public void setDisabled(MutableLiveData<Boolean> Disabled) {
        updateLiveDataRegistration(0, Disabled);
        this.disabled = Disabled;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    /**
     * Not registered here; executeBindings registers the view model's loadingState under local
     * fields 7 and 9 at the points where it reads it.
     */
    @Override
    public void setLensVM(LensMaskViewModel LensVM) {
        this.lensVM = LensVM;
        synchronized (this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Sets bit 16; the view model's loading observable is registered as field 13 only when
     * executeBindings reaches it, which happens only when the lens is not loading.
     */
    @Override
    public void setPanelVM(VideoControlPanelViewModel PanelVM) {
        this.panelVM = PanelVM;
        synchronized (this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Bit 17 is in the masks for the alert, detection and settings states and for every button
     * state, so swapping the view model recomputes all of them and re-registers the observables
     * they read.
     */
    @Override
    public void setPlayVM(VideoPlayViewModel PlayVM) {
        this.playVM = PlayVM;
        synchronized (this) {
            dirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * Uses bit 10, the same bit onUpdatingChanged sets, so a new LiveData and a value change on
     * the registered one both trigger the same recomputation of the disabled states.
     */
    @Override
    public void setUpdating(MutableLiveData<Boolean> Updating) {
        updateLiveDataRegistration(10, Updating);
        this.updating = Updating;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Dispatches by the local field id used at registration; each handler sets the bit equal to
     * that id. Returning true tells the base class to rebind, and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onDisabledChanged((MutableLiveData) object, fieldId);
            case 1:
                return onAlertStateChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onMuteButtonChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onSpeakerButtonChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onFullScreenButtonChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onPhotoCaptureChanged((ObservableBoolean) object, fieldId);
            case 6:
                return onDetectionStateChanged((ObservableBoolean) object, fieldId);
            case 7:
                return onLoadingStateChanged((MutableLiveData) object, fieldId);
            case 8:
                return onSettingsButtonChanged((ObservableBoolean) object, fieldId);
            case 9:
                return onLensLoadingChanged((MutableLiveData) object, fieldId);
            case 10:
                return onUpdatingChanged((MutableLiveData) object, fieldId);
            case 11:
                return onControlBarChanged((ObservableBoolean) object, fieldId);
            case 12:
                return onPlayButtonChanged((ObservableBoolean) object, fieldId);
            case 13:
                return onPanelLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Reacts only to fieldId 0, the change notice for the object as a whole; any other field id is
     * ignored and returns false. The handlers below follow the same pattern.
     */
    private boolean onDisabledChanged(MutableLiveData<Boolean> Disabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 1 is PlayVM.alertState; bit 1 appears only in mask 0x60002, so it refreshes just
     * titleText's label and icon.
     */
    private boolean onAlertStateChanged(ObservableBoolean AlertState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 2 is PlayVM.isMuteButtonEnabled; bit 2 feeds only the mute mask 0x684a4, which ends at
     * titleText's disabled state.
     */
    private boolean onMuteButtonChanged(ObservableBoolean MuteButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 3 is PlayVM.isSpeakerButtonEnabled; bit 3 feeds the speaker mask 0x684a8, which ends
     * at statusText's disabled state.
     */
    private boolean onSpeakerButtonChanged(ObservableBoolean SpeakerButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 4 is PlayVM.isFullScreenButtonEnabled; bit 4 feeds mask 0x60411, which decides
     * timerText's disabled state.
     */
    private boolean onFullScreenButtonChanged(ObservableBoolean FullScreenButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 5 is PlayVM.isVideoVisible; bit 5 is in the mute, speaker, photo, control bar and play
     * masks, because each of those disabled states also turns on when the video is not visible.
     */
    private boolean onPhotoCaptureChanged(ObservableBoolean PhotoCapture, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 6 is PlayVM.detectionState; bit 6 refreshes only statusText's label and icon.
     */
    private boolean onDetectionStateChanged(ObservableBoolean DetectionState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 7 is LensVM.loadingState as read for the disabled chains. It is registered only on
     * branches where the button and video states have not already decided the result.
     */
    private boolean onLoadingStateChanged(MutableLiveData<Boolean> LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 8 is PlayVM.isSettingsEnabled; bit 8 drives the visibility of speedText, alertText and
     * zoomText and the size of timerText.
     */
    private boolean onSettingsButtonChanged(ObservableBoolean SettingsButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 9 is LensVM.loadingState as read for the loading view; bit 9 is part of mask 0x5a200.
     */
    private boolean onLensLoadingChanged(MutableLiveData<Boolean> LensLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 10 is the LiveData given to setUpdating; its bit matches the one that setter sets.
     */
    private boolean onUpdatingChanged(MutableLiveData<Boolean> Updating, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 11 is PlayVM.isControlBarEnabled; it feeds mask 0x68ca0, which sets the disabled state
     * of timeText and hintText.
     */
    private boolean onControlBarChanged(ObservableBoolean ControlBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 12 is PlayVM.isPlayButtonEnabled; it feeds mask 0x694a0, which sets infoText's
     * disabled state.
     */
    private boolean onPlayButtonChanged(ObservableBoolean PlayButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 13 is PanelVM.loading; it is read only when the lens is not loading, since either one
     * is enough to show the loading view.
     */
    private boolean onPanelLoadingChanged(ObservableBoolean PanelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    // Each dirty bit marks a changed variable or observable; only the views depending on it are rebound.
    @Override
    protected void executeBindings() {
        // Taking and clearing the flags in one locked step means a change that arrives while views
        // are being updated sets fresh bits and requests another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Each variable is read once into a local, so the rest of the pass does not reread the
        // fields.
        View.OnClickListener Listener = this.listener;
        MutableLiveData<Boolean> Disabled = this.disabled;
        LensMaskViewModel LensVM = this.lensVM;
        VideoControlPanelViewModel PanelVM = this.panelVM;
        VideoPlayViewModel PlayVM = this.playVM;
        MutableLiveData<Boolean> Updating = this.updating;
        OnClickListenerImpl listenerImpl;
        // Runs when the listener bit 14 or the full bit 18 is set. A null listener leaves
        // listenerImpl null, which removes the click listeners further down; otherwise the cached
        // wrapper is reused and pointed at the new listener.
        if ((0x44000L & dirtyFlags) != 0L && Listener != null) {
            OnClickListenerImpl cachedImpl = clickListenerImpl;
            if (cachedImpl == null) {
                cachedImpl = new OnClickListenerImpl();
                clickListenerImpl = cachedImpl;
            }
            listenerImpl = cachedImpl.setValue(Listener);
        } else {
            listenerImpl = null;
        }
        Boolean disabledValue;
        // The current value may be null. It is passed unchanged to alertText and zoomText and
        // unboxed as false in the full-screen chain.
        if ((0x40001L & dirtyFlags) != 0L && Disabled != null) {
            disabledValue = Disabled.getValue();
        } else {
            disabledValue = null;
        }
        // Mask 0x5a200 covers the lens and panel view models, field 9 and full invalidation, which
        // are the inputs of the loading view.
        long lensLoadingFlags = dirtyFlags & 0x5a200L;
        boolean lensLoading;
        if (lensLoadingFlags != 0L) {
            MutableLiveData<Boolean> lensLoadingData;
            if (LensVM != null) {
                lensLoadingData = LensVM.loadingState;
            } else {
                lensLoadingData = null;
            }
            // Registering under field 9 keeps this LiveData observed, so a later value change sets
            // bit 9 and reruns this block.
            updateLiveDataRegistration(9, lensLoadingData);
            // safeUnbox turns a missing view model, a missing LiveData or a null value into false.
            lensLoading = ViewDataBinding.safeUnbox(lensLoadingData != null ? lensLoadingData.getValue() : null);
            if (lensLoadingFlags != 0L) {
                // Bit 29, set when the lens is not loading, is what later allows the panel loading
                // state to be read. This makes showLoading behave as lens || panel without
                // touching the panel when the lens already decides it.
                if (lensLoading) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
        } else {
            lensLoading = false;
        }
        Drawable alertDrawable;
        String alertLabel;
        int muteButtonOff;
        int fullScreenButtonOff;
        boolean photoCaptureOn;
        int speakerButtonOff;
        int settingsSize;
        int controlBarOff;
        int playButtonOff;
        int photoCaptureOff;
        String detectionLabel;
        boolean settingsOff;
        boolean settingsOn;
        Drawable detectionDrawable;
        ObservableBoolean photoCapture;
        // 0x69dff is the union of the input masks tested inside. If none of them changed, every
        // derived value takes its default from the else branch and this block is skipped.
        if ((dirtyFlags & 0x69dffL) != 0L) {
            // Bits 1, 17 and 18 are the alert observable, the play view model and a full
            // invalidation.
            long alertFlags = 0x60002L & dirtyFlags;
            if (alertFlags != 0L) {
                ObservableBoolean alertState;
                if (PlayVM != null) {
                    alertState = PlayVM.alertState;
                } else {
                    alertState = null;
                }
                updateRegistration(1, alertState);
                boolean alertOn;
                if (alertState != null) {
                    alertOn = alertState.get();
                } else {
                    alertOn = false;
                }
                if (alertFlags != 0L) {
                    if (alertOn) {
                        dirtyFlags = dirtyFlags | 0x400000000L | 0x10000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x200000000L | 0x8000000000L;
                    }
                }
                // titleText gets the on or off string and, below, the alarm_on or alarm icon; both
                // are resolved through titleText itself.
                alertLabel = alertOn ? this.titleText.getResources().getString(R.string.video_control_alerts_on)
                        : this.titleText.getResources().getString(R.string.video_control_alerts_off);
                TextView alertTarget;
                int alertIcon;
                if (alertOn) {
                    alertTarget = this.titleText;
                    alertIcon = R.drawable.alarm_on;
                } else {
                    alertTarget = this.titleText;
                    alertIcon = R.drawable.alarm;
                }
                alertDrawable = getDrawableFromResource(alertTarget, alertIcon);
            } else {
                alertLabel = null;
                alertDrawable = null;
            }
            // The mute mask also covers fields 5, 7 and 10 and the lens view model, because the
            // final mute state combines the button, video visibility, lens loading and updating.
            long muteFlags = dirtyFlags & 0x684a4L;
            if (muteFlags != 0L) {
                ObservableBoolean muteButton;
                if (PlayVM != null) {
                    muteButton = PlayVM.isMuteButtonEnabled;
                } else {
                    muteButton = null;
                }
                updateRegistration(2, muteButton);
                // A missing observable counts as off. With no play view model, for example,
                // muteButtonOff is 1, which carries through to muteDisabled true.
                if (muteButton != null ? !muteButton.get() : true) {
                    muteButtonOff = 1;
                } else {
                    muteButtonOff = 0;
                }
                if (muteFlags != 0L) {
                    // Bit 44 records off and bit 43 on; only bit 43 later lets video visibility be
                    // checked for the mute chain.
                    if (muteButtonOff != 0) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
            } else {
                muteButtonOff = 0;
            }
            long speakerFlags = dirtyFlags & 0x684a8L;
            if (speakerFlags != 0L) {
                ObservableBoolean speakerButton;
                if (PlayVM != null) {
                    speakerButton = PlayVM.isSpeakerButtonEnabled;
                } else {
                    speakerButton = null;
                }
                updateRegistration(3, speakerButton);
                // Same as mute: a missing observable counts as off, and bit 41 (on) later lets
                // video visibility decide the speaker chain.
                if (speakerButton != null ? !speakerButton.get() : true) {
                    speakerButtonOff = 1;
                } else {
                    speakerButtonOff = 0;
                }
                if (speakerFlags != 0L) {
                    if (speakerButtonOff != 0) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
            } else {
                speakerButtonOff = 0;
            }
            long fullScreenFlags = dirtyFlags & 0x60411L;
            if (fullScreenFlags != 0L) {
                ObservableBoolean fullScreenButton;
                if (PlayVM != null) {
                    fullScreenButton = PlayVM.isFullScreenButtonEnabled;
                } else {
                    fullScreenButton = null;
                }
                updateRegistration(4, fullScreenButton);
                // Bit 35 records that the button is on. Only then is the disabled LiveData
                // consulted, so a button that is already off never needs it.
                if (fullScreenButton != null ? !fullScreenButton.get() : true) {
                    fullScreenButtonOff = 1;
                } else {
                    fullScreenButtonOff = 0;
                }
                if (fullScreenFlags != 0L) {
                    if (fullScreenButtonOff != 0) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
            } else {
                fullScreenButtonOff = 0;
            }
            long photoFlags = dirtyFlags & 0x684a0L;
            if (photoFlags != 0L) {
                if (PlayVM != null) {
                    photoCapture = PlayVM.isVideoVisible;
                } else {
                    photoCapture = null;
                }
                updateRegistration(5, photoCapture);
                if (photoCapture != null) {
                    photoCaptureOn = photoCapture.get();
                } else {
                    photoCaptureOn = false;
                }
                // An invisible or missing video gives photoCaptureOff 1. Bit 31 records that the
                // video is visible, which later allows lens loading to be read for speedText.
                if (!photoCaptureOn) {
                    photoCaptureOff = 1;
                } else {
                    photoCaptureOff = 0;
                }
                if (photoFlags != 0L) {
                    if (photoCaptureOff != 0) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
            } else {
                photoCaptureOn = false;
                photoCaptureOff = 0;
                photoCapture = null;
            }
            long detectionFlags = dirtyFlags & 0x60040L;
            if (detectionFlags != 0L) {
                ObservableBoolean detectionState;
                if (PlayVM != null) {
                    detectionState = PlayVM.detectionState;
                } else {
                    detectionState = null;
                }
                updateRegistration(6, detectionState);
                boolean detectionOn;
                if (detectionState != null) {
                    detectionOn = detectionState.get();
                } else {
                    detectionOn = false;
                }
                if (detectionFlags != 0L) {
                    if (detectionOn) {
                        dirtyFlags = dirtyFlags | 0x4000000000000L | 0x400000000000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x2000000000000L | 0x200000000000000L;
                    }
                }
                // statusText gets the on or off detection string and the monitor_on or monitor
                // icon, both resolved through statusText.
                if (detectionOn) {
                    detectionLabel = this.statusText.getResources().getString(R.string.video_control_detection_on);
                } else {
                    detectionLabel = this.statusText.getResources().getString(R.string.video_control_detection_off);
                }
                TextView detectionTarget;
                int detectionIcon;
                if (detectionOn) {
                    detectionTarget = this.statusText;
                    detectionIcon = R.drawable.monitor_on;
                } else {
                    detectionTarget = this.statusText;
                    detectionIcon = R.drawable.monitor;
                }
                detectionDrawable = getDrawableFromResource(detectionTarget, detectionIcon);
            } else {
                detectionDrawable = null;
                detectionLabel = null;
            }
            long settingsFlags = dirtyFlags & 0x60100L;
            if (settingsFlags != 0L) {
                ObservableBoolean settingsButton;
                if (PlayVM != null) {
                    settingsButton = PlayVM.isSettingsEnabled;
                } else {
                    settingsButton = null;
                }
                updateRegistration(8, settingsButton);
                if (settingsButton != null) {
                    settingsOn = settingsButton.get();
                } else {
                    settingsOn = false;
                }
                boolean settingsEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(settingsOn));
                if (!settingsOn) {
                    settingsOff = true;
                } else {
                    settingsOff = false;
                }
                if (settingsFlags != 0L) {
                    if (settingsEnabled) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // Example: settings enabled gives timerText size 113 and shows speedText and
                // alertText while hiding zoomText. Disabled or missing gives size 31 and the
                // reverse visibility.
                if (settingsEnabled) {
                    settingsSize = 113;
                } else {
                    settingsSize = 31;
                }
            } else {
                settingsOn = false;
                settingsSize = 0;
                settingsOff = false;
            }
            long controlBarFlags = dirtyFlags & 0x68ca0L;
            if (controlBarFlags != 0L) {
                ObservableBoolean controlBar;
                if (PlayVM != null) {
                    controlBar = PlayVM.isControlBarEnabled;
                } else {
                    controlBar = null;
                }
                updateRegistration(11, controlBar);
                // A missing or false control bar flag gives 1. Bit 55 records the on case, which
                // lets video visibility be checked again further down.
                if (controlBar != null ? !controlBar.get() : true) {
                    controlBarOff = 1;
                } else {
                    controlBarOff = 0;
                }
                if (controlBarFlags != 0L) {
                    if (controlBarOff != 0) {
                        dirtyFlags |= 0x100000000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000000L;
                    }
                }
            } else {
                controlBarOff = 0;
            }
            long playFlags = dirtyFlags & 0x694a0L;
            if (playFlags != 0L) {
                ObservableBoolean playButton;
                if (PlayVM != null) {
                    playButton = PlayVM.isPlayButtonEnabled;
                } else {
                    playButton = null;
                }
                updateRegistration(12, playButton);
                // A missing or false flag counts as off. Bit 27 records the on case; only then is
                // lens loading read, since a button that is off blocks play anyway.
                if (playButton != null ? !playButton.get() : true) {
                    playButtonOff = 1;
                } else {
                    playButtonOff = 0;
                }
                if (playFlags != 0L) {
                    if (playButtonOff != 0) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                playButtonOff = 0;
            }
        } else {
            // Defaults used when no play-related input changed; every view update that would use
            // them is skipped by its own mask, each of which lies inside 0x69dff.
            playButtonOff = 0;
            settingsOn = false;
            settingsOff = false;
            alertLabel = null;
            alertDrawable = null;
            detectionDrawable = null;
            photoCapture = null;
            photoCaptureOn = false;
            muteButtonOff = 0;
            fullScreenButtonOff = 0;
            speakerButtonOff = 0;
            photoCaptureOff = 0;
            settingsSize = 0;
            controlBarOff = 0;
            detectionLabel = null;
        }
        boolean fullScreenDisabled;
        // Reached only when the full-screen button is on (bit 35). The LiveData is read again here
        // because disabledValue stayed null if neither bit 0 nor bit 18 was set.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            if (Disabled != null) {
                disabledValue = Disabled.getValue();
            }
            fullScreenDisabled = ViewDataBinding.safeUnbox(disabledValue);
        } else {
            fullScreenDisabled = false;
        }
        boolean loadingState;
        Boolean loadingStateValue;
        MutableLiveData<Boolean> loadingStateData;
        // Bit 27: play button on, so lens loading can still block it; the LiveData is registered
        // under field 7.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            if (LensVM != null) {
                loadingStateData = LensVM.loadingState;
            } else {
                loadingStateData = null;
            }
            updateLiveDataRegistration(7, loadingStateData);
            if (loadingStateData != null) {
                loadingStateValue = loadingStateData.getValue();
            } else {
                loadingStateValue = null;
            }
            loadingState = ViewDataBinding.safeUnbox(loadingStateValue);
        } else {
            loadingStateData = null;
            loadingStateValue = null;
            loadingState = false;
        }
        boolean panelLoading;
        // Bit 29: the lens is not loading, so the panel's own loading flag decides whether the
        // loading view shows.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            ObservableBoolean panelLoadingState;
            if (PanelVM != null) {
                panelLoadingState = PanelVM.loading;
            } else {
                panelLoadingState = null;
            }
            updateRegistration(13, panelLoadingState);
            if (panelLoadingState != null) {
                panelLoading = panelLoadingState.get();
            } else {
                panelLoading = false;
            }
        } else {
            panelLoading = false;
        }
        // Bits 41, 43 and 55 mean the speaker, mute or control bar button is on, so video
        // visibility decides those chains. It is read again because the earlier photo block runs
        // only when mask 0x684a0 matched; mute and speaker have extra bits.
        if ((dirtyFlags & 0x800a0000000000L) != 0L) {
            if (PlayVM != null) {
                photoCapture = PlayVM.isVideoVisible;
            }
            updateRegistration(5, photoCapture);
            if (photoCapture != null) {
                photoCaptureOn = photoCapture.get();
            }
            if (!photoCaptureOn) {
                photoCaptureOff = 1;
            } else {
                photoCaptureOff = 0;
            }
            // Bits 31 and 32 are recorded only when the photo inputs themselves changed, the same
            // rule as in the earlier photo block.
            if ((dirtyFlags & 0x684a0L) != 0L) {
                if (photoCaptureOff != 0) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        }
        // Play is blocked when its button is off; otherwise lens loading decides. Bit 61 (not
        // blocked) leads to the video visibility check further down.
        long playBlockedFlags = dirtyFlags & 0x694a0L;
        boolean playButtonBlocked;
        if (playBlockedFlags != 0L) {
            if (playButtonOff != 0) {
                playButtonBlocked = true;
            } else {
                playButtonBlocked = loadingState;
            }
            if (playBlockedFlags != 0L) {
                if (playButtonBlocked) {
                    dirtyFlags |= 0x4000000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000000L;
                }
            }
        } else {
            playButtonBlocked = false;
        }
        // Example: lens loading true shows the loading view without reading the panel; lens false
        // and panel true also shows it; both false hides it.
        boolean showLoading = (dirtyFlags & 0x5a200L) != 0L ? lensLoading ? true : panelLoading : false;
        long fullScreenDisabledFlags = dirtyFlags & 0x60411L;
        // A full-screen button that is off forces disabled; otherwise the disabled LiveData value
        // read above stands. Bit 47 (not disabled) later lets the updating LiveData decide.
        if (fullScreenDisabledFlags != 0L) {
            if (fullScreenButtonOff != 0) {
                fullScreenDisabled = true;
            }
            if (fullScreenDisabledFlags != 0L) {
                if (fullScreenDisabled) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
        } else {
            fullScreenDisabled = false;
        }
        long speakerOffFlags = dirtyFlags & 0x684a8L;
        int speakerOrPhotoOff;
        // Speaker counts as off when its button is off or, failing that, when the video is not
        // visible. Bit 25 records the on case and leads to reading lens loading.
        if (speakerOffFlags != 0L) {
            if (speakerButtonOff != 0) {
                speakerOrPhotoOff = 1;
            } else {
                speakerOrPhotoOff = photoCaptureOff;
            }
            if (speakerOffFlags != 0L) {
                if (speakerOrPhotoOff != 0) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            speakerOrPhotoOff = 0;
        }
        long muteOffFlags = dirtyFlags & 0x684a4L;
        int muteOrPhotoOff;
        // Same rule for mute; bit 45 records the on case.
        if (muteOffFlags != 0L) {
            if (muteButtonOff != 0) {
                muteOrPhotoOff = 1;
            } else {
                muteOrPhotoOff = photoCaptureOff;
            }
            if (muteOffFlags != 0L) {
                if (muteOrPhotoOff != 0) {
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
        } else {
            muteOrPhotoOff = 0;
        }
        long controlBarOffFlags = dirtyFlags & 0x68ca0L;
        int controlBarOrPhotoOff;
        // Same rule for the control bar; bit 53 records the on case.
        if (controlBarOffFlags != 0L) {
            if (controlBarOff != 0) {
                controlBarOrPhotoOff = 1;
            } else {
                controlBarOrPhotoOff = photoCaptureOff;
            }
            if (controlBarOffFlags != 0L) {
                if (controlBarOrPhotoOff != 0) {
                    dirtyFlags |= 0x40000000000000L;
                } else {
                    dirtyFlags |= 0x20000000000000L;
                }
            }
        } else {
            controlBarOrPhotoOff = 0;
        }
        // Bits 25, 45 and 53: speaker, mute or control bar is still on after the visibility check,
        // so lens loading decides and field 7 is registered.
        if ((dirtyFlags & 0x20200002000000L) != 0L) {
            if (LensVM != null) {
                loadingStateData = LensVM.loadingState;
            }
            updateLiveDataRegistration(7, loadingStateData);
            if (loadingStateData != null) {
                loadingStateValue = loadingStateData.getValue();
            }
            loadingState = ViewDataBinding.safeUnbox(loadingStateValue);
        }
        // Bit 61: play is not yet blocked, so video visibility decides. If the observable is
        // missing, the photoCaptureOn value read earlier is used.
        if ((dirtyFlags & 0x2000000000000000L) != 0L) {
            if (PlayVM != null) {
                photoCapture = PlayVM.isVideoVisible;
            }
            updateRegistration(5, photoCapture);
            if (photoCapture != null ? !photoCapture.get() : !photoCaptureOn) {
                photoCaptureOff = 1;
            } else {
                photoCaptureOff = 0;
            }
            if ((dirtyFlags & 0x684a0L) != 0L) {
                if (photoCaptureOff != 0) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        }
        boolean updatingFlag;
        Boolean updatingValue;
        // Bit 47: full screen is disabled neither by its button nor by the disabled LiveData, so
        // the updating LiveData decides timerText's state.
        if ((0x800000000000L & dirtyFlags) != 0L) {
            if (Updating != null) {
                updatingValue = Updating.getValue();
            } else {
                updatingValue = null;
            }
            updatingFlag = ViewDataBinding.safeUnbox(updatingValue);
        } else {
            updatingValue = null;
            updatingFlag = false;
        }
        long speakerBlockedFlags = dirtyFlags & 0x684a8L;
        boolean speakerBlocked;
        // Speaker is blocked when it is off or the lens is loading. Bit 59 records not blocked,
        // which later brings in the updating LiveData.
        if (speakerBlockedFlags != 0L) {
            if (speakerOrPhotoOff != 0) {
                speakerBlocked = true;
            } else {
                speakerBlocked = loadingState;
            }
            if (speakerBlockedFlags != 0L) {
                if (speakerBlocked) {
                    dirtyFlags |= 0x1000000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000000L;
                }
            }
        } else {
            speakerBlocked = false;
        }
        long muteBlockedFlags = dirtyFlags & 0x684a4L;
        boolean muteBlocked;
        // Same rule for mute; bit 51 records not blocked.
        if (muteBlockedFlags != 0L) {
            if (muteOrPhotoOff != 0) {
                muteBlocked = true;
            } else {
                muteBlocked = loadingState;
            }
            if (muteBlockedFlags != 0L) {
                if (muteBlocked) {
                    dirtyFlags |= 0x10000000000000L;
                } else {
                    dirtyFlags |= 0x8000000000000L;
                }
            }
        } else {
            muteBlocked = false;
        }
        // Example: button on, disabled false and updating true give true, so timerText stays
        // disabled while updating.
        boolean fullScreenBlocked = (dirtyFlags & 0x60411L) != 0L ? fullScreenDisabled ? true : updatingFlag : false;
        long controlBarBlockedFlags = dirtyFlags & 0x68ca0L;
        boolean controlBarBlocked;
        // Same rule for the control bar; bit 19 records not blocked.
        if (controlBarBlockedFlags != 0L) {
            if (controlBarOrPhotoOff != 0) {
                controlBarBlocked = true;
            } else {
                controlBarBlocked = loadingState;
            }
            if (controlBarBlockedFlags != 0L) {
                if (controlBarBlocked) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            controlBarBlocked = false;
        }
        long playOffFlags = dirtyFlags & 0x694a0L;
        int playBlockedOrPhotoOff;
        // Play is off when it is blocked by its button or lens loading, or else when the video is
        // hidden. Bit 21 records neither.
        if (playOffFlags != 0L) {
            if (playButtonBlocked) {
                playBlockedOrPhotoOff = 1;
            } else {
                playBlockedOrPhotoOff = photoCaptureOff;
            }
            if (playOffFlags != 0L) {
                if (playBlockedOrPhotoOff != 0) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
        } else {
            playBlockedOrPhotoOff = 0;
        }
        // Bit 31: the video is visible, so lens loading decides speedText. If the LiveData is
        // missing, the value read earlier is reused.
        if ((dirtyFlags & 0x80000000L) != 0L) {
            if (LensVM != null) {
                loadingStateData = LensVM.loadingState;
            }
            updateLiveDataRegistration(7, loadingStateData);
            loadingState = ViewDataBinding.safeUnbox(loadingStateData != null ? loadingStateData.getValue() : loadingStateValue);
        }
        // Bits 19, 21, 51 and 59 are the not-blocked branches of control bar, play, mute and
        // speaker; only those need the updating LiveData.
        if ((0x808000000280000L & dirtyFlags) != 0L) {
            if (Updating != null) {
                updatingValue = Updating.getValue();
            }
            updatingFlag = ViewDataBinding.safeUnbox(updatingValue);
        }
        boolean controlBarDisabled;
        if ((dirtyFlags & 0x68ca0L) != 0L) {
            if (controlBarBlocked) {
                controlBarDisabled = true;
            } else {
                controlBarDisabled = updatingFlag;
            }
        } else {
            controlBarDisabled = false;
        }
        // Example: play button on, lens not loading, video visible and updating true give
        // playDisabled true for infoText.
        boolean playDisabled = (dirtyFlags & 0x694a0L) != 0L ? playBlockedOrPhotoOff != 0 ? true : updatingFlag : false;
        long photoBlockedFlags = dirtyFlags & 0x684a0L;
        // loadingState is reused here to mean speedText is blocked: true when the video is hidden
        // or the lens is loading. Bit 23 records not blocked.
        if (photoBlockedFlags != 0L) {
            if (photoCaptureOff != 0) {
                loadingState = true;
            }
            if (photoBlockedFlags != 0L) {
                if (loadingState) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        } else {
            loadingState = false;
        }
        long muteDisabledFlags = dirtyFlags & 0x684a4L;
        // Each final disabled state is its blocked state or, if not blocked, the updating flag.
        boolean muteDisabled = muteDisabledFlags != 0L ? muteBlocked ? true : updatingFlag : false;
        long speakerDisabledFlags = dirtyFlags & 0x684a8L;
        boolean speakerDisabled = speakerDisabledFlags != 0L ? speakerBlocked ? true : updatingFlag : false;
        // Bit 23: speedText is not blocked, so updating is read directly. Otherwise updatingFlag
        // is used, which photoDisabled ignores when speedText is blocked.
        boolean photoUpdating = (dirtyFlags & 0x800000L) != 0L
                ? ViewDataBinding.safeUnbox(Updating != null ? Updating.getValue() : updatingValue) : updatingFlag;
        long photoDisabledFlags = dirtyFlags & 0x684a0L;
        boolean photoDisabled = photoDisabledFlags != 0L ? loadingState ? true : photoUpdating : false;
        // View updates follow. Each one runs only when its mask shows a changed input, so
        // unaffected views are left untouched.
        if ((0x60002L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.titleText, alertDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, alertLabel);
        }
        // All nine text views share one listener object; with a null listener they all lose their
        // click listener.
        if ((0x44000L & dirtyFlags) != 0L) {
            this.titleText.setOnClickListener(listenerImpl);
            this.timeText.setOnClickListener(listenerImpl);
            this.speedText.setOnClickListener(listenerImpl);
            this.statusText.setOnClickListener(listenerImpl);
            this.alertText.setOnClickListener(listenerImpl);
            this.zoomText.setOnClickListener(listenerImpl);
            this.timerText.setOnClickListener(listenerImpl);
            this.infoText.setOnClickListener(listenerImpl);
            this.hintText.setOnClickListener(listenerImpl);
        }
        if (muteDisabledFlags != 0L) {
            // titleText carries the mute disabled state in addition to the alert label and icon.
            BindingAdapterUtils.setViewDisabled(this.titleText, Boolean.valueOf(muteDisabled), (Float) null);
        }
        // Bit 18 alone: single-click handling with a null interval is installed only on a full
        // invalidation, such as the one the constructor requests.
        if ((0x40000L & dirtyFlags) != 0L) {
            Long noInterval = (Long) null;
            BindingAdapterUtils.setSingleClick(this.timeText, Boolean.valueOf(true), noInterval);
            BindingAdapterUtils.setSingleClick(this.timerText, Boolean.valueOf(true), noInterval);
            BindingAdapterUtils.setSingleClick(this.hintText, Boolean.valueOf(true), noInterval);
        }
        // timeText and hintText share the control bar's disabled state.
        if ((dirtyFlags & 0x68ca0L) != 0L) {
            Float noAlpha = (Float) null;
            BindingAdapterUtils.setViewDisabled(this.timeText, Boolean.valueOf(controlBarDisabled), noAlpha);
            BindingAdapterUtils.setViewDisabled(this.hintText, Boolean.valueOf(controlBarDisabled), noAlpha);
        }
        // Visibility and size depend only on the settings flag, its play view model and full
        // invalidation.
        if ((0x60100L & dirtyFlags) != 0L) {
            BindingAdapterUtils.setVisible(this.speedText, settingsOn);
            BindingAdapterUtils.setVisible(this.alertText, settingsOn);
            BindingAdapterUtils.setVisible(this.zoomText, settingsOff);
            BindingAdapterUtils.setSizeDp(this.timerText, Integer.valueOf(settingsSize));
        }
        if (photoDisabledFlags != 0L) {
            BindingAdapterUtils.setViewDisabled(this.speedText, Boolean.valueOf(photoDisabled), (Float) null);
        }
        if ((0x60040L & dirtyFlags) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableLeft(this.statusText, detectionDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, detectionLabel);
        }
        if (speakerDisabledFlags != 0L) {
            BindingAdapterUtils.setViewDisabled(this.statusText, Boolean.valueOf(speakerDisabled), (Float) null);
        }
        // Shown while either the lens or the panel is loading.
        if ((0x5a200L & dirtyFlags) != 0L) {
            BindingAdapterUtils.setLoading(this.loadingView, Boolean.valueOf(showLoading));
        }
        // disabledValue may be null here and is passed through unchanged.
        if ((0x40001L & dirtyFlags) != 0L) {
            Float noAlpha = (Float) null;
            BindingAdapterUtils.setViewDisabled(this.alertText, disabledValue, noAlpha);
            BindingAdapterUtils.setViewDisabled(this.zoomText, disabledValue, noAlpha);
        }
        // timerText is disabled when the full-screen button is off, the disabled LiveData is true,
        // or updating is true.
        if ((dirtyFlags & 0x60411L) != 0L) {
            BindingAdapterUtils.setViewDisabled(this.timerText, Boolean.valueOf(fullScreenBlocked), (Float) null);
        }
        // infoText is disabled when play is blocked, the video is hidden, or updating is true.
        if ((dirtyFlags & 0x694a0L) != 0L) {
            BindingAdapterUtils.setViewDisabled(this.infoText, Boolean.valueOf(playDisabled), (Float) null);
        }
    }

    /**
     * Forwards clicks to the listener last passed to setValue. The binding caches one instance, so
     * changing the listener swaps the delegate without creating new objects.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        /**
         * Returns null for a null listener, so executeBindings installs no listener at all and
         * onClick is never reached with a null delegate.
         */
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            value.onClick(view);
        }
    }
}
