/*
 * Shrinks a stack trace to at most limit frames. It runs each filter in order until the array
 * fits, then falls back to keeping head and tail frames.
 */
package util.stacktrace;

public class FilterChain implements StackTraceFilter {
    private final int limit;
    private final StackTraceFilter[] filters;
    private final HeadTailTrimmer fallback;

    public FilterChain(final int limit, final StackTraceFilter... filters) {
        this.limit = limit;
        this.filters = filters;
        this.fallback = new HeadTailTrimmer(limit);
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] stackTrace) {
        int stackTraceSize = stackTrace.length;
        if (stackTraceSize <= limit) {
            return stackTrace;
        }

        StackTraceElement[] filtered = stackTrace;
        for (StackTraceFilter filter : filters) {
            // Once the array is within limit, the remaining filters are skipped.
            if (filtered.length <= limit) break;
            filtered = filter.filter(filtered);
        }

        // HeadTailTrimmer is used only if every filter has run and the array is still too long.
        return filtered.length > limit ? fallback.filter(filtered) : filtered;
    }
}
