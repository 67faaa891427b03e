/*
 * Cuts a stack trace longer than maxFrames down to its first and last frames, dropping the middle.
 */
package util.stacktrace;

public class HeadTailTrimmer implements StackTraceFilter {
    private final int maxFrames;

    public HeadTailTrimmer(int maxFrames) {
        this.maxFrames = maxFrames;
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] stackTrace) {
        // An array that already fits is returned as is, without copying.
        if (stackTrace.length <= maxFrames) {
            return stackTrace;
        }

        // When maxFrames is odd, the extra frame goes to the head; maxFrames 5 keeps the first 3
        // frames and the last 2.
        final int trailing_size = maxFrames / 2;
        final int leading_size = maxFrames - trailing_size;

        final StackTraceElement[] trunc = new StackTraceElement[maxFrames];
        /* copy leading frames */
        System.arraycopy(stackTrace, 0, trunc, 0, leading_size);
        /* copy trailing frames */
        System.arraycopy(stackTrace, stackTrace.length - trailing_size, trunc, leading_size, trailing_size);

        return trunc;

    }
}
