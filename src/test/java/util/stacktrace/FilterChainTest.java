package util.stacktrace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class FilterChainTest {
    private static StackTraceElement[] frames(String... methods) {
        StackTraceElement[] trace = new StackTraceElement[methods.length];
        for (int i = 0; i < methods.length; i++) {
            trace[i] = new StackTraceElement("C", methods[i], "C.java", 1);
        }
        return trace;
    }

    @Test
    public void eachFilterWorksOnThePreviousResult() {
        StackTraceFilter dropFirst = trace -> Arrays.copyOfRange(trace, 1, trace.length);
        FilterChain chain = new FilterChain(3, dropFirst, dropFirst);
        assertArrayEquals(frames("c", "d", "e"), chain.filter(frames("a", "b", "c", "d", "e")));
    }

    @Test
    public void throwableInfoFiltersItsCauseChain() {
        Exception cause = new IllegalStateException("inner");
        cause.setStackTrace(frames("a", "b"));
        Exception outer = new RuntimeException("outer", cause);
        // a b a b a b c d: the repeats collapse to a b c d, still over 3, so the trimmer keeps a b d.
        outer.setStackTrace(frames("a", "b", "a", "b", "a", "b", "c", "d"));

        ThrowableInfo info = new ThrowableInfo(outer, new FilterChain(3, new RepeatCollapser()));
        assertEquals("outer", info.message);
        assertArrayEquals(frames("a", "b", "d"), info.stackTrace);
        assertEquals(IllegalStateException.class.getName(), info.cause.className);
        assertArrayEquals(frames("a", "b"), info.cause.stackTrace);
        assertNull(info.cause.cause);
    }
}
