/*
 * Declares the typed binding for the camera help layout. It exposes the reset button and the
 * explanatory images, texts, divider and bottom frame as fields fixed at construction. Its one
 * bound variable is a presenter, set through an abstract setter that the subclass implements and
 * read back through the getter, which returns null until it is set.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.base.Presenter;

public abstract class FragmentHelpNewIpcBinding extends ViewDataBinding {
    public final Button resetButton;
    public final ImageView blinkingGreenImage;
    public final TextView blinkingGreenText;
    public final ImageView blinkingRedGreenImage;
    public final TextView blinkingRedGreenText;
    public final FrameLayout bottomFrameLayout;
    public final View dividerView;
    public final ImageView resetCameraImage;
    public final TextView solidGreenText;
    public final TextView solidRedText;
    public final TextView tipsText;
    protected Presenter presenter;

    /**
     * The eleven views arrive in this fixed order from the subclass's bindings array. Swapping two
     * arguments of the same type would still compile but would bind the wrong view.
     */
    protected FragmentHelpNewIpcBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button resetButton
        , ImageView blinkingGreenImage
        , TextView blinkingGreenText
        , ImageView blinkingRedGreenImage
        , TextView blinkingRedGreenText
        , FrameLayout bottomFrameLayout
        , View dividerView
        , ImageView resetCameraImage
        , TextView solidGreenText
        , TextView solidRedText
        , TextView tipsText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resetButton = resetButton;
        this.blinkingGreenImage = blinkingGreenImage;
        this.blinkingGreenText = blinkingGreenText;
        this.blinkingRedGreenImage = blinkingRedGreenImage;
        this.blinkingRedGreenText = blinkingRedGreenText;
        this.bottomFrameLayout = bottomFrameLayout;
        this.dividerView = dividerView;
        this.resetCameraImage = resetCameraImage;
        this.solidGreenText = solidGreenText;
        this.solidRedText = solidRedText;
        this.tipsText = tipsText;
    }
    public abstract void setPresenter(Presenter presenter);
    public Presenter getPresenter() {
        return presenter;
    }
}
