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
 * Base class for the mvp fragment
 *
 */

public abstract class TPMvpFragment<V extends MvpView, P extends MvpPresenter<V>>
    extends TPFragment
    implements MvpView, MvpDelegateCallback<V, P> {

  protected FragmentMvpDelegate<V, P> mvpDelegate;
  protected P presenter;

  public TPMvpFragment() {

  }

  /**
   * Lazily created on first call and reused by all lifecycle callbacks, so they share one
   * presenter binding.
   */
  protected FragmentMvpDelegate<V, P> getMvpDelegate() {
    if (mvpDelegate == null) {
      mvpDelegate = new FragmentMvpDelegateImpl<>(this, this, true, true);
    }
    return mvpDelegate;
  }

  @Override
  public P getPresenter() {
    // Returns null until setPresenter has run.
    return presenter;
  }

  @Override
  public void setPresenter(P presenter) {
    this.presenter = presenter;
  }

  // delegate bind and unbind to view lifecycle methods
  @Override
  public void a(View view, Bundle savedInstanceState) {
    // The delegate runs before the superclass handler here. The remaining callbacks keep the
    // opposite order.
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
    // This cast is unchecked. Subclasses must implement V themselves, or the error appears only
    // where the value is used as V.
    return (V) this;
  }
}
