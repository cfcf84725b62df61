/*
 * Click handler contract: implementers receive view clicks through the redeclared onClick method.
 */
package com.jaltatia.decosmart.newipc.base;

import android.view.View;

/**
 * 响应View点击事件的Presenter
 */
public interface Presenter extends View.OnClickListener{

    @Override
    void onClick(View v);
}
