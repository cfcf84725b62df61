/*
 * Uploads a chosen avatar name in two chained cloud calls. The first call asks the app server for
 * the URL of the "app.config" service. The second posts an AppInfo of account and name, as JSON,
 * to that URL plus the configured app-config path. Only after that succeeds does the presenter
 * save the name in the local AppInfo table and call the view's onUploadSuccess. Failures reach
 * showError with -2 for the lookup's onError, -1 for the upload's onError, and the response's own
 * code for either onFailure.
 */
package com.jaltatia.decosmart.feature.editProfile.editAvatar;

import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.common.json.JsonUtils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.db.model.AppInfo;
import com.jaltatia.decosmart.common.db.model.AppInfoDao;
import com.jaltatia.decosmart.feature.base.BasePresenter;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.GetWebServiceInfoRequest;
import com.jaltatia.tplink.appserver.impl.GetWebServiceInfoResponse;
import com.jaltatia.tplink.appserver.impl.UploadAppConfigInfoRequest;

import java.util.ArrayList;
import java.util.List;

class EditAvatarPresenter extends BasePresenter<EditAvatarView> {

    /**
     * The presenter holds no fields, so there is nothing to set up or release.
     */
    @Override
    protected void onInit() {

    }


    @Override
    protected void onRelease() {

    }

    /**
     * name may be "", which records that the account avatar is in use; it is final so the nested
     * handlers can read it.
     */
    void uploadAvatar (final String name) {
        GetWebServiceInfoRequest appGetServerInfo = new GetWebServiceInfoRequest();
        //get app server url/port
        List<String> services = new ArrayList<>(1);
        services.add("app.config");
        appGetServerInfo.setServiceIds(services);

        AppServerService.getInstance().invoke(IOTRequest.builder()
                        .withRequest(appGetServerInfo)
                        .withUserContext(AppContext.getUserContext())
                        .build(),
                new CloudResponseHandler() {
                    @Override
                    public void onSuccess(IOTResponse response) {
                        GetWebServiceInfoResponse result = (GetWebServiceInfoResponse) response.getData();
                        // The base URL comes back in a map keyed by the same service id that was
                        // requested.
                        String url = result.getServiceUrls().get("app.config");

                        // Serialised below as the feature info, so the server gets the same
                        // account and name pair that is stored locally.
                        AppInfo appConfigInfo = new AppInfo(AppContext.getCurrentLoginAccount(), name);
                        UploadAppConfigInfoRequest uploadAppConfigInfoRequest = new UploadAppConfigInfoRequest();

                        uploadAppConfigInfoRequest.setCloudUserName(AppContext.getCurrentLoginAccount());
                        uploadAppConfigInfoRequest.setAppType("IPCAMERA");
                        uploadAppConfigInfoRequest.setToken(AppContext.getLoginToken());
                        uploadAppConfigInfoRequest.setFeatureInfo(JsonUtils.toJson(appConfigInfo));
                        // Full endpoint = service base URL + the app-config path from
                        // Configuration.
                        uploadAppConfigInfoRequest.setAppServerUrl(
                                url + Configuration.getConfig().getTplinkAppServer().getAppConfigInfoUrl());

                        AppServerService.getInstance().invoke(IOTRequest.builder()
                                        .withRequest(uploadAppConfigInfoRequest)
                                        .withUserContext(AppContext.getUserContext())
                                        .build(),
                                new CloudResponseHandler() {
                                    @Override
                                    public void onSuccess(IOTResponse response) {
                                        // The local write is also inside this check, so it happens
                                        // only while a view is attached.
                                        if (isViewAttached()) {
                                            AppInfoDao appInfoDao = AppContext.getDaoSession().getAppInfoDao();
                                            AppInfo accountInfo = appInfoDao.load(AppContext.getCurrentLoginAccount());
                                            // No record yet for this account, so one is inserted;
                                            // otherwise the existing record's name is replaced.
                                            if (accountInfo == null) {
                                                //the first time to insert
                                                appInfoDao.insert(
                                                        new AppInfo(AppContext.getCurrentLoginAccount(), name));
                                            } else {
                                                accountInfo.setDefaultAvatarName(name);
                                                appInfoDao.update(accountInfo);
                                            }
                                            getView().onUploadSuccess();
                                        }
                                    }

                                    @Override
                                    public void onError(IOTResponse response) {
                                        if (isViewAttached()) {
                                            // -1 distinguishes an upload-step error from a
                                            // lookup-step error (-2).
                                            getView().showError(-1);
                                        }
                                    }

                                    @Override
                                    public void onFailure(IOTResponse response) {
                                        if (isViewAttached()) {
                                            getView().showError(response.getErrorCode());
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(IOTResponse response) {
                        if (isViewAttached()) {
                            // -2 marks an error in the service-URL lookup.
                            getView().showError(-2);
                        }
                    }

                    @Override
                    public void onFailure(IOTResponse response) {
                        if (isViewAttached()) {
                            getView().showError(response.getErrorCode());
                        }
                    }
                });
    }
}
