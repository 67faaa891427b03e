/*
 * Holds the signed-in user's profile, VIP state and translation counts, and copies them between
 * sources: a Parcel, a JSONObject whose keys are named like the fields, or another bean through
 * update. clear puts every field back to an empty string or zero. Those are also the values the
 * JSON constructor yields for missing keys.
 */
package cn.torvolix.bean.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.torvolix.bean.BaseBean;

import org.json.JSONObject;

public class UserLoginBean extends BaseBean implements Parcelable {

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_VIP = 2;

    public String displayName = "";
    public String headIcon = "";
    public String userToken = "";
    public String userId = "";

    // 是否是vip
    public int isVip;
    // vip 的结束时间
    public long vipEndTime;
    public int ballTranslateTimes;
    public int photoTranslateTimes;
    public int pictureTranslateTimes;
    public int textTranslateTimes;
    public int remainingTranslateTimes;
    // 登录类型
    public int loginType;

    /**
     * Resets strings to "" rather than null, matching the field initializers and the JSON
     * constructor's defaults.
     */
    public void clear() {
        userId = "";
        userToken = "";
        displayName = "";
        headIcon = "";

        isVip = 0;
        vipEndTime = 0;
        ballTranslateTimes = 0;
        photoTranslateTimes = 0;
        pictureTranslateTimes = 0;
        textTranslateTimes = 0;
        remainingTranslateTimes = 0;
        loginType = 0;
    }

    /**
     * Copies every field from item, except that an empty or null userToken is ignored. For
     * example, with a current token of "abc" and an item whose token is "", the bean keeps "abc",
     * while all other fields, including empty strings, are overwritten.
     */
    public void update(UserLoginBean item) {
        userId = item.userId;
        if (!TextUtils.isEmpty(item.userToken)) {
            userToken = item.userToken;
        }
        displayName = item.displayName;
        headIcon = item.headIcon;

        isVip = item.isVip;
        vipEndTime = item.vipEndTime;
        ballTranslateTimes = item.ballTranslateTimes;
        photoTranslateTimes = item.photoTranslateTimes;
        pictureTranslateTimes = item.pictureTranslateTimes;
        textTranslateTimes = item.textTranslateTimes;
        remainingTranslateTimes = item.remainingTranslateTimes;
        loginType = item.loginType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written as four strings, isVip, vipEndTime as a long, the five counts, then
     * loginType; UserLoginBean(Parcel) must read them in the same order and width, or later fields
     * get shifted values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayName);
        dest.writeString(this.headIcon);
        dest.writeString(this.userToken);
        dest.writeString(this.userId);

        dest.writeInt(this.isVip);
        dest.writeLong(this.vipEndTime);
        dest.writeInt(this.ballTranslateTimes);
        dest.writeInt(this.photoTranslateTimes);
        dest.writeInt(this.pictureTranslateTimes);
        dest.writeInt(this.textTranslateTimes);
        dest.writeInt(this.remainingTranslateTimes);
        dest.writeInt(this.loginType);
    }

    public UserLoginBean() {
    }

    public UserLoginBean(Parcel in) {
        this.displayName = in.readString();
        this.headIcon = in.readString();
        this.userToken = in.readString();
        this.userId = in.readString();

        this.isVip = in.readInt();
        this.vipEndTime = in.readLong();
        this.ballTranslateTimes = in.readInt();
        this.photoTranslateTimes = in.readInt();
        this.pictureTranslateTimes = in.readInt();
        this.textTranslateTimes = in.readInt();
        this.remainingTranslateTimes = in.readInt();
        this.loginType = in.readInt();
    }

    /**
     * optString returns "" and optInt or optLong returns 0 for a missing key, so a partial object
     * still yields a usable bean; a key holding a non-numeric value also falls back to 0.
     */
    public UserLoginBean(JSONObject shared) {
        this.userId = shared.optString("userId");
        this.userToken = shared.optString("userToken");
        this.displayName = shared.optString("displayName");
        this.headIcon = shared.optString("headIcon");

        this.isVip = shared.optInt("isVip");
        this.vipEndTime = shared.optLong("vipEndTime");
        this.ballTranslateTimes = shared.optInt("ballTranslateTimes");
        this.photoTranslateTimes = shared.optInt("photoTranslateTimes");
        this.pictureTranslateTimes = shared.optInt("pictureTranslateTimes");
        this.textTranslateTimes = shared.optInt("textTranslateTimes");
        this.remainingTranslateTimes = shared.optInt("remainingTranslateTimes");
        this.loginType = shared.optInt("loginType");
    }

    public static final Creator<UserLoginBean> CREATOR = new Creator<UserLoginBean>() {
        @Override
        public UserLoginBean createFromParcel(Parcel source) {
            return new UserLoginBean(source);
        }

        @Override
        public UserLoginBean[] newArray(int size) {
            return new UserLoginBean[size];
        }
    };
}
