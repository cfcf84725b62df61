/*
 * Uploads a cropped avatar file for the signed-in account and reports the result to
 * CropAvatarView. uploadAvatar first fires saveAvatarName, then asks the app server for the
 * "account.avatar" service base URL. On success it opens the file on a new thread and posts it as
 * a PNG attachment to that base joined with the configured avatar path. saveAvatarName follows the
 * same lookup pattern for "app.config", uploads an AppInfo record as JSON and mirrors it into the
 * local AppInfo table. The two request chains run independently.
 */
package com.jaltatia.decosmart.feature.editProfile.cropAvatar;

import com.jaltatia.androidlib.CloudResponseHandler;
import com.jaltatia.common.json.JsonUtils;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.common.db.model.AppInfo;
import com.jaltatia.decosmart.common.db.model.AppInfoDao;
import com.jaltatia.decosmart.feature.base.BasePresenter;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.network.transport.http.InputStreamEntity;
import com.jaltatia.tplink.appserver.AppServerService;
import com.jaltatia.tplink.appserver.impl.GetWebServiceInfoRequest;
import com.jaltatia.tplink.appserver.impl.GetWebServiceInfoResponse;
import com.jaltatia.tplink.appserver.impl.UploadAccountAvatarRequest;
import com.jaltatia.tplink.appserver.impl.UploadAccountAvatarResponse;
import com.jaltatia.tplink.appserver.impl.UploadAppConfigInfoRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

class CropAvatarPresenter extends BasePresenter<CropAvatarView> {
    @Override
    protected void onInit() {

    }

    @Override
    protected void onRelease() {

    }

    /**
     * Server rejections pass their error code to showError, transport errors call
     * showNetworkError, and a missing file reports -1. On success the returned avatar URL is
     * stored in AppContext before onAvatarUploaded is called.
     */
    void uploadAvatar(final File file) {
        // Started first but not awaited; nothing it does affects the upload below.
        saveAvatarName("");
        GetWebServiceInfoRequest getWebServiceInfoRequest = new GetWebServiceInfoRequest();
        // Only one service id is requested, and the response map is read with that same key.
        List<String> serviceId = new ArrayList<>(1);
        serviceId.add("account.avatar");
        getWebServiceInfoRequest.setServiceIds(serviceId);
        IOTRequest iotRequest = IOTRequest.builder()
                .withRequest(getWebServiceInfoRequest)
                .withUserContext(AppContext.getUserContext())
                .build();
        AppServerService.getInstance().invoke(iotRequest, new CloudResponseHandler() {
            @Override
            public void onSuccess(final IOTResponse iotResponse) {

                // The file is opened and the upload request built off the thread that delivered
                // this callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        GetWebServiceInfoResponse serviceInfoResponse = (GetWebServiceInfoResponse) iotResponse.getData();
                        // Base URL from the lookup; the configured account-avatar path is appended
                        // below to form the upload address.
                        String appServerUrl = serviceInfoResponse.getServiceUrls().get("account.avatar");
                        UploadAccountAvatarRequest uploadAccountAvatarRequest = new UploadAccountAvatarRequest();
                        try {
                            FileInputStream inputStream = new FileInputStream(file);
                            InputStreamEntity inputStreamEntity = new InputStreamEntity(inputStream);
                            inputStreamEntity.setContentType("image/png");
                            // Content length is taken from File.length(), so the file must not
                            // change between here and the send.
                            inputStreamEntity.setContentLength(file.length());
                            inputStreamEntity.setFilename("avatar.png");
                            uploadAccountAvatarRequest.setAppServerUrl(appServerUrl + Configuration.getConfig().getTplinkAppServer().getAccountAvatarUrl());
                            uploadAccountAvatarRequest.setAttachment(inputStreamEntity);
                            IOTRequest ioAvatarRequest = IOTRequest.builder()
                                    .withRequest(uploadAccountAvatarRequest)
                                    .withUserContext(AppContext.getUserContext())
                                    .build();

                            AppServerService.getInstance().invoke(ioAvatarRequest, new CloudResponseHandler() {
                                @Override
                                public void onSuccess(IOTResponse iotResponse) {
                                    // If the screen has gone, nothing is stored, not even the
                                    // avatar URL, and the upload result is dropped.
                                    if (!isViewAttached()) return;

                                    UploadAccountAvatarResponse uploadResponse = (UploadAccountAvatarResponse) iotResponse.getData();
                                    // Stored before notifying so onAvatarUploaded can load the new
                                    // URL from AppContext.
                                    AppContext.setAccountAvatarUrl(uploadResponse.getAvatarUrl());
                                    getView().onAvatarUploaded();
                                }

                                @Override
                                public void onFailure(IOTResponse iotResponse) {
                                    if (!isViewAttached()) return;
                                    getView().showError(iotResponse.getErrorCode());

                                }

                                @Override
                                public void onError(IOTResponse iotResponse) {
                                    if (!isViewAttached()) return;
                                    getView().showNetworkError();
                                }
                            });
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            // CropAvatarError maps -1 to the generic upload-failed message.
                            if (!isViewAttached()) return;
                            getView().showError(-1);
                        }
                    }
                }).start();
            }

            @Override
            public void onFailure(IOTResponse iotResponse) {
                if (!isViewAttached()) return;

                getView().showError(iotResponse.getErrorCode());
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                if (!isViewAttached()) return;

                getView().showNetworkError();
            }
        });
    }


    /**
     * Publishes the given avatar name in an AppInfo config record for the current account, then
     * keeps the local AppInfo row in step. Failures and errors of both requests are silently
     * ignored, so the upload path never hears of them.
     */
    private void saveAvatarName(final String avatarName) {
        GetWebServiceInfoRequest getWebServiceInfoRequest = new GetWebServiceInfoRequest();
        List<String> serviceId = new ArrayList<>(1);
        serviceId.add("app.config");
        getWebServiceInfoRequest.setServiceIds(serviceId);
        IOTRequest iotRequest = IOTRequest.builder()
                .withRequest(getWebServiceInfoRequest)
                .withUserContext(AppContext.getUserContext())
                .build();
        AppServerService.getInstance().invoke(iotRequest, new CloudResponseHandler() {
            @Override
            public void onSuccess(IOTResponse iotResponse) {
                GetWebServiceInfoResponse serviceInfoResponse = (GetWebServiceInfoResponse) iotResponse.getData();
                String appServerUrl = serviceInfoResponse.getServiceUrls().get("app.config");


                // Keyed by the current login account, the same key used to load the local row
                // below.
                final AppInfo appInfo = new AppInfo(AppContext.getCurrentLoginAccount(), avatarName);
                UploadAppConfigInfoRequest uploadAppConfigInfoRequest = new UploadAppConfigInfoRequest();
                uploadAppConfigInfoRequest.setCloudUserName(AppContext.getCurrentLoginAccount());
                uploadAppConfigInfoRequest.setAppType("IPCAMERA");
                uploadAppConfigInfoRequest.setToken(AppContext.getLoginToken());
                // The whole AppInfo, account and avatar name, travels as a JSON string in the
                // feature info field.
                uploadAppConfigInfoRequest.setFeatureInfo(JsonUtils.toJson(appInfo));
                uploadAppConfigInfoRequest.setAppServerUrl(appServerUrl + Configuration.getConfig().getTplinkAppServer().getAppConfigInfoUrl());
                IOTRequest ioAppSettingRequest = IOTRequest.builder()
                        .withRequest(uploadAppConfigInfoRequest)
                        .withUserContext(AppContext.getUserContext())
                        .build();
                AppServerService.getInstance().invoke(ioAppSettingRequest, new CloudResponseHandler() {
                    @Override
                    public void onSuccess(IOTResponse iotResponse) {
                        // The local table is written only if the screen is still attached, so a
                        // server change that completes after the screen closed is not mirrored
                        // locally.
                        if (!isViewAttached()) return;
                        AppInfoDao appInfoDao = AppContext.getDaoSession().getAppInfoDao();
                        AppInfo appLocalInfo = appInfoDao.load(AppContext.getCurrentLoginAccount());
                        // Inserts when no row exists for the account yet; otherwise only the
                        // default avatar name is changed on the loaded row.
                        if (appLocalInfo == null) {
                            appInfoDao.insert(new AppInfo(AppContext.getCurrentLoginAccount(), avatarName));
                        } else {
                            appLocalInfo.setDefaultAvatarName(avatarName);
                            appInfoDao.update(appLocalInfo);
                        }
                    }

                    @Override
                    public void onFailure(IOTResponse iotResponse) {
                        if (!isViewAttached()) return;
                    }

                    @Override
                    public void onError(IOTResponse iotResponse) {
                        if (!isViewAttached()) return;
                    }
                });
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                if (!isViewAttached()) return;
            }

            @Override
            public void onFailure(IOTResponse iotResponse) {
                if (!isViewAttached()) return;
            }
        });
    }
}
