/*
 * Takes screenshots through MediaProjection and feeds them to OCR. init must run first to obtain
 * the MediaProjectionManager and the real display size. startProjection then keeps the permission
 * Intent, which each capture turns into a fresh MediaProjection. captureScreen renders the display
 * into an ImageReader on a worker thread, builds a Bitmap, optionally crops it, saves it and
 * reports through a ScreenshotCallback. captureAndRecognize plugs OcrRecognizer.recognize2 into
 * that callback, and abandonProjection forgets the Intent once no requests are pending.
 */
package cn.jaldenex.ocr.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.view.WindowManager;

import app.util.LoggerUtils;
import app.util.ScreenMetrics;

import cn.jaldenex.ocr.Resources2;
import cn.jaldenex.ocr.aidl.OcrRequestController;
import cn.jaldenex.ocr.base.OcrApplication;
import cn.jaldenex.ocr.bean.OcrRequestBean;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ScreenCapturer {
    private static final String TAG = "goto";

    private static volatile ScreenCapturer instance;

    private MediaProjectionManager projectionManager;
    private Intent projectionIntent;
    /**
     * A cached pool gives each capture a thread, reusing idle ones, so concurrent captures do not
     * queue behind each other.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Real display size, read once by init. captureScreen swaps the two values per request rather
     * than reading the display again.
     */
    public Point screenSize = new Point();

    /**
     * densityDpi captured at construction. It is passed both to the virtual display and to the OCR
     * size conversion.
     */
    private int screenDensity;

    private ScreenCapturer() {
        screenDensity = ScreenMetrics.getInstance().getDisplayMetrics().densityDpi;
    }

    public static final ScreenCapturer getInstance() {
        if (instance == null) {
            synchronized (ScreenCapturer.class) {
                if (instance == null) {
                    instance = new ScreenCapturer();
                }
            }
        }

        return instance;
    }

    public void init(Context context) {
        this.projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealSize(screenSize);
    }

    /**
     * 通知开始进行截屏识别译文的功能
     */
    public void notifyStart(String requestId) {
        OcrRecognizer.getInstance().storeText(requestId);
    }

    public void startProjection(String requestId, Intent intent) {
        LoggerUtils.printAll("goto", "makeMediaProjection", intent);
        // A null Intent means no permission was granted, so the request is cleared instead of
        // stored.
        if (intent == null) {
            abandonProjection(requestId);
            return;
        }

        projectionIntent = intent;

        // The request is registered only after the Intent is kept, so captures for it will find
        // one.
        notifyStart(requestId);
    }

    public void release() {
        projectionIntent = null;
    }

    public MediaProjection createMediaProjection() {
        if (projectionManager != null && projectionIntent != null) {
            // Returns null until both init and startProjection have run.
            return projectionManager.getMediaProjection(Activity.RESULT_OK, projectionIntent);
        }
        return null;
    }

    public boolean hasProjectionIntent() {
        return projectionIntent != null;
    }

    public void abandonProjection(String requestId) {
        OcrRecognizer.getInstance().clearResult(requestId);
        // The Intent is shared by all requests, so it is dropped only when none is pending.
        if (OcrRecognizer.getInstance().hasNoPendingRequests()) {
            // 没有待处理的请求，清除授权Intent
            projectionIntent = null;
        }
    }

    public void captureAndRecognize(final String requestId, final OcrRequestBean request) {
        captureScreen(requestId, request, new TranslateListeners.ScreenshotCallback() {
            @Override
            public void onCaptured(String requestId, Bitmap bitmap, String imageFilePath, int screenDensity) {
                OcrResultDispatcher.getInstance().onError(OcrApplication.getInstance().getString(Resources2.Strings.SCREENSHOT_ERROR));
                OcrRequestController.getInstance().startTimeout();
                // No OcrCallback is passed, so a recognition error is recorded through
                // storeFailure, and deliverResult goes straight to translation.
                OcrRecognizer.getInstance().recognize2(requestId, bitmap, screenDensity, request, null);
            }

            @Override
            public void onFailed(String requestId) {
                OcrRecognizer.getInstance().storeFailure(requestId, request);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Runs on the cached pool, so the callback is invoked on a worker thread, not the main thread.
     * Each capture uses its own local MediaProjection.
     */
    public void captureScreen(final String requestId, final OcrRequestBean request, final TranslateListeners.ScreenshotCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 获取屏幕的大小
                int capturingWidth = screenSize.x;
                int capturingHeight = screenSize.y;

                // screenSize was read once in init. Width and height are swapped when the request
                // orientation differs from it, e.g. 1080x2340 becomes 2340x1080.
                if ((request.screenSizeBean.width > request.screenSizeBean.height) != (capturingWidth > capturingHeight)) {
                    int temp = capturingWidth;
                    capturingWidth = capturingHeight;
                    capturingHeight = temp;
                }
                LoggerUtils.printAll(TAG, "startScreenShot", "screenSizeBean" + request.screenSizeBean.toString());
                LoggerUtils.printAll(TAG, "startScreenShot", "widthPixels = " + capturingWidth, "heightPixels = " + capturingHeight);
                // projectionManager and projectionIntent are used unchecked, so init and
                // startProjection must have run. A null projection is reported through onFailed.
                final MediaProjection projection = projectionManager.getMediaProjection(Activity.RESULT_OK, projectionIntent);
                if (projection == null) {
                    if (callback != null) {
                        callback.onFailed(requestId);
                    }
                    return;
                }
                // One buffered image is enough, since only the latest frame is read.
                final ImageReader reader = ImageReader.newInstance(capturingWidth, capturingHeight, PixelFormat.RGBA_8888, 1);
                VirtualDisplay virtualDisplay = projection.createVirtualDisplay(ScreenCapturer.class.getName(), capturingWidth, capturingHeight, screenDensity,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC | DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY, reader.getSurface(), null, null);
                // The pause gives the virtual display time to render a frame. If none arrived,
                // acquireLatestImage returns null, and the resulting exception routes to onFailed.
                try {
                    // 等待图像就绪
                    Thread.sleep(300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    final Image image = reader.acquireLatestImage();
                    final Image.Plane[] planes = image.getPlanes();
                    final ByteBuffer buffer = planes[0].getBuffer();
                    final int pixelStride = planes[0].getPixelStride();
                    final int rowStride = planes[0].getRowStride();
                    // Rows in the buffer can be wider than the image, so the bitmap is widened to
                    // match them. Width 1080, pixelStride 4 and rowStride 4352 give rowPadding 32
                    // and a bitmap 1088 px wide, and those extra columns stay in the bitmap.
                    final int rowPadding = rowStride - pixelStride * capturingWidth;

                    Bitmap bitmap = Bitmap.createBitmap(capturingWidth + rowPadding / pixelStride, capturingHeight, Bitmap.Config.ARGB_8888);
                    bitmap.copyPixelsFromBuffer(buffer);

                    // Crops to the requested rectangle, whose size comes from the absolute
                    // differences of its edges.
                    if (request.mIsCuttingTranslation) {
                        int realLeft = request.cuttingSizeBean.getRealLeft();
                        int realTop = request.cuttingSizeBean.getRealTop();
                        int realRight = request.cuttingSizeBean.getRealRight();
                        int realBottom = request.cuttingSizeBean.getRealBottom();
                        int width  = Math.abs(realLeft - realRight);
                        int height  = Math.abs(realTop - realBottom);
                        bitmap = Bitmap.createBitmap(bitmap, realLeft, realTop, width, height, null, false);
                    }

                    // The saved path goes to the callback along with the bitmap and the density.
                    String path = OcrRecognizer.getInstance().saveBitmapToFile(bitmap);
                    if (callback != null) {
                        callback.onCaptured(requestId, bitmap, path, screenDensity);
                    }
                    image.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailed(requestId);
                    }
                } finally {
                    // Releasing here means each capture creates and stops its own projection,
                    // whatever the outcome.
                    reader.close();
                    virtualDisplay.release();
                    projection.stop();
                }
            }
        });
    }
}
