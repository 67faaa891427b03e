/*
 * Draws a looping loading spinner from two gradient arcs half a turn apart. A handler posts a
 * runnable every 30 ms that steps a state machine through IDLE, ADD, KEEP, SUB and WAIT, changing
 * sweep and rotation, then invalidates the drawable and posts itself again. Frames start only when
 * setRunning(true) is called, even though running begins as true. onBoundsChange fits the arc and
 * gradient to the bounds, while setSize only sets the intrinsic size.
 */
package cn.torvolix.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.garnorio.utils.DisplayUtil;
import com.garnorio.utils.HandlerUtils;

/**
 * 旋转圆弧的 loading 动画
 */
public class ArcLoadingDrawable extends Drawable {

    private int strokeWidth = 0;
    private int sweep = 0;
    // 圆弧旋转
    private int rotation = 0;
    // 保持状态已经过的 ticks 数
    private int keepTicks = 0;
    // 等待状态已经过的 ticks 数
    private int waitTicks = 0;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG/*抗锯齿*/);

    private RectF arcBounds = new RectF();


    private int size;

    /**
     * The no-argument constructor binds it to the looper of the thread that creates the drawable,
     * so frames run on that thread.
     */
    private Handler handler = new Handler();
    // 是否播放动画
    private boolean running = true;
    // 动画状态
    private AnimationState state = AnimationState.IDLE;

    public enum AnimationState {
        IDLE, ADD, KEEP, SUB, WAIT
    }

    /** 圆弧扫过的最大角度 */
    private static final int MAX_SWEEP_ANGLE = 153;
    /** 圆弧扫过的最小角度  */
    private static final int MIN_SWEEP_ANGLE = 9;
    /** 圆弧快速增加的步长 */
    private static final int STEP_FAST = 360 / 60;
    /** 圆弧保持时旋转的步长 */
    private static final int HOLD_STEP = 360 / 6;
    /** 动画的延迟 */
    private static final long FRAME_DELAY_MS = 30;
    /** 圆弧保持的最大次数 */
    private static final int KEEP_LIMIT = 12;
    /** 圆弧等待的最大次数 */
    private static final int WAIT_LIMIT = 5;

    public ArcLoadingDrawable() {

        strokeWidth = DisplayUtil.getInstance().dpToPx(2);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);// 设置空心线
        paint.setStrokeWidth(strokeWidth);// 设置线宽
        // The initial gradient centre comes from size as it stands during construction. setSize does
        // not rebuild the shader; onBoundsChange rebuilds it around the arc centre.
        paint.setShader(new SweepGradient(
                size / 2,
                size / 2,
                new int[]{0xFF2A92FF, 0xFF00F2C2},
                null));
        sweep = MIN_SWEEP_ANGLE;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    public void setRunning(boolean value) {
        this.running = value;
        // Only sweep and rotation are reset; state and the tick counters are kept, so a restart
        // resumes the cycle in its current phase.
        sweep = 0;
        rotation = 0;
        // Pending posts are cleared before scheduling so that repeated starts do not stack a
        // second self-reposting loop.
        if (running) {
            // 清空所有内容
            HandlerUtils.clearAll(handler);
            scheduleStep();
        } else {
            HandlerUtils.clearAll(handler);
        }
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 根据边界和线宽计算圆弧区域
     */
    @Override
    public void onBoundsChange(Rect bounds) {
        // The box is in local coordinates from 0, because drawArc translates to the bounds'
        // top-left, and is inset by a full stroke width on each side. With 99 px bounds and a 6 px
        // stroke it spans 6 to 93.
        arcBounds.left = strokeWidth;
        arcBounds.top = strokeWidth;
        arcBounds.right = bounds.width() - strokeWidth;
        arcBounds.bottom = bounds.height() - strokeWidth;
        paint.setShader(new SweepGradient(
                arcBounds.centerX(),
                arcBounds.centerY(),
                new int[]{0xFF2A92FF, 0xFF00F2C2},
                null));
    }

    /**
     * 设置 size
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * rotation is reduced mod 360 only here; both arcs share sweep, so their starts always stay
     * exactly 180 degrees apart.
     */
    @Override
    public void draw(Canvas canvas) {
        //绘制圆弧
        rotation %= 360;
        // 绘制相对的两段圆弧
        drawArc(canvas, 180 + rotation);
        drawArc(canvas, rotation);
    }

    private void drawArc(Canvas canvas, int rotation) {
        // save and restore keep one arc's translate, and its rotation about the bounds centre,
        // from carrying into the other arc.
        canvas.save();
        // 设置 translate
        canvas.translate(
                getBounds().left,
                getBounds().top);
        // 设置 rotate
        // 以点 (pivotX, pivotY) 作为旋转中心点，顺时针旋转 rotation 度后绘制
        canvas.rotate(rotation,
                getBounds().width() / 2,
                getBounds().height() / 2);
        //绘制圆弧
        canvas.drawArc(arcBounds,
                0,
                sweep,
                false,
                paint);
        canvas.restore();
    }

    /**
     * 延迟执行下一帧动画
     */
    private void scheduleStep() {
        HandlerUtils.postRunnableDelayed(handler, new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case IDLE:
                        // IDLE lasts one tick, adding one 6 degree step to both sweep and
                        // rotation.
                        state = AnimationState.ADD;
                        sweep += STEP_FAST;// 扫过角度
                        rotation += STEP_FAST;// 旋转角度
                        break;
                    case ADD:
                        // 不断增加
                        sweep += STEP_FAST;
                        // From setRunning(true), sweep is 6 after IDLE, then 12, 18 and so on. The
                        // 25th ADD tick gives 156, which is clamped to 153, and KEEP begins.
                        if (sweep > MAX_SWEEP_ANGLE) {
                            sweep = MAX_SWEEP_ANGLE;
                            state = AnimationState.KEEP;
                            rotation += HOLD_STEP;// 达到最大弧度后加快旋转
                        } else {
                            rotation += STEP_FAST;// 只是进行旋转
                        }
                        break;
                    case KEEP:
                        // 上面已经形成一个完成的大弧（没有缺失的那种）
                        keepTicks++;
                        // KEEP holds sweep at 153 and turns 60 degrees a tick, 720 degrees over 12
                        // ticks. The counter resets before SUB so the next cycle counts again from
                        // 0.
                        rotation += HOLD_STEP;
                        if (keepTicks >= KEEP_LIMIT) {
                            // 延迟步长，然后变成 sub
                            keepTicks = 0;
                            state = AnimationState.SUB;
                        }
                        break;
                    case SUB:
                        // 进行减少圆弧
                        sweep -= STEP_FAST;
                        rotation += (STEP_FAST << 1);// 旋转
                        // Shrinking by 6 from 153, the 25th SUB tick gives 3, which is clamped to
                        // 9; rotation gains 12 on each of these ticks.
                        if (sweep < MIN_SWEEP_ANGLE) {
                            sweep = MIN_SWEEP_ANGLE;
                            state = AnimationState.WAIT;
                        }
                        break;
                    case WAIT:
                        // 等待若干 ticks
                        waitTicks++;
                        rotation += STEP_FAST;
                        // After 5 WAIT ticks the cycle returns to IDLE, which then grows the sweep
                        // from 9 to 15.
                        if (waitTicks >= WAIT_LIMIT) {
                            waitTicks = 0;
                            state = AnimationState.IDLE;
                        }
                        break;
                    default:
                        break;
                }
                invalidateSelf();// 更新视图
                scheduleStep();
            }
        }, FRAME_DELAY_MS);
    }

}
