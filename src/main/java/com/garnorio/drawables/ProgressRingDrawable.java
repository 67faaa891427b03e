/*
 * Draws two opposite arcs on a ring whose sweep grows, holds, shrinks and pauses while the ring
 * keeps turning, driven by a 30 ms loop on a SafeHandler. scheduleNextStep advances a state
 * machine over Phase, changing sweep and rotation, then invalidates and posts itself again.
 * setRunning(true) starts the loop and setRunning(false) clears it. draw reads only sweep,
 * rotation and the arc rect built by onBoundsChange, so the ring needs bounds before it appears.
 */
package com.garnorio.drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.garnorio.utils.DisplayUtil;
import com.garnorio.utils.HandlerUtils;
import com.garnorio.utils.SafeHandler;

public class ProgressRingDrawable extends Drawable {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Arc rect in local coordinates, inset from the drawable bounds; drawArc adds the bounds
     * offset.
     */
    public RectF bounds = new RectF();
    
    public Phase phase = Phase.IDLE;
    public int sweep = 0;
    public int rotation = 0;
    public int keepCount = 0;
    public int waitCount = 0;
    public int inset = 0;
    private static final int STROKE_WIDTH = 5;
    private static final int IDLE_STEPS = 9;
    private static final int MAX_ALPHA = 153;
    private static final int KEEP_STEPS = 60;
    private static final int ADD_STEPS = 6;
    private static final int SUB_STEPS = 12;
    private static final long FRAME_DELAY_MS = 30;
    
    private SafeHandler animState = new SafeHandler();
    
    public boolean running = true;
    public int size;

    public enum Phase {
         IDLE, ADD, KEEP, SUB, WAIT
    }
    
    public ProgressRingDrawable(int color) {
        // One 2dp value is both the inset and the initial stroke width, so the centred stroke
        // stays within the bounds; setStrokeWidth later changes only the stroke.
        inset = DisplayUtil.getInstance().dpToPx(2.0F);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(inset);
        paint.setColor(color);
        // Starts at the smallest sweep, the same value SUB falls back to.
        sweep = IDLE_STEPS;
    }

    private void drawArc(Canvas canvas, int rotationAngle) {
        canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        // The canvas is first moved to the bounds origin, so the pivot is the centre of the bounds
        // in local coordinates.
        canvas.rotate(rotationAngle, getBounds().width() / 2, getBounds().height() / 2); // move the ring
        canvas.drawArc(bounds, 0, sweep, false, paint);
        canvas.restore();
    }

    /**
     * Rotation added per frame in each phase: 6 degrees in ADD, 60 in KEEP, 12 in SUB and 0
     * otherwise.
     */
    public int getPhaseStep() {
        if (Phase.ADD == phase) return ADD_STEPS;
        if (Phase.KEEP == phase) return KEEP_STEPS;
        if (Phase.SUB == phase) return SUB_STEPS;
        return 0;
    }

    public boolean isRunning() { return running; }

    public ProgressRingDrawable setColor(int color) {
        paint.setColor(color);
        return this;
    }

    public void setStrokeWidth(int strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        // rotation grows every frame, so wrapping keeps it below 360.
        rotation = rotation % 360;
        // The second arc is drawn half a turn away, giving two symmetric arcs.
        drawArc(canvas, 180 + rotation);
        drawArc(canvas, rotation);
    }

    public ProgressRingDrawable setSize(int size) {
        this.size = size;
        return this;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        this.bounds.left = inset;
        this.bounds.top = inset;
        // Only the size of the new bounds is used, so the rect stays at the local origin wherever
        // the bounds sit.
        this.bounds.right = bounds.width() - inset;
        this.bounds.bottom = bounds.height() - inset;
    }

    public void setRunning(boolean run) {
        running = run;
        // Resets sweep and rotation but not phase, keepCount or waitCount, so a restart continues
        // from the current phase.
        rotation = sweep = 0;
        if (run) {
            // Clearing before scheduling leaves a single pending frame.
            HandlerUtils.clearAll(animState);
            scheduleNextStep();
        } else {
            HandlerUtils.clearAll(animState);
        }
    }

    public void scheduleNextStep() {
        
        HandlerUtils.postRunnableDelayed(animState, new Runnable() {
            @Override
            public void run() {
                switch (phase) {
                    case IDLE:
                        // The phase becomes ADD before getPhaseStep runs, so the first rotation
                        // step is ADD's 6.
                        phase = Phase.ADD;
                        sweep += getAddSteps();
                        rotation += getPhaseStep();
                        break;

                    case ADD:
                        sweep += getAddSteps();
                        // From sweep 9, IDLE makes 15 and ADD adds 6 per frame until the sweep
                        // passes 153 (at 159); it is then clamped to 153 and KEEP begins, and that
                        // frame already turns by KEEP's 60.
                        if (sweep > getMaxAlpha()) {
                            sweep = getMaxAlpha();
                            phase = Phase.KEEP;
                            rotation += getPhaseStep();
                        } else {
                            rotation += getPhaseStep();
                        }
                        break;

                    case KEEP:
                        keepCount++;
                        rotation += getPhaseStep();
                        // KEEP lasts 12 frames, the value of getSubSteps, each turning the ring 60
                        // degrees.
                        if (keepCount >= getSubSteps()) {
                            keepCount = 0;
                            phase = Phase.SUB;
                        }
                        break;

                    case SUB:
                        sweep -= getAddSteps();
                        rotation += getPhaseStep();
                        // SUB shrinks the sweep by 6 and turns 12 per frame until the sweep drops
                        // below 9, where it is clamped to 9.
                        if (sweep < getIdleSteps()) {
                            sweep = getIdleSteps();
                            phase = Phase.WAIT;
                        }
                        break;
                    
                    case WAIT:
                        waitCount++;
                        // getPhaseStep returns 0 in WAIT, so rotation uses getAddSteps directly;
                        // WAIT lasts 5 frames, the value returned by getStrokeWidth.
                        rotation += getAddSteps();
                        if (waitCount >= getStrokeWidth()) {
                            waitCount = 0;
                            phase = Phase.IDLE;
                        }
                        break;
                        
                    default:
                        break;
                    }            
    
                // Repaints, then queues the next frame; the loop ends only when setRunning(false)
                // clears the handler.
                invalidateSelf();
                scheduleNextStep();
            }
        }, FRAME_DELAY_MS);
    }

    public static int getStrokeWidth() {
        return STROKE_WIDTH;
    }

    @Override
    public void setAlpha(int i) {
        
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    public int getMaxAlpha() {
        return MAX_ALPHA;
    }

    public int getAddSteps() {
        return ADD_STEPS;
    }

    public int getSubSteps() {
        return SUB_STEPS;
    }

    public int getIdleSteps() {
        return IDLE_STEPS;
    }
}
