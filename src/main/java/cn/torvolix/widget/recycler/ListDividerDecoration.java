/*
 * Reserves gaps between RecyclerView items in getItemOffsets and paints divider drawables into
 * those gaps in onDraw. Both methods dispatch on the layout manager. Grid layouts get a gap on
 * each side of every cell plus row and column lines. Linear layouts get one gap after each item:
 * below it when vertical, to its right when horizontal. Header and footer counts come from
 * HeaderFooterAdapter, and header and footer views are recognised as HeaderLayout or FooterLayout.
 * showHeader and showFooter shape only the linear path, while excludeEdges shapes only the grid
 * path. The setters only store values, and each layout or draw pass reads them afresh.
 */
package cn.torvolix.widget.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.torvolix.widget.recycler.header.FooterLayout;
import cn.torvolix.widget.recycler.header.HeaderLayout;
import adapter.HeaderFooterAdapter;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private boolean drawHeaderDivider = false;
    private boolean showHeader=true;
    private boolean showFooter=false;
    private boolean excludeEdges = false;
    /**
     * Gap across columns in grids and after items in horizontal lists; also the thickness of the
     * vertical lines.
     */
    private int dividerWidth = 0;
    /**
     * Gap between rows in grids and after items in vertical lists; also the thickness of the
     * horizontal lines.
     */
    private int dividerHeight = 0;
    private Drawable verticalDivider;
    private Drawable horizontalDivider;
    /**
     * Extra inset added to the parent's padding, used only by the dividers of vertical linear
     * lists.
     */
    private int horizontalPaddingStart;
    private int horizontalPaddingEnd;


    /**
     * Paints one vertical strip dividerWidth wide to the right of each child in the draw range,
     * spanning the parent's padded height. A missing drawable or zero width draws nothing,
     * matching the absent right gap.
     */
    private void drawRightDividers(Canvas canvas, RecyclerView parent, Drawable divider) {
        if (divider == null || dividerWidth == 0) {
            return;
        }
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        int[] range = getDrawRange(parent);
        for (int i = range[0]; i < range[1]; i++) {
            final View child = parent.getChildAt(i);
            int index = parent.getLayoutManager().getPosition(child);
            // Stops at the child that shows the adapter's last item, so no line trails the list;
            // break also skips any later children in the range.
            if (index == parent.getLayoutManager().getItemCount() - 1) {
                break;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerWidth;

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * Returns child indexes [start, end). Children to drop from the tail are counted first and
     * then turned into an end index. Example: 10 children, header hidden and on screen with 1
     * header, footer hidden and on screen with 1 footer: start 1, end 10 - 1 = 9.
     */
    private int[] getDrawRange(RecyclerView parent) {

        int drawStart = 0;
        int childCount = parent.getChildCount();

        //先累计需要剔除的数量，最后换算成结束位置
        int drawEnd = 0;
        // These stay -1 for other layout managers, so neither the header check nor the footer
        // check below can match.
        int firstVisibleItemPosition = -1;
        int lastVisibleItemPosition = -1;
        int itemCount = parent.getLayoutManager().getItemCount();
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
            firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
            lastVisibleItemPosition = manager.findLastVisibleItemPosition();
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof HeaderFooterAdapter) {
            int headerCount = ((HeaderFooterAdapter) adapter).getHeaderCount();
            int footerCount = ((HeaderFooterAdapter) adapter).getFooterCount();
            // A hidden header drops a single child from the start, whatever headerCount is, and
            // only while adapter position 0 is on screen.
            if (!showHeader && firstVisibleItemPosition == 0) {
                drawStart += 1;
            }
            // Hidden footers drop footerCount children from the tail, but only while the adapter's
            // last item is visible.
            if (!showFooter && lastVisibleItemPosition == itemCount - 1) {
                drawEnd += footerCount;
            }
        }
        drawEnd = childCount - drawEnd;
        return new int[]{drawStart, drawEnd};

    }

    /**
     * Rows are found by child index: the child at i * spanCount stands for row i, and the first
     * spanCount children stand for the columns, so each item is treated as taking exactly one
     * span.
     */
    private void drawGridDividers(Canvas canvas, RecyclerView parent, int spanCount) {
        int firstVisibleItemPosition = -1;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
            firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
        }
        //header与footer的数量
        int headerFoolterCount = 0;
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter instanceof HeaderFooterAdapter) {
            HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter) adapter;
            headerFoolterCount = headerFooterAdapter.getHeaderCount() + headerFooterAdapter.getFooterCount();
        }


        int drawStart = 0;
        // With excludeEdges and a visible header at position 0, both drawing loops below begin at
        // index 1 instead of 0.
        if (excludeEdges && firstVisibleItemPosition == 0 && adapter instanceof HeaderFooterAdapter
                && ((HeaderFooterAdapter) adapter).getHeaderCount() > 0) {
            //如果是第一个且需要剔除边界
            drawStart = 1;

        }
        // Header and footer counts are subtracted whether or not they are on screen, and rows
        // round up. Example: 8 children with 1 header, 1 footer and spanCount 4 leave 6 cells; 6 /
        // 4 = 1, plus 1 for the remainder, gives 2 rows.
        int childCount = parent.getChildCount() - headerFoolterCount;
        int rowNum = childCount / spanCount;
        if (childCount % spanCount != 0) {
            rowNum++;
        }

        if (horizontalDivider != null) {
            int width = parent.getWidth();
            // Without excludeEdges, the parent's top and bottom padding bands are filled with the
            // horizontal divider to form outer edges.
            if (!excludeEdges) {

                int top = parent.getPaddingTop() + 0;
                horizontalDivider.setBounds(0, 0, width, top);
                horizontalDivider.draw(canvas);

                int bottom = parent.getHeight() - parent.getPaddingBottom();
                int bottom1 = bottom + parent.getPaddingBottom();
                horizontalDivider.setBounds(0, bottom, width, bottom1);
                horizontalDivider.draw(canvas);
            }


            for (int i = drawStart; i < rowNum; i++) {
                View child = parent.getChildAt(i * spanCount);
                if (child == null) {
                    break;
                }
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The line above a row fills the dividerHeight gap just outside the child's top
                // margin. excludeEdges omits this line for row 0 and the line below for the last
                // row.
                if (!excludeEdges || i != 0) {
                    int top = child.getTop() - params.topMargin - dividerHeight;

                    int bottom = top + dividerHeight;

                    horizontalDivider.setBounds(0, top, width, bottom);
                    horizontalDivider.draw(canvas);

                }
                if (!excludeEdges || i != rowNum - 1) {
                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top + dividerHeight;
                    horizontalDivider.setBounds(0, top, width, bottom);
                    horizontalDivider.draw(canvas);
                }


            }
        }

        if (verticalDivider != null) {

            int height = parent.getHeight();


            // The same padding fill, applied to the left and right padding bands.
            if (!excludeEdges) {
                int left = parent.getPaddingLeft();
                verticalDivider.setBounds(0, 0, left, height);
                verticalDivider.draw(canvas);

                int right = parent.getWidth() - parent.getPaddingRight();
                int right1 = right + parent.getPaddingRight();

                verticalDivider.setBounds(right, 0, right1, height);
                verticalDivider.draw(canvas);

            }

            // Column lines take their x positions from the first spanCount children and run the
            // parent's full height, so each line crosses every row.
            for (int i = drawStart; i < spanCount; i++) {
                View child = parent.getChildAt(i);
                if (child == null) {
                    break;
                }
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                if (!excludeEdges || i != 0) {

                    int left = child.getLeft() - params.leftMargin - this.dividerWidth;
                    int right = left + dividerWidth;

                    verticalDivider.setBounds(left, 0, right, height);
                    verticalDivider.draw(canvas);
                }

                if (!excludeEdges || i != spanCount - 1) {
                    int left = child.getRight() + params.rightMargin;
                    int right = left + dividerWidth;
                    verticalDivider.setBounds(left, 0, right, height);
                    verticalDivider.draw(canvas);
                }

            }
        }


    }



    /**
     * Paints one horizontal strip dividerHeight tall under each child in the draw range, inset by
     * the parent's padding plus horizontalPaddingStart and horizontalPaddingEnd; like the
     * right-divider pass, it stops at the adapter's last item.
     */
    private void drawBottomDividers(Canvas canvas, RecyclerView parent, Drawable divider) {
        if (divider == null || dividerHeight == 0) {
            return;
        }
        final int left = parent.getPaddingLeft() + horizontalPaddingStart;
        final int right = parent.getWidth() - parent.getPaddingRight() - horizontalPaddingEnd;

        int[] range = getDrawRange(parent);
        for (int i = range[0]; i < range[1]; i++) {
            final View child = parent.getChildAt(i);
            int index = parent.getLayoutManager().getPosition(child);
            if (index == parent.getLayoutManager().getItemCount() - 1) {
                break;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * 添加间隔时是否给边缘留空
     *
     * @param excludeEdges
     */
    public void setExcludeEdges(boolean excludeEdges) {
        // Read only by the grid offset path and the grid drawing path.
        this.excludeEdges = excludeEdges;
    }

    /**
     * 设置是否显示footer
     */
    public void setShowFooter(boolean showFooter) {
        // Affects linear lists only: the last item's gap and whether the tail children get
        // dividers.
        this.showFooter = showFooter;
    }

    /**
     * 设置是否显示hearder
     *
     * @param showHeader
     */
    public void setShowHeader(boolean showHeader) {
        // Affects linear lists only: the gap at position 0 and whether the first child gets a
        // divider.
        this.showHeader = showHeader;
    }

    /**
     * 设置水平间隔
     *
     * @param horizontalDivider
     */
    public void setHorizontalDivider(Drawable horizontalDivider) {
        this.horizontalDivider = horizontalDivider;
    }

    /**
     * 设置左右的padding
     */
    public void setHorizontalPadding(int left, int right) {
        this.horizontalPaddingStart = left;
        this.horizontalPaddingEnd = right;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;

            // Every cell starts with a gap on all four sides, so two neighbouring cells are
            // separated by twice dividerWidth or twice dividerHeight; only excludeEdges trims
            // these gaps.
            outRect.set(dividerWidth, dividerHeight, dividerWidth, dividerHeight);

            if (excludeEdges) {

                // Header views keep only their bottom gap, and footer views keep only their right
                // gap.
                if (view instanceof HeaderLayout) {
                    outRect.left = 0;
                    outRect.top = 0;
                    outRect.right = 0;
                    return;

                }
                if (view instanceof FooterLayout) {
                    outRect.left = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                    return;
                }
                int position = parent.getChildLayoutPosition(view);
                int count = parent.getAdapter().getItemCount();
                int headerCount = 0;
                int footerCount = 0;

                if (parent.getAdapter() instanceof HeaderFooterAdapter) {

                    HeaderFooterAdapter adapter = (HeaderFooterAdapter) parent.getAdapter();
                    headerCount = adapter.getHeaderCount();
                    footerCount = adapter.getFooterCount();
                }


                //去除header
                count -= headerCount;
                // Positions are shifted so the first cell after the headers is 0, which makes the
                // column tests below line up; footers stay in count.
                position -= headerCount;

                int spanCount = manager.getSpanCount();
                // The top gap is cleared for the first row only when no header sits above it. With
                // spanCount 3, positions 0, 3 and 6 lose the left gap, and positions 2, 5 and 8
                // lose the right gap.
                if (headerCount == 0 && position < spanCount) {
                    outRect.top = 0;
                }
                if (position % spanCount == 0) {
                    outRect.left = 0;
                }

                if (position % spanCount == spanCount - 1) {
                    outRect.right = 0;
                }
                // rowCount is the index of the last row. Example: 7 items, spanCount 3 gives rowCount 2,
                // so only position 6 loses its bottom gap.
                int rowCount = (count - 1) / spanCount;

                // The bottom gap is cleared on the last row only when no footer follows it.
                if (footerCount == 0 && position >= rowCount * spanCount) {
                    outRect.bottom = 0;
                }

            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;

            int count = manager.getItemCount();
            int position = parent.getChildLayoutPosition(view);
            int itemCount = parent.getAdapter().getItemCount();
            int headerCount = 0;
            int footerCount = 0;

            if (parent.getAdapter() instanceof HeaderFooterAdapter) {
                HeaderFooterAdapter adapter = (HeaderFooterAdapter) parent.getAdapter();
                headerCount = adapter.getHeaderCount();
                footerCount = adapter.getFooterCount();
            }

            // A hidden header at position 0 gets no gap. The last position gets a bottom gap only
            // when footers are shown and present and the list is vertical; otherwise it gets none.
            if (!showHeader && headerCount > 0 && position == 0) {
                outRect.set(0, 0, 0, 0);
            } else if (position == count - 1) {
                if (showFooter && footerCount > 0) {
                    if (1 == manager.getOrientation()) {
                        outRect.set(0, 0, 0, dividerHeight);
                    } else {
                        outRect.set(0, 0, 0, 0);
                    }
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            } else if (footerCount > 0 && position == count - 1) {
                outRect.set(0, 0, 0, 0);
            } else {
                // Orientation 1 is LinearLayoutManager's vertical orientation, so the gap goes
                // below the item; otherwise it goes to the item's right.
                if (1 == manager.getOrientation()) {
                    outRect.set(0, 0, 0, dividerHeight);
                } else {
                    outRect.set(0, 0, dividerWidth, 0);
                }
            }
        }
    }

    /**
     * 设置内容间隔高度
     *
     * @param dividerHeight
     */
    public void setDividerHeight(int dividerHeight) {
        // Zero also turns off painting in vertical lists, because drawBottomDividers returns
        // early.
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager is tested first because it extends LinearLayoutManager and would
        // otherwise take the linear path. onDraw paints beneath the item views, so the dividers
        // show only in the reserved gaps.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            drawGridDividers(canvas, parent, manager.getSpanCount());
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;


            if (1 == manager.getOrientation()) {
                drawBottomDividers(canvas, parent, horizontalDivider);
            } else {
                drawRightDividers(canvas, parent, verticalDivider);
            }
        }

    }


    /**
     * 设置头部是否添加间隔线
     *
     * @param drawHeaderDivider true 绘制 false 不绘制 默认false
     */


    public void setDrawHeaderDivider(boolean drawHeaderDivider) {
        this.drawHeaderDivider = drawHeaderDivider;
    }

    /**
     * 设置内容左右的间距
     *
     * @param dividerWidth 左右间距
     */
    public void setDividerWidth(int dividerWidth) {
        // Zero also turns off painting in horizontal lists, because drawRightDividers returns
        // early.
        this.dividerWidth = dividerWidth;
    }

    /**
     * 设置垂直方向分割线
     *
     * @param divider
     */
    public void setVerticalDivider(Drawable divider) {
        this.verticalDivider = divider;
    }
}
