/*
 * Takes a stack trace array and returns a filtered version of it.
 */
package util.stacktrace;

public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] stackTrace);
}
