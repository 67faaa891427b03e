/*
 * Holds one text item for translation, with its language, source text, id and translated text, and
 * moves it through a Parcel.
 */
package cn.jaldenex.ocr.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 翻译文本
 */

public class OcrTranslateBean implements Parcelable {

    public String lang;
    public String sourceText;
    public String textId;
    public String targetText;

    public static final Parcelable.Creator<OcrTranslateBean> CREATOR = new Creator<OcrTranslateBean>() {

        @Override
        public OcrTranslateBean createFromParcel(Parcel source) {
            return new OcrTranslateBean(source);
        }

        @Override
        public OcrTranslateBean[] newArray(int size) {
            return new OcrTranslateBean[size];
        }
    };

    public OcrTranslateBean() {
    }

    public OcrTranslateBean(Parcel source) {
        this.lang = source.readString();
        this.sourceText = source.readString();
        this.textId = source.readString();
        this.targetText = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The four strings are written in the order the Parcel constructor reads them; changing
        // one order without the other shifts every field. Null strings survive the round trip.
        dest.writeString(this.lang);
        dest.writeString(this.sourceText);
        dest.writeString(this.textId);
        dest.writeString(this.targetText);
    }

}
