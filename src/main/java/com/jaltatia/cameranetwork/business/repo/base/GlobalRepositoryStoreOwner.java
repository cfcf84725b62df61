/*
 * Process-wide RepositoryStoreOwner: the single enum constant owns one RepositoryStore, created
 * when the enum is initialized.
 */
package com.jaltatia.cameranetwork.business.repo.base;

public enum GlobalRepositoryStoreOwner implements RepositoryStoreOwner {

    INSTANCE;

    private final RepositoryStore mRepositoryStore;

    GlobalRepositoryStoreOwner() {
        mRepositoryStore = new RepositoryStore();
    }

    @Override
    public RepositoryStore getRepositoryStore() {
        return mRepositoryStore;
    }
}
