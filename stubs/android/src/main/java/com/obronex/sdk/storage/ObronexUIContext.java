package com.obronex.sdk.storage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the card-payment SDK's settings store (the SDK can't be had here): values under dotted keys, kept for
 * the process. removeJSON(key) drops the key and everything under "key.".
 */
public class ObronexUIContext {

    private static final ObronexUIContext CONTEXT = new ObronexUIContext();

    private final Map<String, Object> values = new HashMap<>();

    public static ObronexUIContext getContext() {
        return CONTEXT;
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized void removeJSON(String key) {
        for (Iterator<String> it = values.keySet().iterator(); it.hasNext(); ) {
            String k = it.next();
            if (k.equals(key) || k.startsWith(key + ".")) {
                it.remove();
            }
        }
    }
}
