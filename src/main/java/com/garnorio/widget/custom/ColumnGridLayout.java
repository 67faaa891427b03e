/*
 * Lays out visible children in a grid with a fixed number of columns and gaps between columns and
 * rows. Every cell in a row is stretched to the height of that row's first child, and a divider
 * drawable can be painted into the gaps. onMeasure first calls updateRowsAndColumns, which sets
 * rowCount and may rewrite columns. onLayout and drawDividers then reuse those fields, and
 * drawDividers also reads rowBottoms, which onLayout fills. Children beyond rowCount * columns are
 * skipped when measuring and laid out to an empty rect.
 */
package com.garnorio.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import resources.R;

/**
 * 自定义的linearlayout显示多列，并支持设置横纵间距
 * 类似于GridView
 */
public class ColumnGridLayout extends LinearLayout {

    // 默认列数
    private static final int DEFAULT_COLUMNS = 3;
    // 默认间距
    private static final int DEFAULT_SPACING = 0;
    // 默认行数
    private static final int DEFAULT_ROWS = 0;

    /**
     * Number of cells per row. updateRowsAndColumns may overwrite it during a measure pass, so a
     * value from XML or setNumColumns can change afterwards.
     */
    public int columns;
    /**
    * 每个item左右间距
    */
    public int columnSpacing;
    /**
    * 上下间距
    */
    public int rowSpacing;
    /**
    * 分割线Drawable
    */
    public Drawable divider;
    /**
    * item行数
    */
    public int rowCount;
    /**
    * 显示最大行数
    */
    public int maxRows;
    /**
    * 每行最底部y所有集合
    */
    public List<Integer> rowBottoms;

    public ColumnGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 获取 XML 属性值
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.columnGridStyleable);
        // When an attribute is absent, the layout uses 3 columns and no spacing. The divider stays
        // null, which turns divider drawing off.
        columns = a.getInt(R.styleable.columnGridStyleable_numColumnsAttr, DEFAULT_COLUMNS);
        columnSpacing = a.getDimensionPixelOffset(R.styleable.columnGridStyleable_columnSpacingAttr, DEFAULT_SPACING);
        rowSpacing = a.getDimensionPixelOffset(R.styleable.columnGridStyleable_rowSpacingAttr, DEFAULT_SPACING);
        divider = a.getDrawable(R.styleable.columnGridStyleable_dividerAttr);
        a.recycle();
        // rowCount starts at 0 and maxRows at Integer.MAX_VALUE, so no row limit applies until
        // setMaxRow is called with a positive value.
        rowCount = DEFAULT_ROWS;
        maxRows = Integer.MAX_VALUE;
        // onLayout fills this with the bottom y of each completed row, and drawDividers uses it to
        // place the horizontal dividers. It only holds useful values after a layout pass.
        rowBottoms = new ArrayList<>();
        // LinearLayout skips onDraw by default; clearing this flag lets onDraw run and paint the
        // dividers.
        setWillNotDraw(false);
    }

    /**
     * 更新当前显示的行数和列数
     */
    private void updateRowsAndColumns() {
        // 计算总的子控件数量
        int visibleChildCount = getChildCount();
        // 计算有效的子控件数量
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if(view.getVisibility() != View.VISIBLE){
                visibleChildCount--;
            }
        }

        // 计算行数
        rowCount = visibleChildCount / columns;

        // 检查是否有剩余的子控件，如果有则添加一行
        if (visibleChildCount % columns != 0) {
            // This is ceiling division: 7 visible children in 3 columns give 2 full rows plus a
            // remainder, so rowCount becomes 3.
            rowCount++;
        }

        // The maxRows cap drops whole rows: with maxRows 2, the 7 children above show only 6
        // cells.
        if(rowCount > maxRows){
            rowCount = maxRows;
        }

        // Zero visible children still yield one row, which keeps the later divisions by rowCount
        // nonzero.
        if(rowCount == 0){
            rowCount = 1;
        }

        // When the row limit leaves a single row, all visible children are squeezed into it by
        // widening columns to their count. For example, maxRows 1 with 5 visible children and 3
        // columns sets columns to 5. The field keeps that value for later passes.
        if(rowCount == 1 && visibleChildCount > columns){
            // 显示一行，但是还有数据没有展示
            columns = visibleChildCount;
        }

        if(columns == 0){
            columns = 1;
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dividers are painted in onDraw, which runs before the children are drawn, so any child
        // overlapping a gap covers the divider there.
        drawDividers(canvas);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int realWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        // This uses the same cell width as onMeasure: the content width minus the gaps, split
        // evenly. For example, 330 px with 3 columns and 15 px spacing gives (330 - 30) / 3 = 100
        // px.
        int columnWidth = (realWidth - columnSpacing * (columns - 1)) / columns;
        int top = getPaddingTop();
        int left = getPaddingLeft();
        int childHeight = 0;
        int rowBottomY = 0;
        int validIndex = 0;
        rowBottoms.clear();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                //item不显示
                continue;
            }
            // Cells past rowCount * columns get a zero rect, so children that used to fit take no
            // space once the limit shrinks.
            if (validIndex >= rowCount * columns) {
                // 超出最大行数
                child.layout(0, 0, 0, 0);
                continue;
            }
            validIndex++;
            int right = left + columnWidth;
            // The first child placed in a row fixes that row's height, and the rest of the row is
            // laid out to the same bottom.
            if (childHeight == 0) {
                childHeight = child.getMeasuredHeight();
                rowBottomY = top + childHeight;
            }
            child.layout(left, top, right, rowBottomY);

            // Only a completed row records its bottom and moves down by rowSpacing. A partly
            // filled last row never adds to rowBottoms.
            if (validIndex % columns == 0) {
                //换行
                rowBottoms.add(rowBottomY);
                top = rowBottomY + rowSpacing;
                left = getPaddingLeft();
                childHeight = 0;
            } else {
                left = right + columnSpacing;
            }

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取视图宽度和高度
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 计算行数和列数
        int count = getChildCount();
        // With no children, LinearLayout measures the view and rowCount and columns keep their
        // previous values.
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // 更新行数和列数
        updateRowsAndColumns();
        // 计算单个子控件的宽度和高度
        int childWidth = (viewWidth - getPaddingLeft() - getPaddingRight() - (columns - 1) * columnSpacing) / columns;
        // 子控件高度
        int childHeight = 0;
        // With an exact height, rows share the remaining space equally: 500 px with no padding, 3
        // rows and 10 px rowSpacing give (500 - 20) / 3 = 160 px per row. The given height is then
        // returned as is. Otherwise childHeight stays 0 and each row takes its first child's
        // natural height.
        if(MeasureSpec.EXACTLY == heightMode){
            // 指定高
            childHeight = (viewHeight - getPaddingTop() - getPaddingBottom() - (rowCount - 1) * rowSpacing) / rowCount;
        }


        int totalHeight = getPaddingTop() + getPaddingBottom();
        int childIndex = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                //item不显示
                continue;
            }
            if (childIndex >= rowCount * columns) {
                // 超出最大行数
                continue;
            }
            childIndex++;
            // 计算子控件的位置和大小
            child.measure(MeasureSpec.makeMeasureSpec(childWidth,MeasureSpec.EXACTLY),heightMeasureSpec);
            // The first child in a row is measured with the parent's own height spec to find the
            // row height, which is added once to totalHeight. Every child is then measured again
            // at exactly that height.
            if(childHeight == 0){
                childHeight = child.getMeasuredHeight();
                totalHeight += childHeight;
            }
            child.measure(MeasureSpec.makeMeasureSpec(childWidth,MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(childHeight,MeasureSpec.EXACTLY));
            // 是否需要换行
            if (childIndex % columns == 0) {
                // 换行
                if (MeasureSpec.EXACTLY != heightMode) {
                    // 不指定高
                    childHeight = 0;
                }
                // Each full row adds rowSpacing after itself. For 6 children, 3 columns and 50 px
                // rows, the sum is 50 + 10 + 50 + 10, and the trailing gap is removed below,
                // giving 120 px. With 5 children the second row is partial, nothing is removed,
                // and the result is 110 px (padding comes on top in both cases).
                totalHeight += rowSpacing;
            }
        }

        // 如果当前行个数没有填充整行，高度不需要加rowSpacing
        totalHeight = (childIndex > 0 && childIndex % columns == 0) ? totalHeight - rowSpacing : totalHeight;
        // 设置视图的宽度和高度
        setMeasuredDimension(viewWidth, (MeasureSpec.EXACTLY == heightMode) ? viewHeight : totalHeight);
    }


    /**
     * 设置divider分割线drawable
     * @param divider
     */
    @Override
    public void setDividerDrawable(Drawable divider) {
        // This replaces LinearLayout's divider handling: the drawable is only kept in the field
        // for drawDividers, and nothing here requests a redraw.
        this.divider = divider;
    }

    /**
     * 设置最大显示行数
     *
     * @param maxRow 显示行数
     */
    public void setMaxRow(int maxRow) {
        // Non-positive and unchanged values are ignored, so a new layout is only requested for a
        // real change.
        if (maxRow > 0 && maxRows != maxRow) {
            this.maxRows = maxRow;
            requestLayout();
        }
    }

    /**
     * 设置显示列数
     *
     * @param columns 列数
     */
    public void setNumColumns(int columns) {
        // Callers must pass a positive count, since measuring and layout divide by it.
        this.columns = columns;
        requestLayout();
    }

    /**
     * 绘制分割线
     *
     * @param canvas Canvas
     */
    public void drawDividers(Canvas canvas) {
        // Any exception while drawing is caught and discarded, so a failure here does not stop the
        // rest of the view from drawing.
        try {
            canvas.save();
            if (divider != null) {
                int viewWidth = getWidth();

                // itemCount counts every child, hidden ones included, and limits how many vertical
                // strips each row draws.
                int itemCount = getChildCount();
                // These widths leave out padding, as in onLayout.
                int childWidth = (viewWidth - getPaddingLeft() - getPaddingRight() - columnSpacing * (columns - 1)) / columns;
                // 绘制垂直分割线
                for (int i = 0; i < rowCount; i++) {
                    // Each vertical strip fills the columnSpacing gap to the right of a cell and
                    // runs the full view height from y 0. Because x depends only on the column,
                    // every row repaints the same strips.
                    int left = getPaddingLeft() + childWidth;
                    int top = 0;
                    // Draw dividers for each row
                    for (int j = 0; j < columns && j + i * columns < itemCount; j++) {
                        int right = left + columnSpacing;
                        divider.setBounds(left, top, right, getHeight());
                        divider.draw(canvas);
                        // Move to the next column
                        left = right + childWidth;
                    }
                    //横向分割线
                    // No horizontal divider is drawn under the last row.
                    if (i < rowCount - 1) {
                        // 最后一行分割线不显示
                        int startY = rowBottoms.get(i);
                        // Horizontal strips span the full width and fill the rowSpacing gap below
                        // row i, using the bottom that onLayout recorded.
                        int stopY = startY + rowSpacing;
                        divider.setBounds(0, startY, getWidth(), stopY);

                        divider.draw(canvas);
                    }
                }

            }
            canvas.restore();
        } catch (Exception e) {
        }

    }
}
