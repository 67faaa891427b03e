/*
 * Single-method interface handed to Source listeners so they can fetch the delivered value.
 */
package callback;

public interface ValueProvider<T> {
    T get();
}
