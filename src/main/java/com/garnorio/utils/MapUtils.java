/*
 * Makes a new, empty HashMap whose key and value types come from the caller.
 */
package com.garnorio.utils;

import java.util.HashMap;

/**
 * Map helpers.
 */
public class MapUtils {

    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<>();
    }
}
