/*
 * Draws a gradient-filled circle, a pill-shaped outline and a red dash that travels around that
 * outline, advancing on a 30 ms handler loop. onBoundsChange derives the end arcs, edge bands and
 * lengths from the bounds and stroke widths, then starts scheduleFrame. Each frame calls
 * updateDashPath to rebuild the shared path, invalidates the view, and draw strokes that path. The
 * loop stops once the view has no window and restarts on reattachment if geometry already exists.
 */
package com.garnorio.views.icon;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;

import com.garnorio.utils.HandlerUtils;
import com.garnorio.utils.LogUtil;

public class AnimatedBorderDrawable extends ColorDrawable {

    /**
     * Distance in pixels the dash's head advances along the outline on each frame.
     */
    private static final float frameStep = 8;
    /**
     * Milliseconds between frames posted by scheduleFrame.
     */
    private static final long frameDelay = 30;
    private static final long edgeOffset = 1;

    /**
     * One paint serves all three passes in draw, so each pass resets the style, shader, width and
     * colour it needs.
     */
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Bound to the constructing thread's looper, which is where frame runnables run, so the
     * constructor needs a thread with a looper.
     */
    private Handler handler = new Handler();


    private float radius;
    private float strokeWidth;
    private float outerStrokeWidth;
    private float cornerRadius;

    private RectF insetBounds = new RectF();


    private RectF leftArc = new RectF();
    private RectF rightArc = new RectF();
    private RectF outerRect = new RectF();
    private RectF topEdge = new RectF();
    private RectF bottomEdge = new RectF();

    /**
     * Length of one half-circle end of the outline, π times radius.
     */
    private float arcLength;
    /**
     * Total distance the dash's head has travelled; it only grows, and updateDashPath reduces it
     * modulo period.
     */
    private float progress;
    /**
     * Length of one straight edge, and also the constant length of the moving dash.
     */
    private float segmentLength;
    /**
     * One straight edge plus one half circle, which is half the loop, so two periods carry the
     * dash once around.
     */
    private float period;

    private View view = null;

    public static View getView(AnimatedBorderDrawable animatedBorderDrawable) {
        return animatedBorderDrawable.view;
    }

    public AnimatedBorderDrawable(View view) {
        this.view = view;
        paint.setStyle(Paint.Style.STROKE);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // period stays 0 until onBoundsChange has run, so attaching before bounds exist
                // starts no loop.
                if (period > 0) {
                    scheduleFrame();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Drops the pending frame so nothing is redrawn while detached.
                HandlerUtils.clearAll(handler);
            }
        });
    }

    /**
     * Only stored: onBoundsChange builds the geometry from it, so a change made after bounds are
     * set reaches the geometry only at the next bounds change, while draw uses the new width at
     * once.
     */
    public AnimatedBorderDrawable setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public AnimatedBorderDrawable setOuterStrokeWidth(float outerStrokeWidth) {
        this.outerStrokeWidth = outerStrokeWidth;
        return this;
    }



    private Path path = new Path();

    @Override
    public void draw(Canvas canvas) {
        int left = getBounds().left;
        int top = getBounds().top;
        paint.setStyle(Paint.Style.FILL);
        // The second colour sits at position 0.5, so the sweep blends over the first half-turn and
        // holds that colour over the second.
        paint.setShader(new SweepGradient(left + (getBounds().width() / 2), top + (getBounds().height() / 2), //渐变器x,y
                new int[]{0xFF008080, 0xFFFF8080}, //渐变的颜色数组
                new float[]{0, 0.5f}//渐变点位置数组
        ));
        canvas.drawCircle(left + getBounds().width() / 2, top + getBounds().height() / 2, getBounds().width() / 2, paint);
        // Without clearing the shader the strokes below would be painted with the gradient instead
        // of their colours.
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outerStrokeWidth);
        //设置画笔颜色
        paint.setColor(0xFF5C4A7F);
        canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, paint);
        paint.setStrokeWidth(strokeWidth);
        //设置画笔颜色
        paint.setColor(Color.RED);
        // Round caps extend each end of the dash by half the stroke width.
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawPath(path, paint);
    }

    /**
     * Each run posts the next one while the view is attached to a window.
     * Clearing the handler first keeps repeated calls from stacking extra loops.
     */
    public void scheduleFrame() {
        //移除队列
        HandlerUtils.clearAll(handler);
        //重新执行
        HandlerUtils.postRunnableDelayed(handler, new Runnable() {
            @Override
            public void run() {
                // A null window token means the view is detached; returning without reposting ends
                // the loop until the attach listener restarts it.
                if (view.getWindowToken() == null) {
                    return;
                }
                //重新绘制view
                updateDashPath(true);
                AnimatedBorderDrawable.this.getView(AnimatedBorderDrawable.this).invalidate();
                scheduleFrame();
            }
        }, frameDelay);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        insetBounds.set(bounds);
        float inset = 1 + strokeWidth / 2;
        // A stroke spreads half its width to each side of its line, so insetting by 1 plus half
        // the stroke keeps it inside the bounds; bounds 0,0,200,50 with stroke 4 give 3,3,197,47
        // and a radius of 22.
        insetBounds.inset(inset, inset);
        //两端半圆的半径
        radius = insetBounds.height() / 2;
        //修改半圆的大小
        leftArc.set(insetBounds.left, insetBounds.top, radius * 2 + insetBounds.left, insetBounds.bottom);
        //修改半圆的大小
        rightArc.set(insetBounds.right - (radius * 2), insetBounds.top, insetBounds.right, insetBounds.bottom);
        //修改外框的大小
        outerRect.set(bounds);
        float i_s = strokeWidth - outerStrokeWidth + 1;
        // Half the height of this rectangle becomes the corner radius, which turns the outline
        // into a pill.
        outerRect.inset(i_s, i_s);
        //修改外框的圆角
        cornerRadius = outerRect.height() / 2;

        //设置顶部边的位置
        float topLeft = radius + 1 + strokeWidth;
        // The top band is one stroke thick just inside the top edge and ends at the right arc's
        // centre x; in the example it runs from 27 to 175.
        topEdge.left = topLeft;
        topEdge.top = 1 + bounds.top;
        topEdge.right = rightArc.left + radius;
        topEdge.bottom = 1 + strokeWidth + bounds.top;

        //设置底部边的位置
        bottomEdge.left = topLeft;
        bottomEdge.top = -1 - strokeWidth + bounds.height() + bounds.top;
        bottomEdge.right = rightArc.left + radius;
        bottomEdge.bottom = -1 + bounds.height() + bounds.top;

        // In the example segmentLength is 148, arcLength about 69.1 and period about 217.1;
        // starting progress at segmentLength makes the first frame's dash cover the whole top
        // edge.
        segmentLength = topEdge.width();
        arcLength = (float) (Math.PI * radius);
        progress = segmentLength;
        period = segmentLength + arcLength;
        //重新绘制
        scheduleFrame();
    }

    //推进进度并重建沿边框移动的线段路径
    public void updateDashPath(boolean grow) {
        // Passing false leaves the path as it was.
        if (grow) {
            progress += frameStep;
            float offset = progress % period;
            path.reset();
            // Even laps move the head rightward along the top and down the right arc, with the
            // tail trailing over the bottom and left arc; odd laps mirror this along the bottom
            // and up the left arc.
            if ((int) (progress / period) % 2 == 0) {
                if (offset >= segmentLength) {
                    // The head is on the right arc: the tail sits at topEdge.left plus the
                    // overshoot, and the overshoot becomes degrees by length × 180 / (π × radius);
                    // progress 156 in the example gives a tail at x 35 and an arc of about 20.8°.
                    path.moveTo(topEdge.left + (offset - segmentLength), topEdge.top + strokeWidth / 2);
                    path.lineTo(topEdge.right, topEdge.bottom - strokeWidth / 2);
                    // addArc starts a new contour at the arc's start, the arc's top, where the
                    // line above ends, so the stroke looks continuous.
                    path.addArc(rightArc, 270, (float) ((offset - segmentLength) * 180 / (radius * Math.PI)));
                    // Logs the dash's straight and arc parts summed, beside segmentLength, as a
                    // check that the dash keeps its length.
                    LogUtil.logInfoAll("-------------------------------------------1"
                            , topEdge.right - (topEdge.left + (offset - segmentLength)) + (offset - segmentLength)
                            , segmentLength
                            , topEdge.right - (topEdge.left + (offset - segmentLength))
                            , offset - segmentLength
                    );
                } else if (segmentLength - offset >= arcLength) {
                    // The tail reaches past the whole left arc: the bottom piece is segmentLength
                    // − offset − arcLength long, then the full half circle from 90° to 270°, then
                    // offset along the top.
                    path.moveTo(leftArc.left + radius + (segmentLength - offset) - (float) (arcLength), this.bottomEdge.bottom - strokeWidth / 2);
                    path.lineTo(leftArc.left + radius, bottomEdge.top + strokeWidth / 2);
                    path.addArc(leftArc, 180 - 90, 180);
                    path.lineTo(leftArc.left + radius + offset, topEdge.bottom - strokeWidth / 2);
                    LogUtil.logInfoAll("-------------------------------------------2"
                            , (segmentLength - offset) - (float) (arcLength) + (float) (arcLength) + offset
                            , segmentLength
                    );
                } else {
                    // The tail is on the left arc: the remaining segmentLength − offset becomes a
                    // sweep ending at 270°, the arc's top, from which the line continues along the
                    // top to the head.
                    float sweep = (float) ((segmentLength - offset) * 180 / (radius * Math.PI));
                    path.addArc(leftArc, 270 - sweep, sweep);
                    LogUtil.logInfoAll("-------------------------------------------3"
                            , (segmentLength - offset) + offset
                            , segmentLength
                    );
                    path.lineTo(leftArc.left + radius + offset, topEdge.bottom - strokeWidth / 2);
                }
            } else {
                if (offset >= segmentLength) {
                    // Mirror of the even-lap case: the tail is on the bottom at bottomEdge.right
                    // minus the overshoot, and the head climbs the left arc from 90°, its bottom.
                    path.moveTo(bottomEdge.right - (offset - segmentLength), bottomEdge.bottom - strokeWidth / 2);
                    path.lineTo(leftArc.left + radius, bottomEdge.top + strokeWidth / 2);
                    path.addArc(leftArc, 180 - 90, (float) ((offset - segmentLength) * 180 / (radius * Math.PI)));
                    LogUtil.logInfoAll("-------------------------------------------4"
                            , bottomEdge.right - (offset - segmentLength) - bottomEdge.left + (offset - segmentLength)
                            , segmentLength
                    );
                } else if (segmentLength - offset >= arcLength) {
                    // The tail reaches past the whole right arc onto the top edge, followed by the
                    // full half circle from 270° to 450° and offset along the bottom.
                    path.moveTo(topEdge.right - ((segmentLength - offset) - (float) (arcLength)), topEdge.top + strokeWidth / 2);
                    path.lineTo(topEdge.right, topEdge.top + strokeWidth / 2);
                    path.addArc(rightArc, 270, 180);
                    LogUtil.logInfoAll("-------------------------------------------5"
                            , segmentLength - offset - arcLength + arcLength + offset
                            , segmentLength
                            , offset
                            , segmentLength - offset
                            , segmentLength - offset - arcLength
                            , arcLength
                    );
                    path.lineTo(bottomEdge.right - offset, bottomEdge.top + strokeWidth / 2);
                } else {
                    // Example: progress 300 gives offset about 82.9 in lap 1, so the sweep is
                    // about 169.6° ending at the arc's bottom, and the line runs left to x about
                    // 92.1.
                    float sweep = (float) ((segmentLength - offset) * 180 / (radius * Math.PI));
                    path.addArc(rightArc, 270 + 180 - sweep, sweep);
                    LogUtil.logInfoAll("-------------------------------------------6"
                            , (segmentLength - offset) + offset
                            , segmentLength
                    );
                    path.lineTo(bottomEdge.right - offset, bottomEdge.top + strokeWidth / 2);
                }
            }
        }
    }
}
