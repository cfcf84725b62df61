/*
 * Implemented by anything that holds a RepositoryStore for providers to use.
 */
package com.jaltatia.cameranetwork.business.repo.base;

public interface RepositoryStoreOwner {
    RepositoryStore getRepositoryStore();
}
