/*
 * Fetches Play install-referrer data and reports the utm_source parameter, together with the click
 * and install-begin timestamps, through a callback. The client connects asynchronously; on an OK
 * setup it reads the details, ends the connection and parses the referrer string as a URI query.
 * Non-OK setup codes, a RemoteException and a service disconnect are each reported through
 * onError.
 */
package cn.torvolix.utils;

import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public class InstallReferrerHelper {

    public interface ReferrerCallback {
        /**
         * Timestamps are in seconds, as ReferrerDetails returns them; googleReferrer is the raw
         * string, and utmSource is null when that key is absent.
         */
        void onReferrer(String utmSource, long installBeginTime, long clickTime, String googleReferrer);
        void onError();
    }

    /**
     * Builds a new client on each call; a null callback means results are dropped.
     */
    public static void requestInstallReferrer(Context context, ReferrerCallback callback) {
        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK: {
                        ReferrerDetails response = null;
                        try {
                            response = referrerClient.getInstallReferrer();
                            String googleReferrer = response.getInstallReferrer();
                            long clickTime = response.getReferrerClickTimestampSeconds();
                            long installBeginTime = response.getInstallBeginTimestampSeconds();
                            // The connection is ended as soon as the values have been read, before
                            // any parsing.
                            referrerClient.endConnection();
                            // 解析google的referrer参数获取推广来源
                            if (!TextUtils.isEmpty(googleReferrer)) {
                                // The referrer is appended as a query to a fixed base URI so
                                // getQueryParameter can decode it, e.g.
                                // "utm_source=a&utm_medium=b" gives utmSource "a"; an empty
                                // referrer calls neither onReferrer nor onError.
                                Uri uri = Uri.parse("http://xxx.com/x?" + googleReferrer);
                                String utmSource = uri.getQueryParameter("utm_source");
                                if (callback != null) {
                                    callback.onReferrer(utmSource, installBeginTime, clickTime, googleReferrer);
                                }
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            referrerClient.endConnection();
                            if (callback != null) {
                                callback.onError();
                            }
                        }
                    }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                    // Every code other than OK, including the two listed, reports onError, and
                    // this path does not end the connection.
                    default: {
                        if (callback != null) {
                            callback.onError();
                        }
                        break;
                    }
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }
}
