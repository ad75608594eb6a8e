/*
 * Interface implemented by ImageCache, which backs its memory store with files.
 */
package com.evlalio.util;

/**
 * A key-value store whose entries may live outside memory. loaded tells whether get can answer at
 * once.
 */
public interface Cache<K, V> {

    V get(K key);

    void put(K key, V value);

    boolean loaded(K key);
}
