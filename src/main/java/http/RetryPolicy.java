/*
 * Decides from an exception and the number of retries already made whether another attempt should
 * follow, with a default limit of 2.
 */
package http;

import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLException;

import exception.ClientException;
import exception.ServiceException;
import app.util2.ErrorLogger;

public class RetryPolicy {
    private int maxRetries;

    public RetryPolicy() {
        this.maxRetries = 2;
    }

    public RetryPolicy(int maxRetries) {
        this.maxRetries = 2;
        this.maxRetries = maxRetries;
    }

    public boolean shouldRetry(Exception e, int retryCount) {
        // With the limit at 2, a retryCount of 0 or 1 can still retry and 2 cannot, whatever the
        // exception.
        if (retryCount >= this.maxRetries) {
            return false;
        }
        // For client errors, cancellation, interruption other than a socket timeout, an illegal
        // argument or an SSL failure end the retries; any other cause, including none, is retried.
        if (e instanceof ClientException) {
            if (((ClientException) e).isCanceled()) {
                return false;
            }
            Exception th = (Exception) e.getCause();
            if ((th instanceof InterruptedIOException) && !(th instanceof SocketTimeoutException)) {
                ErrorLogger.warn("[shouldRetry] - is interrupted!");
                return false;
            } else if (th instanceof IllegalArgumentException) {
                return false;
            } else {
                if (th instanceof SSLException) {
                    return false;
                }
                ErrorLogger.error("shouldRetry - " + e.toString());
                if (th != null) { th.printStackTrace(); }
                return true;
            }
        } else if (!(e instanceof ServiceException)) {
            return false;
        } else {
            ServiceException httpError = (ServiceException) e;
            // Retry on request timeout and on server errors other than 579.
            return httpError.getStatusCode() == 408 || (httpError.getStatusCode() >= 500 && httpError.getStatusCode() != 579);
        }
    }

    public int getMaxRetries() {
        return this.maxRetries;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }
}
