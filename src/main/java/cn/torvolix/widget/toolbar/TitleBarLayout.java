/*
 * A title bar built on ActionBasicLayout that drives two child TextViews from its XML, a left
 * navigation view and a title, instead of Toolbar's own navigation and title. onFinishInflate
 * finds them after the status bar padding is added. onMeasure fixes the bar height and measures
 * both, and onLayout then places the title across the full width and the left view at the start,
 * both below the top padding. The navigation and title overrides forward to these views, so they
 * need inflation to have finished.
 */
package cn.torvolix.widget.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.torvolix.R;

public class TitleBarLayout extends ActionBasicLayout {

    public TextView leftIconView = null;
    public TextView titleView = null;

    public TitleBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Both lookups run after super has added the status bar to the top padding, which onLayout
        // reads.
        leftIconView = (TextView) findViewById(R.id.actionbar_title_layout_left_icon);
        titleView = (TextView) findViewById(R.id.actionbar_title_layout_title);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs after Toolbar's own layout and overrides where it put these two views.
        super.onLayout(changed, l, t, r, b);
        int top = getPaddingTop();
        int w2 = getWidth();
        int h2 = getHeight();
        // 设置标题居中
        titleView.layout(0, top, w2, h2);
        // 设置左边按钮的位置
        int w = leftIconView.getMeasuredWidth();
        // The left view sits over the start of the title, which spans the whole bar width so
        // centered title text centers on the bar.
        leftIconView.layout(0, top, w, h2);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度固定为最小高度加上顶部内边距
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight() + getPaddingTop(), MeasureSpec.EXACTLY));
        // 标题
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight(), MeasureSpec.EXACTLY);
        // The title gets the parent's width spec and exactly the minimum height, which leaves out
        // the status bar padding.
        titleView.measure(widthMeasureSpec, heightMeasureSpec);
        // 左边按钮
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // The left view measures its natural width, which onLayout uses as its right edge.
        leftIconView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setNavigationIcon(int resId) {
        // Shown as the left view's start compound drawable, not in Toolbar's navigation button.
        leftIconView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    @Override
    public void setNavigationIconSelect(boolean selected) {
        leftIconView.setSelected(selected);
    }

    @Override
    public void setNavigationOnClickListener(OnClickListener listener) {
        leftIconView.setOnClickListener(listener);
    }

    @Override
    public void setNavigationText(int strResId) {
        leftIconView.setText(strResId);
    }

    @Override
    public void setNavigationText(CharSequence title) {
        leftIconView.setText(title);
    }

    @Override
    public void setNavigationTextColor(int strResId) {
        // The int goes to setTextColor, so it is read as a color value.
        leftIconView.setTextColor(strResId);
    }

    @Override
    public void setNavigationTextDrawablePadding(int navigationTextDrawablePadding) {
        leftIconView.setCompoundDrawablePadding(navigationTextDrawablePadding);
    }

    @Override
    public void setNavigationTextPadding(int navigationTextPadding) {
        // Sets the start padding and clears top, right and bottom.
        leftIconView.setPadding(navigationTextPadding, 0, 0, 0);
    }

    @Override
    public void setNavigationTextSize(int textSize) {
        // TextView reads this size in sp.
        leftIconView.setTextSize(textSize);
    }

    @Override
    public void setTitle(int strResId) {
        titleView.setText(strResId);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitleClick(boolean isSelected) {
        titleView.setClickable(isSelected);
    }

    @Override
    public void setTitleColor(int titleColor) {
        titleView.setTextColor(titleColor);
    }

    /**
     * 设置标题最大长度
     */
    public void setTitleMaxLength(int maxLength) {
        // Replaces any earlier filters; the length filter also shortens text passed to setTitle.
        titleView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public void setTitleOnClickListener(OnClickListener listener) {
        // The only forwarding method here that tolerates a call before onFinishInflate.
        if (titleView != null) {
            titleView.setOnClickListener(listener);
        }
    }

    public void setTitlePadding(int padding) {
        // Equal padding on both sides keeps centered text centered while keeping it clear of the
        // edges.
        titleView.setPadding(padding, 0, padding, 0);
    }

    @Override
    public void setTitleColor(ColorStateList titleColor) {
        titleView.setTextColor(titleColor);
    }

    @Override
    public void setTitleSelect(boolean selected) {
        titleView.setSelected(selected);
    }

    @Override
    public void setTitleSize(float titleSize) {
        titleView.setTextSize(titleSize);
    }

    @Override
    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }
}
