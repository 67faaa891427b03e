package listener;

import cn.jaldenex.ocr.floating.bean.FloatingLink;

/**
 * Asks the floating manager to show the item panel for an action, or to go back to the icon.
 */
public interface PositionListener {

    void dispatchPosition(int action, FloatingLink link);

    void notifyDismiss();
}
