/*
 * Shortens a stack trace by collapsing back-to-back repeats of the same frame sequence, as
 * produced by deep recursion, keeping at most limit consecutive copies of each repeated block.
 * Frames are scanned in order while the map remembers where each frame was last seen. When a frame
 * reappears and the block starting at its last position repeats immediately, the repeat is copied
 * only while the run is under limit; otherwise it is skipped.
 */
package util.stacktrace;

import java.util.HashMap;
import java.util.Map;

public class RepeatCollapser implements StackTraceFilter {
    private final int limit;

    public RepeatCollapser(int limit) {
        this.limit = limit;
    }
    /**
     * A limit of 1 keeps a single copy of each repeated block.
     */
    public RepeatCollapser() {
        this(1);
    }

    private static StackTraceElement[] collapse(final StackTraceElement[] stackTrace, final int limit) {
        final Map<StackTraceElement, Integer> last_seen_at = new HashMap<>();
        // collapsed is sized for the case with no repeats and is trimmed to collapse_to at the
        // end.
        final StackTraceElement[] collapsed = new StackTraceElement[stackTrace.length];
        int collapse_to = 0;

        /* do collapse, copy in collapsed array */
        int repeat_count = 1;
        for (int i = 0; i < stackTrace.length; i++) {
            final StackTraceElement elem = stackTrace[i];
            final Integer elem_last_seen_at = last_seen_at.get(elem);
            /* index to continue from; a repeated block is skipped */
            int next = i;
            if (
                    /* possible repeat, verify */
                    elem_last_seen_at != null && isRepeat(stackTrace, elem_last_seen_at, i)
            ) {
                // Example: frames A B A B A B with limit 1. At i = 2, A was last seen at 0 and the
                // block A B repeats, so it is skipped and scanning resumes at i = 4, where the
                // same happens; the result is A B.
                final int repeat_len = i - elem_last_seen_at;
                final boolean can_enlarge = repeat_count < limit;
                if (can_enlarge) {
                    System.arraycopy(stackTrace, i, collapsed, collapse_to, repeat_len);
                    collapse_to += repeat_len;
                    repeat_count++;
                }
                // next is one short because the loop's i++ then moves to the frame just after the
                // block.
                next = i + repeat_len - 1;
            } else {
                collapsed[collapse_to++] = stackTrace[i];
                // Any frame that does not start a repeat resets the run count.
                repeat_count = 1;
            }
            last_seen_at.put(elem, i);
            i = next;
        }

        final StackTraceElement[] shrinked = new StackTraceElement[collapse_to];
        System.arraycopy(collapsed, 0, shrinked, 0, collapse_to);
        return shrinked;
    }

    private static boolean isRepeat(final StackTraceElement[] stackTrace, final int start, final int second) {
        final int len = second - start;
        // A block that would run past the end of the array cannot be a repeat.
        if (second + len > stackTrace.length) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            if (!stackTrace[start + i].equals(stackTrace[second + i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] stackTrace) {
        final StackTraceElement[] collapsed = collapse(stackTrace, limit);
        // When nothing was collapsed, the original array is returned.
        if (collapsed.length < stackTrace.length) {
            return collapsed;
        }
        return stackTrace;
    }
}
