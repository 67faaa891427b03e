/*
 * Lays tabs out left to right, each as wide as its text plus tabSpacing with a gap of two
 * tabMargins between neighbours, optionally centered. setStringArray feeds each measured width to
 * accumulateWidth to build totalWidth. onMeasure and centered layout use that total. Each draw,
 * layoutTabs fixes bounds and spacing, then drawTabs moves currentX to the indicator and draws
 * each label centered in its bounds.
 */
package com.garnorio.views.text.tabwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.garnorio.utils.ViewHelper;

public class ItemMeasureInMarginWidget extends TabWidget {
    /**
     * Field initializers run after the TabWidget constructor, so this padding already comes from
     * the attributes; accumulateWidth adds each tab on top of it, starting again from the padding
     * at the first tab of a new array.
     */
    public float totalWidth = getPaddingLeft() + getPaddingRight();

    public ItemMeasureInMarginWidget(Context context) {
        super(context);
    }


    public ItemMeasureInMarginWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemMeasureInMarginWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawTabs(Canvas canvas) {
        boolean drawSelected = false;
        // 选中索引和移动的索引
        int drawSecondary = selectedIndex;
        // 页面中控件索引
        for (int i = 0; i < tabCount; i++) {
            Tab tab = tabs.get(i);
            float textWidth = tab.bounds.width();
            int drawSelectedIndex = selectedIndex;
            // When secondaryIndex equals selectedIndex the kept value is selectedIndex, so in both
            // branches the indicator tab is secondaryIndex.
            drawSecondary = secondaryIndex == drawSelectedIndex ? drawSecondary : secondaryIndex;
            if (drawSecondary == i) {
                // currentX adds the full width and both margins of every tab before the indicator tab. It then adds
                // half that tab's width plus the offset share of the distance to the next center;
                // each int addition truncates.
                currentX += textWidth / 2;
                // Bounds leave a 2*tabMargin gap, so neighbouring centers are spacing plus two
                // margins apart; e.g. widths 56 and 76, margin 4: spacing 66, step 74, offset 0.5
                // adds 37.
                currentX += (tab.spacing + tabMargin * 2) * indicatorOffset;
                drawSelected = true;
            } else if (!drawSelected) {
                // A tab before the indicator moves currentX from its own left edge to the next
                // tab's left edge.
                currentX += textWidth + tabMargin * 2;
            }
            // 绘制背景
            drawTabBackground(canvas, tab, i == 0, i == tabCount - 1, drawSelectedIndex == i);
            // 选择是否绘制选中字体
            if (selectedIndex == i) {
                // The paint is shared by all tabs, so each branch sets color, size and boldness
                // again; the selected color comes from the state list, falling back to the default
                // color.
                getPaint().setColor(getTextColors().getColorForState(ViewHelper.stateSelected, getTextColors().getDefaultColor()));
                if (selectedTextSize > 0) {
                    getPaint().setTextSize(selectedTextSize);
                    textWidth = getPaint().measureText(tab.text);
                }
                if (boldSelected) {
                    getPaint().setFakeBoldText(boldSelected);
                }
            } else {
                if (selectedTextSize > 0) {
                    // Restored only when a selected size exists, because only then was the size
                    // changed.
                    getPaint().setTextSize(defaultTextSize);
                }
                getPaint().setFakeBoldText(boldDefault);
                getPaint().setColor(getTextColors().getDefaultColor());
            }

            // 计算文字绘制相关参数
            float textXOffset = ((tab.bounds.right + tab.bounds.left)) / 2.0f;
            // The label x is the middle of its bounds, paired with the centered alignment in
            // drawTabText; y is the baseline from onLayout.
            float textYOffset = textBaseline;
            // 绘制文字
            drawTabText(canvas, tab, i, textXOffset, textYOffset, selectedIndex == i);
        }
    }

    /**
     * Called by setStringArray before each tab is added; e.g. padding 8 and 8, spacing 16, margin
     * 4, texts 40 and 60 give 16 + 64 + 84 = 164.
     */
    @Override
    public void accumulateWidth(float width) {
        //  总长度
        totalWidth = (tabs.isEmpty() ? getPaddingLeft() + getPaddingRight() : totalWidth) + width + tabSpacing + (tabMargin * 2);
    }

    @Override
    public void layoutTabs() {
        // 设置控件范围
        if (getWidth() > 0 && !layoutDone && !tabs.isEmpty()) {
            // Bounds are set once after setStringArray or setCenter clears layoutDone, and only
            // once the view has a width.
            layoutDone = true;
            float posX = 0;
            if (centered) {
                // totalWidth already holds both paddings; e.g. measured 300, total 164, left
                // padding 8, margin 4 put the first left edge at 8 + 68 + 4 = 80.
                posX = getPaddingLeft() + (getMeasuredWidth() - totalWidth) / 2f + tabMargin;
            } else {
                posX = getPaddingLeft() + tabMargin;
            }
            // 顶部索引
            float top = getPaddingTop();
            // 底部索引
            float bottom = getHeight() - getPaddingBottom();
            // 记录第一个tab的起始位置
            lineStart = posX;
            // 设置每个控件的范围
            for (int i = 0; i < tabCount; i++) {
                Tab tab = tabs.get(i);
                float left = posX;
                float right = left + tabSpacing + tab.textWidth;
                tab.bounds.set(left, top, right, bottom);
                // 更新坐标位置
                posX = right + tabMargin * 2;
            }
        }

        // 控件之间的距离
        for (int i = 0; i < tabCount - 1; ++i) {
            Tab tab = tabs.get(i);
            Tab next = tabs.get(i + 1);
            // Spacing is recomputed on every draw from the current bounds; the last tab keeps 0.
            tab.spacing = tab.bounds.width() / 2 + next.bounds.width() / 2;
        }
    }

    @Override
    public void drawTabText(Canvas canvas, Tab tab, int position, float textOffset, float textYOffset, boolean isSelected) {
        // Alignment is set on the shared paint each call, so textOffset is the label's center.
        getPaint().setTextAlign(Paint.Align.CENTER);
        getPaint().setStyle(Paint.Style.FILL);
        canvas.drawText(tab.text, textOffset, textYOffset, getPaint());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            // When the parent doesn't fix the width, the view takes totalWidth truncated to int,
            // padding included.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (totalWidth), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
