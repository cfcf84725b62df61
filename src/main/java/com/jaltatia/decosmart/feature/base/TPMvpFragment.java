/*
 * Base fragment that hands the Android lifecycle to a single Mosby FragmentMvpDelegateImpl. The
 * delegate builds the presenter from the subclass's createPresenter, keeps it in the presenter
 * field via setPresenter and attaches it to the view from getMvpView. Each override calls super
 * first and then the delegate, except onViewCreated, where attaching comes before the superclass
 * runs.
 */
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
   * Built once on demand, so the first callback to arrive creates it; in the fragment lifecycle
   * that is normally onAttach. The flags keep the presenter through orientation changes and
   * back-stack stays.
   */
  protected FragmentMvpDelegate<V, P> getMvpDelegate() {
    if (mvpDelegate == null) {
      mvpDelegate = new FragmentMvpDelegateImpl<>(this, this, true, true);
    }
    return mvpDelegate;
  }

  @Override
  public P getPresenter() {
    return presenter;
  }

  @Override
  public void setPresenter(P presenter) {
    this.presenter = presenter;
  }

  // delegate bind and unbind to view lifecycle methods
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    getMvpDelegate().onViewCreated(view, savedInstanceState);
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    getMvpDelegate().onDestroyView();
  }

  // delegate call to basic lifecycle methods
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Mosby creates or looks up the retained presenter here, so savedInstanceState must reach the
    // delegate unchanged.
    getMvpDelegate().onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    getMvpDelegate().onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    getMvpDelegate().onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    getMvpDelegate().onResume();
  }

  @Override
  public void onStart() {
    super.onStart();
    getMvpDelegate().onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    getMvpDelegate().onStop();
  }

  @Override
  public void onActivityCreated(Bundle outState) {
    super.onActivityCreated(outState);
    getMvpDelegate().onActivityCreated(outState);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    getMvpDelegate().onAttach(activity);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    getMvpDelegate().onDetach();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The delegate adds its own entry to the same bundle after super has saved the fragment state,
    // and reads it back in onCreate to find a retained presenter.
    getMvpDelegate().onSaveInstanceState(outState);
  }

  @SuppressWarnings("unchecked")
  @Override
  public V getMvpView() {
    return (V) this;
  }
}
