/*
 * Abstract broadcast receiver that turns each OCR link action into a call to its own abstract
 * hook. For five actions it first unparcels the OcrLinkJaldeNexHelperBean stored under EXTRA_DATA.
 * Subclasses supply the behaviour for each hook.
 */
package cn.jaldenex.ocr.link;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class OcrLinkJaldeNexTempReceiver extends BroadcastReceiver {

    /**
     * Overwritten on every onReceive, so it holds the context of the latest broadcast and is null
     * before the first one.
     */
    public Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String action = intent.getAction();
        // A broadcast without an action is ignored.
        if (action == null) {
            return;
        }
        switch (action) {
            case OcrLinkBroadcastSender.ACTION_GET_TRANSLATE_RESULT:
                // getParcelableExtra returns null when the extra is missing, so each hook that
                // takes a bean must cope with null.
                OcrLinkJaldeNexHelperBean ocrTranslateResultBean = intent.getParcelableExtra(OcrLinkBroadcastSender.EXTRA_DATA);
                onGetTranslateResult(ocrTranslateResultBean);
                break;
            case OcrLinkBroadcastSender.ACTION_FEEDBACK:
                OcrLinkJaldeNexHelperBean feedBackBean = intent.getParcelableExtra(OcrLinkBroadcastSender.EXTRA_DATA);
                onFeedback(feedBackBean);
                break;
            case OcrLinkBroadcastSender.ACTION_IS_TO_TRANSLATE:
                OcrLinkJaldeNexHelperBean isToTranslateBean = intent.getParcelableExtra(OcrLinkBroadcastSender.EXTRA_DATA);
                onIsToTranslate(isToTranslateBean);
                break;
            case OcrLinkBroadcastSender.ACTION_GET_TIMES:
                OcrLinkJaldeNexHelperBean getTimesBean = intent.getParcelableExtra(OcrLinkBroadcastSender.EXTRA_DATA);
                onMemberCenterGetTimes(getTimesBean);
                break;
            case OcrLinkBroadcastSender.ACTION_WATCH_AD_VIDEO:
                OcrLinkJaldeNexHelperBean watchVideoBean = intent.getParcelableExtra(OcrLinkBroadcastSender.EXTRA_DATA);
                onWatchAdVideo(watchVideoBean);
                break;
            // This action is the only one that reads no extra, matching sendMainActivityInTop.
            case OcrLinkBroadcastSender.ACTION_MAIN_ACTIVITY_IN_TOP:
                onMainActivityInTop();
                break;
            // Actions that are not OCR link actions are silently dropped.
            default:
                break;
        }
    }

    public abstract void onGetTranslateResult(OcrLinkJaldeNexHelperBean ocrTranslateResultBean);

    public abstract void onFeedback(OcrLinkJaldeNexHelperBean feedBackBean);

    public abstract void onIsToTranslate(OcrLinkJaldeNexHelperBean ocrLinkJaldeNexHelperBean);

    public abstract void onMemberCenterGetTimes(OcrLinkJaldeNexHelperBean ocrLinkJaldeNexHelperBean);

    public abstract void onWatchAdVideo(OcrLinkJaldeNexHelperBean ocrLinkJaldeNexHelperBean);

    public abstract void onMainActivityInTop();
}
