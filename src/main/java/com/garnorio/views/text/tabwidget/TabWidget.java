/*
 * Draws a row of text tabs on one text view, plus an indicator taken from the bottom compound
 * drawable. setStringArray measures each label at the unselected size, lets the subclass total the
 * widths, and rebuilds the Tab list. onLayout computes a vertically centered baseline. Each onDraw
 * runs the subclass's layoutTabs, resets currentX to lineStart, draws the tabs while moving
 * currentX to the position set by setIndicator, then centers the icon on currentX. Touches map to
 * a tab index through TouchClickHelper and go to the listener.
 */
package com.garnorio.views.text.tabwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

import listener.TabSelectListener;
import app.config.AttrIds;
import com.garnorio.helper.TouchClickHelper;
import com.garnorio.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：tab切换控件
 */
public abstract class TabWidget extends AppCompatTextView {

    // TAB之间的Margin
    public float tabSpacing = 0;
    // TAB两侧的Margin
    public float tabMargin = 0;
    // TAB管理
    public List<Tab> tabs = new ArrayList<>();
    // 表示有多少个TAB
    public int tabCount = 0;
    // 测量标签的基线
    public float textBaseline = 0;
    // 第一个TAB起始位置
    public float lineStart = 0;
    // 下面的按钮图标布局起始位置
    public int currentX = 0;
    // 是否layout过
    public boolean layoutDone = false;
    // 选中的标签索引
    public int selectedIndex = 0;
    // 指示器移向的索引
    public int secondaryIndex = 0;

    /**
     * Last index found by hitTest; a point outside every tab returns this previous value, starting
     * at 0.
     */
    private int touchedIndex = 0;

    // 是否居中显示
    public boolean centered;

    // 是否设置过底部控件了
    public boolean iconLaidOut = false;
    // 底部控件Rect范围
    public Rect iconBounds = new Rect();
    // 底部控件Rect范围
    public Rect drawableBounds = new Rect();

    public int iconColor = 0;

    // 页面滑动的偏移量
    public float indicatorOffset = 0;

    public boolean boldSelected = false; // 是否粗体选中文字

    public boolean boldDefault = false; // 是否粗体未选中文字

    /**
     * 0 means selected labels keep the default size and the size is never switched.
     */
    public float selectedTextSize = 0;

    public float defaultTextSize = 0;

    public float touchSlop = 0;

    // 回调Touch
    public TabSelectListener listener = null;

    /**
     * Tab对象承载每个tab的特征
     */
    public class Tab {
        /**
         * A new Tab is created for every label on each setStringArray, so bounds and spacing start
         * empty.
         */
        public String text = "";
        // 文字经计算后宽度
        public float textWidth = 0;
        // 范围
        public RectF bounds = new RectF();
        // 底部指示器
        public Path path = new Path();
        // 两个tab相隔的距离
        public float spacing = 0;
    }

    public TabWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取属性
        TypedArray tabWidgetStyle = context.obtainStyledAttributes(attrs, AttrIds.RatioViewStyleable.TabWidget);
        tabMargin = tabWidgetStyle.getDimension(AttrIds.RatioViewStyleable.tabMargin, 0);
        // The stored spacing is twice the attribute; e.g. an 8px attribute adds 16 to each tab's
        // width.
        tabSpacing = tabWidgetStyle.getDimension(AttrIds.RatioViewStyleable.tabSpacing, 0) * 2;
        boldSelected = tabWidgetStyle.getBoolean(AttrIds.RatioViewStyleable.boldSelected, false);
        selectedTextSize = tabWidgetStyle.getDimension(AttrIds.RatioViewStyleable.selectedTextSize, 0);
        iconColor = tabWidgetStyle.getColor(AttrIds.RatioViewStyleable.iconColor, 0);
        tabWidgetStyle.recycle();
        initTouch(context);
        // Read after the attributes so the unselected size and boldness can be restored while
        // drawing.
        defaultTextSize = this.getTextSize();
        boldDefault = getPaint().isFakeBoldText();
    }

    public TabWidget(Context context) {
        // This constructor reads no attributes; since field initializers run after super,
        // defaultTextSize stays 0 until setTextSize is called.
        super(context);
        initTouch(context);
    }

    private void initTouch(Context context) {
        setId(AttrIds.Ids.tabWidget);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        new TouchClickHelper.Builder(this).
                setDelegate(new TouchClickHelper.TouchCallback() {


                    @Override
                    public int hitTest(float x, float y) {
                        // The first tab whose bounds contain the point wins.
                        for (int i = 0; i < tabs.size(); i++) {
                            if (tabs.get(i).bounds.contains(x, y)) {
                                touchedIndex = i;
                                break;
                            }
                        }
                        return touchedIndex;
                    }

                    @Override
                    public void onPressed(int id) {
                        // A listener exception is printed and swallowed, so it doesn't end touch
                        // handling.
                        try {
                            if (listener != null) {
                                listener.onTabSelected(id);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).
                setClickable(true).
                build();
    }


    public void drawTabs(Canvas canvas) {
        // 是否处理过下个控件
        boolean drawSelected = false;
        // 选中索引和移动的索引
        int drawSecondary = selectedIndex;
        // 上一个TAB的右边界
        float lastTextOffset = lineStart;
        for (int i = 0; i < tabCount; i++) {
            Tab tab = tabs.get(i);
            float textWidth = tab.bounds.width();
            int drawSelectedIndex = selectedIndex;
            // When secondaryIndex equals selectedIndex the kept value is selectedIndex, so the
            // indicator tab is always secondaryIndex.
            drawSecondary = secondaryIndex == drawSelectedIndex ? drawSecondary : secondaryIndex;
            if (drawSecondary == i) {
                currentX += textWidth / 2;
                // currentX is an int, so each compound addition truncates; e.g. spacing 120 and
                // offset 0.5 move the indicator 60 past the tab's center.
                currentX += tab.spacing * indicatorOffset;
                drawSelected = true;
            } else if (!drawSelected) {
                // Tabs before the indicator add their full width and later ones nothing, so
                // currentX ends at the indicator position.
                currentX += textWidth;
            }
            // 绘制背景
            drawTabBackground(canvas, tab,
                    i == 0,
                    i == tabCount - 1,
                    drawSelectedIndex == i);
            // 选择是否绘制选中字体
            float textDrawWidth = tab.textWidth;
            if (selectedIndex == i) {
                getPaint().setColor(getTextColors().getColorForState(ViewHelper.stateSelected, getTextColors().getDefaultColor()));
                if (selectedTextSize > 0) {
                    getPaint().setTextSize(selectedTextSize);
                    // The selected label is measured again at the larger size so it stays centered
                    // in the same bounds.
                    textDrawWidth = getPaint().measureText(tab.text);
                }
                if (boldSelected) {
                    getPaint().setFakeBoldText(boldSelected);
                }
            } else {
                if (selectedTextSize > 0) {
                    getPaint().setTextSize(defaultTextSize);
                }
                getPaint().setFakeBoldText(boldDefault);
                getPaint().setColor(getTextColors().getDefaultColor());
            }
            // 计算文字绘制相关参数
            float textXOffset = ((tab.bounds.width() - textDrawWidth)) / 2 + lastTextOffset;
            float textYOffset = textBaseline;

            // 绘制文字
            drawTabText(canvas, tab, i, textXOffset, textYOffset, selectedIndex == i);
            lastTextOffset = tab.bounds.right;
        }
    }

    public int getOffsetOf(int position) {
        try {
            int measureOffset = 0;
            // Sums the first position-1 widths; e.g. position 3 adds tabs 0 and 1, and an
            // out-of-range index returns 0.
            for (int i = 0; i < position - 1; i++) {
                measureOffset += tabs.get(i).bounds.width();
            }
            return measureOffset;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 这里是下面的小图标处理
     */
    public void drawBottomIcon(Canvas canvas) {
        // 设置指示标
        Drawable drawable = getCompoundDrawables()[3];
        if (drawable != null) {
            // The icon's top and size are set once, against the bottom padding; only its x changes
            // afterwards.
            if (!iconLaidOut && (getHeight() > 0)) {
                iconLaidOut = true;
                int top = getHeight() - getPaddingBottom() - drawable.getIntrinsicHeight();
                int left = 0;
                int right = left + drawable.getIntrinsicWidth();
                int bottom = top + drawable.getIntrinsicHeight();
                iconBounds.set(left, top, right, bottom);
            }
            // Moves currentX back by half the icon width so the icon is centered on the indicator
            // position.
            currentX = currentX - drawable.getIntrinsicWidth() / 2;
            iconBounds.offsetTo(currentX, iconBounds.top);
            drawable.setBounds(iconBounds);
            drawable.draw(canvas);
        }
    }

    public void setTabText(int position, String text) {
        tabs.get(position).text = text;
        String[] data = new String[tabs.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = tabs.get(i).text;
        }
        // Rebuilding through setStringArray measures every label again and replaces all Tab
        // objects.
        setStringArray(data);
        invalidate();
    }

    /**
     * No-op here; subclasses that size themselves from their text keep a running total.
     */
    public void accumulateWidth(float width) {

    }

    public abstract void layoutTabs();

    public void drawTabBackground(Canvas canvas, Tab tab, boolean first, boolean last, boolean isSelectedTAB) {

    }

    public void drawTabText(Canvas canvas, Tab tab, int position, float textOffset, float textYOffset, boolean isSelected) {
        canvas.drawText(tab.text, textOffset, textYOffset, getPaint());
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // Any exception ends the frame without drawing the rest.
        try {
            // 初始化tab
            layoutTabs();
            // 计算下面的图标x
            currentX = (int) lineStart;
            // 绘制tab
            drawTabs(canvas);
            // 绘制下面图标
            drawBottomIcon(canvas);
        } catch (Exception e) {
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Centers the text box in the padded height; e.g. height 100, paddings 10, ascent -30,
        // descent 10 give 10 + (80 - 40) / 2 + 30 = 60.
        textBaseline = getPaddingTop() + ((getHeight() - getPaddingTop()
                - getPaddingBottom()) - (-getPaint().ascent() + getPaint().descent())) / 2
                - getPaint().ascent();
        if (getCompoundDrawables()[3] != null) {
            drawableBounds.left = 0;
            drawableBounds.top = getHeight() - getCompoundDrawables()[3].getBounds().height();
            drawableBounds.right = getWidth();
            drawableBounds.bottom = getHeight();
        }

    }


    /**
     * 是否居中显示
     *
     * @param centered —true居中，默认false
     */
    public void setCenter(boolean centered) {
        // Clearing layoutDone makes the next layoutTabs recompute bounds for the new alignment.
        this.centered = centered;
        layoutDone = false;
        invalidate();
    }


    /**
     * 设置Touch回调
     */
    public void setOnTabWidgetAction(TabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 传入文字数据
     *
     * @param data —文字数组
     */
    public void setStringArray(String[] data) {
        layoutDone = false;
        tabs.clear();
        // Widths are measured at the unselected size and boldness, which drawTabs also restores.
        if (selectedTextSize > 0) {
            getPaint().setTextSize(defaultTextSize);
        }
        getPaint().setFakeBoldText(boldDefault);
        for (String string : data) {
            Tab tab = new Tab();
            tab.text = string;
            tab.bounds = new RectF();
            tab.textWidth = getPaint().measureText(string);
            // Called before add, so tabs is still empty for the first label and subclasses can
            // restart their total.
            accumulateWidth(tab.textWidth);
            tabs.add(tab);
        }
        tabCount = tabs.size();
        // requestLayout lets subclasses measure again from their new total width.
        requestLayout();
        invalidate();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        // Keeps the unselected size used when restoring the paint in sync with later size changes.
        defaultTextSize = getTextSize();
    }

    /**
     * 设置指示器的移动
     */
    public void setIndicator(int selectedIndex, int secondaryIndex, float positionOffset) {
        this.selectedIndex = selectedIndex;
        this.secondaryIndex = secondaryIndex;
        // The offset scales the spacing to the next tab center in drawTabs.
        this.indicatorOffset = positionOffset;
        invalidate();
    }
}
