/*
 * Covers the activity's content with a panel that highlights the on-screen spot of the
 * layout_open_float frame, and places an inflated info layout just below it. show finds the frame,
 * defers the work with post, converts the frame's screen position into content coordinates, and
 * adds both views to the content view. onDraw paints the background over the whole panel and the
 * start drawable inside the stored rectangle. A finished touch or the back key removes the panel,
 * and the overridden removeFromParent also removes the info view kept in bottomView.
 */
package cn.torvolix.widget.panel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;

import cn.torvolix.R;

import com.garnorio.utils.LogUtil;

public class FloatingPanel extends BasePanel {

    private int left, top, right, bottom;
    private Drawable startDrawable;
    private View bottomView;

    public FloatingPanel(Context context) {
        super(context);
    }

    private void drawIn(Canvas canvas, Drawable drawable, int left, int top, int right, int bottom) {

        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }

    /**
     * Does nothing if the Guard instance reports blocked. Otherwise it is marked shown before the
     * views are checked, so an early return for a missing root or frame still counts as shown.
     * Exceptions in the synchronous part are caught and printed; the posted runnable runs later,
     * outside this try.
     */
    public static void show(Activity activity) {

        try {
            if (guard.Guard.instance().isBlocked()) {
                return;
            }
            guard.Guard.instance().markShown();

            View infoView = LayoutInflater.from(activity).inflate(R.layout.layout_main_panel, null);
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            ViewGroup rootView = (ViewGroup) content.findViewById(R.id.layout_main_root);
            if (rootView == null) {
                return;
            }
            FrameLayout openFloat = (FrameLayout) rootView.findViewById(R.id.layout_open_float);
            if (openFloat == null) {
                return;
            }
            // Posting to the frame defers reading its position and size to a later message on the
            // UI thread, after the current pass.
            openFloat.post(new Runnable() {
                @Override
                public void run() {

                    FloatingPanel panel = new FloatingPanel(activity);
                    int[] location = new int[2];
                    openFloat.getLocationOnScreen(location);
                    int[] contentLocation = new int[2];
                    content.getLocationOnScreen(contentLocation);
                    // Subtracting the content view's screen position from the frame's gives
                    // coordinates inside content. Example: a frame at (40, 300) on screen and
                    // content at (0, 100) give left 40 and top 200.
                    int left = location[0] - contentLocation[0];
                    int top = location[1] - contentLocation[1];
                    int right = left + openFloat.getWidth();
                    int bottom = top + openFloat.getHeight();
                    LogUtil.logErrorPair("hhhhh11", "left = " + left + ",top = " + top + ",right = " + right + ",bottom = " + bottom);
                    panel.setBounds2(left, top, right, bottom);
                    panel.setBottomView(infoView);
                    // The panel is added first so the info view, added after it, is drawn above
                    // it. The info view was inflated with no root and gets layout params only from
                    // its addView, which the next lines read.
                    content.addView(panel);
                    content.addView(infoView);
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams((ViewGroup.LayoutParams) infoView.getLayoutParams());
                    // The info view starts right under the frame. Example: top 200 within the
                    // content and height 80 give a top margin of 280.
                    params.setMargins(0, bottom, 0, 0);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(params);
                    infoView.setLayoutParams(lp);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void init(Context context) {
        super.init(context);
        startDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_panel_start_translate, null);
    }

    /**
     * Pixels relative to the content view, drawn as-is in onDraw.
     */
    public void setBounds2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public int getBackgroundColor() {
        return getResources().getColor(R.color.common_panel_bg);
    }

    @Override
    public void removeFromParent() {
        super.removeFromParent();
        try {
            if (bottomView != null) {
                ViewGroup parent = (ViewGroup) bottomView.getParent();
                if (parent != null) {
                    parent.removeView(bottomView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIn(canvas, background, 0, 0, getWidth(), getHeight());
        drawIn(canvas, startDrawable, left, top, right, bottom);
    }

    public void setBottomView(View bottomView) {
        this.bottomView = bottomView;
    }
}
