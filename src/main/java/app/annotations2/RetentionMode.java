/*
 * Three retention levels, SOURCE, BINARY, RUNTIME, serving as RetentionAnnotation's value type.
 */
package app.annotations2;

public enum RetentionMode {
    SOURCE,
    BINARY,
    RUNTIME
}
