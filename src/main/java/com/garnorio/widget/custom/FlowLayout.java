/*
 * Wraps visible children left to right into lines, like text, with an optional cap on the number
 * of lines and an option to stretch items to fill the end of a line. onMeasure walks the children
 * and keeps the running line width, line count and height in fields that startNewLine, addToLine
 * and wrapLine update. onLayout then places the children again from their measured sizes and
 * reports the line count to OnTagsGridViewListener. Selection is kept as a child index and applied
 * through setSelected.
 */
package com.garnorio.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import listener.ItemClickListener;
import resources.R;

/**
 * 流式布局
 */
public abstract class FlowLayout<T> extends LinearLayout {

    /**
     * horizontalSpacing is the gap between lines, added vertically; verticalSpacing is the gap
     * between items on a line, added horizontally.
     */
    public int horizontalSpacing = 0;
    public int verticalSpacing = 0;
    /**
     * onLayout sets this to the bottom of the last line plus horizontalSpacing.
     */
    public int contentHeight = 0;
    public int currentPosition = 0;
    public boolean hasTopPadding = true;
    /**
     * currentLineWidth, totalHeight and currentLines are working state for onMeasure: they are
     * reset at its start and advanced by the line helpers.
     */
    public int currentLineWidth = 0;
    public int totalHeight = 0;
    /**
     * onMeasure counts lines as wraps; Integer.MAX_VALUE leaves the number of lines unlimited.
     */
    public int maxLines = Integer.MAX_VALUE;
    public int currentLines = 0;
    public boolean itemFullWidth = false;
    /**
     * 子Item被点击时候的监听
     */
    public ItemClickListener<T> itemClickListener = null;
    private OnTagsGridViewListener tagsGridViewListener = null;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.flowLayoutStyleable);
        horizontalSpacing = typedArray.getDimensionPixelOffset(R.styleable.flowLayoutStyleable_horizontalSpacingAttr, 0);
        verticalSpacing = typedArray.getDimensionPixelOffset(R.styleable.flowLayoutStyleable_verticalSpacingAttr, 0);
        itemFullWidth = typedArray.getBoolean(R.styleable.flowLayoutStyleable_itemFullWidthAttr,false);

        typedArray.recycle();
    }

    /**
     *创建新行
     * @param child
     * @param i
     * @param childCount
     * @param w
     */
    public void startNewLine(View child, int i, int childCount, int w) {
        // Handles a child that alone overflows the line: it is forced to exactly w and keeps its
        // height. For any child after the first, a line gap and the child's height are added to
        // totalHeight.
        measureWithWidth(child, w);
        currentLineWidth = 0;
        if (i > 0) {
            totalHeight = totalHeight + horizontalSpacing + child.getMeasuredHeight();
        }
    }

    /**
     * 根据传进来的父容器宽度测量子View
     * @param child
     * @param w
     */
    public void measureWithWidth(View child, int w) {
        // Both dimensions are EXACTLY: width w and the child's current measured height, so the
        // child must already have been measured once.
        int actualWidth = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        int actualHeight = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        child.measure(actualWidth, actualHeight);
    }

    /**
     * 获取内容高度
     * @return
     */
    public int getContentHeight() {
        return contentHeight;
    }

    /**
     * 获取当前行数
     * @return
     */
    public int getCurrentLines() {
        return currentLines;
    }

    /**
     * 获取TAB当前位置
     * @return
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 获取水平间隔
     * @return
     */
    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    /**
     * 获取实际的宽度
     * @return
     */
    public int getRealWidth() {
        // Based on getWidth(), so it reflects the last layout rather than the measure in progress.
        return getWidth() - getPaddingRight() - getPaddingLeft();
    }

    /**
     * 获取垂直间隔
     * @return
     */
    public int getVerticalSpacing() {
        return verticalSpacing;
    }


    /**
     * 添加子View
     * @param child
     * @param i
     * @param childCount
     * @param w
     */
    public void addToLine(View child, int i, int childCount, int w) {
        // With itemFullWidth, the last child stretches to fill what is left of its line and
        // currentLineWidth is not advanced. For example, w of 300 with 210 used gives the last
        // child 90 px. Other children add their width plus verticalSpacing.
        if (i == childCount - 1 && itemFullWidth) {
            measureWithWidth(child, w - currentLineWidth);
        } else {
            currentLineWidth = currentLineWidth + child.getMeasuredWidth() + verticalSpacing;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLeft = getPaddingLeft();
        // An optional gap of horizontalSpacing sits above the first line, matching the starting
        // value of totalHeight in onMeasure.
        int childTop = hasTopPadding ? horizontalSpacing : 0;
        int realWidth = getRealWidth();
        int lineHeight = 0;
        contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // A child wraps when its right edge would pass the right padding. The next line starts
            // lineHeight + horizontalSpacing lower, where lineHeight is the tallest child of the
            // line just finished.
            if (child.getMeasuredWidth() + childLeft > realWidth + getPaddingLeft()) { //换行
                childLeft = getPaddingLeft();
                childTop = childTop + lineHeight + horizontalSpacing;
                lineHeight = 0;
            }
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            // contentHeight follows the bottom of the current row.
            contentHeight = childTop + lineHeight + horizontalSpacing;
            // Every visible child is placed, including any beyond maxLines that onMeasure stopped
            // measuring.
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            childLeft = childLeft + child.getMeasuredWidth() + verticalSpacing;
        }
        if (tagsGridViewListener != null) {
            // currentLines comes from the last onMeasure, not from this layout.
            tagsGridViewListener.onLinesChanged(currentLines, maxLines);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // w is the content width. Children are offered at most w and the parent's height spec.
        int w = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        currentLineWidth = 0;
        totalHeight = hasTopPadding ? horizontalSpacing : 0;
        currentLines = 0;
        boolean breakUp = false;
        boolean firstVisible = true;

        // The measured height is totalHeight whatever the height mode.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            //通知子控件进行测量
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are measured with AT_MOST w, so an ordinary child is never wider than a
            // line.
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), heightMeasureSpec);
            if (firstVisible) {
                // Only the first visible child's height starts totalHeight. Each later line adds
                // the height of the child that opens it, not the tallest child on the line.
                firstVisible = false;
                totalHeight = totalHeight + child.getMeasuredHeight();
            }

            //到底是否换行
            boolean needWrap = currentLineWidth + child.getMeasuredWidth() > w;
            if (needWrap) { //换行
                currentLines++;
                // currentLines counts wraps, so maxLines 2 allows one wrap and stops at the
                // second, leaving two lines in the height. When measuring stops before the last
                // child, currentLines is raised one past maxLines (here to 3) so the listener can
                // tell that children were cut; at the last child it stays 2.
                if (currentLines >= maxLines) {
                    //限制了最大行数 并且 达到了最大行数
                    currentLines = currentLines + ((i == getChildCount() - 1) ? 0 : 1);
                    breakUp = true;
                }
                if (breakUp) {
                    break;
                }
                // A wrap with an empty running width means this child alone overflows the line.
                if (currentLineWidth == 0) {//换号重测
                    startNewLine(child, i, childCount, w);
                } else {
                    wrapLine(child, i, childCount, w);
                }

            } else {//不换行追加宽度
                addToLine(child, i, childCount, w);
            }

        }
        //在此测量自身宽高  决定当前的ViewGroup的占地面积
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), totalHeight);
    }

    public interface OnTagsGridViewListener {
        void onLinesChanged(int currentLines, int maxLines);
    }


    /**
     * 设置第一个View的高度是否也要加上一个垂直分割线高度
     * @param hasTopPadding
     */
    public void setHasTopPadding(boolean hasTopPadding) {
        this.hasTopPadding = hasTopPadding;
    }

    /**
     * The index is checked against getChildCount(); an out-of-range currentPosition is ignored.
     */
    public void setHomeTabSelect(boolean select) {
        if (currentPosition >= 0 && currentPosition < getChildCount()) {
            getChildAt(currentPosition).setSelected(select);
        }
    }

    /**
     * 设置子View的宽度是否跟容器一样宽
     * @param fullWidth
     */
    public void setItemFullWidth(boolean fullWidth) {
        this.itemFullWidth = fullWidth;
    }

    /**
     * 设置最大行数
     * @param maxLines
     */
    public void setMaxLines(int maxLines) {
        // Like setItemFullWidth and setHasTopPadding, this takes effect on the next measure; no
        // layout is requested here.
        this.maxLines = maxLines;
    }

    /**
     * 设置Tag标签监听
     * @param listener
     */
    public void setOnCustomTagsGridViewListener(OnTagsGridViewListener listener) {
        this.tagsGridViewListener = listener;
    }

    /**
     * 设置子Item被点击时候的监听
     *
     * @param editItemWidgetListener
     */
    public void setOnItemClickListener(ItemClickListener<T> editItemWidgetListener) {
        // Only stored, for subclasses; this class never calls the listener.
        this.itemClickListener = editItemWidgetListener;
    }

    /**
     * 设置选中的位置
     *
     * @param position
     */
    public void setSelection(int position){
        // The old child's selected state is cleared before the new one is marked. A position out
        // of range is stored but selects nothing.
        setHomeTabSelect(false);
        currentPosition = position;
        setHomeTabSelect(true);
    }

    /**
     * 换行
     * @param child
     * @param i
     * @param childCount
     * @param w
     */
    public void wrapLine(View child, int i, int childCount, int w) {
        boolean break_up;
        // With itemFullWidth, the previous child is widened to end at the line's right edge;
        // currentLineWidth minus its width and gap is the space used before it. With w 300, items
        // of 100 and 80 px and 10 px gaps, currentLineWidth is 200, so the 80 px item becomes 300
        // - 110 = 190 px.
        if (i > 0) {
            if (itemFullWidth) {
                View view = getChildAt(i - 1);
                measureWithWidth(view, w - (currentLineWidth - view.getMeasuredWidth() - verticalSpacing));
            }
            // The wrapping child opens a new line, so a line gap and its height are added.
            totalHeight = totalHeight + horizontalSpacing + child.getMeasuredHeight();
        }
        currentLineWidth = 0;
        // The child then starts the new line alone. If it overflows even an empty line it goes
        // through startNewLine; otherwise its width is added.
        break_up = 0 + child.getMeasuredWidth() > w;
        if (break_up) {
            startNewLine(child, i, childCount, w);
        } else {
            addToLine(child, i, childCount, w);
        }
    }

}
