/*
 * Holds the setup shared by every overlay window. It builds the window layout parameters, inflates
 * a subclass layout into a FloatingLayout, and adds, updates or removes that view through a
 * WindowManager supplied from outside. updateWindow uses windowManager, bean and contentView, so
 * setWindowManager, setBean and initView must run before it. The position array holds the window's
 * top-left x and y: updatePosition and onConfigurationChanged write it, and updateWindow copies it
 * into the layout parameters. Size, position and dismiss events go on to optional listeners.
 */
package cn.jaldenex.ocr.floating;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.util.LoggerUtils;

import cn.jaldenex.ocr.base.OcrApplication;
import cn.jaldenex.ocr.floating.bean.FloatingHost;
import cn.jaldenex.ocr.floating.bean.FloatingLink;
import cn.jaldenex.ocr.floating.widget.FloatingLayout;

import listener.ConfigurationListener;
import listener.FloatingLayoutListener;
import listener.LifecycleListener;
import listener.PositionListener;
import listener.SizeListener;

public abstract class BaseFloatingView implements FloatingLayoutListener, LifecycleListener, SizeListener, ConfigurationListener, PositionListener {

    private static final String TAG = "new";

    /**
     * Host info; updateWindow does nothing while this is null or its hostActivity is finishing.
     */
    public FloatingHost bean;
    public FloatingLayout contentView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Starts from the application's portrait bounds (false is passed); index 0 is x and index 1 is
     * y of the window's top-left corner.
     */
    public int[] position = OcrApplication.getInstance().getCuttingBounds(false);
    public SizeListener sizeListener;
    public PositionListener positionListener;

    public BaseFloatingView() {
        layoutParams = new WindowManager.LayoutParams();
        // From Android O on, apps must use TYPE_APPLICATION_OVERLAY for overlay windows; earlier
        // versions use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;// 不会阻断其他窗口的操作事件
        // With START and TOP gravity, layoutParams.x and y are offsets from the screen's top-left
        // corner, which is how position is applied.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        // Hides the navigation and status bars while this window is shown; sticky immersive mode
        // lets a swipe show them for a moment.
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }

    public void setSizeListener(SizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public void setWindowManager(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    /**
     * Resources come from the application context, not from the host activity.
     */
    public Resources getResources2() {
        return OcrApplication.getInstance().getResources();
    }

    public void setBean(FloatingHost bean) {
        this.bean = bean;
    }

    public void updateWindow() {
        // Coordinates are copied before the early returns, so they take effect on the next call
        // that reaches the window manager.
        layoutParams.x = position[0];
        layoutParams.y = position[1];
        if (bean == null) return;
        if (bean.hostActivity.isFinishing()) return;
        // A view with no parent has not been added yet, so it is added; an attached view is only
        // laid out again, because adding it a second time throws.
        if (contentView.getParent() == null) {
            windowManager.addView(contentView, layoutParams);
        } else {
            windowManager.updateViewLayout(contentView, layoutParams);
        }
    }

    public void initView() {
        LoggerUtils.printAll(TAG, "initView", getResources2());
        // The inflated root must be a FloatingLayout or the cast throws; each call replaces
        // contentView with a fresh inflation.
        contentView = (FloatingLayout) OcrApplication.getInstance().inflateView(getLayoutId());
        // Routes the layout's change callbacks to this object.
        if (contentView != null) {
            contentView.setOnFloatingLayoutChangeListener(this);
        }
        LoggerUtils.printAll(TAG, "mContentView", contentView);
    }

    public abstract int getLayoutId();

    /**
     * Removes the view without checking that it is attached; a failure, such as a detached view,
     * is printed and swallowed.
     */
    public void destroyView() {
        try {
            windowManager.removeViewImmediate(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like destroyView, but does nothing when there is no window manager, no view, or the
     * view is not attached.
     */
    public void removeView() {
        try {
            if (windowManager != null) {
                if (contentView != null && contentView.getParent() != null) {
                    windowManager.removeViewImmediate(contentView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * This empty hook and the empty ones below are defaults that subclasses can override.
     */
    @Override
    public void onLayoutChanged(View view, int left, int top, int right, int bottom) {

    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        LoggerUtils.printAll(TAG, config.orientation == Configuration.ORIENTATION_LANDSCAPE ? "横屏" : "竖屏");
        if (contentView != null) {
            // Picks the landscape or portrait bounds for the new orientation and moves the window
            // to their origin.
            position = OcrApplication.getInstance().getCuttingBounds(config.orientation == Configuration.ORIENTATION_LANDSCAPE);
            updatePosition(contentView, position[0], position[1]);
        }
    }

    @Override
    public void onDragStart(View v, int x, int y) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSizeChanged(int width, int height) {
        // Forwarded only when a listener was set; otherwise the size change is dropped.
        if (sizeListener != null) {
            sizeListener.onSizeChanged(width, height);
        }
    }

    @Override
    public void updatePosition(View view, int x, int y) {
        position[0] = x;
        position[1] = y;
        // Only these two subclasses redraw at once; the others keep the new coordinates until
        // their next updateWindow call.
        if (this instanceof EdgeDockFloatingWindow
                || this instanceof CountdownFloatingWindow) {
            updateWindow();
        }
    }

    @Override
    public void dispatchPosition(int action, FloatingLink link) {
        // Forwarded only when a listener was set; FloatingManager sets itself here for the item
        // panel and the main icon.
        if (positionListener != null) {
            positionListener.dispatchPosition(action, link);
        }
    }

    @Override
    public void notifyDismiss() {
        if (positionListener != null) {
            positionListener.notifyDismiss();
        }
    }
}
