package listener;

import android.view.View;

/**
 * Told by FloatingLayout about a drag: its start, each move and its end.
 */
public interface FloatingLayoutListener {

    void onDragStart(View view, int x, int y);

    void updatePosition(View view, int x, int y);

    void onLayoutChanged(View view, int left, int top, int right, int bottom);
}
