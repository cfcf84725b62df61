/*
 * Turns SDK calls into app server REST calls. Each public method copies fields from the
 * IOTRequest's data into a wire request object, sends it through an AppServerHttpClient built for
 * that one call, and copies chosen fields of the typed reply into an SDK response. Almost every
 * builder also gets the same three instance fields, so one helper carries shared configuration and
 * an expiry handler, while everything per call (URL, token, method, request id) comes from the
 * incoming request. Apart from the per-device catch in getDeviceList, failures leave as
 * exceptions; otherwise each public method returns request.clone with IOTResponseStatus.SUCCESS.
 * Device lookups chain: getDeviceList may call getDeviceInfo for a device, and getDeviceInfo calls
 * itself with an app server URL learned from its own reply.
 */
package com.jaltatia.tplink.appserver.internal;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.common.utils.Utils;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.IOTResponseStatus;
import com.jaltatia.iot.app.AppVersionInfo;
import com.jaltatia.iot.config.AppServerParams;
import com.jaltatia.iot.config.TPLINKAppServer;
import com.jaltatia.iot.context.DeviceContextImpl;
import com.jaltatia.iot.devices.common.DeviceModel;
import com.jaltatia.iot.devices.common.Firmware;
import com.jaltatia.iot.util.IOTUtils;
import com.jaltatia.tplink.appserver.TokenExpiryHandler;
import com.jaltatia.tplink.appserver.impl.AddDeviceUserRequest;
import com.jaltatia.tplink.appserver.impl.AddDeviceUserResponse;
import com.jaltatia.tplink.appserver.impl.ChangeEmailRequest;
import com.jaltatia.tplink.appserver.impl.ChangeEmailResponse;
import com.jaltatia.tplink.appserver.impl.ChangePhoneRequest;
import com.jaltatia.tplink.appserver.impl.ChangePhoneResponse;
import com.jaltatia.tplink.appserver.impl.CheckPasswordRequest;
import com.jaltatia.tplink.appserver.impl.CheckPasswordResponse;
import com.jaltatia.tplink.appserver.impl.CheckVerifyCodeRequest;
import com.jaltatia.tplink.appserver.impl.CheckVerifyCodeResponse;
import com.jaltatia.tplink.appserver.impl.FeedbackRequest;
import com.jaltatia.tplink.appserver.impl.FeedbackResponse;
import com.jaltatia.tplink.appserver.impl.FeedbackWithPicRequest;
import com.jaltatia.tplink.appserver.impl.GetAccountInfoRequest;
import com.jaltatia.tplink.appserver.impl.GetAccountInfoResponse;
import com.jaltatia.tplink.appserver.impl.GetAppConfigInfoRequest;
import com.jaltatia.tplink.appserver.impl.GetAppConfigInfoResponse;
import com.jaltatia.tplink.appserver.impl.GetAppVersionsRequest;
import com.jaltatia.tplink.appserver.impl.GetAppVersionsResponse;
import com.jaltatia.tplink.appserver.impl.GetCloudAccountStatusRequest;
import com.jaltatia.tplink.appserver.impl.GetCloudAccountStatusResponse;
import com.jaltatia.tplink.appserver.impl.GetDeviceConfigInfoRequest;
import com.jaltatia.tplink.appserver.impl.GetDeviceConfigInfoResponse;
import com.jaltatia.tplink.appserver.impl.GetDeviceInfoRequest;
import com.jaltatia.tplink.appserver.impl.GetDeviceInfoResponse;
import com.jaltatia.tplink.appserver.impl.GetDeviceListRequest;
import com.jaltatia.tplink.appserver.impl.GetDeviceListResponse;
import com.jaltatia.tplink.appserver.impl.GetDeviceUserInfoRequest;
import com.jaltatia.tplink.appserver.impl.GetDeviceUserInfoResponse;
import com.jaltatia.tplink.appserver.impl.GetIntlFwListRequest;
import com.jaltatia.tplink.appserver.impl.GetIntlFwListResponse;
import com.jaltatia.tplink.appserver.impl.GetIntlFwVersionsRequest;
import com.jaltatia.tplink.appserver.impl.GetIntlFwVersionsResponse;
import com.jaltatia.tplink.appserver.impl.GetNewestAppVersionRequest;
import com.jaltatia.tplink.appserver.impl.GetNewestAppVersionResponse;
import com.jaltatia.tplink.appserver.impl.GetNoticeRequest;
import com.jaltatia.tplink.appserver.impl.GetNoticeResponse;
import com.jaltatia.tplink.appserver.impl.GetResetPasswordEmailRequest;
import com.jaltatia.tplink.appserver.impl.GetResetPasswordEmailResponse;
import com.jaltatia.tplink.appserver.impl.GetSubscribeMsgTypeRequest;
import com.jaltatia.tplink.appserver.impl.GetSubscribeMsgTypeResponse;
import com.jaltatia.tplink.appserver.impl.GetVerifyCodeRequest;
import com.jaltatia.tplink.appserver.impl.GetVerifyCodeResponse;
import com.jaltatia.tplink.appserver.impl.GetWebServiceInfoRequest;
import com.jaltatia.tplink.appserver.impl.GetWebServiceInfoResponse;
import com.jaltatia.tplink.appserver.impl.HelloCloudRequest;
import com.jaltatia.tplink.appserver.impl.HelloCloudResponse;
import com.jaltatia.tplink.appserver.impl.LoginRequest;
import com.jaltatia.tplink.appserver.impl.LoginResponse;
import com.jaltatia.tplink.appserver.impl.LogoutRequest;
import com.jaltatia.tplink.appserver.impl.LogoutResponse;
import com.jaltatia.tplink.appserver.impl.ModifyCloudPasswordRequest;
import com.jaltatia.tplink.appserver.impl.ModifyCloudPasswordResponse;
import com.jaltatia.tplink.appserver.impl.PassthroughRequest;
import com.jaltatia.tplink.appserver.impl.PassthroughResponse;
import com.jaltatia.tplink.appserver.impl.PostPushInfoRequest;
import com.jaltatia.tplink.appserver.impl.PostPushInfoResponse;
import com.jaltatia.tplink.appserver.impl.RefreshTokenRequest;
import com.jaltatia.tplink.appserver.impl.RefreshTokenResponse;
import com.jaltatia.tplink.appserver.impl.RegisterRequest;
import com.jaltatia.tplink.appserver.impl.RegisterResponse;
import com.jaltatia.tplink.appserver.impl.RegisterWithVerifyCodeRequest;
import com.jaltatia.tplink.appserver.impl.RegisterWithVerifyCodeResponse;
import com.jaltatia.tplink.appserver.impl.RemoveDeviceUserRequest;
import com.jaltatia.tplink.appserver.impl.RemoveDeviceUserResponse;
import com.jaltatia.tplink.appserver.impl.ResendRegEmailRequest;
import com.jaltatia.tplink.appserver.impl.ResendRegEmailResponse;
import com.jaltatia.tplink.appserver.impl.ResetPasswordWithVerifyCodeRequest;
import com.jaltatia.tplink.appserver.impl.ResetPasswordWithVerifyCodeResponse;
import com.jaltatia.tplink.appserver.impl.SetAliasRequest;
import com.jaltatia.tplink.appserver.impl.SetAliasResponse;
import com.jaltatia.tplink.appserver.impl.SetBadgeRequest;
import com.jaltatia.tplink.appserver.impl.SetBadgeResponse;
import com.jaltatia.tplink.appserver.impl.SubscribeMsgRequest;
import com.jaltatia.tplink.appserver.impl.SubscribeMsgResponse;
import com.jaltatia.tplink.appserver.impl.TransferDeviceOwnershipRequest;
import com.jaltatia.tplink.appserver.impl.TransferDeviceOwnershipResponse;
import com.jaltatia.tplink.appserver.impl.UnbindDeviceRequest;
import com.jaltatia.tplink.appserver.impl.UnbindDeviceResponse;
import com.jaltatia.tplink.appserver.impl.UpdateAccountInfoRequest;
import com.jaltatia.tplink.appserver.impl.UpdateAccountInfoResponse;
import com.jaltatia.tplink.appserver.impl.UploadAccountAvatarRequest;
import com.jaltatia.tplink.appserver.impl.UploadAccountAvatarResponse;
import com.jaltatia.tplink.appserver.impl.UploadAppConfigInfoRequest;
import com.jaltatia.tplink.appserver.impl.UploadAppConfigInfoResponse;
import com.jaltatia.tplink.appserver.impl.UploadDeviceAvatarRequest;
import com.jaltatia.tplink.appserver.impl.UploadDeviceAvatarResponse;
import com.jaltatia.tplink.appserver.impl.UploadDeviceConfigInfoRequest;
import com.jaltatia.tplink.appserver.impl.UploadDeviceConfigInfoResponse;
import com.jaltatia.tplink.appserver.impl.UsePredictRequest;
import com.jaltatia.tplink.appserver.impl.UsePredictResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * A client to talk to AppServer REST Apis.
 */
public class AppServerHelper {
    /**
     * Used only by getDeviceList, to record a device whose conversion or cross-region lookup
     * threw; no other method in this class logs.
     */
    private static final SDKLogger logger = SDKLogger.getLoggerFor(AppServerHelper.class);
    /**
     * Shared app server configuration handed unchanged to every client builder in this class; only
     * the constructor assigns it here, so all calls made through one helper see the same value.
     */
    private TPLINKAppServer appServerConfig;
    /**
     * Passed to every builder next to appServerConfig, including the feedback, GET and multipart
     * calls, so every request built here carries the same parameters; assigned only by the
     * constructor.
     */
    private AppServerParams appServerParams;
    /**
     * Given to every builder except those in feedback, usePredict and feedbackWithPic, so those
     * three build their client without an expiry handler while all other calls share this one.
     */
    private TokenExpiryHandler tokenExpiryHandler;

    /**
     * @param appServerConfig  {@link TPLINKAppServer} configuration.
     * @param appServerParams  {@link AppServerParams} configuration.
     * @param tokenExpiryHandler  handler passed to the http client for expired tokens.
     */
    public AppServerHelper(TPLINKAppServer appServerConfig, AppServerParams appServerParams,
                           TokenExpiryHandler tokenExpiryHandler) {
        // None of the three arguments is checked; they are stored as given and reused by every
        // later call on this instance.
        this.appServerConfig = appServerConfig;
        this.appServerParams = appServerParams;
        this.tokenExpiryHandler = tokenExpiryHandler;
    }

    /**
     * Sends app type, package name, tcsp version and terminal id to the URL in the request data,
     * and returns the app URL and the tcsp info and status from the reply.
     */
    public IOTResponse<HelloCloudResponse> helloCloud(IOTRequest<HelloCloudRequest> request) throws Exception {
        HelloCloudRequest _request = request.getData();

        HelloCloudReq helloCloudReq = new HelloCloudReq();
        helloCloudReq.setAppType(_request.getAppType());
        helloCloudReq.setAppPackageName(_request.getAppPackageName());
        helloCloudReq.setTcspVer(_request.getTcspVer());
        // The SDK calls this value terminal id; the wire request names the same value terminal
        // UUID, as login and refreshToken do too.
        helloCloudReq.setTerminalUUID(_request.getTerminalId());

        // Builder pattern used by nearly every method: account token from the request, target URL
        // from the request data, the wire object and the class the reply is read into, the
        // request's method value and request id, then the shared fields. post() returns a wrapper,
        // and getResult() takes out the typed reply.
        HelloCloudRes res = new AppServerHttpClient.Builder<HelloCloudRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(_request.getAppServerUrl())
                .request(helloCloudReq)
                .responseClz(HelloCloudRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        // Only these three reply fields reach the caller; anything else the reply holds is not
        // copied.
        HelloCloudResponse response = new HelloCloudResponse();
        response.setAppUrl(res.getAppUrl());
        response.setTcspInfo(res.getTcspInfo());
        response.setTcspStatus(res.getTcspStatus());
        // Reaching this line means the post and the mapping above did not throw, so the status is
        // always SUCCESS.
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Registers by email, password and nickname. The SDK password becomes the wire field
     * cloudPassword, and the returned response carries no fields.
     */
    public IOTResponse<RegisterResponse> register(IOTRequest<RegisterRequest> request) throws Exception {
        RegisterRequest requestData = request.getData();

        RegisterReq req = new RegisterReq();
        req.setEmail(requestData.getEmail());
        req.setCloudPassword(requestData.getPassword());
        req.setNickname(requestData.getNickname());

        // Here getResult() is not called: the wrapper returned by post() is discarded, and the
        // method counts as successful once post() returns without throwing.
        new AppServerHttpClient.Builder<RegisterRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(RegisterRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post();


        RegisterResponse response = new RegisterResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }


    /**
     * Asks for the registration email to be sent again for the given address; the typed reply is
     * read but none of its fields is copied.
     */
    public IOTResponse<ResendRegEmailResponse> resendRegEmail(IOTRequest<ResendRegEmailRequest> request) throws Exception {
        ResendRegEmailRequest requestData = request.getData();

        ResendRegEmailReq req = new ResendRegEmailReq();
        req.setEmail(requestData.getEmail());

        ResendRegEmailRes res = new AppServerHttpClient.Builder<ResendRegEmailRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(ResendRegEmailRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        // The SDK response has no fields, so SUCCESS is the only thing a caller learns from this
        // method.
        ResendRegEmailResponse response = new ResendRegEmailResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Two modes, chosen by the password. With a password, the credentials are sent without an
     * account token and the new token and profile come back. With a blank password, the request's
     * existing account token is sent and the response stays empty.
     */
    public IOTResponse<LoginResponse> login(IOTRequest<LoginRequest> request) throws Exception {
        LoginRequest requestData = request.getData();

        // The flag is computed once and drives both the token choice and the response mapping
        // below. For password "secret" it is false, so no token is attached and all eight fields
        // are copied back; for a value Utils.isBlank accepts it is true.
        boolean passwordBlank = Utils.isBlank(requestData.getPassword());
        LoginReq req = new LoginReq();
        // The email goes out as cloudUserName, the wire name most account calls here use for the
        // email.
        req.setCloudUserName(requestData.getEmail());
        req.setCloudPassword(requestData.getPassword());
        req.setAppType(requestData.getAppType());
        req.setTerminalUUID(requestData.getTerminalId());
        req.setPlatform(requestData.getPlatform());
        req.setAppVersion(requestData.getAppVersion());
        // The refresh-token request flag is forwarded as given; the refresh token read back below
        // is copied only in the password case.
        req.setRefreshTokenNeeded(requestData.getRefreshTokenNeeded());

        // The builder is held in a variable rather than chained straight to post(), because the
        // token must be added conditionally before build().
        AppServerHttpClient.Builder<LoginRes> builder = new AppServerHttpClient.Builder<LoginRes>()
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(LoginRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler);
        // Without a password the existing account token is used instead
        if (passwordBlank) {
            builder.token(IOTUtils.getAccountToken(request));
        }
        // build() runs after the optional token call, so the token choice is settled before
        // anything is sent.
        LoginRes res = builder
                .build().post()
                .getResult();

        LoginResponse response = new LoginResponse();
        // In the blank-password case none of these fields is set, so the caller gets an empty
        // LoginResponse and must keep using the token it already had.
        if (!passwordBlank) {
            response.setToken(res.getToken());
            response.setEmail(res.getEmail());
            response.setUsername(res.getUsername());
            response.setPhone(res.getPhone());
            response.setNickname(res.getNickname());
            response.setRegTime(res.getRegTime());
            response.setRefreshToken(res.getRefreshToken());
            response.setAvatarUrl(res.getAvatarUrl());
        }
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Exchanges a refresh token, with app type and terminal id, for a new token. Only getToken()
     * of the reply is copied into the response.
     */
    public IOTResponse<RefreshTokenResponse> refreshToken(IOTRequest<RefreshTokenRequest> request) throws Exception {
        RefreshTokenRequest requestData = request.getData();

        RefreshTokenReq req = new RefreshTokenReq();
        req.setRefreshToken(requestData.getRefreshToken());
        req.setAppType(requestData.getAppType());
        req.setTerminalUUID(requestData.getTerminalId());

        // Two tokens travel on this call: the current account token given to the builder and the
        // refresh token placed in the request body.
        RefreshTokenRes res = new AppServerHttpClient.Builder<RefreshTokenRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(RefreshTokenRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        RefreshTokenResponse response = new RefreshTokenResponse();
        response.setToken(res.getToken());
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends the account email as the user to log out. No token is kept in this class, so nothing
     * local is cleared here, and the reply fields are not copied.
     */
    public IOTResponse<LogoutResponse> logout(IOTRequest<LogoutRequest> request) throws Exception {
        LogoutRequest requestData = request.getData();

        LogoutReq req = new LogoutReq();
        req.setCloudUserName(requestData.getEmail());

        LogoutRes res = new AppServerHttpClient.Builder<LogoutRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(LogoutRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        LogoutResponse response = new LogoutResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Looks up an account by email and returns only the status value from the reply, unchanged.
     */
    public IOTResponse<GetCloudAccountStatusResponse> getCloudAccountStatus(IOTRequest<GetCloudAccountStatusRequest> request) throws Exception {
        GetCloudAccountStatusRequest requestData = request.getData();

        GetCloudAccountStatusReq req = new GetCloudAccountStatusReq();
        req.setCloudUserName(requestData.getEmail());

        GetCloudAccountStatusRes res = new AppServerHttpClient.Builder<GetCloudAccountStatusRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(GetCloudAccountStatusRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        GetCloudAccountStatusResponse response = new GetCloudAccountStatusResponse();
        response.setStatus(res.getStatus());
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Requests a password-reset email for the address and passes the locale along; nothing from
     * the reply is copied.
     */
    public IOTResponse<GetResetPasswordEmailResponse> getResetPasswordEmail(IOTRequest<GetResetPasswordEmailRequest> request) throws Exception {
        GetResetPasswordEmailRequest requestData = request.getData();

        GetResetPasswordEmailReq req = new GetResetPasswordEmailReq();
        req.setEmail(requestData.getEmail());
        req.setLocale(requestData.getLocale());

        GetResetPasswordEmailRes res = new AppServerHttpClient.Builder<GetResetPasswordEmailRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(GetResetPasswordEmailRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        GetResetPasswordEmailResponse response = new GetResetPasswordEmailResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * The email and both passwords go in one request: oldPassword maps to oldCloudPassword and
     * newPassword to newCloudPassword.
     */
    public IOTResponse<ModifyCloudPasswordResponse> modifyCloudPassword(IOTRequest<ModifyCloudPasswordRequest> request) throws Exception {
        ModifyCloudPasswordRequest requestData = request.getData();

        ModifyCloudPasswordReq req = new ModifyCloudPasswordReq();
        req.setCloudUserName(requestData.getEmail());
        req.setOldCloudPassword(requestData.getOldPassword());
        req.setNewCloudPassword(requestData.getNewPassword());

        ModifyCloudPasswordRes res = new AppServerHttpClient.Builder<ModifyCloudPasswordRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(ModifyCloudPasswordRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        ModifyCloudPasswordResponse response = new ModifyCloudPasswordResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Only the nickname is sent as a change, keyed by the account email; other profile fields are
     * not part of this request.
     */
    public IOTResponse<UpdateAccountInfoResponse> updateAccountInfo(IOTRequest<UpdateAccountInfoRequest> request) throws Exception {
        UpdateAccountInfoRequest requestData = request.getData();

        UpdateAccountInfoReq req = new UpdateAccountInfoReq();
        req.setCloudUserName(requestData.getEmail());
        req.setNickname(requestData.getNickname());

        UpdateAccountInfoRes res = new AppServerHttpClient.Builder<UpdateAccountInfoRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(UpdateAccountInfoRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        UpdateAccountInfoResponse response = new UpdateAccountInfoResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Returns the same profile fields that a password login copies, apart from the token and the
     * refresh token.
     */
    public IOTResponse<GetAccountInfoResponse> getAccountInfo(IOTRequest<GetAccountInfoRequest> request) throws Exception {
        GetAccountInfoRequest requestData = request.getData();

        GetAccountInfoReq req = new GetAccountInfoReq();
        req.setCloudUserName(requestData.getEmail());

        GetAccountInfoRes res = new AppServerHttpClient.Builder<GetAccountInfoRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(GetAccountInfoRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        GetAccountInfoResponse response = new GetAccountInfoResponse();
        response.setNickname(res.getNickname());
        response.setRegTime(res.getRegTime());
        response.setEmail(res.getEmail());
        response.setPhone(res.getPhone());
        response.setUsername(res.getUsername());
        response.setAvatarUrl(res.getAvatarUrl());
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends the account email as cloudUserName and returns an empty response once the post
     * succeeds.
     */
    public IOTResponse<ChangeEmailResponse> changeEmail(IOTRequest<ChangeEmailRequest> request) throws Exception {
        ChangeEmailRequest requestData = request.getData();

        ChangeEmailReq req = new ChangeEmailReq();
        req.setCloudUserName(requestData.getEmail());

        ChangeEmailRes res = new AppServerHttpClient.Builder<ChangeEmailRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(ChangeEmailRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        ChangeEmailResponse response = new ChangeEmailResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends an action value and the email; no reply field is copied, so the response is empty.
     */
    public IOTResponse<GetVerifyCodeResponse> getVerifyCode(IOTRequest<GetVerifyCodeRequest> request) throws Exception {
        GetVerifyCodeRequest requestData = request.getData();

        GetVerifyCodeReq req = new GetVerifyCodeReq();
        req.setAction(requestData.getAction());
        req.setCloudUserName(requestData.getEmail());

        GetVerifyCodeRes res = new AppServerHttpClient.Builder<GetVerifyCodeRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(GetVerifyCodeRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        GetVerifyCodeResponse response = new GetVerifyCodeResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends email, action and code. The returned response has no field for a verdict, so a caller
     * learns the outcome only from whether this method throws.
     */
    public IOTResponse<CheckVerifyCodeResponse> checkVerifyCode(IOTRequest<CheckVerifyCodeRequest> request) throws Exception {
        CheckVerifyCodeRequest requestData = request.getData();

        CheckVerifyCodeReq req = new CheckVerifyCodeReq();
        req.setCloudUserName(requestData.getEmail());
        req.setAction(requestData.getAction());
        req.setVerifyCode(requestData.getVerifyCode());

        CheckVerifyCodeRes res = new AppServerHttpClient.Builder<CheckVerifyCodeRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(CheckVerifyCodeRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        CheckVerifyCodeResponse response = new CheckVerifyCodeResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Registration keyed by phone rather than email: phone, country code, country, password,
     * nickname and verify code all go into one request.
     */
    public IOTResponse<RegisterWithVerifyCodeResponse> registerWithVerifyCode(IOTRequest<RegisterWithVerifyCodeRequest> request) throws Exception {
        RegisterWithVerifyCodeRequest requestData = request.getData();

        RegisterWithVerifyCodeReq req = new RegisterWithVerifyCodeReq();
        req.setPhone(requestData.getPhone());
        req.setCountryCode(requestData.getCountryCode());
        req.setCountry(requestData.getCountry());
        req.setCloudPassword(requestData.getPassword());
        req.setNickname(requestData.getNickname());
        req.setVerifyCode(requestData.getVerifyCode());

        RegisterWithVerifyCodeRes res = new AppServerHttpClient.Builder<RegisterWithVerifyCodeRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(RegisterWithVerifyCodeRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        RegisterWithVerifyCodeResponse response = new RegisterWithVerifyCodeResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * The new password is sent as cloudPassword together with the email and the code; unlike
     * modifyCloudPassword, no old password is part of this request.
     */
    public IOTResponse<ResetPasswordWithVerifyCodeResponse> resetPasswordWithVerifyCode(IOTRequest<ResetPasswordWithVerifyCodeRequest> request) throws Exception {
        ResetPasswordWithVerifyCodeRequest requestData = request.getData();

        ResetPasswordWithVerifyCodeReq req = new ResetPasswordWithVerifyCodeReq();
        req.setCloudUserName(requestData.getEmail());
        req.setCloudPassword(requestData.getPassword());
        req.setVerifyCode(requestData.getVerifyCode());

        ResetPasswordWithVerifyCodeRes res = new AppServerHttpClient.Builder<ResetPasswordWithVerifyCodeRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(ResetPasswordWithVerifyCodeRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        ResetPasswordWithVerifyCodeResponse response = new ResetPasswordWithVerifyCodeResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends the current email and password with the new phone, its country code and country, and a
     * verify code; the response is empty.
     */
    public IOTResponse<ChangePhoneResponse> changePhone(IOTRequest<ChangePhoneRequest> request) throws Exception {
        ChangePhoneRequest requestData = request.getData();

        ChangePhoneReq req = new ChangePhoneReq();
        req.setCloudUserName(requestData.getEmail());
        req.setCloudPassword(requestData.getPassword());
        req.setPhone(requestData.getPhone());
        req.setCountryCode(requestData.getCountryCode());
        req.setCountry(requestData.getCountry());
        req.setVerifyCode(requestData.getVerifyCode());

        ChangePhoneRes res = new AppServerHttpClient.Builder<ChangePhoneRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(ChangePhoneRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        ChangePhoneResponse response = new ChangePhoneResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Like checkVerifyCode, this returns an empty response, so the answer reaches the caller only
     * as SUCCESS or as an exception.
     */
    public IOTResponse<CheckPasswordResponse> checkPassword(IOTRequest<CheckPasswordRequest> request) throws Exception {
        CheckPasswordRequest requestData = request.getData();

        CheckPasswordReq req = new CheckPasswordReq();
        req.setCloudPassword(requestData.getEmail());
        req.setCloudPassword(requestData.getPassword());

        CheckPasswordRes res = new AppServerHttpClient.Builder<CheckPasswordRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(CheckPasswordRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        CheckPasswordResponse response = new CheckPasswordResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Lists the account's devices filtered by protocol and device type. Each entry becomes a
     * DeviceContextImpl, and an entry from another region is replaced by a fresh lookup on that
     * region's server.
     */
    public IOTResponse<GetDeviceListResponse> getDeviceList(IOTRequest<GetDeviceListRequest> request) throws Exception {
        GetDeviceListRequest requestData = request.getData();

        GetDeviceListReq req = new GetDeviceListReq();
        req.setProtocol(requestData.getProtocol());
        req.setDeviceType(requestData.getDeviceType());

        GetDeviceListRes res = new AppServerHttpClient.Builder<GetDeviceListRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(GetDeviceListRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        GetDeviceListResponse response = new GetDeviceListResponse();
        // Entries are appended in the order of the reply. A device whose conversion or lookup
        // throws is logged and left out, so the listing can be shorter than the reply while the
        // call still returns SUCCESS.
        List<DeviceContextImpl> listing = new ArrayList<>();
        for ($Device deviceData : res.getDeviceList()){
            try {
                // The list record is converted first, so the region flag and the app server URL
                // used for the lookup come from the list reply itself.
                DeviceContextImpl deviceContext = convert(deviceData);
                // Devices in another region are looked up again on their own app server
                if (!Utils.orDefault(deviceContext.isSameRegion(), false)) {
                    // The inner request carries only the device id and that device's own app
                    // server URL; the remaining request parts come from the outer request through
                    // cloneUsingBuilder.
                    GetDeviceInfoRequest infoRequest = new GetDeviceInfoRequest();
                    infoRequest.setDeviceId(deviceContext.getDeviceId());
                    infoRequest.setAppServerUrl(deviceContext.getAppServerUrl());
                    // Example: a device listed with sameRegion false, or unset (which falls back
                    // to the default false here), and appServerUrl U is fetched again from U;
                    // getDeviceInfo may then move on to yet another URL.
                    IOTResponse<GetDeviceInfoResponse> deviceInfo = getDeviceInfo(request.<GetDeviceInfoRequest>cloneUsingBuilder()
                            .withRequest(infoRequest).build());
                    // Only a SUCCESS lookup replaces the entry; otherwise the context converted
                    // from the list record is kept.
                    if (deviceInfo.getStatus() == IOTResponseStatus.SUCCESS) {
                        deviceContext = deviceInfo.getData().getDevice();
                    }
                }
                listing.add(deviceContext);
            } catch (Exception e) {
                // The message and the throwable go to the log, and the loop carries on with the
                // next device instead of failing the whole listing.
                logger.logSevereWithThrowable(e.getMessage(),e);
            }
        }
        response.setListing(listing);
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Copies a device record into a device context. getDeviceInfo calls this same overload with
     * its reply, so that reply type must be a $Device for the call to compile, and both paths
     * share one field mapping.
     */
    private DeviceContextImpl convert($Device deviceData) {
        DeviceContextImpl proxy = new DeviceContextImpl();
        proxy.setDeviceId(deviceData.getDeviceId());
        // The record's status is stored as the cloud status, and later lines store fwVer as the
        // software version and hwId as the hardware id.
        proxy.setCloudStatus(deviceData.getStatus());
        proxy.setDeviceType(deviceData.getDeviceType());
        proxy.setDeviceAlias(deviceData.getAlias());
        // The MAC is passed through Utils.formatMacWithColons rather than copied raw, so contexts
        // built here hold the formatted form.
        proxy.setMacAddress(Utils.formatMacWithColons(deviceData.getDeviceMac()));
        proxy.setHardwareId(deviceData.getHwId());
        // The record's model value is mapped through DeviceModel.fromValue; every other field is
        // copied without change.
        proxy.setModel(DeviceModel.fromValue(deviceData.getDeviceModel()));
        proxy.setHardwareVersion(deviceData.getDeviceHwVer());
        proxy.setFirmwareId(deviceData.getFwId());
        proxy.setOemId(deviceData.getOemId());
        proxy.setSoftwareVersion(deviceData.getFwVer());
        proxy.setAppServerUrl(deviceData.getAppServerUrl());
        // The region flag is copied as is, even when unset; getDeviceList and getDeviceInfo each
        // apply their own default to it.
        proxy.setIsSameRegion(deviceData.getSameRegion());
        proxy.setRole(deviceData.getRole());
        // Every context built here is marked as bound to the cloud, since each one is made from a
        // cloud server's reply.
        proxy.setIsBoundToCloud(true);
        return proxy;
    }

    /**
     * Fetches one device from the given server. When the reply says the device is in another
     * region, it repeats the request against the URL from that reply, and keeps doing so until a
     * reply marks the device as same region or leaves the flag unset.
     */
    public IOTResponse<GetDeviceInfoResponse> getDeviceInfo(IOTRequest<GetDeviceInfoRequest> request) throws Exception {
        GetDeviceInfoRequest requestData = request.getData();

        GetDeviceInfoReq req = new GetDeviceInfoReq();
        req.setDeviceId(requestData.getDeviceId());

        GetDeviceInfoRes res = new AppServerHttpClient.Builder<GetDeviceInfoRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(GetDeviceInfoRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        GetDeviceInfoResponse response = new GetDeviceInfoResponse();
        // The reply is read into the $Device overload of convert, so the same mapping that
        // getDeviceList uses applies here.
        DeviceContextImpl deviceContext = convert(res);
        // Retry against the app server of the device's own region
        if (!Utils.orDefault(deviceContext.isSameRegion(), true)) {
            // The learned URL is written into requestData before cloning, so the recursive call
            // posts to the device's region. Example: server A replies with sameRegion false and
            // URL B; the next call posts to B, and if B replies true or unset, B's context is
            // returned.
            requestData.setAppServerUrl(deviceContext.getAppServerUrl());
            return getDeviceInfo(request.clone(requestData));
        }
        // Only a reply accepted as same region is attached; with the default true, an unset flag
        // ends the retries here.
        response.setDevice(deviceContext);

        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Renames a device on the given server with its id and the new alias; the alias is not echoed
     * back in the response.
     */
    public IOTResponse<SetAliasResponse> setAlias(IOTRequest<SetAliasRequest> request) throws Exception {
        SetAliasRequest requestData = request.getData();

        SetAliasReq req = new SetAliasReq();
        req.setDeviceId(requestData.getDeviceId());
        req.setAlias(requestData.getAlias());

        SetAliasRes res = new AppServerHttpClient.Builder<SetAliasRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(SetAliasRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        SetAliasResponse response = new SetAliasResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends user feedback as a form body: no account token, method value or expiry handler is set,
     * and postWithoutMethod gets the form content type.
     */
    public IOTResponse<FeedbackResponse> feedback(IOTRequest<FeedbackRequest> request) throws Exception {
        FeedbackRequest requestData = request.getData();

        // Any of these four values may be null; encodeFormValue then sends the literal text "null"
        // for it instead of throwing.
        String cc = requestData.getCcEmail();
        String email = requestData.getUserAccount();
        String subject = requestData.getSubject();
        String content = requestData.getContent();

        // The whole wrapper is kept rather than getResult(), because the returned message is read
        // from the wrapper's getMsg().
        AppServerRes<FeedbackRes> res = new AppServerHttpClient.Builder<FeedbackRes>()
                .appServerUrl(requestData.getAppServerUrl())
                .request("DATA[service]=" + "Feedback" + "&DATA[cc]=" + encodeFormValue(cc)
                        + "&DATA[email]=" + encodeFormValue(email) + "&DATA[subject]=" + encodeFormValue(subject)
                        + "&DATA[content]=" + encodeFormValue(content) + "&REQUEST=" + "EMAILSERVICE"
                )
                .responseClz(FeedbackRes.class)
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .build().postWithoutMethod("application/x-www-form-urlencoded");


        // Only the wrapper's message is returned to the caller; the typed FeedbackRes result is
        // never taken out.
        FeedbackResponse response = new FeedbackResponse();
        response.setMsg(res.getMsg());
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    // Form values are URL-encoded so user text cannot break or add fields.
    private static String encodeFormValue(String value) throws UnsupportedEncodingException {
        // String.valueOf turns a null into "null" before encoding. Every Java platform must
        // support UTF-8, so the declared UnsupportedEncodingException is not thrown for this
        // charset.
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * A GET carrying only the account token: no request body, method value or expiry handler. The
     * reply's underscore-named fields use_predict and available_p2p_version are copied into the
     * response's camel-case setters.
     */
    public IOTResponse<UsePredictResponse> usePredict(IOTRequest<UsePredictRequest> request) throws Exception {
        UsePredictRequest requestData = request.getData();
        UsePredictRes res = new AppServerHttpClient.Builder<UsePredictRes>()
                .appServerUrl(requestData.getAppServerUrl())
                .token(IOTUtils.getAccountToken(request))
                .responseClz(UsePredictRes.class)
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .build().get()
                .getResult();

        UsePredictResponse response = new UsePredictResponse();
        response.setUsePredict(res.getUse_predict());
        response.setAvailableP2pVersion(res.getAvailable_p2p_version());
        return request.clone(IOTResponseStatus.SUCCESS, response);

    }

    /**
     * Passes the whole FeedbackWithPicRequest to multiPostForFeedbackWithPic instead of mapping
     * its fields here; no token, request id or handler is set on the builder.
     */
    public IOTResponse<FeedbackResponse> feedbackWithPic(IOTRequest<FeedbackWithPicRequest> request) throws Exception {
        FeedbackWithPicRequest feedbackRequest = request.getData();
        AppServerRes<FeedbackRes> res = new AppServerHttpClient.Builder<FeedbackRes>()
                .appServerUrl(feedbackRequest.getAppServerUrl())
                .responseClz(FeedbackRes.class)
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .build().multiPostForFeedbackWithPic(feedbackRequest);

        // Returns the same FeedbackResponse type as feedback, holding only the wrapper's message.
        FeedbackResponse response = new FeedbackResponse();
        response.setMsg(res.getMsg());
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends the device id with the account email as cloudUserName; the response is empty.
     */
    public IOTResponse<UnbindDeviceResponse> unbindDevice(IOTRequest<UnbindDeviceRequest> request) throws Exception {
        UnbindDeviceRequest requestData = request.getData();

        UnbindDeviceReq req = new UnbindDeviceReq();
        req.setDeviceId(requestData.getDeviceId());
        req.setCloudUserName(requestData.getEmail());

        UnbindDeviceRes res = new AppServerHttpClient.Builder<UnbindDeviceRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(UnbindDeviceRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        UnbindDeviceResponse response = new UnbindDeviceResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends the device id with owner and user emails, mapped to the wire names ownerAccount and
     * userAccount.
     */
    public IOTResponse<AddDeviceUserResponse> addDeviceUser(IOTRequest<AddDeviceUserRequest> request) throws Exception {
        AddDeviceUserRequest requestData = request.getData();

        AddDeviceUserReq req = new AddDeviceUserReq();
        req.setDeviceId(requestData.getDeviceId());
        req.setOwnerAccount(requestData.getOwnerEmail());
        req.setUserAccount(requestData.getUserEmail());

        AddDeviceUserRes res = new AppServerHttpClient.Builder<AddDeviceUserRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(AddDeviceUserRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        AddDeviceUserResponse response = new AddDeviceUserResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Takes the same three fields as addDeviceUser with the same mapping, sent in a
     * RemoveDeviceUserReq.
     */
    public IOTResponse<RemoveDeviceUserResponse> removeDeviceUser(IOTRequest<RemoveDeviceUserRequest> request) throws Exception {
        RemoveDeviceUserRequest requestData = request.getData();

        RemoveDeviceUserReq req = new RemoveDeviceUserReq();
        req.setDeviceId(requestData.getDeviceId());
        req.setOwnerAccount(requestData.getOwnerEmail());
        req.setUserAccount(requestData.getUserEmail());

        RemoveDeviceUserRes res = new AppServerHttpClient.Builder<RemoveDeviceUserRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(RemoveDeviceUserRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        RemoveDeviceUserResponse response = new RemoveDeviceUserResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * The old and new owner emails become oldOwnerAccount and newOwnerAccount, next to the device
     * id.
     */
    public IOTResponse<TransferDeviceOwnershipResponse> transferDeviceOwnership(IOTRequest<TransferDeviceOwnershipRequest> request) throws Exception {
        TransferDeviceOwnershipRequest requestData = request.getData();

        TransferDeviceOwnershipReq req = new TransferDeviceOwnershipReq();
        req.setDeviceId(requestData.getDeviceId());
        req.setOldOwnerAccount(requestData.getOldOwnerEmail());
        req.setNewOwnerAccount(requestData.getNewOwnerEmail());

        TransferDeviceOwnershipRes res = new AppServerHttpClient.Builder<TransferDeviceOwnershipRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(TransferDeviceOwnershipRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        TransferDeviceOwnershipResponse response = new TransferDeviceOwnershipResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Returns the reply's margin value and its list of device users, each converted into a
     * GetDeviceUserInfoResponse.UserInfo.
     */
    public IOTResponse<GetDeviceUserInfoResponse> getDeviceUserInfo(IOTRequest<GetDeviceUserInfoRequest> request) throws Exception {
        GetDeviceUserInfoRequest requestData = request.getData();

        GetDeviceUserInfoReq req = new GetDeviceUserInfoReq();
        req.setDeviceId(requestData.getDeviceId());

        GetDeviceUserInfoRes res = new AppServerHttpClient.Builder<GetDeviceUserInfoRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(GetDeviceUserInfoRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        GetDeviceUserInfoResponse response = new GetDeviceUserInfoResponse();
        response.setMargin(res.getMargin());
        List<GetDeviceUserInfoResponse.UserInfo> userList = new ArrayList<>();
        // The list is attached before it is filled; this works because the response holds the same
        // List object the loop adds to.
        response.setUserList(userList);
        // The reply's user list is iterated directly, so a reply without one makes this method
        // throw; entries keep the reply's order.
        for ($UserInfo data : res.getUserList()) {
            userList.add(convert(data));
        }
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Stores cloudUserName as the email; nickname, binding time and role are copied unchanged.
     */
    private GetDeviceUserInfoResponse.UserInfo convert($UserInfo userInfoData) {
        GetDeviceUserInfoResponse.UserInfo userInfo = new GetDeviceUserInfoResponse.UserInfo();
        userInfo.setEmail(userInfoData.getCloudUserName());
        userInfo.setNickname(userInfoData.getNickname());
        userInfo.setBindingTime(userInfoData.getBindingTime());
        userInfo.setRole(userInfoData.getRole());
        return userInfo;
    }

    /**
     * Queries firmware for a device by device, firmware, hardware and OEM ids, plus its current
     * firmware version and locale, and returns the reply's fwList converted.
     */
    public IOTResponse<GetIntlFwListResponse> getIntlFwList(IOTRequest<GetIntlFwListRequest> request) throws Exception {
        GetIntlFwListRequest requestData = request.getData();

        GetIntlFwListReq req = new GetIntlFwListReq();
        req.setDeviceId(requestData.getDeviceId());
        req.setFwId(requestData.getFirmwareId());
        req.setHwId(requestData.getHardwareId());
        req.setOemId(requestData.getOemId());
        req.setDevFwCurrentVer(requestData.getCurrentFirmwareVersion());
        req.setLocale(requestData.getLocale());

        GetIntlFwListRes res = new AppServerHttpClient.Builder<GetIntlFwListRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(GetIntlFwListRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        GetIntlFwListResponse response = new GetIntlFwListResponse();
        List<Firmware> listing = new ArrayList<>();
        // Attached before filling, as in getDeviceUserInfo; the loop adds to the list the response
        // already holds.
        response.setListing(listing);
        // Expects the reply to include fwList: iterating a null list throws NullPointerException,
        // which propagates to the caller.
        for ($Firmware firmwareData : res.getFwList()) {
            listing.add(convert(firmwareData));
        }
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Stores fwVer as fwVersion; the other seven firmware fields keep their names.
     */
    private Firmware convert($Firmware firmwareData) {
        Firmware firmwareInfo = new Firmware();
        firmwareInfo.setFwType(firmwareData.getFwType());
        firmwareInfo.setFwVersion(firmwareData.getFwVer());
        firmwareInfo.setFwReleaseDate(firmwareData.getFwReleaseDate());
        firmwareInfo.setFwUrl(firmwareData.getFwUrl());
        firmwareInfo.setFwTitle(firmwareData.getFwTitle());
        firmwareInfo.setFwReleaseLog(firmwareData.getFwReleaseLog());
        firmwareInfo.setFwReleaseLogUrl(firmwareData.getFwReleaseLogUrl());
        firmwareInfo.setFwLocation(firmwareData.getFwLocation());
        return firmwareInfo;
    }

    /**
     * Sends the same six fields as getIntlFwList but reads fwVersions from the reply instead of
     * fwList.
     */
    public IOTResponse<GetIntlFwVersionsResponse> getIntlFwVersions(IOTRequest<GetIntlFwVersionsRequest> request) throws Exception {
        GetIntlFwVersionsRequest requestData = request.getData();

        GetIntlFwVersionsReq req = new GetIntlFwVersionsReq();
        req.setDeviceId(requestData.getDeviceId());
        req.setFwId(requestData.getFirmwareId());
        req.setHwId(requestData.getHardwareId());
        req.setOemId(requestData.getOemId());
        req.setDevFwCurrentVer(requestData.getCurrentFirmwareVersion());
        req.setLocale(requestData.getLocale());

        GetIntlFwVersionsRes res = new AppServerHttpClient.Builder<GetIntlFwVersionsRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(GetIntlFwVersionsRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        GetIntlFwVersionsResponse response = new GetIntlFwVersionsResponse();
        List<Firmware> listing = new ArrayList<>();
        response.setListing(listing);
        List<$Firmware> fwVersions = res.getFwVersions();
        // A reply without fwVersions gives SUCCESS with an empty listing rather than an exception.
        if (fwVersions != null) {
            for ($Firmware firmwareData : fwVersions) {
                listing.add(convert(firmwareData));
            }
        }
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Forwards requestData for the device in the request's context and returns the reply's result
     * as a String, with no typed mapping.
     */
    public IOTResponse<PassthroughResponse> passthrough(IOTRequest<PassthroughRequest> request) throws Exception {
        PassthroughRequest requestData = request.getData();
        // The device id comes from the IOT context, not from the request data; a null context or
        // device context makes this line throw NullPointerException.
        String deviceId = request.getIotContext().getDeviceContext().getDeviceId();

        PassthroughReq req = new PassthroughReq();
        req.setDeviceId(deviceId);
        // The account token goes into the body here and is also given to the builder below.
        req.setToken(IOTUtils.getAccountToken(request));
        req.setRequestData(requestData.getRequestData());

        // With String.class as the reply class, getResult() below is a String and is handed to the
        // caller as is.
        AppServerRes<String> res = new AppServerHttpClient.Builder<String>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(String.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post();

        PassthroughResponse response = new PassthroughResponse();
        response.setResponseData(res.getResult());
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Looks up the newest app version for a package name, platform and locale. The reply is read
     * into the $AppVersionInfo overload of convert, so the reply itself is that record.
     */
    public IOTResponse<GetNewestAppVersionResponse> getNewestAppVersion(IOTRequest<GetNewestAppVersionRequest> request) throws Exception {
        GetNewestAppVersionRequest requestData = request.getData();

        GetNewestAppVersionReq req = new GetNewestAppVersionReq();
        req.setAppPackageName(requestData.getAppPackageName());
        req.setPlatform(requestData.getPlatform());
        req.setLocale(requestData.getLocale());

        GetNewestAppVersionRes res = new AppServerHttpClient.Builder<GetNewestAppVersionRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(GetNewestAppVersionRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        GetNewestAppVersionResponse response = new GetNewestAppVersionResponse();
        response.setAppVersion(convert(res));
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Copies six version fields one to one; shared by getNewestAppVersion and getAppVersions.
     */
    private AppVersionInfo convert($AppVersionInfo appVersionInfoData) {
        AppVersionInfo appVersionInfo = new AppVersionInfo();
        appVersionInfo.setAppUpdateType(appVersionInfoData.getAppUpdateType());
        appVersionInfo.setVersionCode(appVersionInfoData.getVersionCode());
        appVersionInfo.setVersionName(appVersionInfoData.getVersionName());
        appVersionInfo.setVersionLog(appVersionInfoData.getVersionLog());
        appVersionInfo.setAppUrl(appVersionInfoData.getAppUrl());
        appVersionInfo.setSize(appVersionInfoData.getSize());
        return appVersionInfo;
    }

    /**
     * Like getNewestAppVersion, but also sends the current version code and returns a list of
     * versions instead of one.
     */
    public IOTResponse<GetAppVersionsResponse> getAppVersions(IOTRequest<GetAppVersionsRequest> request) throws Exception {
        GetAppVersionsRequest requestData = request.getData();

        GetAppVersionsReq req = new GetAppVersionsReq();
        req.setAppPackageName(requestData.getAppPackageName());
        req.setVersionCode(requestData.getVersionCode());
        req.setPlatform(requestData.getPlatform());
        req.setLocale(requestData.getLocale());

        GetAppVersionsRes res = new AppServerHttpClient.Builder<GetAppVersionsRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(GetAppVersionsRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        GetAppVersionsResponse response = new GetAppVersionsResponse();
        List<AppVersionInfo> listing = new ArrayList<>();
        response.setListing(listing);
        // The reply's version list is iterated without a null check, and entries keep the reply's
        // order.
        for ($AppVersionInfo appVersionInfoData : res.getAppVersions()) {
            listing.add(convert(appVersionInfoData));
        }
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends mobile type, version code, package name, device token, app type and locale; the
     * response is empty.
     */
    public IOTResponse<PostPushInfoResponse> postPushInfo(IOTRequest<PostPushInfoRequest> request) throws Exception {
        PostPushInfoRequest requestData = request.getData();

        PostPushInfoReq req = new PostPushInfoReq();
        req.setMobileType(requestData.getMobileType());
        req.setVersionCode(requestData.getVersionCode());
        req.setAppPackageName(requestData.getAppPackageName());
        req.setDeviceToken(requestData.getDeviceToken());
        req.setAppType(requestData.getAppType());
        req.setLocale(requestData.getLocale());

        PostPushInfoRes res = new AppServerHttpClient.Builder<PostPushInfoRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(PostPushInfoRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        PostPushInfoResponse response = new PostPushInfoResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends the chosen message types for the account; getSubscribeMsgType reads the same field
     * name back.
     */
    public IOTResponse<SubscribeMsgResponse> subscribeMsg(IOTRequest<SubscribeMsgRequest> request) throws Exception {
        SubscribeMsgRequest requestData = request.getData();

        SubscribeMsgReq req = new SubscribeMsgReq();
        req.setSubscribeMsgType(requestData.getSubscribeMsgType());

        SubscribeMsgRes res = new AppServerHttpClient.Builder<SubscribeMsgRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(SubscribeMsgRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        SubscribeMsgResponse response = new SubscribeMsgResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends a badge value and returns an empty response once the post succeeds.
     */
    public IOTResponse<SetBadgeResponse> setBadge(IOTRequest<SetBadgeRequest> request) throws Exception {
        SetBadgeRequest requestData = request.getData();

        SetBadgeReq req = new SetBadgeReq();
        req.setBadge(requestData.getBadge());

        SetBadgeRes res = new AppServerHttpClient.Builder<SetBadgeRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(SetBadgeRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        SetBadgeResponse response = new SetBadgeResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends app type and device token and returns the reply's subscribeMsgType unchanged.
     */
    public IOTResponse<GetSubscribeMsgTypeResponse> getSubscribeMsgType(IOTRequest<GetSubscribeMsgTypeRequest> request) throws Exception {
        GetSubscribeMsgTypeRequest requestData = request.getData();

        GetSubscribeMsgTypeReq req = new GetSubscribeMsgTypeReq();
        req.setAppType(requestData.getAppType());
        req.setDeviceToken(requestData.getDeviceToken());

        GetSubscribeMsgTypeRes res = new AppServerHttpClient.Builder<GetSubscribeMsgTypeRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(GetSubscribeMsgTypeRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        GetSubscribeMsgTypeResponse response = new GetSubscribeMsgTypeResponse();
        response.setSubscribeMsgType(res.getSubscribeMsgType());
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Reads a notice: show, href and upgradeLevel from the reply are all copied into the response.
     */
    public IOTResponse<GetNoticeResponse> getNotice(IOTRequest<GetNoticeRequest> request) throws Exception {
        GetNoticeRequest requestData = request.getData();

        // No field is set on this request, yet an object is still passed to the builder, as the
        // other post calls here do.
        GetNoticeReq req = new GetNoticeReq();

        GetNoticeRes res = new AppServerHttpClient.Builder<GetNoticeRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(GetNoticeRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        GetNoticeResponse response = new GetNoticeResponse();
        response.setShow(res.getShow());
        response.setHref(res.getHref());
        response.setUpgradeLevel(res.getUpgradeLevel());
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Uploads the request's attachment with multipartPost; the wire request has no fields set, and
     * the returned avatar URL is the only result.
     */
    public IOTResponse<UploadAccountAvatarResponse> uploadAccountAvatar(IOTRequest<UploadAccountAvatarRequest> request) throws Exception {
        UploadAccountAvatarRequest requestData = request.getData();

        UploadAccountAvatarReq req = new UploadAccountAvatarReq();

        UploadAccountAvatarRes res = new AppServerHttpClient.Builder<UploadAccountAvatarRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(UploadAccountAvatarRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .attachment(requestData.getAttachment())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().multipartPost()
                .getResult();

        UploadAccountAvatarResponse response = new UploadAccountAvatarResponse();
        response.setAvatarUrl(res.getAvatarUrl());
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    public IOTResponse<UploadDeviceAvatarResponse> uploadDeviceAvatar(IOTRequest<UploadDeviceAvatarRequest> request) throws Exception {
        UploadDeviceAvatarRequest requestData = request.getData();

        UploadDeviceAvatarReq req = new UploadDeviceAvatarReq();

        // deviceId goes to the builder itself rather than to the empty wire object; this is the
        // only builder in this class that sets it.
        UploadDeviceAvatarRes res = new AppServerHttpClient.Builder<UploadDeviceAvatarRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .deviceId(requestData.getDeviceId())
                .request(req)
                .responseClz(UploadDeviceAvatarRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .attachment(requestData.getAttachment())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().multipartPost()
                .getResult();

        UploadDeviceAvatarResponse response = new UploadDeviceAvatarResponse();
        response.setAvatarUrl(res.getAvatarUrl());
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends a list of service ids and returns the reply's serviceUrls as received.
     */
    public IOTResponse<GetWebServiceInfoResponse> getWebServiceInfo(IOTRequest<GetWebServiceInfoRequest> request) throws Exception {
        GetWebServiceInfoRequest requestData = request.getData();

        GetWebServiceInfoReq req = new GetWebServiceInfoReq();
        req.setServiceIds(requestData.getServiceIds());

        GetWebServiceInfoRes res = new AppServerHttpClient.Builder<GetWebServiceInfoRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(GetWebServiceInfoRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        GetWebServiceInfoResponse response = new GetWebServiceInfoResponse();
        response.setServiceUrls(res.getServiceUrls());
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends a list of device ids and the avatar flag, and returns deviceConfigInfo from the reply
     * as received.
     */
    public IOTResponse<GetDeviceConfigInfoResponse> getDeviceConfigInfo(IOTRequest<GetDeviceConfigInfoRequest> request) throws Exception {
        GetDeviceConfigInfoRequest requestData = request.getData();

        GetDeviceConfigInfoReq req = new GetDeviceConfigInfoReq();
        req.setDeviceIdList(requestData.getDeviceIdList());
        req.setAvatarNeeded(requestData.isAvatarNeeded());

        GetDeviceConfigInfoRes res = new AppServerHttpClient.Builder<GetDeviceConfigInfoRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(GetDeviceConfigInfoRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        GetDeviceConfigInfoResponse response = new GetDeviceConfigInfoResponse();
        response.setDeviceConfigInfo(res.getDeviceConfigInfo());
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends with the no-argument postWithoutMethod(). The token from the request data goes into
     * the body next to the account token given to the builder, and the two are not compared.
     */
    public IOTResponse<UploadDeviceConfigInfoResponse> uploadDeviceConfigInfo(IOTRequest<UploadDeviceConfigInfoRequest> request) throws Exception {
        UploadDeviceConfigInfoRequest requestData = request.getData();

        UploadDeviceConfigInfoReq req = new UploadDeviceConfigInfoReq();
        req.setCloudUserName(requestData.getCloudUserName());
        req.setDeviceId(requestData.getDeviceId());
        req.setFeatureInfo(requestData.getFeatureInfo());
        req.setToken(requestData.getToken());

        UploadDeviceConfigInfoRes res = new AppServerHttpClient.Builder<UploadDeviceConfigInfoRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(UploadDeviceConfigInfoRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().postWithoutMethod()
                .getResult();

        UploadDeviceConfigInfoResponse response = new UploadDeviceConfigInfoResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Follows the same pattern as uploadDeviceConfigInfo, keyed by app type instead of device id;
     * feature info and the request-data token go in the body.
     */
    public IOTResponse<UploadAppConfigInfoResponse> uploadAppConfigInfo(IOTRequest<UploadAppConfigInfoRequest> request) throws Exception {
        UploadAppConfigInfoRequest requestData = request.getData();

        UploadAppConfigInfoReq req = new UploadAppConfigInfoReq();
        req.setAppType(requestData.getAppType());
        req.setCloudUserName(requestData.getCloudUserName());
        req.setFeatureInfo(requestData.getFeatureInfo());
        req.setToken(requestData.getToken());

        UploadAppConfigInfoRes res = new AppServerHttpClient.Builder<UploadAppConfigInfoRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(UploadAppConfigInfoRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().postWithoutMethod()
                .getResult();

        UploadAppConfigInfoResponse response = new UploadAppConfigInfoResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    /**
     * Sends app type and user name and returns the featureInfo from the reply, the same field name
     * that uploadAppConfigInfo sends.
     */
    public IOTResponse<GetAppConfigInfoResponse> getAppConfigInfo(IOTRequest<GetAppConfigInfoRequest> request) throws Exception {
        GetAppConfigInfoRequest requestData = request.getData();

        GetAppConfigInfoReq req = new GetAppConfigInfoReq();
        req.setAppType(requestData.getAppType());
        req.setCloudUserName(requestData.getCloudUserName());

        GetAppConfigInfoRes res = new AppServerHttpClient.Builder<GetAppConfigInfoRes>()
                .token(IOTUtils.getAccountToken(request))
                .appServerUrl(requestData.getAppServerUrl())
                .request(req)
                .responseClz(GetAppConfigInfoRes.class)
                .method(request.getMethod())
                .requestId(request.getRequestId())
                .appServerConfig(appServerConfig)
                .appServerParams(appServerParams)
                .tokenExpiryHandler(tokenExpiryHandler)
                .build().post()
                .getResult();

        GetAppConfigInfoResponse response = new GetAppConfigInfoResponse();
        response.setFeatureInfo(res.getFeatureInfo());
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }
}
