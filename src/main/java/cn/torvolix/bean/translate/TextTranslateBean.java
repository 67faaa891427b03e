/*
 * Builds the JSON request body for a text translation. The static builders turn OCR items into
 * ContentListDTO entries, stamp each one with the language pair chosen for the current mapped
 * account type, and set the account type code. The whole bean is then serialized with
 * JsonConverter. The count fields and targetText are left at their defaults by the builders and
 * only travel through the Parcel methods.
 */
package cn.torvolix.bean.translate;

import android.os.Parcel;
import android.os.Parcelable;

import cn.jaldenex.ocr.bean.OcrTranslateBean;
import cn.torvolix.application.BoxApplication;
import cn.torvolix.bean.BaseBean;
import cn.torvolix.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

import json.JsonConverter;

public class TextTranslateBean extends BaseBean implements Parcelable {

    public int translate_type_code;
    public List<ContentListDTO> contentList;
    public int ballTranslateTimes;
    public int pictureTranslateTimes;
    public int photoTranslateTimes;
    public int textTranslateTimes;
    public int remainingTranslateTimes;

    /**
     * Wraps a single string as a one-item list with textId "1", so it follows the same path as OCR
     * results; the JSON then holds one content entry with textId 1.
     */
    public static String buildNormalTextBean(String text) {
        List<OcrTranslateBean> beanList = new ArrayList<>();
        OcrTranslateBean bean = new OcrTranslateBean();
        bean.sourceText = text;
        bean.textId = "1";
        beanList.add(bean);
        return buildListTextBean(beanList);
    }

    /**
     * Every entry gets the same source and target codes, read once before the loop from the pair
     * that LanguageUtils returns for the mapped account type. translate_type_code comes from the
     * unmapped account type instead. An empty list gives an empty contentList.
     */
    public static String buildListTextBean(List<OcrTranslateBean> list) {
        TextTranslateBean textTranslateBean = new TextTranslateBean();
        int translateTypeCode = BoxApplication.instance.getAccountType();

        int mappedType = BoxApplication.instance.getMappedAccountType();
        LanguageTransBean transBean = LanguageUtils.getInstance().getTransBean(mappedType);
        String sourceLanguageCode = transBean.firstLanguage.getCode();
        String targetLanguageCode = transBean.secondLanguage.getCode();

        List<TextTranslateBean.ContentListDTO> contentListDTOList = new ArrayList<>();
        for (OcrTranslateBean itemBean : list) {
            TextTranslateBean.ContentListDTO contentListDTO = new TextTranslateBean.ContentListDTO();
            contentListDTO.sourceText = itemBean.sourceText;
            // textId must be a decimal integer string; on input such as "a1", Integer.parseInt
            // throws NumberFormatException, which aborts the whole build.
            contentListDTO.textId = Integer.parseInt(itemBean.textId);
            contentListDTO.sourceLanguageCode = sourceLanguageCode;
            contentListDTO.targetLanguageCode = targetLanguageCode;
            contentListDTOList.add(contentListDTO);
        }

        // 设置进去
        textTranslateBean.translate_type_code = translateTypeCode;
        textTranslateBean.contentList = contentListDTOList;

        // 转化成 String
        return JsonConverter.getInstance().toJson(textTranslateBean);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The list goes first, then the six ints; TextTranslateBean(Parcel) reads in this exact order,
     * including photo before picture.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.contentList);
        dest.writeInt(this.translate_type_code);
        dest.writeInt(this.ballTranslateTimes);
        dest.writeInt(this.photoTranslateTimes);
        dest.writeInt(this.pictureTranslateTimes);
        dest.writeInt(this.textTranslateTimes);
        dest.writeInt(this.remainingTranslateTimes);
    }

    public TextTranslateBean() {
    }

    public TextTranslateBean(Parcel in) {
        // createTypedArrayList needs the element CREATOR to rebuild each ContentListDTO.
        this.contentList = in.createTypedArrayList(ContentListDTO.CREATOR);
        this.translate_type_code = in.readInt();
        this.ballTranslateTimes = in.readInt();
        this.photoTranslateTimes = in.readInt();
        this.pictureTranslateTimes = in.readInt();
        this.textTranslateTimes = in.readInt();
        this.remainingTranslateTimes = in.readInt();
    }

    public static final Creator<TextTranslateBean> CREATOR = new Creator<TextTranslateBean>() {
        @Override
        public TextTranslateBean createFromParcel(Parcel source) {
            return new TextTranslateBean(source);
        }

        @Override
        public TextTranslateBean[] newArray(int size) {
            return new TextTranslateBean[size];
        }
    };

    /**
     * One text segment with its own language codes; the builders set every field except
     * targetText, which still round-trips through the Parcel methods.
     */
    public static class ContentListDTO implements Parcelable {

        public String sourceText;
        public String targetText;
        public int textId;
        public String sourceLanguageCode;
        public String targetLanguageCode;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here must stay in step with ContentListDTO(Parcel).
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sourceText);
            dest.writeString(this.targetText);
            dest.writeInt(this.textId);
            dest.writeString(this.sourceLanguageCode);
            dest.writeString(this.targetLanguageCode);
        }

        public ContentListDTO() {
        }

        public ContentListDTO(Parcel in) {
            this.sourceText = in.readString();
            this.targetText = in.readString();
            this.textId = in.readInt();
            this.sourceLanguageCode = in.readString();
            this.targetLanguageCode = in.readString();
        }

        public static final Creator<ContentListDTO> CREATOR = new Creator<ContentListDTO>() {
            @Override
            public ContentListDTO createFromParcel(Parcel source) {
                return new ContentListDTO(source);
            }

            @Override
            public ContentListDTO[] newArray(int size) {
                return new ContentListDTO[size];
            }
        };
    }
}
