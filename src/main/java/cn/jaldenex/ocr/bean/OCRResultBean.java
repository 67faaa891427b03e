/*
 * Carries one recognised text block across processes: source and translated text, language, box
 * edges, text size and an optional encoded image. buildOcrResultBean fills it from a Rect. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them.
 */
package cn.jaldenex.ocr.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Layout;

/**
 * OCR识别结果
 */

public class OCRResultBean implements Parcelable {

    public String text;
    public String toTranslateText;
    public String lang;
    public String translateText;

    public float left;
    public float top;
    public float right;
    public float bottom;

    public float textSize;
    /**
     * Defaults to 1, and writeToParcel leaves it out, so a bean read from a Parcel always has 1
     * here; layout is not parceled either and comes back null.
     */
    public int lineCount = 1;

    public Layout layout;

    /**
     * Encoded image data for getBitmap; it is null after unparceling if null was written.
     */
    public byte[] bytes;

    public OCRResultBean() {

    }

    public static OCRResultBean buildOcrResultBean(String toTranslateText, String lang, Rect bounds, float textSize, int lineCount) {
        OCRResultBean ocrResultBean = new OCRResultBean();
        ocrResultBean.toTranslateText = toTranslateText;
        ocrResultBean.lang = lang;
        // The Rect's integer edges widen to float, and bounds must not be null.
        ocrResultBean.left = bounds.left;
        ocrResultBean.top = bounds.top;
        ocrResultBean.right = bounds.right;
        ocrResultBean.bottom = bounds.bottom;
        ocrResultBean.textSize = textSize;
        ocrResultBean.lineCount = lineCount;
        return ocrResultBean;
    }


    public Bitmap getBitmap() {
        // bytes must be non-null; decodeByteArray returns null when the data is not a decodable
        // image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    @Override
    public String toString() {
        return "OCRResultBean{" +
                "text='" + text + "'" +
                "toTranslateText='" + toTranslateText + "'" +
                "language='" + lang + "'" +
                "translateText='" + translateText + '\'' +
                ", left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                ", textSize=" + textSize +
                ", lineCount=" + lineCount +
                '}';
    }

    public static final Parcelable.Creator<OCRResultBean> CREATOR = new Creator<OCRResultBean>() {

        @Override
        public OCRResultBean createFromParcel(Parcel source) {
            return new OCRResultBean(source);
        }

        @Override
        public OCRResultBean[] newArray(int size) {
            return new OCRResultBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.toTranslateText);
        dest.writeString(this.lang);
        dest.writeString(this.translateText);
        dest.writeFloat(this.left);
        dest.writeFloat(this.top);
        dest.writeFloat(this.right);
        dest.writeFloat(this.bottom);
        dest.writeFloat(this.textSize);
        // Written last and read last; a new field must go in the same position on both sides.
        dest.writeByteArray(bytes);
    }

    public OCRResultBean(Parcel in) {
        this.text = in.readString();
        this.toTranslateText = in.readString();
        this.lang = in.readString();
        this.translateText = in.readString();
        this.left = in.readFloat();
        this.top = in.readFloat();
        this.right = in.readFloat();
        this.bottom = in.readFloat();
        this.textSize = in.readFloat();
        this.bytes = in.createByteArray();
    }
}
