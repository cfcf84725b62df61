package com.jaltatia.decosmart.newipc.component;

import com.jaltatia.cameranetwork.business.repo.base.CameraRepository;
import com.jaltatia.cameranetwork.impl.AbstractCameraClient;
import com.jaltatia.cameranetwork.model.CameraComponent;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.cameranetwork.rxutils.RxUtils;

import io.reactivex.a.b.a_2;
import io.reactivex.i;
import io.reactivex.l;

public class ComponentRepository extends CameraRepository {

    public ComponentRepository(CameraSession session) {
        super(session);
    }

    /**
     * Requests the component list from the session's client. Each response is passed through
     * RxUtils.extractResult before it is emitted.
     */
    public i<CameraComponent> listComponents() {
        return observeClient()
            .b(ComponentRepository::requestComponentList)
            .b(io.reactivex.f.a_2.b())
            .a(a_2.a());
    }

    private static l<CameraComponent> requestComponentList(AbstractCameraClient client) {
        return client.getComponentList().a(RxUtils.extractResult());
    }
}
