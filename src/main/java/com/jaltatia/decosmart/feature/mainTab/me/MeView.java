/*
 * Callbacks the account screen's presenter uses to show update status, account details and a
 * refreshed avatar.
 */
package com.jaltatia.decosmart.feature.mainTab.me;

import com.jaltatia.decosmart.feature.base.BaseView;

interface MeView extends BaseView {

    void showUpdateTip();

    void showNoUpdateTip();

    void refreshAvatar();

    void showAccount(String nickname, String avatarUrl);
}
