/*
 * Animates two arcs turning in opposite directions inside a view. start posts a runnable on a
 * SafeHandler that, after 15 ms, advances each arc's position, invalidates the container view and
 * posts itself again, until stop clears the handler. Each draw wraps an arc's position into its
 * period, turns it through updateAngle and sweeps it by getSweepAngle, so every arc grows, holds,
 * shrinks and rests once per period. setArcBounds must give each arc a rect before drawing,
 * because both start with an empty RectF.
 */
package com.garnorio.drawables;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.garnorio.utils.HandlerUtils;
import com.garnorio.utils.SafeHandler;

public class LoadingSpinnerDrawable extends ColorDrawable {
    /**
     * Delay in milliseconds between animation ticks.
     */
    private static final long DURATION_MS = 15;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SafeHandler animState = new SafeHandler();
    private SpinnerArc forwardArc = new SpinnerArc().configure(true);
    private SpinnerArc backwardArc = new SpinnerArc().configure(false);
    private SpinnerArc[] arcs = {forwardArc, backwardArc};
    
    private View view = null;
    private boolean running = false;
    
    public LoadingSpinnerDrawable(View containerView) {
        view = containerView;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public static View getView(LoadingSpinnerDrawable drawable) {return drawable.view;}

    public void stop() {
        running = false;
        HandlerUtils.clearAll(animState);
    }

    @Override
    public void draw(Canvas canvas) {
        for (SpinnerArc arc : arcs) {
            canvas.save();
            // advance increases position without limit, so wrapping here keeps it within
            // 0..period-1, e.g. forward position 95 becomes 5 with period 90.
            arc.position = arc.position % arc.period;
            paint.setColor(arc.color);
            
            // updateAngle changes the stored angle, so the turning speed follows how often draw
            // runs, not only the tick rate.
            float angle = arc.updateAngle();
            // Rotating about the arc rect's centre makes the arc turn in place.
            canvas.rotate(angle, arc.bounds.left + arc.bounds.width() / 2, arc.bounds.top + arc.bounds.height() / 2);
            paint.setStrokeWidth(arc.strokeWidth);
            
            canvas.drawArc(arc.bounds, 0, arc.getSweepAngle(), false, paint);
            canvas.restore();
        }
    }
    
    public void setArcBounds(Rect bounds, int color, int strokeWidth, boolean isForward) {
        if (isForward) {
            forwardArc.bounds.set(bounds);
            // Insetting by half the stroke keeps the stroke inside the given rect; integer halving
            // makes a 5px stroke inset by 2.
            forwardArc.bounds.inset(strokeWidth / 2, strokeWidth / 2);
            forwardArc.color = color;
            forwardArc.strokeWidth = strokeWidth;
        } else {
            backwardArc.bounds.set(bounds);
            backwardArc.bounds.inset(strokeWidth / 2, strokeWidth / 2);
            backwardArc.color = color;
            backwardArc.strokeWidth = strokeWidth;
        }
    }

    public void start() {
        running = true;
        // Clearing first leaves a single pending tick, so calling start twice does not double the
        // speed.
        HandlerUtils.clearAll(animState);
        HandlerUtils.postRunnableDelayed(animState, new Runnable() {
            @Override
            public void run() {
                advance(true);
                getView(LoadingSpinnerDrawable.this).invalidate();
                // Calling start again posts the next tick; the loop ends only when stop clears the
                // handler.
                start();
            }
        }, DURATION_MS);
    }

    public void advance(boolean animate) {
        if (animate) {
            for (SpinnerArc a : arcs) {
                a.position++;
            }
        }
    }
    
    public class SpinnerArc {
        public static final int SWEEP_SHORT = 90;
        public static final int SWEEP_LONG = 102;
        private static final int MIN_STEP = 5;
        private static final int MIN_GAP = 4;
        public static final int ARC_MARGIN = 13;
        public static final int START_DELAY = 30;
        public static final int HEAD_OFFSET = 34;
        public static final int TAIL_OFFSET = 15;
        public static final int SWEEP_OFFSET_SHORT = 17;
        public static final int GAP_OFFSET = 19;
        
        public int period = 0;
        public int position = 0;
        public int color = 0;
        public int strokeWidth = 0;
        public int step = 0;
        public int sweepLength = 0;
        public int gapLength = 0;
        public int tailLength = 0;
        public int angle = -90;
        public RectF bounds = new RectF();
        
        // The forward arc grows clockwise, the backward arc counter-clockwise with its own timing
        public SpinnerArc configure(boolean isForward) {
            // Forward uses period 90, step 5, 30 growing frames and 13 holding; backward uses
            // period 102, step -4, 34 and 15, so the backward arc sweeps counter-clockwise on its
            // own timing.
            period = isForward ? SWEEP_SHORT : SWEEP_LONG;
            step = isForward ? MIN_STEP : -MIN_GAP;
            sweepLength = isForward ? START_DELAY : HEAD_OFFSET;
            gapLength = isForward ? ARC_MARGIN : TAIL_OFFSET;
            tailLength = isForward ? SWEEP_OFFSET_SHORT : GAP_OFFSET;
            return this;
        }
        
        public float getSweepAngle() {
            // Forward trace: position 0 gives 5 and 29 gives 150, 30 to 42 hold 150, 43 gives
            // 5*(73-43) = 150 falling to 5 at 72, and 73 to 89 stay at 5.
            if (position < sweepLength) {
                return step + position * step;
            } else if (position < sweepLength + gapLength) {
                return step * sweepLength;
            } else if (position < sweepLength +  gapLength + sweepLength) {
                return step * (-position + gapLength + 2 * sweepLength);
            } else {
                return step;
            }
        }
        
        public float updateAngle() {
            int phaseDuration = sweepLength + gapLength;
            int phaseStart = sweepLength + gapLength + sweepLength;
            
            int step = this.step;
            // The angle moves one step per draw while growing, holding or resting, and two steps
            // while shrinking, e.g. 10 degrees per draw for the forward arc at positions 43 to 72.
            if (position < phaseDuration) {
                step = this.step;
            } else if (position < phaseStart) {
                step = this.step * 2;
            } else {
                step = this.step;
            }
            
            angle += step;
            
            // Java's remainder keeps the sign, so the backward arc, starting at -90 with step -4,
            // stays between -359 and 0.
            angle = angle % 360;
            return angle;
        }
    }
}
