package upload;

/**
 * A failed request or upload: the HTTP status (0 when there was no response) and a message.
 */
public class UploadError {
    private final int statusCode;
    private final String message;

    public UploadError(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "UploadError{statusCode=" + statusCode + ", message=" + message + "}";
    }
}
