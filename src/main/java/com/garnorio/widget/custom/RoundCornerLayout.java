/*
 * Clips its background and children to a rectangle with selected rounded corners, on top of the
 * ratio measuring it inherits. onLayout rebuilds roundPath inside the padding after every layout.
 * draw uses that path either as a clip or, below API 28, as a DST_IN mask painted over an
 * offscreen layer. The empty hook methods let subclasses draw at fixed points in that sequence.
 */
package com.garnorio.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.garnorio.utils.BitmapUtils;

import resources.R;

/**
 * 支持圆角并且自定义样式的View，继承自RatioConstraintLayout
 */
public class RoundCornerLayout extends RatioConstraintLayout {

    /**
     * 圆角类型（按位标记四个角）
     */
    public int roundType = 0;
    /**
     * roundType is a bit set: 8 top-left, 4 top-right, 2 bottom-left, 1 bottom-right, so 12 rounds
     * only the top corners. Rounding is active only when both roundType and radius are positive.
     */
    public float radius = 0;

    /**
     * One DST_IN mode object is shared by all instances.
     */
    private static PorterDuffXfermode dstInXfermode;
    /**
     * 用于遮罩的Paint
     */
    private Paint paint = new Paint();
    /**
     * 用于生成圆角的路径
     */
    public Path roundPath = new Path();


    static{
        dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    public RoundCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundCornerStyleable);

        int tempRoundType = 0;

        // Each enabled corner adds its bit; all four corners give 15.
        tempRoundType += a.getBoolean(R.styleable.roundCornerStyleable_cornerTopLeft, false) ? 8 : 0 ;
        tempRoundType += a.getBoolean(R.styleable.roundCornerStyleable_cornerTopRight, false) ? 4 : 0 ;
        tempRoundType += a.getBoolean(R.styleable.roundCornerStyleable_cornerBottomLeft, false) ? 2 : 0 ;
        tempRoundType += a.getBoolean(R.styleable.roundCornerStyleable_cornerBottomRight, false) ? 1 : 0 ;

        roundType = tempRoundType;
        radius = a.getDimension(R.styleable.roundCornerStyleable_roundRadius, 0);
        a.recycle();
        // Only this constructor reads the corner attributes. The other two leave rounding off
        // until setRadius and setRoundType are called.
        updateWillNotDraw();

        initPaint();
    }


    public RoundCornerLayout(Context context, int ratioX, int ratioY) {
        super(context, ratioX, ratioY);
        initPaint();
    }

    public RoundCornerLayout(Context context) {
        super(context);
        initPaint();
    }

    /**
     * 如果设置了圆角，则本控件就必须自己绘制，系统提供的无法满足
     */
    public void updateWillNotDraw(){
        // This only turns drawing on; setting radius or type back to 0 leaves it on.
        if(radius > 0 && roundType > 0){
            setWillNotDraw(false);
        }
    }

    @Override
    public void draw(Canvas canvas) {

        onPreDraw(canvas);
        // The whole view is rendered into an offscreen layer the size of the view, so the rounded
        // shape can be applied to everything drawn into it before restoreToCount composites it
        // back.
        if(radius > 0 && roundType > 0){
            // 获取layer id
            int cP = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            // From API 28 the path is used as a clip; older versions mask in drawMaskedLayer
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 在Android 9.0及更高版本上设置剪切路径
                canvas.clipPath(roundPath);
            }

            // drawBeforeChildren runs before the view's own background and children.
            // drawAfterChildren, drawTopLayer and drawOverlay follow, all inside the rounded
            // layer.
            drawBeforeChildren(canvas);

            super.draw(canvas);

            drawAfterChildren(canvas);

            drawTopLayer(canvas);

            drawOverlay(canvas);
            // 使用paint混合图层
            drawMaskedLayer(canvas,cP);
            // 将图层画到画布上
            canvas.restoreToCount(cP);
        }else{
            super.draw(canvas);
        }

        // onPreDraw and onPostDraw run outside the layer, so they are never rounded. They run
        // whether rounding is on or not.
        onPostDraw(canvas);
    }

    public void onPreDraw(Canvas canvas){

    }

    public void onPostDraw(Canvas canvas){

    }
    //在子view绘制之前对画布作的操作
    public void drawBeforeChildren(Canvas canvas){

    }
    //在子view绘制之后对画布作的操作
    public void drawAfterChildren(Canvas canvas){

    }
    //在所有元素绘制完毕后对画布作的操作
    public void drawTopLayer(Canvas canvas){

    }
    //在绘制使用paint混合不同的图层之前对画布的操作
    public void drawOverlay(Canvas canvas){

    }
    //供子类使用的额外绘制方法，draw中不调用
    public void drawExtraLayer(Canvas canvas){

    }
    //使用paint混合不同的图层时对画布的操作
    public void drawMaskedLayer(Canvas canvas,int cP){
        // DST_IN keeps layer pixels only where the path is painted, scaled by the paint's alpha.
        // The opaque paint keeps them at full strength inside the path and clears everything
        // outside. The mode is then reset so the paint is back to normal.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
            paint.setXfermode(dstInXfermode);
            canvas.drawPath(roundPath, paint);
            paint.setXfermode(null);
        }
    }

    /**
     * 获取圆角路径的上边界
     * @return
     */
    public int getRoundPathTop(){
        return getPaddingTop();
    }

    /**
     * 获取圆角路径的下边界
     * @return
     */
    public int getRoundPathBottom(){
        return getHeight() - getPaddingBottom();
    }

    /**
     * 获取圆角路径的左边界
     * @return
     */
    public int getRoundPathLeft(){
        return getPaddingLeft();
    }

    /**
     * 获取圆角路径的右边界
     * @return
     */
    public int getRoundPathRight(){
        return getWidth() - getPaddingRight();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The path is rebuilt after every layout so it matches the current size and padding; the
        // corner bits and radius are passed to roundRectPathBounds. Changing radius or roundType
        // alone does not rebuild it until the next layout.
        roundPath.reset();
        roundPath.set(BitmapUtils.roundRectPathBounds(getRoundPathLeft(),getRoundPathTop(),
                getRoundPathRight(),getRoundPathBottom(),radius, roundType));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void initPaint() {
        // LAYER_TYPE_NONE gives the view no hardware or software layer; the offscreen layer used
        // for masking comes from saveLayer in draw.
        setLayerType(View.LAYER_TYPE_NONE, paint);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.BLACK);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        updateWillNotDraw();
    }

    public void setRoundType(int roundType) {
        this.roundType = roundType;
        updateWillNotDraw();
    }
}
