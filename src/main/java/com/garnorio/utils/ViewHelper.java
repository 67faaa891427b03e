/*
 * Collects view helpers: static ones tint drawables with a color filter or reach private TextView
 * and View members by reflection; instance ones flag a field with a color, pass a message to
 * ToastUtils and focus it, then restore the color on the next edit. The flag is the view's tag set
 * to colorUpdateTag. Touch tracking keeps a down point per instance and compares later points
 * against the touch slop.
 */
package com.garnorio.utils;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Combines static tint and reflection helpers with per-instance touch tracking. The constructor
 * reads the touch slop from BaseUtils.application, so application must be set before the first instance is
 * created.
 */
public class ViewHelper extends BaseUtils {
    /**
     * Marks a TextView whose color awaits reset; it replaces any tag the view had and is compared
     * with equals in afterTextChanged.
     */
    public static final String colorUpdateTag = "color_update";
    public static final int[] stateSelected = new int[]{android.R.attr.state_selected};
    public static final int[] stateEnabledPressed = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final int[] emptyState = new int[]{};

    /**
     * Used by setTextWithColor; the constructor is public, so other instances, each with its own
     * touch point, can exist alongside it.
     */
    private static volatile ViewHelper instance = null;


    private int touchSlop = 0;
    private float touchDownX = 0;
    private float touchDownY = 0;


    public ViewHelper() {
        // Throws NullPointerException if BaseUtils.application is still null, which makes
        // getInstance fail too.
        touchSlop = ViewConfiguration.get(BaseUtils.application.getContext()).getScaledTouchSlop();
    }

    /**
     * 取消动画
     *
     * @param animator
     */
    public static void cancelAnimator(ValueAnimator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }

    public static void setDrawableTint(Drawable drawable, int color, PorterDuff.Mode mode, boolean pressed) {
        if (drawable == null) return;
        // A false pressed value removes any color filter, including one set elsewhere, not just
        // this method's tint.
        if (pressed) {
            drawable.setColorFilter(color, mode);
        } else {
            drawable.clearColorFilter();
        }
    }

    public static void tintDrawable(Drawable drawable, int color, boolean pressed) {
        // SRC_ATOP keeps the drawable's alpha and replaces its color, so a shaped icon keeps its
        // outline but turns the given color.
        setDrawableTint(drawable, color, PorterDuff.Mode.SRC_ATOP, pressed);
    }

    public static void tintImageView(ImageView imageView, int color) {
        // The tint reflects the pressed state only at call time; nothing here re-runs it when that
        // state changes.
        tintDrawable(imageView.getDrawable(), color, imageView.isPressed());
    }

    public static void tintCompoundDrawable(TextView textView, int position, int color) {
        // getCompoundDrawables returns four slots, left, top, right, bottom, so position must be
        // 0–3; an empty slot is null and tintDrawable ignores it.
        Drawable drawable = textView.getCompoundDrawables()[position];
        tintDrawable(drawable, color, textView.isPressed());
    }

    /**
     * 拿到实例
     *
     * @return
     */
    public static ViewHelper getInstance() {
        if (instance == null) {
            synchronized (ViewHelper.class) {
                if (instance == null) {
                    instance = new ViewHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 设置光标drawable
     *
     * @param textView
     * @param resId
     */
    public static void setCursorDrawableRes(TextView textView, int resId) {
        try {
            // Only NoSuchFieldException and IllegalAccessException are caught; they are printed
            // and the method returns normally.
            ReflectUtils.setField(textView, TextView.class, "mCursorDrawableRes", resId);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取view的最小高度
     *
     * @param view
     * @return
     */
    public static int getViewMinimumHeight(View view) {
        int minimumHeight = 0;
        try {
            // getSuggestedMinimumHeight is protected on View, so it is looked up on View.class and
            // opened with setAccessible; any failure, including a null view, leaves the result at
            // 0.
            Method m = View.class.getDeclaredMethod("getSuggestedMinimumHeight");
            m.setAccessible(true);
            minimumHeight = (int) m.invoke(view);
        } catch (Exception e) {
        }
        return minimumHeight;
    }


    /**
     * 增加一个监听, 监听输入情况, 恢复之前的颜色
     *
     * @param editText
     * @param drawableColorId
     */
    public void addColorResetWatcher(final EditText editText, final int drawableColorId) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only views flagged by setTextWithColor react, and clearing the tag afterward
                // makes the reset run once per flag rather than on every keystroke.
                if (editText.getTag() != null && editText.getTag().equals(colorUpdateTag)) {
                    editText.setTextColor(BaseUtils.application.getResources().getColor(drawableColorId));
                    editText.setTag(null);
                }
            }
        });
    }

    /**
     * 登记轻触位置
     *
     * @param x
     * @param y
     */
    public void setTouchDownPoint(float x, float y) {
        this.touchDownX = x;
        this.touchDownY = y;
    }

    /**
     * 用字符串资源提示信息, 并标记文本颜色
     *
     * @param textView
     * @param resId
     * @param drawableColorId
     */
    public void setTextColorFromResource(TextView textView, int resId, int drawableColorId) {
        String value = BaseUtils.application.getResources().getString(resId);
        setTextWithColor(textView, value, drawableColorId);
    }

    /**
     * 设置焦点
     *
     * @param view
     */
    public void focusView(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * 标记文本颜色, 提示信息并设置焦点
     *
     * @param textView
     * @param value
     * @param drawableColorId
     */
    public void setTextWithColor(TextView textView, String value, int drawableColorId) {
        // The tag must be set here for the watcher from addColorResetWatcher to restore the color
        // after the next edit.
        textView.setTag(colorUpdateTag);
        textView.setTextColor(BaseUtils.application.getResources().getColor(drawableColorId));
        ToastUtils.getInstance().showShort(value);
        ViewHelper.getInstance().focusView(textView);
    }

    /**
     * 设置文本颜色
     *
     * @param textView
     * @param newColor
     */
    public void setCurrentTextColor(TextView textView, int newColor) {
        try {
            // Writes the private field directly; nothing here requests a redraw, and any
            // reflection failure is ignored, leaving the color as it was.
            Field field = TextView.class.getDeclaredField("mCurTextColor");
            field.setAccessible(true);
            field.setInt(textView, newColor);
        } catch (Exception e) {

        }
    }

    /**
     * 是否移动了
     *
     * @param x
     * @param y
     * @return
     */
    public boolean isMoved(float x, float y) {
        // Strictly greater on either axis: with touchSlop 8 and down point (100, 100), (108, 100)
        // is not moved but (100, 109) is.
        return Math.abs(x - touchDownX) > touchSlop || Math.abs(y - touchDownY) > touchSlop;
    }
}
