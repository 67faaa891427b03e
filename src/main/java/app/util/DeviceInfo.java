/*
 * Collects device, build and app details into public fields, and offers helpers for identifiers,
 * storage space and telephony. The constructor calls init with the application from
 * OcrApplication.getInstance(), which sets appContext first and then fills each field through the
 * private getters. Most getters swallow exceptions and return a fallback: an empty string, 0, -1,
 * a random UUID or null. nullIfEmpty turns empty values into the literal text "null". getSessionId
 * and getUniqueId persist their results in the MACHINE_INFO preferences, so later calls return the
 * stored value.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.jaldenex.ocr.base.OcrApplication;

import java.io.File;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DeviceInfo {
    // 版本号
    public int versionCode = 0;
    // 版本名称
    public String versionName;
    //cpu型号
    public String cpuAbi = "";
    //是否为armeabi
    public boolean isArmeabi;
    //屏幕分辨率
    public String screenResolution = "";
    
    //IMSI
    public String imsi = "";
    // 设备序列号
    public String serialNo = "";
    //MAC地址
    public String macAddress;
    //安卓版本
    public int sdkVersion = 3;
    //os_release
    public String osRelease;
    // 屏幕DPI
    public int screenDensityDpi = 160;
    public String manufacturer = "";  //设备厂商
    public String model = "";         //设备型号
    public String placeholder = "";
    public String device = "";        //设备名
    public String hardware = "default";      //硬件名
    public String display = "unknown";       //构建版本号
    public String buildRelease = "unknown";  //系统版本

    public String board = "unknown";

    /**
     * Created lazily by getInstance; building it runs init, which queries telephony, network and
     * display services.
     */
    private static DeviceInfo instance;
    private static final String TAG          = "MachineInfo";
    private static final String PREFS_NAME   = "MACHINE_INFO";
    private static final String CPU_ABI_ARMEABI = "armeabi";

    /**
     * Reassigned by getSessionId and getUniqueId to the preferences of whichever context they
     * receive.
     */
    public SharedPreferences prefs;
    public Context appContext;

    public DeviceInfo() {
        init(OcrApplication.getInstance());
    }

    public static boolean isExternalStorageMounted() {
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /**
     * Scans network interfaces for the one named wlan0 and formats its hardware address as
     * uppercase hex pairs separated by colons. For example, bytes 0x0A, 0x1B and 0xFF give
     * "0A:1B:FF". It returns "" when the interface has no address, and null when wlan0 is absent
     * or enumeration throws.
     */
    private String getMacAddress() {
        try {
            List<NetworkInterface> allNetInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface netInterface : allNetInterfaces) {
                if (netInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = netInterface.getHardwareAddress();
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        // %02X formats a negative byte as its unsigned value, so (byte) -1 appears
                        // as FF.
                        res1.append(String.format("%02X:", b));
                    }

                    // Each pair is written with a trailing colon, so the last character is
                    // dropped.
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }

                    return res1.toString();
                }
            }
        } catch (Exception e) {
        }

        // getUniqueId appends this null directly, which StringBuilder writes as the four
        // characters "null"; init instead wraps it with nullIfEmpty.
        return null;
    }

    private String getScreenResolution() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int h = dm.heightPixels;
        int w = dm.widthPixels;
        // The height comes first, so a portrait 1080-wide by 1920-high screen gives "1920x1080".
        return h + "x" + w;
    }

    private String nullIfEmpty(String string) {
        // Returns the text "null", not a null reference, for both null and empty input.
        return (TextUtils.isEmpty(string)) ? "null" : string;
    }

    private void initBuildInfo() {
        try {
            screenDensityDpi = appContext.getResources().getDisplayMetrics().densityDpi;
            sdkVersion = android.os.Build.VERSION.SDK_INT;
            osRelease = android.os.Build.VERSION.RELEASE;
            nullIfEmpty(osRelease);

            manufacturer = nullIfEmpty(android.os.Build.MANUFACTURER);
            model = nullIfEmpty(android.os.Build.MODEL);
            device = nullIfEmpty(android.os.Build.DEVICE);
            hardware = nullIfEmpty(android.os.Build.HARDWARE);
            display = nullIfEmpty(android.os.Build.DISPLAY);
            buildRelease = nullIfEmpty(osRelease);

            board = nullIfEmpty(nullIfEmpty(android.os.Build.BOARD));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    private String getDeviceIdOrSimSerial() {
        String deviceId = "";

        try {
            TelephonyManager tm = (TelephonyManager) appContext
                    .getSystemService(Context.TELEPHONY_SERVICE);

            deviceId = tm.getDeviceId();

            //sim卡序列号
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = tm.getSimSerialNumber();
            }
        } catch (Exception e) {
        }
        return deviceId;
    }

    /**
     * Set only when a non-empty id was found, so failed lookups are retried on every getDeviceId
     * call.
     */
    private String cachedDeviceId = "";

    /**
     * IMEI
     */
    public String getDeviceId() {
        // When nothing is found, the sixteen-zero placeholder is returned but not cached.
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }

        String deviceId = getDeviceIdOrSimSerial();
        if (TextUtils.isEmpty(deviceId))
            deviceId = "0000000000000000";
        else
            cachedDeviceId = deviceId;

        return deviceId;
    }

    @SuppressLint("MissingPermission")
    public String getSubscriberId2() {
        String str = "";

        try {
            TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            str = tm.getSubscriberId();
        } catch (Exception e) {
        }

        if (TextUtils.isEmpty(str))
            str = "";

        return str;
    }

    /**
     * 设备序列号
     */
    public String getSerialNo() {
        String serialNo;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            serialNo = (String) get.invoke(null, "ro.serialno");
        } catch (Exception e) {
            UUID uuid = UUID.randomUUID();
            serialNo = uuid.toString();
        }
        return serialNo;
    }

    public long getExternalAvailableBytes() {
        if (isExternalStorageMounted()) {
            File path = android.os.Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // The product of free blocks and block size, e.g. 1000 blocks of 4096 bytes gives
            // 4,096,000. It returns -1 when external storage is not mounted.
            return availableBlocks * blockSize;
        } else {
            return -1;
        }
    }

    /**
     * 获取sessionId
     */
    public String getSessionId(Context mContext) {
        // The id is created once as a random UUID and then reused from the preferences. apply()
        // writes asynchronously, but the in-memory preferences already hold the new value for
        // later calls.
        prefs = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String sessionId = prefs.getString("sessionId", "");
        if (TextUtils.isEmpty(sessionId)) {
            UUID uuid = UUID.randomUUID();
            sessionId = String.valueOf(uuid);

            prefs.edit().putString("sessionId", sessionId).apply();
        }
        return sessionId;
    }

    /**
     * 获取uniqueId
     */
    public String getUniqueId(Context context) {
        // The hash is built once and stored. Later calls return the stored value even if the
        // serial, device id or MAC address has since changed.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String uniqueId = prefs.getString("uniqueId", "");
        if (TextUtils.isEmpty(uniqueId)) {
            StringBuilder builder = new StringBuilder();
            String sNo = getSerialNo();
            String devId = getDeviceId();
            builder.append(sNo);
            // When both identifiers are the zero placeholders, a random UUID replaces the device
            // id. For example, serial "00000000" with device id "0000000000000000" hashes
            // "00000000" + UUID + MAC. Otherwise the device id is used.
            if("0000000000000000".equals(devId)
                    && "00000000".equals(sNo)) {
                UUID uuid = UUID.randomUUID();
                builder.append(uuid);
            }else {
                builder.append(devId);
            }
            builder.append(getMacAddress());
            // The result is a 32-character lowercase hex MD5 of the concatenated string.
            uniqueId = Md5Utils.stringMd5(builder.toString());

            prefs.edit().putString("uniqueId", uniqueId).apply();
        }
        return uniqueId;
    }

    /**
     * 程序版本代码
     */
    public int getVersionCode(Context context) {
        // Returns 0 when the package lookup fails.
        PackageManager pm = context.getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * 程序版本名称
     */
    public String getVersionName(Context context) {
        // Returns "" when the package lookup fails; init then stores it as "null".
        PackageManager pm = context.getPackageManager();
        String versionName = "";

        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
        }

        return versionName;
    }

    public void init(Application app) {
        // Must be assigned before the calls below, because the telephony, display and build
        // helpers read appContext.
        appContext = app;

        imsi = nullIfEmpty(getSubscriberId2());
        serialNo = nullIfEmpty(getSerialNo());
        versionCode = getVersionCode(appContext);
        versionName = nullIfEmpty(getVersionName(appContext));
        cpuAbi = nullIfEmpty(Build.CPU_ABI);
        // contains matches both "armeabi" and "armeabi-v7a", so either ABI sets the flag.
        isArmeabi = (cpuAbi.contains(CPU_ABI_ARMEABI));
        screenResolution = nullIfEmpty(getScreenResolution());

        initBuildInfo();

        macAddress = nullIfEmpty(getMacAddress());
    }

    public long getDataAvailableBytes() {
        // Same blocks-times-size calculation as the external variant, with no mount check since
        // the data directory is always queried.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * 获取电话类型
     */
    public int getPhoneType2() {
        // -1 is returned if the telephony service cannot be read.
        int phoneType = -1;

        try {
            TelephonyManager tm = (TelephonyManager) appContext
                    .getSystemService(Context.TELEPHONY_SERVICE);
            phoneType = tm.getPhoneType();
        } catch (Exception e) {
        }
        return phoneType;
    }

    /**
     * 获取lib版本
     */
    public int getLibVersion(Context context) {

        // Returns a fixed constant; the context argument is not used.
        return 2019011510;
    }

    public boolean hasSensor(Context mContext) {
        SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        // Only checks that the sensor service exists, not that any particular sensor is present.
        return sensorManager != null;
    }

    public String urlEncode(String str) {
        String res = "";

        // Null or empty input gives "" without encoding.
        if (TextUtils.isEmpty(str)) {
            return res;
        }

        try {
            res = URLEncoder.encode(str, "utf-8");
        } catch (Exception e) {
            // If the UTF-8 call throws, the deprecated single-argument form is used, which encodes
            // with the platform default charset.
            res = URLEncoder.encode(str);
        }

        return res;
    }
}
