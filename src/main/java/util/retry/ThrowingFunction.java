/*
 * A one-argument function whose apply may throw an exception of type TException.
 */
package util.retry;

public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
    TResult apply(TInput input) throws TException;
}
