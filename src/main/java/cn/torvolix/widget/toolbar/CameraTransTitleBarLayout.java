/*
 * A title bar row whose top padding includes the status bar height and whose height is fixed at
 * its minimum height plus that padding. onFinishInflate must run before setLanguage, because it
 * looks up the language child that setLanguage passes the option to.
 */
package cn.torvolix.widget.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.torvolix.R;
import cn.torvolix.widget.custom.LanguageTransformLayout;

import com.garnorio.utils.StatusBarUtil;

import Callbacks.LanguageOption;

/**
 * 拍照翻译页的标题栏布局
 */

public class CameraTransTitleBarLayout extends LinearLayout {

    private LanguageTransformLayout languageLayout;

    public CameraTransTitleBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    public void setLanguage(LanguageOption option) {
        // languageLayout is null until onFinishInflate, and stays null when no child has that id.
        languageLayout.setup(option);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        //需要对paddingTop重新处理，加上状态栏高度
        int statusHeight = StatusBarUtil.getInstance().statusBarHeight;
        setPadding(getPaddingLeft(), getPaddingTop() + statusHeight, getPaddingRight(), getPaddingBottom());

        languageLayout = (LanguageTransformLayout) findViewById(R.id.layout_language_transform);
    }

    /**
     * Example: a minimum height of 144 and a top padding of 72 give exactly 216, whatever height
     * the parent asks for.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度固定为最小高度加上顶部内边距
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight() + getPaddingTop(), MeasureSpec.EXACTLY));
    }
}
