/*
 * Lazily created process-wide singleton, reached through get(), holding a map from string keys to
 * observables whose setValue accepts any object.
 */
package com.jaltatia.decosmart.newipc.base;

import java.util.HashMap;
import java.util.Map;

public final class LiveEventBus {

    private final Map<String, Observable<Object>> listeners = new HashMap<>();

    private LiveEventBus() {
    }

    public static LiveEventBus get() {
        return InstanceHolder.INSTANCE;
    }

    public interface Observable<T> {
        void setValue(T value);
    }

    private static class InstanceHolder {
        private static final LiveEventBus INSTANCE = new LiveEventBus();
    }
}
