/*
 * Runs onboarding calls to a camera through its client: listing visible Wi-Fi networks, sending a
 * command string, submitting network credentials and polling the connect status. Each method wraps
 * a single client request and resubscribes on failure through RetryWithDelay. The request runs on
 * the io scheduler, results are delivered on the main thread, and each result is passed through
 * logMessage.
 */
package com.jaltatia.cameranetwork.business.repo;

import com.jaltatia.cameranetwork.business.repo.base.CameraRepository;
import com.jaltatia.cameranetwork.impl.AbstractCameraClient;
import com.jaltatia.cameranetwork.model.ConnectResult;
import com.jaltatia.cameranetwork.model.ConnectStatus;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.model.Wifi;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.cameranetwork.rxutils.RetryWithDelay;
import com.jaltatia.cameranetwork.rxutils.RxUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SoftApOnboarding extends CameraRepository {

    public SoftApOnboarding(CameraSession data) {
        super(data);
    }

    /**
     * retryWhen sits before extractResult, so only failures of the client request itself are
     * retried. A failure raised while extracting the result goes straight to the subscriber.
     */
    public Observable<List<Wifi>> loadWifiList() {
        return observeClient().flatMap((AbstractCameraClient client) -> client.getWifiList())
                .retryWhen(new RetryWithDelay(3, 3000))
                .compose(RxUtils.extractResult())
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext((List<Wifi> response) -> onWifiListLoaded(response));
    }

    private void onWifiListLoaded(List<Wifi> response) {
        logMessage(response.toString());
    }

    /**
     * Emits the response's toString text rather than a parsed value. The command string is sent
     * through the client's setLanguage call.
     */
    public Observable<String> sendCommand(String cmd) {
        return observeClient()
                .flatMap((AbstractCameraClient client) -> buildCommand(cmd, client))
                .retryWhen(new RetryWithDelay(3, 3000))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(Response::toString)
                .doOnNext((String result) -> logMessage(result));
    }

    private static ObservableSource<Response> buildCommand(String cmd, AbstractCameraClient client) {
        return client.setLanguage(cmd);
    }

    /**
     * Wifi.connectWithPassword combines the password with the chosen network before the request is
     * sent. As in sendCommand, the response is emitted as text.
     */
    public Observable<String> connectWifi(Wifi wifi, String pwd) {
        return observeClient()
                .flatMap((AbstractCameraClient client) -> buildConnectRequest(wifi, pwd, client))
                .retryWhen(new RetryWithDelay(3, 3000))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(Response::toString)
                .doOnNext((String result) -> logMessage(result));
    }

    private static ObservableSource<Response<ConnectResult>> buildConnectRequest(Wifi wifi, String pwd, AbstractCameraClient client) {
        return client.connectWifi(wifi.connectWithPassword(pwd));
    }

    /**
     * delay holds each status response for 10 seconds before it is logged and unwrapped. Because
     * retryWhen follows delay, a retry resubscribes to the request as well as the wait. The whole
     * Response is logged first and then reduced to its result.
     */
    public Observable<ConnectStatus> getConnectStatus() {
        return observeClient()
                .flatMap((AbstractCameraClient client) -> client.getConnectStatus())
                .delay(10L, TimeUnit.SECONDS)
                .retryWhen(new RetryWithDelay(5, 1000))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext((Response<ConnectStatus> connectStatusResponse) -> onResponse(connectStatusResponse))
                .map(Response::getResult);
    }

    private void onResponse(Response<ConnectStatus> connectStatusResponse) {
        logMessage(connectStatusResponse.toString());
    }

    private void logMessage(String string) {
    }
}
