/*
 * A text view that shows a loading or load-failed message, with a spinning arc drawable drawn left
 * of the text and the pair centered in the view. onLayout places the arc so that arc, gap and
 * first text line are centered as one block. onDraw then paints the arc and shifts the text to
 * start after it, or centers the text alone when the arc is not running. The arc runs only while
 * attached, visible and not failed, and setVisibility, setShowLoadFail and the attach callbacks
 * each re-check this.
 */
package cn.torvolix.widget.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.torvolix.R;
import cn.torvolix.drawable.ArcLoadingDrawable;

import com.garnorio.utils.DisplayUtil;

public class BottomLoadingView extends AppCompatTextView {

    private int indicatorSize = 0;
    private ArcLoadingDrawable loadingDrawable = null;
    private boolean loadFailed = false;
    private int textPadding = 0;
    /**
     * Cached text shift for onDraw, where a coordinate of 0 means not yet computed; setText clears
     * x, while y is kept once set.
     */
    private PointF offset = null;

    /**
     * 初始化动画
     */
    private void initLoadingDrawable(){
        indicatorSize = DisplayUtil.getInstance().dpToPx(25f);
        textPadding = DisplayUtil.getInstance().dpToPx(10f);
        loadingDrawable = new ArcLoadingDrawable();
        // With this view as callback, every animation frame ends in invalidateDrawable below.
        loadingDrawable.setCallback(this);
        loadingDrawable.setSize(indicatorSize);
        loadingDrawable.setRunning(true);
    }

    public BottomLoadingView(Context context) {
        super(context);
        initLoadingDrawable();
    }

    public BottomLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLoadingDrawable();
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        super.invalidateDrawable(drawable);
        // View.invalidateDrawable only redraws drawables that verifyDrawable accepts, and the arc
        // isn't one of them, so this full invalidate is what repaints each frame.
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loadingDrawable != null){
            loadingDrawable.setRunning(getVisibility() == VISIBLE && !loadFailed);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loadingDrawable != null){
            // No arc frames are requested while off screen; onAttachedToWindow restarts the arc
            // only if visible and not failed.
            loadingDrawable.setRunning(false);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        boolean drawingIndicator = false;

        // 绘制动画
        if (loadingDrawable != null && loadingDrawable.isRunning()){
            drawingIndicator = true;
            loadingDrawable.draw(canvas);
        }
        if (getLayout() != null) {
            canvas.save();
            if (offset == null) {
                offset = new PointF();
            }
            // A computed x of exactly 0 is treated as unset and recomputed on every draw.
            if (offset.x == 0) {
                offset.x = !drawingIndicator ? (getWidth() - getLayout().getLineWidth(0)) / 2 : (loadingDrawable.getBounds().right + textPadding);
            }
            if (offset.y == 0) {
                offset.y = (getHeight() - getLayout().getHeight()) / 2;
            }
            canvas.translate(offset.x, offset.y);
            super.onDraw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (loadingDrawable != null){
            // Centers the block: (width − line − indicator − padding) / 2, with the arc first and
            // the text after the gap.
            int startIndicatorPosition = (int) ((getWidth() - getLayout().getLineWidth(0) - indicatorSize - textPadding) / 2);
            int top2 = (getHeight() - indicatorSize) / 2;
            loadingDrawable.setBounds(startIndicatorPosition, top2, startIndicatorPosition + indicatorSize, top2 + indicatorSize);
        }
    }

    public void setShowLoadFail(boolean showLoadFail){
        loadFailed = showLoadFail;
        // Clicks are accepted only in the failed state.
        setClickable(loadFailed);
        if (loadFailed){
            setText(R.string.text_loading_fail);
        }else {
            setText(R.string.text_loading);
        }
        if (loadingDrawable != null){
            loadingDrawable.setRunning(getVisibility() == VISIBLE && !loadFailed);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (offset != null) {
            // Forces onDraw to recompute the shift for the new line width; setShowLoadFail relies
            // on this so the failure text re-centers without the arc.
            offset.x = 0;
        }
        super.setText(text, type);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (loadingDrawable != null){
            // The same condition as in setShowLoadFail and onAttachedToWindow, so the three always
            // agree on whether the arc runs.
            loadingDrawable.setRunning(visibility == VISIBLE && !loadFailed);
        }
    }
}
