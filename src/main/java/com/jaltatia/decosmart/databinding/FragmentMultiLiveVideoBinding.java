/*
 * Bundles the views of a multi-camera live video screen with four bindable values: a presenter, a
 * video play view model, a multi live view model and a cloud terrace control view model. The
 * constructor stores thirteen view references, and nine of them are nested layout bindings that it
 * links to this one as their container. The values go in through abstract setters that a subclass
 * must supply. They come back out through getters over protected fields that those setters are
 * expected to fill.
 */
package com.jaltatia.decosmart.databinding;

import android.view.View;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.CloudTerraceControlViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;

/**
 * Declares no executeBindings of its own, so it binds nothing to the views; that work, and the
 * storing of the four values, fall to the subclass.
 */
public abstract class FragmentMultiLiveVideoBinding extends android.databinding.ViewDataBinding {

    /**
     * Each view field is public and final, set once in the constructor and never reassigned, so
     * callers can read the views directly.
     */
    public final android.widget.ImageView imageView;
    public final com.jaltatia.decosmart.databinding.LayoutFullScreenBottomBarBinding fullScreenBottomBar;
    public final com.jaltatia.decosmart.databinding.LayoutFullScreenControlBinding fullScreenControl;
    public final com.jaltatia.decosmart.databinding.LayoutDayNightModeBinding dayNightMode;
    public final com.jaltatia.decosmart.databinding.LayoutFullScreenQualityBinding fullScreenQuality;
    public final com.jaltatia.decosmart.databinding.LayoutVoiceTalkPanelBinding voiceTalkPanel;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.TextView textView;
    public final com.jaltatia.widget.cloudTerraceControlPanel.CloudTerraceControlPanel cloudTerracePanel;
    public final com.jaltatia.decosmart.databinding.LayoutMultiLiveToolbarBottomBinding multiLiveToolbarBottom;
    public final com.jaltatia.decosmart.databinding.LayoutMultiLiveToolborTopBinding multiLiveToolbarTop;
    public final com.jaltatia.decosmart.databinding.LayoutMultiLiveToolbarModeBinding multiLiveToolbarMode;
    public final com.jaltatia.decosmart.databinding.LayoutMultiLiveToolbarQualityBinding multiLiveToolbarQuality;
    /**
     * Backing fields for the getters; each stays null until a subclass setter writes it.
     */
    protected Presenter mPresenter;
    protected VideoPlayViewModel mPlayVM;
    protected MultiLiveVideoViewModel mMultiVM;
    protected CloudTerraceControlViewModel mCloudTerraceVM;

    /**
     * localFieldCount goes straight to ViewDataBinding and sizes the table of observable slots a
     * subclass may register.
     */
    protected FragmentMultiLiveVideoBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imageView
        , com.jaltatia.decosmart.databinding.LayoutFullScreenBottomBarBinding fullScreenBottomBar
        , com.jaltatia.decosmart.databinding.LayoutFullScreenControlBinding fullScreenControl
        , com.jaltatia.decosmart.databinding.LayoutDayNightModeBinding dayNightMode
        , com.jaltatia.decosmart.databinding.LayoutFullScreenQualityBinding fullScreenQuality
        , com.jaltatia.decosmart.databinding.LayoutVoiceTalkPanelBinding voiceTalkPanel
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.TextView textView
        , com.jaltatia.widget.cloudTerraceControlPanel.CloudTerraceControlPanel cloudTerracePanel
        , com.jaltatia.decosmart.databinding.LayoutMultiLiveToolbarBottomBinding multiLiveToolbarBottom
        , com.jaltatia.decosmart.databinding.LayoutMultiLiveToolborTopBinding multiLiveToolbarTop
        , com.jaltatia.decosmart.databinding.LayoutMultiLiveToolbarModeBinding multiLiveToolbarMode
        , com.jaltatia.decosmart.databinding.LayoutMultiLiveToolbarQualityBinding multiLiveToolbarQuality
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.fullScreenBottomBar = fullScreenBottomBar;
        // Each nested layout binding is linked to this one as its container right after it is
        // stored, so a rebind it requests is routed through this outer binding. imageView,
        // recyclerView, textView and cloudTerracePanel are plain views and get no such link.
        setContainedBinding(this.fullScreenBottomBar);
        this.fullScreenControl = fullScreenControl;
        setContainedBinding(this.fullScreenControl);
        this.dayNightMode = dayNightMode;
        setContainedBinding(this.dayNightMode);
        this.fullScreenQuality = fullScreenQuality;
        setContainedBinding(this.fullScreenQuality);
        this.voiceTalkPanel = voiceTalkPanel;
        setContainedBinding(this.voiceTalkPanel);
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.cloudTerracePanel = cloudTerracePanel;
        this.multiLiveToolbarBottom = multiLiveToolbarBottom;
        setContainedBinding(this.multiLiveToolbarBottom);
        this.multiLiveToolbarTop = multiLiveToolbarTop;
        setContainedBinding(this.multiLiveToolbarTop);
        this.multiLiveToolbarMode = multiLiveToolbarMode;
        setContainedBinding(this.multiLiveToolbarMode);
        this.multiLiveToolbarQuality = multiLiveToolbarQuality;
        setContainedBinding(this.multiLiveToolbarQuality);
    }

    /**
     * Abstract, like the other three setters: a subclass must put the value into mPresenter, or
     * getPresenter keeps returning null.
     */
    public abstract void setPresenter(Presenter Presenter);

    public Presenter getPresenter() {
        return mPresenter;
    }

    public abstract void setPlayVM(VideoPlayViewModel PlayVM);

    public VideoPlayViewModel getPlayVM() {
        return mPlayVM;
    }

    public abstract void setMultiVM(MultiLiveVideoViewModel MultiVM);

    public MultiLiveVideoViewModel getMultiVM() {
        return mMultiVM;
    }

    public abstract void setCloudTerraceVM(CloudTerraceControlViewModel CloudTerraceVM);

    public CloudTerraceControlViewModel getCloudTerraceVM() {
        return mCloudTerraceVM;
    }

}
