/*
 * Collects device, build and app-package details into public fields. The constructor runs init
 * with the application instance, and init sets context first because the telephony, window and
 * build lookups read it. Failed lookups are caught and leave a fallback value. Text fields pass
 * through nullToEmpty, which turns null or empty into the literal text null. The IMEI is read
 * lazily by getImei, while a session id and a hashed unique id are generated once and then reused
 * from the MACHINE_INFO preferences.
 */
package cn.torvolix.utils;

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
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.torvolix.application.BoxApplication;

import com.garnorio.utils.HashUtil;

import java.io.File;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 获取手机信息的工具类
 */
public class MachineInfo {

    private static final String TAG = "MachineInfo";

    // 用户 imei
    private String imei = "";

    /**
     * imsi, 用户的 SIM 卡标识
     */

    public String imsi = "";

    // 厂商
    public String manufacturer = "";
    // 手机型号
    public String model = "";
    // 设备名 (Build.DEVICE)
    public String deviceType = "";
    // sdk 版本
    public int sdkVersion = 3;
    // SDK_ 版本号
    public String sdkRelease;
    // 屏幕密度
    public int density = 160;// 默认 160 dpi
    /**
     * Assigned by init before any lookup that needs a Context; the constructor passes
     * BoxApplication.instance.
     */
    public Context context = null;
    // 用户的手机网络类型
    public String connectType = "";
    // ANDROID_ID 手机编号
    public String androidId = "";

    public String hardware = "default";

    public String displayId = "unknown";

    public String sdkVersionStr = "unknown";

    public String buildBoard = "unknown";

    // 屏幕信息
    public String resolution = "";

    /**
     * Created lazily by getInstance with a plain null check and no locking.
     */
    private static MachineInfo sInstance;

    private static final String PREFS_NAME = "MACHINE_INFO";
    /**
     * Reassigned on every getSessionId or getUniqueId call.
     */
    public SharedPreferences prefs;

    public int versionCode = 0;
    public String appVersionName;

    public String cpuAbi = "";
    public String macAddress;

    /**
     * True when the CPU ABI string contains armeabi, a test that also matches armeabi-v7a.
     */
    public boolean mIsArmeabi;
    private static final String ARMEABI = "armeabi";

    /**
     * Public, so callers can build extra instances besides the shared one; each new instance runs
     * the full init again.
     */
    public MachineInfo() {
        init(BoxApplication.instance);
    }

    /**
     * True only when the external storage state is exactly MEDIA_MOUNTED, so a read-only mount
     * does not count.
     */
    public static boolean isSdCardMounted() {
        boolean isMounted = false;

        isMounted = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        return isMounted;
    }

    public static MachineInfo getInstance() {
        if (sInstance == null) {
            sInstance = new MachineInfo();
        }
        return sInstance;
    }

    /**
     * Looks at the wlan0 interface only. Each byte becomes two uppercase hex digits plus a colon,
     * and the last colon is cut, so bytes 10 and 27 give 0A:1B. Returns an empty string when that
     * interface has no hardware address, and null when wlan0 is absent or the lookup throws.
     */
    private String getMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Falls back to the SIM serial when the device id is empty. Any exception, including a missing
     * permission, leaves the empty default.
     */
    @SuppressLint("MissingPermission")
    private String readImei() {
        String result = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            result = tm.getDeviceId();
            if (TextUtils.isEmpty(result)) {
                result = tm.getSimSerialNumber();
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 获取屏幕信息
     */
    private String getResolution() {
        // Height comes first, so a display 1080 wide and 1920 tall gives 1920x1080.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        return dm.heightPixels + "x" + dm.widthPixels;
    }

    /**
     * Maps null or empty input to the literal text null and returns any other string unchanged.
     */
    private String nullToEmpty(String str) {
        return TextUtils.isEmpty(str) ? "null" : str;
    }

    /**
     * 获取手机一些基本信息
     */
    private void initBuildInfo() {
        // Overwrites the density and sdkVersion defaults. sdkRelease keeps the raw release, which
        // can be null, while sdkVersionStr holds its nullToEmpty form.
        try {
            // 获取屏幕密度
            DisplayMetrics metric = context.getResources().getDisplayMetrics();
            density = metric.densityDpi;

            // 获取sdk版本
            sdkVersion = Build.VERSION.SDK_INT;

            // 获取sdk_版本号
            String release = Build.VERSION.RELEASE;
            sdkRelease = release;

            nullToEmpty(release);

            // 获取手机厂商
            manufacturer = nullToEmpty(Build.MANUFACTURER);

            // 获取手机型号
            model = nullToEmpty(Build.MODEL);

            // 获取设备名
            deviceType = nullToEmpty(Build.DEVICE);

            // 获取HARDWARE
            hardware = nullToEmpty(Build.HARDWARE);

            // 获取DISPLAY_ID
            displayId = nullToEmpty(Build.DISPLAY);

            // 获取SDK_VERSION_STR
            sdkVersionStr = nullToEmpty(release);

            // 获取BUILD_BOARD
            buildBoard = nullToEmpty(nullToEmpty(Build.BOARD));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取有效imei 终端识别码
     */
    public String getImei() {
        // Only a non-empty read is cached in imei, so a failed read is retried on the next call.
        // Meanwhile the sixteen-zero string is returned, and getUniqueId compares against it.
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }

        String imeiString = readImei();
        if (TextUtils.isEmpty(imeiString)) {
            imeiString = "0000000000000000";
        } else {
            imei = imeiString;
        }

        return imeiString;
    }

    /**
     * 获取手机服务商信息 移动设备国际识别码(International Mobile Subscriber Identity)
     */
    @SuppressLint("MissingPermission")
    public String getImsi() {
        // Returns an empty string when the service is missing, permission is denied or the id is
        // empty, so init's nullToEmpty stores all of these as null text.
        String imsi = "";
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm.getSubscriberId();
        } catch (Exception e) {
        }

        if (TextUtils.isEmpty(imsi)) {
            return "";
        } else {
            return imsi;
        }
    }

    private String getEmpty() {
        return "";
    }

    /**
     * Checks only that the sensor service exists, not that any sensor is present.
     */
    public boolean hasSensor(Context paramContext) {
        SensorManager localSensorManager = (SensorManager) paramContext
                .getSystemService(Context.SENSOR_SERVICE);
        if (localSensorManager == null) {
            return false;
        }
        return true;
    }

    /**
     * Reads through the application instance rather than the context field, so it does not depend
     * on init having run.
     */
    public String getAndroidId() {

        return Settings.System.getString(BoxApplication.instance.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Available bytes are the available block count times the block size: 1000 blocks of 4096
     * bytes give 4,096,000. A return of -1 means no card is mounted.
     */
    public long getSdCardAvailableSize() {
        if (isSdCardMounted()) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            return blockSize * availCount;
        }
        return -1;
    }

    /**
     * Generates a random UUID on the first call and persists it, so later calls return the same id
     * until the app data is cleared.
     */
    public String getSessionId(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String sessionId = prefs.getString("sessionId", "");
        if (TextUtils.isEmpty(sessionId)) {

            sessionId = String.valueOf(UUID.randomUUID());

            prefs.edit()
                    .putString("sessionId", sessionId)
                    .apply();
        }
        return sessionId;
    }

    /**
     * Computed once, then cached in preferences. The seed is the Android id, then the IMEI, then
     * the wlan0 MAC, and its MD5 is stored. A random UUID replaces the IMEI when the IMEI equals
     * getImei's zero fallback and the Android id equals 00000000.
     */
    public String getUniqueId(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String uniqueId = prefs.getString("uniqueId", "");
        if (TextUtils.isEmpty(uniqueId)) {
            String androidId2 = getAndroidId();
            String imei2 = getImei();

            StringBuilder seed = new StringBuilder();
            seed.append(androidId2);
            if ("0000000000000000".equals(imei2) && "00000000".equals(androidId2)) {
                seed.append(UUID.randomUUID());
            } else {
                seed.append(imei2);
            }
            // If getMacAddress returns null, StringBuilder appends the text null.
            seed.append(getMacAddress());
            uniqueId = HashUtil.md5(seed.toString());

            prefs.edit()
                    .putString("uniqueId", uniqueId)
                    .apply();
        }
        return uniqueId;
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public int getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        int version = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionCode;
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * Returns an empty string when the lookup fails; init then stores it as null text.
     */
    public String getVersionName(Context context) {
        String appVersionName1 = "";
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            appVersionName1 = info.versionName;
        } catch (Exception e) {
        }
        return appVersionName1;
    }

    /**
     * Applies the same block arithmetic to the internal data directory, with no mount check.
     */
    public long getDataAvailableSize() {
        File path = Environment.getDataDirectory();
        StatFs sf = new StatFs(path.getPath());
        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        return blockSize * availCount;
    }

    /**
     * Order matters: context is assigned before getImsi, getVersionCode, getVersionName,
     * getResolution and initBuildInfo read it.
     */
    public void init(Application paramContext) {
        this.context = paramContext;
        imsi = nullToEmpty(getImsi());
        androidId = nullToEmpty(getAndroidId());
        versionCode = getVersionCode(context);
        appVersionName = nullToEmpty(getVersionName(context));
        cpuAbi = nullToEmpty(Build.CPU_ABI);
        mIsArmeabi = cpuAbi.contains(ARMEABI);
        resolution = nullToEmpty(getResolution());
        initBuildInfo();
        macAddress = nullToEmpty(getMacAddress());
    }

    /**
     * imei shows as empty until a getImei call has succeeded.
     */
    @Override
    public String toString() {
        return "MachineInfoUtils{" +
                ", IMEI='" + imei + '\'' +
                ", IMSI='" + imsi + '\'' +
                ", MANUFACTURER='" + manufacturer + '\'' +
                ", MODEL='" + model + '\'' +
                ", DEVICE_TYPE='" + deviceType + '\'' +
                ", SDK_VERSION=" + sdkVersion +
                ", SDK_='" + sdkRelease + '\'' +
                ", DENSITY=" + density +
                ", CONNECT_TYPE='" + connectType + '\'' +
                ", ANDROID_ID='" + androidId + '\'' +
                ", HARDWARE='" + hardware + '\'' +
                ", DISPLAY_ID='" + displayId + '\'' +
                ", SDK_VERSION_STR='" + sdkVersionStr + '\'' +
                ", BUILD_BOARD='" + buildBoard + '\'' +
                ", RESOLUTION='" + resolution + '\'' +
                ", SSH_CLIENT_VERSION_CODE=" + versionCode +
                ", SSH_CLIENT_VERSION_NAME='" + appVersionName + '\'' +
                ", CPU_PLATFORM='" + cpuAbi + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", mIsArmeabi=" + mIsArmeabi +
                '}';
    }

    /**
     * Empty input gives an empty string. If UTF-8 encoding throws, it retries with the
     * one-argument form, which uses the platform default charset.
     */
    public String encode(String paramString) {
        if (TextUtils.isEmpty(paramString)) {
            return "";
        }
        try {
            return URLEncoder.encode(paramString, "utf-8");
        } catch (Exception e) {
        }
        return URLEncoder.encode(paramString);
    }

    /**
     * Returns the TelephonyManager phone type, or -1 when the service lookup or the call throws.
     */
    public int getPhoneType3() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getPhoneType();
        } catch (Exception localException) {
            return -1;
        }
    }

    /**
     * Ignores its argument and always returns the same fixed number.
     */
    public int getBuildNumber(Context paramContext) {
        return 2019011510;
    }
}
