package com.jaltatia.cameranetwork.business.repo;

import android.arch.lifecycle.k;

import com.jaltatia.cameranetwork.business.repo.base.CameraRepository;
import com.jaltatia.cameranetwork.impl.AbstractCameraClient;
import com.jaltatia.cameranetwork.model.Light;
import com.jaltatia.cameranetwork.model.NightMode;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.net.CameraException;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.cameranetwork.rxutils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.i;
import io.reactivex.l;
import io.reactivex.schedulers.Schedulers;

/**
 * currentNightMode and savedNightMode are always assigned together, on load and after a send.
 */
public class LiveVideoRepository extends CameraRepository {
    private final k<NightMode> nightModeLiveData = new k<>();

    private NightMode currentNightMode;
    private NightMode savedNightMode;

    public LiveVideoRepository(CameraSession cameraSession) {
        super(cameraSession);
    }

    /**
     * Only this path hands a night mode to nightModeLiveData. The Boolean result is always true.
     */
    public i<Boolean> loadNightMode() {
        return getCameraClient().b(AbstractCameraClient::getLightConfig)
                .a(RxUtils.extractResult())
                .b(Schedulers.b())
                .c(Light::getNightMode)
                .a(AndroidSchedulers.mainThread())
                .b(this::postNightMode)
                .c(LiveVideoRepository::onNightModeLoaded)
                .a(this::handleError);
    }

    private static Boolean onNightModeLoaded(NightMode b) {
        return true;
    }

    /**
     * The local fields change only once the send has gone through and updateNightMode runs.
     * nightModeLiveData is not given the new mode here, so observers keep the loaded value until
     * the next load.
     */
    public i<Boolean> setNightMode(NightMode nightMode) {
        return getCameraClient().b(client -> {
                    return sendNightMode(nightMode, client);
                })
                .a(RxUtils.toSuccessResult())
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(this::handleError)
                .b((Consumer<Boolean>) settingSent -> updateNightMode(nightMode, settingSent))
                .c(LiveVideoRepository::onNightModeSent);
    }

    private static l<Response> sendNightMode(NightMode nightMode, AbstractCameraClient client) {
        return client.setNightMode(nightMode);
    }

    private void updateNightMode(NightMode nightMode, Boolean settingSent) {
        currentNightMode = nightMode;
        savedNightMode = nightMode;
    }

    private static Boolean onNightModeSent(Boolean b) {
        return true;
    }

    public k<NightMode> getLightMutableLiveData() {
        return nightModeLiveData;
    }

    private void postNightMode(NightMode nightMode) {
        currentNightMode = nightMode;
        nightModeLiveData.a(nightMode);
        savedNightMode = nightMode;
    }

    private void handleError(Throwable error) {
        boolean isCameraError = error instanceof CameraException;
    }
}
