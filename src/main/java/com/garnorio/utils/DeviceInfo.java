/*
 * Reads device identifiers and model text lazily and caches them in a process-wide singleton, with
 * static helpers for URL encoding and version text. Each getter returns its cached field when it
 * is non-empty; otherwise it queries the platform, swallows exceptions, stores what it found, and
 * returns a fixed fallback text when nothing was found. Because the fallback is not stored, a
 * later call queries again. Construction goes through BaseUtils, so the application must be set
 * before the first getInstance call.
 */
package com.garnorio.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;

public class DeviceInfo extends BaseUtils {
    //设备信息类
    private String deviceId = "";  //设备唯一id
    /**
     * For the fields the getters fill, an empty string marks "not loaded yet", which is why a null
     * or empty platform result leads to a retry on the next call.
     */
    private String subscriberId = ""; //sim卡id
    private String cachedSerial = "";
    private String cachedIdentifier = "";
    private String cachedMisc = "";
    private String macAddress = "";// mac地址
    private String deviceModel = ""; //设备型号 品牌 + 产品名
    //单例模式
    private static volatile DeviceInfo instance;

    private DeviceInfo() {
    }

    // URL编码
    public static String urlEncode(String target) {
        if (TextUtils.isEmpty(target)) {
            // Null or empty input gives the literal text "null", the same fallback the getters
            // use; StringUtils.nullToEmpty turns it back into "".
            return "null";
        } else {
            // Only leading and trailing whitespace is trimmed, so a space inside the text is
            // encoded as a '+' sign.
            return URLEncoder.encode(target.trim());
        }

    }

    //单例获取实例
    public static DeviceInfo getInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    // Double-checked locking on the volatile field means only the first caller
                    // constructs; the volatile write keeps other threads from seeing a half-built
                    // instance.
                    instance = new DeviceInfo();
                }
            }
        }
        return instance;
    }

    //在版本号前加V
    public static String normalizeVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return "V1.0";
        } else if (!version.toUpperCase().startsWith("V")) {
            // The prefix check ignores case, so "v2.1" comes back unchanged while "2.1" becomes
            // "V2.1".
            return "V" + version;
        }
        return version;
    }

    // 获取sim卡id
    public String getSubscriberId() {
        if (!TextUtils.isEmpty(subscriberId)) {
            return subscriberId;
        }
        TelephonyManager tm = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE the telephony call is skipped, and the method returns "null".
        if (PermissionUtils.checkPermission(application.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                // Exceptions from the telephony call are ignored, leaving the field as it was.
                subscriberId = null != tm ? tm.getSubscriberId() : null;
            } catch (Exception ex) {
                // 忽略异常
            }
        }

        if (TextUtils.isEmpty(subscriberId)) {
            return "null";
        } else {
            return subscriberId;
        }
    }

    // 获取mac地址
    public String getMacAddress() {
        if (!TextUtils.isEmpty(macAddress)) {
            return macAddress;
        }
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0, matched in any case, is read; all other
                // interfaces are skipped.
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = networkInterface.getHardwareAddress();
                    if (macBytes == null) {
                        // A missing hardware address stops the scan and leaves the cached field
                        // empty.
                        break;
                    }
                    StringBuilder sb = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte becomes two uppercase hex digits and a colon. Six bytes give
                        // six pairs, and dropping the last colon leaves 17 characters.
                        sb.append(String.format("%02X:", b));
                    }
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    macAddress = sb.toString();
                }
            }
        } catch (Exception ex) {
            // 忽略异常
        }
        if (TextUtils.isEmpty(macAddress)) {
            return "null";
        } else {
            return macAddress;
        }
    }


    // 获取设备型号
    public String getDeviceModel() {
        //检查是否已经获取到
        if (!TextUtils.isEmpty(deviceModel)) return deviceModel;
        //获取
        try {
            //获取厂商
            String brand = Build.MANUFACTURER;
            //获取型号
            String model_ = Build.MODEL;
            // The comparison is case-sensitive, so the brand is prefixed unless the model text
            // already starts with it exactly: brand "acme" and model "X1" give "Acme X1".
            if (model_.startsWith(brand))
                deviceModel = StringUtils.capitalize(model_);
            else
                deviceModel = StringUtils.capitalize(brand) + " " + model_;
        } catch (Exception ignored) {
            // 忽略异常
        }
        if (TextUtils.isEmpty(deviceModel))
            return "null";
        //返回
        return deviceModel;
    }

    // 获取设备唯一id
    public String getDeviceId() {
        //检查是否已经获取到
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        //尝试获取
        TelephonyManager phoneManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        if (PermissionUtils.checkPermission(application.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                if (null != phoneManager) {
                    // The device id is tried first, and the SIM serial only when that comes back
                    // null or empty.
                    deviceId = phoneManager.getDeviceId();
                }
                if (null != phoneManager && TextUtils.isEmpty(deviceId)) {
                    deviceId = phoneManager.getSimSerialNumber();
                }
            } catch (Exception ignored) {
                // 忽略异常
            }
        }

        if (TextUtils.isEmpty(deviceId)) {
            // The fallback is returned without being stored, so deviceId stays empty and the next
            // call queries again.
            return "0000000000000000";
        } else {
            return deviceId;
        }
    }

}
