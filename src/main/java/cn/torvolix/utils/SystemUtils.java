/*
 * Android helpers, offered as one shared instance and some static calls. They cover starting apps,
 * the camera, URLs and the uninstall screen through intents, reading manifest metadata, running
 * chmod on app files, reading APK signing certificates by reflection, and clipboard access.
 * Instance methods use the inherited application field. Every intent started here except the
 * camera one sets FLAG_ACTIVITY_NEW_TASK. Most helpers catch exceptions and return a fallback
 * instead of failing.
 */
package cn.torvolix.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.torvolix.R;
import cn.torvolix.presenter.base.PermissionPresenter;

import com.garnorio.utils.BaseUtils;
import com.garnorio.utils.HashUtil;
import com.garnorio.utils.ToastUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class SystemUtils extends BaseUtils {

    private SystemUtils() {
        super();
    }

    /**
     * Double-checked locking: volatile makes the built instance visible to other threads once it
     * is assigned.
     */
    private static volatile SystemUtils sInstance;

    public static SystemUtils getInstance() {
        if (null == sInstance) {
            synchronized (SystemUtils.class) {
                if (null == sInstance) {
                    sInstance = new SystemUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Thread-safe map read by getCached and pruned by removeFromCache; getCached returns null for
     * an absent key.
     */
    private ConcurrentMap<String, String> cache = new ConcurrentHashMap<>();
    private List<String> pendingKeys = new ArrayList<>();

    public String getCached(String str) {
        return cache.get(str);
    }

    public void removeFromCache(String str) {
        cache.remove(str);
    }

    /**
     * Does nothing for an empty package or when the package has no launcher intent. NEW_TASK lets
     * a non-Activity context start the activity.
     */
    public static void launchApp(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return;
        }

        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The camera app writes the photo to the URI built for targetFile, and the caller gets the
     * outcome in onActivityResult under requestCode. A missing camera app or a URI failure is only
     * printed.
     */
    public static void openCamera(Activity activity, File targetFile, int requestCode) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uriForFile = PermissionPresenter.getImageUri(activity, targetFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            activity.startActivityForResult(intent, requestCode);
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when the package is missing, has no meta-data bundle, or the key is absent or not
     * an int.
     */
    public static int getMetaDataInt(Context context, String pkg, String key) {
        int value = 0;
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            value = info.metaData.getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns an empty string when the lookup fails, but null when the bundle exists without the
     * key, because Bundle.getString yields null in that case.
     */
    public static String getMetaDataString(Context context, String pkg, String key) {
        String value = "";
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            value = info.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 对应用 files 目录下的路径及其上级目录逐级执行 chmod 755
     */
    public void chmodRecursive(String path) {
        // Climbs upward: each call runs chmod on the path and then recurses on its parent, and
        // stops once a path no longer starts with the files directory. For files/a/b it changes b,
        // then a, then the files directory itself, and the next parent fails the prefix test. Any
        // exec failure ends the climb.
        if (path.startsWith(application.getFilesDir().getAbsolutePath())) {
            try {
                String exec = "chmod 755 " + path;
                // The chmod process is waited on and then released.
                Process process = Runtime.getRuntime().exec(exec);
                try {
                    // Waiting here makes each level's chmod finish before its parent's starts.
                    process.waitFor();
                } finally {
                    process.destroy();
                }
                File file = new File(path);
                chmodRecursive(file.getParent());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true once the VIEW intent is dispatched. A null url or the lack of any handling
     * activity is caught and returns false.
     */
    public boolean openUrl(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url.trim()));
            application.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The two setAction calls leave ACTION_DELETE as the final action, so the uninstall screen
     * opens for package:pkg.
     */
    public void uninstallApp(String pkg) {
        try {
            Uri packageURI = Uri.parse("package:" + pkg);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
            uninstallIntent.setAction(Intent.ACTION_VIEW);
            uninstallIntent.setAction(Intent.ACTION_DELETE);
            uninstallIntent.addCategory(Intent.CATEGORY_DEFAULT);
            uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(uninstallIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the reflective parser by SDK level 21 and hex-encodes the raw bytes of the first
     * certificate. It expects the chosen helper to return a non-empty array.
     */
    public String getSignatureHash(String apkPath) {

        Signature[] sigs;
        if (Build.VERSION.SDK_INT >= 21) {
            sigs = getSignatures(apkPath);
        } else {
            sigs = getSignaturesLegacy(apkPath);
        }
        byte[] rawCert = sigs[0].toByteArray();

        return HashUtil.toHex(rawCert);
    }

    /**
     * Calls the hidden PackageParser by reflection: the constructor that takes a path, the
     * four-argument parsePackage, then collectCertificates, and finally reads the parsed package's
     * mSignatures field. Any reflective failure is printed and yields null.
     */
    public Signature[] getSignaturesLegacy(String sourceApk) {
        try {
            Class<?> packageParser = Class.forName("android.content.pm.PackageParser");
            Object packageParserObj = packageParser.getConstructor(String.class).newInstance(sourceApk);
            Object pkgObj;
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();

            Method method = packageParser.getDeclaredMethod("parsePackage", File.class, String.class, DisplayMetrics.class, int.class);
            pkgObj = method.invoke(packageParserObj, new Object[]{new File(sourceApk), sourceApk, metrics, 0x00000040});
            method = packageParser.getDeclaredMethod("collectCertificates", pkgObj.getClass(), int.class);
            method.invoke(packageParserObj, pkgObj, 0x00000040);

            Field mSignaturesField = pkgObj.getClass().getDeclaredField("mSignatures");
            return (Signature[]) mSignaturesField.get(pkgObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes the same reflective steps using the no-argument constructor and the two-argument
     * parsePackage; any failure is printed and yields null.
     */
    public Signature[] getSignatures(String sourceApk) {
        try {
            Class<?> packageParser = Class.forName("android.content.pm.PackageParser");
            Object packageParserObj = packageParser.getConstructor().newInstance();
            Object pkgObj;
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();

            Method method = packageParser.getDeclaredMethod("parsePackage", File.class, int.class);
            pkgObj = method.invoke(packageParserObj, new File(sourceApk), 0x00000040);
            method = packageParser.getDeclaredMethod("collectCertificates", pkgObj.getClass(), int.class);
            method.invoke(packageParserObj, pkgObj, 0x00000040);

            Field mSignaturesField = pkgObj.getClass().getDeclaredField("mSignatures");
            return (Signature[]) mSignaturesField.get(pkgObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Uses the framework ClipboardManager from Honeycomb on and the older text one before it. The
     * copy toast is shown even when no clipboard service was found.
     */
    public void copyToClipboard(CharSequence text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cm = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                cm.setPrimaryClip(ClipData.newPlainText("", text));
            }
        } else {
            android.text.ClipboardManager cm = (android.text.ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                cm.setText(text);
            }
        }
        ToastUtils.getInstance().showLong(application.getResources().getString(R.string.toast_copy));
    }

    /**
     * No clip, an empty clip or an item without text all throw here, and each case returns an
     * empty string.
     */
    public String getClipboardText() {
        try {
            String clipboardText;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                ClipboardManager cm = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardText = cm.getPrimaryClip().getItemAt(0).getText().toString();
            } else {
                android.text.ClipboardManager cm = (android.text.ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardText = cm.getText().toString();
            }
            return clipboardText;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Appends uuid to a fixed deep-link prefix and starts it. Returns false when no installed app
     * handles the URI.
     */
    public boolean openQqScan(Context context, String uuid) {
        String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D";
        Intent intent = new Intent();
        intent.setData(Uri.parse(url + uuid));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
