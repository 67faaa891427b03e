/*
 * Shows a full-screen, centred overlay with a single title label whose text falls back to a
 * default.
 */
package cn.jaldenex.ocr.floating;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jaldenex.ocr.Resources2;

public class TitleFloatingWindow extends BaseFloatingView {

    private TextView titleText;

    @Override
    public int getLayoutId() {
        return Resources2.LayoutRes.titleLayout;
    }

    @Override
    public void initView() {
        super.initView();
        // After the base setup, the position is reset to the origin and the layout is made
        // full-screen and centred.
        position = new int[2];
        layoutParams.gravity = Gravity.CENTER;

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        titleText = contentView.findViewById(Resources2.ViewIds.titleText);
    }

    /**
     * A null or empty title shows the default title string. initView must have run first, since
     * titleText is only found there.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleText.setText(getResources2().getString(Resources2.StringRes.defaultTitle));
        } else {
            titleText.setText(title);
        }
    }
}
