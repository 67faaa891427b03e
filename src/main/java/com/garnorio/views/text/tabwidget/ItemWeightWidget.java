/*
 * Splits the view width evenly among the tabs from x = 0, ignoring horizontal padding, tabSpacing
 * and tabMargin. It sets lineStart to 0, so the indicator walk in drawTabs starts at the left
 * edge.
 */
package com.garnorio.views.text.tabwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 每个控件占的位置相等，即width/n，每个位置都是中心即可
 */
public class ItemWeightWidget extends TabWidget {

    public ItemWeightWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void layoutTabs() {

        // 设置控件范围
        if (getWidth() > 0 && !layoutDone && !tabs.isEmpty()) {
            layoutDone = true;

            // 每个控件的宽度
            float avgWidth = (float) getWidth() / tabs.size();
            // 顶部索引
            float top = getPaddingTop();
            // 底部索引
            float bottom = getHeight();
            // 按照顺序设置每个控件的范围
            // 控件的范围左是前一个控件的右边，控件的范围右 = 左 + avgWidth
            float right = avgWidth;
            float left = 0;
            // Width 300 with three tabs gives bounds 0–100, 100–200 and 200–300.
            for (Tab tab : tabs) {
                tab.bounds.set(left, top, right, bottom);
                // 将当前右边长度作为下一个控件的坐标
                left = right;
                right += avgWidth;
            }
            // 强制设置起始坐标
            lineStart = 0;
        }

        // 控件之间的距离
        for (int i = 0; i < tabCount - 1; ++i) {
            TabWidget.Tab tab = tabs.get(i);
            TabWidget.Tab next = tabs.get(i + 1);
            // With equal widths this is always avgWidth.
            tab.spacing = tab.bounds.width() / 2 + next.bounds.width() / 2;
        }
    }
}
