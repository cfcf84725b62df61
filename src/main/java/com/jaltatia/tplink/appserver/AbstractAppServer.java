/*
 * Routes IOT requests to per-operation handler methods by matching the request's method name. It
 * can run on the caller's thread, or on a new thread that passes the result to a ResponseHandler.
 * The synchronous invoke switches on request.getMethod() and calls one typed handler. Every
 * handler here only returns what notSupported from Base produces, so a concrete subclass overrides
 * the operations it serves and inherits the rest. The asynchronous invoke wraps the synchronous
 * one, so both paths use the same dispatch table. Adding an operation takes both a new case and a
 * new overridable method, because a method without a case is never reached through invoke.
 */
package com.jaltatia.tplink.appserver;

import com.jaltatia.iot.Base;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.messagebroker.MessageBroker;
import com.jaltatia.network.response.ResponseHandler;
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
import com.jaltatia.tplink.appserver.impl.GetFwDownloadProgressRequest;
import com.jaltatia.tplink.appserver.impl.GetFwDownloadProgressResponse;
import com.jaltatia.tplink.appserver.impl.GetIntlFwListRequest;
import com.jaltatia.tplink.appserver.impl.GetIntlFwListResponse;
import com.jaltatia.tplink.appserver.impl.GetIntlFwVersionsRequest;
import com.jaltatia.tplink.appserver.impl.GetIntlFwVersionsResponse;
import com.jaltatia.tplink.appserver.impl.GetLegalInfoRequest;
import com.jaltatia.tplink.appserver.impl.GetLegalInfoResponse;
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

/**
 * passthrough is the only AppServer member and it is implemented below, so the interface adds no
 * further obligation for subclasses.
 */
public abstract class AbstractAppServer extends Base implements AppServer {

    /**
     * The broker goes straight to Base. This class declares no fields, so any shared state lives
     * in Base or in subclasses.
     */
    public AbstractAppServer(MessageBroker messageBroker) {
        super(messageBroker);
    }

    /**
     * Returns to the caller at once, then runs the synchronous invoke on a new thread and hands
     * its result to the handler on that thread. Handlers therefore never run on the caller's
     * thread. Two requests started back to back may finish in either order.
     */
    @Override
    public void invoke(final IOTRequest request, final ResponseHandler handler) {
        // With a null handler nothing could receive the result, so the request is not dispatched
        // at all: no thread starts and no handler method runs.
        if (handler == null) {
            return;
        }
        // One unpooled thread per request, so N concurrent calls start N threads.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If dispatch throws, the exception ends this thread before the next line, so the
                // handler is never called and the caller gets no signal.
                IOTResponse response = invoke(request);
                // Gets null when the method name matched no case, so handlers must accept a null
                // response.
                handler.handle(response);
            }
        }).start();
    }

    /**
     * The match is exact and case-sensitive. A request whose getMethod() returns "login" reaches
     * login(request), while "Login" falls to the default case and yields null. A null method name
     * throws NullPointerException, because a Java switch on a null String does.
     */
    @Override
    public IOTResponse invoke(IOTRequest request) {
        IOTResponse response;
        // The raw IOTRequest goes to each typed handler through an unchecked conversion, so
        // nothing here checks that the payload type fits the name. The handler chosen depends only
        // on the string.
        switch (request.getMethod()) {
            // Each case calls a virtual method, so a subclass override takes effect here without
            // any change to this switch.
            case "helloCloud":
                response = helloCloud(request);
                break;
            case "register":
                response = register(request);
                break;
            case "resendRegEmail":
                response = resendRegEmail(request);
                break;
            case "login":
                response = login(request);
                break;
            case "refreshToken":
                response = refreshToken(request);
                break;
            case "logout":
                response = logout(request);
                break;
            case "getCloudAccountStatus":
                response = getCloudAccountStatus(request);
                break;
            case "getResetPasswordEmail":
                response = getResetPasswordEmail(request);
                break;
            case "modifyCloudPassword":
                response = modifyCloudPassword(request);
                break;
            case "updateAccountInfo":
                response = updateAccountInfo(request);
                break;
            case "getAccountInfo":
                response = getAccountInfo(request);
                break;
            case "changeEmail":
                response = changeEmail(request);
                break;
            case "getVerifyCode":
                response = getVerifyCode(request);
                break;
            case "checkVerifyCode":
                response = checkVerifyCode(request);
                break;
            case "registerWithVerifyCode":
                response = registerWithVerifyCode(request);
                break;
            case "resetPasswordWithVerifyCode":
                response = resetPasswordWithVerifyCode(request);
                break;
            case "changePhone":
                response = changePhone(request);
                break;
            case "checkPassword":
                response = checkPassword(request);
                break;
            case "getDeviceList":
                response = getDeviceList(request);
                break;
            case "getDeviceInfo":
                response = getDeviceInfo(request);
                break;
            case "setAlias":
                response = setAlias(request);
                break;
            case "unbindDevice":
                response = unbindDevice(request);
                break;
            case "addDeviceUser":
                response = addDeviceUser(request);
                break;
            case "removeDeviceUser":
                response = removeDeviceUser(request);
                break;
            case "transferDeviceOwnership":
                response = transferDeviceOwnership(request);
                break;
            case "getDeviceUserInfo":
                response = getDeviceUserInfo(request);
                break;
            case "getFwDownloadProgress":
                response = getFwDownloadProgress(request);
                break;
            case "getIntlFwList":
                response = getIntlFwList(request);
                break;
            case "getIntlFwVersions":
                response = getIntlFwVersions(request);
                break;
            // The only operation also declared on AppServer, so code holding just the interface
            // can call it directly without this switch.
            case "passthrough":
                response = passthrough(request);
                break;
            case "getNewestAppVersion":
                response = getNewestAppVersion(request);
                break;
            case "getAppVersions":
                response = getAppVersions(request);
                break;
            case "postPushInfo":
                response = postPushInfo(request);
                break;
            case "subscribeMsg":
                response = subscribeMsg(request);
                break;
            case "setBadge":
                response = setBadge(request);
                break;
            case "getSubscribeMsgType":
                response = getSubscribeMsgType(request);
                break;
            case "getNotice":
                response = getNotice(request);
                break;
            case "getLegalInfo":
                response = getLegalInfo(request);
                break;
            case "uploadAccountAvatar":
                response = uploadAccountAvatar(request);
                break;
            case "getWebServiceInfo":
                response = getWebServiceInfo(request);
                break;
            case "uploadDeviceAvatar":
                response = uploadDeviceAvatar(request);
                break;
            case "getDeviceConfigInfo":
                response = getDeviceConfigInfo(request);
                break;
            case "uploadDeviceConfigInfo":
                response = uploadDeviceConfigInfo(request);
                break;
            case "uploadAppConfigInfo":
                response = uploadAppConfigInfo(request);
                break;
            case "getAppConfigInfo":
                response = getAppConfigInfo(request);
                break;
            case "feedback":
                response = feedback(request);
                break;
            // Has its own case and method even though its response type is the same
            // FeedbackResponse that feedback returns.
            case "feedbackWithPic":
                response = feedbackWithPic(request);
                break;
            case "usePredict":
                response = usePredict(request);
                break;
            // Unknown names give null instead of throwing, and the async path passes that null on
            // to the handler.
            default:
                response = null;
        }
        return response;
    }

    /**
     * Default body shared by every handler in this class. It returns whatever notSupported from
     * Base builds for the request, so an operation a subclass leaves alone still returns that
     * result instead of hitting the null default. Override this method to serve the "helloCloud"
     * case.
     */
    public IOTResponse<HelloCloudResponse> helloCloud(IOTRequest<HelloCloudRequest> request) {
        return notSupported(request);
    }

    /**
     * Separate from registerWithVerifyCode. Each name has its own case, so overriding one leaves
     * the other on the notSupported default.
     */
    public IOTResponse<RegisterResponse> register(IOTRequest<RegisterRequest> request) {
        return notSupported(request);
    }

    /**
     * Reached only through the "resendRegEmail" case or by a direct call on this type.
     */
    public IOTResponse<ResendRegEmailResponse> resendRegEmail(IOTRequest<ResendRegEmailRequest> request) {
        return notSupported(request);
    }

    /**
     * Overriding login alone does not serve "refreshToken" or "logout"; each of those keeps the
     * default until it is overridden too.
     */
    public IOTResponse<LoginResponse> login(IOTRequest<LoginRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<RefreshTokenResponse> refreshToken(IOTRequest<RefreshTokenRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<LogoutResponse> logout(IOTRequest<LogoutRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<GetCloudAccountStatusResponse> getCloudAccountStatus(IOTRequest<GetCloudAccountStatusRequest> request) {
        return notSupported(request);
    }

    /**
     * Separate from resetPasswordWithVerifyCode below, which is dispatched from its own case.
     */
    public IOTResponse<GetResetPasswordEmailResponse> getResetPasswordEmail(IOTRequest<GetResetPasswordEmailRequest> request) {
        return notSupported(request);
    }

    /**
     * Separate from checkPassword; overriding either one leaves the other returning the
     * notSupported default.
     */
    public IOTResponse<ModifyCloudPasswordResponse> modifyCloudPassword(IOTRequest<ModifyCloudPasswordRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<UpdateAccountInfoResponse> updateAccountInfo(IOTRequest<UpdateAccountInfoRequest> request) {
        return notSupported(request);
    }

    /**
     * Paired by name with updateAccountInfo above, but the two share no code here, so a subclass
     * must override each one it serves.
     */
    public IOTResponse<GetAccountInfoResponse> getAccountInfo(IOTRequest<GetAccountInfoRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<ChangeEmailResponse> changeEmail(IOTRequest<ChangeEmailRequest> request) {
        return notSupported(request);
    }

    /**
     * getVerifyCode and checkVerifyCode are independent handlers, and nothing in this class
     * enforces calling one before the other.
     */
    public IOTResponse<GetVerifyCodeResponse> getVerifyCode(IOTRequest<GetVerifyCodeRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<CheckVerifyCodeResponse> checkVerifyCode(IOTRequest<CheckVerifyCodeRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<RegisterWithVerifyCodeResponse> registerWithVerifyCode(IOTRequest<RegisterWithVerifyCodeRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<ResetPasswordWithVerifyCodeResponse> resetPasswordWithVerifyCode(IOTRequest<ResetPasswordWithVerifyCodeRequest> request) {
        return notSupported(request);
    }

    /**
     * The type parameters are checked only at compile time for direct calls, not on the invoke
     * path, where the request arrives raw.
     */
    public IOTResponse<ChangePhoneResponse> changePhone(IOTRequest<ChangePhoneRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<CheckPasswordResponse> checkPassword(IOTRequest<CheckPasswordRequest> request) {
        return notSupported(request);
    }

    /**
     * First of the device handlers. Like the rest, it receives the request object exactly as it
     * was passed to invoke.
     */
    public IOTResponse<GetDeviceListResponse> getDeviceList(IOTRequest<GetDeviceListRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<GetDeviceInfoResponse> getDeviceInfo(IOTRequest<GetDeviceInfoRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<SetAliasResponse> setAlias(IOTRequest<SetAliasRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<UnbindDeviceResponse> unbindDevice(IOTRequest<UnbindDeviceRequest> request) {
        return notSupported(request);
    }

    /**
     * addDeviceUser and removeDeviceUser are dispatched from separate cases and share nothing
     * beyond the notSupported default.
     */
    public IOTResponse<AddDeviceUserResponse> addDeviceUser(IOTRequest<AddDeviceUserRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<RemoveDeviceUserResponse> removeDeviceUser(IOTRequest<RemoveDeviceUserRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<TransferDeviceOwnershipResponse> transferDeviceOwnership(IOTRequest<TransferDeviceOwnershipRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<GetDeviceUserInfoResponse> getDeviceUserInfo(IOTRequest<GetDeviceUserInfoRequest> request) {
        return notSupported(request);
    }

    /**
     * The default returns at once. An override that polls or blocks here also blocks the invoke
     * caller, or the per-request thread on the async path.
     */
    public IOTResponse<GetFwDownloadProgressResponse> getFwDownloadProgress(IOTRequest<GetFwDownloadProgressRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<GetIntlFwListResponse> getIntlFwList(IOTRequest<GetIntlFwListRequest> request) {
        return notSupported(request);
    }

    /**
     * getIntlFwList and getIntlFwVersions have separate cases despite their similar names. The
     * case strings must match these spellings exactly.
     */
    public IOTResponse<GetIntlFwVersionsResponse> getIntlFwVersions(IOTRequest<GetIntlFwVersionsRequest> request) {
        return notSupported(request);
    }

    @Override
    public IOTResponse<PassthroughResponse> passthrough(IOTRequest<PassthroughRequest> request) {
        return notSupported(request);
    }

    /**
     * getNewestAppVersion and getAppVersions are separate cases, so overriding one does not answer
     * the other.
     */
    public IOTResponse<GetNewestAppVersionResponse> getNewestAppVersion(IOTRequest<GetNewestAppVersionRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<GetAppVersionsResponse> getAppVersions(IOTRequest<GetAppVersionsRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<PostPushInfoResponse> postPushInfo(IOTRequest<PostPushInfoRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<SubscribeMsgResponse> subscribeMsg(IOTRequest<SubscribeMsgRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<SetBadgeResponse> setBadge(IOTRequest<SetBadgeRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<GetSubscribeMsgTypeResponse> getSubscribeMsgType(IOTRequest<GetSubscribeMsgTypeRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<GetNoticeResponse> getNotice(IOTRequest<GetNoticeRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<GetLegalInfoResponse> getLegalInfo(IOTRequest<GetLegalInfoRequest> request) {
        return notSupported(request);
    }

    /**
     * The request arrives unchanged from invoke, and this class reads none of its payload.
     */
    public IOTResponse<UploadAccountAvatarResponse> uploadAccountAvatar(IOTRequest<UploadAccountAvatarRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<GetWebServiceInfoResponse> getWebServiceInfo(IOTRequest<GetWebServiceInfoRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<UploadDeviceAvatarResponse> uploadDeviceAvatar(IOTRequest<UploadDeviceAvatarRequest> request) {
        return notSupported(request);
    }

    /**
     * Independent of uploadDeviceConfigInfo below; no data passes between the two in this class.
     */
    public IOTResponse<GetDeviceConfigInfoResponse> getDeviceConfigInfo(IOTRequest<GetDeviceConfigInfoRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<UploadDeviceConfigInfoResponse> uploadDeviceConfigInfo(IOTRequest<UploadDeviceConfigInfoRequest> request) {
        return notSupported(request);
    }

    /**
     * Dispatched from its own case, independent of getAppConfigInfo below.
     */
    public IOTResponse<UploadAppConfigInfoResponse> uploadAppConfigInfo(IOTRequest<UploadAppConfigInfoRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<GetAppConfigInfoResponse> getAppConfigInfo(IOTRequest<GetAppConfigInfoRequest> request) {
        return notSupported(request);
    }

    /**
     * feedback and feedbackWithPic both produce FeedbackResponse, but each has its own case and
     * default, so overriding feedback does not cover requests named "feedbackWithPic".
     */
    public IOTResponse<FeedbackResponse> feedback(IOTRequest<FeedbackRequest> request) {
        return notSupported(request);
    }

    /**
     * Returns the same FeedbackResponse type as feedback rather than a type of its own.
     */
    public IOTResponse<FeedbackResponse> feedbackWithPic(IOTRequest<FeedbackWithPicRequest> request) {
        return notSupported(request);
    }

    /**
     * Last case in the switch. A new operation needs both a case there and a method like this one.
     */
    public IOTResponse<UsePredictResponse> usePredict(IOTRequest<UsePredictRequest> request) {
        return notSupported(request);
    }

    /**
     * Overrides a member from Base or its supertypes. It returns a fixed module name, the same for
     * every instance and subclass unless overridden again.
     */
    @Override
    public String getModule() {
        return "tplink-appserver";
    }
}
