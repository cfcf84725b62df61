/*
 * Binds a top toolbar of four text views to a presenter and two view models through Android data
 * binding. Setters and observable-field callbacks set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits, reads only the view-model values whose bits
 * are set, and writes the matching view properties. Clicks on three of the views reach
 * onItemClick, which forwards them to whatever presenter is set at that moment.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaltatia.decosmart.R;

/**
 * Implementing the generated OnClickListener.Listener lets the three callbacks below report clicks
 * by number to onItemClick, instead of needing three separate listener classes.
 */
public class LayoutLiveToolbarTopBindingImpl extends LayoutLiveToolbarTopBinding implements com.jaltatia.decosmart.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables stay null, so mapBindings has no included layouts or id-only views to
     * collect and fills only the five tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final RelativeLayout mboundView0;
    // variables
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public LayoutLiveToolbarTopBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 is the size of the bindings array: index 0 is the root RelativeLayout and indices
        // 1 to 4 are the four text views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutLiveToolbarTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots, and it must match the slot numbers 0 to 7 that
        // onFieldChange and updateRegistration use.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing each view's tag removes the binding marker that mapBindings located it by, so
        // the tag is free once the view is held in a field.
        this.titleView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleView.setTag(null);
        this.timeView.setTag(null);
        this.qualityView.setTag(null);
        // Tagging the root lets the data-binding library later find this binding from the root
        // view.
        setRootTag(root);
        // listeners
        mCallback3 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 3);
        // Each callback carries its own number (1, 2 or 3), and onItemClick switches on that
        // number to tell the click sources apart.
        mCallback1 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.jaltatia.decosmart.generated.callback.OnClickListener(this, 2);
        // This must run last in the constructor so the first executeBindings finds every field
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR replaces the all-ones starting value with 0x800
                // alone, and every mask in executeBindings includes 0x800. The first pass
                // therefore writes every view and attaches the click listeners, which no other bit
                // triggers.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while any bit is set, including bits such as 0x100 that executeBindings
            // never tests; the next rebind clears them all the same.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The ids match the notifyPropertyChanged calls in the setters: 16 is the presenter, 7 the
        // VodViewModel and 58 the VideoPlayViewModel. Any other id stores nothing and returns
        // false.
        if (16 == variableId) {
            setPresenter((com.jaltatia.decosmart.newipc.base.Presenter) variable);
        }
        else if (7 == variableId) {
            setVodViewModel((com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel) variable);
        }
        else if (58 == variableId) {
            setVideoPlayViewModel((com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(com.jaltatia.decosmart.newipc.base.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No mask in executeBindings tests 0x100, so a new presenter changes no view. It still
            // takes effect at once, because onItemClick reads mPresenter at click time.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setVodViewModel(com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel VodViewModel) {
        this.mVodViewModel = VodViewModel;
        synchronized(this) {
            // Bit 0x200 is part of every VodViewModel mask (0xa01 through 0xa80). Replacing the
            // model therefore recomputes all seven of its values and moves the listener in each of
            // their slots to the new model's observables.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setVideoPlayViewModel(com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel VideoPlayViewModel) {
        this.mVideoPlayViewModel = VideoPlayViewModel;
        synchronized(this) {
            // Bit 0x400 feeds only the 0xc08 mask, so replacing this model re-reads just
            // displayMode and the four visibilities.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers are the ones executeBindings registers with: 0 playRateText, 1
        // controlsVisible, 2 thumbnailDrawable, 3 displayMode, 4 muted, 5 playing, 6 hintVisible
        // and 7 fullScreen. Slot n sets bit 1<<n, so slot 4 sets 0x10. A true return tells the
        // base class the change affects this binding.
        switch (localFieldId) {
            case 0 :
                return onVodTitleChanged((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onVodAutoModeChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onVodIconChanged((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 3 :
                return onDisplayModeChanged((android.databinding.ObservableField<com.jaltatia.decosmart.newipc.play.viewModel.VideoDisplayMode>) object, fieldId);
            case 4 :
                return onVodMutedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onVodPlayingChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onVodHintVisibleChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onVodFullScreenChanged((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onVodTitleChanged(android.databinding.ObservableField<java.lang.String> VodTitle, int fieldId) {
        // Only fieldId 0, which is what a whole ObservableField or ObservableBoolean change
        // reports, sets the bit; any other id returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onVodAutoModeChanged(android.databinding.ObservableBoolean VodAutoMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onVodIconChanged(android.databinding.ObservableField<android.graphics.drawable.Drawable> VodIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onDisplayModeChanged(android.databinding.ObservableField<com.jaltatia.decosmart.newipc.play.viewModel.VideoDisplayMode> DisplayMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onVodMutedChanged(android.databinding.ObservableBoolean VodMuted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onVodPlayingChanged(android.databinding.ObservableBoolean VodPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onVodHintVisibleChanged(android.databinding.ObservableBoolean VodHintVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onVodFullScreenChanged(android.databinding.ObservableBoolean VodFullScreen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a snapshot and zeroing under the lock means a change arriving mid-pass sets fresh
        // bits for the next pass instead of being lost when this one finishes.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vodPlayRateTextGet = null;
        boolean vodAutoModeAutoMode = false;
        java.lang.String vodAutoModeAndroidStringVideoPlayModeAutoAutoModeJavaLangString = null;
        android.graphics.drawable.Drawable vodIconGet = null;
        boolean vodMutedMuted = false;
        int vodMutedMutedAndroidColorCommonOrangeVodMutedMutedAndroidColorCommonWhiteInt0 = 0;
        boolean vodPlayingPlaying = false;
        int vodPlayingPlayingTimeViewAndroidColorCommonOrangeVodPlayingPlayingTimeViewAndroidColorCommonWhiteInt0 = 0;
        boolean vodHintVisibleHintVisible = false;
        android.graphics.drawable.Drawable vodHintVisibleHintVisibleQualityViewAndroidDrawableOrangeBlankButtonBackgroundQualityViewAndroidDrawableGrayBlankButtonBackgroundAndroidDrawableJavaLangObject = null;
        int vodHintVisibleHintVisibleQualityViewAndroidColorCommonLightOrangeQualityViewAndroidColorCommonWhiteInt0 = 0;
        java.lang.String vodFullScreenFullScreenTimeViewAndroidStringVideoPlayModeHqTimeViewAndroidStringVideoPlayModeLqAndroidStringJavaLangString = null;
        boolean vodFullScreenFullScreen = false;
        boolean displayModeDisplayModeVideoDisplayModeLiveStream = false;
        boolean displayModeDisplayModeVideoDisplayModePlayBack = false;
        int displayModeDisplayModeVideoDisplayModeLiveStreamInt8Int0 = 0;
        int displayModeDisplayModeVideoDisplayModePlayBackInt8Int0 = 0;
        com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
        com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel vodViewModel = mVodViewModel;
        com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel videoPlayViewModel = mVideoPlayViewModel;
        android.databinding.ObservableField<java.lang.String> vodPlayRateText = null;
        android.databinding.ObservableBoolean vodAutoModeAutoMode$ = null;
        android.databinding.ObservableField<android.graphics.drawable.Drawable> vodIcon = null;
        android.databinding.ObservableField<com.jaltatia.decosmart.newipc.play.viewModel.VideoDisplayMode> displayMode = null;
        android.databinding.ObservableBoolean vodMutedMuted$ = null;
        com.jaltatia.decosmart.newipc.play.viewModel.VideoDisplayMode displayModeGet = null;
        android.databinding.ObservableBoolean vodPlayingPlaying$ = null;
        android.databinding.ObservableBoolean vodHintVisibleHintVisible$ = null;
        android.databinding.ObservableBoolean vodFullScreenFullScreen$ = null;

        // 0xaf7 is 0x800 plus 0x200 plus every field bit except 0x8, so this block skips the
        // VodViewModel reads when only displayMode or VideoPlayViewModel changed.
        if ((dirtyFlags & 0xaf7L) != 0) {


            // The mask is 0xa01, which is invalidate, VodViewModel or playRateText. For example,
            // when only playRateText fires, mDirtyFlags is 0x1, this block alone runs and
            // qualityView's text is the only thing rewritten.
            if ((dirtyFlags & 0xa01L) != 0) {
                    // read vodViewModel.playRateText
                    vodPlayRateText = vodViewModel != null ? vodViewModel.playRateText : null;
                    // Registering even a null observable keeps slot 0 tied to the current model;
                    // with a null model the previous model's field is no longer watched.
                    updateRegistration(0, vodPlayRateText);


                    if (vodPlayRateText != null) {
                        // read vodViewModel.playRateText.get()
                        vodPlayRateTextGet = vodPlayRateText.get();
                    }
            }
            // This reads controlsVisible into slot 1. When it is true, subtitleView shows the
            // video_play_mode_auto string; when it is false or the model is null, the text is
            // null.
            if ((dirtyFlags & 0xa02L) != 0) {
                    // read vodViewModel.controlsVisible
                    vodAutoModeAutoMode$ = vodViewModel != null ? vodViewModel.controlsVisible : null;
                    updateRegistration(1, vodAutoModeAutoMode$);


                    if (vodAutoModeAutoMode$ != null) {
                        // read vodViewModel.controlsVisible.get()
                        vodAutoModeAutoMode = vodAutoModeAutoMode$.get();
                    }
                if((dirtyFlags & 0xa02L) != 0) {
                    if(vodAutoModeAutoMode) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read vodAutoModeAutoMode ? @string/video_play_mode_auto : null
                    vodAutoModeAndroidStringVideoPlayModeAutoAutoModeJavaLangString = ((vodAutoModeAutoMode) ? (subtitleView.getResources().getString(R.string.video_play_mode_auto)) : (null));
            }
            // thumbnailDrawable in slot 2 becomes subtitleView's right-hand compound drawable, and
            // null removes it.
            if ((dirtyFlags & 0xa04L) != 0) {
                    // read vodViewModel.thumbnailDrawable
                    vodIcon = vodViewModel != null ? vodViewModel.thumbnailDrawable : null;
                    updateRegistration(2, vodIcon);


                    if (vodIcon != null) {
                        // read vodViewModel.thumbnailDrawable.get()
                        vodIconGet = vodIcon.get();
                    }
            }
            // muted in slot 4 picks subtitleView's text colour: common_orange when true, otherwise
            // common_white, including when the model is null.
            if ((dirtyFlags & 0xa10L) != 0) {
                    // read vodViewModel.muted
                    vodMutedMuted$ = vodViewModel != null ? vodViewModel.muted : null;
                    updateRegistration(4, vodMutedMuted$);


                    if (vodMutedMuted$ != null) {
                        // read vodViewModel.muted.get()
                        vodMutedMuted = vodMutedMuted$.get();
                    }
                if((dirtyFlags & 0xa10L) != 0) {
                    if(vodMutedMuted) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read vodMutedMuted ? @color/common_orange : @color/common_white
                    vodMutedMutedAndroidColorCommonOrangeVodMutedMutedAndroidColorCommonWhiteInt0 = ((vodMutedMuted) ? (getColorFromResource(subtitleView, R.color.common_orange)) : (getColorFromResource(subtitleView, R.color.common_white)));
            }
            // playing in slot 5 picks timeView's colour in the same way, orange when true and
            // white otherwise.
            if ((dirtyFlags & 0xa20L) != 0) {
                    // read vodViewModel.playing
                    vodPlayingPlaying$ = vodViewModel != null ? vodViewModel.playing : null;
                    updateRegistration(5, vodPlayingPlaying$);


                    if (vodPlayingPlaying$ != null) {
                        // read vodViewModel.playing.get()
                        vodPlayingPlaying = vodPlayingPlaying$.get();
                    }
                if((dirtyFlags & 0xa20L) != 0) {
                    if(vodPlayingPlaying) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read vodPlayingPlaying ? @color/common_orange : @color/common_white
                    vodPlayingPlayingTimeViewAndroidColorCommonOrangeVodPlayingPlayingTimeViewAndroidColorCommonWhiteInt0 = ((vodPlayingPlaying) ? (getColorFromResource(timeView, R.color.common_orange)) : (getColorFromResource(timeView, R.color.common_white)));
            }
            // hintVisible in slot 6 drives two qualityView properties from one read: the orange or
            // gray button background, and the light-orange or white text colour.
            if ((dirtyFlags & 0xa40L) != 0) {
                    // read vodViewModel.hintVisible
                    vodHintVisibleHintVisible$ = vodViewModel != null ? vodViewModel.hintVisible : null;
                    updateRegistration(6, vodHintVisibleHintVisible$);


                    if (vodHintVisibleHintVisible$ != null) {
                        // read vodViewModel.hintVisible.get()
                        vodHintVisibleHintVisible = vodHintVisibleHintVisible$.get();
                    }
                if((dirtyFlags & 0xa40L) != 0) {
                    if(vodHintVisibleHintVisible) {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read vodHintVisibleHintVisible ? @drawable/orange_blank_button_background : @drawable/gray_blank_button_background
                    vodHintVisibleHintVisibleQualityViewAndroidDrawableOrangeBlankButtonBackgroundQualityViewAndroidDrawableGrayBlankButtonBackgroundAndroidDrawableJavaLangObject = ((vodHintVisibleHintVisible) ? (getDrawableFromResource(qualityView, R.drawable.orange_blank_button_background)) : (getDrawableFromResource(qualityView, R.drawable.gray_blank_button_background)));


                    // read vodHintVisibleHintVisible ? @color/common_light_orange : @color/common_white
                    vodHintVisibleHintVisibleQualityViewAndroidColorCommonLightOrangeQualityViewAndroidColorCommonWhiteInt0 = ((vodHintVisibleHintVisible) ? (getColorFromResource(qualityView, R.color.common_light_orange)) : (getColorFromResource(qualityView, R.color.common_white)));
            }
            // fullScreen in slot 7 picks timeView's text, video_play_mode_hq when true and
            // video_play_mode_lq when false or absent.
            if ((dirtyFlags & 0xa80L) != 0) {
                    // read vodViewModel.fullScreen
                    vodFullScreenFullScreen$ = vodViewModel != null ? vodViewModel.fullScreen : null;
                    updateRegistration(7, vodFullScreenFullScreen$);


                    if (vodFullScreenFullScreen$ != null) {
                        // read vodViewModel.fullScreen.get()
                        vodFullScreenFullScreen = vodFullScreenFullScreen$.get();
                    }
                if((dirtyFlags & 0xa80L) != 0) {
                    if(vodFullScreenFullScreen) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read vodFullScreenFullScreen ? @string/video_play_mode_hq : @string/video_play_mode_lq
                    vodFullScreenFullScreenTimeViewAndroidStringVideoPlayModeHqTimeViewAndroidStringVideoPlayModeLqAndroidStringJavaLangString = ((vodFullScreenFullScreen) ? (timeView.getResources().getString(R.string.video_play_mode_hq)) : (timeView.getResources().getString(R.string.video_play_mode_lq)));
            }
        }
        // This is outside the 0xaf7 block because displayMode comes from the other view model. It
        // runs on invalidate, a VideoPlayViewModel change or a displayMode change (0x800, 0x400,
        // 0x8).
        if ((dirtyFlags & 0xc08L) != 0) {

                // read videoPlayViewModel.displayMode
                displayMode = videoPlayViewModel != null ? videoPlayViewModel.displayMode : null;
                updateRegistration(3, displayMode);


                if (displayMode != null) {
                    // read videoPlayViewModel.displayMode.get()
                    displayModeGet = displayMode.get();
                }


                // read (displayModeGet) == (VideoDisplayMode.LIVE_STREAM)
                displayModeDisplayModeVideoDisplayModeLiveStream = (displayModeGet) == (com.jaltatia.decosmart.newipc.play.viewModel.VideoDisplayMode.LIVE_STREAM);
                // read (displayModeGet) == (VideoDisplayMode.PLAY_BACK)
                displayModeDisplayModeVideoDisplayModePlayBack = (displayModeGet) == (com.jaltatia.decosmart.newipc.play.viewModel.VideoDisplayMode.PLAY_BACK);
            if((dirtyFlags & 0xc08L) != 0) {
                if(displayModeDisplayModeVideoDisplayModeLiveStream) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0xc08L) != 0) {
                if(displayModeDisplayModeVideoDisplayModePlayBack) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }


                // read (displayModeDisplayModeVideoDisplayModeLiveStream) ? (View.VISIBLE) : (View.GONE)
                displayModeDisplayModeVideoDisplayModeLiveStreamInt8Int0 = ((displayModeDisplayModeVideoDisplayModeLiveStream) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (displayModeDisplayModeVideoDisplayModePlayBack) ? (View.VISIBLE) : (View.GONE)
                displayModeDisplayModeVideoDisplayModePlayBackInt8Int0 = ((displayModeDisplayModeVideoDisplayModePlayBack) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // LIVE_STREAM shows the title, subtitle and time views and hides qualityView.
            // PLAY_BACK hides those three and shows qualityView. A null mode, a null model or any
            // other value leaves all four GONE.
            this.titleView.setVisibility(displayModeDisplayModeVideoDisplayModeLiveStreamInt8Int0);
            this.subtitleView.setVisibility(displayModeDisplayModeVideoDisplayModeLiveStreamInt8Int0);
            this.timeView.setVisibility(displayModeDisplayModeVideoDisplayModeLiveStreamInt8Int0);
            this.qualityView.setVisibility(displayModeDisplayModeVideoDisplayModePlayBackInt8Int0);
        }
        // Each write is gated by the same mask as the read that produced its value, so a view is
        // written only when that value was recomputed in this pass.
        if ((dirtyFlags & 0xa02L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, vodAutoModeAndroidStringVideoPlayModeAutoAutoModeJavaLangString);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.subtitleView, vodIconGet);
        }
        if ((dirtyFlags & 0xa10L) != 0) {

            this.subtitleView.setTextColor(vodMutedMutedAndroidColorCommonOrangeVodMutedMutedAndroidColorCommonWhiteInt0);
        }
        // Only the 0x800 bit attaches the listeners, which happens after invalidateAll. They never
        // need reattaching because they dispatch through mPresenter on each click.
        if ((dirtyFlags & 0x800L) != 0) {

            this.subtitleView.setOnClickListener(mCallback1);
            this.timeView.setOnClickListener(mCallback2);
            this.qualityView.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xa80L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, vodFullScreenFullScreenTimeViewAndroidStringVideoPlayModeHqTimeViewAndroidStringVideoPlayModeLqAndroidStringJavaLangString);
        }
        if ((dirtyFlags & 0xa20L) != 0) {

            this.timeView.setTextColor(vodPlayingPlayingTimeViewAndroidColorCommonOrangeVodPlayingPlayingTimeViewAndroidColorCommonWhiteInt0);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.qualityView, vodPlayRateTextGet);
        }
        if ((dirtyFlags & 0xa40L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.qualityView, vodHintVisibleHintVisibleQualityViewAndroidDrawableOrangeBlankButtonBackgroundQualityViewAndroidDrawableGrayBlankButtonBackgroundAndroidDrawableJavaLangObject);
            this.qualityView.setTextColor(vodHintVisibleHintVisibleQualityViewAndroidColorCommonLightOrangeQualityViewAndroidColorCommonWhiteInt0);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // Callback 1 is subtitleView, 2 is timeView and 3 is qualityView. Every case calls the
        // same presenter.onClick, so the presenter must tell the sources apart by the view it
        // receives.
        switch(position) {
            case 1: {
                com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                // With no presenter set, the click is dropped without error.
                if (presenterJavaLangObjectNull) {


                    // presenter.onClick(callbackArg_0)
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // presenter.onClick(callbackArg_0)
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.jaltatia.decosmart.newipc.base.Presenter presenter = mPresenter;
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // presenter.onClick(callbackArg_0)
                    presenter.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
