package com.jaltatia.cameranetwork.business.repo.base;

import com.jaltatia.cameranetwork.net.CameraSession;

public class RepositoryProviders {
    /**
     * The session acts as the store owner and also supplies its own repository factory.
     */
    public static RepositoryProvider createProvider(CameraSession session) {
        return createProvider(session, session.getRepositoryFactory());
    }

    /**
     * Creates a {@code RepositoryProvider}. The {@code RepositoryProvider} will retain a strong reference
     * to the store of the given {@link RepositoryStoreOwner}.
     *
     * @param owner the RepositoryStoreOwner where the repository will be stored and scoped to.
     * @param factory the factory used to create repositories, or null to use a
     *                {@link RepositoryProvider.NewInstanceFactory}.
     * @return a new RepositoryProvider.
     */
    public static RepositoryProvider createProvider(RepositoryStoreOwner owner,
                                                    RepositoryProvider.Factory factory) {
        // A null factory falls back to no-argument construction. That cannot build repositories
        // whose only constructor takes a CameraSession.
        if (factory == null) {
            factory = new RepositoryProvider.NewInstanceFactory();
        }
        return new RepositoryProvider(owner.getRepositoryStore(), factory);
    }

}
