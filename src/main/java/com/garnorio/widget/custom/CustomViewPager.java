/*
 * A ViewPager that can advance one page per interval on its own and, in carousel mode, pauses
 * while a finger is down. It applies an aspect ratio when ratioX and ratioY are both positive and
 * catches exceptions from page changes and touch handling. startAutoPlay and stopAutoPlay share
 * the handler and the autoPlaying flag with the repeating autoPlayRunnable.
 */
package com.garnorio.widget.custom;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.garnorio.helper.LifecycleDispatcher;
import com.garnorio.utils.HandlerUtils;
import com.garnorio.utils.ViewUtils;

import listener.AutoPlayer;
import resources.R;

/**
 * 自定义的ViewPager
 * 
 */
public class CustomViewPager extends ViewPager implements AutoPlayer {

    /**
     * Interval in milliseconds between automatic page turns. It is static, so changing it affects
     * every instance.
     */
    public static long autoPlayInterval = 3*1000;

    /**
     * Both must be positive for onMeasure to apply the ratio; -1 leaves measuring to ViewPager.
     */
    public int ratioX = -1;
    public int ratioY = -1;

    private boolean autoPlaying = false;
    private Handler handler = new Handler();
    public boolean carousel = false;

    /**
     * Each tick moves forward one page while autoPlaying is set and more than one child view is
     * attached; otherwise it clears the flag. It reposts itself in both branches, so the chain
     * only ends when stopAutoPlay clears the handler.
     */
    private Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (autoPlaying && getChildCount() > 1) {
                setCurrentItem(getCurrentItem() +1);
            } else {
                autoPlaying = false;
            }
            HandlerUtils.postRunnableDelayed(handler, this, autoPlayInterval);
        }
    };

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every instance inflated from XML gets this same fixed id. The single-argument
        // constructor sets no id and does no lifecycle binding.
        setId(R.id.pagerId);
        LifecycleDispatcher.getInstance().bindWithContext(context, context.toString(), this);
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    public void setCarousel(boolean carousel) {
        this.carousel = carousel;
    }

    @Override
    public void startAutoPlay(Context context) {
        // Clearing first means repeated starts leave a single pending tick instead of stacking
        // chains.
        stopAutoPlay(context);
        autoPlaying = true;
        HandlerUtils.postRunnableDelayed(handler, autoPlayRunnable, autoPlayInterval);
    }

    @Override
    public void stopAutoPlay(Context context) {
        HandlerUtils.clearCallbacksAndMessages(handler);
        autoPlaying = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The handler is only cleared when the activity is finishing, so a pager that is detached
        // and reattached keeps its pending ticks.
        if (ViewUtils.isActivityFinishing(getContext())) {
            HandlerUtils.clearCallbacksAndMessages(handler);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (carousel) {
                // getAction() is compared unmasked, so only plain down, up and cancel events
                // match. The same pause and resume logic also runs in onTouchEvent.
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stopAutoPlay(ViewUtils.getActivityContext(getContext()));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        startAutoPlay(ViewUtils.getActivityContext(getContext()));
                        break;
                }

            }
            // If ViewPager throws, the pager reports that it does not intercept.
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // With an exact width of 1080 and a 16:9 ratio, the height becomes 1080 * 9 / 16 = 607
        // after integer division. If only the height is exact, a height of 600 gives a width of
        // 1066.
        if (ratioX > 0 && ratioY > 0) {
            if (widthMode ==  MeasureSpec.EXACTLY) {
                // 宽度模式为精确值
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize * ratioY / ratioX,
                        MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.EXACTLY) {
                // 宽度模式为不确定，但是高度模式为精确模式
                // 按比例由高度计算宽度
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize * ratioX / ratioY,
                        MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (carousel) {
                // In carousel mode every touch event asks the parent not to intercept, which keeps
                // the drag with the pager.
                getParent().requestDisallowInterceptTouchEvent(true);
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stopAutoPlay(ViewUtils.getActivityContext(getContext()));
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        startAutoPlay(ViewUtils.getActivityContext(getContext()));
                        break;
                }

            }
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setCurrentItem(int item) {
        try {
            // Exceptions from ViewPager are swallowed, so a failing page change, including one
            // made by an auto-play tick, is silently ignored.
            super.setCurrentItem(item);
        } catch (Exception e) {

        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        try {
            super.setCurrentItem(item, smoothScroll);
        } catch (Exception e) {

        }
    }

}
