/*
 * Abstract panel view that takes focus when attached, consumes every touch, and closes itself when
 * a touch ends or the back key is pressed. Closing goes through dismiss or onBackKey to
 * removeFromParent, which detaches the view from its parent. Subclasses override removeFromParent
 * to take extra views down with it. Subclasses also supply the background colour, which init wraps
 * in a ColorDrawable.
 */
package cn.torvolix.widget.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garnorio.utils.DisplayUtil;
import com.garnorio.utils.StatusBarUtil;
import com.garnorio.utils.ViewUtils;

public abstract class BasePanel extends View {

    public Drawable background;
    public Bitmap cache;
    public int layerType;

    public BasePanel(Context context) {
        super(context);
        init(context);
    }

    /**
     * Called from the constructor, so an override runs before the subclass constructor body. Width
     * and height are still 0 here, so the bounds set on background are empty until a subclass sets
     * them again when drawing.
     */
    public void init(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            layerType = StatusBarUtil.getInstance().statusBarHeight;
        }
        background = new ColorDrawable(getBackgroundColor());
        background.setBounds(0, 0, getWidth(), getHeight());
    }

    public abstract int getBackgroundColor();

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK; the event is consumed and not passed to super.
        if (4 == event.getKeyCode()) {
            onBackKey();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void dismiss() {
        removeFromParent();
    }

    public void removeFromParent() {
        try {
            if (this.getParent() != null) {
                ((ViewGroup) this.getParent()).removeView(this);
            }
        } catch (Exception e) {
        }
    }

    public int dp2px(float dp) {
        return DisplayUtil.getInstance().dpToPx(dp);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.requestFocus();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ViewUtils.isActivityFinishing(this.getContext())) {
            this.setOnClickListener(null);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_UP == event.getAction() ||
                MotionEvent.ACTION_CANCEL == event.getAction()) {
            dismiss();
        }
        return true;
    }

    public void onBackKey() {
        removeFromParent();
    }
}
