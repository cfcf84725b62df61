package com.jaltatia.cameranetwork.business.repo;

import com.jaltatia.cameranetwork.business.repo.base.CameraRepository;
import com.jaltatia.cameranetwork.impl.AbstractCameraClient;
import com.jaltatia.cameranetwork.model.ConnectStatus;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.model.Wifi;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.cameranetwork.rxutils.RetryWithDelay;
import com.jaltatia.cameranetwork.rxutils.RxUtils;

import io.reactivex.f.a_2;
import io.reactivex.i;
import io.reactivex.l;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Onboarding requests go through observeClient, and each request is wrapped in a RetryWithDelay.
 */
public class SoftApOnboarding extends CameraRepository {

    public SoftApOnboarding(CameraSession data) {
        super(data);
    }

    /**
     * The list is logged after it is extracted from the response.
     */
    public i<List<Wifi>> loadWifiList() {
        return observeClient().b((AbstractCameraClient client) -> client.getWifiList())
                .g(new RetryWithDelay(3, 3000))
                .a(RxUtils.extractResult())
                .b(a_2.b())
                .a(io.reactivex.a.b.a_2.a())
                .b((List<Wifi> response) -> onWifiListLoaded(response));
    }

    private void onWifiListLoaded(List<Wifi> response) {
        logMessage(response.toString());
    }

    /**
     * Returns the whole Response as a string, not just its result.
     */
    public i<String> sendCommand(String cmd) {
        return observeClient()
                .b((AbstractCameraClient client) -> buildCommand(cmd, client))
                .g(new RetryWithDelay(3, 3000))
                .b(a_2.b())
                .a(io.reactivex.a.b.a_2.a())
                .c(Response::toString)
                .b((String result) -> logMessage(result));
    }

    private static l<Response> buildCommand(String cmd, AbstractCameraClient client) {
        return client.sendCommand(cmd);
    }

    public i<String> connectWifi(Wifi wifi, String pwd) {
        return observeClient()
                .b((AbstractCameraClient client) -> buildConnectRequest(wifi, pwd, client))
                .g(new RetryWithDelay(3, 3000))
                .b(a_2.b())
                .a(io.reactivex.a.b.a_2.a())
                .c(Response::toString)
                .b((String result) -> logMessage(result));
    }

    private static l buildConnectRequest(Wifi wifi, String pwd, AbstractCameraClient client) {
        return client.connectWifi(wifi.connectWithPassword(pwd));
    }

    /**
     * This is the only request that passes a 10 second duration. It also uses RetryWithDelay(5,
     * 1000) instead of (3, 3000). The full response is logged before its result is taken out.
     */
    public i<ConnectStatus> getConnectStatus() {
        return observeClient()
                .b((AbstractCameraClient client) -> client.getConnectStatus())
                .c(10L, TimeUnit.SECONDS)
                .g(new RetryWithDelay(5, 1000))
                .b(a_2.b())
                .a(io.reactivex.a.b.a_2.a())
                .b((Response<ConnectStatus> connectStatusResponse) -> onResponse(connectStatusResponse))
                .c(Response::getResult);
    }

    private void onResponse(Response<ConnectStatus> connectStatusResponse) {
        logMessage(connectStatusResponse.toString());
    }

    private void logMessage(String string) {
    }
}
