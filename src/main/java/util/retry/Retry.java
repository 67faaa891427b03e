/*
 * Calls a function repeatedly; a Stepper picks each next input from the last input and result, and
 * the final result is returned.
 */
package util.retry;

public final class Retry {
    private Retry() {

    }

    public static <TInput, TResult, TException extends Throwable> TResult iterate(
        final int times, final TInput value,
        final ThrowingFunction<TInput, TResult, TException> func,
        final Stepper<TInput, TResult> step
    ) throws TException {
        // A times value below 1 still calls func once, with no stepping.
        if (times < 1) {
            return func.apply(value);
        }

        int attempts_left = times;
        TInput last = value;
        TResult result;

        // The loop stops when the stepper returns null or the attempts run out; times 3 allows at
        // most three calls. Exceptions from func propagate at once.
        do {
            result = func.apply(last);
            last = step.step(last, result);
        } while (last != null && --attempts_left >= 1);

        return result;
    }
}
