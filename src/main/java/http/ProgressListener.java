/*
 * Callback taking the subject whose progress changed plus two long values.
 */
package http;

public interface ProgressListener<T> {
    void onProgress(T t, long arg, long arg2);
}
