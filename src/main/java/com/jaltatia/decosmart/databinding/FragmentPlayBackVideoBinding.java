/*
 * Base for a full-screen playback binding. It exposes the video surface, the playback controls,
 * the title and time text, a loading container and a touch layout, plus six included layout
 * bindings for the bottom bar, the calendar, the filter and the live toolbars. Bound values cover
 * a presenter, three view models, a double-click callback, a play-rate item listener and calendar
 * and time-axis listeners. Each is kept in a protected field with a plain getter and an abstract
 * setter that a subclass implements. The constructor stores every view and registers the six
 * included bindings as contained.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.ui.VideoSurfaceView;
import com.jaltatia.decosmart.newipc.play.viewModel.PlayBackControlViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VodViewModel;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDataFlingListener;
import com.jaltatia.decosmart.newipc.widget.calendar.MonthDateClickListener;
import com.jaltatia.decosmart.newipc.widget.scollitem.ScrollPlayRatePicker;
import com.jaltatia.decosmart.newipc.widget.timeaxis.TimeAxisLayout;
import com.jaltatia.decosmart.newipc.widget.touchlayout.TouchListenerRelativeLayout;
import com.jaltatia.widget.doubleClick.OnDoubleClickListener;

public abstract class FragmentPlayBackVideoBinding extends ViewDataBinding{

    /**
     * Each protected field in this class holds a bound value. It stays null until the subclass's
     * setter for it runs.
     */
    protected Presenter presenter;

    public Presenter getPresenter(){
        return presenter;
    }

    public abstract void setPresenter(Presenter presenter);

    protected VideoPlayViewModel videoPlayViewModel;

    public VideoPlayViewModel getVideoPlayViewModel(){
        return videoPlayViewModel;
    }

    public abstract void setVideoPlayViewModel(VideoPlayViewModel videoPlayViewModel);

    protected VodViewModel vodViewModel;

    public VodViewModel getVodViewModel(){
        return vodViewModel;
    }

    public abstract void setVodViewModel(VodViewModel vodViewModel);

    protected PlayBackControlViewModel playbackViewModel;

    public PlayBackControlViewModel getPlaybackViewModel(){
        return playbackViewModel;
    }

    public abstract  void setPlaybackViewModel(PlayBackControlViewModel playbackViewModel);

    /**
     * The getter and setter use the name DoubleClickListener, but the stored type is the
     * DoubleClickCallback of OnDoubleClickListener.
     */
    protected OnDoubleClickListener.DoubleClickCallback doubleClickCallback;

    public OnDoubleClickListener.DoubleClickCallback getDoubleClickListener(){
        return doubleClickCallback;
    }

    public abstract void setDoubleClickListener(OnDoubleClickListener.DoubleClickCallback callback);

    /**
     * Receives item clicks from the scroll play-rate picker once a subclass stores it and binds it
     * to that view.
     */
    protected ScrollPlayRatePicker.OnItemClickListener onItemClickListener;

    public ScrollPlayRatePicker.OnItemClickListener getOnItemClickListener(){
        return onItemClickListener;
    }

    public abstract void setOnItemClickListener(ScrollPlayRatePicker.OnItemClickListener listener);

    /**
     * The public final fields hold plain views and included bindings. They are assigned only in
     * the constructor and never change afterwards.
     */
    public final ImageView backImage;

    public final ImageView pauseImage;

    public final View overlayView;

    public final VideoSurfaceView surfaceView;

    public final ConstraintLayout controlsLayout;

    public final TextView titleText;

    public final ImageView speedImage;

    public final FrameLayout loadingContainer;

    public final ImageView fullscreenImage;

    public final TextView timeText;

    /**
     * Comes from the bottomLayout constructor argument and is registered as a contained binding.
     */
    public final LayoutPalybackFullBottomBinding bottomBinding;

    public final TouchListenerRelativeLayout touchLayout;

    protected MonthDateClickListener monthDateClickListener;

    public MonthDateClickListener getMonthDateClickListener(){
        return monthDateClickListener;
    }

    public abstract void setMonthDateClickListener(MonthDateClickListener monthDateClickListener);

    protected TimeAxisLayout.IOnTimeChangedListener timeChangedListener;

    public TimeAxisLayout.IOnTimeChangedListener getTimeChangedListener(){
        return timeChangedListener;
    }

    public abstract void setTimeChangedListener(TimeAxisLayout.IOnTimeChangedListener timeChangedListener);

    protected MonthDataFlingListener monthDateFlingListener;

    public MonthDataFlingListener getMonthDateFlingListener(){
        return monthDateFlingListener;
    }

    public abstract void setMonthDateFlingListener(MonthDataFlingListener monthDateFlingListener);

    /**
     * Together with the toolbar bindings below, these fields are the included layouts registered
     * with setContainedBinding in the constructor.
     */
    public final LayoutPlayBackFullscreenCalendarBinding fullscreenCalendarBinding;

    public final LayoutPlayBackFullscreenFilterBinding fullscreenFilterBinding;

    public final LayoutLiveToolbarBottomBinding toolbarBottomBinding;

    public final LayoutLiveToolbarTopBinding toolbarTopBinding;

    public final LayoutLiveToolbarPopupBinding toolbarPopupBinding;

    /**
     * The arguments arrive in layout order, not in field-declaration order. A subclass must pass
     * each view in its own slot, because the types of several neighbours match, for example
     * backImage and pauseImage.
     */
    protected FragmentPlayBackVideoBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,
                                           ImageView backImage, ImageView pauseImage, View overlayView,
                                           VideoSurfaceView surfaceView, ConstraintLayout controlsLayout,
                                           TextView titleText, ImageView speedImage,
                                           FrameLayout loadingContainer, ImageView fullscreenImage,
                                           TextView timeText, LayoutPalybackFullBottomBinding bottomLayout,
                                           LayoutPlayBackFullscreenCalendarBinding fullscreenCalendarBinding,
                                           LayoutPlayBackFullscreenFilterBinding fullscreenFilterBinding,
                                           LayoutLiveToolbarBottomBinding toolbarBottomBinding,
                                           LayoutLiveToolbarTopBinding toolbarTopBinding,
                                           LayoutLiveToolbarPopupBinding toolbarPopupBinding,
                                           TouchListenerRelativeLayout touchLayout) {
        // The bound values are not constructor arguments. They begin as null and are filled in
        // later by the setters.
        super(bindingComponent, view, localFieldCount);
        this.backImage = backImage;
        this.pauseImage = pauseImage;
        this.overlayView = overlayView;
        this.surfaceView = surfaceView;
        this.controlsLayout = controlsLayout;
        this.titleText = titleText;
        this.speedImage = speedImage;
        this.loadingContainer = loadingContainer;
        this.fullscreenImage = fullscreenImage;
        this.timeText = timeText;

        this.bottomBinding = bottomLayout;
        // Registering it as contained lets the data binding library run and track the included
        // layout together with this binding. The same reason applies to the five registrations
        // that follow.
        setContainedBinding(this.bottomBinding);

        this.fullscreenCalendarBinding = fullscreenCalendarBinding;
        setContainedBinding(this.fullscreenCalendarBinding);

        this.fullscreenFilterBinding = fullscreenFilterBinding;
        setContainedBinding(this.fullscreenFilterBinding);

        this.toolbarBottomBinding = toolbarBottomBinding;
        setContainedBinding(this.toolbarBottomBinding);

        this.toolbarTopBinding = toolbarTopBinding;
        setContainedBinding(this.toolbarTopBinding);

        this.toolbarPopupBinding = toolbarPopupBinding;
        setContainedBinding(this.toolbarPopupBinding);

        // The touch layout is a plain view, not an included binding, so it is stored without
        // registration.
        this.touchLayout = touchLayout;
    }
}
