/*
 * Camera client that reaches a device through the cloud rather than directly. Each batched request
 * is wrapped, together with the device address, in a pass-through request. That request is posted
 * through CloudAccessApi with the caller's token, and both nested response layers are unwrapped,
 * so results arrive as separate responses. Cloud errors for an expired or displaced login go to an
 * optional TokenExpiryHandler, which receives this client.
 */
package com.jaltatia.cameranetwork.impl.remote;

import com.jaltatia.cameranetwork.impl.AbstractCameraClient;
import com.jaltatia.cameranetwork.model.Method;
import com.jaltatia.cameranetwork.model.MultipleRequest;
import com.jaltatia.cameranetwork.model.MultipleResponse;
import com.jaltatia.cameranetwork.model.PassThroughRequestData;
import com.jaltatia.cameranetwork.model.PassThroughResponseData;
import com.jaltatia.cameranetwork.model.Request;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.model.Wrappers;
import com.jaltatia.cameranetwork.net.CameraClient;
import com.jaltatia.cameranetwork.net.CameraException;
import com.jaltatia.cameranetwork.rxutils.RxUtils;
import com.jaltatia.decosmart.common.utils.Log;
import com.jaltatia.iot.CloudErrorConstants;

import io.reactivex.Observable;

public class RemoteCameraClient extends AbstractCameraClient {
    private final CloudAccessApi cloudApi;
    /**
     * Optional; when it is null, expiry errors still propagate but trigger no callback.
     */
    private TokenExpiryHandler expiredHandler;

    public RemoteCameraClient(String address, String token, CloudAccessApi cloudApi) {
        super(token, address);
        this.cloudApi = cloudApi;
    }

    public void setExpiredHandler(TokenExpiryHandler handler) {
        this.expiredHandler = handler;
    }

    @Override
    protected Observable<Response<Wrappers>> sendRequest(Request request) {
        // Only sendRequestWithToken is implemented here; this method and sendMultipleRequest throw
        // if called.
        throw new UnsupportedOperationException();
    }

    @Override
    protected Observable<Response<Wrappers>> sendMultipleRequest(Request<MultipleRequest> request) {
        throw new UnsupportedOperationException();
    }

    @Override
    protected Observable<Response<Wrappers>> sendRequestWithToken(String token, Request<MultipleRequest> request) {
        assert token != null;
        PassThroughRequestData passThroughData = new PassThroughRequestData<>(request, address);
        Request<PassThroughRequestData> passThroughRequest = new Request<>(Method.PASS_THROUGH, passThroughData);
        // doOnError sits after the outer extraction, so only cloud-level failures (transport or
        // pass-through result) reach handleTokenExpiry. A failing camera result from the inner
        // extraction happens downstream and never reaches it. Errors still propagate after the
        // callback. The final switchMap emits each inner response on its own.
        return cloudApi.passThrough(token, passThroughRequest)
                .compose(RxUtils.extractResult(passThroughRequest))
                .doOnError(this::handleTokenExpiry)
                .map(PassThroughResponseData::getResponseData)
                .compose(RxUtils.extractResult(request))
                .map(MultipleResponse::getResponses)
                .switchMap(Observable::fromIterable);
    }

    private void handleTokenExpiry(Throwable t) {
        // Non-CameraException errors, any other code, or a null handler are ignored; the handler
        // can fire once per failed request.
        if (t instanceof CameraException) {
            int errorCode = ((CameraException) t).getErrorCode();
            // error codes reported when the cloud token has expired
            if ((errorCode == CloudErrorConstants.APP_TOKEN_EXPIRED || errorCode == CloudErrorConstants.APP_ACCOUNT_LOGGED_IN_OTHER_PLACES)
                    && expiredHandler != null) {
                Log.debug("TokenExpiryHandler", "Remote Camera onExpired");
                expiredHandler.onExpired(this);
            }
        }
    }

    public interface TokenExpiryHandler {
        void onExpired(CameraClient client);
    }
}
