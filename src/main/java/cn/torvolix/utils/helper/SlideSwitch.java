/*
 * Holds the geometry, paint, animation and touch handling of a pill-shaped toggle that a host View
 * delegates to. init must run first to create the paint and rectangles and read fling thresholds;
 * setBounds then lays out the track and thumb and enables animation. drawSwitch paints the current
 * state, while handleTouch moves the thumb and, on release or cancel, picks a side and calls
 * settle. settle notifies the view when it implements SwitchListener and animates the thumb there;
 * reset stops the animation and releases the velocity tracker.
 */
package cn.torvolix.utils.helper;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import com.garnorio.utils.DisplayUtil;
import com.garnorio.utils.ViewUtils;

public class SlideSwitch
{
    /**
     * Inset in pixels between the track edge and the thumb on each side.
     */
    private static final int PADDING = 4;

    /**
     * Horizontal limits for the thumb, i.e. the track's left and right edges moved inward by
     * PADDING.
     */
    public float leftBound;
    public float rightBound;
    public float thumbWidth;
    /**
     * How far the thumb's left edge can travel between the off and on positions.
     */
    public float travelDistance;
    //绘图相关成员
    public Paint paint;
    public int offColor;
    public int thumbColor;
    public int onColor;
    /**
     * 7.5dp converted to pixels: how much the thumb is stretched on press, and the closeness at
     * which an animation snaps to the end.
     */
    public float marginPx;
    public RectF bounds;
    public RectF thumbRect;
    public ValueAnimator animator;
    public boolean checked;

    /**事件处理相关成员*/
    // 记录最后的触点论位置，方便计算X轴相对偏移
    private int lastX;

    /**
     * Fling limits in pixels per second, matching the 1000 ms unit passed to
     * computeCurrentVelocity.
     */
    private int minFlingVelocity;

    private int maxFlingVelocity;

    /**速度跟踪器*/
    private VelocityTracker velocityTracker;

    private LinearGradient gradient;

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void animateThumb(@NonNull View view, float currentLeft,
                              float endLeft, boolean toRight) {
        // checked is only set by setBounds, so nothing animates before the switch has been laid
        // out.
        if (!checked) return;
        cancelAnimation();
        animator = new ValueAnimator();
        animator.setFloatValues(currentLeft, endLeft);
        animator.setCurrentPlayTime(0);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = Float.parseFloat(valueAnimator.getAnimatedValue().toString());
                // Moving right, the animated value is the left edge; moving left, it is the right
                // edge and the left edge is derived from the current width.
                if (toRight) {
                    thumbRect.offsetTo(value, thumbRect.top);
                    //剩余距离的处理
                    if (thumbRect.left >= rightBound - thumbWidth - marginPx) {
                        thumbRect.right = rightBound;
                    }
                } else {
                    float width = thumbRect.width();
                    thumbRect.offsetTo(value - width, thumbRect.top);
                    //剩余距离的处理
                    if (thumbRect.right <= leftBound + thumbWidth + marginPx) {
                        thumbRect.left = leftBound;
                    }
                }
                view.invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    private void obtainVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    public void reset(){
        cancelAnimation();
        recycleVelocityTracker();
    }

    public void settle(@NonNull View view,boolean toRight)
    {
        float currentLeft;
        float endLeft;
        if (toRight) // 如果开启
        {
            currentLeft = thumbRect.left;
            endLeft = rightBound - thumbWidth;
        } else {
            currentLeft = thumbRect.right;
            endLeft = leftBound + thumbWidth;
        }
        // 状态变化回调
        if (view instanceof SwitchListener) {
            ((SwitchListener) view).onStateChanged(view, toRight);
        }
        // The listener has already been told the new state before the animation begins.
        animateThumb(view, currentLeft, endLeft, toRight);
    }

    /**
     * 滑动开关状态监听接口
     */
    public interface SwitchListener {
        void onStateChanged(View view,boolean opened);
    }

    public void cancelAnimation()
    {
        ViewUtils.cancelAnimator(animator);
        animator = null;
    }

    /**
     * The track uses onColor or offColor by the opened flag passed in, and both shapes are drawn
     * with radius half their height so their ends are round.
     */
    public void drawSwitch(@NonNull Canvas canvas,
                           boolean opened)
    {
        try
        {
            float current = thumbRect.left;
            // 绘制背景
            paint.setColor(opened ? onColor : offColor);
            paint.setShader(null);
            canvas.drawRoundRect(bounds, bounds.height() / 2, bounds.height() / 2,
                    paint);

            paint.setColor(thumbColor);
            paint.setShader(null);
            canvas.drawRoundRect(thumbRect, thumbRect.height() / 2, thumbRect.height() / 2,
                    paint);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setBounds(int left,int top,int right,int bottom,boolean open){
        // Setting checked here is what enables animateThumb.
        checked = true;
        bounds.left = left;
        bounds.top = top;
        bounds.right = right;
        bounds.bottom = bottom;
        thumbRect.top = top + PADDING;
        thumbRect.bottom = bottom - PADDING;
        leftBound = left + PADDING;
        rightBound = right - PADDING;
        // The thumb is square: with bounds 0,0,100,40 it spans 4..36 vertically, so thumbWidth is
        // 32, leftBound 4, rightBound 96 and travelDistance 60.
        thumbWidth = thumbRect.height();
        thumbRect.left = leftBound;
        thumbRect.right = thumbRect.left + thumbRect.height();
        gradient = new LinearGradient(rightBound - thumbRect.height(), 0, rightBound, 0,
                Color.parseColor("#FF2992FF"), Color.parseColor("#FF00F2C2"),
                Shader.TileMode.CLAMP);
        if(open){
            // When open the thumb is shifted right until its right edge meets rightBound, e.g.
            // from 4..36 to 64..96.
            thumbRect.offset(rightBound - thumbRect.right, 0);
        }
        travelDistance = rightBound - thumbWidth - leftBound;
    }

    public SlideSwitch init(Context context){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbRect = new RectF();
        bounds = new RectF();
        offColor = Color.parseColor("#D0D4E5");
        thumbColor = Color.parseColor("#ffffff");
        onColor = Color.parseColor("#807FFE");
        marginPx = DisplayUtil.getInstance().dpToPx(7.5f);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        this.maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        return this;
    }

    public void handleTouch(@NonNull MotionEvent event,
                            @NonNull View view,boolean usingOpenText){
        int action = event.getAction();
        // Truncated to whole pixels, so lastX and the move offsets are integers.
        int eventX = (int)event.getX();
        switch(action){
            case MotionEvent.ACTION_DOWN:{
                // On press the thumb grows by marginPx toward the middle: to the left when on, to
                // the right when off.
                if (usingOpenText)
                {
                    thumbRect.left = thumbRect.left - marginPx;
                } else
                {
                    thumbRect.right = thumbRect.right + marginPx;
                }
                obtainVelocityTracker();
            }
            break;
            case MotionEvent.ACTION_MOVE:{
                // Moves the thumb by the distance since the previous event; the bounds check below
                // keeps it on the track.
                thumbRect.offset(eventX - lastX, 0);
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:{
                // By default the thumb returns to its current side; a fling faster than
                // minFlingVelocity picks the side by its direction, otherwise a press toggles and
                // a drag past the middle switches.
                VelocityTracker verTracker = velocityTracker;
                verTracker.computeCurrentVelocity(1000, maxFlingVelocity);

                int velocityX = (int) verTracker.getXVelocity();

                boolean toRight = usingOpenText;

                //如果速度达到滑动临界点

                if (Math.abs(velocityX) > minFlingVelocity) {
                    toRight = velocityX > 0;
                } else {
                    // 点击时切换状态
                    if (view.isPressed()) {
                        toRight = !usingOpenText;
                    }else {
                        //左移
                        if (usingOpenText && (thumbRect.centerX() < (bounds.width() / 2))) {
                            toRight = false;
                        } else if (!usingOpenText && (thumbRect.centerX() > (bounds.width() / 2))) {
                            toRight = true;
                        }
                    }
                }
                settle(view, toRight);
            }
            break;
        }
        //记录当前位置
        velocityTracker.addMovement(event);
        // 边界处理
        if (thumbRect.left < leftBound) {
            thumbRect.offset(leftBound - thumbRect.left, 0);
        } else if (thumbRect.right > rightBound) {
            thumbRect.offset(rightBound - thumbRect.right, 0);
        }

        lastX = eventX;

        // Redraws after every event so the thumb follows the finger.
        view.invalidate();
    }
}
