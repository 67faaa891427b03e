package com.garnorio.views.text.tabwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 描述：按内部填充生长的TabWidget
 * 1、横向模式：整体对齐、居中可实现
 *
 */
public class ItemWrapWidget extends TabWidget {

    public float totalWidth;
    
    public ItemWrapWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void accumulateWidth(float width) {
        // Tabs are contiguous, so this sum equals the combined bounds width used for centering and
        // measuring; the first tab of a new array (none added yet) starts the sum again.
        totalWidth = (tabs.isEmpty() ? 0 : totalWidth) + width + tabSpacing;
    }

    @Override
    public void layoutTabs() {
        if (getWidth() > 0 && !layoutDone && !tabs.isEmpty()) {
            layoutDone = true;
            float posX = 0;
            if (centered) {
                posX = (getMeasuredWidth() - totalWidth) / 2;
            } else {
                posX = getPaddingLeft();
            }
            float top = getPaddingTop();
            float bottom = getHeight() - getPaddingBottom();
            lineStart = posX;
            for (int i = 0; i < tabCount; i++) {
                // 左边界就是上一个右边界
                Tab tab = tabs.get(i);
                float left = posX;
                // For example, start 10, spacing 16 and texts 40 and 60 give [10,66] and then
                // [66,142].
                float right = left + tabSpacing + tab.textWidth;
                tab.bounds.set(left, top, right, bottom);
                posX = right;
            }
        }

        // 控件之间的距离
        for (int i = 0; i < tabCount - 1; ++i) {
            Tab tab = tabs.get(i);
            Tab next = tabs.get(i + 1);
            tab.spacing = tab.bounds.width() / 2 + next.bounds.width() / 2;
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            // A non-exact width becomes the summed tab width truncated to int plus the horizontal
            // padding; it is only the padding before setStringArray.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (totalWidth) + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ItemWrapWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
