/*
 * Unchecked exception carrying a message and the throwable it wraps as its cause.
 */
package app.worker;

/**
 * Wrapped RuntimeException.
 */
public class WrappedRuntimeException extends RuntimeException {

    public WrappedRuntimeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
