/*
 * Single-method interface that yields a T on each call, usable as a lambda target.
 */
package annotation;

public interface Getter<T>
{
    T get();
}
