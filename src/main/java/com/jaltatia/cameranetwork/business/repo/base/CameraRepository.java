/*
 * Base for camera-backed repositories. It captures the session's client and server context once at
 * construction and hands the client to subclasses as a one-item Observable.
 */
package com.jaltatia.cameranetwork.business.repo.base;

import com.jaltatia.cameranetwork.impl.AbstractCameraClient;
import com.jaltatia.cameranetwork.model.CameraServerContext;
import com.jaltatia.cameranetwork.net.CameraSession;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

public class CameraRepository extends BaseRepository {

    private final WeakReference<CameraSession> sessionRef;
    private final AbstractCameraClient client;

    protected final CameraServerContext serverContext;

    /**
     * The session must be non-null. The client is fixed here, so a repository keeps using it for
     * its whole life.
     */
    public CameraRepository(CameraSession data) {
        sessionRef = new WeakReference<>(data);
        serverContext = data.getServerContext();
        client = data.getClient();
    }
    
    /**
     * Both accessors emit the same captured client once per subscription.
     */
    protected Observable<AbstractCameraClient> observeSessionClient() {
        return Observable.just(client);
    }

    protected Observable<AbstractCameraClient> observeClient() {
        return Observable.just(client);
    }
}
