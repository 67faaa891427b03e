/*
 * Turns OCR text regions into per-region results for OcrCallbackManager. startTranslate saves the
 * session key, the source bitmap and a copy of the regions, then broadcasts a request carrying the
 * request's mTranslateId. applyTranslations pairs the returned beans with the saved regions by
 * index, crops and blurs each region from the bitmap, encodes it as PNG and delivers it with its
 * translated text between lock and unlock notifications. Because the helper is a singleton and
 * each startTranslate overwrites the session fields, applyTranslations and notifyFailure act on
 * the latest session.
 */
package cn.jaldenex.ocr.helper;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import app.util.DeviceInfo;
import app.util.LoggerUtils;
import app.util.StackBlur;
import app.util.ThreadUtils;

import cn.jaldenex.ocr.base.OcrApplication;
import cn.jaldenex.ocr.bean.OCRResultBean;
import cn.jaldenex.ocr.bean.OcrRequestBean;
import cn.jaldenex.ocr.bean.OcrTranslateBean;
import cn.jaldenex.ocr.link.OcrLinkBroadcastSender;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TranslateHelper {
    private static final String papagoUrl = "https://apis.naver.com/papago/papago_app/n2mt/translate";
    private static final String youdaoUrl = "https://openapi.youdao.com/api";
    private final static String translateAppId = "YOUR_APP_ID";
    private final static String translateSecret = "YOUR_APP_SECRET";
    private static final String hmacKey = "YOUR_HMAC_KEY";
    private static final String logTag = "break";
    /**
     * Session key set by startTranslate; applyTranslations and notifyFailure use it to address the
     * callback entry.
     */
    private String cacheKey;
    /**
     * Copy of the list passed to startTranslate; the list is new but the OCRResultBean objects are
     * the caller's, so text and bytes written into them are visible outside.
     */
    private List<OCRResultBean> ocrResults;
    private Bitmap sourceBitmap;
    private static volatile TranslateHelper instance;

    /**
     * Returns the uppercase hex of the SHA-256 digest of the UTF-8 bytes, 64 characters, or null
     * for null input. Each byte gives its high nibble and then its low nibble, so byte 0x3C
     * becomes "3C"; the mask after >>> drops the sign bits a negative byte gains when widened.
     */
    public static String sha256Hex(String input) {
        if (input == null) return null;
        final char[] hexDigits = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };
        byte[] data = input.getBytes(StandardCharsets.UTF_8);

        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(data);
            byte[] hashBytes = digest.digest();

            char[] hexChars = new char[hashBytes.length * 2];
            int idx = 0;
            for (byte b : hashBytes) {
                hexChars[idx++] = hexDigits[(b >>> 4) & 0x0F];
                hexChars[idx++] = hexDigits[b & 0x0F];
            }
            return new String(hexChars);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Signs message with HMAC-SHA1 under key, with both converted using the platform default
     * charset, and returns Base64 without line breaks; any failure, including a null argument,
     * yields null.
     */
    public static String hmacSha1Base64(String message, String key) {
        try {
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);

            byte[] rawHmac = mac.doFinal(message.getBytes());

            return Base64.encodeToString(rawHmac, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lazily creates the single instance with double-checked locking on the volatile field.
     */
    public static final TranslateHelper getInstance() {
        if (instance == null) {
            synchronized (TranslateHelper.class) {
                if (instance == null) {
                    instance = new TranslateHelper();
                }
            }
        }
        return instance;
    }

    private static void translateRegions(final String callback, final Bitmap bitmap, final List<OCRResultBean> regions) {
        try {
            ThreadUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    OcrCallbackManager.getInstance().notifyLocalizationResult(callback, 0, true);
                }
            });
            for (int i = 0; i < regions.size(); i++) {
                final OCRResultBean region = regions.get(i);
                int left = region.left > 0 ? (int) region.left : 0;
                int top = region.top > 0 ? (int) region.top : 0;
                int width = (int) (region.right - region.left);
                int height = (int) (region.bottom - region.top);
                Bitmap subBitmap = Bitmap.createBitmap(bitmap, left, top, width, height);
                subBitmap = StackBlur.scaleAndBlur(subBitmap, 1f, 15);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                subBitmap.compress(Bitmap.CompressFormat.PNG, 10, baos);
                region.translateText = region.text;
                region.bytes = baos.toByteArray();
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OcrCallbackManager.getInstance().notifyResult(callback, 0, region);
                    }
                }, 10);
            }

            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    OcrCallbackManager.getInstance().notifyLocalizationResult(callback, 0, false);
                }
            }, 50);
        } catch (Exception e) {
            e.printStackTrace();
            OcrCallbackManager.getInstance().notifyError(callback, 0);
        }
    }

    // Appends the timestamp and the HMAC signature of url + timestamp as query parameters.
    private static String buildTranslateUrl(String str, long time) {
        try {
            // With url U and time 1000 the signed text is U + "1000"; the Base64 signature is
            // URL-encoded because it can contain '+', '/' and '='.
            String md5 = str + time;
            md5 = hmacSha1Base64(md5, hmacKey);
            md5 = URLEncoder.encode(md5, "utf-8");
            StringBuilder buffer = new StringBuilder();
            buffer.setLength(0);
            buffer.append(str);
            // Picks the separator so the parameters extend any existing query: a URL without '?'
            // becomes U?msgpad=1000&md=SIG.
            if (str.contains("?")) {
                buffer.append("&");
            } else {
                buffer.append("?");
            }
            buffer.append("msgpad").append("=").append(time)
                    .append("&")
                    .append("md").append("=").append(md5);
            return buffer.toString();
        } catch (Exception e) {
            LoggerUtils.printAll("TranslateUtils", e);
        }
        return null;
    }

    public static String getCacheKey(TranslateHelper helper) {
        return helper.cacheKey;
    }

    private static void writeBytesToFile(byte[] bytes, String path) {
        File file = new File(path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(bytes);
        } catch (Exception e) {
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * An empty list reports an error through notifyErrorIfPresent, which does nothing when request
     * is null, and leaves the previous session as it was. Otherwise the session fields are
     * replaced before the broadcast, so they are in place for applyTranslations.
     */
    public void startTranslate(String key, Bitmap bitmap, OcrRequestBean request, List<OCRResultBean> ocrResults) throws IOException {
        if (ocrResults.size() <= 0) {
            OcrCallbackManager.getInstance().notifyErrorIfPresent(key, request);
            return;
        }
        cacheKey = key;
        sourceBitmap = bitmap;
        this.ocrResults = new ArrayList<OCRResultBean>();
        this.ocrResults.addAll(ocrResults);

        OcrLinkBroadcastSender.sendGetTranslateResult(OcrApplication.getInstance(), request.mTranslateId);
    }

    /**
     * An empty text reports error id 0 for the key. Otherwise the form parameters fix the language
     * pair and carry session and device identifiers from DeviceInfo, and str is then reused for
     * the signed endpoint URL built from the current time, so the text travels only in params.
     */
    public void requestTranslation(final String key, final Bitmap bitmap, String str
            , List<OCRResultBean> ocrResults) throws IOException {
        LoggerUtils.printAll(logTag, "translate = " + str, "----length = " +
                str.length());
        if (TextUtils.isEmpty(str)) {
            OcrCallbackManager.getInstance().notifyError(key, 0);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("source", "ko");
        params.put("target", "zh-CN");
        params.put("tarTlitTar", "en");
        params.put("text", str);
        params.put("honorific", "false");
        params.put("dict", "true");
        params.put("agree", "true");
        params.put("dictDisplay", "10");
        params.put("locale", "zh_CN");
        params.put("reference", "KEYBOARD");
        params.put("sessionId", DeviceInfo.getInstance().getSessionId(OcrApplication.getInstance()));
        params.put("deviceId", DeviceInfo.getInstance().getUniqueId(OcrApplication.getInstance()));
        params.put("instant", "false");
        params
                .put("os", "ANDROID_" + Build.VERSION.RELEASE + ":" + Build.MODEL + ":1.9.2");

        str = buildTranslateUrl(papagoUrl, System.currentTimeMillis());
        sendRequest(str, params, bitmap, key, ocrResults);
    }

    public static void sendRequest(String url, Map<String, String> body, Bitmap bitmap, String cacheKey, List<OCRResultBean> ocrResults) throws IOException {
    }

    /**
     * Passes str to the listener's onError for the current session key through notifyTextResult.
     */
    public void notifyFailure(String str, int id) {
        LoggerUtils.printAll(logTag, "str", str);
        OcrCallbackManager.getInstance().notifyTextResult(cacheKey, str, id);
    }

    public List<OcrTranslateBean> fetchCachedTranslations() {
        return OcrRecognizer.getInstance().getTranslateBeans();
    }

    /**
     * Depends on startTranslate having run, because it reads cacheKey, sourceBitmap and ocrResults
     * from that session. A lock notification is posted to the main thread first; a count mismatch
     * or any exception reports an error with the same id.
     */
    public void applyTranslations(final List<OcrTranslateBean> beans, final int id) {
        ThreadUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                OcrCallbackManager.getInstance().notifyLocalizationResult(cacheKey, id, true);
            }
        });
        try {
            // Beans match regions only by position, so when the counts differ an error is sent and
            // no partial results are delivered.
            if (beans.size() == ocrResults.size()) {
                for (int i = 0; i < beans.size(); i++) {
                    final OCRResultBean region = ocrResults.get(i);
                    // A negative left or top is clamped to 0, but width and height still come from
                    // the raw edges: left -5 and right 100 give a crop at 0 that is 105 wide.
                    int left = region.left > 0 ? (int) region.left : 0;
                    int top = region.top > 0 ? (int) region.top : 0;
                    int width = (int) (region.right - region.left);
                    int height = (int) (region.bottom - region.top);
                    // Shift the region back inside the bitmap if it overflows the right or bottom edge.
                    if ((left + width) > sourceBitmap.getWidth()) {
                        // With a 1080-wide bitmap, left 1000 and right 1200 give width 200, so
                        // left moves to 880; a region wider than the bitmap makes left negative,
                        // createBitmap throws, and the catch below reports the error.
                        left = sourceBitmap.getWidth() - width;
                    }
                    if ((top + height) > sourceBitmap.getHeight()) {
                        top = sourceBitmap.getHeight() - height;
                    }
                    Bitmap subBitmap = Bitmap.createBitmap(sourceBitmap, left, top, width, height);
                    subBitmap = StackBlur.scaleAndBlur(subBitmap, 1f, 15);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so compress ignores the quality value 10.
                    subBitmap.compress(Bitmap.CompressFormat.PNG, 10, baos);
                    region.translateText = beans.get(i).targetText;
                    region.bytes = baos.toByteArray();
                    // Each result is posted 10 ms later, and the Runnable reads cacheKey when it
                    // runs, not when it is posted.
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OcrCallbackManager.getInstance().notifyResult(cacheKey, id, region);
                        }
                    }, 10);
                }

                // The unlock is scheduled at 50 ms, after the 10 ms delay used for each region
                // result.
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OcrCallbackManager.getInstance().notifyLocalizationResult(cacheKey, id, false);
                    }
                }, 50);
            } else {
                OcrCallbackManager.getInstance().notifyError(cacheKey, id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            OcrCallbackManager.getInstance().notifyError(cacheKey, id);
        }
    }

    /**
     * Keys longer than 20 characters become the first 10 characters, the length and the last 10: a
     * 25-character key gives 10 + "25" + 10 = 22 characters. Null returns null, and shorter keys
     * come back unchanged.
     */
    public static String shortenKey(String key) {
        if (key == null) return null;
        int len = key.length();
        if (len > 20) {
            return key.substring(0, 10) + len + key.substring(len - 10, len);
        }
        return key;
    }
}
