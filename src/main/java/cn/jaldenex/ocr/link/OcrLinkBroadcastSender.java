/*
 * Static helpers that send each cross-component OCR request as a broadcast Intent. Each method
 * sets one action string from ACTIONS. Most also attach a fresh OcrLinkJaldeNexHelperBean under
 * EXTRA_DATA, which OcrLinkJaldeNexTempReceiver reads back in the branch that matches the action.
 * Every method returns without sending anything if the context is null.
 */
package cn.jaldenex.ocr.link;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jaldenex.ocr.base.OcrApplication;

import java.util.ArrayList;

public class OcrLinkBroadcastSender {

    public static final String ACTION_GET_TRANSLATE_RESULT = "ACTION_OCR_GET_TRANSLATE_RESULT";
    public static final String ACTION_FEEDBACK = "ACTION_OCR_FEEDBACK";
    public static final String ACTION_IS_TO_TRANSLATE = "ACTION_OCR_IS_TO_TRANSLATE";
    public static final String ACTION_GET_TIMES = "ACTION_OCR_TO_MEMBER_CENTER_GET_TIMES";
    public static final String ACTION_WATCH_AD_VIDEO = "ACTION_OCR_TO_MAIN_WATCH_AD_VIDEO";
    public static final String ACTION_MAIN_ACTIVITY_IN_TOP = "ACTION_MAIN_ACTIVITY_IN_TOP";
    private static final String TAG = "OcrLinkJaldeNexHelper";
    public static final String EXTRA_DATA = "data";
    /**
     * Groups all six action strings; they match the cases that
     * OcrLinkJaldeNexTempReceiver.onReceive switches on.
     */
    public static final String[] ACTIONS = new String[]{
            ACTION_GET_TRANSLATE_RESULT, ACTION_FEEDBACK, ACTION_IS_TO_TRANSLATE, ACTION_GET_TIMES, ACTION_WATCH_AD_VIDEO, ACTION_MAIN_ACTIVITY_IN_TOP
    };

    /**
     * Attaches no EXTRA_DATA; the receiver's branch for this action reads no extra.
     */
    public static void sendMainActivityInTop(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(ACTION_MAIN_ACTIVITY_IN_TOP);
        context.sendBroadcast(intent);
    }

    /**
     * 发送反馈
     *
     * @param feedbackText 反馈文本
     * @param imgPath      反馈的图片路径
     */
    public static void sendFeedback(Context context, String feedbackText, String imgPath) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        OcrLinkJaldeNexHelperBean feedBackBean = new OcrLinkJaldeNexHelperBean();
        // The current page from OcrApplication becomes the bean's gameId, so the receiver can tell
        // which page the feedback came from.
        feedBackBean.gameId = OcrApplication.getInstance().getCurrentPage();
        feedBackBean.feedbackText = feedbackText;
        // With an empty or null path, imgList keeps the bean's default empty list rather than
        // becoming null.
        if (!TextUtils.isEmpty(imgPath)) {
            ArrayList<String> imgList = new ArrayList<>();
            imgList.add(imgPath);
            feedBackBean.imgList = imgList;
        }
        intent.putExtra(EXTRA_DATA, feedBackBean);
        intent.setAction(ACTION_FEEDBACK);
        // Only feedback is limited to this app's own package; the other broadcasts carry no
        // package restriction.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 发送去会员中心获取次数的请求
     */
    public static void sendMemberCenterGetTimes(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // The bean is sent empty, with only its defaults, as it is for the watch-video and
        // is-to-translate requests.
        OcrLinkJaldeNexHelperBean bean = new OcrLinkJaldeNexHelperBean();
        intent.putExtra(EXTRA_DATA, bean);
        intent.setAction(ACTION_GET_TIMES);
        context.sendBroadcast(intent);
    }

    /**
     * 发送请求业务获取翻译内容
     *
     * @param keyId 本次转译的唯一标示
     */
    public static void sendGetTranslateResult(Context context, int keyId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        OcrLinkJaldeNexHelperBean helperBean = new OcrLinkJaldeNexHelperBean();
        helperBean.gameId = OcrApplication.getInstance().getCurrentPage();
        // keyId is stored as translateId. For example, with keyId 7, the bean's translateResultSuc
        // later calls applyTranslations(list, 7), which ties the reply to this request.
        helperBean.translateId = keyId;
        intent.putExtra(EXTRA_DATA, helperBean);
        intent.setAction(ACTION_GET_TRANSLATE_RESULT);
        context.sendBroadcast(intent);
    }

    /**
     * 发送看视频拿权益
     */
    public static void sendWatchAdVideo(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        OcrLinkJaldeNexHelperBean watchVideoBean = new OcrLinkJaldeNexHelperBean();
        intent.putExtra(EXTRA_DATA, watchVideoBean);
        intent.setAction(ACTION_WATCH_AD_VIDEO);
        context.sendBroadcast(intent);
    }

    public static void sendIsToTranslate(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        OcrLinkJaldeNexHelperBean ocrLinkJaldeNexHelperBean = new OcrLinkJaldeNexHelperBean();
        intent.putExtra(EXTRA_DATA, ocrLinkJaldeNexHelperBean);
        intent.setAction(ACTION_IS_TO_TRANSLATE);
        context.sendBroadcast(intent);
    }
}
