/*
 * Base dialog fragment that plugs Mosby MVP into the app's dialog hierarchy by forwarding every
 * lifecycle callback to one lazily built FragmentMvpDelegateImpl. That delegate uses this class as
 * its MvpDelegateCallback: it creates the presenter through the subclass's createPresenter, stores
 * it with setPresenter, reads it back with getPresenter and binds it to the view returned by
 * getMvpView. Subclasses supply createPresenter and must themselves implement V.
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
     * Lazy creation lets whichever callback arrives first build the delegate, and every later
     * callback shares it. The two true flags ask Mosby to keep the presenter across orientation
     * changes and while the fragment is on the back stack.
     */
    protected FragmentMvpDelegate<V, P> getMvpDelegate() {
        if(mvpDelegate == null) {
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
        // The delegate runs before super, so the presenter is attached before the superclass's own
        // view setup. onDestroyView reverses the order and detaches only after super has run.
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
        getMvpDelegate().onSaveInstanceState(outState);
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getMvpView() {
        // The cast is unchecked, so a subclass that does not implement V fails only later, where
        // the presenter uses the view.
        return (V) this;
    }
}
