/*
 * Empty view contract for the location step, adding nothing to BaseView.
 */
package com.jaltatia.decosmart.newipc.onboarding.ui;

import com.jaltatia.decosmart.feature.base.BaseView;

public interface SetLocationView extends BaseView {

}
