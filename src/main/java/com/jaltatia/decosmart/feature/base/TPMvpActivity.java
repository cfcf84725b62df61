/*
 * Activity base that plugs a Mosby MVP delegate into TPActivity. Each lifecycle callback runs the
 * base class first and then forwards to the delegate, which manages the presenter through
 * getPresenter and setPresenter. The activity itself is returned as the MVP view.
 */
package com.jaltatia.decosmart.feature.base;

import android.os.Bundle;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.delegate.ActivityMvpDelegate;
import com.hannesdorfmann.mosby3.mvp.delegate.ActivityMvpDelegateImpl;
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback;

public abstract class TPMvpActivity<V extends MvpView, P extends MvpPresenter<V>>
        extends TPActivity implements MvpView, MvpDelegateCallback<V, P> {

    protected P presenter;
    protected ActivityMvpDelegate mvpDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate's onCreate runs after TPActivity has built and bound the views, and before
        // onPostCreate reaches initData.
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getMvpDelegate().onRestart();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        getMvpDelegate().onContentChanged();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getMvpDelegate().onPostCreate(savedInstanceState);
    }

    /**
     * Get the mvp delegate, creating it on first use. The delegate receives the activity's
     * lifecycle calls; only one instance is used per Activity instance.
     *
     * @return {@link ActivityMvpDelegate}
     */
    protected ActivityMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            // The true flag asks Mosby to keep the presenter instance across configuration changes
            // rather than recreate it.
            mvpDelegate = new ActivityMvpDelegateImpl<>(this, this, true);
        }

        return mvpDelegate;
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(P presenter) {

        // Called by the delegate, so the field stays null and getPresenter returns null until the
        // delegate has run its onCreate.
        this.presenter = presenter;
    }

    @Override
    public V getMvpView() {
        // Unchecked cast: a subclass must itself implement V, or callers that use the result as V
        // get a ClassCastException.
        return (V) this;
    }
}
