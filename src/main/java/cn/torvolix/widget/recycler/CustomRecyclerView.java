/*
 * A RecyclerView that wraps whatever adapter it is given in a HeaderFooterAdapter, so header and
 * footer layouts can sit before and after the items. It draws dividers through a
 * ListDividerDecoration and can cap its measured height. Header and footer containers are inflated
 * lazily on the first add, matched to the layout manager's orientation in the index overloads, and
 * handed to the wrapper, which is then notified. Divider setters only forward to the decoration.
 * release detaches the adapter and drops the wrapper, the decoration and both containers, so it
 * must be the last call.
 */
package cn.torvolix.widget.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.torvolix.R;
import cn.torvolix.StyleableIds;
import cn.torvolix.widget.recycler.header.FooterLayout;
import cn.torvolix.widget.recycler.header.HeaderLayout;

import com.garnorio.utils.DisplayUtil;
import com.garnorio.utils.ViewUtils;

import adapter.HeaderFooterAdapter;

/**
 * RecyclerView with header/footer and dividers.
 */
public class CustomRecyclerView extends RecyclerView {

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation. Example: 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28 px.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public ListDividerDecoration decoration;
    private HeaderFooterAdapter wrapperAdapter;
    private Adapter originalAdapter;
    private HeaderLayout header;
    private FooterLayout footer;
    private boolean topMarginAdded;

    /**
     * Height cap in pixels from the RecyclerMaxHeight attribute. Values of zero or below,
     * including the default -1, mean no cap.
     */
    private int maxHeight = -1;
    private boolean bottomMarginAdded;

    /**
     * Last divider sizes set, in pixels; only dividerHeight is read back, through
     * getDividerHeight.
     */
    private int dividerHeight;
    private int dividerWidth;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * add header view with layout params
     *
     * @param view   header view
     * @param params header layout params
     */
    public void addHeaderView(View view, LinearLayout.LayoutParams params) {
        // Unlike the index overload, this creates the header from the vertical layout whatever the
        // layout manager is, and passes no orientation to the wrapper. The view is appended to the
        // header with the given params.
        if (header == null) {
            header = (HeaderLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_recycle_header, this, false);
            wrapperAdapter.setHeader(header);
        }

        header.addView(view, params);
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * add footer view which has layout params already
     *
     * @param view footer view
     */
    public void addFooterView(View view) {
        // LayoutParams here is RecyclerView.LayoutParams, so MATCH_PARENT (-1) selects the int
        // overload. An index of -1 makes ViewGroup.addView append the view at the end.
        addFooterView(view, LayoutParams.MATCH_PARENT);
    }

    public void addTopMargin() {
        // Adds at most one spacer header; both overloads share topMarginAdded, so a second call of
        // either does nothing.
        if (!topMarginAdded) {
            topMarginAdded = true;
            addHeaderView(ViewUtils.inflateView(getContext(), R.layout.layout_margin_view));
            // 添加间距头部后, 关闭头部分割线
            setHasTopLine(false);
        }
    }

    /**
     * 添加一个指定宽度的间距头部
     *
     * @param dp 间距宽度(dp)
     */
    public void addTopMargin(float dp) {
        if (!topMarginAdded) {
            topMarginAdded = true;
            View view = ViewUtils.inflateView(getContext(), R.layout.layout_margin_view);
            // The spacer's width is dp converted to pixels and its height is 1 pixel.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.getInstance().dpToPx(dp), 1);
            view.setLayoutParams(layoutParams);
            addHeaderView(view);
            // 添加间距头部后, 关闭头部分割线
            setHasTopLine(false);
        }
    }

    /**
     * 增加一个index,考虑了原来没有footLayout,且StaggeredGridLayoutManager或者LinearLayoutManager的orientation可能是
     * HORIZONTAL或者VERTICAL
     *
     * @param view  footer view
     * @param index position to insert the view at
     */
    public void addFooterView(View view, int index) {

        if (footer == null) {
            int orientation;
            // GridLayoutManager extends LinearLayoutManager, so grids take this branch. Any other
            // manager, or none, counts as vertical.
            if (getLayoutManager() instanceof LinearLayoutManager) {
                orientation = ((LinearLayoutManager) getLayoutManager()).getOrientation();
            } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                orientation = ((StaggeredGridLayoutManager) getLayoutManager()).getOrientation();
            } else {
                orientation = LinearLayoutManager.VERTICAL;
            }
            // The vertical footer is inflated against this view with attachToRoot false, which
            // gives it layout params from this RecyclerView; the horizontal one is inflated with
            // no root.
            if (LinearLayoutManager.VERTICAL == orientation) {
                footer = (FooterLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_recycle_footer, this, false);
            } else {
                footer = (FooterLayout) LayoutInflater
                        .from(getContext()).inflate(R.layout.layout_recycle_footer_horizontal, null);
            }
            // 关联footer
            wrapperAdapter.setFooter(footer);
            wrapperAdapter.setOrientation(orientation);
        }
        footer.addView(view, index);
        wrapperAdapter.notifyDataSetChanged();
    }


    /**
     * init view and divider decoration
     *
     * @param attrs xml attrs
     */
    public void init(Context context, AttributeSet attrs) {
        // The wrapper exists from construction, so headers and footers can be added before
        // setAdapter.
        wrapperAdapter = new HeaderFooterAdapter();
        // add dividers
        decoration = new ListDividerDecoration();
        addItemDecoration(decoration);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ItemStyle.RecyclerMaxHeight);
        // When the attribute is absent, maxHeight keeps -1. getLayoutDimension also returns
        // match_parent and wrap_content as -1 and -2, which onMeasure treats as no cap.
        maxHeight = typedArray.getLayoutDimension(0, maxHeight);
        typedArray.recycle();
    }

    public int getDividerHeight() {
        return dividerHeight;
    }


    /**
     * @return the count of attached headers
     */
    public int getHeaderCount() {
        return wrapperAdapter.getHeaderCount();
    }

    /**
     * @return the header layout, or null if none was added
     */
    public HeaderLayout getHeaderLayout() {
        if (header != null) {
            return header;
        }
        return null;
    }


    /**
     * add header view which has layout params already
     *
     * @param view header view
     */
    public void addHeaderView(View view) {
        addHeaderView(view, LayoutParams.MATCH_PARENT);
    }


    public void removeHeaderView(View view) {
        // Does nothing when no header was ever created. An emptied header layout stays registered
        // with the wrapper.
        if (header != null) {
            header.removeView(view);
            if (wrapperAdapter != null) {
                wrapperAdapter.notifyDataSetChanged();
            }
        }
    }


    public void removeAllHeaders() {
        if (header != null) {
            header.removeAllViews();
            if (wrapperAdapter != null) {
                wrapperAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Exceptions from the layout pass are printed and swallowed, so they do not propagate to
        // the parent's layout.
        try {
            super.onLayout(changed, l, t, r, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        int measuredHeight = getMeasuredHeight();
        // Measures normally, then only shrinks the height. Example: maxHeight 600 and measured 900
        // give 600; measured 400 stays 400.
        if (maxHeight > 0 && measuredHeight > maxHeight) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        try {
            // An exception during touch handling is printed, and the event is reported as not
            // handled.
            return super.onTouchEvent(e);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * notify the wrapper adapter that the data set changed
     */
    public void notifyAdapterChanged() {
        wrapperAdapter.notifyDataSetChanged();
    }

    public void setDividerSizeDp(int horizontalP, int verticalP) {
        if (decoration != null) {
            // Both values are converted from dp. Example: 16 dp at density 2.0 gives 32 + 0.5,
            // truncated to 32 px.
            decoration.setHorizontalPadding(dpToPx(getContext(), horizontalP), dpToPx(getContext(), verticalP));
        }
    }

    @Override
    public void removeDetachedView(View view, boolean animate) {
        super.removeDetachedView(view, animate);
    }

    public void setDividerSizePx(int horizontalPx, int verticalPx) {
        if (decoration != null) {
            decoration.setHorizontalPadding(horizontalPx, verticalPx);
        }
    }

    /**
     * replace the original adapter as {@link HeaderFooterAdapter}
     *
     * @param adapter origin adapter
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // The caller's adapter becomes the wrapper's inner adapter. RecyclerView itself only sees
        // the wrapper, so getAdapter returns the wrapper.
        originalAdapter = adapter;
        wrapperAdapter.setInnerAdapter(adapter);

        super.setAdapter(wrapperAdapter);

        // The span lookup is installed only if the layout manager is a GridLayoutManager when
        // setAdapter runs, so the manager must be set first. Header and footer positions take the
        // full row: with span count 3, a header spans 3 and each item spans 1.
        if (getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) getLayoutManager());
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The wrapper is read through getWrapperAdapter on each call, so the answer
                    // follows its current header and footer.
                    return (getWrapperAdapter(CustomRecyclerView.this).isHeaderPosition(position)
                            || getWrapperAdapter(CustomRecyclerView.this).isFooterPosition(position))
                            ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * 是否绘制底部分割线
     *
     * @param canDraw 是否可绘制
     */
    public void setBottomLine(boolean canDraw) {
        if (decoration != null) {
            decoration.setShowFooter(canDraw);
        }
    }

    /**
     * 设置分割线高度
     *
     * @param dp1 分割线高度
     */
    public void setDividerHeight(float dp1) {
        // Stores the converted value, which setDividerHeightPx then stores again and forwards.
        dividerHeight = dpToPx(getContext(), dp1);
        setDividerHeightPx(dividerHeight);
    }

    /**
     * Set item divider height in pixels
     *
     * @param heightPixels height in px
     */
    public void setDividerHeightPx(int heightPixels) {
        dividerHeight = heightPixels;
        if (decoration != null) {
            decoration.setDividerHeight(heightPixels);
        }
    }

    /**
     * Set item divider width in dp
     *
     * @param dp1 分割线宽度
     */
    public void setDividerWidth(float dp1) {
        dividerWidth = dpToPx(getContext(), dp1);
        setDividerWidthPx(dividerWidth);
    }

    /**
     * Set item divider width in pixels
     *
     * @param widthPixels 分割线宽度
     */
    public void setDividerWidthPx(int widthPixels) {
        dividerWidth = widthPixels;
        if (decoration != null) {
            decoration.setDividerWidth(widthPixels);
        }
    }

    /**
     * Set whether the divider is drawn in the center
     *
     * @param drawCenter 是否绘制中间
     */
    public void setDrawCenter(boolean drawCenter) {
        if (decoration != null) {
            decoration.setExcludeEdges(drawCenter);
        }
    }

    /**
     * set has drawable header divider
     *
     * @param showHeader the header draw state
     */
    public void setHasTopLine(boolean showHeader) {
        if (decoration != null) {
            decoration.setShowHeader(showHeader);
        }
    }

    /**
     * Set horizontal item drawable
     *
     * @param drawable horizontal item drawable
     */
    public void setHorizontalDrawable(Drawable drawable) {
        if (decoration != null) {
            decoration.setHorizontalDivider(drawable);
        }
    }

    @Override
    public void setLayoutDirection(int layoutDirection) {
        super.setLayoutDirection(layoutDirection);
    }

    public void setShowLastItem(boolean showLastItem) {
        if (decoration != null) {
            decoration.setDrawHeaderDivider(showLastItem);
        }
    }

    /**
     * Set vertical item drawable
     *
     * @param drawable vertical item drawable
     */
    public void setVerticalDrawable(Drawable drawable) {
        if (decoration != null) {
            decoration.setVerticalDivider(drawable);
        }
    }


    // 在指定位置增加header
    public void addHeaderView(View view, int index) {
        // Same orientation choice as addFooterView(View, int): the vertical header is inflated
        // against this view and the horizontal one with no root. An index of -1 appends.
        if (header == null) {

            int orientation;
            if (getLayoutManager() instanceof LinearLayoutManager) {
                orientation = ((LinearLayoutManager) getLayoutManager()).getOrientation();
            } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                orientation = ((StaggeredGridLayoutManager) getLayoutManager()).getOrientation();
            } else {
                orientation = LinearLayoutManager.VERTICAL;
            }
            if (LinearLayoutManager.VERTICAL == orientation) {
                header = (HeaderLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_recycle_header, this, false);
            } else {
                header = (HeaderLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_recycle_header_horizontal, null);
            }
            wrapperAdapter.setHeader(header);
            wrapperAdapter.setOrientation(orientation);
        }
        header.addView(view, index);
        wrapperAdapter.notifyDataSetChanged();
    }

    public void release() {
        // super.setAdapter bypasses the override, so nothing is re-wrapped; passing null detaches
        // the wrapper from the view.
        super.setAdapter(null);
        if (header != null) {
            header.removeAllViews();
            header = null;
        }

        if (footer != null) {
            footer.removeAllViews();
            footer = null;
        }

        clearOnScrollListeners();
        originalAdapter = null;
        removeItemDecoration(decoration);
        decoration = null;
        // After release, the divider setters do nothing because they check decoration, and the
        // remove methods skip the wrapper. addHeaderView, addFooterView, getHeaderCount,
        // notifyAdapterChanged and setAdapter use wrapperAdapter without a check and would throw
        // NullPointerException.
        wrapperAdapter = null;

    }

    /**
     * Static accessor for the wrapper; returns null after release.
     */
    public static HeaderFooterAdapter getWrapperAdapter(CustomRecyclerView recyclerView) {
        return recyclerView.wrapperAdapter;
    }

    /**
     * 数据加载更多的接口回调
     */
    public interface LoadMoreListener {
        void onLoadMore();
    }

    public void addBottomMargin() {
        // Adds at most one spacer footer, appended at the end because addFooterView(View) passes
        // index -1.
        if (!bottomMarginAdded) {
            bottomMarginAdded = true;
            View view = ViewUtils.inflateView(getContext(), R.layout.layout_margin_view);
            addFooterView(view);
        }
    }

    public void removeFooterView(View view) {
        // Does nothing when no footer exists. The remaining footer layout stays with the wrapper
        // even when empty.
        if (footer != null) {
            footer.removeView(view);
            if (wrapperAdapter != null) {
                wrapperAdapter.notifyDataSetChanged();
            }
        }
    }
}
