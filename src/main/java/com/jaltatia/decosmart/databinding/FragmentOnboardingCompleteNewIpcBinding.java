/*
 * Holds the views of an onboarding completion screen, a text view, a frame layout and a button,
 * plus two bindable values: a Boolean flag for an empty list and a presenter. The setters are
 * abstract, so the getters return whatever a subclass setter stored, or null before that.
 */
package com.jaltatia.decosmart.databinding;

import android.view.View;

import com.jaltatia.decosmart.newipc.base.Presenter;

public abstract class FragmentOnboardingCompleteNewIpcBinding extends android.databinding.ViewDataBinding {

    public final android.widget.TextView textView;
    public final android.widget.FrameLayout frameLayout;
    public final android.widget.Button button;
    /**
     * Boxed Boolean, so it can be null until set, not only true or false.
     */
    protected Boolean mIsListEmpty;
    protected Presenter mPresenter;

    protected FragmentOnboardingCompleteNewIpcBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView textView
        , android.widget.FrameLayout frameLayout
        , android.widget.Button button
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
        this.frameLayout = frameLayout;
        this.button = button;
    }

    public abstract void setIsListEmpty(Boolean isListEmpty);

    public Boolean getIsListEmpty() {
        return mIsListEmpty;
    }

    public abstract void setPresenter(Presenter Presenter);

    public Presenter getPresenter() {
        return mPresenter;
    }

}
