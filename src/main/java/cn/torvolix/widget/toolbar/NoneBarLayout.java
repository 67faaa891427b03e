/*
 * An empty view that takes the toolbar id and reserves only its top padding, which includes the
 * status bar, plus its minimum height.
 */
package cn.torvolix.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.torvolix.R;

import com.garnorio.utils.StatusBarUtil;

public class NoneBarLayout extends android.view.View {

    public NoneBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Replaces any XML id, so R.id.toolbar lookups find this view.
        setId(R.id.toolbar);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        //需要对paddingTop重新处理，加上状态栏高度
        int statusHeight = StatusBarUtil.getInstance().statusBarHeight;
        setPadding(getPaddingLeft(), getPaddingTop() + statusHeight, getPaddingRight(), getPaddingBottom());

    }

    /**
     * The parent's height spec is ignored: a minimum of 0 and a 72 px status bar give exactly 72.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度固定为最小高度加上顶部内边距
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight() + getPaddingTop(), MeasureSpec.EXACTLY));
    }
}
