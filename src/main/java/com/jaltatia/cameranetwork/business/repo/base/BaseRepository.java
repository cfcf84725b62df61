package com.jaltatia.cameranetwork.business.repo.base;

/**
 * Base type for everything held in a RepositoryStore. By default onCleared does nothing.
 */
public abstract class BaseRepository {

    /**
     * Called when this repository is replaced by another one under the same key
     * in its {@link RepositoryStore}.
     */
    public void onCleared() {
    }
}
