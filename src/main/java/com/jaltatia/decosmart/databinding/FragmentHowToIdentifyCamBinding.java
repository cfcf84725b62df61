/*
 * Declares the typed binding for the layout that shows how to identify the camera. It exposes the
 * divider, reset image and tips text as fields fixed at construction, and holds a presenter
 * through an abstract setter and a getter that returns null until it is set.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.base.Presenter;

public abstract class FragmentHowToIdentifyCamBinding extends ViewDataBinding {
    public final View dividerView;
    public final ImageView resetCameraImage;
    public final TextView tipsText;
    protected Presenter presenter;

    /**
     * The three views arrive in this order from the subclass's bindings array, and each must match
     * its slot.
     */
    protected FragmentHowToIdentifyCamBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View dividerView
        , ImageView resetCameraImage
        , TextView tipsText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.resetCameraImage = resetCameraImage;
        this.tipsText = tipsText;
    }
    public abstract void setPresenter(Presenter presenter);
    public Presenter getPresenter() {
        return presenter;
    }
}
