/*
 * Exposes the app-server operations as a process-wide singleton. Every overridden method forwards
 * its request to an AppServerHelper and turns any thrown Exception into a response through
 * IOTUtils.buildErrorResponse. ServiceBuilder is the only path that creates the singleton: it
 * fills in a default message broker, configuration and endpoint parameters, then either constructs
 * the instance or, if one exists, swaps in a new helper. getInstance must therefore be preceded by
 * at least one build call. The helper field is the state that build and the request methods share,
 * and it is volatile so that a swap made under the lock is seen by callers on other threads.
 */
package com.jaltatia.tplink.appserver;

import com.jaltatia.common.logging.SDKLogger;
import com.jaltatia.factory.MessageBrokerFactory;
import com.jaltatia.iot.IOTRequest;
import com.jaltatia.iot.IOTResponse;
import com.jaltatia.iot.config.AppServerParams;
import com.jaltatia.iot.config.Configuration;
import com.jaltatia.iot.config.TPLINKAppServer;
import com.jaltatia.iot.exceptions.GeneralException;
import com.jaltatia.iot.messagebroker.MessageBroker;
import com.jaltatia.iot.util.IOTUtils;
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
import com.jaltatia.tplink.appserver.internal.AppServerHelper;

public class AppServerService extends AbstractAppServer {
    private static final SDKLogger logger = SDKLogger.getLoggerFor(AppServerService.class);
    /**
     * Set once, by the first ServiceBuilder.build, and never reassigned by later builds; volatile
     * lets getInstance read it without taking the lock.
     */
    private static volatile AppServerService instance;
    /**
     * Monitor for build, so creating the instance and swapping its helper happen one thread at a
     * time.
     */
    private static final Object lock = new Object();
    /**
     * Replaced by every build after the first. Each request method reads this field once per call,
     * so a call already running keeps the helper it started with, and the new helper serves only
     * later calls.
     */
    private volatile AppServerHelper helper;

    /**
     * Private, so instances come only from ServiceBuilder.build. The broker goes to
     * AbstractAppServer, config is required, and the helper is created from config, params and the
     * handler.
     */
    private AppServerService(MessageBroker messageBroker,
                             TPLINKAppServer config,
                             AppServerParams params,
                             TokenExpiryHandler tokenExpiryHandler) {
        super(messageBroker);
        IOTUtils.requireParameter(config, "AppServerConfig");
        // Same fallback as applyDefaults; if getEndpointParams itself returns null, that null is
        // what the helper receives.
        if (params == null) {
            params = config.getEndpointParams();
        }
        helper = new AppServerHelper(config, params, tokenExpiryHandler);
    }

    /**
     * Each call gives a fresh builder with no fields set; build resolves whatever is left unset.
     */
    public static ServiceBuilder newBuilder() {
        return new ServiceBuilder();
    }

    /**
     * Builds nothing itself. Before the first build it throws GeneralException; after that it
     * returns the same object on every call, whatever later builds change in its helper.
     */
    public static AppServerService getInstance() {
        if (instance == null) {
            throw new GeneralException("AppServer service not initialized");
        }
        return instance;
    }

    /**
     * Only params and tokenExpiryHandler have setters; messageBroker and config are filled by
     * applyDefaults from MessageBrokerFactory and Configuration. Defaults resolved during one
     * build stay in this builder's fields, so calling build again on the same builder reuses them
     * instead of looking them up again.
     */
    public static class ServiceBuilder {
        private MessageBroker messageBroker;
        private TPLINKAppServer config;
        private AppServerParams params;
        private TokenExpiryHandler tokenExpiryHandler;

        /**
         * Leaving it null, the initial value, means the config's endpoint params are used.
         */
        public ServiceBuilder params(AppServerParams params) {
            this.params = params;
            return this;
        }

        /**
         * Passed unchanged to AppServerHelper, and stays null when never set.
         */
        public ServiceBuilder tokenExpiryHandler(TokenExpiryHandler tokenExpiryHandler) {
            this.tokenExpiryHandler = tokenExpiryHandler;
            return this;
        }

        /**
         * Order matters: config has to be resolved before the requireParameter check, and params
         * can only be derived once config is known. Example: a builder given params keeps them;
         * one given none gets config.getEndpointParams() from
         * Configuration.getConfig().getTplinkAppServer().
         */
        private void applyDefaults() {
            // Resolved on every build, even when an instance already exists, although only the
            // first build hands it to the constructor.
            if (this.messageBroker == null) {
                this.messageBroker = MessageBrokerFactory.getDefaultMessageBroker();
            }
            if (this.config == null) {
                this.config = Configuration.getConfig().getTplinkAppServer();
            }
            // Runs before build touches instance or helper, so a missing configuration fails
            // before any lock-protected state changes.
            IOTUtils.requireParameter(config, "AppServerConfig");
            if (params == null) {
                params = config.getEndpointParams();
            }
        }

        /**
         * Returns the singleton in both branches. Example: a first build creates the instance with
         * its broker and helper; a second build with other params returns that same object, now
         * using a helper built from the new params.
         */
        public AppServerService build() {
            // applyDefaults also runs inside the lock. Two builders racing on first use therefore
            // cannot both see instance as null and create two objects.
            synchronized (lock) {
                applyDefaults();
                if (instance == null) {
                    // instance is assigned only after the constructor returns, so a constructor
                    // that throws leaves it null and getInstance keeps refusing.
                    instance = new AppServerService(this.messageBroker, this.config, this.params, this.tokenExpiryHandler);
                } else {
                    // Keeps the existing instance and only replaces its helper. The broker
                    // resolved by applyDefaults is not used on this path. The instance keeps the
                    // broker it was constructed with.
                    instance.helper = new AppServerHelper(this.config, this.params, this.tokenExpiryHandler);
                }
            }
            // Read outside the lock, but instance is not reassigned once set, so this is the
            // object the branch above created or updated.
            return instance;
        }
    }

    /**
     * Sets the pattern for every operation below: read helper once, forward the request unchanged,
     * and return the helper's response as-is on success.
     */
    @Override
    public IOTResponse<HelloCloudResponse> helloCloud(IOTRequest<HelloCloudRequest> request) {
        try {
            // Nothing here inspects the request, null included; any request checks are the
            // helper's.
            return helper.helloCloud(request);
        } catch (Exception e) {
            // The original request is passed along, so the error response is built against the
            // same request object that failed.
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    /**
     * When a later build swaps the helper, calls from then on go to the new one, with no new
     * service instance needed.
     */
    @Override
    public IOTResponse<RegisterResponse> register(IOTRequest<RegisterRequest> request) {
        try {
            return helper.register(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<ResendRegEmailResponse> resendRegEmail(IOTRequest<ResendRegEmailRequest> request) {
        try {
            return helper.resendRegEmail(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    /**
     * Not synchronized: concurrent calls share one helper object, and this class adds no locking
     * around them.
     */
    @Override
    public IOTResponse<LoginResponse> login(IOTRequest<LoginRequest> request) {
        try {
            return helper.login(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    /**
     * The tokenExpiryHandler given to the builder lives in the helper; this wrapper never calls it
     * directly.
     */
    @Override
    public IOTResponse<RefreshTokenResponse> refreshToken(IOTRequest<RefreshTokenRequest> request) {
        try {
            return helper.refreshToken(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    /**
     * The parameter is named iotRequest here, but the flow matches the other operations: the same
     * object goes to the helper and to the error builder.
     */
    @Override
    public IOTResponse<LogoutResponse> logout(IOTRequest<LogoutRequest> iotRequest) {
        try {
            return helper.logout(iotRequest);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(iotRequest, e);
        }
    }

    /**
     * Like each method here, it does not check whether build has run; as an instance method it is
     * only reachable through an object that build created.
     */
    @Override
    public IOTResponse<GetCloudAccountStatusResponse> getCloudAccountStatus(IOTRequest<GetCloudAccountStatusRequest> request) {
        try {
            return helper.getCloudAccountStatus(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<GetResetPasswordEmailResponse> getResetPasswordEmail(IOTRequest<GetResetPasswordEmailRequest> request) {
        try {
            return helper.getResetPasswordEmail(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<ModifyCloudPasswordResponse> modifyCloudPassword(IOTRequest<ModifyCloudPasswordRequest> request) {
        try {
            return helper.modifyCloudPassword(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<UpdateAccountInfoResponse> updateAccountInfo(IOTRequest<UpdateAccountInfoRequest> request) {
        try {
            return helper.updateAccountInfo(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<GetAccountInfoResponse> getAccountInfo(IOTRequest<GetAccountInfoRequest> request) {
        try {
            return helper.getAccountInfo(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<ChangeEmailResponse> changeEmail(IOTRequest<ChangeEmailRequest> request) {
        try {
            return helper.changeEmail(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    /**
     * This class keeps no state between getVerifyCode and checkVerifyCode; each is a single
     * independent helper call.
     */
    @Override
    public IOTResponse<GetVerifyCodeResponse> getVerifyCode(IOTRequest<GetVerifyCodeRequest> request) {
        try {
            return helper.getVerifyCode(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<CheckVerifyCodeResponse> checkVerifyCode(IOTRequest<CheckVerifyCodeRequest> request) {
        try {
            return helper.checkVerifyCode(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<RegisterWithVerifyCodeResponse> registerWithVerifyCode(IOTRequest<RegisterWithVerifyCodeRequest> request) {
        try {
            return helper.registerWithVerifyCode(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<ResetPasswordWithVerifyCodeResponse> resetPasswordWithVerifyCode(IOTRequest<ResetPasswordWithVerifyCodeRequest> request) {
        try {
            return helper.resetPasswordWithVerifyCode(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<ChangePhoneResponse> changePhone(IOTRequest<ChangePhoneRequest> request) {
        try {
            return helper.changePhone(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<CheckPasswordResponse> checkPassword(IOTRequest<CheckPasswordRequest> request) {
        try {
            return helper.checkPassword(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    /**
     * Returns whatever the helper yields, null included; no result is wrapped, copied or filtered
     * here.
     */
    @Override
    public IOTResponse<GetDeviceListResponse> getDeviceList(IOTRequest<GetDeviceListRequest> request) {
        try {
            return helper.getDeviceList(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<GetDeviceInfoResponse> getDeviceInfo(IOTRequest<GetDeviceInfoRequest> request) {
        try {
            return helper.getDeviceInfo(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<SetAliasResponse> setAlias(IOTRequest<SetAliasRequest> request) {
        try {
            return helper.setAlias(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<FeedbackResponse> feedback(IOTRequest<FeedbackRequest> request) {
        try {
            return helper.feedback(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<UsePredictResponse> usePredict(IOTRequest<UsePredictRequest> request) {
        try {
            return helper.usePredict(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    /**
     * Shares FeedbackResponse with feedback, so both calls yield the same response type although
     * their request types differ.
     */
    @Override
    public IOTResponse<FeedbackResponse> feedbackWithPic(IOTRequest<FeedbackWithPicRequest> request) {
        try {
            return helper.feedbackWithPic(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<UnbindDeviceResponse> unbindDevice(IOTRequest<UnbindDeviceRequest> request) {
        try {
            return helper.unbindDevice(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<AddDeviceUserResponse> addDeviceUser(IOTRequest<AddDeviceUserRequest> request) {
        try {
            return helper.addDeviceUser(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<RemoveDeviceUserResponse> removeDeviceUser(IOTRequest<RemoveDeviceUserRequest> request) {
        try {
            return helper.removeDeviceUser(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<TransferDeviceOwnershipResponse> transferDeviceOwnership(IOTRequest<TransferDeviceOwnershipRequest> request) {
        try {
            return helper.transferDeviceOwnership(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<GetDeviceUserInfoResponse> getDeviceUserInfo(IOTRequest<GetDeviceUserInfoRequest> request) {
        try {
            return helper.getDeviceUserInfo(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<GetIntlFwListResponse> getIntlFwList(IOTRequest<GetIntlFwListRequest> request) {
        try {
            return helper.getIntlFwList(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<GetIntlFwVersionsResponse> getIntlFwVersions(IOTRequest<GetIntlFwVersionsRequest> request) {
        try {
            return helper.getIntlFwVersions(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<PassthroughResponse> passthrough(IOTRequest<PassthroughRequest> request) {
        try {
            return helper.passthrough(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<GetNewestAppVersionResponse> getNewestAppVersion(IOTRequest<GetNewestAppVersionRequest> request) {
        try {
            return helper.getNewestAppVersion(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<GetAppVersionsResponse> getAppVersions(IOTRequest<GetAppVersionsRequest> request) {
        try {
            return helper.getAppVersions(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<PostPushInfoResponse> postPushInfo(IOTRequest<PostPushInfoRequest> request) {
        try {
            return helper.postPushInfo(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<SubscribeMsgResponse> subscribeMsg(IOTRequest<SubscribeMsgRequest> request) {
        try {
            return helper.subscribeMsg(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<SetBadgeResponse> setBadge(IOTRequest<SetBadgeRequest> request) {
        try {
            return helper.setBadge(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    /**
     * An exception thrown by the error builder itself is not caught here and reaches the caller.
     */
    @Override
    public IOTResponse<GetSubscribeMsgTypeResponse> getSubscribeMsgType(IOTRequest<GetSubscribeMsgTypeRequest> request) {
        try {
            return helper.getSubscribeMsgType(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<GetNoticeResponse> getNotice(IOTRequest<GetNoticeRequest> request) {
        try {
            return helper.getNotice(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<UploadAccountAvatarResponse> uploadAccountAvatar(IOTRequest<UploadAccountAvatarRequest> request) {
        try {
            return helper.uploadAccountAvatar(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    /**
     * Upload failures are handled like every other failure: one catch and one error response built
     * from the request.
     */
    @Override
    public IOTResponse<UploadDeviceAvatarResponse> uploadDeviceAvatar(IOTRequest<UploadDeviceAvatarRequest> request) {
        try {
            return helper.uploadDeviceAvatar(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<GetWebServiceInfoResponse> getWebServiceInfo(IOTRequest<GetWebServiceInfoRequest> request) {
        try {
            return helper.getWebServiceInfo(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<GetDeviceConfigInfoResponse> getDeviceConfigInfo(IOTRequest<GetDeviceConfigInfoRequest> request) {
        try {
            return helper.getDeviceConfigInfo(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<UploadDeviceConfigInfoResponse> uploadDeviceConfigInfo(IOTRequest<UploadDeviceConfigInfoRequest> request) {
        try {
            return helper.uploadDeviceConfigInfo(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    @Override
    public IOTResponse<UploadAppConfigInfoResponse> uploadAppConfigInfo(IOTRequest<UploadAppConfigInfoRequest> request) {
        try {
            return helper.uploadAppConfigInfo(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }

    /**
     * Last of the delegating overrides; a new operation added here would follow the same shape,
     * with the helper call inside try and the error response in catch.
     */
    @Override
    public IOTResponse<GetAppConfigInfoResponse> getAppConfigInfo(IOTRequest<GetAppConfigInfoRequest> request) {
        try {
            return helper.getAppConfigInfo(request);
        } catch (Exception e) {
            return IOTUtils.buildErrorResponse(request, e);
        }
    }
}
