/*
 * Draws OCR text blocks as filled rectangles with their translated text inside, optionally over a
 * cut-out region. layoutResults prepares the blocks: it shrinks each block's text size to fit,
 * builds its text layout, shifts its coordinates by the given offset and stores it. onDraw then
 * paints the background, the cut-out area if there is one, and each stored block. setOcrResultList
 * is the entry point with no offset and no cut-out.
 */
package cn.jaldenex.ocr.floating.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.util.LoggerUtils;

import cn.jaldenex.ocr.Resources2;
import cn.jaldenex.ocr.bean.CuttingSizeBean;
import cn.jaldenex.ocr.bean.OCRResultBean;

import textlayout.SimpleTextLayoutBuilder;

import java.util.ArrayList;
import java.util.List;

public class FloatingTranslateContentView extends View {

    /**
     * 文本块列表
     */
    private List<OCRResultBean> results = new ArrayList<>();
    private Paint rectPaint = new Paint();
    private Paint borderPaint = new Paint();

    private static int padding = 0;
    private boolean hasCutting;
    private CuttingSizeBean cuttingSize;

    public FloatingTranslateContentView(Context context) {
        super(context);
    }

    public FloatingTranslateContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        padding = 0;
    }

    /**
     * Starts from the bean's own size and lowers it by one while the wrapped height is taller than
     * the box, stopping once the size is no longer above 1. For example, text 250 px wide in a 100
     * px box wraps to ceil(2.5)=3 lines. At 23 px per line that is 69 px, more than a 40 px box,
     * so the size drops and the text is measured again.
     */
    private float fitTextSize(OCRResultBean ocrResultBean) {
        String translateText = ocrResultBean.translateText;
        float textSize = ocrResultBean.textSize;
        while (true) {
            float width = ocrResultBean.right - ocrResultBean.left;
            float height = ocrResultBean.bottom - ocrResultBean.top;
            float textWidth = measureTextWidth(translateText, textSize);
            float textHeight = measureTextHeight(translateText, textSize);
            int linesCount = (int) Math.ceil(textWidth / width);
            float linesHeight = linesCount * textHeight;
            if (linesHeight > height && textSize > 1) {
                textSize--;
            } else {
                return textSize;
            }
        }
    }

    /**
     * The string is not used; the height is the font's ascent-to-descent span at this size.
     */
    public static float measureTextHeight(String s, float fontSize) {
        Paint mPaint = new Paint();
        mPaint.setTextSize(fontSize);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }


    /**
     * Null or empty text measures 0, so fitTextSize keeps the starting size.
     */
    public static float measureTextWidth(String s, float fontSize) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        Paint mPaint = new Paint();
        mPaint.setTextSize(fontSize);
        return mPaint.measureText(s);
    }

    /**
     * 根据解析到的文本数据信息 生成显示内容
     */
    public synchronized void layoutResults(List<OCRResultBean> results, int translateLeft, int translateTop, boolean hasCutting, CuttingSizeBean cuttingSize) {
        // Beans are changed in place, so passing the same objects again shifts their coordinates
        // by the offset a second time.
        this.results.clear();
        try {
            this.hasCutting = hasCutting;
            this.cuttingSize = cuttingSize;

            // With a cut-out, cuttingSize must be non-null, and its real left and top are added to
            // the offset so the blocks land inside it.
            if (hasCutting) {
                translateLeft += cuttingSize.getRealLeft();
                translateTop += cuttingSize.getRealTop();
            }

            for (OCRResultBean bean : results) {
                float textSize = fitTextSize(bean);
                bean.textSize = textSize;
                LoggerUtils.printAll("hhhhh", "ocrResultBean = " + bean.toString());
                bean.layout = new SimpleTextLayoutBuilder()
                        .setText(bean.translateText)//待渲染的文字
                        .setEllipsize(true)
                        .setWidth((int) (bean.right - bean.left + padding * 2))//设置宽度
                        .setTextSize(textSize)//设置字体大小
                        .setTextColor(Color.WHITE)//字体颜色
                        .build();//生成布局
                bean.left = bean.left - padding + translateLeft;
                bean.top = bean.top - padding + translateTop;
                bean.right = bean.right + padding + translateLeft;
                bean.bottom = bean.bottom + padding + translateTop;
                this.results.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasCutting) {
            //外框
            setBackgroundResource(Resources2.ThemeStyle.cuttingBackground);
            borderPaint.setColor(getResources().getColor(Resources2.ThemeStyle.contentBackground));
            borderPaint.setAntiAlias(true);
            // borderPaint keeps the default fill style, so this fills the cut-out area with the
            // content colour.
            canvas.drawRect(cuttingSize.getRealLeft(), cuttingSize.getRealTop(), cuttingSize.getRealRight(), cuttingSize.getRealBottom(), borderPaint);
        } else {
            setBackgroundResource(Resources2.ThemeStyle.contentBackground);
        }
        for (OCRResultBean bean : results) {
            //填充矩形
            rectPaint.setColor(getResources().getColor(Resources2.ThemeStyle.resultBackground));
            canvas.drawRect(bean.left, bean.top, bean.right, bean.bottom, rectPaint);
            //文字

            canvas.translate(bean.left, bean.top);
            bean.layout.draw(canvas);
            canvas.translate(-bean.left, -bean.top);
        }
    }


    public synchronized void setOcrResultList(List<OCRResultBean> ocrResultList) {
        layoutResults(ocrResultList, 0, 0, false, null);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Becoming visible empties the stored blocks, so blocks from an earlier layout are not
        // drawn on the next pass.
        if (visibility == View.VISIBLE) {
            results.clear();
        }
    }
}
