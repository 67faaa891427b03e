package app.config2;

import androidx.annotation.NonNull;

/**
 * Lets one set of encoders be installed into any EncoderRegistry implementation.
 */
public interface Configurator {
    /**
     * Registers encoders on the given registry.
     */
    void configure(@NonNull EncoderRegistry<?> registry);
}
