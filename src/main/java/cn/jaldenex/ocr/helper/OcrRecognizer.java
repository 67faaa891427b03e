/*
 * Turns a captured Bitmap into positioned text blocks and hands them on for translation.
 * recognize2 picks the route from the request. The online route compresses the bitmap to JPEG,
 * encodes it as Base64 and sends it to the Youdao ImageOCRecognizer, whose result callback runs
 * buildResults. buildResults groups each region's lines into blocks using isSeparated and
 * fitTextSize, and stores them in the shared results field. deliverResult then passes them to
 * TranslateHelper, and getTranslateBeans later reads the same field. Request bookkeeping (start,
 * clear, failure) is delegated to OcrCallbackManager.
 */
package cn.jaldenex.ocr.helper;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import app.util.FileDirs;
import app.util.LoggerUtils;
import app.util.ScreenMetrics;

import cn.jaldenex.ocr.bean.OCRResultBean;
import cn.jaldenex.ocr.bean.OcrRequestBean;
import cn.jaldenex.ocr.bean.OcrTranslateBean;

import com.garnorio.utils.FileUtils;
import com.youdao.ocr.online.ImageOCRecognizer;
import com.youdao.ocr.online.Line;
import com.youdao.ocr.online.OCRListener;
import com.youdao.ocr.online.OCRParameters;
import com.youdao.ocr.online.OCRResult;
import com.youdao.ocr.online.OcrErrorCode;
import com.youdao.ocr.online.RecognizeLanguage;
import com.youdao.ocr.online.Rect_Line;
import com.youdao.ocr.online.Region;
import com.youdao.sdk.app.EncryptHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * ocr识别器
 */
public class OcrRecognizer {
    private static final String TAG = "this";

    private static volatile OcrRecognizer instance;

    /**
     * Extra pixels added to the right and bottom of the base block in isSameTextBlock. A line
     * starting up to 15 px past the block's right or bottom edge still counts as overlapping.
     */
    private static final int TOLERANCE = 15;
    /**
     * Holds the blocks from the latest buildResults call. It is replaced on every recognition and
     * read by getTranslateBeans, so the instance holds only the newest request's blocks.
     */
    private List<OCRResultBean> results;
    /**
     * Static but assigned in the constructor as 3 dp converted to pixels. prepareTranslation grows
     * each block's box by this margin.
     */
    private static int padding = 0;
    private OcrRecognizer() {
        padding = ScreenMetrics.getInstance().dpToPx(3.0F);

    }
    public void init(Application mApp){

    }
    
    /**
     * Uses the same double-checked locking as the other singletons. The constructor reads
     * ScreenMetrics, so ScreenMetrics must be usable before the first call.
     */
    public static final OcrRecognizer getInstance() {
        if (instance == null) {
            synchronized (OcrRecognizer.class) {
                if (instance == null) {
                    instance = new OcrRecognizer();
                }
            }
        }

        return instance;
    }



    /**
     * Measures only the first length/size characters of s, which approximates the width of one
     * line when the text spans size lines: "abcdefgh" with size 2 measures "abcd". A size of 0
     * throws ArithmeticException, and both callers catch it.
     */
    private float measureTextWidth(float textSize, String s,int size) {
        s = s.substring(0, s.length() / size);
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(s);
    }
    /**
     * 判断是否间断：若前一个识别行的右边缘和后一个识别行的左边缘间距>0、上下间距>40
     * 或当前行的右边缘在前一个识别行的左边缘左侧，认为是间断。
     *
     * @param preRect 前一个识别行的矩阵四坐标
     * @param curRect 当前识别行的矩阵四坐标
     * @return false 连续不间断
     */
    private boolean isSeparated(Rect preRect, Rect curRect) {
        // Worked case: preRect.bottom 100 and curRect.top 150 give a gap of 50, which is over 40,
        // so the lines are separated. Either horizontal test below can override a small vertical
        // gap to true, but neither can turn a large gap back to false.
        boolean flag = Math.abs(curRect.top - preRect.bottom) > 40;
        flag = curRect.left - preRect.right > 0 ? true : flag;
        flag = curRect.right >= preRect.left ? flag : true;
        return flag;
    }
    /**
     * onStart is signalled first, and if the callback then reports itself invalid, the blocks are
     * dropped without translating. With a null callback, translation starts directly. Any
     * exception from startTranslate is recorded as a failure for the request through storeFailure.
     */
    private void deliverResult(String requestId, Bitmap bitmap, List<OCRResultBean> rets, OcrRequestBean request,
                               TranslateListeners.OcrCallback listeners) {
        if (listeners != null) {
            listeners.onStart();

            if (!listeners.isValid()) {
                return;
            }
        }

        try {
            TranslateHelper.getInstance().startTranslate(requestId, bitmap, request, rets);
        } catch (Exception e) {
            e.printStackTrace();
            storeFailure(requestId, request);
        }
    }
    /**
     * 判断 bean 和 bounds 是否为同一个识别文本块
     *
     * @param bean   解析后的识别结果
     * @param bounds 即将加入解析后识别结果的原始矩形区域
     * @return true 检测为同一个文本块
     */
    private boolean isSameTextBlock(OCRResultBean bean, Rect bounds, int screenDensity,int tolerance) {
        LoggerUtils.printAll("jjjj","11 src- = " + bean.left + "," + bean.top + "," + bean.right + "," + bean.bottom);
        LoggerUtils.printAll("jjjj","22 dest- = " + bounds.left + "," + bounds.top + "," + bounds.right + "," + bounds.bottom);
        // Intersects the block's rectangle, widened by tolerance on the right and bottom, with the
        // candidate. Block 0,0,100,40 and candidate 110,45,200,80 with tolerance 15 give left 110,
        // right 115, top 45 and bottom 55, which is a non-empty overlap.
        float left = Math.max(bean.left, bounds.left);
        float top = Math.max(bean.top, bounds.top);
        float right = Math.min(bean.right + tolerance, bounds.right);
        float bottom = Math.min(bean.bottom + tolerance, bounds.bottom);
        // An empty intersection, or one where the edges only touch, means the rectangles are
        // apart.
        if (left >= right || top >= bottom) {
            return false;
        }
        float srcTextSize = bean.textSize;
        float destTextSize = heightToTextSize(bounds.height(),screenDensity);

        LoggerUtils.printAll("jjjj","srcTextSize = " + srcTextSize +"," + "destTextSize = " + destTextSize);
        // Even overlapping lines stay in separate blocks when their text sizes differ by 20 or
        // more, so lines of clearly different heights are not merged.
        if (Math.abs(srcTextSize - destTextSize) >= 20) {
            return false;
        }
        return true;
    }
    /**
     * Runs from the recognizer's result callback. Lines inside each region are merged in order
     * into blocks, and regions are never merged with each other, because each region ends by
     * adding its own last block. resultBean is rebuilt after every line from the running text, the
     * union of bounds, the smallest fitted size and the line count. So the bean added on a break
     * always describes the block as it stood before the current line.
     */
    private void buildResults(String requestId, OCRResult ocResult, Bitmap bitmap,
                              int screenDensity, OcrRequestBean request,  TranslateListeners.OcrCallback callback) {

        // A new list is made on each call, so earlier blocks are discarded rather than
        // accumulated.
        results = new ArrayList<>();
        List<Region> regions = ocResult.getRegions();

        OCRResultBean resultBean = null;
        for (int i = 0; i < regions.size(); i++) {
            Region region = regions.get(i);
            region.getBoundingBox();

            StringBuffer midText = new StringBuffer();
            int lineCount = 0;
            //选取最小的文本高度
            float minTextSize = Integer.MAX_VALUE;//取每个段落最小的字体大小
            Rect preBounds = null;

            List<Line> lines = region.getLines();
            for (Line line : lines) {
                Rect_Line rectLine = line.getBoundingBox();
                Rect curBounds = new Rect(rectLine.getLeftTop().x, rectLine.getLeftTop().y, rectLine.getRightBottom().x, rectLine.getRightBottom().y);
                String text = line.getText();
                String lang = line.getLang();
                // Each line's text is followed by a space, so a block's text is its lines joined
                // by single spaces, with a trailing space.
                midText.append(text).append(" ");
                lineCount++;
                // 找出最小矩形框的字体大小
                float textSize = fitTextSize(text, curBounds, screenDensity, 1);
                minTextSize = Math.min(minTextSize, textSize);
                // 与前一行间断时，结束当前文本块并以当前行开始新的文本块
                if (preBounds != null) {
                    if (isSeparated(preBounds, curBounds)) {
                        // Adds the bean built on the previous iteration, which covers only the
                        // lines before this one. It then resets the text, count and minimum so the
                        // current line opens a fresh block.
                        results.add(resultBean);
                        midText = new StringBuffer();
                        midText.append(text).append(" ");
                        lineCount = 1;
                        // Clearing preBounds skips the union step below, so the new block's bounds
                        // are just this line's rectangle.
                        preBounds = null;

                        textSize = fitTextSize(text, curBounds, screenDensity, 1);
                        minTextSize = Integer.MAX_VALUE;
                        minTextSize = Math.min(minTextSize, textSize);
                    }
                }

                if (preBounds != null) {
                    curBounds.left = Math.min(preBounds.left, curBounds.left);
                    curBounds.top = Math.min(preBounds.top, curBounds.top);
                    curBounds.right = Math.max(preBounds.right, curBounds.right);
                    curBounds.bottom = Math.max(preBounds.bottom, curBounds.bottom);
                }

                resultBean = OCRResultBean.buildOcrResultBean(midText.toString(), lang, curBounds, minTextSize, lineCount);
                preBounds = curBounds;
            }

            // Adds the block still open when the region's lines run out.
            results.add(resultBean);
        }

        // The complete list is handed over only after every region has been processed.
        deliverResult(requestId, bitmap, results, request, callback);
    }

    /**
     * Seeds a bean from one line. The size comes from the box height alone, with no width fitting,
     * and lineCount is not set here.
     */
    private void fillBean(OCRResultBean resultBean, Rect bounds, String text, String lang, int screenDensity) {
        resultBean.text = text;
        resultBean.lang = lang;
        resultBean.textSize = heightToTextSize(bounds.height(),screenDensity);
        resultBean.left = bounds.left;
        resultBean.top = bounds.top;
        resultBean.right = bounds.right;
        resultBean.bottom = bounds.bottom;
    }
    /**
     * Greedy merge over a flat line list. The first line seeds a base block, and each next line is
     * merged into it while isSameTextBlock holds. A line that fails the test closes the base block
     * and becomes the new base. Only consecutive lines merge, so a line that would fit an earlier
     * block but comes after a break starts a new block.
     */
    private List<OCRResultBean> buildBeans(List<Line> ocrLines,int screenDensity) {

        final List<OCRResultBean> ocrResultBeans = new ArrayList<>();

        OCRResultBean  baseBean = null;
        for (Line line : ocrLines) {
            LoggerUtils.printAll("jjjj","1111-text = " + line.getText());
            Rect_Line from = line.getBoundingBox();
            Rect target = new Rect();
            target.left = from.getLeftTop().x;
            target.top = from.getLeftTop().y;
            // The box is read from the left-top x and y, the right-top x and the right-bottom y.
            target.right = from.getRightTop().x;
            target.bottom = from.getRightBottom().y;
            if (baseBean == null) {
                baseBean = new OCRResultBean();
                baseBean.text = line.getText();
                baseBean.lang = line.getLang();
                baseBean.left = target.left = from.getLeftTop().x;
                baseBean.top = target.top = from.getLeftTop().y;
                baseBean.right = target.right = from.getRightTop().x;
                baseBean.bottom = target.bottom = from.getRightBottom().y;
                baseBean.textSize = heightToTextSize(target.height(),screenDensity);
                LoggerUtils.printAll("hhhhh","2-OCRResultBean = " + baseBean.toString());

                continue;
            }
            if (isSameTextBlock(baseBean, target,screenDensity, TOLERANCE)) {//候选矩形与基准矩形属于同一文本块则合并
                baseBean.left = Math.min(target.left, baseBean.left);
                baseBean.right = Math.max(target.right, baseBean.right);
                baseBean.top = Math.min(target.top, baseBean.top);
                baseBean.bottom = Math.max(target.bottom, baseBean.bottom);
                baseBean.text = baseBean.text + " " + line.getText();
                // Keeps the smallest size among the merged lines, so the block's text fits its
                // smallest line.
                baseBean.textSize = Math.min(baseBean.textSize, heightToTextSize(target.height(),screenDensity));
                baseBean.lineCount++;
                LoggerUtils.printAll("hhhhh","3-OCRResultBean = " + baseBean.toString());
            } else {
                //添加到列表里面，并以当前行开始新的基准
                ocrResultBeans.add(baseBean);

                baseBean  = new OCRResultBean();
                fillBean(baseBean,target,line.getText(),line.getLang(),screenDensity);
            }
        }
        LoggerUtils.printAll("hhhhh","4-OCRResultBean = " + baseBean.toString());

        // Adds the final base block, which the loop never adds itself.
        ocrResultBeans.add(baseBean);

        return ocrResultBeans;
    }
    /**
     * For each block, builds the text sent to translation and appends it to one string, which is
     * returned. It also shrinks the text size to fit, pads the box, and adds the block to
     * ocrResultBeans, a list the caller supplies and this method fills.
     */
    private String prepareTranslation(List<OCRResultBean> ocrResultBeanList, List<OCRResultBean> ocrResultBeans,Bitmap srcBypertextBitmap) {
        String src = "";
        for (OCRResultBean resultBean : ocrResultBeanList) {
            // 把英文分号换成逗号
            String temp = resultBean.text.replace(";", ", ");
            // 把句号加换行换成分号
            temp = temp.replace(".\n", "; ");
            // 把剩余的换行替换成空格进行翻译
            temp = temp.replace("\n", " ");
            // Semicolons become commas before ".\n" becomes "; ", so the semicolons just inserted
            // are not rewritten again. Each block ends in "\n", so the returned string holds one
            // block per line.
            resultBean.toTranslateText = temp + "\n";
            src += resultBean.toTranslateText;
            // 文字超出区域时缩小字体
            try {
                // Compares against the larger of width and height, and measures only one line's
                // share of the text via lineCount. Size 30, measured width 400 and limit 300 give
                // 22.5. If measuring throws, the size is kept.
                float maxWidth = Math.max(resultBean.right - resultBean.left, resultBean.bottom - resultBean.top);
                float textWidth = measureTextWidth(resultBean.textSize, resultBean.text, resultBean.lineCount);

                if (textWidth > maxWidth) {
                    resultBean.textSize = resultBean.textSize * maxWidth / textWidth;
                }
            } catch (Exception e) {
            }
            // Moves left and top out by padding but not below 0. Right and bottom grow by padding
            // with no lower clamp.
            resultBean.left = resultBean.left - padding > 0 ? resultBean.left - padding : 0;
            resultBean.top = resultBean.top - padding > 0 ? resultBean.top - padding : 0;
            resultBean.right +=  padding;
            resultBean.bottom +=  padding;
            // Caps width and height at the bitmap's. A 1100 px wide box on a 1080 px bitmap keeps
            // its left, and its right becomes left + 1080.
            if (resultBean.right - resultBean.left > srcBypertextBitmap.getWidth()){
                resultBean.right = resultBean.left + srcBypertextBitmap.getWidth();

            }
            if (resultBean.bottom - resultBean.top > srcBypertextBitmap.getHeight()){
                resultBean.bottom = resultBean.top + srcBypertextBitmap.getHeight();
            }
            LoggerUtils.printAll("jjjj","2222-t = "+resultBean.text + ",size = " + resultBean.textSize);
            ocrResultBeans.add(resultBean);
        }

        return src;
    }
    /**
     * Starts from the height-derived size and scales it by viewWidth / textWidth when the measured
     * text is wider. Size 40 text measuring 500 in a box whose larger side is 250 becomes 20. A
     * divisor above 1 measures only part of the text, and an exception leaves the unscaled size.
     */
    private float fitTextSize(String text, Rect bounds, int screenDensity, int divisor) {
        // 将文字高度转成字体大小
        float fittedTextSize = heightToTextSize(bounds.height(),screenDensity);
        try {
            float textWidth = measureTextWidth(fittedTextSize, text, divisor);

            // 取区域宽高中的较大值
            float viewWidth = Math.max(bounds.width(), bounds.height());

            // 比较文字宽度和区域尺寸，若超出，则缩放字体大小
            if (textWidth > viewWidth) {
                fittedTextSize = fittedTextSize * viewWidth / textWidth;
            }
        } catch (Exception e) {
        }

        return fittedTextSize;
    }
    /**
     * ocr走有道识别
     */
    private void recognizeBitmap(final String requestId, final Bitmap bitmap,final int screenDensity, final OcrRequestBean request,
                                 final TranslateListeners.OcrCallback listeners) {
        // The source and a 100-second timeout are fixed, and language detection is left to the
        // service through RecognizeLanguage.AUTO.
        OCRParameters param = new OCRParameters.Builder()
                .source("cc")
                //可选，设置超时时间，单位毫秒
                .timeout(1000 * 100)
                .lanType(RecognizeLanguage.AUTO.getCode())
                .build();

        // 将bitmap压缩成jpg格式的图片
        int quality = 100;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first pass is at full quality, and quality starts at 100, so the loop below lowers
        // it from there.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] baos_b = baos.toByteArray();
        String base64 = EncryptHelper.getBase64(baos_b);
        int length = base64.length();

        // Recompresses with quality lowered by 10 on each pass until the Base64 text is no longer
        // than this threshold. An image already under it is sent at quality 100.
        while (length > 1.4680064E6) {
            // 每次降低10的质量重新压缩
            quality -= 10;
            ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos2);
            baos_b = baos2.toByteArray();
            base64 = EncryptHelper.getBase64(baos_b);
            length = base64.length();
        }
        LoggerUtils.printAll("hhhhh","YD-识别中");
        // Recognition runs asynchronously, so the listener, not this method, continues the flow.
        ImageOCRecognizer.getInstance(param).recognize(base64, new OCRListener() {
            @Override
            public void onResult(OCRResult ocrResult, String noteId) {
                LoggerUtils.printAll("hhhhh","YD-识别成功");
                // Forwards the captured arguments, so the resulting blocks stay tied to this
                // requestId and request.
                buildResults(requestId,ocrResult,bitmap,screenDensity,request,listeners);
            }

            @Override
            public void onError(OcrErrorCode errorCode) {
                LoggerUtils.printAll("hhhhh","YD-识别失败 = " + errorCode.getCode());
                // With a callback, the failure goes to it. Without one, it is recorded through
                // OcrCallbackManager.
                if (listeners != null) {
                    listeners.onFailed();
                } else {
                    storeFailure(requestId, request);
                }
            }
        });
    }

    // 将像素高度按屏幕密度换算后转成字体大小
    private float heightToTextSize(int height, int screenDensity) {
        // Converts pixels to dp by dividing by densityDpi/160: a 48 px line at 480 dpi is 16 dp,
        // which ScreenMetrics then turns into a text size.
        return ScreenMetrics.getInstance().dpToTextSize(height / (screenDensity / 160.0F));
    }

    /**
     * 向缓存中存储识别ocR请求
     */
    public void storeText(String requestId) {
        // Registers the request with OcrCallbackManager. ScreenCapturer calls this once a
        // projection Intent has been kept.
        OcrCallbackManager.getInstance().enableOcr(requestId);
    }

    /**
     * 返回是否没有待处理的请求
     */
    public boolean hasNoPendingRequests() {
        return OcrCallbackManager.getInstance().hasNoCallbacks();
    }

    /**
     * 获取用于翻译的bean
     */
    public List<OcrTranslateBean> getTranslateBeans() {
        List<OcrTranslateBean> tempList = new ArrayList<>();
        if (results == null || results.size() <= 0) {
            return tempList;
        }

        // Ids are 1-based positions in results, so the third block gets "3". The source text is
        // the block's toTranslateText.
        for (int i = 0; i < results.size(); i++) {
            OcrTranslateBean translateBean = new OcrTranslateBean();
            translateBean.textId = String.valueOf(i + 1);
            translateBean.sourceText = results.get(i).toTranslateText;
            translateBean.lang = results.get(i).lang;
            tempList.add(translateBean);
        }

        return tempList;
    }
    /**
     * Writes the bitmap into FileDirs.getImageDir() under a name built from the current time in
     * milliseconds, and returns the absolute path. It returns an empty string if any step throws,
     * and the stream is closed in every case.
     */
    public String saveBitmapToFile(Bitmap bitmap) {
        String path = "";
        FileOutputStream fos = null;
        try {
            File f = new File(FileDirs.getImageDir(), String.format("%s.png", System.currentTimeMillis()));
            fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            path = f.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeQuietly(fos);
        }

        return path;
    }
    public void recognize2(String requestId, Bitmap bitmap, int screenDensity, OcrRequestBean request, TranslateListeners.OcrCallback listeners) {
        // request must be non-null because its flag is read first. When the flag is true, the
        // Youdao route in recognizeBitmap is used.
        final boolean isUseYD = request.mIsUseYDRecognize;
        LoggerUtils.printAll(TAG, "parseBitmap","start-" + "type = " + isUseYD);
        if (isUseYD) {
            recognizeBitmap(requestId,bitmap,screenDensity,request,listeners);
        } else {
            fallbackRecognize(requestId,bitmap,screenDensity,listeners);
        }
    }

    /**
     * 清除识别请求
     */
    public void clearResult(String requestId) {
        OcrCallbackManager.getInstance().disableOcr(requestId);
    }


    /**
     * 识别或者翻译失败
     */
    public void storeFailure(String requestId, OcrRequestBean request) {
        // Hands the failure to OcrCallbackManager for this request. Both the recognition error
        // path and a failed translation start end here.
        OcrCallbackManager.getInstance().notifyErrorIfPresent(requestId, request);
    }

    private void fallbackRecognize(String requestId,Bitmap bitmap,int screenDensity,TranslateListeners.OcrCallback listeners) {
    }
}
