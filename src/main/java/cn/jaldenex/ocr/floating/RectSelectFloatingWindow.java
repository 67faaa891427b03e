/*
 * Shows a full-screen, centred overlay holding a rectangle-drawing view, and forwards rectangle
 * updates to it.
 */
package cn.jaldenex.ocr.floating;

import android.view.Gravity;
import android.view.WindowManager;

import cn.jaldenex.ocr.Resources2;
import cn.jaldenex.ocr.floating.widget.CustomDrawRectView;

public class RectSelectFloatingWindow extends BaseFloatingView {

    private CustomDrawRectView rectView;

    @Override
    public int getLayoutId() {
        return Resources2.LayoutRes.rectSelectLayout;
    }

    @Override
    public void initView() {
        super.initView();
        rectView = contentView.findViewById(Resources2.ViewIds.rectSelectView);

        // After the base setup, the position is reset to the origin and the layout is made
        // full-screen and centred.
        position = new int[2];
        layoutParams.gravity = Gravity.CENTER;

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    public void updateRect(boolean clickUp, int x, int y) {
        // Calls made before initView are ignored rather than failing.
        if (rectView == null) return;
        rectView.updateRect(clickUp, x, y);
    }
}
