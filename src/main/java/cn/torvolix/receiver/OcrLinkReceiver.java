/*
 * Answers requests from the OCR link helper. It checks whether translation is allowed, opens the
 * VIP or ad-video screens, and translates recognized text blocks. Opening a screen also schedules
 * a dialog one second later on a main-thread handler; if onMainActivityInTop runs first, both
 * pending runnables are removed and no dialog shows. Translation joins the OCR blocks into one
 * text, sends a TranslateRequest, maps each returned entry back to an OcrTranslateBean and reports
 * success or failure on the helper bean. The upload and progress callbacks do nothing.
 */
package cn.torvolix.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.jaldenex.ocr.bean.OcrTranslateBean;
import cn.jaldenex.ocr.link.OcrLinkJaldeNexHelperBean;
import cn.jaldenex.ocr.link.OcrLinkJaldeNexTempReceiver;
import cn.torvolix.R;
import cn.torvolix.activity.SchemeActivity;
import cn.torvolix.application.BoxApplication;
import cn.torvolix.bean.request.EntityResponseBean;
import cn.torvolix.bean.translate.TextTranslateBean;
import cn.torvolix.network.base.interfaces.SimpleCallback;
import cn.torvolix.utils.DialogUtils;
import cn.torvolix.utils.user.UserManager;

import com.garnorio.utils.HandlerUtils;
import com.garnorio.utils.LogUtil;

import request.TranslateRequest;

import listener.ActivityResultListener;

import java.util.ArrayList;
import java.util.List;

public class OcrLinkReceiver extends OcrLinkJaldeNexTempReceiver implements ActivityResultListener {

    /**
     * Action codes read only by openScheme to pick the screen and the delayed dialog.
     */
    private static final int ACTION_VIP = 1;
    private static final int ACTION_WATCH_AD = 2;

    /**
     * Bound to the main looper so the delayed runnables, which show dialogs, run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private OcrLinkJaldeNexHelperBean helperBean;

    @Override
    public void onFeedback(OcrLinkJaldeNexHelperBean ocrLinkJaldeNexHelperBean) {
    }

    @Override
    public void onUploadSuccess(String s, ArrayList<String> arrayList, int i, Parcelable parcelable) {
    }

    @Override
    public void onProgress(String s, int i, float v) {
    }

    @Override
    public void onUploadError(String s, int i, String s1) {
    }

    @Override
    public void showProgress(String s, int i, float v, float v1) {
    }

    @Override
    public void onMainActivityInTop() {
        // Returning to the main activity within the one-second delay cancels whichever dialog was
        // still pending.
        HandlerUtils.removeRunnable(handler, watchAdRunnable);
        HandlerUtils.removeRunnable(handler, vipRunnable);
    }


    // ai ocr 文本翻译
    @Override
    public void onIsToTranslate(OcrLinkJaldeNexHelperBean ocrLinkJaldeNexHelperBean) {
        // The account type is set to 4 before the check, which is also passed 4.
        BoxApplication.instance.setAccountType(4);
        boolean canGo = UserManager.getInstance().checkTranslateTimes(BoxApplication.instance, 4, false);
        // 是否可以翻译
        ocrLinkJaldeNexHelperBean.isToTranslate(canGo, true);

    }

    @Override
    public void onWatchAdVideo(OcrLinkJaldeNexHelperBean ocrLinkJaldeNexHelperBean) {
        openScheme(ACTION_WATCH_AD);
    }

    @Override
    public void onMemberCenterGetTimes(OcrLinkJaldeNexHelperBean ocrLinkJaldeNexHelperBean) {
        openScheme(ACTION_VIP);
    }

    /**
     * Both static accessors return the same inherited context field; the two runnables each use
     * one of them.
     */
    public static Context getHostContext(OcrLinkReceiver receiver) {
        return receiver.context;
    }

    public static Context getReceiverContext(OcrLinkReceiver receiver) {
        return receiver.context;
    }

    private void openScheme(int action) {
        // Clearing both runnables first keeps at most one dialog pending: tapping VIP and then ad
        // video within a second leaves only the ad dialog.
        HandlerUtils.removeRunnable(handler, watchAdRunnable);
        HandlerUtils.removeRunnable(handler, vipRunnable);
        if (ACTION_VIP == action) {
            // The dialog is scheduled before the screen opens and shows 1000 ms later unless
            // onMainActivityInTop or another openScheme call removes it.
            HandlerUtils.postRunnableDelayed(handler, vipRunnable, 1000);
            SchemeActivity.openUri(new SchemeActivity.UriBuilder("/vip_center")
                    .build());
        } else if (ACTION_WATCH_AD == action) {
            HandlerUtils.postRunnableDelayed(handler, watchAdRunnable, 1000);
            SchemeActivity.openUri(new SchemeActivity.UriBuilder("/watch_ad_video")
                    .build());
        }
    }

    private Runnable watchAdRunnable = new Runnable() {
        @Override
        public void run() {
            String title = BoxApplication.instance.getString(R.string.app_name);
            String content = BoxApplication.instance.getString(R.string.text_click_to_watch_video);
            DialogUtils.INSTANCE.showDialog(getHostContext(OcrLinkReceiver.this), title, content, true, false);
        }
    };

    public Runnable vipRunnable = new Runnable() {
        @Override
        public void run() {
            String title = BoxApplication.instance.getString(R.string.app_name);
            String content = BoxApplication.instance.getString(R.string.text_click_to_be_vip);
            // The two trailing booleans are the reverse of the ad dialog's pair.
            DialogUtils.INSTANCE.showDialog(getReceiverContext(OcrLinkReceiver.this), title, content, false, true);
        }
    };

    @Override
    public void onGetTranslateResult(OcrLinkJaldeNexHelperBean ocrLinkJaldeNexHelperBean) {
        List<OcrTranslateBean> list = ocrLinkJaldeNexHelperBean.getBlockTranslateBeanList();
        // A null or empty block list sends no request and is answered as a failure.
        if (list != null && !list.isEmpty()) {
            // All blocks are joined into one text, so the whole list goes out as a single request.
            String txt = TextTranslateBean.buildListTextBean(list);
            LogUtil.logInfoAll("hhhhh","txt = "+txt);
            TranslateRequest instance = new TranslateRequest();
            instance.setText(txt);
            instance.setCallback(new SimpleCallback<TextTranslateBean>() {
                @Override
                public void onSuccess(EntityResponseBean<TextTranslateBean> entityResponseBean) {
                    super.onSuccess(entityResponseBean);
                    // A missing response or payload is reported as failure before the translation
                    // count is updated.
                    if (entityResponseBean == null || entityResponseBean.data == null) {
                        ocrLinkJaldeNexHelperBean.translateResultFailure("translate failure");
                        return;
                    }
                    //更新翻译次数
                    UserManager.getInstance().updateTranslateTimes(entityResponseBean.data);

                    //回调翻译结果
                    List<TextTranslateBean.ContentListDTO> contentList = entityResponseBean.data.contentList;
                    // The count update above has already run, so an empty content list still
                    // updates the count yet reports failure.
                    if (contentList == null || contentList.size() <= 0) {
                        ocrLinkJaldeNexHelperBean.translateResultFailure("translate failure");
                        return;
                    }
                    List<OcrTranslateBean> beans = new ArrayList<>();
                    for (TextTranslateBean.ContentListDTO dto : contentList) {
                        OcrTranslateBean ocrTranslateBean = new OcrTranslateBean();
                        ocrTranslateBean.sourceText = dto.sourceText;
                        // The numeric textId is converted to a String to fit the OCR bean.
                        ocrTranslateBean.textId = String.valueOf(dto.textId);
                        // An empty translation falls back to the source: source "Hello" with
                        // target "" yields target "Hello".
                        ocrTranslateBean.targetText = TextUtils.isEmpty(dto.targetText) ? dto.sourceText : dto.targetText;
                        beans.add(ocrTranslateBean);
                    }
                    ocrLinkJaldeNexHelperBean.translateResultSuc(beans);
                }

                @Override
                public void onError(EntityResponseBean<TextTranslateBean> entityResponseBean) {
                    super.onError(entityResponseBean);
                    // The failure text passed on is the msg field of the error response.
                    ocrLinkJaldeNexHelperBean.translateResultFailure(entityResponseBean.msg);
                }
            });
            // The callback is set before execute, so it is in place for the request's results.
            instance.execute();
        } else {
            ocrLinkJaldeNexHelperBean.translateResultFailure("translate failure");
        }
    }

    private void onListChanged(List<String> list, int i, Parcelable parcelable) {
    }

    private void onTextChanged(String s, String s1, String s2, List<String> list) {
    }
}
