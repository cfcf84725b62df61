/*
 * Returns the repository cached under a key in a RepositoryStore. When the key holds nothing, or
 * holds a repository of another type, it builds one with its Factory.
 */
package com.jaltatia.cameranetwork.business.repo.base;

public class RepositoryProvider {
    /**
     * Prefix for every key built by getRepository.
     */
    private static final String defaultKey
            = RepositoryProvider.class.getSimpleName() + ".DefaultKey";

    private final Factory factory;
    private final RepositoryStore store;

    public RepositoryProvider(RepositoryStore store, Factory factory) {
        this.factory = factory;
        this.store = store;
    }

    /**
     * Keys by canonical class name, so VolumeRepository is stored under
     * "RepositoryProvider.DefaultKey:com.jaltatia.cameranetwork.business.repo.base.VolumeRepository".
     * Local and anonymous classes have no canonical name and are rejected.
     */
    public <T extends BaseRepository> T getRepository(Class<T> modelClass) {
        String canonicalName = modelClass.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException(
                    "Local and anonymous classes can not be ViewModels");
        }
        return getOrCreateRepository(defaultKey + ":" + canonicalName, modelClass);
    }

    public <T extends BaseRepository> T getOrCreateRepository(
            String key, Class<T> modelClass) {
        BaseRepository repository = store.get(key);

        // isInstance is false for null, so a missing key and a key holding another type both fall
        // through to creation. Storing the new repository calls onCleared on whatever it replaces.
        if (modelClass.isInstance(repository)) {
            //noinspection unchecked
            return (T) repository;
        }

        repository = factory.create(modelClass);
        store.put(key, repository);
        //noinspection unchecked
        return (T) repository;
    }

    public interface Factory {
        <T extends BaseRepository> T create(Class<T> modelClass);
    }

    /**
     * Needs an accessible no-argument constructor; any reflection failure is rethrown as a
     * RuntimeException.
     */
    public static class NewInstanceFactory implements Factory {

        @Override
        @SuppressWarnings("ClassNewInstance")
        public <T extends BaseRepository> T create(Class<T> modelClass) {
            //noinspection TryWithIdenticalCatches
            try {
                return modelClass.newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    }
}
