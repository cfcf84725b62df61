package com.jaltatia.cameranetwork.impl.local;

import com.jaltatia.cameranetwork.business.model.CameraErrorCode;
import com.jaltatia.cameranetwork.impl.AbstractCameraClient;
import com.jaltatia.cameranetwork.model.Account;
import com.jaltatia.cameranetwork.model.MultipleRequest;
import com.jaltatia.cameranetwork.model.MultipleResponse;
import com.jaltatia.cameranetwork.model.Request;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.model.Wrappers;
import com.jaltatia.cameranetwork.net.CameraException;
import com.jaltatia.cameranetwork.rxutils.RxUtils;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Talks to the camera on the local network. Calls made before login carry the token the client
 * was created with; login replaces it with the camera's session token.
 */
public class LocalCameraClient extends AbstractCameraClient {
    private final LocalCameraApi api;
    private final Account account;
    private ExpiryHandler expiredHandler;
    private boolean flagged;

    public LocalCameraClient(String token, String address, LocalCameraApi api, Account account) {
        super(token, address);
        this.api = api;
        this.account = account;
    }

    public void setExpiredHandler(ExpiryHandler handler) {
        this.expiredHandler = handler;
    }

    /**
     * True after the camera refused the last login.
     */
    public boolean isFlagged() {
        return flagged;
    }

    /**
     * Logs in with the given account, or with the client's own when it is null, and emits the
     * session token, which later calls then use.
     */
    public Observable<String> login(Account account) {
        Request<Account> request = requestGenerator.createLoginRequest(account != null ? account : this.account);
        return api.login(request)
                .compose(RxUtils.<Map<String, String>>extractResult(request))
                .map(result -> result.get("stok"))
                .doOnNext(this::onLoggedIn)
                .doOnError(error -> flagged = error instanceof CameraException);
    }

    private void onLoggedIn(String stok) {
        flagged = false;
        setToken(stok);
    }

    @Override
    protected Observable<Response<Wrappers>> sendRequest(Request request) {
        return api.request(request).compose(RxUtils.checkResponse(request));
    }

    /**
     * Emits the answers to the batch's entries one by one.
     */
    @Override
    protected Observable<Response<Wrappers>> sendRequestWithToken(String token, Request<MultipleRequest> request) {
        return api.multipleRequest(token, request)
                .compose(RxUtils.<MultipleResponse>extractResult(request))
                .doOnError(this::handleSessionExpiry)
                .map(MultipleResponse::getResponses)
                .switchMap(Observable::<Response<Wrappers>>fromIterable);
    }

    @Override
    protected Observable<Response<Wrappers>> sendMultipleRequest(Request<MultipleRequest> request) {
        return sendRequestWithToken(token, request);
    }

    /**
     * The camera ends a session by answering with the session-expired code; the handler hears of
     * it and the error goes on.
     */
    private void handleSessionExpiry(Throwable t) {
        if (t instanceof CameraException && expiredHandler != null
                && CameraErrorCode.SESSION_EXPIRED.isEqual(((CameraException) t).getErrorCode())) {
            expiredHandler.onExpired();
        }
    }

    public interface ExpiryHandler {
        void onExpired();
    }
}
