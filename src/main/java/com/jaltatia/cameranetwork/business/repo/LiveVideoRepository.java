/*
 * Reads the camera's night mode from its light config and publishes it through LiveData, and also
 * sends new night modes to the camera. currentNightMode and savedNightMode are always assigned
 * together, on a successful load or after a successful send. Sending a mode does not push it to
 * the LiveData, so only loading updates observers.
 */
package com.jaltatia.cameranetwork.business.repo;

import android.arch.lifecycle.MutableLiveData;

import com.jaltatia.cameranetwork.business.repo.base.CameraRepository;
import com.jaltatia.cameranetwork.impl.AbstractCameraClient;
import com.jaltatia.cameranetwork.model.Light;
import com.jaltatia.cameranetwork.model.NightMode;
import com.jaltatia.cameranetwork.model.Response;
import com.jaltatia.cameranetwork.net.CameraException;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.cameranetwork.rxutils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

public class LiveVideoRepository extends CameraRepository {
    private final MutableLiveData<NightMode> nightModeLiveData = new MutableLiveData<>();

    private NightMode currentNightMode;
    /**
     * Both the load path and the send path write this field, and neither clears it.
     */
    private NightMode savedNightMode;

    public LiveVideoRepository(CameraSession cameraSession) {
        super(cameraSession);
    }

    /**
     * The result extraction and the mapping to NightMode run off the main thread. postNightMode
     * uses postValue, which accepts calls from any thread. doOnError sits last, so it sees
     * failures from any earlier step.
     */
    public Observable<Boolean> loadNightMode() {
        return observeClient().flatMap(AbstractCameraClient::getLightConfig)
                .compose(RxUtils.extractResult())
                .subscribeOn(Schedulers.io())
                .map(Light::getNightMode)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::postNightMode)
                .map(LiveVideoRepository::onNightModeLoaded)
                .doOnError(this::handleError);
    }

    private static Boolean onNightModeLoaded(NightMode b) {
        return true;
    }

    /**
     * The response passes through RxUtils.checkSuccess, which yields the Boolean handed to
     * updateNightMode, so the fields only change once that step emits.
     */
    public Observable<Boolean> setNightMode(NightMode nightMode) {
        return observeClient().flatMap(client -> {
                    return sendNightMode(nightMode, client);
                })
                .compose(RxUtils.checkSuccess())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::handleError)
                .doOnNext(settingSent -> updateNightMode(nightMode, settingSent))
                .map(LiveVideoRepository::onNightModeSent);
    }

    private static ObservableSource<Response> sendNightMode(NightMode nightMode, AbstractCameraClient client) {
        return client.setNightMode(nightMode);
    }

    private void updateNightMode(NightMode nightMode, Boolean settingSent) {
        currentNightMode = nightMode;
        savedNightMode = nightMode;
    }

    private static Boolean onNightModeSent(Boolean b) {
        return true;
    }

    /**
     * Exposed as MutableLiveData, so callers can also write to it.
     */
    public MutableLiveData<NightMode> getLightMutableLiveData() {
        return nightModeLiveData;
    }

    /**
     * Sets current before posting and saved after it.
     */
    private void postNightMode(NightMode nightMode) {
        currentNightMode = nightMode;
        nightModeLiveData.postValue(nightMode);
        savedNightMode = nightMode;
    }

    private void handleError(Throwable error) {
        boolean isCameraError = error instanceof CameraException;
    }
}
