/*
 * Pressable text view that adds a settable rotate index alongside an offset, a running flag and a
 * 40 millisecond duration constant.
 */
package app.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RotatableTextView extends PressableTextView {
    public RotatableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int offset = 0;
    private boolean running = false;
    private static final long ROTATE_DURATION_MS = 40;
    private int rotateIndex = 0;

    public void setRotateIndex(int rotateIndex) {
        this.rotateIndex = rotateIndex;
    }
}
