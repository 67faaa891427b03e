package listener;

import android.view.View;

/**
 * Told by the edge-dock ball about a region drag: the start point, the current end point and the
 * finished rectangle.
 */
public interface EdgeDockListener {

    void onCuttingRectChanged(View v, int left, int top, int right, int bottom, int phoneStateHeightInPortrait, int phoneStateHeightInLandScape);

    void onDragStart(View v, int x, int y);

    void onDragEnd(View v, int x, int y);
}
