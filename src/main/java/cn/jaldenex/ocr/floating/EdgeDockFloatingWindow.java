/*
 * Runs a draggable floating icon that reports its position to an EdgeDockListener, can slide to
 * the nearest horizontal screen edge, and can collapse into an edge-specific icon. Each layout
 * change records the window's left and top and cancels pending tasks. In region mode it then
 * reports a selection rectangle spanning from the drag start point. Otherwise, with the auto-welt
 * setting, it slides to an edge. With the auto-hide setting, five minutes after the last layout
 * change the icon slides to an edge and, three seconds after arriving, switches to the docked icon
 * for that side. Touching a docked icon restores the normal one.
 */
package cn.jaldenex.ocr.floating;

import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import cn.jaldenex.ocr.Resources2;
import cn.jaldenex.ocr.base.OcrApplication;
import cn.jaldenex.ocr.helper.OcrResultDispatcher;
import listener.EdgeDockListener;
import app.util.LoggerUtils;
import app.util.ScreenMetrics;
import app.util.ThreadUtils;

public class EdgeDockFloatingWindow extends BaseFloatingView {

    /**
     * NORMAL draws the default icon with the saved transparency and size; LEFT and RIGHT show
     * edge-specific drawables.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LEFT = 1;
    public static final int STATE_RIGHT = 2;

    private ImageView edgeIcon;
    private TextView hintText;

    private LinearLayout controlPanel;

    private int dockState = STATE_NORMAL;
    /**
     * The x the window slides to when snapping right, and twice the split point between left and
     * right. It starts as the screen width and is reset on each configuration change.
     */
    private int edgeThreshold = ScreenMetrics.getInstance().getWidthPixels();

    private Drawable iconDrawable;
    private int iconWidth;
    private int iconHeight;

    /**
     * The window's left and top from the latest layout change; lastX also follows each animation
     * frame.
     */
    private int lastX;
    private int lastY;

    /**
     * The drag start point, with x centred and both values clamped to zero, used as one corner of
     * the selection rectangle.
     */
    private int maxX;
    private int maxY;

    /**
     * The pixel size of the rendered normal icon bitmap, set by updateIconAlpha.
     */
    private int boundsX;
    private int boundsY;

    private EdgeDockListener listener;
    private View anchorView;

    private Runnable expandTask;
    private Runnable dockLeftTask;
    private Runnable dockRightTask;

    /**
     * A runtime switch checked when a slide lands. Tapping or long-pressing the icon clears it,
     * and the auto-hide button and loadIcon set it. It is separate from the saved auto-hide
     * setting, which decides whether a slide is scheduled at all.
     */
    private boolean autoHideEnabled = true;

    @Override
    public int getLayoutId() {
        return Resources2.LayoutRes.edgeDockLayout;
    }

    @Override
    public void initView() {
        super.initView();
        hintText = contentView.findViewById(Resources2.ViewIds.hintText);
        controlPanel = contentView.findViewById(Resources2.ViewIds.controlPanel);
        edgeIcon = contentView.findViewById(Resources2.ViewIds.edgeIcon);
        // Any touch cancels pending slide and dock tasks. On a docked icon the touch only restores
        // the normal icon and is consumed, so it produces no click or long click. On a normal icon
        // it returns false so click handling proceeds.
        edgeIcon.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                cancelPendingTasks(EdgeDockFloatingWindow.this);
                if (getDockState(EdgeDockFloatingWindow.this) != 0) {
                    setDockState(EdgeDockFloatingWindow.this, STATE_NORMAL);
                    return true;
                } else {
                    return false;
                }
            }
        });
        edgeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAutoHide(EdgeDockFloatingWindow.this, false);
                getHintText(EdgeDockFloatingWindow.this).setVisibility(View.GONE);
                onSizeChanged(position[0], position[1]);
            }
        });
        edgeIcon.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                setAutoHide(EdgeDockFloatingWindow.this, false);
                getHintText(EdgeDockFloatingWindow.this).setVisibility(View.GONE);
                return true;
            }
        });
        contentView.findViewById(Resources2.ViewIds.translateFailedButton)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getControlPanel(EdgeDockFloatingWindow.this).setVisibility(View.GONE);
                        OcrResultDispatcher.getInstance().onTranslateFailed();
                    }
                });
        contentView.findViewById(Resources2.ViewIds.finishButton)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getControlPanel(EdgeDockFloatingWindow.this).setVisibility(View.GONE);
                        OcrResultDispatcher.getInstance().onFinish();
                    }
                });
        contentView.findViewById(Resources2.ViewIds.autoHideButton)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setAutoHide(EdgeDockFloatingWindow.this, true);
                        getControlPanel(EdgeDockFloatingWindow.this).setVisibility(View.GONE);
                    }
                });

        // The delayed slide passes true, so landing on an edge can queue the matching dock task.
        expandTask = new Runnable() {
            @Override
            public void run() {
                expandDock(EdgeDockFloatingWindow.this, true);
            }
        };

        dockLeftTask = new Runnable() {
            @Override
            public void run() {
                setDockState(EdgeDockFloatingWindow.this, STATE_LEFT);
            }
        };

        dockRightTask = new Runnable() {
            @Override
            public void run() {
                setDockState(EdgeDockFloatingWindow.this, STATE_RIGHT);
            }
        };

        // The hint is hidden five seconds after setup even if nothing was tapped.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                getHintText(EdgeDockFloatingWindow.this).setVisibility(View.GONE);
            }
        }, 5000);
    }

    /**
     * Renders the drawable into a new bitmap of the given size at the given alpha, 0 to 255.
     * RGB_565 is used only when the drawable reports itself opaque; otherwise ARGB_8888 keeps
     * transparency. The alpha is set on the drawable itself, so it persists after this call.
     */
    private Bitmap createIconBitmap(Drawable drawable, int width, int height, int alpha) {
        drawable.setAlpha(alpha);
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Must run after initView, because updateIcon(STATE_NORMAL) draws into edgeIcon using the
     * drawable and sizes loaded here. It also re-enables the runtime auto-hide switch.
     */
    public void loadIcon() {
        autoHideEnabled = true;
        iconDrawable = ResourcesCompat.getDrawable(getResources2(), Resources2.Drawables.edgeIconDefault, null);
        iconWidth = iconDrawable.getIntrinsicWidth();
        iconHeight = iconDrawable.getIntrinsicHeight();
        updateIcon(STATE_NORMAL);
    }

    /**
     * Converts a window left x to the icon's horizontal centre by adding half the rendered width;
     * for example, boundsX 78 and x 100 give 139.
     */
    public int computeX(int x) {
        int halfX = boundsX / 2;
        return x + halfX;
    }

    public int computeY(int y) {
        return y;
    }

    /**
     * Each dimension grows by half the size progress, and transparency maps linearly to alpha.
     * Example: an intrinsic 48x48 icon with size 60 and transparency 40 gives a 78x78 bitmap at
     * alpha 255 - 102 = 153. A transparency of 100 gives alpha 0.
     */
    public void updateIconAlpha(int transparency, int size) {
        int halfSize = (int) (size * 0.5);
        boundsX = halfSize + iconWidth;
        boundsY = halfSize + iconHeight;
        int tValue = 255 - (int) (transparency * 2.55);
        Bitmap bitmap = createIconBitmap(iconDrawable, boundsX, boundsY, tValue);
        edgeIcon.setImageBitmap(bitmap);
    }

    private void scheduleAutoHide() {
        // 300000 ms, counted from the latest layout change, because onLayoutChanged cancels and
        // reposts this task.
        int DELAY_MS = 5 * 60 * 1000;
        ThreadUtils.postDelayed(expandTask, DELAY_MS);
    }

    /**
     * Slides from lastX to 0 or edgeThreshold over 500 ms, choosing left when lastX is at most
     * half the threshold. With a threshold of 1080, lastX 540 goes left and 541 goes right. Each
     * frame moves the anchor view at lastY, which also reports the point to the listener through
     * updatePosition. With scheduleHide and the runtime switch on, a frame landing exactly on an
     * edge posts that edge's dock task three seconds later.
     */
    private void animateDock(final boolean scheduleHide) {
        int targetX;
        if (lastX <= edgeThreshold / 2) {
            targetX = 0;
        } else {
            targetX = edgeThreshold;
        }

        ValueAnimator animator = ValueAnimator.ofInt(lastX, targetX);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int x = (int) animation.getAnimatedValue();
                updatePosition(getAnchorView(EdgeDockFloatingWindow.this), x, getLastY(EdgeDockFloatingWindow.this));
                setLastX(EdgeDockFloatingWindow.this, x);
                if (scheduleHide) {
                    if (isAutoHide2(EdgeDockFloatingWindow.this)) {
                        if (x == 0) {
                            ThreadUtils.postDelayed(getDockLeftTask(EdgeDockFloatingWindow.this), 3000);
                        } else if (x == getEdgeThreshold(EdgeDockFloatingWindow.this)) {
                            ThreadUtils.postDelayed(getDockRightTask(EdgeDockFloatingWindow.this), 3000);
                        }
                    }
                }
            }
        });
        animator.setDuration(500);
        animator.start();
    }

    /**
     * The normal branch rereads the saved transparency and size each time. The edge branches load
     * a fresh drawable and skip drawing if the view is not set up yet.
     */
    private void updateIcon(int state) {
        dockState = state;
        if (dockState == STATE_LEFT) {
            Drawable leftIcon = ResourcesCompat.getDrawable(getResources2(), Resources2.Drawables.edgeIconLeft, null);
            if (edgeIcon != null) {
                edgeIcon.setImageDrawable(leftIcon);
            }
        } else if (dockState == STATE_RIGHT) {
            Drawable rightIcon = ResourcesCompat.getDrawable(getResources2(), Resources2.Drawables.edgeIconRight, null);
            if (edgeIcon != null) {
                edgeIcon.setImageDrawable(rightIcon);
            }
        } else {
            updateIconAlpha(
                    OcrApplication.getInstance().getFloatingBean().getTransparencyProgress(),
                    OcrApplication.getInstance().getFloatingBean().getSizeProgress()
            );
        }

        if (state != STATE_NORMAL && hintText != null) {
            hintText.setVisibility(View.GONE);
        }
    }

    /**
     * Called on every layout change and every icon touch, so only the latest interaction has
     * anything scheduled.
     */
    private void resetTasks() {
        ThreadUtils.removeCallbacks(expandTask);
        ThreadUtils.removeCallbacks(dockLeftTask);
        ThreadUtils.removeCallbacks(dockRightTask);
    }

    /**
     * Every move, including each animation frame, reaches the listener as a drag end at the icon's
     * centre x and unchanged y.
     */
    @Override
    public void updatePosition(@NonNull View view, int x, int y) {
        super.updatePosition(view, x, y);
        if (listener != null) {
            listener.onDragEnd(view, computeX(x), computeY(y));
        }
    }

    public void setListener(EdgeDockListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDragStart(View view, int x, int y) {
        super.onDragStart(view, x, y);
        maxX = Math.max(0, computeX(x));
        maxY = Math.max(0, computeY(y));
        if (listener != null) listener.onDragStart(view, maxX, maxY);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        loadIcon();
        // In landscape the height in pixels becomes the right-edge x; in portrait the width does.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            edgeThreshold = ScreenMetrics.getInstance().getHeightPixels();
        } else {
            edgeThreshold = ScreenMetrics.getInstance().getWidthPixels();
        }
    }

    @Override
    public void onLayoutChanged(View view, int left, int top, int right, int bottom) {
        super.onLayoutChanged(view, left, top, right, bottom);
        // Kept for animateDock, which slides from lastX at a fixed lastY.
        anchorView = view;
        lastX = left;
        lastY = top;
        LoggerUtils.printAll("hhhhh", " x = " + left, " y = " + top);
        resetTasks();
        if (OcrApplication.getInstance().getFloatingBean().isAutoHide()) {
            scheduleAutoHide();
        }
        // In region mode the rectangle runs from the smaller to the larger of the drag start and
        // current centre point on each axis. For example, start (300, 200) and current (100, 500)
        // give (100, 200) to (300, 500). Right and bottom pass through unchanged, and no snapping
        // follows.
        if (OcrApplication.getInstance().isNotFullTranslation()) {
            int x = Math.max(0, computeX(left));
            int y = Math.max(0, computeY(top));
            int mx = Math.min(maxX, x);
            int my = Math.min(maxY, y);
            int lx = Math.max(maxX, x);
            int ly = Math.max(maxY, y);
            if (listener != null) listener.onCuttingRectChanged(view, mx, my, lx, ly, right, bottom);
            return;
        }
        // Passes false, so snapping after a drag never switches to a docked icon; only the delayed
        // expandTask can.
        if (OcrApplication.getInstance().getFloatingBean().isAutoWelt()) {
            animateDock(false);
        }
    }

    /**
     * Static accessors used by the anonymous listeners and runnables. Most read or write a field
     * directly; setDockState, expandDock and cancelPendingTasks go through updateIcon, animateDock
     * and resetTasks.
     */
    public static int getEdgeThreshold(EdgeDockFloatingWindow floatingWindow) {
        return floatingWindow.edgeThreshold;
    }

    public static void setDockState(EdgeDockFloatingWindow floatingWindow, int state) {
        floatingWindow.updateIcon(state);
    }

    public static TextView getHintText(EdgeDockFloatingWindow floatingWindow) {
        return floatingWindow.hintText;
    }

    public static LinearLayout getControlPanel(EdgeDockFloatingWindow floatingWindow) {
        return floatingWindow.controlPanel;
    }

    public static int setLastX(EdgeDockFloatingWindow floatingWindow, int lastX) {
        return floatingWindow.lastX = lastX;
    }

    public static View getAnchorView(EdgeDockFloatingWindow floatingWindow) {
        return floatingWindow.anchorView;
    }

    public static int getLastY(EdgeDockFloatingWindow floatingWindow) {
        return floatingWindow.lastY;
    }

    public static boolean setAutoHide(EdgeDockFloatingWindow floatingWindow, boolean autoHide) {
        return floatingWindow.autoHideEnabled = autoHide;
    }

    public static boolean isAutoHide2(EdgeDockFloatingWindow floatingWindow) {
        return floatingWindow.autoHideEnabled;
    }

    public static int getDockState(EdgeDockFloatingWindow floatingWindow) {
        return floatingWindow.dockState;
    }

    public static Runnable getDockLeftTask(EdgeDockFloatingWindow floatingWindow) {
        return floatingWindow.dockLeftTask;
    }

    public static Runnable getDockRightTask(EdgeDockFloatingWindow floatingWindow) {
        return floatingWindow.dockRightTask;
    }

    public static void expandDock(EdgeDockFloatingWindow floatingWindow, boolean scheduleHide) {
        floatingWindow.animateDock(scheduleHide);
    }


    public static void cancelPendingTasks(EdgeDockFloatingWindow floatingWindow) {
        floatingWindow.resetTasks();
    }
}
