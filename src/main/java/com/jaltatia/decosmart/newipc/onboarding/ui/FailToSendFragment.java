/*
 * A Presenter fragment whose click handler is empty, so any click routed to it has no effect.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import android.view.View;

import com.jaltatia.decosmart.newipc.base.BaseFragment;
import com.jaltatia.decosmart.newipc.base.Presenter;

public class FailToSendFragment extends BaseFragment implements Presenter {
    @Override
    public void onClick(View view) {

    }
}
