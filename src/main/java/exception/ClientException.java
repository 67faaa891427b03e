package exception;

/**
 * A request that failed on this side (no connection, cancelled...); the cause is the original
 * exception.
 */
public class ClientException extends Exception {
    private final boolean canceled;

    public ClientException(String message, Throwable cause, boolean canceled) {
        super(message, cause);
        this.canceled = canceled;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
