package com.jaltatia.decosmart.feature.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegateImpl;
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback;

/**
 * Base class for the mvp dialog fragment
 *
 */

public abstract class TPMvpDialogFragment<V extends MvpView, P extends MvpPresenter<V>>
        extends TPDialogFragment
        implements MvpView, MvpDelegateCallback<V, P> {

    protected FragmentMvpDelegate<V, P> mvpDelegate;
    protected P presenter;

    public TPMvpDialogFragment() {

    }

    /**
     * Created on first use and then kept, so every lifecycle callback below talks to the same
     * delegate instance. Both boolean options are enabled.
     */
    protected FragmentMvpDelegate<V, P> getMvpDelegate() {
        if(mvpDelegate == null) {
            mvpDelegate = new FragmentMvpDelegateImpl<>(this, this, true, true);
        }
        return mvpDelegate;
    }

    @Override
    public P getPresenter() {
        // Null until setPresenter has been called.
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    // delegate bind and unbind to view lifecycle methods
    @Override
    public void a(View view, Bundle savedInstanceState) {
        // The delegate sees the new view before the superclass handler runs. Every other callback
        // here calls super first and the delegate after.
        getMvpDelegate().onViewCreated(view, savedInstanceState);
        super.a(view, savedInstanceState);
    }

    @Override
    public void h() {
        super.h();
        getMvpDelegate().b();
    }

    // delegate call to basic lifecycle methods
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        getMvpDelegate().a(savedInstanceState);
    }

    @Override
    public void p_() {
        super.p_();
        getMvpDelegate().a();
    }

    @Override
    public void q_() {
        super.q_();
        getMvpDelegate().c();
    }

    @Override
    public void r() {
        super.r();
        getMvpDelegate().d();
    }

    @Override
    public void s_() {
        super.s_();
        getMvpDelegate().e();
    }

    @Override
    public void c() {
        super.c();
        getMvpDelegate().f();
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        getMvpDelegate().b(outState);
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
        getMvpDelegate().onAttach(activity);
    }

    @Override
    public void t_() {
        super.t_();
        getMvpDelegate().g();
    }

    @Override
    public void b(Bundle outState) {
        super.b(outState);
        getMvpDelegate().c(outState);
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getMvpView() {
        // This cast is unchecked. A subclass must itself implement V, or the mismatch only shows
        // where the result is used as V.
        return (V) this;
    }
}
