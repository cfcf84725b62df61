/*
 * Maps string keys to repositories. It calls onCleared on any repository that a put replaces, even
 * when the same instance is put again.
 */
package com.jaltatia.cameranetwork.business.repo.base;

import java.util.HashMap;

public class RepositoryStore {
    private final HashMap<String, BaseRepository> repositories = new HashMap<>();

    final void put(String key, BaseRepository repository) {
        BaseRepository oldRepository = repositories.put(key, repository);
        if (oldRepository != null) {
            oldRepository.onCleared();
        }
    }

    final BaseRepository get(String key) {
        return repositories.get(key);
    }
}
