/*
 * Empty view contract for PushSubscriptionPresenter that adds nothing to BaseView.
 */
package com.jaltatia.decosmart.feature.mainTab;

import com.jaltatia.decosmart.feature.base.BaseView;

interface PushSubscriptionView extends BaseView {

}
