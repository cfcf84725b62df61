/*
 * Loads a camera's component list by MAC address and keeps the latest result per MAC in memory; a
 * cache hit is returned at once, while a miss opens a session for the cached device, builds a
 * ComponentRepository on it and stores each emitted component.
 */
package com.jaltatia.decosmart.newipc.component;

import com.jaltatia.camera.manage.DeviceCacheManagerImpl;
import com.jaltatia.cameranetwork.business.SessionManager;
import com.jaltatia.cameranetwork.business.repo.base.RepositoryProviders;
import com.jaltatia.cameranetwork.model.CameraComponent;
import com.jaltatia.cameranetwork.net.CameraSession;
import com.jaltatia.decosmart.AppContext;
import com.jaltatia.decosmart.newipc.utils.ModelAdapterUtils;
import com.jaltatia.iot.context.DeviceContextImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.HashMap;
import java.util.Map;

public class ComponentManager {

    // static
    private static ComponentManager instance;

    /**
     * Keyed by MAC address; a plain HashMap, written on the main thread because the loading chain
     * emits there.
     */
    private Map<String, CameraComponent> componentCache;

    public static ComponentManager getInstance() {
        synchronized (ComponentManager.class) {
            if (instance == null) {
                synchronized (ComponentManager.class) {
                    instance = new ComponentManager();
                }
            }
        }
        return instance;
    }

    private ComponentManager() {
        componentCache = new HashMap<>();
    }

    public Observable<CameraComponent> loadComponent(String mac) {
        final CameraComponent cache = componentCache.get(mac);
        // Only successful emissions are cached, so a failed or empty load leaves no entry and the
        // next call fetches again; two calls made before the first result arrives both go to the
        // network.
        if (cache != null) {
            return Observable.just(cache);
        }
        DeviceContextImpl deviceContext = DeviceCacheManagerImpl.getInstance(AppContext.getUserContext()).getDevice(mac);

        return SessionManager.instance.getSession(ModelAdapterUtils.toServerContext(deviceContext))
                .observeOn(AndroidSchedulers.mainThread())
                .map(ComponentManager::obtainRepository)
                .flatMap(ComponentManager::fetchComponents)
                .doOnNext((Consumer<CameraComponent>) component -> cacheComponent(mac, component));
    }

    private static ComponentRepository obtainRepository(CameraSession session) {
        return RepositoryProviders.createProvider(session).getRepository(ComponentRepository.class);
    }

    private static ObservableSource<CameraComponent> fetchComponents(ComponentRepository repository) {
        return repository.listComponents();
    }

    private void cacheComponent(String mac, CameraComponent component) {
        CameraComponent old = componentCache.put(mac, component);
    }
}
