/*
 * Picks the next input for Retry.iterate; returning null ends the loop.
 */
package util.retry;

import androidx.annotation.Nullable;

public interface Stepper<TInput, TResult> {
    @Nullable
    TInput step(TInput input, TResult result);
}
