/*
 * Marker view type that BasePresenter subclasses are parameterized with.
 */
package com.jaltatia.decosmart.feature.base;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface BaseView extends MvpView {
}
