/*
 * Immutable pair of a string key and an integer version, set once in the constructor and only read
 * afterwards.
 */
package app.model;

import androidx.annotation.NonNull;

/**
 * Key and version pair.
 */
public final class KeyVersion {

    private final String key;

    private final int version;

    public KeyVersion(@NonNull String key, int version) {
        this.key = key;
        this.version = version;
    }

    public String getKey() {
        return key;
    }

    public int getVersion() {
        return version;
    }

}
