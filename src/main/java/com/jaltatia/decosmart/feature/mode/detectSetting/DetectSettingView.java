/*
 * Empty view contract for this screen that adds nothing to BaseView.
 */
package com.jaltatia.decosmart.feature.mode.detectSetting;

import com.jaltatia.decosmart.feature.base.BaseView;

public interface DetectSettingView extends BaseView {
}
