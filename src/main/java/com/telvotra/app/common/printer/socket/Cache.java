package com.telvotra.app.common.printer.socket;

import java.util.Map;

/**
 * 缓存结构
 */
public interface Cache<K, V> {

    /**
     * 缓存对象
     */
    void put(K key, V value);

    /**
     * 根据 key 获取对象
     */
    V get(K k);

    /**
     * 获取缓存 map
     */
    Map<K, V> getMap();

    /**
     * 是否包含指定的 K 的缓存对象
     */
    boolean containsKey(Object k);

    /**
     * 移除指定 K 的缓存对象
     */
    V remove(Object k);
}
