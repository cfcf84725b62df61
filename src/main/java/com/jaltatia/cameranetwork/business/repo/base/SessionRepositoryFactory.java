/*
 * Creates repositories for a session. It passes the session to CameraRepository subclasses and
 * leaves other types to the no-argument path of NewInstanceFactory.
 */
package com.jaltatia.cameranetwork.business.repo.base;

import com.jaltatia.cameranetwork.net.CameraSession;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;

public class SessionRepositoryFactory extends RepositoryProvider.NewInstanceFactory {
    /**
     * Held weakly, so the factory does not keep the session alive.
     */
    private final WeakReference<CameraSession> sessionRef;

    public SessionRepositoryFactory(CameraSession session) {
        sessionRef = new WeakReference<>(session);
    }

    @Override
    public <T extends BaseRepository> T create(Class<T> modelClass) {
        CameraSession session = sessionRef.get();
        // If the session has been collected, a CameraRepository subclass also goes to
        // super.create, which needs a no-argument constructor. RecordPlanRepository, for one, has
        // none and would fail there. The CameraSession constructor must be public for
        // getConstructor to find it.
        if (CameraRepository.class.isAssignableFrom(modelClass) && session != null) {
            try {
                return modelClass.getConstructor(CameraSession.class).newInstance(session);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        } else {
            return super.create(modelClass);
        }
    }
}
