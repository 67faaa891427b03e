package com.garnorio.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Collection helpers.
 */
public class CollectionUtils {

    /**
     * A map safe to use from several threads.
     */
    public static <K, V> Map<K, V> newMap() {
        return new ConcurrentHashMap<>();
    }
}
