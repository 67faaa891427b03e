/*
 * A SwipeRefreshLayout whose interception can be held back. While needStop is set, a move less
 * than the touch slop plus 100 pixels away vertically from the recorded down point is never
 * intercepted, so children keep small vertical drags.
 */
package cn.torvolix.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    private boolean needStop;
    private float downY;
    private int touchSlop;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // super runs first on every event, so the refresh layout keeps its own gesture tracking
        // even when its result is then overridden.
        boolean intercepted = super.onInterceptTouchEvent(ev);

        if (needStop) {
            // 移动距离未超过阈值时不拦截
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    float y = ev.getY();
                    float yDiff = Math.abs(y - downY);
                    // Example: a touch slop of 24 px gives a threshold of 124. A drag of 80 px
                    // returns false; one of 130 px returns what super decided.
                    if (yDiff < touchSlop + 100) {
                        return false;
                    }
                    break;
                }
                case MotionEvent.ACTION_DOWN: {
                    downY = ev.getY();
                    break;
                }
            }
        }

        return intercepted;
    }

    public void setNeedStop(boolean needStop) {
        this.needStop = needStop;
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }
}
