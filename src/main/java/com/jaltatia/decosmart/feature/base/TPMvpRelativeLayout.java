/*
 * RelativeLayout counterpart of the MVP base layouts. Window attach and detach, and saving and
 * restoring state, go through one lazily made ViewGroupMvpDelegateImpl, which gets the presenter
 * from the subclass's createPresenter and keeps it in the presenter field. Because the overrides
 * hand state entirely to the delegate, the delegate calls back through superOnSaveInstanceState
 * and superOnRestoreInstanceState to reach the framework's own state handling.
 */
package com.jaltatia.decosmart.feature.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.delegate.ViewGroupMvpDelegate;
import com.hannesdorfmann.mosby3.mvp.delegate.ViewGroupDelegateCallback;
import com.hannesdorfmann.mosby3.mvp.delegate.ViewGroupMvpDelegateImpl;

/**
 * Base class for the relative layout in mvp.
 *
 */

public abstract class TPMvpRelativeLayout<V extends MvpView, P extends MvpPresenter<V>>
        extends RelativeLayout
        implements MvpView, ViewGroupDelegateCallback<V, P> {

    protected ViewGroupMvpDelegate<V, P> mvpDelegate;
    protected P presenter;

    private boolean stateRetained = false;

    public TPMvpRelativeLayout(Context context) {
        super(context);
    }

    public TPMvpRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TPMvpRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected ViewGroupMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new ViewGroupMvpDelegateImpl<>(this, true);
        }
        return mvpDelegate;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the fields for layouts inflated from XML; views created in code rely on the bind
        // in onAttachedToWindow.
        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ButterKnife.bind(this);
        // Attaching after ButterKnife.bind means the presenter never sees unbound fields.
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

    /**
     * This is called by the delegate and returns RelativeLayout's own state for the delegate to
     * wrap. Making it final stops a subclass from routing it back into the overridden
     * onSaveInstanceState, which would recurse.
     */
    @Override
    final public Parcelable superOnSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    final public void superOnRestoreInstanceState(Parcelable state) {
        // Receives the framework state that the delegate unwrapped from the Parcelable given to
        // onRestoreInstanceState.
        super.onRestoreInstanceState(state);
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getMvpView() {
        return (V) this;
    }
}
