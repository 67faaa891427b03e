/*
 * Makes a floating window draggable by its container while still letting child views receive taps.
 * onInterceptTouchEvent watches each gesture and takes it over only once the finger moves past a
 * slop distance. onTouchEvent then reports positions to the FloatingLayoutListener as drag start,
 * moves and drag end. Each position is the raw screen point minus the touch offset inside this
 * view minus the visible frame's left and top. For example, raw (300,500), touched at (20,30),
 * with frame top 60 and left 0, gives (280,410).
 */
package cn.jaldenex.ocr.floating.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import listener.FloatingLayoutListener;

public class FloatingLayout extends LinearLayout {

    private float downX;
    private float downY;

    private int statusBarTop;
    private int leftInset;

    private int touchSlop;

    private boolean dragging = false;
    private boolean canMove = true;

    private FloatingLayoutListener listener;

    public FloatingLayout(Context context) {
        super(context);
        // Five density-independent pixels in pixels, for example 15 px at density 3.
        touchSlop = (int) (context.getResources().getDisplayMetrics().density * 5);
    }

    public FloatingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = (int) (context.getResources().getDisplayMetrics().density * 5);
    }

    public FloatingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = (int) (context.getResources().getDisplayMetrics().density * 5);
    }

    public void notifyMove(View view, int xEdgeDis, int yEdgeDis) {
        if (listener != null) {
            listener.updatePosition(view, xEdgeDis, yEdgeDis);
        }
    }

    public void notifyDragStart(View view, int xEdgeDis, int yEdgeDis) {
        if (listener != null) {
            listener.onDragStart(view, xEdgeDis, yEdgeDis);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With moving disabled, plain LinearLayout touch handling applies and no listener calls
        // are made.
        if (!canMove) {
            return super.onInterceptTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();

                Rect frame = new Rect();
                getWindowVisibleDisplayFrame(frame);
                statusBarTop = frame.top;
                leftInset = frame.left;
                dragging = false;

                // The drag start is reported at once with the view's current position, and
                // returning false on down still lets a child get the tap.
                notifyDragStart(this, (int) (event.getRawX() - downX - leftInset), (int) (event.getRawY() - downY - statusBarTop));
                break;
            case MotionEvent.ACTION_MOVE:
                // Once dragging, every later move is intercepted, so the child gets a cancel and
                // the rest of the gesture goes to onTouchEvent, which reuses the down offset
                // recorded here.
                if (dragging) {
                    return true;
                }

                float moveX = event.getX();
                float moveY = event.getY();
                int offSetX = (int) Math.abs(moveX - downX);
                int offSetY = (int) Math.abs(moveY - downY);
                if (offSetY > touchSlop || offSetX > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canMove) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                Rect rect = new Rect();
                getWindowVisibleDisplayFrame(rect);
                statusBarTop = rect.top;
                leftInset = rect.left;
                // Reached when no child consumed the down, so the drag starts at once without
                // waiting for the slop.
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
            // A cancel reports the last position as a move, not as a drag end.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    notifyMove(this, (int) (event.getRawX() - downX - leftInset), (int) (event.getRawY() - downY - statusBarTop));
                }
                break;
            case MotionEvent.ACTION_UP:
                // The end callback also carries the frame top and left captured at down.
                notifyDragEnd(this, (int) (event.getRawX() - downX - leftInset), (int) (event.getRawY() - downY - statusBarTop), statusBarTop, leftInset);
                break;
        }
        // All events are consumed while moving is enabled.
        return true;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public void setOnFloatingLayoutChangeListener(FloatingLayoutListener l) {
        this.listener = l;
    }

    public void notifyDragEnd(View view, int xEdgeDis, int yEdgeDis, int statusBarTop, int leftInset) {
        if (listener != null) {
            listener.onLayoutChanged(view, xEdgeDis, yEdgeDis, statusBarTop, leftInset);
        }
    }
}
