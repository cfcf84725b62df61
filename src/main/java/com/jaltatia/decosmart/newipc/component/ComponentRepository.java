/*
 * Fetches a camera's component list: waits for the session's camera client, sends the list
 * request, unwraps each response with RxUtils.extractResult, runs the work on the IO scheduler and
 * delivers the results on the Android main thread.
 */
package com.jaltatia.decosmart.newipc.component;

import com.jaltatia.cameranetwork.business.repo.base.CameraRepository;
import com.jaltatia.cameranetwork.impl.AbstractCameraClient;
import com.jaltatia.cameranetwork.model.CameraComponent;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.cameranetwork.rxutils.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class ComponentRepository extends CameraRepository {

    public ComponentRepository(CameraSession session) {
        super(session);
    }

    public Observable<CameraComponent> listComponents() {
        return observeClient()
            .flatMap(ComponentRepository::requestComponentList)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Called once for each client that observeClient emits, so every client emission sends its own
     * request.
     */
    private static ObservableSource<CameraComponent> requestComponentList(AbstractCameraClient client) {
        return client.getComponentList().compose(RxUtils.extractResult());
    }
}
