/*
 * Map-backed cache capped at 1000 entries: put, get, containsKey and remove each lock on the
 * backing map, while getMap returns that same map without locking. The map is a LinkedHashMap in
 * its default insertion order, so reads do not reorder entries, and the eviction hook drops the
 * earliest-inserted key once a put brings the size to 1001.
 */
package com.telvotra.app.common.printer.socket;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K, V> implements Cache<K, V> {

    private final Map<K, V> store;

    public LruCache() {
        final int maxSize = 1000;
        this.store = new LinkedHashMap<K, V>() {

            private static final long serialVersionUID = -3894209229668463829L;

            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                /**
                 * 每次 put 后检查，条目数超过 1000 时移除最老的那个
                 */
                return size() > maxSize;
            }
        };
    }

    @Override
    public void put(K key, V value) {
        synchronized (store) {
            store.put(key, value);
        }
    }

    @Override
    public V get(K key) {
        synchronized (store) {
            return store.get(key);
        }
    }

    @Override
    public Map<K, V> getMap() {
        return store;
    }

    @Override
    public boolean containsKey(Object k) {
        synchronized (store) {
            return store.containsKey(k);
        }
    }

    @Override
    public V remove(Object k) {
        synchronized (store) {
            return store.remove(k);
        }
    }
}
