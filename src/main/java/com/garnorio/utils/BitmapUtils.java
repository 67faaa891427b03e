/*
 * Produces new ARGB_8888 bitmaps by masking, cropping, rotating or rendering views, and writes
 * bitmaps to JPEG files in the cache folder. The round-corner calls funnel down one chain:
 * roundCornersDefault, roundCorners, roundCornersWithColor, then applyRoundMask. applyRoundMask
 * paints a path built by roundRectPath, roundRectPathBounds and roundRectPathWithCorners, then
 * draws the source through a Porter-Duff mode. Corner selection is the bitmask held in the CORNER_
 * constants, and constants can be combined with bitwise OR.
 */
package com.garnorio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/*
    Bitmap 处理工具：圆形裁剪、按角选择的圆角遮罩、居中裁剪。
    圆角位置用位掩码表示：8=左上，4=右上，2=左下，1=右下，可组合。
 */

public class BitmapUtils {

    /**
     * Each constant is the OR of its corner bits: 7 = 4|2|1 rounds every corner but top-left, and
     * 9 = 8|1 rounds only top-left and bottom-right.
     */
    public static final int CORNER_ALL_EXCEPT_TOP_LEFT = 7;
    public static final int CORNER_BOTTOM = 3;
    public static final int CORNER_TOP_LEFT = 8;
    public static final int CORNER_TOP_LEFT_BOTTOM_RIGHT = 9;
    public static final int CORNER_LEFT = 10;
    public static final int CORNER_TOP_RIGHT_ONLY = 4;
    public static final int CORNER_ALL_EXCEPT_TOP_RIGHT = 11;
    public static final int CORNER_RIGHT = 5;
    public static final int CORNER_ALL = 15;
    public static final int CORNER_BOTTOM_RIGHT = 1;
    public static final int CORNER_TOP = 12;
    public static final int CORNER_TOP_RIGHT_BOTTOM_LEFT = 6;
    public static final int CORNER_ALL_EXCEPT_BOTTOM_LEFT = 13;
    public static final int CORNER_BOTTOM_LEFT = 2;
    public static final int CORNER_ALL_EXCEPT_BOTTOM_RIGHT = 14;

    public static Bitmap circleBitmap(Bitmap bitmap) {
        // 创建相同尺寸的透明位图
        Bitmap output = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();

        // 定义源和目标矩形
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true); // 启用抗锯齿

        // 清除背景为全透明
        canvas.drawARGB(0, 0, 0, 0);

        // 绘制圆形遮罩（椭圆自动适应矩形边界）
        paint.setColor(Color.BLACK);
        // The oval fills the whole rectangle, so a non-square source gives an ellipse rather than
        // a circle.
        canvas.drawOval(rectF, paint);

        // 绘制原始图像（使用SRC_IN混合模式）
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // SRC_IN keeps source pixels only where the oval already painted destination alpha, so
        // everything outside it stays transparent.
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output; // 返回圆形裁剪后的图像
    }

    // 居中裁剪图片
    public static Bitmap centerCrop(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int retX = 0;
        int retY = 0;
        int nw = w;
        int nh = h;
        // 计算居中裁剪区域的左上角位置和宽高
        if (h * width > w * height) {
            // Example: a 300x400 source with a 100x100 target gives 40000 > 30000, so nh = 300 and
            // retY = 50. Integer division truncates, so the kept region can fall a pixel short of
            // the exact ratio.
            nh = (w * height / width);
            retY = (h - nh) / 2;
        } else {
            nw = (h * width / height);
            retX = (w - nw) / 2;
        }
        // 计算实际应用的缩放比例
        float scaleWidth = width * 1.0f / nw;
        // Example: a 400x300 source with target 100x100 gives a 300x300 region at x=50, scaled by
        // 100/300 to 100x100.
        float scaleHeight = height * 1.0f / nh;

        // 创建缩放矩阵
        Matrix matrix = new Matrix();
        // width and height must be positive, since they divide and scale here. The two scales can
        // differ slightly because the crop size was truncated.
        matrix.setScale(scaleWidth, scaleHeight);

        // 执行裁剪和缩放操作
        return Bitmap.createBitmap(
                bitmap,
                retX,
                retY,
                nw,
                nh,
                matrix,
                true
        );
    }

    public static Path roundRectPath(int width, int height, float radius, int corner) {
        return roundRectPathBounds(0, 0, width, height, radius, corner);
    }

    public static Bitmap roundCorners(Bitmap bitmap, int round, int corner, PorterDuff.Mode mode) {
        // 默认黑色遮罩
        return roundCornersWithColor(
                bitmap, round, corner, mode, Color.BLACK
        );
    }

    public static Path roundRectPathBounds(int left, int top, int right, int bottom, float rx, int corner) {
        return roundRectPathWithCorners(left, top, right, bottom, rx, rx, corner);
    }

    public static Bitmap roundCornersWithColor(Bitmap bitmap, int radius, int corner, PorterDuff.Mode mode, int color) {
        return applyRoundMask(
                bitmap, radius, corner, mode, color, Color.WHITE
        );
    }

    public static Bitmap applyRoundMask(Bitmap source, int cornerRadius, int cornerMask,
                                        PorterDuff.Mode xfermode, int maskColor, int swapColor) {
        // 创建遮罩形状
        Path maskPath = roundRectPath(source.getWidth(), source.getHeight(), cornerRadius, cornerMask);

        // 创建结果位图
        Bitmap result = Bitmap.createBitmap(
                source.getWidth(),
                source.getHeight(),
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(result);
        Paint brush = new Paint();

        // 配置画笔
        brush.setAntiAlias(true);
        brush.setFilterBitmap(true);

        // 绘制遮罩背景
        brush.setColor(maskColor);
        // The path is painted first in maskColor to form the destination that the xfermode blends
        // against.
        canvas.drawPath(maskPath, brush);

        // 应用混合模式
        brush.setXfermode(new PorterDuffXfermode(xfermode));

        // 绘制原始图像（带混合效果）
        canvas.drawBitmap(source, 0, 0, brush);
        return result;
    }

    public static Bitmap roundCornersDefault(Bitmap bitmap, int cornerRadius, int cornerMask) {
        // SRC_IN with the black mask from roundCorners turns the rounded-off corner areas
        // transparent and keeps the rest of the image.
        return roundCorners(bitmap, cornerRadius, cornerMask, PorterDuff.Mode.SRC_IN);
    }

    /**
     * 创建一个可按角选择圆角的矩形路径
     *
     * @param start_x      左边界x坐标
     * @param start_y      上边界y坐标
     * @param width        右边界x坐标
     * @param height       下边界y坐标
     * @param roundXradius 水平方向圆角的半径
     * @param roundYradius 垂直方向圆角的半径
     * @param corner_index 保留圆角的位掩码（8=左上，4=右上，2=左下，1=右下）
     * @return 包含圆角的矩形路径
     */

    public static Path roundRectPathWithCorners(int start_x, int start_y, int width, int height,
                                                float roundXradius, float roundYradius, int corner_index) {
        // 创建一个新的路径对象
        Path path = new Path();
        // 使用传入的边界创建一个矩形区域
        RectF rect = new RectF((float) start_x, (float) start_y, (float) width, (float) height);
        // 在路径中添加一个具有指定半径的圆角矩形
        path.addRoundRect(rect, roundXradius, roundYradius, Path.Direction.CCW);
        // 对掩码中未选中的角，叠加一个直角矩形覆盖该处圆角

        if ((corner_index & CORNER_TOP_LEFT) == 0)// 未选中左上角
        {
            // 覆盖左上角的圆角
            path.addRect((float) start_x, (float) start_y, roundXradius, roundYradius, Path.Direction.CCW);
        }
        // The patches are added counterclockwise like the rounded rectangle, and Path's default
        // winding fill fills overlapping subpaths. Each square patch therefore extends the shape
        // instead of cutting a hole in it.
        if ((corner_index & CORNER_TOP_RIGHT_ONLY) == 0)// 未选中右上角
        {
            // 覆盖右上角的圆角
            path.addRect((float) width - roundXradius, (float) start_y, (float) width, roundYradius, Path.Direction.CCW);
        }
        // Example: CORNER_TOP (12) has bits 8 and 4 set, so only the two bottom patches are added
        // and just the top corners stay round.
        if ((corner_index & CORNER_BOTTOM_LEFT) == 0)// 未选中左下角
        {
            // 覆盖左下角的圆角
            path.addRect((float) start_x, (float) height - roundYradius, roundXradius, (float) height, Path.Direction.CCW);
        }
        // Each test reads one bit, so bits outside the four corner bits have no effect, and
        // CORNER_ALL (15) adds no patch.
        if ((corner_index & CORNER_BOTTOM_RIGHT) == 0)// 未选中右下角
        {
            // 覆盖右下角的圆角
            path.addRect((float) width - roundXradius, (float) height - roundYradius, (float) width, (float) height, Path.Direction.CCW);
        }
        // 返回创建好的路径对象
        return path;
    }

    /**
     * Returns a new bitmap turned clockwise by degrees; the source is kept.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // createBitmap maps the source bounds through the matrix, so 90 degrees turns a 200x100
        // bitmap into 100x200. Angles that are not multiples of 90 give a larger bounding-box
        // bitmap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache folder. Returns the file, or null when
     * writing fails.
     */
    public static File saveToCache(Context context, Bitmap bitmap) {
        // The name is the current time in milliseconds, so two saves in the same millisecond share
        // a name and the later one replaces the earlier.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // JPEG stores no alpha channel, so transparent pixels lose their transparency; quality
            // is fixed at 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            return file;
        } catch (Exception e) {
            // Any failure, including failing to open the stream, lands here, and the method then
            // returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lays the view out at width x height and draws it over backgroundColor into a new bitmap.
     * Returns null for an empty size.
     */
    public static Bitmap createViewBitmap(View view, int width, int height, int backgroundColor) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        // EXACTLY specs force the view to the requested size whatever its layout params ask.
        // Measure and then layout must both run before draw, or a view that was never laid out
        // draws at zero size.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background is painted first so transparent parts of the view show it.
        canvas.drawColor(backgroundColor);
        view.draw(canvas);
        return bitmap;
    }
}
