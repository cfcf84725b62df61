/*
 * Drives the account screen. Each server method builds a request, wraps it with the current user
 * context in an IOTRequest, and sends it through the AppServerService singleton; replies arrive on
 * an anonymous CloudResponseHandler. Successful account and config replies are written into
 * AppContext (and, for config, the AppInfo table) before MeView is told to redraw. Every view call
 * is guarded by isViewAttached(), since a reply may arrive after the view has gone. All failure
 * and error callbacks are empty, so a failed call leaves both state and view unchanged.
 */
package com.jaltatia.decosmart.feature.mainTab.me;

import com.google.gson.Gson;
import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.db.model.AppInfo;
import com.jaltatia.decosmart.common.db.model.AppInfoDao;
import com.jaltatia.decosmart.feature.base.BasePresenter;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.mode.config.manage.DeviceModeConfigManager;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.GetAccountInfoRequest;
import com.jaltatia.tplink.appserver.impl.GetAccountInfoResponse;
import com.jaltatia.tplink.appserver.impl.GetAppConfigInfoRequest;
import com.jaltatia.tplink.appserver.impl.GetAppConfigInfoResponse;
import com.jaltatia.tplink.appserver.impl.LogoutRequest;

import org.apache.commons.lang.StringUtils;

class MePresenter extends BasePresenter<MeView> {

    /**
     * There is nothing to set up or release, because the presenter holds no fields; its state
     * lives in AppContext and the database.
     */
    @Override
    protected void onInit() {

    }

    @Override
    protected void onRelease() {

    }

    /**
     * logout
     */
    void logout() {
        // DeviceModeConfigManager is notified before the request is sent, so this runs even if the
        // logout call later fails.
        DeviceModeConfigManager.getInstance().notifyDiskCacheLoad();
        LogoutRequest request = new LogoutRequest();
        request.setEmail(AppContext.getCurrentLoginAccount());
        // The request carries the current login email and user context; its reply is not acted on,
        // so no local login state changes here.
        IOTRequest iotRequest = IOTRequest.builder()
                .withUserContext(AppContext.getUserContext())
                .withRequest(request)
                .build();
        AppServerService.getInstance().invoke(iotRequest, new CloudResponseHandler() {
            @Override
            public void onSuccess(IOTResponse iotResponse) {
            }

            @Override
            public void onFailure(IOTResponse response) {

            }

            @Override
            public void onError(IOTResponse iotResponse) {
            }
        });
    }

    /**
     * The cached update level picks the tip: -1 means no pending update, and any other value, for
     * example 4, shows the update tip. Without an attached view, nothing happens.
     */
    void checkUpdateLevel() {
        if (isViewAttached()) {
            if (AppContext.getUpdateLevel() != -1) {
                getView().showUpdateTip();
            } else {
                getView().showNoUpdateTip();
            }
        }
    }

    void loadAccountInfo(String email) {
        GetAccountInfoRequest request = new GetAccountInfoRequest();
        request.setEmail(email);

        AppServerService.getInstance().invoke(IOTRequest.builder()
                .withUserContext(AppContext.getUserContext())
                .withRequest(request)
                .build(), new CloudResponseHandler() {
            @Override
            public void onSuccess(IOTResponse iotResponse) {
                // This cast relies on the reply to a GetAccountInfoRequest carrying a
                // GetAccountInfoResponse.
                GetAccountInfoResponse response = (GetAccountInfoResponse) iotResponse.getData();
                String nickname = response.getNickname();
                String avatar = response.getAvatarUrl();

                // The values are cached before the view check, so AppContext holds the new
                // nickname and avatar URL even when no view is attached.
                AppContext.setLoginNickName(nickname);
                AppContext.setAccountAvatarUrl(avatar);

                if (isViewAttached()) {
                    getView().showAccount(nickname, avatar);
                }
            }

            @Override
            public void onFailure(IOTResponse iotResponse) {

            }

            @Override
            public void onError(IOTResponse iotResponse) {

            }
        });
    }

    void loadAppConfig(String account) {
        GetAppConfigInfoRequest request = new GetAppConfigInfoRequest();
        // The config is requested for app type IPCAMERA, with the current login account from
        // AppContext as the cloud user name.
        request.setCloudUserName(AppContext.getCurrentLoginAccount());
        request.setAppType("IPCAMERA");
        IOTRequest iotRequest = IOTRequest.builder()
                .withRequest(request)
                .withUserContext(AppContext.getUserContext())
                .build();
        AppServerService.getInstance().invoke(iotRequest, new CloudResponseHandler() {
            @Override
            public void onSuccess(IOTResponse iotResponse) {
                GetAppConfigInfoResponse response = (GetAppConfigInfoResponse) iotResponse.getData();
                // Only a non-empty featureInfo JSON is parsed; a null or empty one skips the
                // database step but still refreshes the avatar below.
                if (!StringUtils.isEmpty(response.getFeatureInfo())) {
                    // Gson maps the JSON onto AppInfo, and only its defaultAvatarName is used
                    // afterwards.
                    AppInfo appInfo = new Gson().fromJson(response.getFeatureInfo(), AppInfo.class);
                    if (appInfo != null) {
                        AppInfoDao appInfoDao = AppContext.getDaoSession().getAppInfoDao();
                        // This is an upsert keyed by the login account. Example: the first reply
                        // inserts (account, name), and a later reply with another name overwrites
                        // only that row's default avatar name.
                        AppInfo existAppInfo = appInfoDao.load(AppContext.getCurrentLoginAccount());
                        if (existAppInfo == null) {
                            appInfoDao.insert(new AppInfo(AppContext.getCurrentLoginAccount(), appInfo.getDefaultAvatarName()));
                        } else {
                            existAppInfo.setDefaultAvatarName(appInfo.getDefaultAvatarName());
                            appInfoDao.update(existAppInfo);
                        }
                    }
                }
                // The avatar refresh follows any successful reply, whether or not the table
                // changed.
                if (isViewAttached()) {
                    getView().refreshAvatar();
                }
            }

            @Override
            public void onFailure(IOTResponse iotResponse) {
            }

            @Override
            public void onError(IOTResponse iotResponse) {
            }
        });
    }
}
