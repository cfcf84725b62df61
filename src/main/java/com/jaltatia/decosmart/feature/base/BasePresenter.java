/*
 * Base for presenters that hold their view only through a weak reference, so the presenter does
 * not keep the view alive. getView returns null once the view is detached or collected, and
 * isViewAttached checks for that.
 */
package com.jaltatia.decosmart.feature.base;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends BaseView> implements MvpPresenter<V> {

    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    protected abstract void onInit();

    protected abstract void onRelease();

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    @Override
    public void detachView(boolean retainInstance) {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
