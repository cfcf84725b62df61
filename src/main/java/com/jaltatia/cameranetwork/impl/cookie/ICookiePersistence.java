package com.jaltatia.cameranetwork.impl.cookie;

/**
 * Where a client would keep its cookies; every caller passes none, so it has no members yet.
 */
public interface ICookiePersistence {
}
