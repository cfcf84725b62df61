/*
 * Base LinearLayout for views that own a Mosby presenter. Window attach and detach are forwarded
 * to a lazily made ViewGroupMvpDelegateImpl, which builds the presenter through the subclass's
 * createPresenter and stores it with setPresenter. Saved state is handed entirely to the delegate
 * instead of the framework. ButterKnife binds the fields when inflation finishes and again before
 * every attach, so the injected views exist whenever the presenter first reaches the view.
 */
package com.jaltatia.decosmart.feature.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.delegate.ViewGroupMvpDelegate;
import com.hannesdorfmann.mosby3.mvp.delegate.ViewGroupDelegateCallback;
import com.hannesdorfmann.mosby3.mvp.delegate.ViewGroupMvpDelegateImpl;

/**
 * Base class for the linear layout in mvp.
 *
 */

public abstract class TPMvpLinearLayout<V extends MvpView, P extends MvpPresenter<V>>
        extends LinearLayout
        implements MvpView, ViewGroupDelegateCallback<V, P> {

    protected ViewGroupMvpDelegate<V, P> mvpDelegate;
    protected P presenter;

    private boolean stateRetained = false;

    public TPMvpLinearLayout(Context context) {
        super(context);
    }

    public TPMvpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TPMvpLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The true flag asks Mosby to keep the presenter across orientation changes.
     */
    protected ViewGroupMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new ViewGroupMvpDelegateImpl<>(this, true);
        }
        return mvpDelegate;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }


    // Delegate attach and detach to view lifecycle methods
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding here also covers views built in code, where onFinishInflate never runs, and it
        // happens before the delegate attaches the presenter.
        ButterKnife.bind(this);
        getMvpDelegate().onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getMvpDelegate().onDetachedFromWindow();
    }

    // Delegate on save instance state to view lifecycle methods
    @Override
    @SuppressLint("MissingSuperCall")
    protected Parcelable onSaveInstanceState() {
        // The framework's super call is skipped. The delegate produces the whole Parcelable, and
        // it must also be the one to read it back in onRestoreInstanceState.
        return getMvpDelegate().onSaveInstanceState();
    }

    // Delegate on restore instance state to view lifecycle methods
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onRestoreInstanceState(Parcelable state) {
        getMvpDelegate().onRestoreInstanceState(state);
    }


    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getMvpView() {
        return (V) this;
    }
}
