/*
 * Declares the toolbar binding that exposes six constraint Guidelines and six ImageViews from the
 * bound layout, plus a presenter and two view models. A subclass must implement the three setters,
 * while the getters return whatever is held in the matching protected field. The view references
 * are final and are fixed once the constructor runs.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.play.viewModel.MultiLiveVideoViewModel;
import com.jaltatia.decosmart.newipc.play.viewModel.VideoPlayViewModel;

public abstract class LayoutMultiLiveToolbarBottomBinding extends ViewDataBinding {

    protected Presenter mPresenter;
    protected MultiLiveVideoViewModel mMultiVM;
    protected VideoPlayViewModel mPlayVM;

    public final Guideline guidelineStart;
    public final Guideline guidelineEnd;
    public final Guideline guidelineCenter;
    public final Guideline guidelineTop;
    public final Guideline guidelineBottom;
    public final Guideline guidelineMiddle;
    public final ImageView imageFullscreen;
    public final ImageView imageMute;
    public final ImageView imageSnapshot;
    public final ImageView imageRecord;
    public final ImageView imageVoice;
    public final ImageView imagePtz;

    /**
     * The views arrive in the order of the parameter list and are stored unchanged.
     * localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
     * register.
     */
    protected LayoutMultiLiveToolbarBottomBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            Guideline guidelineStart, Guideline guidelineEnd, Guideline guidelineCenter,
            Guideline guidelineTop, Guideline guidelineBottom, Guideline guidelineMiddle,
            ImageView imageFullscreen, ImageView imageMute, ImageView imageSnapshot,
            ImageView imageRecord, ImageView imageVoice, ImageView imagePtz) {
        super(bindingComponent, root, localFieldCount);
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.guidelineCenter = guidelineCenter;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.guidelineMiddle = guidelineMiddle;
        this.imageFullscreen = imageFullscreen;
        this.imageMute = imageMute;
        this.imageSnapshot = imageSnapshot;
        this.imageRecord = imageRecord;
        this.imageVoice = imageVoice;
        this.imagePtz = imagePtz;
    }
    /**
     * Each setter is abstract so the subclass can store the value and schedule its own rebind.
     * Each getter simply returns the stored field.
     */
    public abstract void setPresenter(Presenter Presenter);
    public Presenter getPresenter() {
        return mPresenter;
    }

    public abstract void setMultiVM(MultiLiveVideoViewModel MultiVM);
    public MultiLiveVideoViewModel getMultiVM() {
        return mMultiVM;
    }

    public abstract void setPlayVM(VideoPlayViewModel PlayVM);
    public VideoPlayViewModel getPlayVM() {
        return mPlayVM;
    }

}
