/*
 * Adds tap handling with hit testing to any View: the Builder installs a touch listener and stores
 * a TouchCallback. On press, hitTest turns the touch point into an index. A release with a hit
 * calls onPressed and then resets; movement past ViewHelper's threshold, a cancel or a miss resets
 * through onReset. The pressed index is kept between events, and the delegate must be set before
 * the first touch, since every event path calls it.
 */
package com.garnorio.helper;

import android.view.MotionEvent;
import android.view.View;

import com.garnorio.utils.ViewHelper;

/**
 * <pre>
 *     desc  : 辅助类，本身没有继承于View或任何控件，所以不能用于直接使用
 *     目的是为使用控件时，处理一些固定逻辑
 * </pre>
 */
public class TouchClickHelper {
    // 触发的View对象
    private View view;
    // 用于记录按下的索引
    private int pressedIndex;
    // 通知按下的索引后重置状态
    private Runnable clickRunnable = new Runnable() {
        @Override
        public void run() {
            delegate.onPressed(pressedIndex);
            resetState();
        }
    };
    // 回调对象
    private TouchCallback delegate;

    private TouchClickHelper() {
    }

    /**
     * 重置状态
     */
    private void resetState() {
        // Reached on every release, cancel and movement reset, including right after onPressed, so
        // onReset follows each finished tap.
        delegate.onReset();
        pressedIndex = -1;
        view.setPressed(false);
        view.invalidate();
    }

    /**
     * 绑定View
     *
     * @param view 需要处理触摸的View
     */
    private void bindView(View view) {
        this.view = view;
        // 触摸事件
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!TouchClickHelper.this.view.isClickable()) {
                    return false;
                }
                // getAction() is not masked, so multi-pointer actions match no case and return
                // false.
                int action = event.getAction();
                float x = event.getX();
                float y = event.getY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        pressedIndex = delegate.hitTest(x, y);
                        ViewHelper.getInstance().setTouchDownPoint(x, y);
                        TouchClickHelper.this.view.setPressed(true);
                        // Returning true on a hit claims the rest of the gesture for this
                        // listener; a miss falls through and returns false, leaving the event to
                        // the view's own handling.
                        if (pressedIndex > -1) {
                            TouchClickHelper.this.view.invalidate();
                            return true;
                        }
                        // 未命中时按移动事件继续判断
                    case MotionEvent.ACTION_MOVE:
                        // Once the finger moves past the threshold from the down point, the press
                        // is abandoned and the index becomes -1, so the following UP does not
                        // click.
                        if (ViewHelper.getInstance().isMoved(x, y)) {
                            resetState();
                        }
                        return pressedIndex > -1;
                    case MotionEvent.ACTION_UP:
                        if (pressedIndex != -1) {
                            // Runs directly rather than being posted, so onPressed and onReset
                            // both happen before onTouch returns.
                            clickRunnable.run();
                            return true;
                        } else {
                            resetState();
                            return false;
                        }
                    case MotionEvent.ACTION_CANCEL:
                        resetState();
                        return false;
                }
                return false;
            }
        });
    }

    /**
     * 构建器
     */
    public static class Builder {
        // 被处理的View对象
        private View view;
        // 回调对象
        private TouchCallback delegate;
        private boolean clickable = true;

        public Builder(View view) {
            this.view = view;
        }

        public Builder setDelegate(TouchCallback delegate) {
            this.delegate = delegate;
            return this;
        }

        public TouchClickHelper build() {
            // The view is made clickable unless setClickable(false) was called, because onTouch
            // ignores events on non-clickable views.
            view.setClickable(clickable);
            TouchClickHelper helper = new TouchClickHelper();
            helper.bindView(view);
            helper.delegate = delegate;
            return helper;
        }

        public Builder setClickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }
    }

    /**
     * 被调用者实现的点击处理类
     */
    public static class TouchCallback {

        /**
         * 重置
         */
        public void onReset() {
        }

        /**
         * 点击命中测试
         *
         * @param x 根据该坐标判断索引
         * @param y 根据该坐标判断索引
         * @return 需要反馈给后续接口的索引
         */
        public int hitTest(float x, float y) {
            // With this default every touch misses, so onPressed is never called unless a subclass
            // overrides hitTest.
            return -1;
        }

        /**
         * 按下回调
         *
         * @param pressedIndex hitTest 返回的索引
         */
        public void onPressed(int pressedIndex) {
        }
    }
}
