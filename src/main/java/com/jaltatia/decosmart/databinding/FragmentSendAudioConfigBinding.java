/*
 * Declares the view-binding contract for the audio-config send screen. It holds final references
 * to the action button, bottom frame and skip text, plus a view model and a presenter in protected
 * fields that a subclass fills through the abstract setters.
 */
package com.jaltatia.decosmart.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltatia.decosmart.newipc.base.Presenter;
import com.jaltatia.decosmart.newipc.onboarding.viewmodel.SendAudioConfigViewModel;

public abstract class FragmentSendAudioConfigBinding extends ViewDataBinding {

    public final Button actionButton;

    public final FrameLayout bottomFrame;

    protected SendAudioConfigViewModel mViewModel;

    protected Presenter mPresenter;

    public final TextView skipActionText;

    /**
     * The views arrive resolved and never change; _localFieldCount is the number of observables a
     * subclass may watch.
     */
    protected FragmentSendAudioConfigBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, FrameLayout bottomFrame, TextView skipActionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.bottomFrame = bottomFrame;
        this.skipActionText = skipActionText;
    }

    public abstract void setViewModel(SendAudioConfigViewModel viewModel);

    public SendAudioConfigViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setPresenter(Presenter presenter);

    public Presenter getPresenter() {
        return mPresenter;
    }

}
