/*
 * A parcelable bean carried in the OCR broadcasts. It also implements the OCR and translate
 * callbacks, so the side that handles a broadcast can answer through the same object. Feedback and
 * is-to-translate callbacks are forwarded to the OcrResultDispatcher singleton. Translate results
 * go to the TranslateHelper singleton together with this bean's translateId, which is how a result
 * is matched to its request.
 */
package cn.jaldenex.ocr.link;

import android.os.Parcel;
import android.os.Parcelable;

import cn.jaldenex.ocr.bean.OcrTranslateBean;
import cn.jaldenex.ocr.helper.OcrResultDispatcher;
import cn.jaldenex.ocr.helper.TranslateHelper;

import java.util.ArrayList;
import java.util.List;

import callback2.OcrCallback;
import callback2.TranslateCallback;

public class OcrLinkJaldeNexHelperBean implements Parcelable, OcrCallback, TranslateCallback {
    // 需要穿透传递的参数
    // 区分游戏的 id
    public String gameId;
    // 图片地址
    public ArrayList<String> imgList = new ArrayList<>();
    // 原始数据
    public String originalText;
    // 反馈的数据
    public String feedbackText;
    // 本次转译的唯一标示
    public int translateId;

    /**
     * Reads fields in exactly the order writeToParcel writes them: gameId, imgList, originalText,
     * feedbackText, translateId. Changing one order without the other shifts every later field.
     */
    public OcrLinkJaldeNexHelperBean(Parcel in) {
        gameId = in.readString();
        // Replaces the empty list from the field initializer with whatever was parceled; a null
        // list written by writeStringList comes back as null.
        imgList = in.createStringArrayList();
        originalText = in.readString();
        feedbackText = in.readString();
        translateId = in.readInt();
    }

    public OcrLinkJaldeNexHelperBean() {

    }

    public static final Creator<OcrLinkJaldeNexHelperBean> CREATOR = new Creator<OcrLinkJaldeNexHelperBean>() {
        @Override
        public OcrLinkJaldeNexHelperBean createFromParcel(Parcel in) {
            return new OcrLinkJaldeNexHelperBean(in);
        }

        @Override
        public OcrLinkJaldeNexHelperBean[] newArray(int size) {
            return new OcrLinkJaldeNexHelperBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gameId);
        dest.writeStringList(imgList);
        dest.writeString(originalText);
        dest.writeString(feedbackText);
        dest.writeInt(translateId);
    }

    /**
     * Ignores this bean's fields and returns whatever TranslateHelper has cached.
     */
    @Override
    public List<OcrTranslateBean> getBlockTranslateBeanList() {
        return TranslateHelper.getInstance().fetchCachedTranslations();
    }

    @Override
    public void isToTranslate(boolean isToTranslate, boolean isOnTop) {
        OcrResultDispatcher.getInstance().isToTranslate(isToTranslate, isOnTop);
    }

    @Override
    public void onFeedbackFailure(String msg) {
        OcrResultDispatcher.getInstance().onFeedbackFailure(msg);
    }

    @Override
    public void onFeedbackSuc() {
        OcrResultDispatcher.getInstance().onFeedbackSuccess();
    }

    @Override
    public void translateResultFailure(String msg) {
        // translateId is 0 unless the sender set it, which only sendGetTranslateResult does.
        TranslateHelper.getInstance().notifyFailure(msg, translateId);
    }

    @Override
    public void translateResultSuc(List<OcrTranslateBean> list) {
        TranslateHelper.getInstance().applyTranslations(list, translateId);
    }
}
