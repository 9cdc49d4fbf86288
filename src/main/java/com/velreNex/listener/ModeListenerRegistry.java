/*
 * Lazily created singleton that keeps at most one listener per concrete class and passes each
 * RequestError to every stored listener.
 */
package com.velreNex.listener;

import com.velreNex.mode.RequestError;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 监听器注册中心，按监听器类名去重
 */
public class ModeListenerRegistry {
    /**
     * Keyed by class name, and ConcurrentHashMap lets notification iterate while others register
     * or unregister without errors.
     */
    private Map<String, ModeListener> listeners = new ConcurrentHashMap<String, ModeListener>();

    private static ModeListenerRegistry instance;

    private ModeListenerRegistry() {
        // Private
    }

    public synchronized static ModeListenerRegistry getInstance() {
        if (instance == null) {
            instance = new ModeListenerRegistry();
        }

        return instance;
    }

    public void register(ModeListener listener) {
        if (listener != null) {
            String key = listener.getClass().getName();

            // A later instance of an already registered class is ignored, so the first
            // registration wins.
            if (!listeners.containsKey(key)) {
                listeners.put(key, listener);
            }
        }
    }

    public void unregister(ModeListener listener) {
        if (listener != null) {
            String key = listener.getClass().getName();
            // Removes whichever instance of that class is stored, even if it is a different
            // object.
            listeners.remove(key);
        }
    }

    public void notifyListeners(RequestError error) {
        Set<String> keys = listeners.keySet();

        for (String key : keys) {
            ModeListener listener = listeners.get(key);
            // Covers a key removed between reading the key set and this get.
            if (listener != null) {
                listener.onModeUpdate(error);
            }
        }
    }
}
