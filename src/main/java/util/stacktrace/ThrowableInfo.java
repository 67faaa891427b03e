/*
 * Records a Throwable's localized message, class name and filtered stack trace, and makes the same
 * record for each cause, linking them into a chain.
 */
package util.stacktrace;

public class ThrowableInfo {
    final public String message, className;
    public final ThrowableInfo cause;
    public final StackTraceElement[] stackTrace;

    public ThrowableInfo(final Throwable throwable, final StackTraceFilter filter) {
        message = throwable.getLocalizedMessage();
        className = throwable.getClass().getName();
        stackTrace = filter.filter(throwable.getStackTrace());
        final Throwable cause = throwable.getCause();
        // The recursion ends at the first null cause.
        this.cause = cause != null ? new ThrowableInfo(cause, filter) : null;
    }
}
